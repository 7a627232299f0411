package com.normera.app.viewmodel

// Classe pour les statistiques de projets
data class StatistiquesProjets(
    val totalProjets: Int = 0,
    val projetsEnCours: Int = 0,
    val projetsPlanifies: Int = 0,
    val projetsTermines: Int = 0,
    val projetsAnnules: Int = 0,
    val budgetTotal: Double = 0.0,
    val budgetUtilise: Double = 0.0,
    val progressionMoyenne: Double = 0.0
)
