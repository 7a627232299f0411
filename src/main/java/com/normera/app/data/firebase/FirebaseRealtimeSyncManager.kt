/*
 * Keeps the app's local database, reached through the DAOs of AppDatabase, in step with Firebase
 * Realtime Database in both directions. startSync attaches a child listener to every node in
 * entityNodes, and each event launches a coroutine on syncScope. It also starts a loop that reads
 * the sync queue every ten seconds, checks for a Firebase session with a role claim, and writes or
 * removes each pending entity under node/id. handleRemoteChange applies incoming records, mostly
 * by comparing a timestamp from the snapshot with the local modification value, and skips records
 * stamped with this device's id; handleRemoteDelete mirrors remote removals. stopSync detaches the
 * listeners and cancels every coroutine in syncScope, so startSync can run again afterwards.
 */
package com.normera.app.data.firebase

import android.content.Context
import android.util.Log
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.normera.app.data.database.AppDatabase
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
import com.normera.app.data.model.StatutProjet
import com.normera.app.data.model.SyncQueue
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import com.normera.app.data.sync.FirebaseImageUrlSync
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.utils.FirebaseAuthHelper
import com.normera.app.utils.FirebaseImageSanitizer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Singleton
class FirebaseRealtimeSyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider,
    private val imageUrlSync: FirebaseImageUrlSync
) {
    /**
     * The default app's database instance; every listener and every push goes through it.
     */
    private val rtdb = FirebaseDatabase.getInstance()
    /**
     * SupervisorJob keeps one failing handler coroutine from cancelling its siblings or the upload
     * loop, and Dispatchers.IO suits the blocking DAO and network waits done inside those
     * coroutines.
     */
    private val syncScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set by startSync and cleared by stopSync; while it is true a second startSync returns at
     * once, so listeners are not attached twice.
     */
    private var isSyncing = false
    /**
     * Each listener is kept with the reference it was added to, because removeEventListener must
     * be called on that same reference to detach it.
     */
    private val remoteListeners = mutableListOf<Pair<DatabaseReference, ChildEventListener>>()
    /**
     * Two log tags are in use: TAG for start, stop and listener errors, and tag for processing,
     * delete, upload and load errors.
     */
    private val TAG = "FirebaseRTDB"
    private val tag = "FirebaseRealtimeSync"

    /**
     * Every name here has its own branch in handleRemoteChange and in handleRemoteDelete and a
     * matching companion constant used by loadEntityData; pushToFirebase treats a queue item whose
     * type is missing from this list as done without writing it.
     */
    private val entityNodes = listOf(
        "eglises", "laic_members", "pastoral_members", "circuits", "districts",
        "annonces", "activites", "budgets", "contributions", "depenses",
        "types_contributions", "nouveaux_chretiens", "users",
        "registre_dominical", "registre_transfert", "registre_mariage",
        "registre_bapteme", "registre_deces", "registre_naissance",
        "transferts", "projets", "documents", "share_counts"
    )

    // Nodes whose references are marked keepSynced so the local copy stays current
    private val keepSyncedNodes = listOf("eglises", "circuits", "districts", "annonces", "activites")

    // ============ START / STOP ============

    fun startSync() {
        // Early return on a second call keeps both the listener set and the upload loop single.
        if (isSyncing) return
        isSyncing = true

        try {
            // Firebase accepts this call only before the database instance is first used; on any
            // later call, such as a restart after stopSync, it throws, and the exception is
            // ignored here.
            rtdb.setPersistenceEnabled(true)
        } catch (_: Exception) {
        }

        // Listeners are attached first, and the upload loop's first pass then runs without
        // waiting.
        setupRemoteListeners()
        startLocalChangeObserver()
        Log.d(TAG, "RTDB sync started for ${entityNodes.size} entity types")
    }

    /**
     * The flag is cleared first, then listeners are detached so no new handler coroutines are
     * launched, and only then are running coroutines cancelled.
     */
    fun stopSync() {
        isSyncing = false
        // Destructures each stored pair so the listener is removed from the reference it was
        // registered on.
        remoteListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        remoteListeners.clear()
        // This cancels the running handlers and the upload loop; a later startSync launches new ones.
        syncScope.coroutineContext.cancelChildren()
        Log.d(TAG, "RTDB sync stopped")
    }

    // ============ REMOTE → LOCAL ============

    private fun setupRemoteListeners() {
        // One reference and one listener per node, in the order of entityNodes.
        for (node in entityNodes) {
            val ref = rtdb.getReference(node)

            // keepSynced makes the Firebase client keep these nodes fetched and current in its
            // local cache.
            if (node in keepSyncedNodes) {
                ref.keepSynced(true)
            }

            // Each callback only launches a coroutine and returns, so Firebase's callback thread
            // is not blocked by database work; handlers for the same node run on the IO pool and
            // may finish in any order.
            val listener = object : ChildEventListener {
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    syncScope.launch { handleChildAdded(node, snapshot) }
                }

                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                    syncScope.launch { handleChildChanged(node, snapshot) }
                }

                override fun onChildRemoved(snapshot: DataSnapshot) {
                    syncScope.launch { handleChildRemoved(node, snapshot) }
                }

                // A change of child order carries no data the local store needs, so it is ignored.
                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

                // A cancelled listener is only logged; this code does not attach a new one.
                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "Listener error $node: ${error.message}")
                }
            }

            // addChildEventListener returns the listener it was given. Firebase first delivers
            // onChildAdded for every child already present, so on start each stored record passes
            // through the handlers once.
            remoteListeners += ref to ref.addChildEventListener(listener)
        }
    }

    /**
     * Handle remote change with device filtering.
     */
    internal suspend fun handleRemoteChange(node: String, snapshot: DataSnapshot) {
        // Any exception, including a DatabaseException from getValue when fields do not match the
        // model class, is logged under the node name and swallowed, so one bad record does not
        // stop others.
        try {
            // Filter out our own changes
            val sourceDevice = snapshot.child("_sourceDevice").getValue(String::class.java)
            // pushToFirebase stamps every record it writes with this device's id, so this check
            // drops echoes of local writes. A record without the field yields null and is
            // processed.
            if (sourceDevice == deviceIdProvider.getDeviceId()) {
                return
            }

            // Get timestamp for conflict resolution
            val remoteTimestamp = extractTimestamp(snapshot)

            // Remote wins only when its timestamp is strictly greater than the local one, and a
            // null local value counts as 0. With remote _ts 1000 and local dateModification 1000,
            // nothing is written; with 1001 the record is inserted.
            when (node) {
                "types_contributions" -> {
                    // For this type, and for projets and budgets, the local dateModification goes
                    // through parseDateModification, which turns numeric or ISO-like text into
                    // millis and anything else into 0.
                    val value = snapshot.getValue(TypeContributionPersonnalise::class.java)
                    if (value != null) {
                        val local = database.budgetDao().getTypeContributionById(value.id)
                        if (local == null || remoteTimestamp > parseDateModification(local.dateModification)) {
                            database.budgetDao().insertTypeContribution(value)
                        }
                    }
                }
                "registre_dominical" -> {
                    val value = snapshot.getValue(RegistreDominical::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreDominicalById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreDominical(value)
                        }
                    }
                }
                "registre_mariage" -> {
                    val value = snapshot.getValue(RegistreMariage::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreMariageById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreMariage(value)
                        }
                    }
                }
                "registre_deces" -> {
                    val value = snapshot.getValue(RegistreDeces::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreDecesById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreDeces(value)
                        }
                    }
                }
                "registre_transfert" -> {
                    val value = snapshot.getValue(RegistreTransfert::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreTransfertById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreTransfert(value)
                        }
                    }
                }
                "eglises" -> {
                    val value = snapshot.getValue(Eglise::class.java)
                    if (value != null) {
                        // A remote id of 0 or less skips the lookup, so such a record is always
                        // inserted; districts and circuits use the same rule.
                        val local = if (value.id > 0) database.egliseDao().getEgliseById(value.id) else null
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.egliseDao().insertEglise(value)
                        }
                    }
                }
                "transferts" -> {
                    val value = snapshot.getValue(Transfert::class.java)
                    if (value != null) {
                        // Transferts are inserted on every add or change event from another
                        // device, with no timestamp comparison.
                        database.transfertDao().insertTransfert(value)
                    }
                }
                "circuits" -> {
                    val value = snapshot.getValue(Circuit::class.java)
                    if (value != null) {
                        val local = if (value.id > 0) database.circuitDao().getCircuitById(value.id) else null
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.circuitDao().insertCircuit(value)
                        }
                    }
                }
                "pastoral_members" -> {
                    val value = snapshot.getValue(PastoralMember::class.java)
                    // Records with an id of 0 or less are ignored entirely for pastoral members,
                    // and the same rule holds for laic members.
                    if (value != null && value.id > 0) {
                        val local = database.pastoralMemberDao().getPastoralMemberById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            // The duplicate cleanup that follows runs for every record with a
                            // positive id, whether or not the insert happened.
                            database.pastoralMemberDao().insertPastoralMember(value)
                        }
                        // Nettoyage des doublons.
                        database.pastoralMemberDao().deleteDuplicatePastoralMembers()
                    }
                }
                "share_counts" -> {
                    // The key must exist and parse as an Int, or the record is skipped. The parsed
                    // number is used only as that check, and the local row is looked up by
                    // remote.type.
                    val key = snapshot.key ?: return
                    key.toIntOrNull() ?: return
                    val remote = snapshot.getValue(ShareCount::class.java) ?: return
                    val local = database.shareCountDao().getByType(remote.type)

                    // Logique de reconciliation :
                    // - Si pas de local : accepter remote
                    // - Si remote.count > local.count : accepter remote
                    // - Sinon : accepter remote seulement si son timestamp est positif
                    val shouldAccept = when {
                        local == null -> true
                        remote.count > local.count -> true
                        else -> remoteTimestamp > 0L
                    }
                    // When the remote count is not larger, the key fallback in extractTimestamp
                    // decides. For example, with remote count 3, local count 5, no timestamp
                    // fields and key "7", remoteTimestamp is 7, so the remote row is accepted.
                    if (shouldAccept) {
                        database.shareCountDao().insert(remote)
                    }
                }
                "annonces" -> {
                    val value = snapshot.getValue(Annonce::class.java)
                    if (value != null) {
                        val local = database.annonceDao().getAnnonceById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.annonceDao().insertAnnonce(value)
                        }
                    }
                }
                "registre_naissance" -> {
                    val value = snapshot.getValue(RegistreNaissance::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreNaissanceById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreNaissance(value)
                        }
                    }
                }
                "projets" -> {
                    val value = snapshot.getValue(Projet::class.java)
                    if (value != null) {
                        val local = database.projetDao().getProjetById(value.id)
                        if (local == null || remoteTimestamp > parseDateModification(local.dateModification)) {
                            database.projetDao().insertProjet(value)
                        }
                    }
                }
                "contributions" -> {
                    val value = snapshot.getValue(ContributionEntity::class.java)
                    if (value != null) {
                        // The local row is looked up only for a positive id. Because
                        // extractTimestamp falls back to a numeric key, a remote contribution
                        // keyed "12" with no timestamp fields gets 12 and replaces an existing
                        // local row.
                        val local = if (value.id > 0) database.budgetDao().getContributionById(value.id) else null
                        // Contribution: insert if new, or if the remote carries a timestamp
                        if (local == null || remoteTimestamp > 0) {
                            database.budgetDao().insertContribution(value)
                        }
                    }
                }
                "laic_members" -> {
                    val value = snapshot.getValue(LaicMember::class.java)
                    if (value != null && value.id > 0) {
                        val local = database.laicMemberDao().getLaicMemberById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.laicMemberDao().insertLaicMember(value)
                        }
                        // Nettoyage des doublons.
                        database.laicMemberDao().deleteDuplicateLaicMembers()
                    }
                }
                "users" -> {
                    val value = snapshot.getValue(User::class.java)
                    if (value != null) {
                        // User modification values are compared as strings, character by
                        // character, and null counts as empty. Any non-empty remote value beats a
                        // null local one, equal strings keep the local row, and "9" ranks above
                        // "10".
                        val local = database.userDao().getUserById(value.id)
                        if (local == null) {
                            database.userDao().insertUser(value)
                        } else {
                            val remoteMod = value.dateModification ?: ""
                            val localMod = local.dateModification ?: ""
                            if (remoteMod > localMod) {
                                database.userDao().insertUser(value)
                            }
                        }
                    }
                }
                "activites" -> {
                    val value = snapshot.getValue(Activite::class.java)
                    if (value != null) {
                        val local = database.activiteDao().getActiviteById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.activiteDao().insertActivite(value)
                        }
                    }
                }
                "budgets" -> {
                    val value = snapshot.getValue(Budget::class.java)
                    if (value != null) {
                        val local = database.budgetDao().getBudgetById(value.id)
                        if (local == null || remoteTimestamp > parseDateModification(local.dateModification)) {
                            database.budgetDao().insertBudget(value)
                        }
                    }
                }
                "districts" -> {
                    val value = snapshot.getValue(District::class.java)
                    if (value != null) {
                        val local = if (value.id > 0) database.districtDao().getDistrictById(value.id) else null
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.districtDao().insertDistrict(value)
                        }
                    }
                }
                "nouveaux_chretiens" -> {
                    val value = snapshot.getValue(NouveauChretien::class.java)
                    if (value != null) {
                        val local = database.nouveauChretienDao().getNouveauChretienById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.nouveauChretienDao().insertNouveauChretien(value)
                        }
                    }
                }
                "depenses" -> {
                    val value = snapshot.getValue(Depense::class.java)
                    // Depenses follow the same rule as contributions: insert when there is no
                    // local row or when any positive remote timestamp exists.
                    if (value != null) {
                        val local = if (value.id > 0) database.budgetDao().getDepenseById(value.id) else null
                        if (local == null || remoteTimestamp > 0) {
                            database.budgetDao().insertDepense(value)
                        }
                    }
                }
                "documents" -> {
                    val value = snapshot.getValue(Document::class.java)
                    if (value != null) {
                        val local = database.documentDao().getDocumentById(value.id)
                        // Documents compare against the local dateAjout, not a modification field.
                        if (local == null || remoteTimestamp > local.dateAjout) {
                            database.documentDao().insertDocument(value)
                        }
                    }
                }
                "registre_bapteme" -> {
                    val value = snapshot.getValue(RegistreBapteme::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreBaptemeById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreBapteme(value)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged under tag and swallowed, like every other failure in this method.
            Log.e(tag, "Error processing $node: ${e.message}")
        }
    }

    // ========== HELPERS ==========

    internal suspend fun handleRemoteDelete(node: String, snapshot: DataSnapshot) {
        // A snapshot without a key does nothing. In each branch a key that does not parse as a
        // number is ignored, and the choice of Int or Long parsing follows each DAO's id type.
        try {
            val key = snapshot.key ?: return
            when (node) {
                "users" -> { /* Users are never deleted locally */ }
                "annonces" -> {
                    // Delete local announcement matching the remote key
                    key.toLongOrNull()?.let { id ->
                        val annonce = database.annonceDao().getAnnonceById(id)
                        // A remote key with no local row leaves the database unchanged.
                        annonce?.let { database.annonceDao().deleteAnnonce(it) }
                    }
                }
                "eglises" -> {
                    // Eglises are deleted by id directly, without loading the row first.
                    key.toLongOrNull()?.let { id ->
                        database.egliseDao().deleteEgliseById(id)
                    }
                }
                "districts" -> {
                    key.toLongOrNull()?.let { id ->
                        val district = database.districtDao().getDistrictById(id)
                        district?.let { database.districtDao().deleteDistrict(it) }
                    }
                }
                "circuits" -> {
                    key.toLongOrNull()?.let { id ->
                        val circuit = database.circuitDao().getCircuitById(id)
                        circuit?.let { database.circuitDao().deleteCircuit(it) }
                    }
                }
                "budgets" -> {
                    key.toLongOrNull()?.let { id ->
                        val budget = database.budgetDao().getBudgetById(id)
                        budget?.let { database.budgetDao().deleteBudget(it) }
                    }
                }
                "contributions" -> {
                    key.toLongOrNull()?.let { id ->
                        val c = database.budgetDao().getContributionById(id)
                        c?.let { database.budgetDao().deleteContribution(it) }
                    }
                }
                "activites" -> {
                    key.toLongOrNull()?.let { id ->
                        val a = database.activiteDao().getActiviteById(id)
                        a?.let { database.activiteDao().deleteActivite(it) }
                    }
                }
                "registre_bapteme" -> {
                    // The registre tables delete by Int id, except registre_transfert, which
                    // parses a Long.
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreBaptemeById(id)
                    }
                }
                "registre_naissance" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreNaissanceById(id)
                    }
                }
                "registre_mariage" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreMariageById(id)
                    }
                }
                "registre_deces" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreDecesById(id)
                    }
                }
                "registre_dominical" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreDominicalById(id)
                    }
                }
                "registre_transfert" -> {
                    key.toLongOrNull()?.let { id ->
                        database.registreDao().deleteRegistreTransfertById(id)
                    }
                }
                "laic_members" -> {
                    key.toIntOrNull()?.let { id ->
                        val m = database.laicMemberDao().getLaicMemberById(id)
                        m?.let { database.laicMemberDao().deleteLaicMember(it) }
                    }
                }
                "nouveaux_chretiens" -> {
                    key.toIntOrNull()?.let { id ->
                        val nc = database.nouveauChretienDao().getNouveauChretienById(id)
                        nc?.let { database.nouveauChretienDao().deleteNouveauChretien(it) }
                    }
                }
                "pastoral_members" -> {
                    key.toIntOrNull()?.let { id ->
                        val pm = database.pastoralMemberDao().getPastoralMemberById(id)
                        pm?.let { database.pastoralMemberDao().deletePastoralMember(it) }
                    }
                }
                "types_contributions" -> {
                    key.toLongOrNull()?.let { id ->
                        val tc = database.budgetDao().getTypeContributionById(id)
                        tc?.let { database.budgetDao().deleteTypeContribution(it) }
                    }
                }
                "depenses" -> {
                    key.toLongOrNull()?.let { id ->
                        val d = database.budgetDao().getDepenseById(id)
                        d?.let { database.budgetDao().deleteDepense(it) }
                    }
                }
                "share_counts" -> {
                    // For any integer key, if a share count row of type "whatsapp" exists,
                    // deleteAll clears every share count row, not only the one matching the key.
                    key.toIntOrNull()?.let {
                        val dao = database.shareCountDao()
                        val whatsapp = dao.getByType("whatsapp")
                        if (whatsapp != null) {
                            dao.deleteAll()
                        }
                    }
                }
                "transferts" -> {
                    // Transferts and documents are deleted by id directly.
                    key.toLongOrNull()?.let { id ->
                        database.transfertDao().deleteTransfertById(id)
                    }
                }
                "documents" -> {
                    key.toIntOrNull()?.let { id ->
                        database.documentDao().deleteDocumentById(id)
                    }
                }
                "projets" -> {
                    // Projects are not removed locally, only marked as cancelled
                    key.toLongOrNull()?.let { id ->
                        val p = database.projetDao().getProjetById(id)
                        // The stored project is written back through insertProjet as a copy with
                        // statut ANNULE and its other fields unchanged.
                        p?.let { database.projetDao().insertProjet(it.copy(statut = StatutProjet.ANNULE)) }
                    }
                }
            }
        } catch (e: Exception) {
            // Delete failures are logged per node and swallowed.
            Log.e(tag, "Error deleting $node: ${e.message}")
        }
    }

    /**
     * Observe les changements locaux et les envoie à Firebase.
     * Vérifie la file de synchronisation toutes les 10 secondes.
     */
    private fun startLocalChangeObserver() {
        // delay is a suspension point that observes cancellation, so cancelChildren in stopSync
        // ends this loop; the first upload runs as soon as the loop starts.
        syncScope.launch {
            // Écoute continue : vérifie la queue toutes les 10s.
            while (isActive) {
                try {
                    // Exceptions from one pass are logged, and the next pass still runs ten
                    // seconds later.
                    uploadPendingChanges()
                } catch (e: Exception) {
                    Log.e(tag, "Upload error: ${e.message}")
                }
                delay(10_000)
            }
        }
    }

    /**
     * Envoie tous les éléments en attente vers Firebase RTDB.
     */
    private suspend fun uploadPendingChanges() {
        // The queue is read once per pass; items added during the pass wait for the next one.
        val pendingItems = database.syncQueueDao().getPendingForFirebase()
        // An empty queue returns before any sign-in attempt, so idle passes make no auth calls.
        if (pendingItems.isEmpty()) return

        // Avant toute écriture (setValue / removeValue), la session doit inclure le claim de rôle.
        val canWrite = try {
            // requireRole re-authenticates a session without the role claim. An exception counts as
            // no session, and every item stays pending.
            FirebaseAuthHelper.ensureFirebaseSignedIn(context, requireRole = true)
        } catch (e: Exception) {
            Log.w(tag, "ensureFirebaseSignedIn failed before push: ${e.message}")
            false
        }
        // Without a session carrying the role claim, nothing is pushed and every item stays
        // pending for the next pass.
        if (!canWrite) {
            Log.w(
                tag,
                "Push ignoré : aucune session Firebase avec claim de rôle. Les éléments restent en file."
            )
            return
        }

        // Items are pushed one at a time in the order the DAO returns them, and a failed item does
        // not stop the ones after it.
        for (queueItem in pendingItems) {
            val success = pushToFirebase(queueItem)
            if (success) {
                // Only successful items are marked; failed ones stay queued and are retried on a
                // later pass.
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
        // Types outside entityNodes return true, so uploadPendingChanges marks them synced without
        // writing anything.
        if (!entityNodes.contains(item.entityType)) return true

        return try {
            // The record lives at <entityType>/<entityId>, which is the key form that
            // handleRemoteDelete and the share count branch parse back into numbers.
            val ref = rtdb.getReference(item.entityType).child(item.entityId.toString())

            // The operation is compared case-insensitively; any value other than DELETE is treated
            // as a write.
            if (item.operation.equals("DELETE", ignoreCase = true)) {
                // await suspends until the Task completes; a failed Task throws, and the catch
                // below returns false so the item stays queued.
                ref.removeValue().await()
            } else {
                // Charger les données depuis la BD locale
                val entityData = loadEntityData(item.entityType, item.entityId.toString())
                // If the entity is no longer in the local database, or its id cannot be parsed,
                // the item counts as done and is marked synced with nothing written.
                if (entityData == null) return true

                // Rendre la structure compatible RTDB avant écriture (URI local -> URL Firebase)
                val syncReadyData = imageUrlSync.prepare(entityData)

                // Convertir en Map pour l'écriture RTDB
                val raw = FirebaseImageSanitizer.toFirebaseMap(syncReadyData)

                // setValue replaces the whole node, removing any earlier _ts and _sourceDevice, so
                // both fields are written after it as separate writes.
                ref.setValue(raw).await()
                // Chaque enregistrement porte l'horodatage et l'appareil source
                ref.child("_ts").setValue(System.currentTimeMillis()).await()
                ref.child("_sourceDevice").setValue(deviceIdProvider.getDeviceId()).await()
            }
            true
        } catch (e: Exception) {
            // Returning false keeps the item pending; the message carries the type and id for
            // tracing.
            Log.e(tag, "Push failed ${item.entityType}/${item.entityId}: ${e.message}")
            false
        }
    }

    /**
     * The ENTITY constants spell the same node names as entityNodes, and loadEntityData switches
     * on them, so a name changed in one place must change in the other.
     */
    companion object {
        // Entity type constants
        const val ENTITY_PASTORAL = "pastoral_members"
        const val ENTITY_LAIC = "laic_members"
        const val ENTITY_DOCUMENT = "documents"
        const val ENTITY_USER = "users"
        const val ENTITY_DISTRICT = "districts"
        const val ENTITY_EGLISE = "eglises"
        const val ENTITY_CIRCUIT = "circuits"
        const val ENTITY_BUDGET = "budgets"
        const val ENTITY_DEPENSE = "depenses"
        const val ENTITY_TRANSFERT = "transferts"
        const val ENTITY_ANNONCE = "annonces"
        const val ENTITY_NOUVEAU_CHRETIEN = "nouveaux_chretiens"
        const val ENTITY_ACTIVITE = "activites"
        const val ENTITY_PROJET = "projets"
        const val ENTITY_SHARE_COUNT = "share_counts"
        const val ENTITY_TYPE_CONTRIBUTION = "types_contributions"
        const val ENTITY_CONTRIBUTION = "contributions"
        const val ENTITY_REGISTRE_NAISSANCE = "registre_naissance"
        const val ENTITY_REGISTRE_BAPTEME = "registre_bapteme"
        const val ENTITY_REGISTRE_MARIAGE = "registre_mariage"
        const val ENTITY_REGISTRE_DECES = "registre_deces"
        const val ENTITY_REGISTRE_DOMINICAL = "registre_dominical"
        const val ENTITY_REGISTRE_TRANSFERT = "registre_transfert"

        private const val COLLECTION_NAME = "produits_reseau"
        private const val COLLECTION_MOUVEMENTS = "mouvements_marchandises"
        private const val COLLECTION_USERS = "users"
        private const val COLLECTION_ADMIN_MESSAGES = "admin_messages"
        private const val COLLECTION_INVENTAIRES = "inventaires"
        private const val COLLECTION_USER_MESSAGES = "user_messages"
        
        private const val KEY_FULLNAME = "fullname"
        private const val KEY_PASSWORD = "password"
        private const val KEY_IS_ADMIN = "is_admin"
        private const val KEY_CAN_ADD_PRODUCT = "can_add_product"
        private const val KEY_CAN_UPDATE_PRODUCT = "can_update_product"
        private const val KEY_CAN_DELETE_PRODUCT = "can_delete_product"
        private const val KEY_CAN_MOVE_STOCK = "can_move_stock"
        private const val KEY_CAN_AJUST_STOCK = "can_ajust_stock"
        private const val KEY_CAN_SEE_MOVEMENTS = "can_see_movements"
    }

    /**
     * Loads a single entity from the local database, choosing the DAO by entity type
     * and parsing the id. Returns null for unknown types, unparseable ids or errors.
     */
    private suspend fun loadEntityData(entityType: String, entityId: String): Any? {
        // Any DAO exception is logged and turned into null, which pushToFirebase treats as nothing
        // to write.
        return try {
            when (entityType) {
                // Each type parses its id as Int or Long to match its DAO's parameter, so a value
                // out of Int range yields null for the Int types.
                ENTITY_PASTORAL -> entityId.toIntOrNull()?.let {
                    database.pastoralMemberDao().getPastoralMemberById(it)
                }
                ENTITY_LAIC -> entityId.toIntOrNull()?.let {
                    database.laicMemberDao().getLaicMemberById(it)
                }
                ENTITY_DOCUMENT -> entityId.toIntOrNull()?.let {
                    database.documentDao().getDocumentById(it)
                }
                ENTITY_USER -> entityId.toIntOrNull()?.let {
                    database.userDao().getUserById(it)
                }
                ENTITY_DISTRICT -> entityId.toLongOrNull()?.let {
                    database.districtDao().getDistrictById(it)
                }
                ENTITY_EGLISE -> entityId.toLongOrNull()?.let {
                    database.egliseDao().getEgliseById(it)
                }
                ENTITY_CIRCUIT -> entityId.toLongOrNull()?.let {
                    database.circuitDao().getCircuitById(it)
                }
                ENTITY_BUDGET -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getBudgetById(it)
                }
                ENTITY_DEPENSE -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getDepenseById(it)
                }
                ENTITY_TRANSFERT -> entityId.toLongOrNull()?.let {
                    database.transfertDao().getTransfertById(it)
                }
                ENTITY_ANNONCE -> entityId.toLongOrNull()?.let {
                    database.annonceDao().getAnnonceById(it)
                }
                ENTITY_NOUVEAU_CHRETIEN -> entityId.toIntOrNull()?.let {
                    database.nouveauChretienDao().getNouveauChretienById(it)
                }
                ENTITY_ACTIVITE -> entityId.toLongOrNull()?.let {
                    database.activiteDao().getActiviteById(it)
                }
                ENTITY_PROJET -> entityId.toLongOrNull()?.let {
                    database.projetDao().getProjetById(it)
                }
                // The id is only checked to parse as an Int; the row loaded is always the one of
                // type "whatsapp", whatever the id.
                ENTITY_SHARE_COUNT -> entityId.toIntOrNull()?.let {
                    database.shareCountDao().getByType("whatsapp")
                }
                ENTITY_TYPE_CONTRIBUTION -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getTypeContributionById(it)
                }
                ENTITY_CONTRIBUTION -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getContributionById(it)
                }
                ENTITY_REGISTRE_NAISSANCE -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreNaissanceById(it)
                }
                ENTITY_REGISTRE_BAPTEME -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreBaptemeById(it)
                }
                ENTITY_REGISTRE_MARIAGE -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreMariageById(it)
                }
                ENTITY_REGISTRE_DECES -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreDecesById(it)
                }
                ENTITY_REGISTRE_DOMINICAL -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreDominicalById(it)
                }
                ENTITY_REGISTRE_TRANSFERT -> entityId.toLongOrNull()?.let {
                    database.registreDao().getRegistreTransfertById(it)
                }
                else -> null
            }
        } catch (e: Exception) {
            Log.e(tag, "Error loading $entityType/$entityId: ${e.message}")
            null
        }
    }

    /**
     * Extrait le timestamp (_ts) d'un DataSnapshot Firebase
     * Gère le champ dateModification (String numérique ou Number)
     */
    private fun extractTimestamp(snapshot: DataSnapshot): Long {
        // A snapshot whose value is not a map, such as a primitive or null, yields 0. The fields
        // are tried in a fixed order: for example, {dateModification: "abc", dateCreation: 500}
        // skips the unparseable text, finds no updated_at or dateAjout, and returns 500. dateAjout
        // is accepted only as a Number.
        val data = snapshot.value as? Map<*, *> ?: return 0L
        
        // 1. Si c'est d√©j√† un timestamp num√©rique dans _ts, l'utiliser
        (data["_ts"] as? Number)?.let { return it.toLong() }
        
        // 2. Essayer de r√©cup√©rer dateModification si c'est un nombre (timestamp Firebase)
        (data["dateModification"] as? Number)?.let { return it.toLong() }
        
        // 3. Essayer de parser dateModification si c'est une String num√©rique
        (data["dateModification"] as? String)?.toLongOrNull()?.let { return it }
        
        // 4. Essayer updated_at (Number ou String numérique)
        (data["updated_at"] as? Number)?.let { return it.toLong() }
        (data["updated_at"] as? String)?.toLongOrNull()?.let { return it }
        
        // 5. Fallback sur dateAjout puis dateCreation (timestamp de création)
        (data["dateAjout"] as? Number)?.toLong()?.let { return it }
        (data["dateCreation"] as? Number)?.let { return it.toLong() }
        (data["dateCreation"] as? String)?.toLongOrNull()?.let { return it }
        
        // 6. Dernier recours: utiliser l'ID
        snapshot.key?.let { key ->
            parseIdTimestamp(key)?.let { return it }
        }
        
        // A result of 0 means no usable timestamp. In handleRemoteChange, 0 never beats a local
        // value of 0 or more, so such a record is written only when no local row exists.
        return 0L
    }

    /**
     * Interprète l'ID comme un timestamp numérique, null sinon
     */
    private fun parseIdTimestamp(key: String?): Long? {
        // A numeric key such as "42" gives 42; a null or non-numeric key gives null, and the
        // caller then falls through to 0.
        return key?.toLongOrNull()
    }
    
    /**
     * Parse une valeur dateModification (String/Number/ISO)
     */
    private fun parseDateModification(value: Any?): Long {
        // Numbers and numeric strings such as "1700" are returned as they are. Other text is tried
        // first as a date with time and then as a date alone, both read in the device's default
        // time zone. Because parse reads only a leading match, trailing text such as fractional
        // seconds is ignored. Text matching neither format, null, and any other type all give 0.
        return when (value) {
            is Number -> value.toLong()
            is String -> {
                value.toLongOrNull() ?: try {
                    java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                        .parse(value)?.time ?: 0L
                } catch (e: Exception) {
                    try {
                        java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                            .parse(value)?.time ?: 0L
                    } catch (e2: Exception) {
                        0L
                    }
                }
            }
            else -> 0L
        }
    }

}
