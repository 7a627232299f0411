/*
 * Synchronises this app's Room database with other devices on the local network by exchanging full
 * table snapshots as line-delimited JSON over TCP. A server coroutine accepts connections on a
 * fixed port and answers requests. NSD advertises this device and browses for others, and each
 * resolved peer is stored in a shared concurrent map. syncWithPeer and syncWithAllPeers use that
 * map to connect out, apply the peer's snapshot, then send back their own. startPeerSyncService
 * sets up the server, NSD and a periodic WorkManager job, and stopPeerSyncService tears them down.
 */
package com.normera.app.peersync

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import androidx.room.withTransaction
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.workers.PeerSyncWorker
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Kept as one instance in the injection scope, so there is only one server socket, one NSD
 * registration and one peer map per graph.
 */
@Singleton
class PeerSyncManager @Inject constructor(
    private val context: Context,
    private val database: AppDatabase,
    private val syncRepository: SyncRepository
) {
    
    /**
     * Uses the IO dispatcher because accept and readLine block their thread. SupervisorJob keeps a
     * failing client coroutine from cancelling the accept loop or other clients.
     */
    private val peerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Keyed by peer.deviceId. NSD resolve callbacks write to it, onServiceLost removes from it,
     * and syncWithAllPeers reads it from other threads, so it must be a concurrent map. A repeated
     * resolve of the same service overwrites the entry instead of adding a duplicate.
     */
    private val discoveredPeers = ConcurrentHashMap<String, PeerDevice>()
    
    companion object {
        // The same DNS-SD type is used to register and to browse. Many unrelated services share
        // this type, so onServiceFound filters them by name.
        const val SERVICE_TYPE = "_http._tcp."
        // Prefix of every name this class registers. onServiceFound accepts any discovered name
        // that contains it.
        const val SERVICE_NAME = "NormeRa_Room_Sync"
        // Used both to bind the server and to connect out. syncWithPeer always dials this port and
        // ignores the port resolved from NSD.
        const val PEER_SYNC_PORT = 8888
        // syncWithPeer uses this value as the socket read timeout. 30000L becomes 30000 ms, so any
        // readLine that waits longer throws.
        const val DISCOVERY_TIMEOUT = 30000L
        // Period in milliseconds passed to the periodic work request built in
        // startPeriodicPeerSync.
        const val SYNC_INTERVAL = 10000L // 10 secondes
    }
    
    /**
     * Kept so stopPeerSyncService can close it. Closing it makes a blocked accept throw, which is
     * how the accept loop gets unblocked.
     */
    private var serverSocket: ServerSocket? = null
    /**
     * The accept loop uses this flag both as its loop condition and to decide whether an accept
     * failure is worth logging.
     */
    private var isServerRunning = false
    
    // Discovery components
    private var nsdManager: NsdManager? = null
    /**
     * Holds the service this device registered. Discovery compares found names against its name to
     * skip this device's own advertisement.
     */
    private var nsdServiceInfo: NsdServiceInfo? = null

    /**
     * Callbacks for registerNsdService. Apart from storing the granted name, they only log.
     */
    private val registrationListener = object : NsdManager.RegistrationListener {
        override fun onServiceRegistered(info: NsdServiceInfo) {
            Timber.d("Service registered: ${info.serviceName}")
            // NSD may rename a service to resolve a name conflict, so the granted name is copied
            // back. Otherwise onServiceFound would fail to recognise, and skip, this device's own
            // advertisement.
            nsdServiceInfo?.serviceName = info.serviceName
        }
        
        override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) {
            Timber.e("Registration failed: $errorCode")
        }
        
        override fun onServiceUnregistered(info: NsdServiceInfo) {
            Timber.d("Service unregistered: ${info.serviceName}")
        }
        
        override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) {
            Timber.e("Unregistration failed: $errorCode")
        }
    }

    /**
     * Browsing callbacks. Found services are resolved into discoveredPeers, and lost services are
     * removed from it.
     */
    private val discoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(serviceType: String) {
            Timber.d("Discovery started")
        }
        
        override fun onServiceFound(serviceInfo: NsdServiceInfo) {
            // Matching is by substring on the shared prefix, while this device's own service is
            // excluded by an exact name comparison.
            if (serviceInfo.serviceName.contains(SERVICE_NAME) && 
                serviceInfo.serviceName != nsdServiceInfo?.serviceName) {
                Timber.d("Peer found: ${serviceInfo.serviceName}")
                
                // API 33 and later offers an overload that takes an Executor. The lambda runs each
                // callback directly on the NSD callback thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Each resolve gets a fresh listener because NsdManager rejects a
                    // ResolveListener that is already in use by a pending resolve. Reusing one
                    // would throw when two peers are found close together.
                    nsdManager?.resolveService(serviceInfo, { it.run() }, newResolveListener())
                } else {
                    nsdManager?.resolveService(serviceInfo, newResolveListener())
                }
            }
        }
        
        // Called when a peer stops advertising or leaves the network.
        override fun onServiceLost(serviceInfo: NsdServiceInfo) {
            Timber.d("Peer lost: ${serviceInfo.serviceName}")
            // Removes using the service name as the key. onServiceResolved stores the peer under
            // peer.deviceId, which it builds with the service name as the first argument.
            discoveredPeers.remove(serviceInfo.serviceName)
        }
        
        override fun onDiscoveryStopped(serviceType: String) {
            Timber.d("Discovery stopped")
        }
        
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            Timber.e("Discovery start failed: $errorCode")
        }
        
        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
            Timber.e("Discovery stop failed: $errorCode")
        }
    }
    
    /**
     * Shared resolve logic. Only newResolveListener's per-call wrappers hand it to NSD, by
     * delegating to it.
     */
    private val resolveListener = object : NsdManager.ResolveListener {
        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            Timber.e("Resolve failed: $errorCode")
        }
        
        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            // The textual IP address of the resolved host. syncWithPeer later dials this address.
            val host = serviceInfo.host.hostAddress
            // The resolved port is logged and stored in the PeerDevice, but outbound syncs still
            // use PEER_SYNC_PORT.
            val port = serviceInfo.port
            Timber.d("Peer resolved: $host:$port")
            
            // The last argument records when the peer was resolved. Re-resolving the same name
            // replaces the earlier entry and its time.
            val peer = PeerDevice(
                serviceInfo.serviceName,
                host!!,
                port,
                System.currentTimeMillis()
            )
            // A map write only. No sync starts here; syncWithAllPeers has to be called separately
            // to contact the peer.
            discoveredPeers[peer.deviceId] = peer
        }
    }

    /**
     * Builds a distinct listener object for every resolve call and forwards both callbacks to
     * resolveListener.
     */
    private fun newResolveListener() = object : NsdManager.ResolveListener {
        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) =
            resolveListener.onResolveFailed(serviceInfo, errorCode)

        override fun onServiceResolved(serviceInfo: NsdServiceInfo) =
            resolveListener.onServiceResolved(serviceInfo)
    }
    
    // WiFi Direct
    private var wifiP2pManager: WifiP2pManager? = null
    
    /**
     * The server only launches a coroutine here, so a bind failure such as the port being in use
     * is logged inside that coroutine and does not reach this catch. An exception from
     * registration, discovery or scheduling skips the remaining steps and is only logged.
     */
    fun startPeerSyncService() {
        try {
            startPeerServer()
            registerNsdService()
            startPeerDiscovery()
            startPeriodicPeerSync()
        } catch (e: Exception) {
            Timber.e(e, "Failed to start peer sync service")
        }
    }
    
    /**
     * An exception from any step, for example stopping discovery that was never started, skips
     * every later step and is only logged.
     */
    fun stopPeerSyncService() {
        try {
            // Closed before the flag is cleared, so the blocked accept in the server loop throws
            // and the loop can exit.
            serverSocket?.close()
            isServerRunning = false
            
            // Uses the same listener instance passed to discoverServices, because NsdManager
            // identifies the discovery session by its listener.
            nsdManager?.stopServiceDiscovery(discoveryListener)
            // Unregistration is attempted only once a service has been built in
            // registerNsdService.
            if (nsdServiceInfo != null) {
                nsdManager?.unregisterService(registrationListener)
            }
            
            // Uses the same unique name as startPeriodicPeerSync, so it cancels exactly that
            // periodic job.
            WorkManager.getInstance(context).cancelUniqueWork("peer_sync_work")
            // Cancels the children rather than the scope, so the scope stays usable and a later
            // startPeerSyncService can launch the server again.
            peerScope.coroutineContext.cancelChildren()
        } catch (e: Exception) {
            Timber.e(e, "Failed to stop peer sync service")
        }
    }
    
    // ==================== Serveur de synchronisation ====================
    
    private fun startPeerServer() {
        // Runs the whole accept loop in one long-lived IO coroutine.
        peerScope.launch {
            try {
                // Binding fails if the port is already taken, for example by a second start while
                // the first server is still open. The failure is logged at the outer catch and no
                // server runs.
                val server = ServerSocket(PEER_SYNC_PORT)
                serverSocket = server
                // Set only after a successful bind, so the loop and stopPeerSyncService see a live
                // socket.
                isServerRunning = true
                Timber.d("Peer server started on port $PEER_SYNC_PORT")
                
                // Coroutine cancellation does not interrupt a blocking accept. The loop notices
                // cancellation only after accept returns or throws, which is why
                // stopPeerSyncService closes the socket.
                while (isActive && isServerRunning) {
                    try {
                        val clientSocket = server.accept()
                        // Each client is handed to its own coroutine, so the loop goes straight
                        // back to accept and several peers can be served at the same time.
                        handlePeerClient(clientSocket)
                    } catch (e: Exception) {
                        // After a stop clears the flag, the exception caused by closing the socket
                        // is not logged.
                        if (isServerRunning) {
                            Timber.e(e, "Error accepting client connection")
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to start peer server")
            }
        }
    }
    
    /**
     * Serves one connection as a sequence of JSON lines. For example, a client sends sync_request
     * and receives sync_response with this device's snapshot. It then sends its own snapshot, this
     * method applies it and answers sync_complete. When the client closes, readLine returns null
     * and the session ends.
     */
    private fun handlePeerClient(clientSocket: Socket) {
        peerScope.launch {
            try {
                // use closes the socket on every path, including when parsing or applying throws.
                clientSocket.use { socket ->
                    val input = BufferedReader(InputStreamReader(socket.getInputStream()))
                    // Autoflush is on, so each println reaches the peer immediately, which the
                    // line-by-line exchange depends on.
                    val output = PrintWriter(socket.getOutputStream(), true)

                    // Lire les requêtes du client : après la réponse à sync_request, il envoie ses changements
                    var requestLine = input.readLine()
                    // End of stream or a blank line ends the session.
                    while (requestLine != null && requestLine.isNotEmpty()) {
                        // A line that is not valid JSON throws here, which is caught below and
                        // ends the session.
                        val requestData = JSONObject(requestLine)
                        
                        // getString throws if the action key is missing. Unknown actions fall
                        // through with no reply, and the loop reads the next line.
                        when (requestData.getString("action")) {
                            "sync_request" -> {
                                // Always a full snapshot of every table, not a delta since the
                                // last sync.
                                val localChanges = collectLocalChanges()
                                val responseJson = JSONObject().apply {
                                    put("action", "sync_response")
                                    put("changes", JSONArray(localChanges.map { it.toJson() }))
                                    put("timestamp", System.currentTimeMillis())
                                }
                                output.println(responseJson.toString())
                            }
                            "sync_data", "sync_response" -> {
                                // A sync_data message and the snapshot a client sends back as
                                // sync_response are handled the same way.
                                val changes = requestData.getJSONArray("changes")
                                // If applying fails, the exception skips the sync_complete reply,
                                // is logged, and closes the connection. The whole batch is rolled
                                // back by applyPeerChanges.
                                applyPeerChanges(changes)
                                
                                val responseJson = JSONObject().apply {
                                    put("action", "sync_complete")
                                    put("status", "applied")
                                }
                                // Sent only after the batch has committed.
                                output.println(responseJson.toString())
                            }
                        }
                        requestLine = input.readLine()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error handling peer client")
            }
        }
    }
    
    // ==================== Discovery NSD ====================
    
    private fun registerNsdService() {
        // The NsdManager is fetched only here. startPeerDiscovery and stopPeerSyncService rely on
        // this having run first, otherwise their safe calls silently do nothing.
        nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
        
        val serviceInfo = NsdServiceInfo().apply {
            // Adding the model and the current millis gives each start a distinct name. The name
            // keeps SERVICE_NAME, so other devices' substring filter accepts it.
            serviceName = "${SERVICE_NAME}_${Build.MODEL}_${System.currentTimeMillis()}"
            serviceType = SERVICE_TYPE
            port = PEER_SYNC_PORT
        }
        // Stored before registering, so onServiceRegistered has an object to write the granted
        // name into.
        nsdServiceInfo = serviceInfo
        
        // Registration is asynchronous, and the outcome arrives in registrationListener.
        nsdManager?.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener)
    }
    
    private fun startPeerDiscovery() {
        // Results arrive in discoveryListener. This must run after registerNsdService, which sets
        // nsdManager.
        nsdManager?.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }
    
    // ==================== Synchronisation Room ====================

    internal suspend fun collectLocalChanges(): List<RoomChange> {
        // Reads every row of eight tables and wraps each one as an UPDATE with the current time.
        // The receiver therefore upserts everything it gets, whatever it already has. The whole
        // list travels as one JSON line.
        val changes = mutableListOf<RoomChange>()
        
        // Collecter tous les membres laïcs
        val laicMembers = database.laicMemberDao().getAllLaicMembersOnce()
        // For nullable fields, null is sent as an empty string so the key stays present. For
        // example, a member with a null email arrives at the peer with an empty email instead of
        // null.
        laicMembers.forEach { member ->
            changes.add(
                RoomChange(
                    entityType = "LaicMember",
                    entityId = member.id.toLong(),
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", member.id)
                        put("nom", member.nom)
                        put("prenom", member.prenom)
                        put("contact", member.contact)
                        put("email", member.email ?: "")
                        // Enums travel by name and are parsed back with valueOf on the receiving
                        // side. Unknown names fall back to a default there.
                        put("genre", member.genre.name)
                        put("poste", member.poste.name)
                        put("eglise", member.eglise ?: "")
                        put("circuit", member.circuit ?: "")
                        put("district", member.district)
                        put("profession", member.profession ?: "")
                        // statut is sent as a number, and applyLaicMemberChange reads it back with
                        // optInt.
                        put("statut", member.statut)
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }
        
        // Collecter tous les membres pastoraux
        val pastoralMembers = database.pastoralMemberDao().getAllPastoralMembersOnce()
        pastoralMembers.forEach { member ->
            changes.add(
                RoomChange(
                    entityType = "PastoralMember",
                    entityId = member.id.toLong(),
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", member.id)
                        put("nom", member.nom)
                        put("prenom", member.prenom)
                        put("contact", member.contact ?: "")
                        // If email is null, JSONObject.put drops the key, and the receiver's
                        // optString default takes its place.
                        put("email", member.email)
                        put("genre", member.genre.name)
                        put("poste", member.poste.name)
                        put("titre", member.titre.name)
                        put("position", member.position)
                        put("eglise", member.eglise ?: "")
                        put("circuit", member.circuit ?: "")
                        put("district", member.district)
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }
        
        // Collecter toutes les églises
        val eglises = database.egliseDao().getAllEglisesOnce()
        eglises.forEach { eglise ->
            changes.add(
                RoomChange(
                    entityType = "Eglise",
                    entityId = eglise.id,
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", eglise.id)
                        put("nom", eglise.nom)
                        put("circuitNom", eglise.circuitNom)
                        put("districtNom", eglise.districtNom)
                        put("adresse", eglise.adresse)
                        put("pasteurResponsable", eglise.pasteurResponsable)
                        put("nombreMembres", eglise.nombreMembres)
                        // circuitId is sent as a plain number. applyEgliseChange reads it back
                        // with optInt and falls back to 0 when it is missing.
                        put("circuitId", eglise.circuitId)
                        put("nombreActivites", eglise.nombreActivites)
                        put("budgetAnnuel", eglise.budgetAnnuel)
                        put("pasteur", eglise.pasteur)
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }

        // Collecter tous les circuits
        val circuits = database.circuitDao().getAllCircuitsOnce()
        circuits.forEach { circuit ->
            changes.add(
                RoomChange(
                    entityType = "Circuit",
                    entityId = circuit.id,
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", circuit.id)
                        put("nom", circuit.nom)
                        put("districtNom", circuit.districtNom)
                        put("region", circuit.region)
                        put("pasteurResponsable", circuit.pasteurResponsable)
                        put("nombreEglises", circuit.nombreEglises)
                        put("nombreMembres", circuit.nombreMembres)
                        put("budgetAnnuel", circuit.budgetAnnuel)
                        // A null value here also removes the key, and the receiver falls back to
                        // an empty string.
                        put("email", circuit.email)
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }

        // Collecter tous les districts
        val districts = database.districtDao().getAllDistrictsOnce()
        districts.forEach { district ->
            changes.add(
                RoomChange(
                    entityType = "District",
                    entityId = district.id,
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", district.id)
                        put("nom", district.nom)
                        put("code", district.code)
                        put("region", district.region)
                        put("surintendant", district.surintendant)
                        put("pays", district.pays)
                        put("nombreCircuits", district.nombreCircuits)
                        put("nombreEglises", district.nombreEglises)
                        put("budgetAnnuel", district.budgetAnnuel)
                        put("adresse", district.adresse)
                        put("telephone", district.telephone)
                        put("email", district.email)
                        put("secretaireSurintendant", district.secretaireSurintendant)
                        // dateCreation and description are read back with optString and no
                        // default, so a missing value becomes an empty string.
                        put("dateCreation", district.dateCreation)
                        put("description", district.description)
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }

        // Collecter toutes les activités
        val activites = database.activiteDao().getAllActivitesOnce()
        activites.forEach { activite ->
            changes.add(
                RoomChange(
                    entityType = "Activite",
                    entityId = activite.id,
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", activite.id)
                        put("titre", activite.titre)
                        put("description", activite.description)
                        put("dateDebut", activite.dateDebut)
                        put("lieu", activite.lieu)
                        put("typeActivite", activite.typeActivite.name)
                        put("statut", activite.statut.name)
                        put("district", activite.district)
                        // The end date and times travel as sent, and the receiver defaults each
                        // missing one to an empty string.
                        put("dateFin", activite.dateFin)
                        put("heureDebut", activite.heureDebut)
                        put("heureFin", activite.heureFin)
                        put("organisateur", activite.organisateur)
                        put("eglise", activite.eglise)
                        put("circuit", activite.circuit)
                        put("dateCreation", activite.dateCreation)
                        put("creePar", activite.creePar)
                        // Carried as a number. The receiver uses the current time when this key is
                        // missing.
                        put("dateModification", activite.dateModification)
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }

        // Collecter toutes les annonces
        val annonces = database.annonceDao().getAllAnnoncesOnce()
        annonces.forEach { annonce ->
            changes.add(
                RoomChange(
                    entityType = "Annonce",
                    entityId = annonce.id,
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", annonce.id)
                        put("titre", annonce.titre)
                        put("contenu", annonce.contenu)
                        put("typeAnnonce", annonce.typeAnnonce.name)
                        put("statut", annonce.statut.name)
                        put("auteur", annonce.auteur)
                        // A null district becomes an empty string on the peer.
                        put("district", annonce.district ?: "")
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }

        // Collecter tous les nouveaux chrétiens
        val chretiens = database.nouveauChretienDao().getAllNouveauxChretiensOnce()
        chretiens.forEach { chretien ->
            changes.add(
                RoomChange(
                    entityType = "NouveauChretien",
                    entityId = chretien.id.toLong(),
                    operation = "UPDATE",
                    data = JSONObject().apply {
                        put("id", chretien.id)
                        put("nom", chretien.nom)
                        // The key is prenoms, not prenom as in the member tables, and
                        // applyNouveauChretienChange reads the same key.
                        put("prenoms", chretien.prenoms)
                        put("genre", chretien.genre.name)
                        put("telephone", chretien.telephone ?: "")
                        put("eglise", chretien.eglise)
                        put("circuit", chretien.circuit)
                        put("district", chretien.district)
                        put("statut", chretien.statut.name)
                        // Sent as a JSON boolean and read back with optBoolean, which defaults to
                        // false.
                        put("estBaptise", chretien.estBaptise)
                    },
                    timestamp = System.currentTimeMillis()
                )
            )
        }
        
        // Empty tables contribute nothing, so an empty database sends an empty array.
        return changes
    }

    /**
     * Applies a received batch inside one Room transaction. Any failing entry, such as a missing
     * required field or a missing entity_type, rolls back the whole batch and is rethrown. Entity
     * types and operations that are not listed are skipped silently.
     */
    internal suspend fun applyPeerChanges(changes: JSONArray) {
        try {
            database.withTransaction {
                // Appliquer chaque changement selon son type d'entité
                for (i in 0 until changes.length()) {
                    val change = changes.getJSONObject(i)
                    val operation = change.getString("operation")
                    val data = change.getJSONObject("data")
                    // getString throws when the key is absent, which aborts and rolls back the
                    // batch.
                    when (change.getString("entity_type")) {
                        "LaicMember" -> applyLaicMemberChange(operation, data)
                        "PastoralMember" -> applyPastoralMemberChange(operation, data)
                        "Eglise" -> applyEgliseChange(operation, data)
                        "Circuit" -> applyCircuitChange(operation, data)
                        "District" -> applyDistrictChange(operation, data)
                        "Activite" -> applyActiviteChange(operation, data)
                        "Annonce" -> applyAnnonceChange(operation, data)
                        "NouveauChretien" -> applyNouveauChretienChange(operation, data)
                    }
                }
            }
            
            // Reached only after the transaction commits, so a failed batch leaves the stored time
            // unchanged.
            updateLastPeerSyncTimestamp()
        } catch (e: Exception) {
            Timber.e(e, "Error applying peer changes")
            // Rethrown so that syncWithPeer returns false and the server handler skips its
            // sync_complete reply.
            throw e
        }
    }
    
    /**
     * CREATE and UPDATE both build a full entity and upsert it through insertOrUpdate. DELETE
     * needs an integer id.
     */
    internal suspend fun applyLaicMemberChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                // nom and prenom are required, and a missing one aborts the batch. An unknown
                // genre or poste name makes valueOf throw and falls back to the default, so
                // "genre":"X" becomes HOMME. A missing statut becomes 1.
                val member = LaicMember(
                id = data.optInt("id", 0),
                nom = data.getString("nom"),
                prenom = data.getString("prenom"),
                contact = data.optString("contact", ""),
                email = data.optString("email", ""),
                genre = try { Genre.valueOf(data.getString("genre")) } catch(_: Throwable) { Genre.HOMME },
                poste = try { LaicPoste.valueOf(data.getString("poste")) } catch(_: Throwable) { LaicPoste.PRESIDENT_LAICS },
                profession = data.optString("profession"),
                eglise = data.optString("eglise"),
                circuit = data.optString("circuit"),
                district = data.optString("district", "Abobo"),
                statut = data.optInt("statut", 1)
            )
            // Writes through insertOrUpdate, so a row with an existing id is replaced by the
            // incoming values.
            database.laicMemberDao().insertOrUpdate(member)
            }
            "DELETE" -> {
                // getInt throws if id is missing or not numeric, which rolls back the batch.
                val memberId = data.getInt("id")
                database.laicMemberDao().deleteLaicMemberById(memberId)
            }
        }
    }
    
    /**
     * Mirrors applyLaicMemberChange for pastoral members, but writes with insertPastoralMember and
     * parses three enums instead of two.
     */
    internal suspend fun applyPastoralMemberChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                // A missing contact becomes an empty string through optString. Unknown poste and
                // titre names fall back to PASTEUR_EGLISE and REV, and a missing position becomes
                // 0.
                val member = PastoralMember(
                id = data.optInt("id", 0),
                nom = data.getString("nom"),
                prenom = data.getString("prenom"),
                contact = data.optString("contact"),
                email = data.optString("email", ""),
                genre = try { Genre.valueOf(data.getString("genre")) } catch(_: Throwable) { Genre.HOMME },
                poste = try { PastoralPoste.valueOf(data.getString("poste")) } catch(_: Throwable) { PastoralPoste.PASTEUR_EGLISE },
                titre = try { TitrePastoral.valueOf(data.getString("titre")) } catch(_: Throwable) { TitrePastoral.REV },
                position = data.optInt("position", 0),
                eglise = data.optString("eglise"),
                circuit = data.optString("circuit"),
                district = data.optString("district", "Abobo")
            )
            // The row is written with insertPastoralMember. How an existing id is handled depends
            // on that DAO method.
            database.pastoralMemberDao().insertPastoralMember(member)
            }
            "DELETE" -> {
                val memberId = data.getInt("id")
                // Deletes directly by id, with no lookup first.
                database.pastoralMemberDao().deletePastoralMemberById(memberId)
            }
        }
    }
    
    /**
     * Church ids are Long end to end, so optLong and getLong are used here.
     */
    internal suspend fun applyEgliseChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                // Only nom is required. Every counter defaults to 0 and the budget to 0.0, so an
                // entry that lacks them overwrites local values with zeros.
                val eglise = Eglise(
                id = data.optLong("id", 0),
                nom = data.getString("nom"),
                circuitNom = data.optString("circuitNom", ""),
                districtNom = data.optString("districtNom", ""),
                adresse = data.optString("adresse", ""),
                pasteurResponsable = data.optString("pasteurResponsable", ""),
                nombreMembres = data.optInt("nombreMembres", 0),
                nombreActivites = data.optInt("nombreActivites", 0),
                budgetAnnuel = data.optDouble("budgetAnnuel", 0.0),
                circuitId = data.optInt("circuitId", 0),
                pasteur = data.optString("pasteur")
            )
            database.egliseDao().insertEglise(eglise)
            }
            "DELETE" -> {
                // org.json's getLong also accepts a numeric string and converts it.
                val egliseId = data.getLong("id")
                database.egliseDao().deleteEgliseById(egliseId)
            }
        }
    }
    
    /**
     * Upserts circuits. Deletion goes through the entity rather than the id.
     */
    internal suspend fun applyCircuitChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                val circuit = Circuit(
                id = data.optLong("id", 0),
                nom = data.getString("nom"),
                districtNom = data.optString("districtNom", ""),
                region = data.optString("region", ""),
                pasteurResponsable = data.optString("pasteurResponsable", ""),
                nombreEglises = data.optInt("nombreEglises", 0),
                nombreMembres = data.optInt("nombreMembres", 0),
                budgetAnnuel = data.optDouble("budgetAnnuel", 0.0),
                email = data.optString("email")
            )
            // Written with insertCircuit. How an existing id is handled depends on that DAO
            // method.
            database.circuitDao().insertCircuit(circuit)
            }
            "DELETE" -> {
                val circuitId = data.getLong("id")
                // Pour supprimer, on doit récupérer l'entité d'abord
                val existingCircuit = database.circuitDao().getCircuitById(circuitId)
                // A missing row makes the delete a no-op instead of an error.
                existingCircuit?.let { database.circuitDao().deleteCircuit(it) }
            }
        }
    }
    
    /**
     * Same pattern as applyCircuitChange. Missing text fields become empty strings or the fixed
     * defaults shown, and missing numbers become zero.
     */
    internal suspend fun applyDistrictChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                val district = District(
                id = data.optLong("id", 0),
                nom = data.getString("nom"),
                code = data.optString("code", ""),
                region = data.optString("region", ""),
                surintendant = data.optString("surintendant", ""),
                nombreCircuits = data.optInt("nombreCircuits", 0),
                nombreEglises = data.optInt("nombreEglises", 0),
                budgetAnnuel = data.optDouble("budgetAnnuel", 0.0),
                pays = data.optString("pays", "Côte d'Ivoire"),
                adresse = data.optString("adresse", ""),
                telephone = data.optString("telephone", ""),
                email = data.optString("email"),
                secretaireSurintendant = data.optString("secretaireSurintendant"),
                dateCreation = data.optString("dateCreation"),
                description = data.optString("description")
            )
            // Written with insertDistrict. How an existing id is handled depends on that DAO
            // method.
            database.districtDao().insertDistrict(district)
            }
            "DELETE" -> {
                val districtId = data.getLong("id")
                val existingDistrict = database.districtDao().getDistrictById(districtId)
                // A delete for an id that is not stored is ignored.
                existingDistrict?.let { database.districtDao().deleteDistrict(it) }
            }
        }
    }
    
    /**
     * Only titre is required. An unknown type or status falls back to AUTRE or PLANIFIEE.
     */
    internal suspend fun applyActiviteChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                // When dateModification is missing, the time of applying is used, so the row looks
                // freshly modified on this device.
                val activite = Activite(
                id = data.optLong("id", 0),
                titre = data.getString("titre"),
                description = data.optString("description", ""),
                dateDebut = data.optString("dateDebut", ""),
                dateFin = data.optString("dateFin", ""),
                heureDebut = data.optString("heureDebut", ""),
                heureFin = data.optString("heureFin", ""),
                lieu = data.optString("lieu", ""),
                organisateur = data.optString("organisateur", ""),
                typeActivite = try { TypeActivite.valueOf(data.getString("typeActivite")) } catch(_: Throwable) { TypeActivite.AUTRE },
                statut = try { StatutActivite.valueOf(data.getString("statut")) } catch(_: Throwable) { StatutActivite.PLANIFIEE },
                eglise = data.optString("eglise"),
                circuit = data.optString("circuit"),
                district = data.optString("district", "Abobo"),
                dateCreation = data.optString("dateCreation", ""),
                creePar = data.optString("creePar", ""),
                dateModification = data.optLong("dateModification", System.currentTimeMillis())
            )
            database.activiteDao().insertActivite(activite)
            }
            "DELETE" -> {
                // Loaded by id first, because deleteActivite takes the entity.
                val activiteId = data.getLong("id")
                val existingActivite = database.activiteDao().getActiviteById(activiteId)
                existingActivite?.let { database.activiteDao().deleteActivite(it) }
            }
        }
    }
    
    /**
     * collectLocalChanges sends no auteurRole or dateCreation for announcements, so entries that
     * come from it always receive those fields' defaults.
     */
    internal suspend fun applyAnnonceChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                // An unknown typeAnnonce or statut name falls back to GENERALE or BROUILLON.
                val annonce = Annonce(
                id = data.optLong("id", 0),
                titre = data.getString("titre"),
                contenu = data.optString("contenu", ""),
                typeAnnonce = try { TypeAnnonce.valueOf(data.getString("typeAnnonce")) } catch(_: Throwable) { TypeAnnonce.GENERALE },
                statut = try { StatutAnnonce.valueOf(data.getString("statut")) } catch(_: Throwable) { StatutAnnonce.BROUILLON },
                auteur = data.optString("auteur", ""),
                auteurRole = data.optString("auteurRole", ""),
                district = data.optString("district"),
                dateCreation = data.optString("dateCreation", ""),
                dateModification = data.optLong("dateModification", System.currentTimeMillis())
            )
            database.annonceDao().insertAnnonce(annonce)
            }
            "DELETE" -> {
                val annonceId = data.getLong("id")
                val existingAnnonce = database.annonceDao().getAnnonceById(annonceId)
                // A null lookup result skips the delete.
                existingAnnonce?.let { database.annonceDao().deleteAnnonce(it) }
            }
        }
    }
    
    /**
     * Ids here are Int, so DELETE uses getInt and an Int lookup.
     */
    internal suspend fun applyNouveauChretienChange(operation: String, data: JSONObject) {
        when (operation) {
            "CREATE", "UPDATE" -> {
                // Only nom is required. A missing estBaptise becomes false, and unknown genre or
                // statut names fall back to HOMME and NOUVEAU.
                val nouveauChretien = NouveauChretien(
                id = data.optInt("id", 0),
                nom = data.getString("nom"),
                prenoms = data.optString("prenoms", ""),
                genre = try { Genre.valueOf(data.getString("genre")) } catch(_: Throwable) { Genre.HOMME },
                telephone = data.optString("telephone"),
                eglise = data.optString("eglise", ""),
                circuit = data.optString("circuit", ""),
                district = data.optString("district", "Abobo"),
                estBaptise = data.optBoolean("estBaptise", false),
                statut = try { StatutNouveauChretien.valueOf(data.getString("statut")) } catch(_: Throwable) { StatutNouveauChretien.NOUVEAU }
            )
            database.nouveauChretienDao().insertNouveauChretien(nouveauChretien)
            }
            "DELETE" -> {
                val nouveauChretienId = data.getInt("id")
                // The lookup makes a delete for an unknown id a no-op.
                val existingNouveau = database.nouveauChretienDao().getNouveauChretienById(nouveauChretienId)
                existingNouveau?.let { database.nouveauChretienDao().deleteNouveauChretien(it) }
            }
        }
    }

    // ==================== Synchronisation avec peers ====================

    suspend fun syncWithPeer(peerAddress: String): Boolean {
        // Client half of the exchange: it sends a request, applies the peer's snapshot, then sends
        // its own. It returns true whenever nothing throws, even if the peer closed without
        // replying or answered with another action. It does not switch dispatcher, so its blocking
        // socket calls run on the caller's thread.
        var openSocket: Socket? = null
        return try {
            // Always dials PEER_SYNC_PORT, whatever port NSD resolved.
            val socket = Socket(peerAddress, PEER_SYNC_PORT)
            openSocket = socket
            // The 30000 ms limit applies to each read. A silent peer makes readLine throw
            // SocketTimeoutException, and the method returns false.
            socket.soTimeout = DISCOVERY_TIMEOUT.toInt()
            val output = PrintWriter(socket.getOutputStream(), true)
            val input = BufferedReader(InputStreamReader(socket.getInputStream()))

            // Envoyer la demande de synchronisation
            val syncRequest = JSONObject().apply {
                put("action", "sync_request")
                // This id is generated once and persisted. The server side never reads it.
                put("device_id", getDeviceId())
                put("timestamp", System.currentTimeMillis())
            }
            output.println(syncRequest.toString())

            // Lire les changements du peer
            val response = input.readLine()
            // null means the peer closed the stream before answering. The method then sends
            // nothing and still returns true.
            if (response != null) {
                val responseData = JSONObject(response)
                // Any other action skips both applying and sending, and the method still returns
                // true.
                if (responseData.getString("action") == "sync_response") {
                    val changes = responseData.getJSONArray("changes")
                    // If the batch fails, the exception jumps to the catch, so this device's
                    // snapshot is never sent and the method returns false.
                    applyPeerChanges(changes)

                    // Envoyer nos changements
                    val localChanges = collectLocalChanges()
                    val dataMessage = JSONObject().apply {
                        // The server treats this action like sync_data and replies sync_complete.
                        // This method closes the socket without reading that reply.
                        put("action", "sync_response")
                        put("changes", JSONArray(localChanges.map { it.toJson() }))
                        put("timestamp", System.currentTimeMillis())
                    }
                    output.println(dataMessage.toString())
                }
            }

            // Closed here on success. The finally block closes it again, and runCatching absorbs
            // any error from that second close.
            socket.close()
            true
        } catch (e: Exception) {
            Timber.e(e, "Error syncing with peer $peerAddress")
            false
        } finally {
            // Covers the failure paths, where the socket may still be open after an exception.
            runCatching { openSocket?.close() }
        }
    }

    /**
     * Syncs with peers one at a time over a weakly consistent view of the map. totalPeers is read
     * after the loop, so it can differ from results.size if peers are found or lost meanwhile. For
     * example, three peers with two successes give totalPeers 3 and successfulSyncs 2.
     */
    suspend fun syncWithAllPeers(): PeerSyncResult {
        val results = mutableListOf<PeerSyncResult.PeerResult>()

        discoveredPeers.values.forEach { peer ->
            val success = syncWithPeer(peer.address)
            results.add(PeerSyncResult.PeerResult(peer.deviceId, success))
        }

        return PeerSyncResult(
            totalPeers = discoveredPeers.size,
            successfulSyncs = results.count { it.success },
            results = results,
            timestamp = System.currentTimeMillis()
        )
    }
    
    // ==================== Utilitaires ====================
    
    private fun getDeviceId(): String {
        // Generated on the first call from the model and current time, then persisted, so later
        // calls return the same id.
        val sharedPrefs = context.getSharedPreferences("peer_sync_prefs", Context.MODE_PRIVATE)
        var deviceId = sharedPrefs.getString("device_id", null)
        if (deviceId == null) {
            deviceId = "INFO_DAB_${Build.MODEL}_${System.currentTimeMillis()}"
            // apply writes asynchronously. The value is returned at once, whether or not the write
            // has reached disk.
            sharedPrefs.edit().putString("device_id", deviceId).apply()
        }
        return deviceId
    }
    
    /**
     * Returns 0 when no batch has ever been applied on this device.
     */
    private fun getLastPeerSyncTimestamp(): Long {
        val sharedPrefs = context.getSharedPreferences("peer_sync_prefs", Context.MODE_PRIVATE)
        return sharedPrefs.getLong("last_peer_sync", 0L)
    }
    
    /**
     * Called after every committed batch, whether this device acted as client or server.
     */
    private fun updateLastPeerSyncTimestamp() {
        val sharedPrefs = context.getSharedPreferences("peer_sync_prefs", Context.MODE_PRIVATE)
        sharedPrefs.edit().putLong("last_peer_sync", System.currentTimeMillis()).apply()
    }
    
    /**
     * Schedules PeerSyncWorker with a network-connected constraint and input data carrying the
     * sync type and device id.
     */
    private fun startPeriodicPeerSync() {
        val workRequest = PeriodicWorkRequestBuilder<PeerSyncWorker>(
            SYNC_INTERVAL,
            TimeUnit.MILLISECONDS
        )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .build()
            )
            .setInputData(
                workDataOf(
                    "sync_type" to "periodic_peer_sync",
                    "device_id" to getDeviceId()
                )
            )
            .build()
        
        // KEEP leaves an existing schedule untouched, so calling startPeerSyncService again does
        // not reset the period or replace the input data.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "peer_sync_work",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
}
