package com.normera.app.data.model

/**
 * Constant order fixes ordinal values, so reordering changes ordinal() and any ordering based on
 * it.
 */
enum class FrequenceContribution {
    PONCTUELLE,      // Don unique
    HEBDOMADAIRE,    // Chaque semaine
    MENSUELLE,       // Chaque mois
    TRIMESTRIELLE,   // Chaque trimestre
    ANNUELLE        // Chaque année
}
