package com.normera.app.data.model

/**
 * Métriques de performance pour une annonce
 */
data class AnnonceMetrics(
    val id: Long = 0,

    // Relation
    val annonceId: Long,

    // Métriques d'engagement
    val nombreVues: Int = 0,
    val nombrePartages: Int = 0,
    val nombreCommentaires: Int = 0,
    val nombreLikes: Int = 0,
    val nombreDislikes: Int = 0,

    // Métriques de lecture
    val tempsLectureMoyen: Long = 0L,
    val tauxEngagement: Float = 0f,
    val nombreClicsMedia: Int = 0,
    val nombreTelechargements: Int = 0,

    // Métriques temporelles
    val dernierVue: String? = null, // date de dernière vue
    val premierVue: String? = null, // date de première vue

    // Métriques par plateforme
    val vuesMobile: Int = 0,
    val vuesDesktop: Int = 0,

    // Métriques par période (format JSON)
    val vuesParHeure: String = "[]", // JSON array des heures
    val vuesParJour: String = "[]", // JSON array des jours

    // Dates système
    val dateCreation: String,
    val dateModification: String
)
