/*
 * Wraps one shared, lazily created Firestore instance in suspend helpers that turn each write,
 * read and query into a Result, logging the outcome and returning any caught exception instead of
 * throwing it. Reads return raw field maps without document ids, and writes take plain maps.
 * listenToCollection instead exposes live updates as a Flow whose snapshot listener lives only as
 * long as the flow is collected. The two query helpers translate operator strings into Firestore
 * where-clauses, and any unknown string falls back to equality.
 */
package com.normera.app.utils

import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Helpers Firebase Firestore pour NormeRa
 */
object FirebaseFirestoreHelper {
    
    /**
     * The instance is fetched on the first use of db, so no Firestore call happens until a helper
     * runs, and every helper then reuses the same instance.
     */
    private val db: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
    
    /**
     * Obtenir une référence à une collection
     */
    fun collection(collectionName: String): CollectionReference {
        return db.collection(collectionName)
    }
    
    /**
     * Obtenir une référence à un document
     */
    fun document(collectionName: String, documentId: String): DocumentReference {
        return db.collection(collectionName).document(documentId)
    }
    
    /**
     * Ajouter un document
     */
    suspend fun addDocument(
        collectionName: String,
        data: Map<String, Any>
    ): Result<String> {
        return try {
            // add() lets Firestore generate the document id, and await suspends until the write
            // completes, so the success value is that generated id.
            val docRef = db.collection(collectionName).add(data).await()
            Log.d("FirebaseFirestoreHelper", "✅ Document ajouté: ${docRef.id}")
            Result.success(docRef.id)
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur ajout document: ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Définir un document (remplace si existe)
     */
    suspend fun setDocument(
        collectionName: String,
        documentId: String,
        data: Map<String, Any>
    ): Result<Unit> {
        return try {
            // set replaces the whole document with data and creates it if absent, so any stored
            // field missing from data is removed.
            db.collection(collectionName).document(documentId).set(data).await()
            Log.d("FirebaseFirestoreHelper", "✅ Document défini: $documentId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur définition document: ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Mettre à jour un document
     */
    suspend fun updateDocument(
        collectionName: String,
        documentId: String,
        data: Map<String, Any>
    ): Result<Unit> {
        return try {
            // update changes only the given keys and fails when the document does not exist, and
            // that failure is returned through the catch below.
            db.collection(collectionName).document(documentId).update(data).await()
            Log.d("FirebaseFirestoreHelper", "✅ Document mis à jour: $documentId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur mise à jour document: ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Supprimer un document
     */
    suspend fun deleteDocument(
        collectionName: String,
        documentId: String
    ): Result<Unit> {
        return try {
            // Deleting an id that does not exist still completes normally in Firestore, so a
            // success here does not prove a document was removed.
            db.collection(collectionName).document(documentId).delete().await()
            Log.d("FirebaseFirestoreHelper", "✅ Document supprimé: $documentId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur suppression document: ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Récupérer un document
     */
    suspend fun getDocument(
        collectionName: String,
        documentId: String
    ): Result<Map<String, Any>> {
        return try {
            val doc = db.collection(collectionName).document(documentId).get().await()
            // A missing document becomes a failure wrapping a plain Exception, so callers cannot
            // tell it apart from a network error by exception type alone.
            if (doc.exists()) {
                val data = doc.data ?: emptyMap()
                Log.d("FirebaseFirestoreHelper", "✅ Document récupéré: $documentId")
                Result.success(data)
            } else {
                Log.e("FirebaseFirestoreHelper", "❌ Document non trouvé: $documentId")
                Result.failure(Exception("Document non trouvé"))
            }
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur récupération document: ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Récupérer tous les documents d'une collection
     */
    suspend fun getAllDocuments(
        collectionName: String
    ): Result<List<Map<String, Any>>> {
        return try {
            val snapshot = db.collection(collectionName).get().await()
            // mapNotNull drops any snapshot without data, and document ids are not kept, so
            // callers receive only field maps.
            val documents = snapshot.documents.mapNotNull { it.data }
            Log.d("FirebaseFirestoreHelper", "✅ ${documents.size} documents récupérés de $collectionName")
            Result.success(documents)
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur récupération documents: ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Écouter les changements d'une collection (Flow)
     */
    fun listenToCollection(
        collectionName: String
    ): Flow<List<Map<String, Any>>> = callbackFlow {
        val listener = db.collection(collectionName)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e("FirebaseFirestoreHelper", "❌ Erreur écoute: ${error.message}")
                    close(error)
                    return@addSnapshotListener
                }
                
                if (snapshot != null) {
                    val documents = snapshot.documents.mapNotNull { it.data }
                    // trySend does not suspend inside the callback, and if the flow's buffer is
                    // full that snapshot is not delivered.
                    trySend(documents)
                }
            }
        
        // awaitClose keeps the producer open until the collector cancels or the flow is closed,
        // then detaches the listener so Firestore stops pushing updates.
        awaitClose { 
            listener.remove()
            Log.d("FirebaseFirestoreHelper", "Écuteur supprimé pour $collectionName")
        }
    }
    
    /**
     * Requête avec filtres
     */
    suspend fun queryWhere(
        collectionName: String,
        field: String,
        operator: String,
        value: Any?
    ): Result<List<Map<String, Any>>> {
        return try {
            val collection_ref = db.collection(collectionName)
            
            // Any string outside this list, for example "!=", silently runs an equality query on
            // the same field and value.
            val query = when (operator) {
                "==" -> collection_ref.whereEqualTo(field, value)
                "<" -> collection_ref.whereLessThan(field, value)
                "<=" -> collection_ref.whereLessThanOrEqualTo(field, value)
                ">" -> collection_ref.whereGreaterThan(field, value)
                ">=" -> collection_ref.whereGreaterThanOrEqualTo(field, value)
                "array-contains" -> collection_ref.whereArrayContains(field, value)
                else -> collection_ref.whereEqualTo(field, value)
            }
            
            val snapshot = query.get().await()
            val documents = snapshot.documents.mapNotNull { it.data }
            Log.d("FirebaseFirestoreHelper", "✅ ${documents.size} documents trouvés")
            Result.success(documents)
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur requête: ${e.message}")
            Result.failure(e)
        }
    }
    
    /**
     * Requête avec conditions multiples
     */
    suspend fun queryWhereMultiple(
        collectionName: String,
        filters: List<Triple<String, String, Any?>> // (field, operator, value)
    ): Result<List<Map<String, Any>>> {
        return try {
            // The cast lets the var hold the Query objects returned by each where call, since the
            // collection reference is itself a Query.
            var query = db.collection(collectionName) as Query
            
            // Each filter narrows the previous query, so all filters combine with AND. An empty
            // list queries the whole collection, and any combination Firestore rejects is returned
            // as a failure by the catch.
            filters.forEach { (field, operator, value) ->
                query = when (operator) {
                    "==" -> query.whereEqualTo(field, value)
                    "<" -> query.whereLessThan(field, value)
                    "<=" -> query.whereLessThanOrEqualTo(field, value)
                    ">" -> query.whereGreaterThan(field, value)
                    ">=" -> query.whereGreaterThanOrEqualTo(field, value)
                    "array-contains" -> query.whereArrayContains(field, value)
                    else -> query.whereEqualTo(field, value)
                }
            }
            
            val snapshot = query.get().await()
            val documents = snapshot.documents.mapNotNull { it.data }
            Log.d("FirebaseFirestoreHelper", "✅ ${documents.size} documents trouvés avec ${filters.size} filtres")
            Result.success(documents)
        } catch (e: Exception) {
            Log.e("FirebaseFirestoreHelper", "❌ Erreur requête multiple: ${e.message}")
            Result.failure(e)
        }
    }
}
