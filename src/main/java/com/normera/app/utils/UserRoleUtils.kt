package com.normera.app.utils

import com.normera.app.data.model.UserRole

object UserRoleUtils {
    /**
     * Vérifie si l'utilisateur est un visiteur (rôle absent ou MEMBRE)
     */
    fun isVisiteur(userRole: UserRole?): Boolean {
        // A null role counts as a visitor, the same as MEMBRE.
        return userRole == null || userRole == UserRole.MEMBRE
    }

    /**
     * Vérifie si l'utilisateur peut voir toutes les annonces
     */
    fun canViewAllAnnonces(userRole: UserRole?): Boolean {
        // Any role not listed, including MEMBRE, null or a newly added role, falls to else and is
        // denied.
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN -> true
            UserRole.SURINTENDANT -> true
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> true
            UserRole.GESTIONNAIRE_CIRCUIT, UserRole.GESTIONNAIRE_LOCAL -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut approuver/modérer les annonces
     */
    fun canApproveAnnonces(userRole: UserRole?): Boolean {
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN -> true
            UserRole.SURINTENDANT -> true
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> true
            // GESTIONNAIRE_LOCAL is not listed here, so it can view, edit and delete annonces but
            // not approve them.
            UserRole.GESTIONNAIRE_CIRCUIT -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut approuver/modérer les activités
     */
    fun canApproveActivites(userRole: UserRole?): Boolean {
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN -> true
            UserRole.SURINTENDANT -> true
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> true
            // Same role list as canApproveAnnonces; GESTIONNAIRE_LOCAL is excluded.
            UserRole.GESTIONNAIRE_CIRCUIT -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut créer des membres
     */
    fun canCreateMembres(userRole: UserRole?): Boolean {
        // Neither GESTIONNAIRE role may create membres.
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN -> true
            UserRole.SURINTENDANT -> true
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut créer des comptes utilisateurs
     */
    fun canCreateUsers(userRole: UserRole?): Boolean {
        // Only the admin roles and SURINTENDANT may create accounts; pasteurs may create membres
        // but not users.
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN -> true
            UserRole.SURINTENDANT -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut créer des annonces
     */
    fun canCreateAnnonces(userRole: UserRole?): Boolean {
        // Tout rôle non nul peut créer des annonces
        return userRole != null
    }

    /**
     * Vérifie si l'utilisateur peut modifier/éditer des annonces
     */
    fun canEditAnnonces(userRole: UserRole?): Boolean {
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN -> true
            UserRole.SURINTENDANT -> true
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> true
            UserRole.GESTIONNAIRE_CIRCUIT, UserRole.GESTIONNAIRE_LOCAL -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut supprimer des annonces
     */
    fun canDeleteAnnonces(userRole: UserRole?): Boolean {
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN -> true
            UserRole.SURINTENDANT -> true
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> true
            UserRole.GESTIONNAIRE_CIRCUIT, UserRole.GESTIONNAIRE_LOCAL -> true
            else -> false
        }
    }

    /**
     * Obtient toutes les permissions d'annonces pour un rôle donné
     */
    fun getAnnoncePermissions(userRole: UserRole?): Map<String, Boolean> {
        // Keys are fixed strings. For MEMBRE this gives canView false and canCreate true, all
        // others false; for null every value is false.
        return mapOf(
            "canView" to !isVisiteur(userRole),
            "canViewAll" to canViewAllAnnonces(userRole),
            "canCreate" to canCreateAnnonces(userRole),
            "canEdit" to canEditAnnonces(userRole),
            "canDelete" to canDeleteAnnonces(userRole),
            "canApprove" to canApproveAnnonces(userRole)
        )
    }
}
