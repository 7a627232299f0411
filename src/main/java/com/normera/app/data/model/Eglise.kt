/*
 * Declares the Room entity for the eglises table, describing one church with its circuit,
 * district, pastor, counts and budget.
 */
package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, so an Eglise can be built with no arguments. The circuit is held both
 * by name and by an Int circuitId, while this entity's own id is a Long.
 */
@Entity(tableName = "eglises")
data class Eglise(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val nom: String = "",
    val circuitNom: String = "",
    val districtNom: String = "",
    val adresse: String = "",
    val pasteurResponsable: String = "",
    val nombreMembres: Int = 0,
    val nombreActivites: Int = 0,
    val budgetAnnuel: Double = 0.0,

    // Identifiant du circuit
    val circuitId: Int = 0,

    val pasteur: String? = null,

    val dateModification: Long? = null
)
