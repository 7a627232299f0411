package com.normera.app.viewmodel

/**
 * Statistiques des activités et planning
 */
data class StatistiquesActivites(
    val activitesCeMois: Int = 0,
    val activitesPlanifiees: Int = 0,
    val activitesEnCours: Int = 0,
    val activitesTerminees: Int = 0,
    val activitesAnnulees: Int = 0,
    val cultes: Int = 0,
    val formations: Int = 0,
    val jeunesse: Int = 0,
    val autres: Int = 0
)
