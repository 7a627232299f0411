/*
 * Copies every child of a fixed list of Realtime Database nodes into the local Room database.
 * syncAllToRoom first tries to sign in to Firebase, then reads the nodes in list order and adds up
 * the counts that readNode returns. readNode fetches one node's snapshot and passes each child
 * whose value is a map to applyEntity, which picks a SyncMappers function and a DAO insert by node
 * name. For the four entity types that carry an image, the stored Room row is read first so the
 * incoming image value can be resolved against it. Errors are logged and swallowed per child and
 * per node, so a bad record or node does not stop the others.
 */
package com.normera.app.sync

import android.content.Context
import android.util.Log
import com.google.firebase.database.FirebaseDatabase
import com.normera.app.data.database.AppDatabase
import com.normera.app.utils.FirebaseAuthHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Pont qui lit les entités depuis RTDB et les écrit directement dans la base
 * locale **Room** via les DAO correspondants.
 *
 * Note: les nœuds RTDB sont nommés en snake_case.
 */
@Singleton
class RtdbToRoomBridge @Inject constructor(
    private val database: AppDatabase,
    @ApplicationContext private val context: Context
) {

    /**
     * Default-app database instance; each node name is resolved as a reference from its root.
     */
    private val rtdb = FirebaseDatabase.getInstance()

    private val tag = "RtdbToRoomBridge"

    /** Entités à synchroniser depuis RTDB vers Room. */
    private val NODES = listOf(
        "laic_members", "pastoral_members", "annonces", "activites",
        "eglises", "circuits", "districts", "nouveaux_chretiens",
        "registre_dominical", "registre_transfert", "registre_mariage",
        "registre_bapteme", "registre_deces", "registre_naissance",
        "budgets", "contributions", "depenses", "types_contributions",
        "users"
    )

    /** Déclenche une synchro complète RTDB → Room. Retourne le nombre d'entités copiées. */
    suspend fun syncAllToRoom(lastSync: Long = 0L): Int {
        // A sign-in failure is only logged and the reads still go ahead; a resulting read error
        // then shows up per node in readNode, which logs it and contributes zero.
        try {
            FirebaseAuthHelper.ensureFirebaseSignedIn(context)
        } catch (e: Exception) {
            Log.w(tag, "ensureFirebaseSignedIn failed: ${e.message}")
        }
        // Running total over all nodes, e.g. 5 users and 3 churches with every other node empty or
        // failing gives 8.
        var total = 0
        NODES.forEach { node ->
            total += readNode(node, lastSync)
        }
        Log.d(tag, "synced $total entities from RTDB to Room")
        return total
    }

    private suspend fun readNode(node: String, lastSync: Long): Int {
        var count = 0
        try {
            // get() fetches the whole node once, and await suspends until the Task finishes,
            // rethrowing its failure into the outer catch.
            val snap = rtdb.getReference(node).get().await()
            snap.children.forEach { child ->
                val map = child.value as? Map<String, Any> ?: return@forEach
                // Per-child try keeps a mapping or DAO failure local to that child: it is logged
                // with its key and not counted, and the loop moves on. Children whose value is not
                // a map were already skipped uncounted.
                try {
                    if (applyEntity(node, map)) count++
                } catch (e: Exception) {
                    Log.w(tag, "map $node/${child.key} failed: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.w(tag, "read $node failed: ${e.message}")
            // Resetting to 0 means a node whose read fails adds nothing to the total.
            count = 0
        }
        return count
    }

    /**
     * Prend un noeud RTDB et l'écrit via le DAO Room correspondant.
     * Retourne true si une entité a été appliquée, false sinon.
     */
    private suspend fun applyEntity(node: String, map: Map<String, Any>): Boolean =
        when (node) {
            "laic_members" -> {
                // The mapped id is used to look up the existing local row, so resolveIncomingImage
                // receives both the raw RTDB value and the currently stored photoUrl.
                val entity = com.normera.app.sync.SyncMappers.mapLaicMember(map)
                // Résout photoUrl en tenant compte de la valeur locale existante
                val existing = database.laicMemberDao().getLaicMemberById(entity.id)
                val sanitized = entity.copy(
                    photoUrl = com.normera.app.utils.FirebaseImageSanitizer
                        .resolveIncomingImage(map["photoUrl"], existing?.photoUrl)
                )
                // Only ids above 0 are written; a record mapping to 0 or less skips the insert but
                // still runs the duplicate cleanup and returns true, so it is counted.
                if (sanitized.id > 0) database.laicMemberDao().insertOrUpdate(sanitized)
                // Duplicate cleanup runs once per laic member child, not once per node.
                database.laicMemberDao().deleteDuplicateLaicMembers()
                true
            }
            "pastoral_members" -> {
                val entity = com.normera.app.sync.SyncMappers.mapPastoralMember(map)
                // Résout photoUrl en tenant compte de la valeur locale existante
                val existing = database.pastoralMemberDao().getPastoralMemberById(entity.id)
                val sanitized = entity.copy(
                    photoUrl = com.normera.app.utils.FirebaseImageSanitizer
                        .resolveIncomingImage(map["photoUrl"], existing?.photoUrl)
                )
                // Unlike laic members, pastoral members are inserted whatever their id, followed
                // by the same per-child duplicate cleanup.
                database.pastoralMemberDao().insertPastoralMember(sanitized)
                database.pastoralMemberDao().deleteDuplicatePastoralMembers()
                true
            }
            "annonces" -> {
                val entity = com.normera.app.sync.SyncMappers.mapAnnonce(map)
                // Résout imageUrl en tenant compte de la valeur locale existante
                val existing = database.annonceDao().getAnnonceById(entity.id)
                val sanitized = entity.copy(
                    imageUrl = com.normera.app.utils.FirebaseImageSanitizer
                        .resolveIncomingImage(map["imageUrl"], existing?.imageUrl)
                )
                // Same lookup-then-resolve pattern as members, but with no duplicate cleanup
                // afterwards.
                database.annonceDao().insertAnnonce(sanitized)
                true
            }
            "activites" -> {
                val entity = com.normera.app.sync.SyncMappers.mapActivite(map)
                // Résout image en tenant compte de la valeur locale existante
                val existing = database.activiteDao().getActiviteById(entity.id)
                val sanitized = entity.copy(
                    image = com.normera.app.utils.FirebaseImageSanitizer
                        .resolveIncomingImage(map["image"], existing?.image)
                )
                // The activity's image field is named image both in the RTDB map and on the
                // entity.
                database.activiteDao().insertActivite(sanitized)
                true
            }
            "eglises" -> { database.egliseDao().insertEglise(com.normera.app.sync.SyncMappers.mapEglise(map)); true }
            "circuits" -> { database.circuitDao().insertCircuit(com.normera.app.sync.SyncMappers.mapCircuit(map)); true }
            "districts" -> { database.districtDao().insertDistrict(com.normera.app.sync.SyncMappers.mapDistrict(map)); true }
            "nouveaux_chretiens" -> { database.nouveauChretienDao().insertNouveauChretien(com.normera.app.sync.SyncMappers.mapNouveauChretien(map)); true }
            "registre_dominical" -> { database.registreDao().insertRegistreDominical(com.normera.app.sync.SyncMappers.mapRegistreDominical(map)); true }
            "registre_transfert" -> { database.registreDao().insertRegistreTransfert(com.normera.app.sync.SyncMappers.mapRegistreTransfert(map)); true }
            "registre_mariage" -> { database.registreDao().insertRegistreMariage(com.normera.app.sync.SyncMappers.mapRegistreMariage(map)); true }
            "registre_bapteme" -> { database.registreDao().insertRegistreBapteme(com.normera.app.sync.SyncMappers.mapRegistreBapteme(map)); true }
            "registre_deces" -> { database.registreDao().insertRegistreDeces(com.normera.app.sync.SyncMappers.mapRegistreDeces(map)); true }
            "registre_naissance" -> { database.registreDao().insertRegistreNaissance(com.normera.app.sync.SyncMappers.mapRegistreNaissance(map)); true }
            "budgets" -> { database.budgetDao().insertBudget(com.normera.app.sync.SyncMappers.mapBudget(map)); true }
            "contributions" -> { database.budgetDao().insertContribution(com.normera.app.sync.SyncMappers.mapContribution(map)); true }
            "depenses" -> { database.budgetDao().insertDepense(com.normera.app.sync.SyncMappers.mapDepense(map)); true }
            "types_contributions" -> { database.budgetDao().insertTypeContribution(com.normera.app.sync.SyncMappers.mapTypeContributionPersonnalise(map)); true }
            "users" -> { database.userDao().insertUser(com.normera.app.sync.SyncMappers.mapUser(map)); true }
            else -> false
        }
}
