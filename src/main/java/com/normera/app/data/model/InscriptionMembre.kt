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
