package com.normera.app.data.model

/**
 * Extensions pour la gestion des postes pastoraux et laïcs
 */

/**
 * Conversion des postes pastoraux vers le système de rôles
 */
fun PastoralPoste.toUserRole(): UserRole = when (this) {
    // SURINTENDANT = SURINTENDANT dans le pastoral
    PastoralPoste.SURINTENDANT -> UserRole.SURINTENDANT

    // SECRÉTAIRE SURINTENDANT = ADMIN (accès exécutif)
    PastoralPoste.SECRETAIRE_SURINTENDANT -> UserRole.ADMIN

    // PASTEUR DE CIRCUIT = PASTEUR_CIRCUIT
    PastoralPoste.PASTEUR_CIRCUIT -> UserRole.PASTEUR_CIRCUIT

    // PASTEUR D'ÉGLISE = PASTEUR_LOCAL
    PastoralPoste.PASTEUR_EGLISE -> UserRole.PASTEUR_LOCAL
}

/**
 * Branches match on canonical, so an entry whose canonical is another entry gets that entry's
 * role. There is no else branch, so every LaicPoste entry must be listed, and a new entry fails to
 * compile until it is mapped.
 */
fun LaicPoste.toUserRole(): UserRole = when (this.canonical) {
    // ADMINISTRATEUR
    LaicPoste.PRESIDENT_LAICS,
    LaicPoste.PRESIDENT_DISTRICT -> UserRole.ADMIN
    // SECRÉTAIRE - EXÉCUTION (CANONIQUE)
    LaicPoste.SECRETAIRE,
    LaicPoste.SECRETAIRE_DISTRICT,
    LaicPoste.SECRETAIRE_CIRCUIT -> UserRole.ADMIN
    // TRÉSORIER (CANONIQUE)
    LaicPoste.TRESORIER,
    LaicPoste.TRESORIER_DISTRICT,
    LaicPoste.TRESORIER_CIRCUIT -> UserRole.GESTIONNAIRE_LOCAL

    // PRÉSIDENTS DE COMITÉ DE FINANCES
    LaicPoste.PRESIDENT_FINANCES_ADMIN,
    LaicPoste.PRESIDENT_COMITE_FINANCES_ADMIN -> UserRole.GESTIONNAIRE_CIRCUIT

    // CONSEILLER DISTRICT - ACCÈS EXÉCUTIF
    LaicPoste.CONSEILLER_DISTRICT -> UserRole.ADMIN


    /* ---- CIRCUIT ---- */
    LaicPoste.VICE_PRESIDENT_LAICS,
    LaicPoste.PRESIDENT_CIRCUIT,
    LaicPoste.PL_CIRCUIT,
    LaicPoste.VICE_PL_CIRCUIT -> UserRole.GESTIONNAIRE_CIRCUIT

    // SPÉCIALISATION CIRCUIT
    LaicPoste.RESPONSABLE_POULE_EXPERTISE,
    LaicPoste.RESPONSABLE_DIGITALISATION_STATISTIQUES,
    LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES,
    LaicPoste.CONSEILLER_CIRCUIT -> UserRole.GESTIONNAIRE_CIRCUIT


    /* ---- ÉGLISE LOCALE ---- */
    LaicPoste.PL_EGLISE_LOCALE,
    LaicPoste.PRESIDENT_EGLISE,
    LaicPoste.VICE_PL_EGLISE_LOCALE,
    LaicPoste.ASSISTANTE_DIRECTION,
    LaicPoste.SECRETAIRE_EGLISE,
    LaicPoste.CHEF_INTENDANT,
    LaicPoste.CONSEILLER_EGLISE -> UserRole.GESTIONNAIRE_LOCAL

    // POSTES SPÉCIALISÉS ÉGLISE
    LaicPoste.CATECHISTE -> UserRole.CATECHISTE
    LaicPoste.MISSIONNAIRE -> UserRole.MISSIONNAIRE


    /* ---- PRÉSIDENTS DE DÉPARTEMENT ET ASSIMILÉS ---- */
    LaicPoste.PRESIDENT_OMP,
    LaicPoste.PRESIDENT_SMM,
    LaicPoste.PRESIDENT_MONITEURS,
    LaicPoste.COCOM,
    LaicPoste.PRESIDENT_MOREV,
    LaicPoste.PRESIDENT_PREDICATEURS,
    LaicPoste.PRESIDENT_CONDUCTEURS,
    LaicPoste.OMETA,
    LaicPoste.PRESIDENT_OMETA,
    LaicPoste.OML,
    LaicPoste.PRESIDENT_CMD,
    LaicPoste.COMEFA,
    LaicPoste.PRESIDENT_COMEFA,
    LaicPoste.CES,
    LaicPoste.PRESIDENT_CES,
    LaicPoste.CMD,
    LaicPoste.PRESIDENT_COCOM,
    LaicPoste.PRESIDENT_LAICS_LOCAUX
    , LaicPoste.PRESIDENTE_FEMMES_JEUNES
    , LaicPoste.PRESIDENTE_FEMMES
    , LaicPoste.PRESIDENT_ORGANISATION
    , LaicPoste.PRESIDENT_HOMMES
    , LaicPoste.PRESIDENT_JEUNES
    , LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL -> UserRole.GESTIONNAIRE_LOCAL
    // Postes financiers locaux
    LaicPoste.TRESORIER_EGLISE -> UserRole.GESTIONNAIRE_LOCAL
    // Alias LaicPoste restants
    LaicPoste.PCO -> UserRole.GESTIONNAIRE_LOCAL
    LaicPoste.COURSIER -> UserRole.GESTIONNAIRE_LOCAL


    /* ---- NON AFFECTÉ → MEMBRE ---- */
    LaicPoste.NON_AFFECTE -> UserRole.MEMBRE
}
/**
 * ===== ORDRE DE PRIORITÉ POUR L'AFFICHAGE =====
 */

/**
 * Position recommandée dans l'ordre d'affichage
 */
val LaicPoste.recommendedPosition: Int
    get() = this.position

/**
 * Retourne la liste des postes laïcs dédupliqués et triés par ordre de priorité
 */
fun getAllLaicPostesOrdered(): List<LaicPoste> {
    // distinctBy keeps the first entry in declaration order for each canonical value. The stable
    // sort then orders by hierarchyLevel, then by displayOrder within a level, and exact ties keep
    // declaration order.
    return LaicPoste.entries
        .distinctBy { it.canonical }  // Supprimer doublons
        .sortedWith(compareBy({ it.hierarchyLevel }, { it.displayOrder }))  // Trier par niveau puis displayOrder
}

/**
 * Retourne les postes dédoublonnés d'un niveau hiérarchique spécifique
 */
fun getLaicPostesByLevel(level: Int): List<LaicPoste> {
    // Entries that share a canonical are not merged here, so aliases on this level can all appear,
    // sorted by displayOrder alone.
    return LaicPoste.entries
        .filter { it.hierarchyLevel == level }
        .distinctBy { it.name }  // Garantir l'unicité par nom
        .sortedBy { it.displayOrder }
}

/**
 * Obtenir le label d'un niveau hiérarchique
 */
fun getHierarchyLevelLabel(level: Int): String {
    // Only levels 1 to 10 have labels; any other value, for example 12, yields "Niveau 12".
    return when (level) {
        1 -> "Direction District"
        2 -> "Adjoint Direction"
        3 -> "Responsables Principaux"
        4 -> "Support Direction"
        5 -> "Direction Locale"
        6 -> "Présidents Départements"
        7 -> "Réseau et Spécialisation"
        8 -> "Organisations et Commissions"
        9 -> "Missionnaires et Enseignants"
        10 -> "Support et Logistique"
        else -> "Niveau $level"
    }
}

/**
 * Extension pour obtenir la localisation formatée d'un membre
 */
fun com.normera.app.data.model.PastoralMember.getLocalisationFormatee(): String {
    // Parts go in district, circuit, eglise order, and blank or null ones are skipped. For
    // example, "A", null, "C" gives "A, C".
    val parties = mutableListOf<String>()

    if (district.isNotBlank()) parties.add(district)
    if (!circuit.isNullOrBlank()) parties.add(circuit)
    if (!eglise.isNullOrBlank()) parties.add(eglise)

    // When all three parts are blank, the fixed label "Non assigné" is returned instead of an
    // empty string.
    return if (parties.isNotEmpty()) parties.joinToString(", ") else "Non assigné"
}

/**
 * Extension pour obtenir la localisation formatée d'un membre laïc
 */
fun com.normera.app.data.model.LaicMember.getLocalisationFormatee(): String {
    // This uses the same order and skipping rules as the PastoralMember version, so the two must
    // change together.
    val parties = mutableListOf<String>()

    if (district.isNotBlank()) parties.add(district)
    if (!circuit.isNullOrBlank()) parties.add(circuit)
    if (!eglise.isNullOrBlank()) parties.add(eglise)

    return if (parties.isNotEmpty()) parties.joinToString(", ") else "Non assigné"
}
