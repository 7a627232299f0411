/*
 * Immutable record for a media item, optionally linked to an activity or announcement by nullable
 * IDs.
 */
package com.normera.app.data.model

data class Media(
    val id: Long = 0,
    val titre: String,
    val url: String,
    val type: TypeMedia,
    val taille: Long = 0,
    val dateCreation: String,
    val auteur: String,
    val activiteId: Long? = null,
    val annonceId: Long? = null,
    val description: String? = null
)
