/*
 * Immutable value holding the hommes, femmes, enfants and nouveauxFideles counts for one eglise on
 * one date, compared field by field.
 */
package com.normera.app.data.model

data class RegistreDominical(
    val id: Int = 0,
    val eglise: String,
    val circuit: String,
    val district: String = "Abobo",
    val date: Long,
    val hommes: Int,
    val femmes: Int,
    val enfants: Int,
    val nouveauxFideles: Int,
    val dateModification: Long? = null,
    val observations: String? = null
)
