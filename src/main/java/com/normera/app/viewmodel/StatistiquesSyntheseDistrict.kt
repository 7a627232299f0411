package com.normera.app.viewmodel

// Classe pour la synthèse globale du district
data class StatistiquesSyntheseDistrict(
    val totalMembres: Int = 0,
    val corpsPastoral: Int = 0,
    val corpsLaic: Int = 0,
    val nombreEglises: Int = 0,
    val nombreCircuits: Int = 0,
    val presenceDominicale: Map<String, Int> = mapOf(
        "hommes" to 0,
        "femmes" to 0,
        "enfants" to 0,
        "nouveauxFideles" to 0
    ),
    val mariages: Int = 0,
    val baptemes: Int = 0,
    val transferts: Int = 0,
    val naissances: Int = 0,
    val annoncesActives: Int = 0,
    val activitesCeMois: Int = 0
)
