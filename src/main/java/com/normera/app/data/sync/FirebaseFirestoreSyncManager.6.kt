package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Depense
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class FirebaseFirestoreSyncManager {
    companion object {
        private const val COLLECTION_ACTIVITES = "activites"
        private const val COLLECTION_BUDGETS = "budgets"
        private const val COLLECTION_DEPENSES = "depenses"
    }

    private val TAG = "🔥 FIREBASE_SYNC"

    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val activitesCollection = firestore.collection(COLLECTION_ACTIVITES)
    private val budgetsCollection = firestore.collection(COLLECTION_BUDGETS)
    private val depensesCollection = firestore.collection(COLLECTION_DEPENSES)

    /**
     * ⚡ Écoute en temps réel les changements d'activités
     */
    fun listenToActivites(): Flow<List<Activite>> = callbackFlow {
        // Firestore leaves out of an orderBy query any document that lacks the ordered field, so
        // activities without dateDebut are never emitted.
        val query = activitesCollection
            .orderBy("dateDebut", Query.Direction.DESCENDING)

        val listener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Log.e(TAG, "❌ Erreur écoute activités: ${exception.message}")
                // Ends the flow with this error; collectors receive it and awaitClose removes the
                // listener.
                close(exception)
                return@addSnapshotListener
            }

            // A null snapshot with no error emits nothing.
            snapshot?.let {
                val activites = it.toObjects(Activite::class.java)
                Log.d(TAG, "📡 ${activites.size} activités reçues en temps réel")
                // trySend never blocks the listener thread; a list that does not fit in the flow
                // buffer is dropped.
                trySend(activites)
            }
        }

        // Keeps the flow open until the collector cancels; callbackFlow throws if the block
        // returns without it.
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écouteur activités supprimé")
        }
    }
    /**
     * 🟢 Récupère les budgets
     */
    suspend fun syncBudgetsFromFirestore(): Result<List<Budget>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des budgets depuis Firestore...")

            val snapshots = budgetsCollection.get().await()
            val firebaseBudgets = snapshots.toObjects(Budget::class.java)

            Log.d(TAG, "✅ ${firebaseBudgets.size} budgets récupérés")

            Result.success(firebaseBudgets)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync budgets: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * 🟣 Envoie un budget vers Firebase
     */
    suspend fun uploadBudgetToFirestore(budget: Budget): Result<String> {
        return try {

            // The same local id always maps to the same document: id 42 gives "local_42", so a
            // re-upload overwrites rather than duplicates.
            val docId = "local_${budget.id}"
            val budgetRef = budgetsCollection.document(docId)

            // set replaces the whole document, so any earlier metadata is dropped, and update only
            // works on a document that already exists, so it must come second. If update fails,
            // the budget stays written without metadata, yet the call returns a failure.
            budgetRef.set(budget).await()

            // Métadonnées Firebase
            budgetRef.update(mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )).await()

            Log.d(TAG, "✅ Budget uploadé: $docId")
            Result.success(docId)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload budget: ${e.message}", e)
            Result.failure(e)
        }
    }
    /**
     * ⚡ Écoute en temps réel les changements de budgets
     */
    fun listenToBudgets(): Flow<List<Budget>> = callbackFlow {
        val query = budgetsCollection
            .orderBy("dateCreation", Query.Direction.DESCENDING)

        val listener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Log.e(TAG, "❌ Erreur écoute budgets: ${exception.message}")
                close(exception)
                return@addSnapshotListener
            }

            snapshot?.let {
                val budgets = it.toObjects(Budget::class.java)
                Log.d(TAG, "📡 ${budgets.size} budgets reçus en temps réel")
                trySend(budgets)
            }
        }

        awaitClose {
            listener.remove()
            Log.d(TAG, "Écouteur budgets supprimé")
        }
    }

    /**
     * 🟠 Récupère les dépenses
     */
    suspend fun syncDepensesFromFirestore(): Result<List<Depense>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des dépenses depuis Firestore...")

            val snapshots = depensesCollection.get().await()
            val firebaseDepenses = snapshots.toObjects(Depense::class.java)

            Log.d(TAG, "✅ ${firebaseDepenses.size} dépenses récupérées")

            Result.success(firebaseDepenses)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync dépenses: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * 🔴 Envoie une dépense vers Firebase
     */
    suspend fun uploadDepenseToFirestore(depense: Depense): Result<String> {
        return try {

            val docId = "local_${depense.id}"
            val depenseRef = depensesCollection.document(docId)

            // Same two-step write as for budgets: set first, then update, which needs the document
            // to exist.
            depenseRef.set(depense).await()

            // Métadonnées Firebase
            depenseRef.update(mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )).await()

            Log.d(TAG, "✅ Dépense uploadée: $docId")
            Result.success(docId)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload dépense: ${e.message}", e)
            Result.failure(e)
        }
    }

}
