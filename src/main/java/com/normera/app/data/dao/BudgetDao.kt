/*
 * Declares the Room access methods for four tables: custom contribution types, budgets,
 * contributions and expenses, along with district-level totals. List reads return Flows that emit
 * again whenever their table changes. Single-row lookups and all writes are suspend calls. The
 * district, circuit and eglise filters compare exact strings. Each table's lists are ordered
 * newest-first on that table's own date column. The aggregate methods return nullable numbers
 * because SQL SUM over no matching rows yields NULL.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TypeContribution
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.TypeDepense

import kotlinx.coroutines.flow.Flow

/**
 * DAO pour la gestion des budgets
 */
@Dao
interface BudgetDao {

    // ==================== TYPE CONTRIBUTION PERSONNALISE ====================

    @Query("SELECT * FROM type_contributions_personnalises")
    fun getAllTypesContributions(): Flow<List<TypeContributionPersonnalise>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM type_contributions_personnalises WHERE id = :id")
    suspend fun getTypeContributionById(id: Long): TypeContributionPersonnalise?

    @Query("SELECT * FROM type_contributions_personnalises WHERE district = :district")
    fun getTypesContributionsByDistrict(district: String): Flow<List<TypeContributionPersonnalise>>

    /**
     * Matches the `circuit` column exactly; no ordering is applied, unlike the budget,
     * contribution and expense lists.
     */
    @Query("SELECT * FROM type_contributions_personnalises WHERE circuit = :circuit")
    fun getTypesContributionsByCircuit(circuit: String): Flow<List<TypeContributionPersonnalise>>

    @Query("SELECT * FROM type_contributions_personnalises WHERE eglise = :eglise")
    fun getTypesContributionsByEglise(eglise: String): Flow<List<TypeContributionPersonnalise>>

    /**
     * Uses the default abort conflict strategy and returns the new rowid; a duplicate key throws.
     */
    @Insert
    suspend fun insertTypeContribution(typeContribution: TypeContributionPersonnalise): Long

    /**
     * Finds the row by primary key; if no row matches, nothing changes.
     */
    @Update
    suspend fun updateTypeContribution(typeContribution: TypeContributionPersonnalise)

    /**
     * Deletes by primary key only; the other fields of the passed object are not compared.
     */
    @Delete
    suspend fun deleteTypeContribution(typeContribution: TypeContributionPersonnalise)

    /**
     * Keeps the row and only clears `actif`. The type reads above do not filter on `actif`, so
     * deactivated types still appear in them.
     */
    @Query("UPDATE type_contributions_personnalises SET actif = 0, dateModification = :dateModification WHERE id = :id")
    suspend fun desactiverTypeContribution(id: Long, dateModification: String)

    // ==================== BUDGET ====================

    @Query("SELECT * FROM budgets ORDER BY dateDebut DESC")
    fun getAllBudgets(): Flow<List<Budget>>

    /**
     * Returns null when no budget has this id.
     */
    @Query("SELECT * FROM budgets WHERE id = :id")
    suspend fun getBudgetById(id: Long): Budget?

    @Query("SELECT * FROM budgets WHERE statut = :statut ORDER BY dateDebut DESC")
    fun getBudgetsByStatut(statut: StatutBudget): Flow<List<Budget>>

    @Query("SELECT * FROM budgets WHERE district = :district ORDER BY dateDebut DESC")
    fun getBudgetsByDistrict(district: String): Flow<List<Budget>>

    @Query("SELECT * FROM budgets WHERE circuit = :circuit ORDER BY dateDebut DESC")
    fun getBudgetsByCircuit(circuit: String): Flow<List<Budget>>

    @Query("SELECT * FROM budgets WHERE eglise = :eglise ORDER BY dateDebut DESC")
    fun getBudgetsByEglise(eglise: String): Flow<List<Budget>>

    /**
     * Returns the rowid SQLite assigns to the new budget.
     */
    @Insert
    suspend fun insertBudget(budget: Budget): Long

    @Update
    suspend fun updateBudget(budget: Budget)

    @Delete
    suspend fun deleteBudget(budget: Budget)

    /**
     * Removes every budget with no filter; the `depenses` rows carrying a `budgetId` are not
     * touched by this query.
     */
    @Query("DELETE FROM budgets")
    suspend fun clearAllBudgets()

    /**
     * Writes only `montantUtilise` and `dateModification`; `montantUtiliseCDF`, which
     * getTotalUtiliseDistrict sums, is left as it was.
     */
    @Query("UPDATE budgets SET montantUtilise = :montantUtilise, dateModification = :dateModification WHERE id = :id")
    suspend fun updateMontantUtilise(id: Long, montantUtilise: Double, dateModification: String)

    // ==================== CONTRIBUTION ====================

    @Query("SELECT * FROM contributions ORDER BY datePaiement DESC")
    fun getAllContributions(): Flow<List<ContributionEntity>>

    /**
     * Returns null when no contribution has this id.
     */
    @Query("SELECT * FROM contributions WHERE id = :id")
    suspend fun getContributionById(id: Long): ContributionEntity?

    @Query("SELECT * FROM contributions WHERE typeContribution = :type ORDER BY datePaiement DESC")
    fun getContributionsByType(type: TypeContribution): Flow<List<ContributionEntity>>

    @Query("SELECT * FROM contributions WHERE district = :district ORDER BY datePaiement DESC")
    fun getContributionsByDistrict(district: String): Flow<List<ContributionEntity>>

    @Query("SELECT * FROM contributions WHERE circuit = :circuit ORDER BY datePaiement DESC")
    fun getContributionsByCircuit(circuit: String): Flow<List<ContributionEntity>>

    @Query("SELECT * FROM contributions WHERE eglise = :eglise ORDER BY datePaiement DESC")
    fun getContributionsByEglise(eglise: String): Flow<List<ContributionEntity>>

    @Insert
    suspend fun insertContribution(contribution: ContributionEntity): Long

    @Update
    suspend fun updateContribution(contribution: ContributionEntity)

    @Delete
    suspend fun deleteContribution(contribution: ContributionEntity)

    /**
     * Removes every contribution row; any list flow on `contributions` then emits an empty list.
     */
    @Query("DELETE FROM contributions")
    suspend fun clearAllContributions()

    // ==================== DEPENSE ====================

    @Query("SELECT * FROM depenses ORDER BY dateDepense DESC")
    fun getAllDepenses(): Flow<List<Depense>>

    /**
     * Returns null when no expense has this id.
     */
    @Query("SELECT * FROM depenses WHERE id = :id")
    suspend fun getDepenseById(id: Long): Depense?

    @Query("SELECT * FROM depenses WHERE budgetId = :budgetId ORDER BY dateDepense DESC")
    fun getDepensesByBudget(budgetId: Long): Flow<List<Depense>>

    /**
     * Filters by the expense type, converted to its stored column value by the database's type
     * converters.
     */
    @Query("SELECT * FROM depenses WHERE typeDepense = :type ORDER BY dateDepense DESC")
    fun getDepensesByType(type: TypeDepense): Flow<List<Depense>>

    @Query("SELECT * FROM depenses WHERE district = :district ORDER BY dateDepense DESC")
    fun getDepensesByDistrict(district: String): Flow<List<Depense>>

    @Query("SELECT * FROM depenses WHERE circuit = :circuit ORDER BY dateDepense DESC")
    fun getDepensesByCircuit(circuit: String): Flow<List<Depense>>

    @Query("SELECT * FROM depenses WHERE eglise = :eglise ORDER BY dateDepense DESC")
    fun getDepensesByEglise(eglise: String): Flow<List<Depense>>

    @Insert
    suspend fun insertDepense(depense: Depense): Long

    @Update
    suspend fun updateDepense(depense: Depense)

    @Delete
    suspend fun deleteDepense(depense: Depense)

    /**
     * Removes every expense row regardless of budget or district.
     */
    @Query("DELETE FROM depenses")
    suspend fun clearAllDepenses()

    // ==================== STATISTIQUES ====================

    @Query("SELECT COUNT(*) FROM budgets WHERE statut = :statut")
    suspend fun getBudgetCountByStatut(statut: StatutBudget): Int

    /**
     * Sums `montantCDF` over the district's contributions. For example, rows of 1000 and 2500 give
     * 3500.0, and a district with no rows gives null, not 0.
     */
    @Query("SELECT SUM(montantCDF) FROM contributions WHERE district = :district")
    suspend fun getTotalContributionsDistrict(district: String): Double?

    @Query("SELECT SUM(montantCDF) FROM contributions WHERE district = :district AND typeContribution = :type")
    suspend fun getTotalContributionsByType(type: TypeContribution, district: String): Double?

    @Query("SELECT SUM(montantCDF) FROM depenses WHERE district = :district")
    suspend fun getTotalDepensesDistrict(district: String): Double?

    @Query("SELECT SUM(montantAlloueCDF) FROM budgets WHERE district = :district AND statut = 'VALIDE'")
    suspend fun getTotalBudgetDistrict(district: String): Double?

    @Query("SELECT SUM(montantUtiliseCDF) FROM budgets WHERE district = :district AND statut = 'VALIDE'")
    suspend fun getTotalUtiliseDistrict(district: String): Double?
}
