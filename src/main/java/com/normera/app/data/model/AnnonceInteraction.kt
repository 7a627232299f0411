package com.normera.app.data.model

/**
 * Modèle de données pour l'historique des interactions avec les annonces
 */
data class AnnonceInteraction(
    val id: Long = 0,
    val annonceId: Long,
    val userId: String,
    val userName: String,
    val typeInteraction: TypeInteraction,
    val dateInteraction: String,
    val dureeVue: Long = 0,
    val dispositif: String = "mobile",
    val localisation: String? = null
)
