/*
 * Lists the four pastoral posts in rank order and derives each post's display position and bureau
 * level from that order.
 */
package com.normera.app.data.model

enum class PastoralPoste {
    SURINTENDANT,
    SECRETAIRE_SURINTENDANT,
    PASTEUR_CIRCUIT,
    PASTEUR_EGLISE;

    /**
     * Reordering the constants shifts every position: SURINTENDANT gives 1 and PASTEUR_EGLISE
     * gives 4.
     */
    val position: Int
        get() = ordinal + 1

    /**
     * Exactly one of the three bureau properties is true for each post.
     */
    val districtBureau: Boolean
        get() = this in setOf(SURINTENDANT, SECRETAIRE_SURINTENDANT)

    val circuitBureau: Boolean
        get() = this == PASTEUR_CIRCUIT

    val egliseBureau: Boolean
        get() = this == PASTEUR_EGLISE
}
