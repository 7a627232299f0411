/*
 * Immutable value pairing an eglise and date with nombre plus separate nombreGarcons and
 * nombreFilles, both defaulting to 0.
 */
package com.normera.app.data.model

data class RegistreNaissance(
    val id: Int = 0,
    val eglise: String,
    val circuit: String,
    val district: String = "Abobo",
    val date: Long,
    val nombre: Int,
    val dateModification: Long? = null,
    val nombreGarcons: Int = 0,
    val nombreFilles: Int = 0,
    val observations: String? = null
)
