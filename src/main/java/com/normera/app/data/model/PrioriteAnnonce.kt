package com.normera.app.data.model

// Enums pour les différents modules
enum class PrioriteAnnonce {
    /**
     * Declared from lowest to highest, so ordinal and compareTo follow this order.
     */
    BASSE,
    NORMALE,
    HAUTE,
    URGENTE
}
