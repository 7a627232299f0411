package com.normera.app.data.utils

import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral

/**
 * Utilitaires pour gérer l'affichage et le formatage des titres pastoraux
 */
object TitreUtils {

    /**
     * Retourne le nom d'affichage complet d'un titre pastoral
     */
    fun getTitreDisplayName(titre: TitrePastoral): String {
        // This when has no else, so adding a TitrePastoral value fails to compile until it gets a
        // label here. REV and REV_PASTEUR both display as "Rev Pasteur".
        return when (titre) {
            TitrePastoral.TRES_REV_PASTEUR -> "Très Rev Pasteur"
            TitrePastoral.REV, TitrePastoral.REV_PASTEUR -> "Rev Pasteur"
            TitrePastoral.DR_REV -> "Rev Dr"
            TitrePastoral.TRES_REV_DR -> "Très Rev Dr"
            TitrePastoral.TRES_REV_PASTEUR_DR -> "Très Rev Pasteur Docteur"
        }
    }

    /**
     * Retourne le nom d'affichage complet d'un poste pastoral
     */
    fun getPastoralPosteDisplayName(poste: PastoralPoste): String {
        // This when has no else, so every PastoralPoste value must be listed here.
        return when (poste) {
            PastoralPoste.SURINTENDANT -> "Surintendant"
            PastoralPoste.SECRETAIRE_SURINTENDANT -> "Secrétaire du District"
            PastoralPoste.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
            PastoralPoste.PASTEUR_EGLISE -> "Pasteur d'Église"
        }
    }

    /**
     * Retourne le nom d'affichage du poste pastoral (alias)
     */
    fun getPosteDisplayName(poste: PastoralPoste): String {
        return getPastoralPosteDisplayName(poste)
    }

    /**
     * Retourne le nom d'affichage complet d'un poste laïc (forme canonique)
     */
    fun getLaicPosteDisplayName(poste: LaicPoste): String {
        // The match is on poste.canonical, not on poste itself. Only the values listed below
        // get a label, and any other value falls through to the else text.
        return when (poste.canonical) {
            LaicPoste.PRESIDENT_LAICS -> "Président(e) des Laïcs"
            LaicPoste.VICE_PRESIDENT_LAICS -> "Vice-Président(e) des Laïcs"
            LaicPoste.PRESIDENT_LAICS_LOCAUX -> "Président des Laïcs Locaux"
            LaicPoste.PRESIDENT_FINANCES_ADMIN -> "Président du Comité Finances & Administration"
            LaicPoste.SECRETAIRE -> "Secrétaire"
            LaicPoste.SECRETAIRE_CIRCUIT -> "Secrétaire de Circuit"
            LaicPoste.CHEF_INTENDANT -> "Chef Intendant"
            LaicPoste.TRESORIER -> "Trésorier"
            LaicPoste.TRESORIER_CIRCUIT -> "Trésorier de Circuit"
            LaicPoste.TRESORIER_EGLISE -> "Trésorier d'Église"
            LaicPoste.ASSISTANTE_DIRECTION -> "Assistante de Direction"
            LaicPoste.PL_CIRCUIT -> "PL de Circuit"
            LaicPoste.VICE_PL_CIRCUIT -> "Vice PL de Circuit"
            LaicPoste.PL_EGLISE_LOCALE -> "PL Église Locale"
            LaicPoste.VICE_PL_EGLISE_LOCALE -> "Vice PL Église Locale"
            LaicPoste.PRESIDENTE_FEMMES -> "Présidente des Femmes"
            LaicPoste.PRESIDENTE_FEMMES_JEUNES -> "Présidente des Femmes Jeunes"
            LaicPoste.PRESIDENT_HOMMES -> "Président des Hommes"
            LaicPoste.PRESIDENT_JEUNES -> "Président des Jeunes"
            LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL -> "Président du Directoire Musical"
            LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES -> "Présidente Réseau Jeunes Femmes"
            LaicPoste.PRESIDENT_MONITEURS -> "Président des Moniteurs"
            LaicPoste.PRESIDENT_CONDUCTEURS -> "Président des Conducteurs"
            LaicPoste.PRESIDENT_PREDICATEURS -> "Président des Prédicateurs"
            LaicPoste.PRESIDENT_OMP -> "Président de l'OMP"
            LaicPoste.PRESIDENT_SMM -> "Président de la SMM"
            LaicPoste.COCOM -> "COCOM"
            LaicPoste.OMETA -> "OMETA"
            LaicPoste.OML -> "OML"
            LaicPoste.COMEFA -> "COMEFA"
            LaicPoste.CMD -> "CMD"
            LaicPoste.CES -> "CES"
            LaicPoste.RESPONSABLE_POULE_EXPERTISE -> "Responsable Poule Expertise"
            LaicPoste.RESPONSABLE_DIGITALISATION_STATISTIQUES -> "Responsable Digitalisation et Statistiques"
            LaicPoste.MISSIONNAIRE -> "Missionnaire"
            LaicPoste.CATECHISTE -> "Catéchiste"
            LaicPoste.PCO -> "PCO"
            LaicPoste.COURSIER -> "Coursier"
            LaicPoste.CONSEILLER_DISTRICT -> "Conseiller de District"
            LaicPoste.CONSEILLER_CIRCUIT -> "Conseiller de Circuit"
            LaicPoste.CONSEILLER_EGLISE -> "Conseiller d'Église"
            else -> "Fonction non affectée"
        }
    }

    /**
     * Formate un nom complet avec titre
     * Format: TITRE NOM Prénom
     */
    fun formatNomAvecTitre(titre: TitrePastoral?, nom: String, prenom: String): String {
        // A null title drops the prefix entirely, so the result never starts with a space.
        return if (titre != null) {
            "${getTitreDisplayName(titre)} $nom $prenom"
        } else {
            "$nom $prenom"
        }
    }

    /**
     * Formate un nom court avec titre
     * Format: TITRE NOM P.
     */
    fun formatNomAvecTitreCourt(titre: TitrePastoral?, nom: String, prenom: String): String {
        // Only the first character of prenom is kept, and the period is always added. An empty
        // prenom gives "nom ." with a space before the period.
        return if (titre != null) {
            "${getTitreDisplayName(titre)} $nom ${prenom.firstOrNull() ?: ""}."
        } else {
            "$nom ${prenom.firstOrNull() ?: ""}."
        }
    }

    /**
     * Formate un nom complet avec titre et poste
     * Format: TITRE NOM Prénom - Poste
     */
    fun formatNomComplet(titre: TitrePastoral?, poste: PastoralPoste, nom: String, prenom: String): String {
        // The trailing space lives inside titreStr, so a null title adds nothing and leaves no
        // leading space.
        val titreStr = if (titre != null) "${getTitreDisplayName(titre)} " else ""
        val posteStr = getPosteDisplayName(poste)
        return "$titreStr$nom $prenom - $posteStr"
    }
}
