/*
 * Declares four project priority levels, whose declaration order fixes their ordinals and
 * comparisons.
 */
package com.normera.app.data.model

enum class PrioriteProjet {
    BASSE,
    NORMALE,
    HAUTE,
    URGENTE
}
