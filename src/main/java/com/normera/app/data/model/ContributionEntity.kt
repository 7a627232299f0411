/*
 * Holds one contribution record as an immutable data class with generated equality and copy.
 */
package com.normera.app.data.model

/**
 * Every property has a default, so ContributionEntity() can be built with no arguments.
 */
data class ContributionEntity(
    val id: Long = 0,
    val typeContribution: String = "",
    val montant: Long = 0,
    val contributeur: String? = null,
    val methodePayement: String = "",
    val dateContribution: String = "",
    val district: String = "",
    val circuit: String? = null,
    val eglise: String? = null,
    val description: String? = null,
    val numeroRecu: String? = null,
    val dateCreation: String = "",
    val creePar: String = ""
)
