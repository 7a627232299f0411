/*
 * Room entity for a circuit, linked to its district by name rather than by key.
 */
package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on nom makes a second circuit with an existing name conflict on insert.
 */
@Entity(
    tableName = "circuits",
    indices = [Index(value = ["nom"], unique = true)]
)
data class Circuit(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val nom: String,
    val districtNom: String,
    val region: String,
    val pasteurResponsable: String,
    val nombreEglises: Int,
    val nombreMembres: Int,
    val budgetAnnuel: Double,
    val email: String?,
    val dateModification: Long? = null
)
