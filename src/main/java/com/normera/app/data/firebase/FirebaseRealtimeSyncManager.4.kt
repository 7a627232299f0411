package com.normera.app.data.firebase

import android.content.Context
import android.util.Log
import com.google.firebase.database.FirebaseDatabase
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.SyncQueue
import com.normera.app.data.sync.FirebaseImageUrlSync
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.utils.FirebaseAuthHelper
import com.normera.app.utils.FirebaseImageSanitizer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Singleton
class FirebaseRealtimeSyncManager @Inject constructor(
    private val context: Context,
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider,
    private val imageUrlSync: FirebaseImageUrlSync,
) {

    private val rtdb = FirebaseDatabase.getInstance(FirebaseConfig.DATABASE_URL)
    private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val tag = "RealtimeSync"

    // Nœuds synchronisés
    private val entityNodes = listOf(
        "facturations",
        "sortie_articles",
        "entree_articles",
        "rapports_approvisionnement",
        "rapports_sortie"
    )

    /**
     * Observe les changements locaux et les envoie à Firebase.
     * Vérifie la file de synchronisation toutes les 10 secondes.
     */
    private fun startLocalChangeObserver() {
        syncScope.launch {
            // Écoute continue : vérifie la queue toutes les 10s.
            while (isActive) {
                // Catching here keeps the loop running after an error.
                try {
                    uploadPendingChanges()
                } catch (e: Exception) {
                    Log.e(tag, "Upload error: ${e.message}")
                }
                // The wait starts after each pass, so the interval is 10 s plus upload time.
                delay(10_000)
            }
        }
    }

    /**
     * Envoie tous les éléments en attente vers Firebase RTDB.
     */
    private suspend fun uploadPendingChanges() {
        val pendingItems = database.syncQueueDao().getPendingForFirebase()
        if (pendingItems.isEmpty()) return

        // Avant toute écriture (setValue / removeValue), la session doit inclure le claim de rôle.
        val canWrite = try {
            // forceRefresh gets a fresh token so the role claim is present. An exception counts as
            // no session, and every item stays pending.
            FirebaseAuthHelper.ensureFirebaseSignedIn(context, forceRefresh = true)
        } catch (e: Exception) {
            Log.w(tag, "ensureFirebaseSignedIn failed before push: ${e.message}")
            false
        }
        if (!canWrite) {
            Log.w(
                tag,
                "Push ignoré : aucune session Firebase avec claim de rôle. Les éléments restent en file."
            )
            return
        }

        // Each item is marked on its own, so one failure does not block the ones after it.
        for (queueItem in pendingItems) {
            val success = pushToFirebase(queueItem)
            if (success) {
                database.syncQueueDao().markAsSyncedFirebase(queueItem.id)
            }
            // Si échec : l'élément reste dans la queue, on réessaiera plus tard
        }
    }

    /**
     * Pousse un élément de la queue vers Firebase.
     * Retourne true si succès, false si échec.
     */
    private suspend fun pushToFirebase(item: SyncQueue): Boolean {
        // Types outside entityNodes return true, so they are marked synced and leave the queue
        // without any write.
        if (!entityNodes.contains(item.entityType)) return true

        return try {
            val ref = rtdb.getReference(item.entityType).child(item.entityId.toString())

            // Any operation other than DELETE, in any letter case, is written as an upsert.
            if (item.operation.equals("DELETE", ignoreCase = true)) {
                ref.removeValue().await()
            } else {
                // Charger les données depuis la BD locale
                val entityData = loadEntityData(item.entityType, item.entityId.toString())
                // A row no longer present locally also counts as success and leaves the queue with
                // nothing written.
                if (entityData == null) return true

                // Rendre la structure compatible RTDB avant écriture (URI local -> URL Firebase)
                val syncReadyData = imageUrlSync.prepare(entityData)

                // Convertir en Map pour l'écriture RTDB
                val raw = FirebaseImageSanitizer.toFirebaseMap(syncReadyData)

                // setValue replaces the whole node, so _ts and _sourceDevice must be written after
                // it or they would be erased. If a later write fails, the item stays queued and
                // the node is rewritten in full.
                ref.setValue(raw).await()
                // Chaque enregistrement porte l'horodatage et l'appareil source
                ref.child("_ts").setValue(System.currentTimeMillis()).await()
                ref.child("_sourceDevice").setValue(deviceIdProvider.getDeviceId()).await()
            }
            true
        } catch (e: Exception) {
            Log.e(tag, "Push failed ${item.entityType}/${item.entityId}: ${e.message}")
            false
        }
    }

}
