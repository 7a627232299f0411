package com.normera.app.utils

import com.normera.app.data.model.SystemAction
import com.normera.app.data.model.SystemModule
import com.normera.app.data.model.UserRole

/**
 * Extension function de vérification de permission par module et action, basée sur le niveau du rôle
 */
fun UserRoleUtils.hasPermissionFallback(
    role: UserRole,
    module: SystemModule,
    action: SystemAction
): Boolean {
    // Implémentation basique de fallback
    return when (module) {
        // Each action below is checked against a minimum role level, and the threshold itself is
        // included (>=). Any action not listed, and any module not listed, returns false.
        SystemModule.ANNONCES -> when (action) {
            SystemAction.READ -> true
            // Creating, editing, deleting and approving announcements use the UserRoleUtils
            // helpers rather than level thresholds.
            SystemAction.CREATE -> canCreateAnnonces(role)
            SystemAction.UPDATE -> canEditAnnonces(role)
            SystemAction.DELETE -> canDeleteAnnonces(role)
            SystemAction.APPROVE -> canApproveAnnonces(role)
            else -> false
        }
        SystemModule.MEMBRES -> when (action) {
            SystemAction.READ -> true
            SystemAction.CREATE -> UserRoleUtils.canCreateMembres(role)
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            else -> false
        }
        SystemModule.ACTIVITES -> when (action) {
            SystemAction.READ -> true
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.APPROVE -> canApproveActivites(role)
            else -> false
        }
        SystemModule.FINANCES -> when (action) {
            // Unlike announcements, members, activities and documents, reading finances is not
            // open to every role. It starts at CATECHISTE.
            SystemAction.READ -> role.level >= UserRole.CATECHISTE.level
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            // Approving finances is the only finance action that needs ADMIN level.
            SystemAction.APPROVE -> role.level >= UserRole.ADMIN.level
            else -> false
        }
        SystemModule.REGISTRES -> when (action) {
            SystemAction.READ -> role.level >= UserRole.CATECHISTE.level
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            // Deleting from the registers needs PASTEUR_LOCAL, not GESTIONNAIRE_CIRCUIT as in the
            // other modules.
            SystemAction.DELETE -> role.level >= UserRole.PASTEUR_LOCAL.level
            else -> false
        }
        SystemModule.UTILISATEURS -> when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.CREATE -> role.level >= UserRole.ADMIN.level
            SystemAction.UPDATE -> role.level >= UserRole.ADMIN.level
            SystemAction.DELETE -> role.level >= UserRole.SUPER_ADMIN.level
            else -> false
        }
        SystemModule.DOCUMENTS -> when (action) {
            SystemAction.READ -> true
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            else -> false
        }
        // Configuration only answers the ADMIN action, so READ, UPDATE and the others are always
        // denied here.
        SystemModule.CONFIGURATION -> when (action) {
            SystemAction.ADMIN -> role.level >= UserRole.ADMIN.level
            else -> false
        }
        // Reports accept only READ and EXPORT, and CREATE, UPDATE and DELETE fall through to
        // false.
        SystemModule.RAPPORTS -> when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.EXPORT -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            else -> false
        }
        else -> false
    }
}
