/*
 * Lists the five lifecycle states a project can take.
 */
package com.normera.app.data.model

enum class StatutProjet {
    PLANIFIE,
    EN_COURS,
    EN_PAUSE,
    TERMINE,
    ANNULE
}
