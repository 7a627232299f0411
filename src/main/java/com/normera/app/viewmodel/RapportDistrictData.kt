package com.normera.app.viewmodel

/**
 * Données agrégées pour le rapport district
 */
data class RapportDistrictData(
    val totalMembres: Int,
    val totalEglises: Int,
    val totalCircuits: Int,
    val totalPasteurs: Int,
    val baptêmes: Int,
    val mariages: Int,
    val transferts: Int,
    val naissances: Int,
    val circuits: List<CircuitRapportData>
)
