package com.normera.app.data.model

/**
 * Nothing here restricts transitions; any status may follow any other.
 */
enum class StatutAnnonce {
    BROUILLON,              // Brouillon (non soumis)
    EN_ATTENTE_VALIDATION,  // Soumis, en attente de validation
    VALIDEE,               // Validé
    PUBLIEE,               // Publié
    REJETEE,               // Rejeté
    ARCHIVEE,              // Archivé
    EXPIREE                // Expiré
}
