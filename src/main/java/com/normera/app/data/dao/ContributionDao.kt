/*
 * Declares Room access to the `contributions` table, the same table BudgetDao reads, with
 * newest-first lists, single lookups, basic writes and a grand total.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.normera.app.data.model.ContributionEntity

import kotlinx.coroutines.flow.Flow

// ==================== DAO ====================
@Dao
interface ContributionDao {
    @Query("SELECT * FROM contributions ORDER BY datePaiement DESC")
    fun getAllContributions(): Flow<List<ContributionEntity>>

    /**
     * Returns null when no contribution has this id.
     */
    @Query("SELECT * FROM contributions WHERE id = :id")
    suspend fun getContributionById(id: Long): ContributionEntity?

    @Query("SELECT * FROM contributions WHERE district = :district ORDER BY datePaiement DESC")
    fun getContributionsByDistrict(district: String): Flow<List<ContributionEntity>>

    @Query("SELECT * FROM contributions WHERE eglise = :eglise ORDER BY datePaiement DESC")
    fun getContributionsByEglise(eglise: String): Flow<List<ContributionEntity>>

    @Insert
    suspend fun insertContribution(contribution: ContributionEntity): Long

    @Update
    suspend fun updateContribution(contribution: ContributionEntity)

    @Delete
    suspend fun deleteContribution(contribution: ContributionEntity)

    /**
     * Sums the `montant` column over every row, not the `montantCDF` used by BudgetDao's totals;
     * it returns null when the table is empty.
     */
    @Query("SELECT SUM(montant) FROM contributions")
    suspend fun getTotalMontant(): Long?
}
