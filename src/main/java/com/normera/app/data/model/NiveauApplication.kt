package com.normera.app.data.model

/**
 * Declared from widest to narrowest scope, so reordering changes ordinal and compareTo results.
 */
enum class NiveauApplication {
    DISTRICT,  // Administration du district
    CIRCUIT,   // Administration du circuit
    EGLISE     // Niveau église locale
}
