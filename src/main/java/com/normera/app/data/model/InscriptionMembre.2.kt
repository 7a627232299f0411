package com.normera.app.data.model

/**
 * Retourne les rôles proposés selon la corporation sélectionnée
 */
fun getRolesByCorporation(corporation: CorporationType): List<UserRole> {
    // No else branch, so a new CorporationType must be mapped here before the code compiles.
    // VISITEUR is offered by no corporation.
    return when (corporation) {
        CorporationType.PASTORAL -> listOf(
            UserRole.SURINTENDANT,
            UserRole.PASTEUR_CIRCUIT,
            UserRole.PASTEUR_LOCAL,
            UserRole.MISSIONNAIRE
        )
        CorporationType.LAIC -> listOf(
            UserRole.ADMIN,
            UserRole.GESTIONNAIRE_CIRCUIT,
            UserRole.GESTIONNAIRE_LOCAL,
            UserRole.CATECHISTE,
            UserRole.MEMBRE
        )
        // SUPER_ADMIN is only proposed when no corporation is selected.
        CorporationType.AUCUNE -> listOf(
            UserRole.SUPER_ADMIN
        )
    }
}

/**
 * Retourne les autorités qui peuvent valider ce rôle selon la hiérarchie
 * 
 * - Membre               → aucune autorité
 * - Catéchiste           → PASTEUR_LOCAL ou GESTIONNAIRE_LOCAL
 * - Gestionnaire Local   → PASTEUR_LOCAL ou GESTIONNAIRE_CIRCUIT
 * - Missionnaire         → PASTEUR_LOCAL ou PASTEUR_CIRCUIT
 * - Pasteur Local        → PASTEUR_CIRCUIT
 * - Gestionnaire Circuit → SURINTENDANT ou ADMIN
 * - Pasteur Circuit      → SURINTENDANT
 * - Surintendant         → SUPER_ADMIN
 * - Admin                → SUPER_ADMIN
 * - Super Admin, Visiteur → aucune autorité
 */
fun UserRole.getAutoriteValidation(): List<UserRole> {
    // No else branch, so adding a UserRole value stops compilation until it gets an entry here. An
    // empty list means no role can validate that role.
    return when (this) {
        UserRole.MEMBRE -> emptyList()
        UserRole.CATECHISTE -> listOf(UserRole.PASTEUR_LOCAL, UserRole.GESTIONNAIRE_LOCAL) // Les deux peuvent valider
        UserRole.GESTIONNAIRE_LOCAL -> listOf(UserRole.PASTEUR_LOCAL, UserRole.GESTIONNAIRE_CIRCUIT) // Les deux peuvent valider
        UserRole.MISSIONNAIRE -> listOf(UserRole.PASTEUR_LOCAL, UserRole.PASTEUR_CIRCUIT) // Les deux peuvent valider
        UserRole.PASTEUR_LOCAL -> listOf(UserRole.PASTEUR_CIRCUIT)
        UserRole.GESTIONNAIRE_CIRCUIT -> listOf(UserRole.SURINTENDANT, UserRole.ADMIN) // Les deux peuvent valider
        UserRole.PASTEUR_CIRCUIT -> listOf(UserRole.SURINTENDANT)
        UserRole.SURINTENDANT -> listOf(UserRole.SUPER_ADMIN)
        UserRole.ADMIN -> listOf(UserRole.SUPER_ADMIN)
        UserRole.SUPER_ADMIN -> emptyList() // Pas d'autorité supérieure
        UserRole.VISITEUR -> emptyList() // Pas d'autorité nécessaire
    }
}
