package com.normera.app.data.repositories.impl

import com.normera.app.data.api.SyncApiService
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncResult
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.services.NouveautesPublieesNotifier
import javax.inject.Singleton

@Singleton
class SyncRepositoryImpl(
    private val syncApiService: SyncApiService,
    private val database: AppDatabase,
    private val jsonDataManager: JsonDataManager,
    private val nouveautesNotifier: NouveautesPublieesNotifier
) : SyncRepository {

    // ==================== HELPERS ====================

    /** Notifie les nouveautés publiées depuis l'instantané [annoncesAvant]/[activitesAvant]. */
    private suspend fun notifierNouvellesPublications(
        annoncesAvant: Set<Long>,
        activitesAvant: Set<Long>
    ) {
        // Notification errors are logged and dropped so they never fail a sync.
        try {
            // Anything published now whose id was not in the snapshot counts as new. An empty
            // snapshot makes every published item new.
            val anNouvelles = database.annonceDao().getAnnoncesPubliees()
                .filter { it.id !in annoncesAvant }
            val actNouvelles = database.activiteDao().getActivitesPubliees()
                .filter { it.id !in activitesAvant }
            nouveautesNotifier.notifier(anNouvelles, actNouvelles)
        } catch (e: Exception) {
            android.util.Log.w("SyncRepo", "Notification publications ignorée: ${e.message}")
        }
    }

    // ==================== UPLOAD CHANGES ====================

    override suspend fun uploadChanges(): Result<SyncResult> = try {
            // Charger les changements depuis JSON
            val jsonData = jsonDataManager.loadData()
            val changes = buildChangesFromJson(jsonData)

            // Snapshot des IDs pending_deletes de sync_queue au moment de la lecture :
            // on ne les markSynced qu'après succès, et on marque précisément ces IDs.
            val (pendingDeletesQueue, pendingDeleteQueueIds) = collectPendingQueueDeletes()
            // copy replaces pendingDeletes, so only the sync_queue snapshot is sent as deletes,
            // never any built by buildChangesFromJson.
            val changesMerged = changes.copy(pendingDeletes = pendingDeletesQueue)

            // Filtrer les changements selon les autorisations de l'utilisateur
            val changesFiltered = filterAuthorizedChanges(changesMerged)

            // Uploader les photos locales et remplacer par URLs distantes
            val changesWithPhotos = uploadLocalPhotosToStorage(changesFiltered)

            // Inclure les entités à photo pending en sync (couvre l'upgrade local→cloud)
            val upgrades = collectPhotoUpgradeEntities()
            // Upgrade entities are added after filterAuthorizedChanges and
            // uploadLocalPhotosToStorage have run, so neither step sees them.
            val changesAll = changesWithPhotos.copy(
                laicMembers = changesWithPhotos.laicMembers + upgrades.laicMembers,
                pastoralMembers = changesWithPhotos.pastoralMembers + upgrades.pastoralMembers,
                activites = changesWithPhotos.activites + upgrades.activites,
                annonces = changesWithPhotos.annonces + upgrades.annonces
            )

            // Checked on the fully merged set. With nothing to send, the server is not called and
            // nothing is marked synced.
            if (changesAll.isEmpty()) {
                return Result.success(SyncResult(true, syncedCount = 0))
            }

            // Envoyer au serveur
            val response = syncApiService.uploadChanges(changesAll)

            // A null body, or a success flag that is not true, counts as failure even on HTTP 2xx.
            if (response.isSuccessful && response.body()?.success == true) {
                val result = response.body()?.data ?: SyncResult(success = true)

                // Le serveur signale des erreurs partielles/globales dans result.errors
                // sans forcément lever HTTP. On ne marque PAS les entités comme
                // synchronisées si des erreurs existent.
                if (result.errors.isNotEmpty()) {
                    android.util.Log.w("SyncRepo", "Upload completed with ${result.errors.size} errors: ${result.errors.joinToString("; ")}")
                    // Si TOUT a échoué (synced_count=0 + erreurs), c'est un échec total
                    if (result.syncedCount == 0) {
                        // When errors are reported, nothing is marked synced, so every sent entity
                        // stays pending and is sent again next upload. A syncedCount of 0 makes it
                        // a failure.
                        return Result.failure(Exception("Upload failed: ${result.errors.joinToString("; ")}"))
                    }
                    // Sinon succès partiel : on retourne result sans rien marquer
                    // pour que l'appelant voie les erreurs
                    return Result.success(result)
                }

                // Appliquer les nouveaux IDs mappés depuis le serveur
                applyNewIds(result.newIds)

                // Marquer les entités envoyées comme synchronisées
                val entitesEnvoyees = collectSentEntityIds(changesAll)
                // Marking comes before cleanupSynced so these entities are already synced when the
                // cache is cleaned.
                jsonDataManager.markAsSyncedByIds(entitesEnvoyees)

                // Nettoyer les entités supprimées/synchronisées du cache JSON
                jsonDataManager.cleanupSynced()

                // Confirmer côté moteur local (sync_queue) les suppressions
                // envoyées, via leurs IDs exacts. On ne marque pas "synced" un
                // delete qui n'a pas été envoyé.
                if (pendingDeleteQueueIds.isNotEmpty()) {
                    // A failure here is only logged. The upload already succeeded, so the result
                    // stays success and these queue rows remain unmarked.
                    try {
                        database.syncQueueDao().markSynced(pendingDeleteQueueIds)
                    } catch (e: Exception) {
                        android.util.Log.w("SyncRepo", "markSynced(sync_queue deletes) failed: ${e.message}")
                    }
                }

                return Result.success(result)
            } else {
                val errorMsg = response.body()?.error ?: "Upload failed: ${response.code()}"
                return Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            // Errors from loading, building, photo upload or the network are returned as failure
            // rather than thrown.
            Result.failure(e)
        }

}
