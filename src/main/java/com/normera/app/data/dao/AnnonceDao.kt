/*
 * Room data-access interface for the annonces table, with most lists ordered by dateCreation
 * newest first. Lists come back either as Flows that re-emit on table changes or as one-shot
 * suspend lists. Status changes are single UPDATE statements: validerAnnonce records the validator
 * and date, publierAnnonce stamps the publication date, and archiverAnnoncesExpirees moves overdue
 * rows in bulk. Paging pairs getAnnoncesPaged with getCount.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.StatutAnnonce
import kotlinx.coroutines.flow.Flow

@Dao
interface AnnonceDao {

    // ===========================================================
    // ----------- RÉCUPÉRATION COMPLÈTE -------------------------
    // ===========================================================

    @Query("SELECT * FROM annonces ORDER BY dateCreation DESC")
    fun getAllAnnonces(): Flow<List<Annonce>>

    /**
     * Returns a single snapshot instead of a stream; getAllAnnoncesSync and
     * getAllAnnoncesWithStatus run the same SQL.
     */
    @Query("SELECT * FROM annonces ORDER BY dateCreation DESC")
    suspend fun getAllAnnoncesOnce(): List<Annonce>

    // Alias de getAllAnnoncesOnce
    @Query("SELECT * FROM annonces ORDER BY dateCreation DESC")
    suspend fun getAllAnnoncesSync(): List<Annonce>

    // ===========================================================
    // ----------- RÉCUPÉRATION FILTRÉE --------------------------
    // ===========================================================

    @Query("SELECT * FROM annonces WHERE districtCible = :district AND statut = :statut ORDER BY dateCreation DESC")
    fun getAnnoncesByDistrict(district: String, statut: StatutAnnonce): Flow<List<Annonce>>

    /**
     * Both filters must match, so a row in the right circuit but with another statut is left out.
     */
    @Query("SELECT * FROM annonces WHERE circuitCible = :circuit AND statut = :statut ORDER BY dateCreation DESC")
    fun getAnnoncesByCircuit(circuit: String, statut: StatutAnnonce): Flow<List<Annonce>>

    @Query("SELECT * FROM annonces WHERE egliseCible = :eglise AND statut = :statut ORDER BY dateCreation DESC")
    fun getAnnoncesByEglise(eglise: String, statut: StatutAnnonce): Flow<List<Annonce>>

    /**
     * Unlike getAnnoncesPubliees, which matches the literal text 'PUBLIEE', this takes the status
     * as a parameter bound by Room.
     */
    @Query("SELECT * FROM annonces WHERE statut = :statut ORDER BY dateCreation DESC")
    fun getAnnoncesByStatut(statut: StatutAnnonce): Flow<List<Annonce>>

    // ===========================================================
    // ----------- RÉCUPÉRATION PAR ID ---------------------------
    // ===========================================================

    @Query("SELECT * FROM annonces WHERE id = :id LIMIT 1")
    suspend fun getAnnonceById(id: Long): Annonce?

    // ===========================================================
    // ----------- ANNONCES PUBLIÉES -----------------------------
    // ===========================================================

    @Query("SELECT * FROM annonces WHERE statut = 'PUBLIEE' ORDER BY dateCreation DESC")
    suspend fun getAnnoncesPubliees(): List<Annonce>

    @Query("SELECT * FROM annonces ORDER BY dateCreation DESC")
    fun getAllAnnoncesWithStatus(): Flow<List<Annonce>>
    // ===========================================================
    // ----------- INSERTION / MISE À JOUR -----------------------
    // ===========================================================

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnnonce(annonce: Annonce): Long

    /**
     * Rewrites every column of the row matched by primary key; a missing key changes nothing.
     */
    @Update
    suspend fun updateAnnonce(annonce: Annonce)

    @Delete
    suspend fun deleteAnnonce(annonce: Annonce)

    @Query("DELETE FROM annonces")
    suspend fun clearAllAnnonces()

    // ===========================================================
    // ----------- WORKFLOW (VALIDATION, PUBLICATION, ETC.) ------
    // ===========================================================

    @Query("""
        UPDATE annonces
        SET statut = :statut,
            validePar = :validePar,
            dateValidation = :dateValidation,
            commentaireValidation = :commentaire
        WHERE id = :annonceId
    """)
    /**
     * Overwrites statut, validePar, dateValidation and commentaireValidation in one statement and
     * leaves the other columns as they were; a null commentaire clears any earlier comment, and an
     * unknown annonceId updates nothing.
     */
    suspend fun validerAnnonce(
        annonceId: Long,
        statut: StatutAnnonce,
        validePar: String,
        dateValidation: String,
        commentaire: String?
    )

    @Query("""
        UPDATE annonces
        SET statut = :statut,
            datePublication = :datePublication
        WHERE id = :annonceId
    """)
    /**
     * Only statut and datePublication change, so validation fields set by validerAnnonce stay in
     * place.
     */
    suspend fun publierAnnonce(
        annonceId: Long,
        statut: StatutAnnonce,
        datePublication: String
    )

    /**
     * The increment happens inside SQLite in one statement, so two calls never read the same old
     * value and lose a view; an id with no row is a no-op.
     */
    @Query("UPDATE annonces SET nombreVues = nombreVues + 1 WHERE id = :annonceId")
    suspend fun incrementerVues(annonceId: Long)

    // ===========================================================
    // ----------- ARCHIVAGE AUTOMATIQUE DES ANNONCES EXPIRÉES --
    // ===========================================================

    @Query("""
        UPDATE annonces
        SET statut = :nouveauStatut
        WHERE statut = :statutActuel
        AND validiteJours > 0
        AND (julianday(:dateActuelle) - julianday(dateCreation)) > validiteJours
    """)
    /**
     * Compares the age in days, julianday(dateActuelle) minus julianday(dateCreation), with
     * validiteJours. With validiteJours 30, an age of 30.5 days archives the row, while exactly 30
     * does not, because the test is strict. Rows with validiteJours 0 or below never expire, and a
     * date SQLite cannot parse makes julianday NULL, so that row is skipped.
     */
    suspend fun archiverAnnoncesExpirees(
        dateActuelle: String,
        nouveauStatut: StatutAnnonce,
        statutActuel: StatutAnnonce
    )

    // ===========================================================
    // ----------- FICHIERS JOINTS -------------------------------
    // ===========================================================

    @Query("UPDATE annonces SET fichierJoint = :fichierJoint WHERE id = :annonceId")
    suspend fun updateFichierJointAnnonce(annonceId: Long, fichierJoint: String?)

    // ===========================================================
    // ----------- RECHERCHE SIMPLE ------------------------------
    // ===========================================================

    @Query("SELECT * FROM annonces WHERE titre LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%'")
    suspend fun searchAnnonces(query: String): List<Annonce>

    // ===========================================================
    // ----------- PAGINATION ------------------------------------
    // ===========================================================

    @Query("SELECT * FROM annonces ORDER BY dateCreation DESC LIMIT :limit OFFSET :offset")
    suspend fun getAnnoncesPaged(limit: Int, offset: Int): List<Annonce>

    /**
     * Total row count for paging: 45 rows read with limit 20 need offsets 0, 20 and 40, and the
     * last page holds 5 rows.
     */
    @Query("SELECT COUNT(*) FROM annonces")
    suspend fun getCount(): Int
}
