package com.normera.app.data.repositories.impl

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import com.normera.app.data.api.SyncApiService
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncResult
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.database.SyncObserverDao
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.ImageDownloader
import com.normera.app.data.sync.MediaUploadService
import com.normera.app.data.sync.NativeDataPushService
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.services.NouveautesPublieesNotifier
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository that runs the synchronisation: it sends local changes,
 * fetches server changes, applies them and tracks the published announcements and activities.
 */
@Singleton
class SyncRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val syncApiService: SyncApiService,
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider,
    private val jsonDataManager: JsonDataManager,
    private val nativeDataPushService: NativeDataPushService,
    private val mediaUploadService: MediaUploadService,
    private val imageDownloader: ImageDownloader
) : SyncRepository {

    private fun getObserverDao(): SyncObserverDao = database.syncObserverDao()
    private val nouveautesNotifier = NouveautesPublieesNotifier(context)

    /**
     * Renaming this key leaves the previously stored sync time unread.
     */
    private val lastSyncKey: Preferences.Key<Long> = longPreferencesKey("last_sync_time")

    private val DELETE_SERVER_TABLES = setOf(
        "laic_members", "pastoral_members", "eglises", "circuits",
        "districts", "activites", "annonces", "nouveaux_chretiens", "users", "transferts", "projets",
        "documents", "budgets", "contributions", "depenses", "types_contributions", "registre_dominical",
        "registre_transfert", "registre_mariage", "registre_bapteme", "registre_deces", "registre_naissance"
    )

    override suspend fun syncData(): Result<SyncResult> {
        // An exception from any later step becomes a failure here. If it is thrown after
        // applyChanges, the applied data stays but the sync time is not updated.
        return try {
            // ÉTAPE 1: Envoyer les modifications locales
            val uploadResult = uploadChanges()
            // An upload failure is only logged. The download still runs, and the sync can still
            // succeed without the local changes being sent.
            if (uploadResult.isFailure) {
                Log.w("SyncRepo", "Upload échoué, on tente quand même le download: ${uploadResult.exceptionOrNull()?.message}")
            }

            // ÉTAPE 2: Télécharger les changements du serveur
            val downloadResult = downloadChanges()
            // A failed download returns at once, so nothing is applied or notified and
            // updateLastSyncTime is skipped, which leaves the previous sync time in place.
            if (downloadResult.isFailure) {
                return Result.failure(downloadResult.exceptionOrNull()!!)
            }

            // This cannot throw, because a failed download has already returned above.
            val changes = downloadResult.getOrThrow()

            // Capturer les ids des annonces/activités déjà publiées AVANT d'appliquer
            // le nouveau statut, pour ne notifier que les VRAIES nouveautés.
            val (annoncesAvant, activitesAvant) = capturerIdsPublications()

            // ÉTAPE 3: Appliquer les changements
            applyChanges(changes)

            // ÉTAPE 3b: Notifier les nouvelles annonces / activités publiées
            notifierNouvellesPublications(annoncesAvant, activitesAvant)

            // ÉTAPE 4: Télécharger les images en local
            downloadImagesLocally(changes)

            // ÉTAPE 5: Générer les JSONs (SEULEMENT si téléchargement réussi)
            jsonDataManager.updateWithDownloadedData(changes)

            // ÉTAPE 6: Mettre à jour le timestamp de dernière sync
            updateLastSyncTime()

            // Nombre total d'éléments reçus du serveur
            val totalItems = changes.laicMembers.size +
                    changes.pastoralMembers.size +
                    changes.eglises.size +
                    changes.circuits.size +
                    changes.districts.size +
                    changes.activites.size +
                    changes.annonces.size +
                    changes.registresDominical.size +
                    changes.registresTransfert.size +
                    changes.registresMariage.size +
                    changes.registresBapteme.size +
                    changes.registresDeces.size +
                    changes.registresNaissance.size +
                    changes.budgets.size +
                    changes.contributions.size +
                    changes.depenses.size +
                    changes.typesContributions.size +
                    changes.nouveauxChretiens.size +
                    changes.transferts.size +
                    changes.projets.size +
                    changes.documents.size +
                    changes.shareCounts.size

            // This counts the items received from the server, including shareCounts, not the
            // uploaded ones. A successful sync with no server changes reports zero.
            Result.success(
                SyncResult(
                    success = true,
                    itemsSynced = totalItems
                )
            )

        } catch (e: Exception) {
            // Synchronisation échouée
            Result.failure(e)
        }
    }

    /**
     * Capture les ids des annonces et activités déjà publiées (snapshot "avant sync").
     */
    private suspend fun capturerIdsPublications(): Pair<Set<Long>, Set<Long>> {
        // Both sets are read before applyChanges, so an id counts as new only if it is published
        // afterwards and absent here. An empty table gives an empty set.
        val annonces = database.annonceDao().getAnnoncesPubliees().map { it.id }.toSet()
        val activites = database.activiteDao().getActivitesPubliees().map { it.id }.toSet()
        return annonces to activites
    }

}
