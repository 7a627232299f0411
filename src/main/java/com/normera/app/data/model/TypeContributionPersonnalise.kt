/*
 * Describes a user-defined contribution kind tied to a district, optionally narrowed to a circuit
 * or church, and records who created it and in which role.
 */
package com.normera.app.data.model

/**
 * New instances default to optional, active, one-off and district-level with no suggested amount;
 * montantSuggere is a Long, so it holds whole amounts only.
 */
data class TypeContributionPersonnalise(
    val id: Long = 0,
    val nom: String,
    val description: String? = null,
    val estObligatoire: Boolean = false,
    val montantSuggere: Long? = null, // Montant suggéré optionnel
    val frequence: FrequenceContribution = FrequenceContribution.PONCTUELLE,
    val niveauApplication: NiveauApplication = NiveauApplication.DISTRICT,
    val district: String,
    val circuit: String? = null, // Optionnel
    val eglise: String? = null, // Optionnel
    val estActif: Boolean = true,
    val dateCreation: String,
    val dateModification: String,
    val creePar: String,
    val roleCreateur: String // Rôle du créateur
)
