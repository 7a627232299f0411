/*
 * Immutable activity record with generated equality and copy.
 */
package com.normera.app.data.models

/**
 * Only id and titre are required; statut defaults to PLANIFIEE and image is the only field that
 * may be null.
 */
data class Activite(
    val id: String,
    val titre: String,
    val description: String = "",
    val dateActivite: String = "",
    val lieu: String = "",
    val organisateur: String = "",
    val egliseId: String = "",
    val egliseNom: String = "",
    val statut: String = "PLANIFIEE",
    val dateCreation: String = "",
    val image: String? = null
)
