/*
 * Lists the four states a budget can be in.
 */
package com.normera.app.data.model

enum class StatutBudget {
    ACTIF,
    TERMINE,
    SUSPENDU,
    ANNULE
}
