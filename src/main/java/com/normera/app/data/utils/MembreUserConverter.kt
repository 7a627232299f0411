/*
 * Maps church members to app User accounts and back. The two member-to-user functions copy
 * identity and location fields, use the email as username, derive a UserRole from the member's
 * post and can fill in a fresh random password and PIN. The two user-to-member functions do the
 * reverse, filling missing strings with "" and a missing genre with HOMME. Posts and roles are
 * translated by four private when-mappings that are not inverses of each other, so most lay posts
 * are not recovered after a round trip, while the four pastoral posts are.
 */
package com.normera.app.data.utils

import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import com.normera.app.utils.CredentialsGenerator
import java.io.IOException
import java.security.SecureRandom

/**
 * Utilitaire pour convertir les membres en utilisateurs et vice versa
 * Permet de créer automatiquement des utilisateurs de l'application
 * à partir des membres laïcs et pastoraux
 */
object MembreUserConverter {
    
    /**
     * Convertit un membre laïc en utilisateur de l'application
     */
    @Throws(IOException::class)
    fun convertLaicMemberToUser(
        member: LaicMember,
        generatePassword: Boolean = true,
        generatePin: Boolean = true
    ): User {
        // The password is drawn before the PIN. With either flag false the matching field is the
        // empty string, not null, and if the PIN generator throws its IOException no User is
        // built.
        val defaultPassword = if (generatePassword) genererMotDePasseParDefaut(member) else ""
        val defaultPin = if (generatePin) genererCodePinParDefaut(member) else ""
        // A null email becomes "" in both email and nomUtilisateur, so every member without an
        // email gets the same blank username. genre is not passed, so it keeps the default that
        // User declares.
        return User(
            id = 0,
            nom = member.nom,
            prenom = member.prenom,
            email = member.email ?: "",
            contact = member.contact,
            nomUtilisateur = member.email ?: "", // Utilisation de l'email comme username par défaut
            photoUrl = member.photoUrl,
            role = convertLaicPosteToUserRole(member.poste),
            district = member.district,
            circuit = member.circuit,
            eglise = member.eglise,
            password = defaultPassword,
            codePin = defaultPin
        )
    }
    
    /**
     * Convertit un membre pastoral en utilisateur de l'application
     */
    @Throws(IOException::class)
    fun convertPastoralMemberToUser(
        member: PastoralMember,
        generatePassword: Boolean = true,
        generatePin: Boolean = true
    ): User {
        val defaultPassword = if (generatePassword) genererMotDePasseParDefaut(member) else ""
        val defaultPin = if (generatePin) genererCodePinParDefaut(member) else ""
        // Same credential rules as the lay conversion, but here email is used as is and only
        // contact falls back to "", the reverse of the lay version's null handling.
        return User(
            id = 0,
            nom = member.nom,
            prenom = member.prenom,
            email = member.email,
            contact = member.contact ?: "",
            nomUtilisateur = member.email, // Utilisation de l'email comme username par défaut
            photoUrl = member.photoUrl,
            role = convertPastoralPosteToUserRole(member.poste),
            district = member.district,
            circuit = member.circuit,
            eglise = member.eglise,
            password = defaultPassword,
            codePin = defaultPin
        )
    }
    
    /**
     * Convertit un utilisateur en membre laïc
     */
    fun convertUserToLaicMember(user: User): LaicMember {
        // The post is computed twice from user.role, once for poste and once for its position, so
        // both always agree. For example, a GESTIONNAIRE_LOCAL user becomes
        // PRESIDENT_COMITE_FINANCES_ADMIN.
        return LaicMember(
            id = 0,
            nom = user.nom,
            prenom = user.prenom,
            contact = user.contact ?: "",
            email = user.email,
            genre = user.genre ?: Genre.HOMME,
            photoUrl = user.photoUrl,
            poste = convertUserRoleToLaicPoste(user.role),
            position = convertUserRoleToLaicPoste(user.role).position,
            district = user.district ?: "",
            circuit = user.circuit ?: "",
            eglise = user.eglise ?: ""
        )
    }
    
    /**
     * Convertit un utilisateur en membre pastoral
     */
    fun convertUserToPastoralMember(user: User): PastoralMember {
        // Computed once so that poste and the three bureau flags read from it stay consistent.
        val poste = convertUserRoleToPastoralPoste(user.role)
        return PastoralMember(
            id = 0,
            nom = user.nom,
            prenom = user.prenom,
            contact = user.contact ?: "",
            email = user.email,
            genre = user.genre ?: Genre.HOMME,
            photoUrl = user.photoUrl,
            poste = poste,
            district = user.district ?: "",
            circuit = user.circuit ?: "",
            eglise = user.eglise ?: "",
            membreDistrictBureau = poste.districtBureau,
            membreCircuitBureau = poste.circuitBureau,
            membreEgliseBureau = poste.egliseBureau
        )
    }
    
    // ============================================
    // Fonctions de conversion de rôles
    // ============================================
    
    /**
     * Convertit un poste laïc en rôle utilisateur
     */
    private fun convertLaicPosteToUserRole(poste: LaicPoste): UserRole {
        // when is an exhaustive expression with no else, so adding a LaicPoste constant fails
        // compilation until it is placed here. Only ADMIN, GESTIONNAIRE_LOCAL and MEMBRE come out.
        // A lay MISSIONNAIRE or CATECHISTE post therefore maps to GESTIONNAIRE_LOCAL, never to the
        // roles of the same name.
        return when (poste) {
            // Postes de direction → ADMIN
            LaicPoste.PRESIDENT_DISTRICT,
            LaicPoste.PRESIDENT_LAICS -> UserRole.ADMIN
            
            // Converting back turns every ADMIN into SECRETAIRE_DISTRICT, so a PRESIDENT_DISTRICT
            // member becomes SECRETAIRE_DISTRICT after a round trip.
            LaicPoste.SECRETAIRE_DISTRICT,
            LaicPoste.SECRETAIRE -> UserRole.ADMIN
            
            // Autres postes de responsabilité → GESTIONNAIRE_LOCAL
            LaicPoste.PRESIDENT_CIRCUIT,
            LaicPoste.PL_CIRCUIT,
            LaicPoste.PRESIDENT_FINANCES_ADMIN,
            LaicPoste.PRESIDENTE_FEMMES_JEUNES,
            LaicPoste.PRESIDENTE_FEMMES,
            LaicPoste.PRESIDENT_PREDICATEURS,
            LaicPoste.PRESIDENT_OMETA,
            LaicPoste.PRESIDENT_MOREV,
            LaicPoste.PRESIDENT_CMD,
            LaicPoste.PRESIDENT_COCOM,
            LaicPoste.PRESIDENT_COMEFA,
            LaicPoste.PRESIDENT_OMP,
            LaicPoste.PRESIDENT_SMM,
            LaicPoste.PRESIDENT_LAICS_LOCAUX,
            LaicPoste.PCO,
            LaicPoste.TRESORIER,
            LaicPoste.VICE_PL_CIRCUIT,
            LaicPoste.PL_EGLISE_LOCALE,
            LaicPoste.VICE_PL_EGLISE_LOCALE,
            LaicPoste.TRESORIER_DISTRICT,
            LaicPoste.SECRETAIRE_EGLISE,
            LaicPoste.MISSIONNAIRE,
            LaicPoste.CATECHISTE,
            LaicPoste.PRESIDENT_HOMMES,
            LaicPoste.PRESIDENT_JEUNES,
            LaicPoste.PRESIDENT_CONDUCTEURS,
            LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL,
            LaicPoste.PRESIDENT_MONITEURS,
            LaicPoste.PRESIDENT_CES,
            LaicPoste.PRESIDENT_ORGANISATION,
            LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES,
            LaicPoste.CHEF_INTENDANT,
            LaicPoste.ASSISTANTE_DIRECTION,
            LaicPoste.COURSIER,
            LaicPoste.VICE_PRESIDENT_LAICS,
            LaicPoste.PRESIDENT_COMITE_FINANCES_ADMIN -> UserRole.GESTIONNAIRE_LOCAL
            
            // Conseillers et responsables → GESTIONNAIRE_LOCAL
            LaicPoste.PRESIDENT_EGLISE,
            LaicPoste.SECRETAIRE_CIRCUIT,
            LaicPoste.TRESORIER_CIRCUIT,
            LaicPoste.TRESORIER_EGLISE,
            LaicPoste.CONSEILLER_DISTRICT,
            LaicPoste.CONSEILLER_CIRCUIT,
            LaicPoste.CONSEILLER_EGLISE,
            LaicPoste.RESPONSABLE_POULE_EXPERTISE,
            LaicPoste.RESPONSABLE_DIGITALISATION_STATISTIQUES,
            LaicPoste.COMEFA,
            LaicPoste.OML,
            LaicPoste.COCOM,
            LaicPoste.CMD,
            LaicPoste.CES,
            LaicPoste.OMETA -> UserRole.GESTIONNAIRE_LOCAL
            
            // Membre non affecté → MEMBRE
            LaicPoste.NON_AFFECTE -> UserRole.MEMBRE
        }
    }
    
    /**
     * Convertit un poste pastoral en rôle utilisateur
     */
    private fun convertPastoralPosteToUserRole(poste: PastoralPoste): UserRole {
        // Each pastoral post gets a distinct role, and convertUserRoleToPastoralPoste sends each
        // of these roles back to the same post, so pastoral posts survive a round trip.
        return when (poste) {
            PastoralPoste.SURINTENDANT -> UserRole.SURINTENDANT
            PastoralPoste.SECRETAIRE_SURINTENDANT -> UserRole.ADMIN
            PastoralPoste.PASTEUR_CIRCUIT -> UserRole.PASTEUR_CIRCUIT
            PastoralPoste.PASTEUR_EGLISE -> UserRole.PASTEUR_LOCAL
        }
    }
    
    /**
     * Convertit un rôle utilisateur en poste laïc
     */
    private fun convertUserRoleToLaicPoste(role: UserRole): LaicPoste {
        // Several roles collapse onto one post. PASTEUR_LOCAL gives
        // PRESIDENT_COMITE_FINANCES_ADMIN, which maps forward to GESTIONNAIRE_LOCAL, so such a
        // user comes back with a different role.
        return when (role) {
            UserRole.SUPER_ADMIN -> LaicPoste.PRESIDENT_DISTRICT
            UserRole.SURINTENDANT -> LaicPoste.PRESIDENT_DISTRICT
            UserRole.PASTEUR_CIRCUIT -> LaicPoste.PRESIDENT_COMITE_FINANCES_ADMIN
            UserRole.PASTEUR_LOCAL -> LaicPoste.PRESIDENT_COMITE_FINANCES_ADMIN
            UserRole.ADMIN -> LaicPoste.SECRETAIRE_DISTRICT
            UserRole.GESTIONNAIRE_CIRCUIT -> LaicPoste.PRESIDENT_COMITE_FINANCES_ADMIN
            UserRole.GESTIONNAIRE_LOCAL -> LaicPoste.PRESIDENT_COMITE_FINANCES_ADMIN
            UserRole.MISSIONNAIRE -> LaicPoste.MISSIONNAIRE
            UserRole.CATECHISTE -> LaicPoste.CATECHISTE
            UserRole.MEMBRE -> LaicPoste.NON_AFFECTE
            UserRole.VISITEUR -> LaicPoste.NON_AFFECTE
        }
    }
    
    /**
     * Convertit un rôle utilisateur en poste pastoral
     */
    private fun convertUserRoleToPastoralPoste(role: UserRole): PastoralPoste {
        // Every role lands on one of the four pastoral posts. GESTIONNAIRE_LOCAL, MISSIONNAIRE,
        // CATECHISTE, MEMBRE and VISITEUR all become PASTEUR_EGLISE, which maps forward to
        // PASTEUR_LOCAL.
        return when (role) {
            UserRole.SUPER_ADMIN -> PastoralPoste.SURINTENDANT
            UserRole.SURINTENDANT -> PastoralPoste.SURINTENDANT
            UserRole.PASTEUR_CIRCUIT -> PastoralPoste.PASTEUR_CIRCUIT
            UserRole.PASTEUR_LOCAL -> PastoralPoste.PASTEUR_EGLISE
            UserRole.ADMIN -> PastoralPoste.SECRETAIRE_SURINTENDANT
            UserRole.GESTIONNAIRE_CIRCUIT -> PastoralPoste.PASTEUR_CIRCUIT
            UserRole.GESTIONNAIRE_LOCAL -> PastoralPoste.PASTEUR_EGLISE
            UserRole.MISSIONNAIRE -> PastoralPoste.PASTEUR_EGLISE
            UserRole.CATECHISTE -> PastoralPoste.PASTEUR_EGLISE
            UserRole.MEMBRE -> PastoralPoste.PASTEUR_EGLISE
            UserRole.VISITEUR -> PastoralPoste.PASTEUR_EGLISE
        }
    }
    
    // ============================================
    // Fonctions de génération de credentials
    // ============================================
    
    /**
     * Génère un mot de passe par défaut pour un membre laïc
     * Format: 10 caractères aléatoires
     */
    private fun genererMotDePasseParDefaut(member: LaicMember): String {
        // Nothing from the member enters the value, so two calls for the same member give
        // unrelated passwords.
        return genererChaineAleatoire(10)
    }
    
    /**
     * Génère un mot de passe par défaut pour un membre pastoral
     */
    private fun genererMotDePasseParDefaut(member: PastoralMember): String {
        return genererChaineAleatoire(10)
    }
    
    private fun genererChaineAleatoire(longueur: Int): String {
        val caracteres = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"
        // A new SecureRandom is created on each call. nextInt(length) picks each index with equal
        // chance. A longueur of 0 or less yields an empty string, because the range 1..longueur is
        // then empty.
        val random = SecureRandom()
        return (1..longueur).map { caracteres[random.nextInt(caracteres.length)] }.joinToString("")
    }
    
    /**
     * Génère un code PIN par défaut pour un membre laïc
     */
    @Throws(IOException::class)
    private fun genererCodePinParDefaut(member: LaicMember): String {
        // Both PIN overloads defer to CredentialsGenerator. Their @Throws, like that of the two
        // public converters, lets Java callers see the IOException as checked.
        return CredentialsGenerator.genererCodePin()
    }
    
    /**
     * Génère un code PIN par défaut pour un membre pastoral
     */
    @Throws(IOException::class)
    private fun genererCodePinParDefaut(member: PastoralMember): String {
        return CredentialsGenerator.genererCodePin()
    }
}
