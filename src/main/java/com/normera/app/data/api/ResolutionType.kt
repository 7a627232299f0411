package com.normera.app.data.api

/**
 * Issue d'un conflit : garder la version locale, la version distante, ou des données fusionnées
 * (ConflictResolution.resolvedData).
 */
enum class ResolutionType {
    KEEP_LOCAL,
    KEEP_REMOTE,
    MERGE
}
