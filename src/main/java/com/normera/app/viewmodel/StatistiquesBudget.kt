package com.normera.app.viewmodel

/**
 * Statistiques spécifiques aux budgets
 */
data class StatistiquesBudget(
    val totalBudget: Long = 0L,
    val totalUtilise: Double = 0.0,
    val totalRestant: Double = 0.0,
    val totalContributions: Long = 0L,
    val totalDepenses: Double = 0.0,
    val budgetsActifs: Int = 0,
    val dimes: Long = 0L,
    val offrandes: Long = 0L,
    val donsSpeciaux: Long = 0L,
    val objectifsAtteints: Int = 0,
    val objectifsEnCours: Int = 0,
    val tauxRealisationMoyen: Double = 0.0,
    val contributionsParType: Map<String, Long> = emptyMap(),
    val evolutionMensuelle: List<Double> = emptyList(),
    val performanceCircuits: Map<String, Double> = emptyMap(),
    val performanceEglises: Map<String, Double> = emptyMap()
)
