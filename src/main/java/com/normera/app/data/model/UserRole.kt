/*
 * Ranks each role by a numeric level and tags it with a corporation, splitting pastoral and lay
 * hierarchies.
 */
package com.normera.app.data.model

/**
 * Declaration order is not level order, so compare roles by level, not ordinal; levels repeat
 * (MISSIONNAIRE and GESTIONNAIRE_LOCAL at 2, CATECHISTE and MEMBRE at 1).
 */
enum class UserRole(val displayName: String, val level: Int, val corporation: CorporationType) {
    /**
     * SUPER_ADMIN, at 8, is highest and belongs to no corporation, as does VISITEUR at 0.
     */
    SUPER_ADMIN("Super Administrateur", 8, CorporationType.AUCUNE),
    SURINTENDANT("Surintendant", 6, CorporationType.PASTORAL),
    PASTEUR_CIRCUIT("Pasteur de Circuit", 5, CorporationType.PASTORAL),
    PASTEUR_LOCAL("Pasteur Local", 3, CorporationType.PASTORAL),
    MISSIONNAIRE("Missionnaire", 2, CorporationType.PASTORAL),
    ADMIN("Administrateur", 7, CorporationType.LAIC),
    GESTIONNAIRE_CIRCUIT("Gestionnaire Circuit", 4, CorporationType.LAIC),
    GESTIONNAIRE_LOCAL("Gestionnaire Local", 2, CorporationType.LAIC),
    CATECHISTE("Catéchiste", 1, CorporationType.LAIC),
    MEMBRE("Membre", 1, CorporationType.LAIC),
    VISITEUR("Visiteur", 0, CorporationType.AUCUNE);
}
