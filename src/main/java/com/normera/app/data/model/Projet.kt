/*
 * Holds one project record: title, schedule, status, priority, budget and amount spent, progress,
 * and the district creating it, with optional church and circuit.
 */
package com.normera.app.data.model

/**
 * Only titles, people, district and dates are required; id, budgets and progress start at zero,
 * status PLANIFIE, priority NORMALE. Dates are plain strings with no format checked.
 */
data class Projet(
    val id: Long = 0,
    val titre: String,
    val description: String,
    val dateDebut: String,
    val dateFin: String,
    val statut: StatutProjet = StatutProjet.PLANIFIE,
    val budget: Double = 0.0,
    val budgetUtilise: Double = 0.0,
    val responsable: String,
    val eglise: String? = null,
    val circuit: String? = null,
    val district: String, // district qui crée le projet
    val priorite: PrioriteProjet = PrioriteProjet.NORMALE,
    val progression: Int = 0,
    val dateCreation: String,
    val dateModification: String,
    val creePar: String // nom de l'utilisateur
)
