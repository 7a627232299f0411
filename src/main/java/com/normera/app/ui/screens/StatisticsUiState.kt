package com.normera.app.ui.screens

/**
 * Everything the statistics scaffold shows. Every field has a default, so a screen fills only the
 * figures it has; the lists hold (label, count) pairs in display order.
 */
data class StatisticsUiState(
    val dominical: Map<String, Int> = emptyMap(),
    val mariages: Int = 0,
    val baptemes: Int = 0,
    val transferts: Int = 0,
    val naissances: Int = 0,
    val deces: Int = 0,
    val totalLeaks: Int = 0,
    val totalUniqueAccounts: Int = 0,
    val totalViews: Int = 0,
    val totalSearches: Int = 0,
    val totalActiveParticipants: Int = 0,
    val newAccounts24h: Int = 0,
    val searches24h: Int = 0,
    val views24h: Int = 0,
    val active24hUsers: Int = 0,
    val viewsLast7Days: List<Pair<String, Int>> = emptyList(),
    val searchesLast7Days: List<Pair<String, Int>> = emptyList(),
    val leaksBySeverity: Map<String, Int> = emptyMap(),
    val leaksByCategory: Map<String, Int> = emptyMap(),
    val topCountries: List<Pair<String, Int>> = emptyList(),
    val topCities: List<Pair<String, Int>> = emptyList(),
    val topProfessions: List<Pair<String, Int>> = emptyList(),
    val topEmployers: List<Pair<String, Int>> = emptyList(),
    val topSources: List<Pair<String, Int>> = emptyList()
)
