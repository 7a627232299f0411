package com.normera.app.data

import com.normera.app.data.model.UserRole

/**
 * Niveau de rôle (supérieur = plus de droits)
 */
val UserRole.level: Int
    get() = when (this) {
        UserRole.SUPER_ADMIN -> 8
        UserRole.ADMIN -> 7
        UserRole.SURINTENDANT -> 6
        UserRole.PASTEUR_CIRCUIT -> 5
        UserRole.GESTIONNAIRE_CIRCUIT -> 4
        UserRole.PASTEUR_LOCAL -> 3
        UserRole.MISSIONNAIRE -> 2
        UserRole.GESTIONNAIRE_LOCAL -> 2
        UserRole.CATECHISTE -> 1
        UserRole.MEMBRE -> 1
        UserRole.VISITEUR -> 0
    }

/**
 * Nom d'affichage du rôle
 */
val UserRole.displayName: String
    get() = when (this) {
        UserRole.SUPER_ADMIN -> "SuperAdmin"
        UserRole.ADMIN -> "Admin"
        UserRole.SURINTENDANT -> "Surintendant"
        UserRole.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
        UserRole.GESTIONNAIRE_CIRCUIT -> "Gestionnaire Circuit"
        UserRole.PASTEUR_LOCAL -> "Pasteur Local"
        UserRole.MISSIONNAIRE -> "Missionnaire"
        UserRole.GESTIONNAIRE_LOCAL -> "Gestionnaire Local"
        UserRole.CATECHISTE -> "Catéchiste"
        UserRole.MEMBRE -> "Membre"
        UserRole.VISITEUR -> "Visiteur"
    }
