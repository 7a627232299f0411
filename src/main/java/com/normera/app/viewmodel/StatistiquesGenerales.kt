package com.normera.app.viewmodel

/**
 * Statistiques générales du système
 */
data class StatistiquesGenerales(
    val totalDistricts: Int = 0,
    val totalCircuits: Int = 0,
    val totalEglises: Int = 0,
    val totalMembres: Int = 0,
    val totalActivites: Int = 0,
    val totalAnnonces: Int = 0,
    val totalUtilisateurs: Int = 0,
    val budgetTotal: Double = 0.0,
    val membresParDistrict: Map<String, Int> = emptyMap(),
    val eglisesParCircuit: Map<String, Int> = emptyMap(),
    val circuitsParDistrict: Map<String, List<String>> = emptyMap(),
    val activitesParStatut: Map<String, Int> = emptyMap()
)
