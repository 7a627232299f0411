package com.normera.app.data.model

/**
 * Modèle d'agrégation des métriques pour un post (annonce)
 */
data class AnnonceMetricsAggregated(
    val annonceId: Long,
    
    val titre: String,
    val auteur: String,
    val dateCreation: String,
    val statut: StatutAnnonce,
    
    // Métriques de base
    val nombreVues: Int = 0,
    val nombrePartages: Int = 0,
    val nombreCommentaires: Int = 0,
    val nombreLikes: Int = 0,
    val nombreDislikes: Int = 0,
    
    // Métriques calculées
    val tauxEngagement: Float = 0f,
    val tempsLectureMoyen: Long = 0,                  // En secondes
    val nombreClicsMedia: Int = 0,
    val scorePopularite: Float = 0f,
    
    // Métriques temporelles
    val vuesAujourdhui: Int = 0,
    val vuesCetteSemaine: Int = 0,
    val vuesCeMois: Int = 0,
    
    // Métriques par device
    val vuesMobile: Int = 0,
    val vuesDesktop: Int = 0,
    
    // Tendances
    val tendanceVues: TendanceMetrique = TendanceMetrique.STABLE,
    val tendanceEngagement: TendanceMetrique = TendanceMetrique.STABLE
) {
    /**
     * Calcule le ratio like/dislike
     */
    fun getRatioLikeDislike(): Float {
        // With no dislikes the ratio falls back to the like count, which avoids division by zero:
        // 5 likes and 0 dislikes give 5.0.
        return if (nombreDislikes == 0) nombreLikes.toFloat() else nombreLikes.toFloat() / nombreDislikes
    }
    
    /**
     * Retourne le taux d'interaction global
     */
    fun getTauxInteraction(): Float {
        if (nombreVues == 0) return 0f
        // Dislikes are left out, and the result is a percentage that can exceed 100: 3 likes, 1
        // share and 1 comment over 50 views give 10.0.
        return ((nombreLikes + nombrePartages + nombreCommentaires).toFloat() / nombreVues) * 100f
    }
    
    /**
     * Retourne le temps de lecture en format lisible
     */
    fun getTempsLectureMoyenFormate(): String {
        return formatDuration(tempsLectureMoyen)
    }
    
    private fun formatDuration(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return buildString {
            // Minutes appear only when nonzero: 125 gives "2m 5s", 45 gives "45s".
            if (minutes > 0) append("${minutes}m ")
            append("${remainingSeconds}s")
        }
    }
}
