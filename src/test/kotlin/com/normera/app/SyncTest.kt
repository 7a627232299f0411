package com.normera.app

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.normera.app.data.PreferencesManager
import com.normera.app.data.firebase.FirebaseRealtimeSyncManager
import com.normera.app.data.firebase.FirebaseSyncManager
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.SyncQueue
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.FirebaseFirestoreSyncManager
import com.normera.app.data.sync.FirebaseImageUrlSync
import com.normera.app.data.sync.MediaUploadService
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.data.utils.SyncQueueHelper
import com.normera.app.managers.SyncManager
import com.normera.app.peersync.PeerSyncManager
import com.normera.app.peersync.RoomChange
import com.normera.app.remote.TriangularSyncManager
import com.normera.app.services.AutoSyncService
import com.normera.app.sync.DeviceSyncManager
import com.normera.app.sync.FirestoreToRoomBridge
import com.normera.app.sync.MultiBackendSync
import com.normera.app.sync.RtdbToRoomBridge
import com.normera.app.sync.UnifiedSyncManager
import com.normera.app.utils.FirebaseAuthHelper
import com.normera.app.utils.FirebaseImageDBHelper
import com.normera.app.viewmodel.JsonSyncViewModel
import com.normera.app.viewmodel.EgliseViewModel
import com.normera.app.viewmodel.SyncViewModel
import com.normera.app.workers.BidirectionalSyncWorker
import com.normera.app.workers.DeviceRegistrationWorker
import com.normera.app.workers.FirebaseSyncWorker
import com.normera.app.workers.JsonSyncWorker
import com.normera.app.workers.SmartSyncWorker
import com.normera.app.workers.SyncWorker
import java.io.File
import java.net.Socket
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Sync (jobs.md section 12): REST against the stand-in server, Firebase stand-ins, peers, workers. */
@LazyApplication(LazyApplication.LazyLoad.ON)
class SyncTest : AppTest() {

    /**
     * Statics outlive a test's application (WorkManager's instance, the database and preferences singletons, which the
     * last test's threads may set again after it ended): they are dropped before this test's application is created
     * (lazily, in AppTest's rule), so that its Hilt graph, its WorkManager and the test share one state.
     */
    @get:Rule(order = -2)
    val cleanStatics = object : ExternalResource() {
        override fun before() {
            server.forgetWebSockets()
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            clearSingletons()
        }
    }

    private fun <T> io(block: suspend () -> T): T = runBlocking { block() }

    private val now get() = System.currentTimeMillis()
    private val port get() = URL(server.url()).port

    /** A call to the stand-in server as another device would make it. */
    private fun api(method: String, path: String, body: Any? = null, token: String? = null): JSONObject {
        val c = URL("${server.url()}/$path").openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("X-Device-Id", "other-device")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) c.apply { doOutput = true }.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText())
    }

    private fun json(vararg kv: Pair<String, Any?>) = JSONObject(mapOf(*kv))

    private val otherToken by lazy {
        api("POST", "backend.example/auth/login", json("username" to "admin", "password" to "admin123"))
            .getJSONObject("data").getString("token")
    }

    /** Another device uploads one CREATE of [kind]. */
    private fun upload(kind: String, entity: JSONObject) = api("POST", "backend.example/sync/upload", JSONObject().put(kind,
        JSONArray().put(json("entity" to entity, "operation" to "CREATE", "timestamp" to now, "deviceId" to "other-device"))), otherToken)

    private fun serverNames(kind: String): List<String> {
        val content = api("GET", "backend.example/$kind?size=1000", token = otherToken).getJSONObject("data").getJSONArray("content")
        return List(content.length()) { content.getJSONObject(it).optString("nom") }
    }

    /** A district saved in Room and recorded for sync (data.json), as the repositories do. */
    private fun recordDistrict(id: Long, nom: String) = io {
        db.districtDao().insertDistrict(district(id, nom))
        hilt<SyncRepository>().recordChange(district(id, nom), "CREATE")
    }

    /** A document as the app's pushes write it: the entity's fields and its lastModified (s). */
    private suspend fun firestoreDoc(collection: String, id: String, entity: Any, lastModified: Long) {
        val doc = FirebaseFirestore.getInstance().collection(collection).document(id)
        doc.set(entity).await()
        doc.update(mapOf("lastModified" to lastModified)).await()
    }

    private fun queued(table: String, id: Long) = db.openHelper.readableDatabase
        .query("SELECT operation FROM sync_queue WHERE entityType = ? AND entityId = ?", arrayOf<Any>(table, id))
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** Lets the sync that screens start run out (it rewrites data.json and Room, and renews the Firebase session). */
    private fun settle() = WorkManager.getInstance(context).let { wm ->
        waitFor(60_000) { wm.getWorkInfosForUniqueWork("sync_orchestrator_immediate").get().all { it.state.isFinished } }
    }

    private fun signIn() {
        login()
        settle()
    }

    private fun finished(uniqueName: String): WorkInfo {
        val wm = WorkManager.getInstance(context)
        waitFor(60_000) { wm.getWorkInfosForUniqueWork(uniqueName).get().any { it.state.isFinished } }
        return wm.getWorkInfosForUniqueWork(uniqueName).get().first()
    }

    @Test
    fun recordLocalChangeIntoSyncQueue() {
        var message: String? = null
        viewModel<EgliseViewModel>().ajouterEglise("Eglise File", "0", "", "", "", "", null, onSuccess = { message = it },
            onError = { message = it }, telephone = null)
        waitFor { message != null }
        val id = message!!.substringAfter("ID: ").removeSuffix(")").toLong()
        assertEquals(listOf("CREATE"), queued("eglises", id))
    }

    @Test
    fun restBidirectionalSync() {
        upload("annonces", json("id" to 2101, "titre" to "Kermesse", "contenu" to "Venez", "typeAnnonce" to "GENERALE",
            "dateCreation" to "2025-01-05", "auteur" to "Jean Autre", "auteurRole" to "ADMIN", "statut" to "PUBLIEE", "district" to "Sud"))
        signIn()
        recordDistrict(2102, "District Rest")
        val repo = hilt<SyncRepository>()
        assertTrue(io { repo.syncData() }.getOrThrow().success)
        assertTrue("District Rest" in serverNames("districts"))
        assertEquals("Kermesse", io { db.annonceDao().getAnnonceById(2101) }?.titre)
        val notifications = shadowOf(context.applicationContext.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Nouvelle opportunité publiée" } }
        // the next download asks only for what came after the last sync
        assertTrue(io { repo.downloadChanges() }.getOrThrow().annonces.none { it.entity.id == 2101L })
    }

    @Test
    fun webSocketTriggeredSync() {
        signIn()
        // another device publishes: the server tells the open sync/ws sockets, and the app syncs at once
        upload("annonces", json("id" to 1801, "titre" to "Concert", "contenu" to "Samedi", "typeAnnonce" to "CULTE",
            "dateCreation" to "2025-02-01", "auteur" to "Jean Autre", "auteurRole" to "ADMIN", "statut" to "PUBLIEE", "district" to "Sud"))
        val manager = shadowOf(context.applicationContext.getSystemService(NotificationManager::class.java))
        waitFor(10_000) { manager.allNotifications.any { "Concert" in it.extras.getString(Notification.EXTRA_TEXT).orEmpty() } }
        assertNotNull(io { db.annonceDao().getAnnonceById(1801) })
    }

    @Test
    fun syncWithoutSessionKeepsChangesPending() {
        recordDistrict(2301, "District Hors Ligne")
        val repo = hilt<SyncRepository>()
        assertTrue(io { repo.syncData() }.isFailure)
        assertFalse(io { hilt<JsonDataManager>().loadData() }.entities.districts.single().synced)
        signIn()
        assertTrue(io { repo.syncData() }.isSuccess)
        assertTrue(io { hilt<JsonDataManager>().loadData() }.entities.districts.all { it.synced })
        assertTrue("District Hors Ligne" in serverNames("districts"))
    }

    @Test
    fun districtCreatedAndDeletedOfflineIsNotCreatedOnServer() {
        recordDistrict(2302, "District Éphémère")
        io { hilt<SyncRepository>().recordChange(district(2302, "District Éphémère"), "DELETE") }
        signIn()
        assertTrue(io { hilt<SyncRepository>().syncData() }.isSuccess)
        assertFalse("District Éphémère" in serverNames("districts"))
    }

    @Test
    fun uploadedIdTakenElsewhereIsRemapped() {
        signIn()
        recordDistrict(2201, "District Ici")
        // the other device's upload makes this one sync (sync/ws): its CREATE of 2201 gets the next free id
        upload("districts", JSONObject().put("id", 2201).put("nom", "District Ailleurs"))
        waitFor {
            val rows = io { db.districtDao().getAllDistrictsOnce() }.associate { it.nom to it.id }
            rows["District Ailleurs"] == 2201L && rows.getValue("District Ici") > 2201L
        }
    }

    @Test
    fun manualSyncAndAutoSyncToggle() {
        signIn()
        val vm = viewModel<SyncViewModel>()
        vm.toggleAutoSync()
        waitFor { vm.successMessage.value == "Synchronisation automatique désactivée" }
        assertFalse(hilt<SyncManager>().isAutoSyncEnabled.value)
        vm.toggleAutoSync()
        waitFor { vm.successMessage.value == "Synchronisation automatique activée" }
        recordDistrict(3101, "District Manuel")
        vm.syncNow()
        waitFor { vm.successMessage.value == "Synchronisation manuelle déclenchée" }
        settle()
        assertTrue("District Manuel" in serverNames("districts"))
        recordDistrict(3102, "District Json")
        val jsonVm = viewModel<JsonSyncViewModel>()
        jsonVm.uploadChanges()
        waitFor { jsonVm.successMessage.value?.startsWith("Envoi réussi") == true }
        // a background sync started by the previous upload may be the one that carries it
        waitFor { "District Json" in serverNames("districts") }
    }

    @Test
    fun screenTriggeredSync() {
        val prefs = context.getSharedPreferences("multi_backend_sync", 0)
        signIn()
        recordDistrict(4101, "District Ecran")
        val before = prefs.all.keys.toSet()
        click("Annuaires")
        waitFor { (prefs.all.keys - before).isNotEmpty() }
        waitFor(60_000) { "District Ecran" in serverNames("districts") }
        // the same route within 10 s is not synced again
        val key = (prefs.all.keys - before).first()
        val at = prefs.getLong(key, 0)
        MultiBackendSync.syncNow(context, key.removePrefix("last_screen_sync_"), force = false)
        assertEquals(at, prefs.getLong(key, 0))
    }

    @Test
    fun unifiedFullAndIncrementalSync() {
        upload("eglises", json("id" to 5103, "nom" to "Eglise Serveur"))
        signIn()
        io { firestoreDoc("districts", "u5101", district(5101, "District Firestore"), now / 1000 + 1) }
        val unified = hilt<UnifiedSyncManager>()
        val full = io { unified.performFullSync() }
        assertTrue(full.errors.toString(), full.success && full.firebaseDownloaded > 0)
        assertNotNull(io { db.districtDao().getDistrictById(5101) })
        assertNotNull(io { db.egliseDao().getEgliseById(5103) })
        // a document changed after the full sync comes with the incremental one
        io { firestoreDoc("districts", "u5102", district(5102, "District Firestore 2"), now / 1000 + 1) }
        assertTrue(io { unified.performIncrementalSync() }.success)
        assertNotNull(io { db.districtDao().getDistrictById(5102) })
    }

    @Test
    fun firestoreToRoomPull() {
        settle()
        io {
            firestoreDoc("eglises", "f6101", Eglise(6101, "Eglise Ancienne"), 1000)
            firestoreDoc("eglises", "f6102", Eglise(6102, "Eglise Recente"), now / 1000)
        }
        val bridge = hilt<FirestoreToRoomBridge>()
        assertTrue(io { bridge.syncEglises(now - 60_000) } >= 1)
        assertNull(io { db.egliseDao().getEgliseById(6101) })
        assertEquals("Eglise Recente", io { db.egliseDao().getEgliseById(6102) }?.nom)
        io { bridge.syncAllToRoom() }
        assertEquals("Eglise Ancienne", io { db.egliseDao().getEgliseById(6101) }?.nom)
    }

    @Test
    fun rtdbToRoomPull() {
        hilt<FirebaseRealtimeSyncManager>().stopSync()
        io { FirebaseDatabase.getInstance().getReference("districts").child("7101")
            .setValue(mapOf("id" to 7101, "nom" to "District Rtdb")).await() }
        assertNull(io { db.districtDao().getDistrictById(7101) })
        assertTrue(io { hilt<RtdbToRoomBridge>().syncAllToRoom() } > 0)
        assertEquals("District Rtdb", io { db.districtDao().getDistrictById(7101) }?.nom)
    }

    @Test
    fun rtdbLiveTwoWaySync() {
        signIn()
        val eglises = FirebaseDatabase.getInstance().getReference("eglises")
        io { eglises.child("8101").setValue(mapOf("id" to 8101, "nom" to "Eglise Distante", "_sourceDevice" to "other-device")).await() }
        waitFor { io { db.egliseDao().getEgliseById(8101) } != null }
        val id = io { db.egliseDao().insertEglise(Eglise(nom = "Eglise Locale 8")) }
        io { hilt<SyncQueueHelper>().enqueue("eglises", id, "CREATE") }
        val pushed = { io { eglises.child("$id").get().await() } }
        waitFor(40_000) { pushed().child("_sourceDevice").value == hilt<DeviceIdProvider>().getDeviceId() }
        assertEquals("Eglise Locale 8", pushed().child("nom").value)
        // stopped, then started again, the sync still uploads local changes
        hilt<FirebaseRealtimeSyncManager>().run { stopSync(); startSync() }
        val apres = io { db.egliseDao().insertEglise(Eglise(nom = "Eglise Locale 9")) }
        io { hilt<SyncQueueHelper>().enqueue("eglises", apres, "CREATE") }
        waitFor(40_000) { io { eglises.child("$apres").get().await() }.child("nom").value == "Eglise Locale 9" }
    }

    @Test
    fun firestorePerEntityPushPullListen() {
        val fs = hilt<FirebaseFirestoreSyncManager>()
        assertEquals("local_9101", io { fs.uploadEgliseToFirestore(Eglise(id = 9101, nom = "Eglise Cloud")) }.getOrThrow())
        assertTrue(io { fs.syncEglisesFromFirestore() }.getOrThrow().any { it.nom == "Eglise Cloud" })
        io { withTimeout(10_000) { fs.listenToEglises().first { list -> list.any { it.id == 9101L } } } }
    }

    @Test
    fun firestoreGenericHelpers() {
        val m = FirebaseSyncManager.getInstance(context)
        val col = FirebaseSyncManager.COL_UTILISATEURS
        val id = io { m.ajouterUtilisateur(mapOf("nom" to "Awa 10", "role" to "MEMBRE")) }.getOrThrow()
        io { m.mettreAJourDocument(col, id, mapOf("role" to "ADMIN")) }.getOrThrow()
        val admins = io { m.recupererDocumentsAvecFiltre(col, "role", "ADMIN", Map::class.java) }.getOrThrow()
        assertTrue(admins.any { it["nom"] == "Awa 10" })
        io { m.supprimerDocument(col, id) }.getOrThrow()
        assertNull(io { m.recupererDocument(col, id, Map::class.java) }.getOrThrow())
    }

    @Test
    fun firebaseAuthBootstrap() {
        FirebaseAuthHelper.signOut()
        assertTrue(io { FirebaseAuthHelper.ensureFirebaseSignedIn(context) })
        assertTrue(FirebaseAuthHelper.getCurrentUserId()!!.startsWith("device:"))
        assertEquals(0, FirebaseAuthHelper.currentRoleLevel)
        signIn()
        // a write session needs the role claim: the session is renewed with the user's custom token
        assertTrue(io { FirebaseAuthHelper.ensureFirebaseSignedIn(context, requireRole = true) })
        assertEquals("user:1", FirebaseAuthHelper.getCurrentUserId())
        assertEquals(8, FirebaseAuthHelper.currentRoleLevel)
        FirebaseAuthHelper.signOut()
        PreferencesManager.getInstance(context).authToken = "expired.jwt.token"
        assertFalse(io { FirebaseAuthHelper.ensureFirebaseSignedIn(context, requireRole = true) })
    }

    @Test
    fun imageUrlMappingAndMediaUpload() {
        signIn()
        val file = File(context.filesDir, "photo.png").apply { writeBytes("image 12".toByteArray()) }
        val media = hilt<MediaUploadService>()
        val url = io { media.convertLocalPathsToUrls(file.path, "laic_members", 1201) }!!
        assertEquals("/uploads/laic_members/1201/photo.png", url)
        assertEquals("image 12", URL("${server.url()}/backend.example$url").readText())
        assertEquals(url, io { FirebaseImageDBHelper.resolveRoomId(FirebaseImageUrlSync.roomIdFor("laic_members", 1201)) })
        assertEquals("https://cdn.example/a.jpg", io { media.convertLocalPathsToUrls("https://cdn.example/a.jpg", "laic_members", 1201) })
    }

    @Test
    fun deviceRegistrationTokenHeartbeatPeers() {
        DeviceRegistrationWorker.scheduleRegistration(context)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("device_register").state)
        assertTrue(PreferencesManager.getInstance(context).getDeviceToken().isNotEmpty())
        val token = api("POST", "sync-server.example/device/claim-token", json("device_id" to "peer-1301"))
            .getJSONObject("data").getString("token")
        api("POST", "sync-server.example/devices/register?token=$token", json("device_id" to "peer-1301",
            "public_ip" to "127.0.0.1", "peer_port" to port, "installation_name" to "Poste B"))
        val devices = hilt<DeviceSyncManager>()
        val peer = io { devices.fetchPeers() }.single { it.deviceId == "peer-1301" }
        assertTrue(io { devices.pushToPeer(peer, JSONObject().put("changes", JSONArray())) })
        val self = devices.getOrCreateDeviceId()
        fun seen() = api("GET", "sync-server.example/devices/peers?device_id=peer-1301&token=$token").getJSONObject("data")
            .getJSONArray("peers").let { a -> List(a.length()) { a.getJSONObject(it) } }.single { it["device_id"] == self }["last_seen"]
        val before = seen()
        Thread.sleep(5)
        io { devices.sendHeartbeat() }
        assertTrue(seen() != before)
    }

    /** One JSON line to the peer server on 8888, one line back (waiting for the server to listen). */
    private fun peerCall(message: JSONObject): JSONObject {
        var line: String? = null
        waitFor { runCatching { Socket("127.0.0.1", PeerSyncManager.PEER_SYNC_PORT).use { s ->
            s.getOutputStream().write("$message\n".toByteArray())
            line = s.getInputStream().bufferedReader().readLine()
        } }.isSuccess }
        return JSONObject(line!!)
    }

    @Test
    fun peerToPeerLanSync() {
        val peers = hilt<PeerSyncManager>()
        io { db.districtDao().insertDistrict(district(1402, "District Local 14")) }
        peers.startPeerSyncService()
        try {
            val change = RoomChange("District", 1401, "CREATE", JSONObject().put("id", 1401).put("nom", "District Pair"), now)
            val reply = peerCall(JSONObject().put("action", "sync_data").put("changes", JSONArray().put(change.toJson())))
            assertEquals("sync_complete", reply.getString("action"))
            assertEquals("District Pair", io { db.districtDao().getDistrictById(1401) }?.nom)
            val changes = peerCall(JSONObject().put("action", "sync_request")).getJSONArray("changes").toString()
            assertTrue(changes, changes.contains("District Local 14") && changes.contains("District Pair"))
        } finally {
            peers.stopPeerSyncService()
        }
    }

    @Test
    fun triangularMultiApiSync() {
        api("POST", "central-sync.example/devices/register", json("device_id" to "api-1501", "installation_name" to "Poste C",
            "public_ip" to "127.0.0.1", "peer_port" to port))
        val incoming = RoomChange("District", 1501, "CREATE", JSONObject().put("id", 1501).put("nom", "District Triangle"), now)
        val activite = Activite(id = 1503, titre = "Veillee Triangle", description = "Veille de Noel", dateDebut = "2026-12-24",
            dateFin = "2026-12-25", heureDebut = "20:00", heureFin = "06:00", lieu = "Temple", organisateur = "Jeunesse",
            typeActivite = TypeActivite.PRIERE, district = "D", dateCreation = "2026-12-01", creePar = "admin")
        api("POST", "central-sync.example/sync/receive", JSONObject().put("source_api_id", "api-1501").put("changes", JSONArray()
            .put(incoming.toJson()).put(RoomChange("Activite", 1503, "CREATE", JSONObject(Gson().toJson(activite)), now).toJson())))
        val id = io { db.districtDao().insertDistrict(district(1502, "District Sortant")) }
        io { db.syncQueueDao().enqueue(SyncQueue(entityType = "districts", entityId = id, operation = "UPDATE")) }
        val annonce = io { db.annonceDao().insertAnnonce(Annonce(titre = "Annonce Sortante", contenu = "Culte du matin",
            typeAnnonce = TypeAnnonce.GENERALE, dateCreation = "2026-12-01", auteur = "A", auteurRole = "ADMIN", district = "D")) }
        io { db.syncQueueDao().enqueue(SyncQueue(entityType = "annonces", entityId = annonce, operation = "CREATE")) }
        // registered, the manager's periodic TriangularSyncWorker runs at once
        assertTrue(io { hilt<TriangularSyncManager>().initializeTriangularSync("api-self-15", "127.0.0.1", "Poste A") })
        waitFor(60_000) { io { db.districtDao().getDistrictById(1501) }?.nom == "District Triangle" }
        // activities and announcements travel whole, both ways
        waitFor { io { db.activiteDao().getActiviteById(1503) } != null }
        assertEquals(activite, io { db.activiteDao().getActiviteById(1503) })
        val sent = api("GET", "central-sync.example/sync/changes?last_sync=0").getJSONArray("data").toString()
        assertTrue(sent.contains("District Sortant") && sent.contains("api-self-15") && sent.contains("Culte du matin"))
    }

    @Test
    fun backgroundSyncWorkers() {
        signIn()
        recordDistrict(1602, "District Bidir")
        BidirectionalSyncWorker.triggerManualSync(context)
        assertEquals("full", finished("manual_sync").outputData.getString("sync_type"))
        assertTrue("District Bidir" in serverNames("districts"))
        recordDistrict(1603, "District Json Worker")
        JsonSyncWorker.forceSyncNow(context)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("json_sync_work_now").state)
        assertEquals("success", io { hilt<JsonDataManager>().loadData() }.syncLog.last().status)
        assertTrue("District Json Worker" in serverNames("districts"))
        io { db.syncQueueDao().enqueue(SyncQueue(entityType = "districts", entityId = 1, operation = "UPDATE")) }
        SmartSyncWorker.forceSyncNow(context)
        assertEquals("immediate", finished("smart_sync_force").outputData.getString("sync_type"))
        io { firestoreDoc("districts", "w1601", district(1601, "District Periodique Firestore"), now / 1000) }
        recordDistrict(1604, "District Periodique")
        // both periodic works were scheduled at the start: they are scheduled again to run now
        WorkManager.getInstance(context).cancelUniqueWork(FirebaseSyncWorker.WORK_NAME).result.get()
        WorkManager.getInstance(context).cancelUniqueWork(SyncWorker.WORK_NAME).result.get()
        FirebaseSyncWorker.schedulePeriodicSync(context)
        SyncWorker.schedulePeriodicSync(context)
        waitFor(60_000) { io { db.districtDao().getDistrictById(1601) } != null && "District Periodique" in serverNames("districts") }
    }

    @Test
    fun autoSyncService() {
        signIn()
        recordDistrict(1701, "District Service")
        val intent = Intent(context, AutoSyncService::class.java).setAction(AutoSyncService.ACTION_SYNC_NOW)
        val service = Robolectric.buildService(AutoSyncService::class.java, intent).create().get()
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1))
        waitFor(30_000) { service.syncCount.value == 1 }
        assertTrue("District Service" in serverNames("districts"))
        // the stop command stops the service too, so the system does not restart it
        service.onStartCommand(Intent(context, AutoSyncService::class.java).setAction(AutoSyncService.ACTION_STOP_SYNC), 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        service.onDestroy()
    }
}
