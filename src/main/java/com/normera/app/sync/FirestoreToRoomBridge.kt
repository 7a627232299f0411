/*
 * Pulls documents from Firestore collections and writes them into the local Room database, with
 * one sync method per collection. Each method fetches a snapshot through getSince. getSince
 * filters on lastModified when lastSync is positive, and reads the whole collection otherwise or
 * when the filtered query fails. Every document is mapped through SyncMappers and written with the
 * matching DAO. For members, annonces and activités, the incoming image field is first passed to
 * FirebaseImageSanitizer together with the stored one. Each method runs inside safeSync, and
 * syncAllToRoom calls them all in turn and adds up their counts.
 */
package com.normera.app.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.normera.app.data.database.AppDatabase
import com.normera.app.utils.FirebaseImageSanitizer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Accepte un paramètre `lastSync` pour éviter des téléchargements complets.
 * Si `lastSync` est fourni, seules les entités modifiées APRÈS cette date sont synchronisées.
 * Sinon, tout est re-synchronisé.
 */
@Singleton
class FirestoreToRoomBridge @Inject constructor(
    private val database: AppDatabase
) {
    /**
     * Obtained once per bridge instance rather than injected; every sync method hands this same
     * instance to getSince.
     */
    private val firestore = FirebaseFirestore.getInstance()
    private val TAG = "FirestoreToRoomBridge"

    /**
     * Exécute une requête Firestore avec un filtre sur le champ `lastModified` si `lastSync > 0`.
     * Sinon, ou si la requête filtrée échoue, retourne toute la collection.
     */
    private suspend fun getSince(firestore: FirebaseFirestore, collection: String, lastSync: Long): QuerySnapshot {
        // Zero, the default, and any negative value skip the filtered query entirely and go
        // straight to the full download below.
        if (lastSync > 0) {
            try {
                // lastSync is in milliseconds and lastModified in seconds, so the division
                // truncates: 90_500 ms becomes 90, and the greater-or-equal comparison keeps any
                // document whose lastModified is exactly 90.
                return firestore.collection(collection)
                    .whereGreaterThanOrEqualTo("lastModified", lastSync / 1000) // lastSync en millisecondes, lastModified en secondes
                    .get()
                    .await()
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled coroutine stops here instead of being treated as a
                // query failure and falling through to the full download.
                throw e
            } catch (e: Exception) {
                // En cas d'échec, retomber sur un téléchargement complet
                Log.w(TAG, "Incremental query failed for $collection, falling back to full download: ${e.message}")
            }
        }
        // Reached both when lastSync is zero or less and after a failed filtered query, so an
        // incremental call can still return every document in the collection.
        return firestore.collection(collection).get().await()
    }

    /**
     * Synchronise toutes les collections et retourne le nombre total de documents traités.
     */
    suspend fun syncAllToRoom(lastSync: Long = 0L): Int {
        // Collections are synced one after another in this fixed order. Because safeSync turns a
        // failure into 0, one failing collection does not stop the ones after it. The total is the
        // sum of snapshot sizes: for example, 12 laic members plus 3 annonces and nothing else
        // gives 15, and a failed collection adds nothing.
        var total = 0
        total += syncLaicMembers(lastSync)
        total += syncPastoralMembers(lastSync)
        total += syncAnnonces(lastSync)
        total += syncActivites(lastSync)
        total += syncEglises(lastSync)
        total += syncCircuits(lastSync)
        total += syncDistricts(lastSync)
        total += syncNouveauxChretiens(lastSync)
        total += syncRegistresDominical(lastSync)
        total += syncRegistresTransfert(lastSync)
        total += syncRegistresMariage(lastSync)
        total += syncRegistresBapteme(lastSync)
        total += syncRegistresDeces(lastSync)
        total += syncRegistresNaissance(lastSync)
        total += syncBudgets(lastSync)
        total += syncContributions(lastSync)
        total += syncDepenses(lastSync)
        total += syncTypesContributions(lastSync)
        total += syncUsers(lastSync)
        Log.d(TAG, "synced $total entities from Firestore to Room")
        return total
    }

    suspend fun syncLaicMembers(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "laic_members", lastSync)
        for (doc in snap) {
            val raw = doc.data
            val entity = SyncMappers.mapLaicMember(raw)
            // The raw Firestore value, untyped, is handed to the sanitizer rather than the value
            // already mapped into entity.
            val incomingPhoto = doc.data["photoUrl"]
            // Read before the write below, so the photoUrl passed on is the one Room held before
            // this document is stored; when the lookup returns null, null is passed as the
            // existing value.
            val existing = database.laicMemberDao().getLaicMemberById(entity.id)
            val resolved = entity.copy(
                photoUrl = FirebaseImageSanitizer.resolveIncomingImage(incomingPhoto, existing?.photoUrl)
            )
            // The resolved member is written with insertOrUpdate when the mapped id is positive,
            // and with insertLaicMember otherwise.
            if (resolved.id > 0) database.laicMemberDao().insertOrUpdate(resolved) else database.laicMemberDao().insertLaicMember(resolved)
        }
        // Counts the documents returned by the query, not the rows written; if the loop throws
        // partway, safeSync returns 0 even though earlier documents were already stored.
        snap.size()
    }

    suspend fun syncPastoralMembers(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "pastoral_members", lastSync)
        for (doc in snap) {
            val raw = doc.data
            val entity = SyncMappers.mapPastoralMember(raw)
            val incomingPhoto = doc.data["photoUrl"]
            // Same lookup-before-insert order as for laic members, but every document goes through
            // insertPastoralMember whatever its id.
            val existing = database.pastoralMemberDao().getPastoralMemberById(entity.id)
            val resolvedPhoto = FirebaseImageSanitizer.resolveIncomingImage(incomingPhoto, existing?.photoUrl)
            database.pastoralMemberDao().insertPastoralMember(
                entity.copy(photoUrl = resolvedPhoto)
            )
        }
        snap.size()
    }

    suspend fun syncAnnonces(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "annonces", lastSync)
        for (doc in snap) {
            val raw = doc.data
            val entity = SyncMappers.mapAnnonce(raw)
            val incomingUrl = doc.data["imageUrl"]
            // The stored imageUrl is read first so that the sanitizer can weigh it against the
            // incoming value before insertAnnonce writes the row.
            val existing = database.annonceDao().getAnnonceById(entity.id)
            val resolved = entity.copy(
                imageUrl = FirebaseImageSanitizer.resolveIncomingImage(incomingUrl, existing?.imageUrl)
            )
            database.annonceDao().insertAnnonce(resolved)
        }
        snap.size()
    }

    suspend fun syncActivites(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "activites", lastSync)
        for (doc in snap) {
            val raw = doc.data
            val entity = SyncMappers.mapActivite(raw)
            // Activités keep their picture in a field named image, both in the Firestore document
            // and in the entity.
            val incomingImage = doc.data["image"]
            val existing = database.activiteDao().getActiviteById(entity.id)
            val resolved = entity.copy(
                image = FirebaseImageSanitizer.resolveIncomingImage(incomingImage, existing?.image)
            )
            database.activiteDao().insertActivite(resolved)
        }
        snap.size()
    }

    /**
     * Here and in the collections below, documents have no image field to reconcile, so each is
     * mapped and inserted directly with no prior Room lookup.
     */
    suspend fun syncEglises(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "eglises", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.egliseDao().insertEglise(SyncMappers.mapEglise(raw))
        }
        snap.size()
    }

    suspend fun syncCircuits(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "circuits", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.circuitDao().insertCircuit(SyncMappers.mapCircuit(raw))
        }
        snap.size()
    }

    suspend fun syncDistricts(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "districts", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.districtDao().insertDistrict(SyncMappers.mapDistrict(raw))
        }
        snap.size()
    }

    suspend fun syncNouveauxChretiens(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "nouveaux_chretiens", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.nouveauChretienDao().insertNouveauChretien(SyncMappers.mapNouveauChretien(raw))
        }
        snap.size()
    }

    /**
     * The six registre collections all write through the same registreDao, each with its own
     * insert method and mapper.
     */
    suspend fun syncRegistresDominical(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "registre_dominical", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.registreDao().insertRegistreDominical(SyncMappers.mapRegistreDominical(raw))
        }
        snap.size()
    }

    suspend fun syncRegistresTransfert(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "registre_transfert", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.registreDao().insertRegistreTransfert(SyncMappers.mapRegistreTransfert(raw))
        }
        snap.size()
    }

    suspend fun syncRegistresMariage(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "registre_mariage", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.registreDao().insertRegistreMariage(SyncMappers.mapRegistreMariage(raw))
        }
        snap.size()
    }

    suspend fun syncRegistresBapteme(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "registre_bapteme", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.registreDao().insertRegistreBapteme(SyncMappers.mapRegistreBapteme(raw))
        }
        snap.size()
    }

    suspend fun syncRegistresDeces(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "registre_deces", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.registreDao().insertRegistreDeces(SyncMappers.mapRegistreDeces(raw))
        }
        snap.size()
    }

    suspend fun syncRegistresNaissance(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "registre_naissance", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.registreDao().insertRegistreNaissance(SyncMappers.mapRegistreNaissance(raw))
        }
        snap.size()
    }

    /**
     * Budgets, contributions, dépenses and contribution types share budgetDao.
     */
    suspend fun syncBudgets(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "budgets", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.budgetDao().insertBudget(SyncMappers.mapBudget(raw))
        }
        snap.size()
    }

    suspend fun syncContributions(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "contributions", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.budgetDao().insertContribution(SyncMappers.mapContribution(raw))
        }
        snap.size()
    }

    suspend fun syncDepenses(lastSync: Long = 0L): Int = safeSync {
        val snap = getSince(firestore, "depenses", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.budgetDao().insertDepense(SyncMappers.mapDepense(raw))
        }
        snap.size()
    }

    suspend fun syncTypesContributions(lastSync: Long = 0L): Int = safeSync {
    val snap = getSince(firestore, "types_contributions", lastSync)
        for (doc in snap) {
            val raw = doc.data
            // Contribution types are mapped with mapTypeContributionPersonnalise and stored with
            // insertTypeContribution.
            database.budgetDao().insertTypeContribution(SyncMappers.mapTypeContributionPersonnalise(raw))
        }
        snap.size()
    }

    /**
     * Users follow the same incremental rule: when lastSync is positive and the filtered query
     * succeeds, only users whose lastModified is at or after the cutoff second are rewritten.
     */
    suspend fun syncUsers(lastSync: Long = 0L): Int = safeSync {
    val snap = getSince(firestore, "users", lastSync)
        for (doc in snap) {
            val raw = doc.data
            database.userDao().insertUser(SyncMappers.mapUser(raw))
        }
        snap.size()
    }

    /**
     * Catches any Exception thrown by the block, including query errors from getSince and
     * exceptions from the mappers or DAOs, logs its message and reports 0 in place of a count.
     */
    private suspend fun safeSync(block: suspend () -> Int): Int {
        return try { block() } catch (e: Exception) {
            Log.w(TAG, "sync failed: ${e.message}")
            0
        }
    }
}
