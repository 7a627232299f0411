package com.normera.app.data.model

/**
 * Reordering constants changes ordinal() and values() order; renaming breaks valueOf().
 */
enum class StatutActivite {
    PLANIFIEE,    // Activité planifiée
    EN_COURS,     // Activité en cours
    TERMINEE,     // Activité terminée
    ANNULEE,      // Activité annulée
    REPORTEE      // Activité reportée
}
