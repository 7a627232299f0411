package com.normera.app.viewmodel

/**
 * Statistiques des annonces
 */
data class StatistiquesAnnonces(
    val annoncesActives: Int = 0,
    val annoncesPubliees: Int = 0,
    val annoncesAValider: Int = 0,
    val annoncesUrgentes: Int = 0,
    val annoncesExpirantes: Int = 0,
    val totalAnnonces: Int = 0
)
