package com.normera.app.data.model

/**
 * Every property has a default, so InscriptionMembre() is an empty form with role MEMBRE,
 * corporation LAIC and status EN_ATTENTE. District, circuit and church ids stay null until set.
 * Dates are plain strings with no enforced format, and nothing here checks that both passwords
 * match.
 */
data class InscriptionMembre(
    // 📋 INFORMATIONS DE BASE
    val typeInscription: TypeInscription = TypeInscription.AUTO,

    // 📧 VÉRIFICATION
    val emailVerification: String = "",
    val codeVerification: String = "",
    val estVerifie: Boolean = false,

    // 🏛️ HIÉRARCHIE
    val corporation: CorporationType = CorporationType.LAIC,
    val role: UserRole = UserRole.MEMBRE,
    val districtId: Long? = null,
    val circuitId: Long? = null,
    val egliseId: Long? = null,

    // 👤 INFORMATIONS PERSONNELLES
    val nom: String = "",
    val prenom: String = "",
    val dateNaissance: String = "",
    val lieuNaissance: String = "",
    val genre: GenreType = GenreType.HOMME,
    val nationalite: String = "",
    val telephone: String = "",
    val email: String = "",
    val adresse: String = "",
    val ville: String = "",

    // 📄 INFORMATIONS SPÉCIFIQUES SELON LE RÔLE
    val infoSpecifiques: InfoSpecifiques = InfoSpecifiques(),

    // 📎 DOCUMENTS ET FICHIERS
    val photoUri: String = "",
    val documentsUris: List<String> = emptyList(),

    // 🔐 CRÉDENTIELS
    val motDePasse: String = "",
    val confirmationMotDePasse: String = "",
    val codePin: String = "",

    // 🛡️ SÉCURITÉ
    val questionSecurite: String = "",
    val reponseSecurite: String = "",

    // 📅 DATES
    val dateInscription: String = "",
    val statut: StatutInscription = StatutInscription.EN_ATTENTE,
    val commentaireValidation: String = ""
)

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
