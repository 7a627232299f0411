/*
 * Immutable value recording a nombre moved from egliseOrigine to egliseDestination on a date;
 * unlike the other records, its id is a Long.
 */
package com.normera.app.data.model

data class RegistreTransfert(
    val id: Long = 0,
    val egliseOrigine: String,
    val egliseDestination: String,
    val autreEglise: Boolean = false,
    val nombre: Int,
    val date: Long,
    val observations: String? = null,
    val dateModification: Long? = null,
    val motif: String? = null
)
