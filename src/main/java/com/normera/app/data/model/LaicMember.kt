package com.normera.app.data.model

/**
 * Représente un membre de la corporation laïque
 * @param id identifiant du membre
 * @param nom nom du membre
 * @param prenom prénom du membre
 * @param contact contact du membre
 * @param email adresse email optionnelle
 * @param genre genre du membre
 * @param poste fonction dans la structure organisationnelle laïque
 * @param eglise nom de l'église locale à laquelle le membre appartient
 * @param circuit nom du circuit auquel le membre appartient
 * @param district nom du district auquel le membre appartient
 * @param photoUrl chemin de la photo
 * @param dateNaissance date de naissance
 * @param lieuNaissance lieu de naissance
 * @param adresse adresse complète
 * @param statut statut du membre (1 par défaut)
 * @param notes notes additionnelles sur le membre
 * @param membreDistrictBureau est membre du bureau du district
 * @param membreCircuitBureau est membre du bureau du circuit
 * @param membreEgliseBureau est membre du bureau de l'église
 */
data class LaicMember(
    val id : Int = 0,
    val nom : String = "",
    val prenom : String = "",
    val contact : String = "",
    val email : String? = null,
    val genre : Genre = Genre.HOMME,
    val poste : LaicPoste = LaicPoste.PRESIDENT_EGLISE,
    val eglise : String? = null,
    val circuit : String? = null,
    val district : String = "",
    val photoUrl : String? = null,
    val dateNaissance : String? = null,
    val lieuNaissance : String? = null,
    val adresse : String? = null,
    val dateInscription : Long? = null,
    val statut : Int = 1,
    val notes : String? = null,
    val profession : String? = null,  // Profession/occupation du membre
    val position : Int = 0,  // Position dans la liste
    val membreDistrictBureau : Boolean = false,  // Est-il membre du bureau du district ?
    val membreCircuitBureau : Boolean = false,  // Est-il membre du bureau du circuit ?
    val membreEgliseBureau : Boolean = false,  // Est-il membre du bureau de l'église ?
    val dateCreation : Long? = null,  // Date de création du membre
    val dateModification : Long? = null  // Date de dernière modification
)
