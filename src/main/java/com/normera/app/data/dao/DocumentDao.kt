/*
 * Room data access for the documents table, with every list ordered by newest dateAjout first. The
 * district, circuit, eglise and membre filters also return documents whose target column is null,
 * so a document with no target appears under every target. Lists are Flows that Room re-emits on
 * each table change, and writes and counts are suspend calls.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Document
import com.normera.app.data.model.TypeDocument
import kotlinx.coroutines.flow.Flow

@Dao
interface DocumentDao {
    @Query("SELECT * FROM documents ORDER BY dateAjout DESC")
    fun getAllDocuments(): Flow<List<Document>>
    
    @Query("SELECT * FROM documents WHERE id = :id")
    suspend fun getDocumentById(id: Int): Document?
    
    @Query("SELECT * FROM documents WHERE type = :type ORDER BY dateAjout DESC")
    fun getDocumentsByType(type: TypeDocument): Flow<List<Document>>
    
    /**
     * For example, districtId 4 returns rows with districtCible 4 plus rows with districtCible
     * null, but not rows with 5.
     */
    @Query("SELECT * FROM documents WHERE districtCible = :districtId OR districtCible IS NULL ORDER BY dateAjout DESC")
    fun getDocumentsByDistrict(districtId: Int): Flow<List<Document>>
    
    @Query("SELECT * FROM documents WHERE circuitCible = :circuitId OR circuitCible IS NULL ORDER BY dateAjout DESC")
    fun getDocumentsByCircuit(circuitId: Int): Flow<List<Document>>
    
    @Query("SELECT * FROM documents WHERE egliseCible = :egliseId OR egliseCible IS NULL ORDER BY dateAjout DESC")
    fun getDocumentsByEglise(egliseId: Int): Flow<List<Document>>
    
    @Query("SELECT * FROM documents WHERE membreCible = :membreId OR membreCible IS NULL ORDER BY dateAjout DESC")
    fun getDocumentsByMembre(membreId: Int): Flow<List<Document>>
    
    /**
     * Matches the query as a substring of titre or of legende and returns the newest first.
     */
    @Query("SELECT * FROM documents WHERE titre LIKE '%' || :searchQuery || '%' OR legende LIKE '%' || :searchQuery || '%' COLLATE NOCASE ORDER BY dateAjout DESC")
    fun searchDocuments(searchQuery: String): Flow<List<Document>>
    
    /**
     * With REPLACE, an existing row with the same key is deleted and the new one inserted. The
     * returned Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDocument(document: Document): Long
    
    @Update
    suspend fun updateDocument(document: Document)
    
    @Delete
    suspend fun deleteDocument(document: Document)
    
    /**
     * Deletes by key without loading the entity first. An unknown id deletes nothing.
     */
    @Query("DELETE FROM documents WHERE id = :id")
    suspend fun deleteDocumentById(id: Int)
    
    @Query("SELECT COUNT(*) FROM documents")
    suspend fun getDocumentsCount(): Int
    
    /**
     * Counts the rows of one type, comparing the column with the value Room stores for that type.
     */
    @Query("SELECT COUNT(*) FROM documents WHERE type = :type")
    suspend fun getDocumentsCountByType(type: TypeDocument): Int
}
