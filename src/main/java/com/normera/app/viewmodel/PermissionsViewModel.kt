/*
 * Builds and edits a grid of permissions, one row per role and one cell per system module, backed
 * by a role permission DAO. loadRolesPermissions reads each role and module pair from the DAO.
 * When no row is stored it falls back to built-in defaults, then publishes the result sorted by
 * role level. updatePermission records each toggle in pendingChanges and patches the published
 * list at once, so the screen shows edits before they are stored. savePermissions then writes only
 * the pending cells, updating existing rows or inserting new ones, while resetChanges drops the
 * edits and reloads.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.RolePermissionDao
import com.normera.app.data.model.RolePermission
import com.normera.app.data.model.UserRole
import com.normera.app.ui.screens.ModuleAccess
import com.normera.app.ui.screens.RolePermissions
import com.normera.app.ui.screens.getRoleColor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the DAO; the constructor starts no load, so the screen must call
 * loadRolesPermissions before the list holds anything.
 */
@HiltViewModel
class PermissionsViewModel @Inject constructor(
    private val rolePermissionDao: RolePermissionDao
) : ViewModel() {

    private val _rolesPermissions = MutableStateFlow<List<RolePermissions>>(emptyList())
    val rolesPermissions: StateFlow<List<RolePermissions>> = _rolesPermissions.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Carries user-facing text for both load errors and save outcomes; nothing here sets it back
     * to null, so a message stays until another one replaces it.
     */
    private val _saveResult = MutableStateFlow<String?>(null)
    val saveResult: StateFlow<String?> = _saveResult.asStateFlow()

    /**
     * Pending edits keyed by role id, then module id, then permission type; only cells touched
     * since the last save or reset appear here, and savePermissions relies on that to write
     * nothing else.
     */
    private val pendingChanges = mutableMapOf<String, MutableMap<String, MutableMap<String, Boolean>>>()

    // Liste complète des modules système
    private val systemModules = listOf(
        "annuaire" to "Gestion des contacts et membres",
        "organigramme" to "Structure organisationnelle",
        "statistiques" to "Données et analyses",
        "registres" to "Baptêmes, mariages, décès",
        "budget" to "Gestion financière",
        "membres" to "Corps pastoral et laïc",
        "rapports" to "Rapports et statistiques",
        "utilisateurs" to "Gestion des comptes",
        "configuration" to "Configuration système",
        "districts" to "Gestion des districts",
        "circuits" to "Gestion des circuits",
        "eglises" to "Gestion des églises",
        "logs" to "Journaux d'activité",
        "transfert" to "Transfert de membres",
        "annonces" to "Gestion des annonces",
        "activites" to "Gestion des activités"
    )

    fun loadRolesPermissions() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // MEMBRE gets no row in the grid. getRoleDisplayName covers eleven roles with no
                // else branch, so ten remain, and with sixteen modules this loop makes 160
                // sequential DAO lookups per load.
                val roles = UserRole.values().filter { it != UserRole.MEMBRE }
                val rolesPermissionsList = mutableListOf<RolePermissions>()

                roles.forEach { role ->
                    val modules = mutableListOf<ModuleAccess>()

                    systemModules.forEach { (moduleId, description) ->
                        val dbPermission = rolePermissionDao.getPermission(role.name, moduleId)

                        // A stored row replaces the defaults entirely, isActive included; the
                        // display name only capitalises the first letter, so "eglises" shows as
                        // "Eglises".
                        val moduleAccess = if (dbPermission != null) {
                            ModuleAccess(
                                moduleId = moduleId,
                                moduleName = moduleId.replaceFirstChar { it.uppercase() },
                                description = description,
                                canRead = dbPermission.canRead,
                                canWrite = dbPermission.canWrite,
                                canDelete = dbPermission.canDelete,
                                isActive = dbPermission.isActive
                            )
                        } else {
                            getDefaultPermissions(role, moduleId, description)
                        }

                        modules.add(moduleAccess)
                    }

                    rolesPermissionsList.add(
                        RolePermissions(
                            roleId = role.name,
                            roleName = getRoleDisplayName(role),
                            roleLevel = getRoleLevel(role),
                            color = getRoleColor(role),
                            modules = modules
                        )
                    )
                }

                // Higher level comes first; sortedByDescending is stable, so GESTIONNAIRE_LOCAL
                // and MISSIONNAIRE, both level 2, keep their order from UserRole.values(). The
                // list is replaced only after every lookup succeeded, so a failure leaves the
                // previous list shown.
                _rolesPermissions.value = rolesPermissionsList.sortedByDescending { it.roleLevel }

            } catch (e: Exception) {
                // Load errors reuse the save message flow, and the published list keeps whatever
                // it held before.
                _saveResult.value = "Erreur lors du chargement: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Gives the built-in permissions for a role and module with no stored row; these are shown but
     * written only once that cell is edited and saved. For example, PASTEUR_LOCAL on "circuits"
     * can read but not write or delete, and GESTIONNAIRE_LOCAL on "annuaire" falls to its else
     * branch and is also read-only.
     */
    private fun getDefaultPermissions(role: UserRole, moduleId: String, description: String): ModuleAccess {
        // Destructured in the order read, write, delete, active. Roles without a branch here, such
        // as ADMIN and CATECHISTE, fall into the final else and get all four false.
        val (canRead, canWrite, canDelete, isActive) = when (role) {
            UserRole.SUPER_ADMIN -> Quadruple(true, true, true, true)

            UserRole.SURINTENDANT -> when (moduleId) {
                "configuration", "logs" -> Quadruple(true, false, false, true)
                else -> Quadruple(true, true, true, true)
            }

            UserRole.PASTEUR_CIRCUIT -> when (moduleId) {
                "configuration", "districts", "logs" -> Quadruple(true, false, false, true)
                "utilisateurs" -> Quadruple(true, true, false, true)
                else -> Quadruple(true, true, true, true)
            }

            UserRole.PASTEUR_LOCAL -> when (moduleId) {
                "configuration", "districts", "circuits", "logs" -> Quadruple(true, false, false, true)
                "utilisateurs" -> Quadruple(true, true, false, true)
                else -> Quadruple(true, true, true, true)
            }

            UserRole.GESTIONNAIRE_CIRCUIT -> when (moduleId) {
                "budget" -> Quadruple(true, false, false, true)
                else -> Quadruple(true, true, true, true)
            }

            // For GESTIONNAIRE_LOCAL the three modules in the first branch are also marked
            // inactive, not just unreadable.
            UserRole.GESTIONNAIRE_LOCAL -> when (moduleId) {
                "utilisateurs", "configuration", "logs" -> Quadruple(false, false, false, false)
                "budget", "statistiques", "rapports" -> Quadruple(true, true, true, true)
                else -> Quadruple(true, false, false, true)
            }

            UserRole.MISSIONNAIRE -> when (moduleId) {
                "utilisateurs", "configuration", "districts", "circuits", "logs" -> Quadruple(false, false, false, false)
                "budget", "statistiques", "rapports" -> Quadruple(true, true, true, true)
                else -> Quadruple(true, false, false, true)
            }

            else -> Quadruple(false, false, false, false) // Membre, Visiteur, etc.
        }

        return ModuleAccess(
            moduleId = moduleId,
            moduleName = moduleId.replaceFirstChar { it.uppercase() },
            description = description,
            canRead = canRead,
            canWrite = canWrite,
            canDelete = canDelete,
            isActive = isActive
        )
    }

    /**
     * permissionType is matched against "read", "write", "delete" and "active"; any other string
     * is still stored in pendingChanges but leaves the shown module unchanged. Calls made before a
     * load find no role and only record the change.
     */
    fun updatePermission(roleId: String, moduleId: String, permissionType: String, newValue: Boolean) {
        // Enregistrer le changement en attente
        if (!pendingChanges.containsKey(roleId)) {
            pendingChanges[roleId] = mutableMapOf()
        }
        // The nested maps are created on first use, so repeated toggles of one cell overwrite a
        // single entry: turning write off then on leaves {"write": true}.
        if (!pendingChanges[roleId]!!.containsKey(moduleId)) {
            pendingChanges[roleId]!![moduleId] = mutableMapOf()
        }
        pendingChanges[roleId]!![moduleId]!![permissionType] = newValue

        // Mettre à jour l'interface
        val currentRoles = _rolesPermissions.value.toMutableList()
        val roleIndex = currentRoles.indexOfFirst { it.roleId == roleId }

        if (roleIndex != -1) {
            val role = currentRoles[roleIndex]
            val updatedModules = role.modules.map { module ->
                if (module.moduleId == moduleId) {
                    when (permissionType) {
                        "read" -> module.copy(canRead = newValue)
                        "write" -> module.copy(canWrite = newValue)
                        "delete" -> module.copy(canDelete = newValue)
                        "active" -> module.copy(isActive = newValue)
                        else -> module
                    }
                } else module
            }

            // The list is copied and reassigned rather than changed in place, because StateFlow
            // skips values equal to the current one and would not emit otherwise.
            currentRoles[roleIndex] = role.copy(modules = updatedModules)
            _rolesPermissions.value = currentRoles
        }
    }

    /**
     * Each pending cell costs one lookup and then one update or insert; permission types not
     * edited in a stored row keep their stored values.
     */
    fun savePermissions() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                pendingChanges.forEach { (roleId, modules) ->
                    modules.forEach { (moduleId, permissions) ->

                        // Vérifier si la permission existe déjà
                        val currentPermission = rolePermissionDao.getPermission(roleId, moduleId)

                        // For an existing row, only the pending types replace stored values. For
                        // example, pending {"write": false} on a row with read, write and delete
                        // all true changes write alone.
                        if (currentPermission != null) {
                            // Mettre à jour la permission existante
                            val updatedPermission = currentPermission.copy(
                                canRead = permissions["read"] ?: currentPermission.canRead,
                                canWrite = permissions["write"] ?: currentPermission.canWrite,
                                canDelete = permissions["delete"] ?: currentPermission.canDelete,
                                isActive = permissions["active"] ?: currentPermission.isActive
                            )
                            rolePermissionDao.updatePermission(updatedPermission)

                        } else {
                            // Créer une nouvelle permission
                            val shown = _rolesPermissions.value.firstOrNull { it.roleId == roleId }
                                ?.modules?.firstOrNull { it.moduleId == moduleId }
                            // With no row yet, each field takes the pending value, else the value
                            // currently shown (possibly a default from getDefaultPermissions),
                            // else false; isActive instead falls back to true. Id 0 is passed for
                            // the new row.
                            val newPermission = RolePermission(
                                id = 0,
                                roleId = roleId,
                                moduleId = moduleId,
                                canRead = permissions["read"] ?: shown?.canRead ?: false,
                                canWrite = permissions["write"] ?: shown?.canWrite ?: false,
                                canDelete = permissions["delete"] ?: shown?.canDelete ?: false,
                                isActive = permissions["active"] ?: shown?.isActive ?: true
                            )
                            rolePermissionDao.insertPermission(newPermission)
                        }
                    }
                }

                // Reached only when every write succeeded. If one throws, pendingChanges is kept,
                // so a retry writes all cells again, including ones already stored.
                pendingChanges.clear()
                _saveResult.value = "Permissions sauvegardées avec succès"

            } catch (e: Exception) {
                _saveResult.value = "Erreur lors de la sauvegarde: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Clearing first means the reload shows only stored rows and defaults, discarding toggles made
     * on screen.
     */
    fun resetChanges() {
        pendingChanges.clear()
        loadRolesPermissions() // Recharger depuis la base
    }

    private fun getRoleDisplayName(role: UserRole): String {
        return when (role) {
            UserRole.SUPER_ADMIN -> "SuperAdmin"
            UserRole.SURINTENDANT -> "Surintendant"
            UserRole.ADMIN -> "Administrateur"
            UserRole.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
            UserRole.PASTEUR_LOCAL -> "Pasteur Local"
            UserRole.GESTIONNAIRE_CIRCUIT -> "Gestionnaire Circuit"
            UserRole.GESTIONNAIRE_LOCAL -> "Gestionnaire Local"
            UserRole.MISSIONNAIRE -> "Missionnaire"
            UserRole.CATECHISTE -> "Catéchiste"
            UserRole.MEMBRE -> "Membre"
            UserRole.VISITEUR -> "Visiteur"
        }
    }

    /**
     * Levels only drive the sort order of the grid in this class; ADMIN ranks above SURINTENDANT
     * although it is listed after it.
     */
    private fun getRoleLevel(role: UserRole): Int {
        return when (role) {
            UserRole.SUPER_ADMIN -> 8
            UserRole.SURINTENDANT -> 6
            UserRole.ADMIN -> 7
            UserRole.PASTEUR_CIRCUIT -> 5
            UserRole.PASTEUR_LOCAL -> 3
            UserRole.GESTIONNAIRE_CIRCUIT -> 4
            UserRole.GESTIONNAIRE_LOCAL -> 2
            UserRole.MISSIONNAIRE -> 2
            UserRole.CATECHISTE -> 1
            UserRole.MEMBRE -> 1
            UserRole.VISITEUR -> 0
        }
    }
}
