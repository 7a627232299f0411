/*
 * Defines a fixed catalogue of lay posts, each with a hierarchy level and an order within that
 * level, from which a sort key and bureau flags are computed. Some entries are aliases that the
 * companion map sends to a reference post, and canonical performs that single lookup. Bureau
 * ranges overlap, so one post can belong to several bureaux, and canonicalising an alias can move
 * it to another level and change its flags.
 */
package com.normera.app.data.model

/**
 * Postes laïcs normalisés.
 *
 * [position] = hierarchyLevel × 100 + displayOrder
 */
enum class LaicPoste(val hierarchyLevel: Int, val displayOrder: Int) {

    /**
     * Every (level, order) pair in this table is distinct, so each entry gets its own position.
     */
    PRESIDENT_LAICS(1, 1),
    VICE_PRESIDENT_LAICS(2, 1),
    PRESIDENT_FINANCES_ADMIN(3, 1),
    SECRETAIRE(3, 2),
    CHEF_INTENDANT(4, 1),
    ASSISTANTE_DIRECTION(4, 2),
    PL_CIRCUIT(4, 3),
    VICE_PL_CIRCUIT(4, 4),
    PL_EGLISE_LOCALE(5, 1),
    VICE_PL_EGLISE_LOCALE(5, 2),
    PRESIDENTE_FEMMES(5, 3),
    PRESIDENT_ORGANISATION(5, 4),    // → PRESIDENTE_FEMMES
    PRESIDENT_HOMMES(6, 1),
    PRESIDENT_JEUNES(6, 2),
    PRESIDENT_DIRECTOIRE_MUSICAL(6, 3),
    PRESIDENTE_RESEAU_JEUNES_FEMMES(7, 1),
    RESPONSABLE_POULE_EXPERTISE(7, 2),
    RESPONSABLE_DIGITALISATION_STATISTIQUES(7, 3),
    PRESIDENT_MONITEURS(8, 1),
    COMEFA(8, 2),
    PRESIDENT_OMP(8, 3),
    PRESIDENT_SMM(8, 4),
    OML(8, 5),
    PRESIDENT_MOREV(8, 6),           // → PRESIDENT_CONDUCTEURS
    PRESIDENT_PREDICATEURS(8, 7),
    PRESIDENT_CONDUCTEURS(8, 8),
    COCOM(8, 9),
    PRESIDENT_CES(8, 10),            // → CES
    PRESIDENT_LAICS_LOCAUX(8, 11),
    PRESIDENTE_FEMMES_JEUNES(8, 12),
    PRESIDENT_COMITE_FINANCES_ADMIN(8, 13), // → PRESIDENT_FINANCES_ADMIN
    MISSIONNAIRE(9, 1),
    CATECHISTE(9, 2),
    TRESORIER(10, 1),
    PCO(10, 2),
    COURSIER(10, 3),
    PRESIDENT_COCOM(8, 14),          // → COCOM
    PRESIDENT_OMETA(8, 15),          // → OMETA
    PRESIDENT_COMEFA(8, 16),         // → COMEFA
    PRESIDENT_CMD(8, 17),            // → CMD
    CMD(8, 18),
    CES(8, 19),
    OMETA(8, 20),
    PRESIDENT_DISTRICT(1, 2),        // → PRESIDENT_LAICS
    PRESIDENT_CIRCUIT(4, 5),         // → VICE_PRESIDENT_LAICS
    PRESIDENT_EGLISE(5, 5),          // → PL_EGLISE_LOCALE
    SECRETAIRE_DISTRICT(3, 3),       // → SECRETAIRE
    SECRETAIRE_CIRCUIT(4, 6),        // → SECRETAIRE
    SECRETAIRE_EGLISE(5, 6),         // → ASSISTANTE_DIRECTION
    TRESORIER_DISTRICT(10, 4),       // → CHEF_INTENDANT
    TRESORIER_CIRCUIT(10, 5),        // fusionné → TRESORIER
    TRESORIER_EGLISE(10, 6),         // fusionné → TRESORIER
    CONSEILLER_DISTRICT(3, 4),
    CONSEILLER_CIRCUIT(4, 7),
    CONSEILLER_EGLISE(5, 7),

    // Non rattaché — placeholder technique uniquement
    NON_AFFECTE(11, 1);

    /**
     * Level dominates order while displayOrder stays below 100, e.g. PRESIDENT_LAICS_LOCAUX (8,
     * 11) gives 811 and sorts after PRESIDENTE_RESEAU_JEUNES_FEMMES (7, 1) at 701.
     */
    val position: Int get() = hierarchyLevel * 100 + displayOrder

    val districtBureau: Boolean get() = hierarchyLevel in 1..3
    /**
     * Every level-7 entry is one of the three named posts, so this flag is true exactly for levels
     * 4 through 8.
     */
    val circuitBureau: Boolean get() = hierarchyLevel in 4..8 ||
        this == RESPONSABLE_POULE_EXPERTISE ||
        this == RESPONSABLE_DIGITALISATION_STATISTIQUES ||
        this == PRESIDENTE_RESEAU_JEUNES_FEMMES
    /**
     * Overlaps circuitBureau on levels 5 to 8, so PL_EGLISE_LOCALE at level 5 is in both; levels 9
     * and 10 are church-only, and NON_AFFECTE at level 11 is in no bureau.
     */
    val egliseBureau: Boolean get() = hierarchyLevel in 5..10

    /** Poste canonique : résout les alias vers leur poste de référence. */
    val canonical: LaicPoste get() = CANONICAL[this] ?: this

    companion object {
        /**
         * No target here is itself a key, so canonical resolves in one step and applying it twice
         * gives the same post. Targets keep their own level: TRESORIER_DISTRICT (level 10, church
         * bureau) becomes CHEF_INTENDANT (level 4, circuit bureau), and PRESIDENT_CIRCUIT (level
         * 4) becomes VICE_PRESIDENT_LAICS (level 2, district bureau).
         */
        private val CANONICAL = mapOf(
            PRESIDENT_DISTRICT to PRESIDENT_LAICS,
            PRESIDENT_CIRCUIT to VICE_PRESIDENT_LAICS,
            PRESIDENT_EGLISE to PL_EGLISE_LOCALE,
            SECRETAIRE_DISTRICT to SECRETAIRE,
            SECRETAIRE_CIRCUIT to SECRETAIRE,
            SECRETAIRE_EGLISE to ASSISTANTE_DIRECTION,
            TRESORIER_DISTRICT to CHEF_INTENDANT,
            TRESORIER_CIRCUIT to TRESORIER,
            TRESORIER_EGLISE to TRESORIER,
            PRESIDENT_COMITE_FINANCES_ADMIN to PRESIDENT_FINANCES_ADMIN,
            PRESIDENT_ORGANISATION to PRESIDENTE_FEMMES,
            PRESIDENT_MOREV to PRESIDENT_CONDUCTEURS,
            PRESIDENT_COCOM to COCOM,
            PRESIDENT_OMETA to OMETA,
            PRESIDENT_COMEFA to COMEFA,
            PRESIDENT_CMD to CMD,
            PRESIDENT_CES to CES
        )
    }
}
