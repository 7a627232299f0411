/*
 * Immutable value pairing an eglise, circuit and date with one nombre count, compared field by
 * field.
 */
package com.normera.app.data.model

data class RegistreMariage(
    val id: Int = 0,
    val eglise: String,
    val circuit: String,
    val district: String = "Abobo",
    val date: Long,
    val nombre: Int,
    val dateModification: Long? = null,
    val observations: String? = null
)
