/*
 * Declares the Room entity for the districts table: one row per district, holding its leader,
 * counts, annual budget and contact details.
 */
package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0 so that Room, with autoGenerate, assigns a new key on insert. The circuit
 * and church counts are stored columns, and no relation to other tables is declared.
 */
@Entity(tableName = "districts")
data class District(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val nom: String,
    val code: String,
    val region: String,
    val surintendant: String,
    val nombreCircuits: Int,
    val nombreEglises: Int,
    val budgetAnnuel: Double,
    val pays: String,
    val adresse: String,
    val telephone: String,
    val email: String?,
    val secretaireSurintendant: String?,
    val dateCreation: String?,
    val description: String?,

    val dateModification: Long? = null
)
