/*
 * Holds one Depense record as an immutable data class.
 */
package com.normera.app.data.model

/**
 * Unlike ContributionEntity, montant here is a Double, and several fields, such as description and
 * district, have no default and must be supplied.
 */
data class Depense(
    val id: Long = 0,
    val budgetId: Long? = null,
    val description: String,
    val montant: Double,
    val typeDepense: TypeDepense,
    val dateDepense: String,
    val beneficiaire: String,
    val methodePayement: MethodePayement,
    val numeroFacture: String? = null,
    val district: String,
    val circuit: String? = null,
    val eglise: String? = null,
    val approuvePar: String? = null,
    val dateApprobation: Long? = null,
    val dateCreation: String,
    val creePar: String
)
