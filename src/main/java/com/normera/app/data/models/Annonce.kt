/*
 * Immutable announcement record; id, titre and contenu are required, and every other field has a
 * default.
 */
package com.normera.app.data.models

/**
 * By default an instance is a GENERALE, NORMALE-priority BROUILLON, with publication date, image,
 * link and church fields null.
 */
data class Annonce(
    val id: String,
    val titre: String,
    val contenu: String,
    val typeAnnonce: String = "GENERALE",
    val priorite: String = "NORMALE",
    val auteur: String = "",
    val auteurRole: String = "",
    val dateCreation: String = "",
    val datePublication: String? = null,
    val statut: String = "BROUILLON",
    val imageUrl: String? = null,
    val lienExterne: String? = null,
    val egliseId: String? = null,
    val egliseNom: String? = null
)
