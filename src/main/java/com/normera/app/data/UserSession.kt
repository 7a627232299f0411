package com.normera.app.data

import com.normera.app.data.model.User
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

/**
 * Gestionnaire de session utilisateur
 * Gère l'utilisateur connecté et ses permissions
 */

object UserSession {
    var currentUser: CurrentUser? = null

    private val demoUsers: List<CurrentUser> = emptyList()

    /**
     * Définit l'utilisateur courant à partir d'un modèle User
     */
    fun setCurrentUser(user: User?) {
        currentUser = user?.let { u ->
            CurrentUser(
                id = u.id,
                nom = u.nom,
                prenom = u.prenom,
                contact = u.contact,
                email = u.email,
                role = u.role,
                scope = when (u.role) {
                    com.normera.app.data.model.UserRole.SUPER_ADMIN -> "District Abidjan"
                    com.normera.app.data.model.UserRole.ADMIN -> "District Abidjan"
                    com.normera.app.data.model.UserRole.SURINTENDANT -> "District Abidjan"
                    com.normera.app.data.model.UserRole.PASTEUR_CIRCUIT -> "Circuit ${u.circuit ?: ""}"
                    com.normera.app.data.model.UserRole.PASTEUR_LOCAL -> "Église ${u.eglise ?: ""}"
                    com.normera.app.data.model.UserRole.MISSIONNAIRE -> "Mission ${u.eglise ?: ""}"
                    com.normera.app.data.model.UserRole.GESTIONNAIRE_CIRCUIT -> "Circuit ${u.circuit ?: ""}"
                    com.normera.app.data.model.UserRole.GESTIONNAIRE_LOCAL -> "Église ${u.eglise ?: ""}"
                    com.normera.app.data.model.UserRole.CATECHISTE -> "Église ${u.eglise ?: ""}"
                    com.normera.app.data.model.UserRole.MEMBRE -> "Membre"
                    com.normera.app.data.model.UserRole.VISITEUR -> "Visiteur"
                },
                circuit = u.circuit,
                eglise = u.eglise,
                district = u.district
            )
        }
    }

    /**
     * Obtient le rôle de l'utilisateur courant
     */
    fun getCurrentUserRole(): UserRole {
        return currentUser?.role ?: UserRole.VISITEUR
    }

    /**
     * Obtient le scope (portée) de l'utilisateur courant
     */
    fun getCurrentUserScope(): String {
        return currentUser?.scope ?: "Église locale"
    }

    private fun getCircuitIdForUser(user: CurrentUser): String {
        return user.circuit ?: ""
    }

    private fun getEgliseIdForUser(user: CurrentUser): String {
        return user.eglise ?: ""
    }
    
    /**
     * Calcule le nombre de membres accessibles selon le rôle
     */
    fun getMembresCount(): Int {
        val user = currentUser ?: return 0
        val role = getCurrentUserRole()
        
        return 0
    }

    /**
     * Calcule le nombre de circuits accessibles selon le rôle
     */
    fun getCircuitsCount(): Int {
        return when (getCurrentUserRole()) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT -> Int.MAX_VALUE // Tous
            UserRole.PASTEUR_CIRCUIT, UserRole.GESTIONNAIRE_CIRCUIT -> 1 // Son circuit
            else -> 0
        }
    }

    /**
     * Détermine la portée d'accès aux données selon le rôle
     */
    fun getDataScope(): String {
        return when (getCurrentUserRole()) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT -> "district"
            UserRole.PASTEUR_CIRCUIT, UserRole.GESTIONNAIRE_CIRCUIT -> "circuit"
            else -> "eglise"
        }
    }

    /**
     * Vérifie si l'utilisateur peut voir les données à un niveau donné
     */
    fun canViewLevel(level: String): Boolean {
        val userRole = getCurrentUserRole()
        return when (level.lowercase()) {
            "eglise" -> true // Tout le monde peut voir au niveau église
            "circuit" -> userRole.level >= UserRole.PASTEUR_CIRCUIT.level || 
                        userRole == UserRole.GESTIONNAIRE_CIRCUIT ||
                        userRole == UserRole.ADMIN || userRole == UserRole.SUPER_ADMIN
            "district" -> userRole.level >= UserRole.SURINTENDANT.level || 
                         userRole == UserRole.ADMIN || userRole == UserRole.SUPER_ADMIN
            else -> false
        }
    }

    /**
     * Vérifie les permissions d'accès aux rapports selon le type et le rôle
     */
    fun canAccessReport(reportType: String): Boolean {
        val userRole = getCurrentUserRole()
        val user = currentUser
        val type = reportType.lowercase()
        
        return when (type) {
            "consolide", "district" -> {
                // Rapport consolidé district : SuperAdmin, Surintendant, Admin uniquement
                userRole == UserRole.SUPER_ADMIN || userRole == UserRole.SURINTENDANT || userRole == UserRole.ADMIN
            }
            "circuits" -> {
                // Rapport circuit : Pasteur de circuit, Gestionnaire de circuit, ou supérieur
                when (userRole) {
                    UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT -> true
                    UserRole.PASTEUR_CIRCUIT, UserRole.GESTIONNAIRE_CIRCUIT -> 
                        // L'utilisateur doit avoir un circuit assigné
                        user?.circuit != null
                    else -> false
                }
            }
            "eglises", "annonces_activites", "activites" -> {
                // Rapport église : Pasteur local et supérieur
                when (userRole) {
                    UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT -> true
                    UserRole.PASTEUR_CIRCUIT, UserRole.GESTIONNAIRE_CIRCUIT -> 
                        // L'utilisateur doit avoir un circuit assigné
                        user?.circuit != null
                    UserRole.PASTEUR_LOCAL, UserRole.GESTIONNAIRE_LOCAL -> 
                        // L'utilisateur doit avoir une église assignée
                        user?.eglise != null
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Obtient la portée de données pour la génération de rapports
     */
    fun getReportScope(): Map<String, String?> {
        val user = currentUser
        val userRole = getCurrentUserRole()
        
        return when (userRole) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT -> {
                mapOf(
                    "level" to "district",
                    "district" to null,
                    "circuit" to null,
                    "eglise" to null
                )
            }
            UserRole.PASTEUR_CIRCUIT, UserRole.GESTIONNAIRE_CIRCUIT -> {
                mapOf(
                    "level" to "circuit",
                    "district" to user?.district,
                    "circuit" to user?.circuit,
                    "eglise" to null
                )
            }
            UserRole.PASTEUR_LOCAL, UserRole.GESTIONNAIRE_LOCAL -> {
                mapOf(
                    "level" to "eglise",
                    "district" to user?.district,
                    "circuit" to user?.circuit,
                    "eglise" to user?.eglise
                )
            }
            else -> mapOf(
                "level" to "district",
                "district" to null,
                "circuit" to null,
                "eglise" to null
            )
        }
    }

    /**
     * Vérifie les permissions selon le rôle
     */
    fun canAccess(module: String, permission: String): Boolean {
        val role = getCurrentUserRole()
        return when (module.lowercase()) {
            "statistiques" -> when (permission.lowercase()) {
                "read" -> true // Tout le monde peut voir
                "write" -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
                "admin" -> role.level >= UserRole.SURINTENDANT.level
                else -> false
            }
            "membres" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "write" -> role.level >= UserRole.PASTEUR_LOCAL.level
                "delete" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "admin" -> role.level >= UserRole.ADMIN.level
                else -> false
            }
            "finance" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "write" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "delete" -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
                else -> false
            }
            "rapports" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "write" -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
                "admin" -> role.level >= UserRole.SURINTENDANT.level
                else -> false
            }
            "annuaire" -> when (permission.lowercase()) {
                "read" -> true // Tout le monde peut voir
                "write" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "delete" -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
                else -> false
            }
            "registres" -> when (permission.lowercase()) {
                "read" -> true // Tout le monde peut voir les registres autorisés
                "write" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "delete" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "admin" -> role.level >= UserRole.SURINTENDANT.level
                else -> false
            }
            "organigramme" -> when (permission.lowercase()) {
                "read" -> true
                "write" -> role.level >= UserRole.SURINTENDANT.level
                "delete" -> role.level >= UserRole.SURINTENDANT.level
                else -> false
            }
            "utilisateurs" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.SURINTENDANT.level
                "write" -> role.level >= UserRole.SURINTENDANT.level
                "delete" -> role.level >= UserRole.ADMIN.level
                else -> false
            }
            "eglise_management" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.PASTEUR_LOCAL.level
                "write" -> role.level >= UserRole.PASTEUR_LOCAL.level
                "delete" -> role.level >= UserRole.PASTEUR_LOCAL.level
                else -> false
            }
            "circuit_management" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "write" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "delete" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                else -> false
            }
            "districts" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.SURINTENDANT.level
                "write" -> role.level >= UserRole.SURINTENDANT.level
                "delete" -> role.level >= UserRole.SURINTENDANT.level
                else -> false
            }
            "eglises" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "write" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "delete" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                else -> false
            }
            "circuits" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "write" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                "delete" -> role.level >= UserRole.PASTEUR_CIRCUIT.level
                else -> false
            }
            "finance_circuit" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
                "write" -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
                "delete" -> role.level >= UserRole.GESTIONNAIRE_CIRCUIT.level
                else -> false
            }
            "finance_local" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "write" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                "delete" -> role.level >= UserRole.GESTIONNAIRE_LOCAL.level
                else -> false
            }
            "configuration" -> when (permission.lowercase()) {
                "read" -> role.level >= UserRole.ADMIN.level
                "write" -> role.level >= UserRole.SUPER_ADMIN.level
                "delete" -> role.level >= UserRole.SUPER_ADMIN.level
                else -> false
            }
            else -> false
        }
    }

    /**
     * Déconnecte l'utilisateur
     */
    fun logout() {
        currentUser = null
    }

    /**
     * Vérifie si l'utilisateur est connecté
     */
    fun isAuthenticated(): Boolean {
        return currentUser != null
    }

    /**
     * Vérifie si l'utilisateur a un rôle autorisé pour l'application
     */
    fun hasAuthorizedRole(): Boolean {
        val role = getCurrentUserRole()
        return when (role) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT,
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL,
            UserRole.GESTIONNAIRE_CIRCUIT, UserRole.GESTIONNAIRE_LOCAL -> true
            else -> false
        }
    }

    /**
     * Obtient le nom d'affichage du rôle pour l'interface utilisateur
     */
    fun getRoleDisplayName(): String {
        return when (getCurrentUserRole()) {
            UserRole.SUPER_ADMIN -> "SuperAdmin"
            UserRole.ADMIN -> "Administrateur"
            UserRole.SURINTENDANT -> "Surintendant"
            UserRole.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
            UserRole.PASTEUR_LOCAL -> "Pasteur Local"
            UserRole.MISSIONNAIRE -> "Missionnaire"
            UserRole.GESTIONNAIRE_CIRCUIT -> "Gestionnaire Circuit"
            UserRole.GESTIONNAIRE_LOCAL -> "Gestionnaire Local"
            UserRole.CATECHISTE -> "Catéchiste"
            UserRole.MEMBRE -> "Membre"
            UserRole.VISITEUR -> "Visiteur"
        }
    }

    /**
     * Vérifie si l'utilisateur peut créer une annonce
     */
    fun canCreateAnnonce(): Boolean {
        return true
    }

    /**
     * Vérifie si l'utilisateur peut modifier une annonce
     */
    fun canEditAnnonce(): Boolean {
        // Même logique que canCreateAnnonce
        return true
    }

    /**
     * Vérifie si l'utilisateur peut supprimer une annonce
     */
    fun canDeleteAnnonce(): Boolean {
        return true
    }

    /**
     * Vérifie si l'utilisateur peut créer une activité
     */
    fun canCreateActivite(): Boolean {
        return true
    }

    /**
     * Vérifie si l'utilisateur peut modifier une activité
     */
    fun canEditActivite(): Boolean {
        return true
    }

    /**
     * Vérifie si l'utilisateur peut supprimer une activité
     */
    fun canDeleteActivite(): Boolean {
        return true
    }

    /**
     * Vérifie si l'utilisateur peut voir les annonces
     */
    fun canViewAnnonces(): Boolean {
        // Tous les rôles autorisés peuvent voir les annonces
        return true
    }

    /**
     * Vérifie si l'utilisateur peut voir les activités
     */
    fun canViewActivites(): Boolean {
        // Tous les rôles autorisés peuvent voir les activités
        return true
    }

    /**
     * Vérifie si l'utilisateur peut gérer les annonces (créer, modifier, supprimer)
     */
    fun canManageAnnonces(): Boolean {
        return canCreateAnnonce() && canEditAnnonce() && canDeleteAnnonce()
    }

    /**
     * Vérifie si l'utilisateur peut gérer les activités (créer, modifier, supprimer)
     */
    fun canManageActivites(): Boolean {
        return canCreateActivite() && canEditActivite() && canDeleteActivite()
    }

    /**
     * Vérifie si l'utilisateur peut approuver les annonces
     */
    fun canApproveAnnonces(): Boolean {
        val role = getCurrentUserRole()
        return when (role) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT,
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL,
            UserRole.GESTIONNAIRE_CIRCUIT -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut approuver les activités
     */
    fun canApproveActivites(): Boolean {
        val role = getCurrentUserRole()
        return when (role) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT,
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL,
            UserRole.GESTIONNAIRE_CIRCUIT -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut publier directement les annonces
     */
    fun canPublishAnnonces(): Boolean {
        val role = getCurrentUserRole()
        return when (role) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT,
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL,
            UserRole.GESTIONNAIRE_CIRCUIT -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut publier directement les activités
     */
    fun canPublishActivites(): Boolean {
        val role = getCurrentUserRole()
        return when (role) {
            UserRole.SUPER_ADMIN, UserRole.ADMIN, UserRole.SURINTENDANT,
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL,
            UserRole.GESTIONNAIRE_CIRCUIT -> true
            else -> false
        }
    }

    /**
     * Vérifie si l'utilisateur peut gérer les registres (créer, modifier, supprimer)
     */
    fun canManageRegistres(): Boolean {
        return canCreateRegistre() && canEditRegistre() && canDeleteRegistre()
    }

    /**
     * Vérifie si l'utilisateur peut créer un registre
     */
    fun canCreateRegistre(): Boolean {
        // Tous les utilisateurs autorisés peuvent créer des registres
        return true
    }

    /**
     * Vérifie si l'utilisateur peut modifier un registre
     */
    fun canEditRegistre(): Boolean {
        // Tous les utilisateurs autorisés peuvent modifier des registres
        return true
    }

    /**
     * Vérifie si l'utilisateur peut supprimer un registre
     */
    fun canDeleteRegistre(): Boolean {
        return canAccess("registres", "delete")
    }

    /**
     * Vérifie si l'utilisateur peut voir les registres
     */
    fun canViewRegistres(): Boolean {
        // Tous les utilisateurs autorisés peuvent voir les registres
        return true
    }

    /**
     * Vérifie si l'utilisateur peut modifier une annonce dont il est l'auteur
     */
    fun canEditAnnonce(auteurNom: String): Boolean {
        val user = currentUser ?: return false
        return auteurNom == "${user.prenom} ${user.nom}" || 
               auteurNom == user.email
    }

    /**
     * Vérifie si l'utilisateur peut modifier une activité dont il est l'auteur
     */
    fun canEditActivite(auteurNom: String): Boolean {
        val user = currentUser ?: return false
        return auteurNom == "${user.prenom} ${user.nom}" || 
               auteurNom == user.email
    }

    /**
     * Vérifie si l'utilisateur peut supprimer une annonce dont il est l'auteur
     */
    fun canDeleteAnnonce(auteurNom: String): Boolean {
        val user = currentUser ?: return false
        return auteurNom == "${user.prenom} ${user.nom}" || 
               auteurNom == user.email
    }

    /**
     * Vérifie si l'utilisateur peut supprimer une activité dont il est l'auteur
     */
    fun canDeleteActivite(auteurNom: String): Boolean {
        val user = currentUser ?: return false
        return auteurNom == "${user.prenom} ${user.nom}" || 
               auteurNom == user.email
    }
}
