/*
 * Gives a sync layer two kinds of Room access. Flows emit the whole contents of eight tables after
 * every write to them. Suspend lookups fetch rows of many tables from a batch of primary keys. The
 * observers carry no filter, so each emission holds every row and the consumer has to work out
 * what changed. The lookups return only rows that exist, in no guaranteed order, so callers must
 * match results back to their ids through each row's id.
 */
package com.normera.app.data.database

import androidx.room.Dao
import androidx.room.Query
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.Projet
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncObserverDao {

    // ==================== OBSERVERS POUR SYNCHRONISATION ====================

    @Query("SELECT * FROM eglises")
    fun observeEglises(): Flow<List<Eglise>>

    /**
     * Like every observer here, this re-emits the full circuit list even when a write leaves the
     * visible rows unchanged.
     */
    @Query("SELECT * FROM circuits")
    fun observeCircuits(): Flow<List<Circuit>>

    @Query("SELECT * FROM districts")
    fun observeDistricts(): Flow<List<District>>

    @Query("SELECT * FROM pastoral_members")
    fun observePastoralMembers(): Flow<List<PastoralMember>>

    @Query("SELECT * FROM laicmembers")
    fun observeLaicMembers(): Flow<List<LaicMember>>

    @Query("SELECT * FROM nouveau_chretiens")
    fun observeNouveauxChretiens(): Flow<List<NouveauChretien>>

    @Query("SELECT * FROM annonces")
    fun observeAnnonces(): Flow<List<Annonce>>

    @Query("SELECT * FROM activites")
    fun observeActivites(): Flow<List<Activite>>

    // ==================== SUIVI DES SYNCHRONISATIONS ====================

    @Query("SELECT * FROM eglises WHERE id IN (:ids)")
    suspend fun getEglisesByIds(ids: List<Long>): List<Eglise>

    /**
     * Room expands IN (:ids) into one bound parameter per element. An empty list matches nothing
     * and yields an empty result. A very long list can exceed SQLite's limit on bound parameters.
     */
    @Query("SELECT * FROM circuits WHERE id IN (:ids)")
    suspend fun getCircuitsByIds(ids: List<Long>): List<Circuit>

    @Query("SELECT * FROM districts WHERE id IN (:ids)")
    suspend fun getDistrictsByIds(ids: List<Long>): List<District>

    /**
     * Takes Int ids, unlike the Long ids of the three lookups above. The element type follows each
     * entity's key type, so id lists cannot be passed between these methods unchanged.
     */
    @Query("SELECT * FROM pastoral_members WHERE id IN (:ids)")
    suspend fun getPastoralMembersByIds(ids: List<Int>): List<PastoralMember>

    @Query("SELECT * FROM laicmembers WHERE id IN (:ids)")
    suspend fun getLaicMembersByIds(ids: List<Int>): List<LaicMember>

    @Query("SELECT * FROM nouveau_chretiens WHERE id IN (:ids)")
    suspend fun getNouveauxChretiensByIds(ids: List<Int>): List<NouveauChretien>

    /**
     * Example: ids [3, 3, 99] with no row 99 returns a single row for id 3, since IN neither
     * repeats matches nor reports missing keys.
     */
    @Query("SELECT * FROM sharecounts WHERE id IN (:ids)")
    suspend fun getShareCountsByIds(ids: List<Int>): List<ShareCount>

    @Query("SELECT * FROM annonces WHERE id IN (:ids)")
    suspend fun getAnnoncesByIds(ids: List<Long>): List<Annonce>

    @Query("SELECT * FROM activites WHERE id IN (:ids)")
    suspend fun getActivitesByIds(ids: List<Long>): List<Activite>

    @Query("SELECT * FROM registre_naissance WHERE id IN (:ids)")
    suspend fun getRegistresNaissanceByIds(ids: List<Int>): List<RegistreNaissance>

    @Query("SELECT * FROM registre_mariage WHERE id IN (:ids)")
    suspend fun getRegistresMariageByIds(ids: List<Int>): List<RegistreMariage>

    @Query("SELECT * FROM registre_bapteme WHERE id IN (:ids)")
    suspend fun getRegistresBaptemeByIds(ids: List<Int>): List<RegistreBapteme>

    @Query("SELECT * FROM registre_deces WHERE id IN (:ids)")
    suspend fun getRegistresDecesByIds(ids: List<Int>): List<RegistreDeces>

    @Query("SELECT * FROM registre_dominical WHERE id IN (:ids)")
    suspend fun getRegistresDominicalByIds(ids: List<Int>): List<RegistreDominical>

    /**
     * registre_transfert is looked up by Long ids, while the other registre tables above take Int
     * ids.
     */
    @Query("SELECT * FROM registre_transfert WHERE id IN (:ids)")
    suspend fun getRegistresTransfertByIds(ids: List<Long>): List<RegistreTransfert>

    @Query("SELECT * FROM users WHERE id IN (:ids)")
    suspend fun getUsersByIds(ids: List<Int>): List<User>

    @Query("SELECT * FROM budgets WHERE id IN (:ids)")
    suspend fun getBudgetsByIds(ids: List<Long>): List<Budget>

    @Query("SELECT * FROM depenses WHERE id IN (:ids)")
    suspend fun getDepensesByIds(ids: List<Long>): List<Depense>

    @Query("SELECT * FROM contributions WHERE id IN (:ids)")
    suspend fun getContributionsByIds(ids: List<Long>): List<ContributionEntity>

    @Query("SELECT * FROM types_contribution_personnalises WHERE id IN (:ids)")
    suspend fun getTypesContributionsByIds(ids: List<Long>): List<TypeContributionPersonnalise>

    @Query("SELECT * FROM documents WHERE id IN (:ids)")
    suspend fun getDocumentsByIds(ids: List<Int>): List<Document>

    @Query("SELECT * FROM projets WHERE id IN (:ids)")
    suspend fun getProjetsByIds(ids: List<Long>): List<Projet>

    /**
     * Reads the transferts table, which is separate from registre_transfert, and shares the Long
     * key type with budgets and projets.
     */
    @Query("SELECT * FROM transferts WHERE id IN (:ids)")
    suspend fun getTransfertsByIds(ids: List<Long>): List<Transfert>
}
