/*
 * Answers role-based permission questions through a PermissionManager stored by initialize, or
 * through a fixed role-level table when no manager is set or the manager throws. hasPermission is
 * the single entry point. The module-specific can* helpers, the entity checks and
 * getAvailablePermissions all route through it with a fixed module and action. Context maps built
 * from the UserSession current user and from entity attributes travel through to the manager
 * unchanged. initialize must run before checks; until then every answer comes from the fallback
 * table, which ignores scope and context.
 */
package com.normera.app.utils

import android.util.Log
import com.normera.app.data.UserSession
import com.normera.app.data.model.PermissionScope
import com.normera.app.data.model.SystemAction
import com.normera.app.data.model.SystemModule
import com.normera.app.data.model.UserRole
import kotlinx.coroutines.runBlocking

/**
 * Utilitaires avancés pour la gestion des permissions
 * Compatible avec le système PermissionManager
 */
object AdvancedPermissionUtils {
    
    /**
     * Stays null until initialize runs, and hasPermission reads it on every call to choose between
     * the manager and the fallback.
     */
    private var permissionManager: PermissionManager? = null
    
    /**
     * Initialise les utilitaires avec le gestionnaire de permissions
     */
    fun initialize(manager: PermissionManager) {
        // Overwrites any manager set earlier, so later checks use only the latest one.
        permissionManager = manager
    }
    
    /**
     * Vérifie si un rôle peut effectuer une action sur un module
     */
    fun hasPermission(
        role: UserRole,
        module: SystemModule,
        action: SystemAction,
        scope: PermissionScope? = null,
        context: Map<String, Any> = emptyMap()
    ): Boolean {
        // Three outcomes: a set manager gives its result's isGranted; a manager that throws gives
        // the fallback; no manager gives the fallback. scope and context reach only the manager;
        // the fallback decides on role, module and action alone.
        return permissionManager?.let { manager ->
            try {
                // runBlocking makes the calling thread wait until the manager's check finishes, so
                // each call here is synchronous even if the manager works asynchronously.
                runBlocking {
                    manager.hasPermission(role, module, action, scope, context).isGranted
                }
            } catch (e: Exception) {
                // Catches any Exception from the manager or from inside runBlocking, logs it and
                // answers from the role-level table instead of propagating it.
                Log.e("AdvancedPermissionUtils", "Erreur permissionManager, utilisation du fallback", e)
                UserRoleUtils.hasPermissionFallback(role, module, action)
            }
        } ?: run {
            Log.w("AdvancedPermissionUtils", "permissionManager non initialisé, utilisation du fallback")
            UserRoleUtils.hasPermissionFallback(role, module, action)
        }
    }
    
    // Méthodes pratiques pour chaque module
    
    // Annonces
    fun canCreateAnnonce(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ANNONCES, SystemAction.CREATE, context = context)
    
    /**
     * Maps editing to the UPDATE action; in the fallback table this defers to
     * UserRoleUtils.canEditAnnonces.
     */
    fun canEditAnnonce(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ANNONCES, SystemAction.UPDATE, context = context)
    
    fun canDeleteAnnonce(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ANNONCES, SystemAction.DELETE, context = context)
    
    /**
     * In the fallback, APPROVE on ANNONCES defers to canApproveAnnonces.
     */
    fun canApproveAnnonce(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ANNONCES, SystemAction.APPROVE, context = context)
    
    /**
     * The fallback table has no PUBLISH branch for ANNONCES, so without a working manager this
     * returns false for every role.
     */
    fun canPublishAnnonce(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ANNONCES, SystemAction.PUBLISH, context = context)
    
    // Membres
    fun canCreateMembre(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.MEMBRES, SystemAction.CREATE, context = context)
    
    /**
     * In the fallback, UPDATE on MEMBRES needs at least GESTIONNAIRE_LOCAL's level.
     */
    fun canEditMembre(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.MEMBRES, SystemAction.UPDATE, context = context)
    
    fun canDeleteMembre(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.MEMBRES, SystemAction.DELETE, context = context)
    
    // Finances
    fun canCreateBudget(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.FINANCES, SystemAction.CREATE, context = context)
    
    fun canEditBudget(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.FINANCES, SystemAction.UPDATE, context = context)
    
    fun canDeleteBudget(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.FINANCES, SystemAction.DELETE, context = context)
    
    /**
     * In the fallback, budget approval needs at least ADMIN's level, stricter than create or
     * update.
     */
    fun canApproveBudget(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.FINANCES, SystemAction.APPROVE, context = context)
    
    // Activités
    fun canCreateActivite(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ACTIVITES, SystemAction.CREATE, context = context)
    
    fun canEditActivite(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ACTIVITES, SystemAction.UPDATE, context = context)
    
    fun canDeleteActivite(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.ACTIVITES, SystemAction.DELETE, context = context)
    
    // Rapports
    fun canViewRapports(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.RAPPORTS, SystemAction.READ, context = context)
    
    /**
     * In the fallback, EXPORT needs GESTIONNAIRE_CIRCUIT's level, while READ needs only
     * GESTIONNAIRE_LOCAL's. The next two helpers use the ADMIN action; for UTILISATEURS the
     * fallback has no ADMIN branch, so canManageUsers is false without a working manager.
     */
    fun canExportRapports(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.RAPPORTS, SystemAction.EXPORT, context = context)
    
    // Configuration
    fun canManageConfiguration(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.CONFIGURATION, SystemAction.ADMIN, context = context)
    
    // Utilisateurs
    fun canManageUsers(role: UserRole, context: Map<String, Any> = emptyMap()) =
        hasPermission(role, SystemModule.UTILISATEURS, SystemAction.ADMIN, context = context)
    
    /**
     * Crée un contexte de permission basé sur l'utilisateur actuel
     */
    fun createUserContext(): Map<String, Any> {
        // With no logged-in user the context is empty rather than partial.
        val currentUser = UserSession.currentUser ?: return emptyMap()
        // Null location fields become empty strings, because the map's values are non-null Any, so
        // every key is present whenever a user exists.
        return mapOf(
            "userId" to currentUser.id,
            "userRole" to currentUser.role.name,
            "userEglise" to (currentUser.eglise ?: ""),
            "userCircuit" to (currentUser.circuit ?: ""),
            "userDistrict" to (currentUser.district ?: "")
        )
    }
    
    /**
     * Crée un contexte de permission pour une entité spécifique
     */
    fun createEntityContext(
        entityType: String,
        entityId: String,
        entityAuthor: String? = null,
        entityEglise: String? = null,
        entityCircuit: String? = null,
        entityDistrict: String? = null
    ): Map<String, Any> {
        // entityType and entityId are always present. Each optional attribute is added only when
        // non-null, so a missing key means the value was not supplied.
        val context = mutableMapOf<String, Any>(
            "entityType" to entityType,
            "entityId" to entityId
        )
        
        entityAuthor?.let { context["entityAuthor"] = it }
        entityEglise?.let { context["entityEglise"] = it }
        entityCircuit?.let { context["entityCircuit"] = it }
        entityDistrict?.let { context["entityDistrict"] = it }
        
        return context
    }
    
    /**
     * Vérifie si l'utilisateur peut modifier une entité
     */
    fun canEditEntity(
        role: UserRole,
        module: SystemModule,
        entityAuthor: String? = null,
        entityEglise: String? = null
    ): Boolean {
        // Returns false when nobody is logged in, before any permission check. hasPermission
        // itself never consults the session.
        UserSession.currentUser ?: return false
        
        val context = mutableMapOf<String, Any>()
        entityAuthor?.let { context["entityAuthor"] = it }
        entityEglise?.let { context["entityEglise"] = it }
        // User keys are added after the entity keys, and their names (user*) differ from the
        // entity* keys, so nothing is overwritten. For example, author "u1" and a user with id
        // "u2" give both entityAuthor=u1 and userId=u2.
        context.putAll(createUserContext())
        
        // The role argument is what gets checked, not the session user's role; the session role
        // travels only as the userRole string in the context.
        return hasPermission(role, module, SystemAction.UPDATE, context = context)
    }
    
    /**
     * Vérifie si l'utilisateur peut supprimer une entité
     */
    fun canDeleteEntity(
        role: UserRole,
        module: SystemModule,
        entityAuthor: String? = null,
        entityEglise: String? = null
    ): Boolean {
        // Same no-session guard as canEditEntity: false without a current user.
        UserSession.currentUser ?: return false
        
        val context = mutableMapOf<String, Any>()
        entityAuthor?.let { context["entityAuthor"] = it }
        entityEglise?.let { context["entityEglise"] = it }
        context.putAll(createUserContext())
        
        // Uses the same combined entity and user context as canEditEntity, differing only in the
        // DELETE action.
        return hasPermission(role, module, SystemAction.DELETE, context = context)
    }
    
    /**
     * Obtient la portée de permission pour un rôle donné
     */
    fun getPermissionScope(role: UserRole): PermissionScope {
        // This when has no else branch, so it must name every role to compile. Scope here is a
        // fixed lookup and does not call hasPermission.
        return when (role) {
            UserRole.SUPER_ADMIN -> PermissionScope.GLOBAL
            UserRole.ADMIN -> PermissionScope.GLOBAL
            UserRole.SURINTENDANT -> PermissionScope.DISTRICT
            UserRole.PASTEUR_CIRCUIT -> PermissionScope.CIRCUIT
            UserRole.GESTIONNAIRE_CIRCUIT -> PermissionScope.CIRCUIT
            UserRole.PASTEUR_LOCAL -> PermissionScope.EGLISE
            UserRole.GESTIONNAIRE_LOCAL -> PermissionScope.EGLISE
            UserRole.MISSIONNAIRE -> PermissionScope.CIRCUIT
            UserRole.CATECHISTE -> PermissionScope.EGLISE
            UserRole.MEMBRE -> PermissionScope.EGLISE
            UserRole.VISITEUR -> PermissionScope.EGLISE
        }
    }
    
    /**
     * Vérifie si un rôle peut gérer les permissions (niveau surintendant ou plus)
     */
    fun canManagePermissions(role: UserRole): Boolean {
        // Decides purely by numeric level, so any role whose level is at least SURINTENDANT's
        // qualifies.
        return role.level >= UserRole.SURINTENDANT.level
    }
    
    /**
     * Obtient les permissions disponibles pour un rôle
     */
    fun getAvailablePermissions(role: UserRole): Map<SystemModule, List<SystemAction>> {
        val permissions = mutableMapOf<SystemModule, List<SystemAction>>()
        
        // Runs one hasPermission call per module and action pair, with no scope or context, and
        // each call may block in runBlocking. A module with no granted action is left out of the
        // map rather than mapped to an empty list.
        SystemModule.values().forEach { module ->
            val availableActions = SystemAction.values().filter { action ->
                hasPermission(role, module, action)
            }
            if (availableActions.isNotEmpty()) {
                permissions[module] = availableActions
            }
        }
        
        return permissions
    }
}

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
        // READ on ANNONCES is open to every role; the other actions defer to UserRoleUtils
        // helpers. Modules without a branch, and actions without a case, fall to else and are
        // denied.
        SystemModule.ANNONCES -> when (action) {
            SystemAction.READ -> true
            SystemAction.CREATE -> canCreateAnnonces(role)
            SystemAction.UPDATE -> canEditAnnonces(role)
            SystemAction.DELETE -> canDeleteAnnonces(role)
            SystemAction.APPROVE -> canApproveAnnonces(role)
            else -> false
        }
        SystemModule.MEMBRES -> when (action) {
            SystemAction.READ -> true
            SystemAction.CREATE -> UserRoleUtils.canCreateMembres(role)
            // Level thresholds: a role passes when its level is at least the named role's level.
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
            // Reading finances is restricted to CATECHISTE's level or higher, unlike the open READ
            // on ANNONCES, MEMBRES, ACTIVITES and DOCUMENTS.
            SystemAction.READ -> role.level >= UserRole.CATECHISTE.level
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.APPROVE -> role.level >= UserRole.ADMIN.level
            else -> false
        }
        SystemModule.REGISTRES -> when (action) {
            SystemAction.READ -> role.level >= UserRole.CATECHISTE.level
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            // Deleting registry entries needs PASTEUR_LOCAL's level rather than the
            // GESTIONNAIRE_CIRCUIT threshold used for deletes in other modules.
            SystemAction.DELETE -> role.level >= UserRole.PASTEUR_LOCAL.level
            else -> false
        }
        SystemModule.UTILISATEURS -> when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.CREATE -> role.level >= UserRole.ADMIN.level
            SystemAction.UPDATE -> role.level >= UserRole.ADMIN.level
            // Deleting users is the only fallback action that requires SUPER_ADMIN's level.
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
        // CONFIGURATION answers only the ADMIN action; READ and every other action are denied
        // here.
        SystemModule.CONFIGURATION -> when (action) {
            SystemAction.ADMIN -> role.level >= UserRole.ADMIN.level
            else -> false
        }
        // RAPPORTS answers only READ and EXPORT; any other action is denied.
        SystemModule.RAPPORTS -> when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.EXPORT -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            else -> false
        }
        else -> false
    }
}
