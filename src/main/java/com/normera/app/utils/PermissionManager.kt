/*
 * Decides whether a user role may perform an action on an app module, and manages the stored rows
 * that override that decision. hasPermission first computes a fallback from hard-coded per-module
 * tables keyed on role level, then looks up a stored Permission row through PermissionDao. A row
 * that is found replaces the fallback, and its JSON conditions are checked against a context map
 * supplied by the caller. createPermission and deletePermission change stored rows only when the
 * session user's role level reaches SURINTENDANT, and initializeDefaultPermissions writes the
 * whole hard-coded table to the database as rows.
 */
package com.normera.app.utils

import android.util.Log
import com.normera.app.data.dao.PermissionDao
import com.normera.app.data.model.Permission
import com.normera.app.data.model.PermissionCondition
import com.normera.app.data.model.PermissionResult
import com.normera.app.data.model.PermissionScope
import com.normera.app.data.model.SystemAction
import com.normera.app.data.model.SystemModule
import com.normera.app.data.model.UserRole
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject

/**
 * Provided through injection as a single shared instance; its only state is the DAO, so concurrent
 * checks do not interfere with each other through this class.
 */
@Singleton
class PermissionManager @Inject constructor(
    private val permissionDao: PermissionDao
) {
    
    /**
     * TAG is the log tag used by every error and debug message in this class.
     */
    companion object {
        private const val TAG = "PermissionManager"
    }
    
    /**
     * Vérifie si un utilisateur a une permission spécifique
     */
    suspend fun hasPermission(
        role: UserRole,
        module: SystemModule,
        action: SystemAction,
        scope: PermissionScope? = null,
        context: Map<String, Any> = emptyMap()
    ): PermissionResult {
        // Any exception from the DAO or from building the result lands in the catch below, so
        // callers always receive a PermissionResult and never a thrown error.
        try {
            // Calculer d'abord les permissions par défaut
            val defaultResult = checkDefaultPermissions(role, module, action)
            
            // Vérifier les permissions personnalisées dans la base de données
            val customPermission = if (scope != null) {
                // With a scope, only a row stored for that exact scope name is looked up; without
                // one, the lookup ignores scope. A stored row for another scope therefore does not
                // affect a scoped check.
                permissionDao.getPermissionWithScope(role.name, module.name, action.name, scope.name)
            } else {
                permissionDao.getPermission(role.name, module.name, action.name)
            }
            
            // A stored row fully replaces the default, even when the default would grant. For
            // example, a row with isGranted = true whose condition fails yields "refusée par
            // conditions non remplies", while a row with isGranted = false yields "refusée par
            // configuration personnalisée" without the conditions ever mattering.
            return if (customPermission != null) {
                val conditionsResult = evaluateConditions(customPermission.conditions, context)
                // Unlike the default path, scope here is the scope the caller asked for, which may
                // be null. The conditions are parsed a second time so the caller can see which
                // rules applied.
                PermissionResult(
                    isGranted = customPermission.isGranted && conditionsResult,
                    reason = if (customPermission.isGranted && conditionsResult) {
                        "Permission accordée par configuration personnalisée"
                    } else if (!customPermission.isGranted) {
                        "Permission refusée par configuration personnalisée"
                    } else {
                        "Permission refusée par conditions non remplies"
                    },
                    scope = scope,
                    conditions = parseConditions(customPermission.conditions)
                )
            } else {
                // Reached only when no stored row matches, so the role-level tables decide, with a
                // scope derived from the role.
                defaultResult
            }
        } catch (e: Exception) {
            // The exception message is embedded in reason, so the text a caller shows can include
            // DAO error details.
            Log.e(TAG, "Erreur lors de la vérification des permissions", e)
            // On failure the result is always a denial carrying the requested scope and no
            // conditions.
            return PermissionResult(
                isGranted = false,
                reason = "Erreur système: ${e.message}",
                scope = scope
            )
        }
    }
    
    /**
     * Vérifie les permissions par défaut basées sur le rôle
     */
    private fun checkDefaultPermissions(
        role: UserRole,
        module: SystemModule,
        action: SystemAction
    ): PermissionResult {
        // This when is used as an expression and has no else, so adding a SystemModule entry will
        // not compile until a branch is added here.
        val isGranted = when (module) {
            SystemModule.ANNONCES -> checkAnnoncePermissions(role, action)
            SystemModule.MEMBRES -> checkMembresPermissions(role, action)
            SystemModule.FINANCES -> checkFinancesPermissions(role, action)
            SystemModule.ACTIVITES -> checkActivitesPermissions(role, action)
            SystemModule.RAPPORTS -> checkRapportsPermissions(role, action)
            SystemModule.STATISTIQUES -> checkStatistiquesPermissions(role, action)
            SystemModule.REGISTRES -> checkRegistresPermissions(role, action)
            SystemModule.DOCUMENTS -> checkDocumentsPermissions(role, action)
            SystemModule.UTILISATEURS -> checkUtilisateursPermissions(role, action)
            SystemModule.CONFIGURATION -> checkConfigurationPermissions(role, action)
            SystemModule.AUDIT -> checkAuditPermissions(role, action)
            SystemModule.NOTIFICATIONS -> checkNotificationsPermissions(role, action)
        }
        
        // The scope comes from the role alone, whatever module or action was asked for.
        return PermissionResult(
            isGranted = isGranted,
            reason = if (isGranted) "Permission accordée par défaut" else "Permission refusée par défaut",
            scope = getDefaultScope(role)
        )
    }
    
    /**
     * Permissions pour les annonces
     */
    private fun checkAnnoncePermissions(role: UserRole, action: SystemAction): Boolean {
        // Most rules in these tables compare role.level against a reference role, so any role
        // whose level is at least that role's level passes. Actions not listed fall to else and
        // are denied.
        return when (action) {
            SystemAction.READ -> true // Tous peuvent lire les annonces
            SystemAction.CREATE -> true // Tous peuvent créer des annonces
            // Any role may create an announcement, but only roles at GESTIONNAIRE_LOCAL level or
            // above may edit or delete one, including their own.
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.APPROVE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.PUBLISH -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            // ARCHIVE is listed only for announcements; every other module denies it through else.
            SystemAction.ARCHIVE -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.ADMIN -> role.level >= UserRole.ADMIN.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les membres
     */
    private fun checkMembresPermissions(role: UserRole, action: SystemAction): Boolean {
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            // CREATE does not use a level comparison. canCreateMembres lists roles by name, so a
            // role such as GESTIONNAIRE_LOCAL can read and update members but not create them.
            SystemAction.CREATE -> canCreateMembres(role)
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            // Deleting members needs PASTEUR_CIRCUIT level, which is stricter than the
            // GESTIONNAIRE_LOCAL level needed for reading and updating.
            SystemAction.DELETE -> role.level >= UserRole.PASTEUR_CIRCUIT.level
            SystemAction.ADMIN -> role.level >= UserRole.ADMIN.level
            SystemAction.EXPORT -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.IMPORT -> role.level >= UserRole.SURINTENDANT.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les finances
     */
    private fun checkFinancesPermissions(role: UserRole, action: SystemAction): Boolean {
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.APPROVE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            // For finances, ADMIN needs only SURINTENDANT level, not the ADMIN role that
            // administering announcements and members requires.
            SystemAction.ADMIN -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.EXPORT -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les activités
     */
    private fun checkActivitesPermissions(role: UserRole, action: SystemAction): Boolean {
        return when (action) {
            SystemAction.READ -> true // Tous peuvent voir les activités
            SystemAction.CREATE -> true // Tous peuvent créer des activités
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.PASTEUR_CIRCUIT.level
            SystemAction.APPROVE -> role.level >= UserRole.PASTEUR_CIRCUIT.level
            SystemAction.PUBLISH -> role.level >= UserRole.PASTEUR_CIRCUIT.level
            SystemAction.ADMIN -> role.level >= UserRole.SURINTENDANT.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les rapports
     */
    private fun checkRapportsPermissions(role: UserRole, action: SystemAction): Boolean {
        // Reports have no UPDATE or DELETE branch, so every role is denied those. EXPORT needs a
        // lower level than CREATE.
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.ADMIN -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.EXPORT -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les statistiques
     */
    private fun checkStatistiquesPermissions(role: UserRole, action: SystemAction): Boolean {
        // Statistics cannot be created, updated or deleted by any role; only READ, ADMIN and
        // EXPORT can ever be granted.
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.ADMIN -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.EXPORT -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les registres
     */
    private fun checkRegistresPermissions(role: UserRole, action: SystemAction): Boolean {
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            // Any role may create a register entry, but reading registers needs GESTIONNAIRE_LOCAL
            // level.
            SystemAction.CREATE -> true // Tous peuvent créer des registres
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.PASTEUR_CIRCUIT.level
            SystemAction.ADMIN -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.EXPORT -> role.level >= UserRole.PASTEUR_CIRCUIT.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les documents
     */
    private fun checkDocumentsPermissions(role: UserRole, action: SystemAction): Boolean {
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.ADMIN -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.EXPORT -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les utilisateurs
     */
    private fun checkUtilisateursPermissions(role: UserRole, action: SystemAction): Boolean {
        // User accounts need SURINTENDANT level even to read. Administering them needs SUPER_ADMIN
        // level.
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.CREATE -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.UPDATE -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.DELETE -> role.level >= UserRole.ADMIN.level
            SystemAction.ADMIN -> role.level >= UserRole.SUPER_ADMIN.level
            else -> false
        }
    }
    
    /**
     * Permissions pour la configuration
     */
    private fun checkConfigurationPermissions(role: UserRole, action: SystemAction): Boolean {
        // Configuration has no CREATE or DELETE branch, so those are denied to every role,
        // SUPER_ADMIN included.
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.ADMIN.level
            SystemAction.UPDATE -> role.level >= UserRole.SUPER_ADMIN.level
            SystemAction.ADMIN -> role.level >= UserRole.SUPER_ADMIN.level
            else -> false
        }
    }
    
    /**
     * Permissions pour l'audit
     */
    private fun checkAuditPermissions(role: UserRole, action: SystemAction): Boolean {
        // Audit data can only be read, exported or administered; any change to it is denied by
        // else.
        return when (action) {
            SystemAction.READ -> role.level >= UserRole.SURINTENDANT.level
            SystemAction.ADMIN -> role.level >= UserRole.SUPER_ADMIN.level
            SystemAction.EXPORT -> role.level >= UserRole.ADMIN.level
            else -> false
        }
    }
    
    /**
     * Permissions pour les notifications
     */
    private fun checkNotificationsPermissions(role: UserRole, action: SystemAction): Boolean {
        // Any role may read notifications, but creating or editing them needs GESTIONNAIRE_LOCAL
        // level.
        return when (action) {
            SystemAction.READ -> true // Tous peuvent voir les notifications
            SystemAction.CREATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.UPDATE -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
            SystemAction.DELETE -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
            SystemAction.ADMIN -> role.level >= UserRole.SURINTENDANT.level
            else -> false
        }
    }
    
    /**
     * Détermine la portée par défaut pour un rôle
     */
    private fun getDefaultScope(role: UserRole): PermissionScope {
        // The when has no else, so every UserRole entry must appear here. This scope is what
        // checkDefaultPermissions returns and what initializeDefaultPermissions stores.
        return when (role) {
            UserRole.SUPER_ADMIN -> PermissionScope.GLOBAL
            UserRole.ADMIN -> PermissionScope.GLOBAL
            UserRole.SURINTENDANT -> PermissionScope.DISTRICT
            UserRole.PASTEUR_CIRCUIT -> PermissionScope.CIRCUIT
            UserRole.PASTEUR_LOCAL -> PermissionScope.EGLISE
            UserRole.GESTIONNAIRE_CIRCUIT -> PermissionScope.CIRCUIT
            UserRole.GESTIONNAIRE_LOCAL -> PermissionScope.EGLISE
            UserRole.MISSIONNAIRE -> PermissionScope.CIRCUIT
            UserRole.CATECHISTE -> PermissionScope.EGLISE
            UserRole.MEMBRE -> PermissionScope.EGLISE
            UserRole.VISITEUR -> PermissionScope.EGLISE
        }
    }
    
    /**
     * Évalue les conditions d'une permission
     */
    private fun evaluateConditions(conditionsJson: String?, context: Map<String, Any>): Boolean {
        // A null or blank condition string means the permission has no conditions, and it passes.
        if (conditionsJson.isNullOrBlank()) return true
        
        return try {
            val conditions = parseConditions(conditionsJson)
            // Conditions combine with AND: one failing condition denies the whole permission.
            conditions.all { condition ->
                evaluateCondition(condition, context)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de l'évaluation des conditions", e)
            false
        }
    }
    
    /**
     * Parse les conditions JSON
     */
    private fun parseConditions(conditionsJson: String?): List<PermissionCondition> {
        // Returns an empty list for null or blank input, so the PermissionResult built for a
        // stored row without conditions carries no conditions.
        if (conditionsJson.isNullOrBlank()) return emptyList()
        
        return try {
            // The input must be a JSON array of objects. field, operator and value are required
            // through getString, so a missing one throws and lands in the catch; description is
            // optional.
            val jsonArray = JSONArray(conditionsJson)
            val conditions = mutableListOf<PermissionCondition>()
            
            for (i in 0 until jsonArray.length()) {
                val jsonObj = jsonArray.getJSONObject(i)
                conditions.add(
                    PermissionCondition(
                        field = jsonObj.getString("field"),
                        operator = jsonObj.getString("operator"),
                        value = jsonObj.getString("value"),
                        description = jsonObj.optString("description", "")
                    )
                )
            }
            
            conditions
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors du parsing des conditions", e)
            // A parse error gives an empty list rather than an exception, so hasPermission still
            // returns a result.
            emptyList()
        }
    }
    
    /**
     * Évalue une condition individuelle
     */
    private fun evaluateCondition(condition: PermissionCondition, context: Map<String, Any>): Boolean {
        // The context value is compared as text, so an Int 12 in the map matches the condition
        // value "12". A field missing from the context always fails, even for not_equals and
        // not_in.
        val value = context[condition.field]?.toString() ?: return false
        
        // Operator names must match exactly; an unknown operator denies.
        return when (condition.operator) {
            "equals" -> value == condition.value
            "not_equals" -> value != condition.value
            "in" -> condition.value.split(",").contains(value)
            "not_in" -> !condition.value.split(",").contains(value)
            "contains" -> value.contains(condition.value)
            "starts_with" -> value.startsWith(condition.value)
            "ends_with" -> value.endsWith(condition.value)
            else -> false
        }
    }
    
    /**
     * Crée une nouvelle permission dans la base de données
     */
    suspend fun createPermission(
        role: UserRole,
        module: SystemModule,
        action: SystemAction,
        isGranted: Boolean,
        scope: PermissionScope? = null,
        conditions: List<PermissionCondition> = emptyList(),
        description: String? = null
    ): Boolean {
        return try {
            // Only the user held in UserSession is checked. With no logged-in user, or one below
            // SURINTENDANT level, nothing is written and false is returned.
            val currentUser = com.normera.app.data.UserSession.currentUser
            if (currentUser != null && canManagePermissions(currentUser.role)) {
                // The timestamp is device-local time in a fixed format, and the same value is used
                // for both creation and modification dates.
                val now = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                    .format(java.util.Date())
                
                // An empty conditions list is stored as null, which evaluateConditions treats as
                // always satisfied.
                val permission = com.normera.app.data.model.Permission(
                    module = module.name,
                    action = action.name,
                    role = role.name,
                    isGranted = isGranted,
                    scope = scope?.name,
                    conditions = if (conditions.isNotEmpty()) conditionsToJson(conditions) else null,
                    dateCreation = now,
                    dateModification = now,
                    creePar = "${currentUser.prenom} ${currentUser.nom}",
                    description = description
                )
                
                // The outcome when a row for the same role, module and action already exists
                // depends on the DAO's insert strategy; an exception is reported only as false.
                permissionDao.insertPermission(permission)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la création de la permission", e)
            false
        }
    }
    
    /**
     * Convertit les conditions en JSON
     */
    private fun conditionsToJson(conditions: List<PermissionCondition>): String {
        // Writes the same four keys that parseConditions reads, so a list built here parses back
        // into equal field, operator, value and description values.
        val jsonArray = JSONArray()
        conditions.forEach { condition ->
            val jsonObj = JSONObject()
            jsonObj.put("field", condition.field)
            jsonObj.put("operator", condition.operator)
            jsonObj.put("value", condition.value)
            jsonObj.put("description", condition.description)
            jsonArray.put(jsonObj)
        }
        return jsonArray.toString()
    }
    
    /**
     * Vérifie si l'utilisateur peut gérer les permissions
     */
    private fun canManagePermissions(role: UserRole): Boolean {
        // Both createPermission and deletePermission are gated by this level check.
        return role.level >= UserRole.SURINTENDANT.level
    }
    
    /**
     * Vérifie si l'utilisateur peut créer des membres
     */
    private fun canCreateMembres(role: UserRole): Boolean {
        // This is an explicit list, so a role added later is not allowed to create members until
        // it is named here, whatever its level.
        return when (role) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT -> true
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> true
            else -> false
        }
    }
    
    /**
     * Récupère toutes les permissions d'un rôle
     */
    suspend fun getPermissionsForRole(role: UserRole): List<Permission> {
        return try {
            // first() takes only the current emission of the DAO's Flow, so the list is a one-time
            // snapshot and does not update afterwards.
            permissionDao.getPermissionsByRole(role.name).first()
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la récupération des permissions", e)
            // Errors and an empty table both give an empty list, so callers cannot tell them
            // apart.
            emptyList()
        }
    }
    
    /**
     * Supprime une permission
     */
    suspend fun deletePermission(permission: Permission): Boolean {
        return try {
            val currentUser = com.normera.app.data.UserSession.currentUser
            // This uses the same gate as createPermission. The permission passed in is handed
            // straight to the DAO, so it must identify an existing stored row.
            if (currentUser != null && canManagePermissions(currentUser.role)) {
                permissionDao.deletePermission(permission)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la suppression de la permission", e)
            false
        }
    }
    
    /**
     * Initialise les permissions par défaut dans la base de données
     */
    suspend fun initializeDefaultPermissions() {
        try {
            Log.d(TAG, "Initialisation des permissions par défaut")
            
            // One row is built for every combination, so the count is roles × modules × actions.
            // This includes actions a module's table never grants, which are stored as denials.
            val roles = UserRole.values()
            val modules = SystemModule.values()
            val actions = SystemAction.values()
            
            val permissions = mutableListOf<Permission>()
            // All rows share one timestamp taken before the loop.
            val timestamp = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                .format(java.util.Date())
            
            roles.forEach { role ->
                modules.forEach { module ->
                    actions.forEach { action ->
                        val defaultResult = checkDefaultPermissions(role, module, action)
                        
                        // Stored rows always carry the role's default scope and no conditions.
                        // Once inserted, they match the unscoped lookup in hasPermission, so
                        // stored rows rather than the in-code tables then decide those checks.
                        val permission = Permission(
                            module = module.name,
                            action = action.name,
                            role = role.name,
                            isGranted = defaultResult.isGranted,
                            scope = defaultResult.scope?.name,
                            dateCreation = timestamp,
                            dateModification = timestamp,
                            creePar = "Système",
                            description = "Permission par défaut - ${defaultResult.reason}"
                        )
                        
                        permissions.add(permission)
                    }
                }
            }
            
            // Insérer toutes les permissions en lot
            permissionDao.insertPermissions(permissions)
            
            // Failures are only logged; the caller is not told whether the rows were written.
            Log.d(TAG, "Permissions par défaut initialisées: ${permissions.size} permissions créées")
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de l'initialisation des permissions", e)
        }
    }
}
