/*
 * Room entity holding one budget per row in the budgets table, with planned and used amounts, a
 * status and a district, circuit and church scope.
 */
package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room generate the key on insert; statut starts as ACTIF and montantUtilise
 * at 0.0 unless given.
 */
@Entity(tableName = "budgets")
data class Budget(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val nom: String,
    val description: String,
    val montantPrevu: Long,
    val montantUtilise: Double = 0.0,
    val typebudget: TypeBudget,
    val statut: StatutBudget = StatutBudget.ACTIF,
    val dateDebut: String,
    val dateFin: String,
    val district: String,
    val circuit: String? = null,
    val eglise: String? = null,
    val responsable: String,
    val dateCreation: String,
    val dateModification: String,
    val creePar: String
)
