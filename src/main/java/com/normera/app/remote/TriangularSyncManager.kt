/*
 * Registers this installation with a central server, keeps an in-memory table of peer
 * installations, and exchanges entity changes with each peer over HTTP using JSON bodies.
 * initializeTriangularSync must run first: it sets currentApiId, registers, loads the peers,
 * schedules a WorkManager periodic job and starts a background loop that refreshes the peer table
 * every minute. performTriangularSync turns the pending local queue into RoomChange objects and
 * pushes them to every other active peer. It then pulls each peer's changes since the stored
 * last-sync time and writes them into the Room database. All HTTP goes through makeApiCall, whose
 * flattened Map result each caller checks for a success flag.
 */
package com.normera.app.remote

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.peersync.RoomChange
import com.normera.app.workers.TriangularSyncWorker
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gestionnaire de synchronisation triangulaire :
 * - Synchronise avec l'API centrale
 * - Découvre et se synchronise avec les autres APIs enregistrées
 * - Maintient la cohérence globale entre toutes les installations
 */
@Singleton
class TriangularSyncManager @Inject constructor(
    private val context: Context,
    private val database: AppDatabase,
    private val syncRepository: SyncRepository
) {
    
    companion object {
        const val TRIANGULAR_SYNC_WORK_NAME = "triangular_sync_work"
        /**
         * Fifteen minutes is the smallest repeat interval WorkManager accepts for periodic work,
         * so the job runs as often as the platform allows.
         */
        const val SYNC_INTERVAL_MINUTES = 15L
        
        // URLs des APIs
        val BASE_API_URL = com.normera.app.BuildConfig.endpoint("https://central-sync.example")
        val DEVICE_ENDPOINT = "$BASE_API_URL/devices"
        val SYNC_ENDPOINT = "$BASE_API_URL/sync"
        /**
         * Used for both the connect and the read timeout in makeApiCall, so each of the two phases
         * of one call may wait up to 30 seconds.
         */
        const val CONNECTION_TIMEOUT_MS = 30000
        const val MAX_API_ENDPOINTS = 10000
    }

    /**
     * Peers keyed by apiId. The map is concurrent because the monitoring coroutine on
     * Dispatchers.IO replaces entries while performTriangularSync iterates the values. Entries are
     * only added or replaced, never removed, so a peer that leaves the central list stays here.
     */
    private val registeredApis = ConcurrentHashMap<String, ApiEndpoint>()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope; stopTriangularSync cancels
     * only the children, so the scope can launch again later.
     */
    private val syncScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Activities and announcements travel whole, as Gson writes and reads the entity
    private val gson = Gson()
    /**
     * Null until initializeTriangularSync runs. It is sent as source_api_id on pushes, passed to
     * the worker as api_id, and used to skip this installation in the peer loop.
     */
    private var currentApiId: String? = null

    /**
     * Initialise la synchronisation triangulaire
     */
    suspend fun initializeTriangularSync(
        apiId: String,
        privateIp: String,
        installationName: String
    ): Boolean {
        // Any exception from the steps below becomes false, and steps already done, such as
        // scheduling the job, are not undone.
        return try {
            // Set before registering, so it stays set even when registration fails and false is
            // returned.
            currentApiId = apiId

            // 1. S'enregistrer auprès de l'API centrale
            val registrationSuccess = registerWithCentralApi(apiId, privateIp, installationName)
            // Without a successful registration, no peers are loaded and nothing is scheduled.
            if (!registrationSuccess) return false

            // 2. Récupérer la liste des APIs enregistrées
            val apis = fetchRegisteredApis()
            // An empty list from a failed fetch leaves the table unchanged, and initialization
            // still goes on and returns true.
            apis.forEach { api -> registeredApis[api.apiId] = api }

            // 3. Démarrer la synchronisation périodique
            startPeriodicTriangularSync()

            // 4. Démarrer la surveillance de connectivité
            startConnectivityMonitoring()

            true
        } catch (e: Exception) {
            Log.e("TriangularSyncManager", "Failed to initialize triangular sync", e)
            false
        }
    }

    /**
     * S'enregistre auprès de l'API centrale
     */
    private suspend fun registerWithCentralApi(
        apiId: String,
        privateIp: String,
        installationName: String
    ): Boolean {
        return try {
            // The body uses the central server's field names. peer_port is always 8080 here, which
            // matches the default port fetchRegisteredApis assumes for peers that send none.
            val registrationData = JSONObject().apply {
                put("device_id", apiId)
                put("installation_name", installationName)
                put("public_ip", privateIp) // L'IP privée est envoyée comme IP publique
                put("peer_port", 8080)
            }

            val response = makeApiCall(
                url = "$BASE_API_URL/devices/register",
                method = "POST",
                data = registrationData.toString()
            )

            // makeApiCall sets success from the HTTP status alone (200 to 299), so any 2xx reply
            // counts as registered whatever the body contains.
            response["success"] as? Boolean ?: false

        } catch (e: Exception) {
            Log.e("TriangularSyncManager", "Failed to register with central API", e)
            false
        }
    }

    /**
     * Récupère la liste de toutes les APIs enregistrées
     */
    private suspend fun fetchRegisteredApis(): List<ApiEndpoint> {
        return try {
            val response = makeApiCall(
                url = "$BASE_API_URL/devices/peers",
                method = "GET"
            )

            // A non-2xx status or a transport error yields an empty list rather than an exception.
            if (response["success"] as? Boolean != true) return emptyList()

            // makeApiCall has already turned the top-level data object into a Map, but the values
            // below it stay JSONObject or JSONArray, so both shapes are accepted for peers and for
            // each item.
            val data = (response["data"] as? Map<String, Any?>) ?: return emptyList()
            val rawPeers = data["peers"] ?: return emptyList()
            // Example: {"data":{"peers":[{"device_id":"a1","peer_port":9000}]}} gives a JSONArray
            // here, whose single JSONObject item is then read key by key into a map.
            val peersList = when (rawPeers) {
                is List<*> -> rawPeers
                is JSONArray -> List(rawPeers.length()) { rawPeers.get(it) }
                else -> return emptyList()
            }

            peersList.mapNotNull { item ->
                val map = when (item) {
                    is Map<*, *> -> @Suppress("UNCHECKED_CAST") (item as Map<String, Any?>)
                    is JSONObject -> item.keys().asSequence().associateWith { k -> item.opt(k) }
                    else -> return@mapNotNull null
                }
                // Missing fields fall back to empty strings, port 8080, basePath "/", version "v1"
                // and status "active", so every fetched peer counts as active. The single
                // public_ip value fills both privateIp and publicIp, and publicIp is never null;
                // the example above gives apiId "a1", port 9000 and empty IPs.
                ApiEndpoint(
                    apiId = map["device_id"] as? String ?: "",
                    installationName = map["installation_name"] as? String ?: "",
                    privateIp = map["public_ip"] as? String ?: "",
                    publicIp = map["public_ip"] as? String ?: "",
                    port = (map["peer_port"] as? Number)?.toInt() ?: 8080,
                    basePath = "/",
                    apiVersion = "v1",
                    status = "active",
                    lastPing = map["last_seen"] as? String ?: "",
                    lastSync = null
                )
            }

        } catch (e: Exception) {
            Log.e("TriangularSyncManager", "Failed to fetch registered APIs", e)
            emptyList()
        }
    }

    /**
     * Démarre la synchronisation périodique triangulaire
     */
    private fun startPeriodicTriangularSync() {
        // Only network connectivity is required; a low battery does not block runs.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(false)
            .build()

        // The input data, including the timestamp, is fixed when the request is built. Because of
        // KEEP below, a job that is already enqueued keeps its old input, so a later call with a
        // different api_id does not change the running schedule.
        val periodicSyncRequest = PeriodicWorkRequestBuilder<TriangularSyncWorker>(
            SYNC_INTERVAL_MINUTES, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .setInputData(workDataOf(
                "sync_type" to "triangular_periodic",
                "api_id" to currentApiId,
                "timestamp" to System.currentTimeMillis()
            ))
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .build()

        // KEEP leaves an existing job with this unique name untouched, so initializing again
        // neither duplicates nor resets the schedule. With linear backoff, each retry waits 10
        // seconds longer than the one before.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                TRIANGULAR_SYNC_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                periodicSyncRequest
            )
    }

    /**
     * Surveille la connectivité des autres APIs
     */
    private fun startConnectivityMonitoring() {
        // Each call launches a separate endless loop in syncScope, and it ends only when
        // syncScope's children are cancelled.
        syncScope.launch {
            while (true) {
                try {
                    // Mettre à jour le statut des APIs
                    updateConnectivityStatus()

                    // Rafraîchir la liste des APIs enregistrées
                    refreshApiList()

                    // Vérifier la connectivité toutes les minutes
                    delay(60_000)

                } catch (e: Exception) {
                    Log.e("TriangularSyncManager", "Error in connectivity monitoring", e)
                    delay(300_000) // Attendre 5 minutes en cas d'erreur
                }
            }
        }
    }

    /**
     * Synchronisation triangulaire principale
     */
    suspend fun performTriangularSync(): TriangularSyncResult {
        // Returns success=true whenever the loop finishes, even if some peers failed; the outcome
        // for each peer is in results and in the failure count.
        return try {
            val startTime = System.currentTimeMillis()
            // Holds one result per peer actually contacted; skipped peers add nothing.
            val syncResults = mutableListOf<ApiSyncResult>()

            // 1. Collecter les changements locaux
            val localChanges = collectLocalChanges()

            // 2. Synchroniser avec chaque API active
            for (api in registeredApis.values) {
                if (api.apiId == currentApiId) continue // Skip self
                // fetchRegisteredApis sets status "active" on every entry, so for fetched peers
                // this check skips nothing.
                if (api.status != "active") continue // Skip inactive APIs

                // Peers are synced one after another with the same localChanges list, built once
                // before the loop, so a slow or unreachable peer delays the rest by up to its
                // timeouts.
                val result = syncWithApi(api, localChanges)
                syncResults.add(result)
            }

            // 3. Mettre à jour les timestamps
            if (syncResults.all { it.success }) updateLastSyncTimestamp()

            // The last-sync time is stored only when every contacted peer succeeded. all() on an
            // empty list is true, so with no other peers the time still advances, which moves the
            // last_sync sent on later pulls.
            val duration = System.currentTimeMillis() - startTime

            // Example: peer A pushes 2 and pulls 1 (3 in all), peer B pushes 5 and then fails its
            // pull. This gives successfulSyncs 1, failedSyncs 1 and totalChangesTransferred 8,
            // since a failed result can still carry pushed changes.
            TriangularSyncResult(
                success = true,
                totalApis = registeredApis.size - 1,
                successfulSyncs = syncResults.count { it.success },
                failedSyncs = syncResults.count { !it.success },
                totalChangesTransferred = syncResults.sumOf { it.changesTransferred },
                duration = duration,
                results = syncResults,
                timestamp = System.currentTimeMillis()
            )

        } catch (e: Exception) {
            Log.e("TriangularSyncManager", "Failed to perform triangular sync", e)
            // Reached for exceptions that escape the steps above, such as database errors in
            // collectLocalChanges; only error and timestamp are filled in.
            TriangularSyncResult(
                success = false,
                error = e.message,
                timestamp = System.currentTimeMillis()
            )
        }
    }

    /**
     * Synchronise avec une API spécifique
     */
    private suspend fun syncWithApi(
        api: ApiEndpoint,
        localChanges: List<RoomChange>
    ): ApiSyncResult {
        // Pushes first, then pulls. A failed push is not fatal and the pull still runs, while a
        // failed pull ends the sync with this peer as failed and nothing is applied.
        return try {
            val apiUrl = buildApiUrl(api)
            // Counts pushed plus pulled changes; for example 4 pushed and 2 pulled gives 6.
            var totalChanges = 0

            // 1. Envoyer nos changements si nécessaire
            if (localChanges.isNotEmpty()) {
                // changesCount is the number of changes sent, not a count reported by the peer.
                val pushResult = pushChangesToApi(apiUrl, localChanges)
                if (pushResult.success) {
                    totalChanges += pushResult.changesCount
                }
            }

            // 2. Récupérer les changements de cette API
            val pullResult = pullChangesFromApi(apiUrl)
            // The failure result still reports, in changesTransferred, the changes already pushed
            // to the peer.
            if (!pullResult.success) {
                return ApiSyncResult(
                    apiId = api.apiId,
                    installationName = api.installationName,
                    success = false,
                    changesTransferred = totalChanges,
                    duration = 0,
                    error = pullResult.error
                )
            }

            // Pulled changes count as soon as they are received, even those that
            // applyRemoteChanges later skips or fails to write.
            totalChanges += pullResult.changesCount

            // 3. Appliquer les changements reçus localement
            applyRemoteChanges(pullResult.changes)

            // applyRemoteChanges catches errors for each change separately, so reaching here means
            // success even if some changes were not written.
            ApiSyncResult(
                apiId = api.apiId,
                installationName = api.installationName,
                success = true,
                changesTransferred = totalChanges,
                duration = 0,
                error = null
            )

        } catch (e: Exception) {
            Log.e("TriangularSyncManager", "Failed to sync with API ${api.apiId}", e)
            ApiSyncResult(
                apiId = api.apiId,
                installationName = api.installationName,
                success = false,
                changesTransferred = 0,
                duration = 0,
                error = e.message
            )
        }
    }

    /**
     * Construit l'URL de base pour une API
     */
    private fun buildApiUrl(api: ApiEndpoint): String {
        // Only port 443 selects https; every other port uses http.
        val protocol = if (api.port == 443) "https" else "http"
        val host = api.publicIp ?: api.privateIp
        return "$protocol://$host:${api.port}${api.basePath}/${api.apiVersion}"
    }

    /**
     * Envoie nos changements vers une API
     */
    private suspend fun pushChangesToApi(
        apiUrl: String,
        changes: List<RoomChange>
    ): ApiCallResult {
        return try {
            // The whole pending list goes into one request body, with no size limit applied here.
            val syncData = JSONObject().apply {
                put("source_api_id", currentApiId)
                // Each change is written with RoomChange.toJson, using the entity_type, entity_id,
                // operation, data and timestamp keys.
                put("changes", JSONArray(changes.map { it.toJson() }))
                put("timestamp", System.currentTimeMillis())
            }

            val response = makeApiCall(
                url = "$apiUrl/sync/receive",
                method = "POST",
                data = syncData.toString()
            )

            // success mirrors the HTTP status. error is read from the reply only on failure, for
            // example the transport message that makeApiCall stores under error.
            ApiCallResult(
                success = response["success"] as? Boolean ?: false,
                changesCount = changes.size,
                error = if (response["success"] as? Boolean == true) null else response["error"] as? String
            )

        } catch (e: Exception) {
            ApiCallResult(false, 0, error = e.message)
        }
    }

    /**
     * Récupère les changements depuis une API
     */
    private suspend fun pullChangesFromApi(apiUrl: String): ApiCallResult {
        return try {
            // Read from shared preferences. It is 0 before any fully successful sync, and the same
            // value is used for every peer in one run.
            val lastSync = getLastSyncTimestamp()

            val response = makeApiCall(
                url = "$apiUrl/sync/changes?last_sync=$lastSync",
                method = "GET"
            )

            // makeApiCall leaves a top-level JSON array as a JSONArray under data, and stores any
            // body that is not an object as a String there. A String or a Map under data is taken
            // as no changes, still with success.
            if (response["success"] as? Boolean == true) {
                val rawChanges = response["data"]
                val changesList = when (rawChanges) {
                    is List<*> -> rawChanges
                    is JSONArray -> List(rawChanges.length()) { rawChanges.get(it) }
                    else -> emptyList()
                }
                // Items that are neither a map nor a JSONObject are dropped. Missing fields
                // default to empty strings, id 0 and the current time, so malformed entries still
                // reach applyRemoteChanges.
                val changes = changesList.mapNotNull { item ->
                    val map = when (item) {
                        is Map<*, *> -> @Suppress("UNCHECKED_CAST") (item as Map<String, Any?>)
                        is JSONObject -> item.keys().asSequence().associateWith { k -> item.opt(k) }
                        else -> return@mapNotNull null
                    }
                    RoomChange(
                        entityType = map["entity_type"] as? String ?: "",
                        entityId = (map["entity_id"] as? Number)?.toLong() ?: 0L,
                        operation = map["operation"] as? String ?: "",
                        data = map["data"] as? JSONObject ?: JSONObject(@Suppress("UNCHECKED_CAST") (map["data"] as? Map<String, Any?>) ?: emptyMap<String, Any?>()),
                        timestamp = (map["timestamp"] as? Number)?.toLong() ?: System.currentTimeMillis()
                    )
                }

                ApiCallResult(
                    success = true,
                    changesCount = changes.size,
                    changes = changes,
                    error = null
                )
            } else {
                ApiCallResult(false, 0, error = response["error"] as String)
            }

        } catch (e: Exception) {
            ApiCallResult(false, 0, error = e.message)
        }
    }

    /**
     * Applique les changements reçus localement
     */
    private suspend fun applyRemoteChanges(changes: List<RoomChange>) {
        // Changes are applied in list order, each in its own try, so one bad change is logged and
        // the rest still run.
        changes.forEach { change ->
            try {
                val json = change.data

                // entityType values are the wire names produced by collectLocalChanges, such as
                // "Circuit", not the queue's group names such as "circuits".
                when (change.entityType) {
                    "Circuit" -> {
                        // Any operation other than DELETE, including the empty one from a
                        // malformed item, is handled as an insert.
                        if (change.operation == "DELETE") {
                            // Only the id of this placeholder carries data; every other field is
                            // blank because the object exists only to be passed to deleteCircuit.
                            val circuit = Circuit(
                                id = json.optLong("id", change.entityId),
                                nom = "", region = "", districtNom = "", pasteurResponsable = "",
                                nombreEglises = 0, nombreMembres = 0, budgetAnnuel = 0.0,
                                email = null
                            )
                            database.circuitDao().deleteCircuit(circuit)
                        } else {
                            // Example: data {"id":7,"nom":"Nord","email":""} gives a Circuit with
                            // id 7, name Nord, zero counts and email null. The empty string maps
                            // back to null because collectLocalChanges writes null as an empty
                            // string.
                            val circuit = Circuit(
                                id = json.optLong("id", 0L),
                                nom = json.optString("nom"),
                                region = json.optString("region"),
                                districtNom = json.optString("districtNom"),
                                pasteurResponsable = json.optString("pasteurResponsable"),
                                nombreEglises = json.optInt("nombreEglises", 0),
                                nombreMembres = json.optInt("nombreMembres", 0),
                                budgetAnnuel = json.optDouble("budgetAnnuel", 0.0),
                                email = json.optString("email").ifEmpty { null }
                            )
                            database.circuitDao().insertCircuit(circuit)
                        }
                    }

                    "Eglise" -> {
                        if (change.operation == "DELETE") {
                            // Unlike Circuit and District, the id here has no entityId fallback,
                            // so a missing id passes 0.
                            database.egliseDao().deleteEgliseById(json.optLong("id", 0))
                        } else {
                            val eglise = Eglise(
                                id = json.optLong("id", 0L),
                                nom = json.optString("nom"),
                                circuitNom = json.optString("circuitNom"),
                                districtNom = json.optString("districtNom"),
                                adresse = json.optString("adresse"),
                                pasteurResponsable = json.optString("pasteurResponsable"),
                                nombreMembres = json.optInt("nombreMembres", 0),
                                nombreActivites = json.optInt("nombreActivites", 0),
                                budgetAnnuel = json.optDouble("budgetAnnuel", 0.0),
                                circuitId = json.optInt("circuitId", 0),
                                pasteur = json.optString("pasteur").ifEmpty { null }
                            )
                            database.egliseDao().insertEglise(eglise)
                        }
                    }

                    "District" -> {
                        if (change.operation == "DELETE") {
                            // As for Circuit, only the id of this placeholder matters.
                            val district = District(
                                id = json.optLong("id", change.entityId),
                                nom = "", code = "", region = "", surintendant = "",
                                nombreCircuits = 0, nombreEglises = 0, budgetAnnuel = 0.0, pays = "",
                                adresse = "", telephone = "",
                                email = null, secretaireSurintendant = null,
                                dateCreation = null, description = null
                            )
                            database.districtDao().deleteDistrict(district)
                        } else {
                            val district = District(
                                id = json.optLong("id", 0L),
                                nom = json.optString("nom"),
                                code = json.optString("code"),
                                region = json.optString("region"),
                                surintendant = json.optString("surintendant"),
                                nombreCircuits = json.optInt("nombreCircuits", 0),
                                nombreEglises = json.optInt("nombreEglises", 0),
                                budgetAnnuel = json.optDouble("budgetAnnuel", 0.0),
                                pays = json.optString("pays"),
                                adresse = json.optString("adresse"),
                                telephone = json.optString("telephone"),
                                email = json.optString("email").ifEmpty { null },
                                secretaireSurintendant = json.optString("secretaireSurintendant").ifEmpty { null },
                                dateCreation = json.optString("dateCreation").ifEmpty { null },
                                description = json.optString("description").ifEmpty { null }
                            )
                            database.districtDao().insertDistrict(district)
                        }
                    }

                    "LaicMember" -> {
                        if (change.operation == "DELETE") {
                            // DELETE reads the id from data as an Int, and passes 0 when there is
                            // none.
                            database.laicMemberDao().deleteLaicMemberById(json.optInt("id", 0))
                        } else {
                            val id = json.optInt("id", 0)
                            // A missing or non-positive id skips only this change; return@forEach
                            // moves on to the next one.
                            if (id <= 0) return@forEach
                            // Unknown or missing enum names fall back to HOMME and MISSIONNAIRE
                            // instead of failing the change; valueOf on an empty string throws and
                            // lands in that fallback.
                            val member = LaicMember(
                                id = id,
                                nom = json.optString("nom"),
                                prenom = json.optString("prenom"),
                                contact = json.optString("contact"),
                                email = json.optString("email").ifEmpty { null },
                                genre = try { Genre.valueOf(json.optString("genre")) } catch (e: Exception) { Genre.HOMME },
                                poste = try { LaicPoste.valueOf(json.optString("poste")) } catch (e: Exception) { LaicPoste.MISSIONNAIRE },
                                eglise = json.optString("eglise").ifEmpty { null },
                                circuit = json.optString("circuit").ifEmpty { null },
                                district = json.optString("district")
                            )
                            database.laicMemberDao().insertOrUpdate(member)
                        }
                    }

                    "PastoralMember" -> {
                        if (change.operation == "DELETE") {
                            database.pastoralMemberDao().deletePastoralMemberById(json.optInt("id", 0))
                        } else {
                            val id = json.optInt("id", 0)
                            if (id <= 0) return@forEach
                            // Here contact is the nullable field and email is not, the reverse of
                            // LaicMember. titre falls back to REV and poste to PASTEUR_EGLISE.
                            val member = PastoralMember(
                                id = id,
                                nom = json.optString("nom"),
                                prenom = json.optString("prenom"),
                                contact = json.optString("contact").ifEmpty { null },
                                email = json.optString("email"),
                                genre = try { Genre.valueOf(json.optString("genre")) } catch (e: Exception) { Genre.HOMME },
                                poste = try { PastoralPoste.valueOf(json.optString("poste")) } catch (e: Exception) { PastoralPoste.PASTEUR_EGLISE },
                                titre = try { TitrePastoral.valueOf(json.optString("titre")) } catch (e: Exception) { TitrePastoral.REV },
                                district = json.optString("district")
                            )
                            database.pastoralMemberDao().insertPastoralMember(member)
                        }
                    }

                    "Activite" -> {
                        if (change.operation == "DELETE") {
                            // Deletes by loading the row first, so if the row is not present
                            // locally the delete does nothing.
                            database.activiteDao().getActiviteById(json.optLong("id", change.entityId))
                                ?.let { database.activiteDao().deleteActivite(it) }
                        } else {
                            // JSON that does not match Activite makes Gson throw, and the catch
                            // for this change logs it.
                            database.activiteDao().insertActivite(gson.fromJson(json.toString(), Activite::class.java))
                        }
                    }

                    "Annonce" -> {
                        if (change.operation == "DELETE") {
                            database.annonceDao().getAnnonceById(json.optLong("id", change.entityId))
                                ?.let { database.annonceDao().deleteAnnonce(it) }
                        } else {
                            database.annonceDao().insertAnnonce(gson.fromJson(json.toString(), Annonce::class.java))
                        }
                    }

                    else -> {
                        // Unknown types are only logged, and they still count in the pulled total.
                        Log.w("TriangularSync", "Type d'entité inconnu: ${change.entityType}")
                    }
                }
            } catch (e: Exception) {
                Log.e("TriangularSync", "Erreur application changement ${change.entityType}#${change.entityId}", e)
            }
        }
    }

    /**
     * Effectue un appel HTTP générique
     */
    private suspend fun makeApiCall(
        url: String,
        method: String,
        data: String? = null
    ): Map<String, Any?> {
        // Runs the blocking HttpURLConnection work on the IO dispatcher, so callers may be on any
        // dispatcher.
        return withContext(Dispatchers.IO) {
            // openConnection sits outside the try, so a malformed URL throws to the caller instead
            // of coming back as a failure map; every caller wraps its call in its own try.
            val connection = URL(url).openConnection() as HttpURLConnection

            try {
                // The method and headers must be set before the body is written, because writing
                // opens the request.
                connection.apply {
                    requestMethod = method
                    connectTimeout = CONNECTION_TIMEOUT_MS
                    readTimeout = CONNECTION_TIMEOUT_MS
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("User-Agent", "TriangularSync/1.0")

                    if (data != null) {
                        // doOutput must be set before outputStream is requested; Kotlin's
                        // toByteArray encodes the body as UTF-8.
                        doOutput = true
                        outputStream.write(data.toByteArray())
                    }
                }

                // Reading responseCode sends the request. For 4xx and 5xx replies inputStream
                // throws, so those return through the catch with response_code -1 instead of their
                // real code.
                val responseCode = connection.responseCode
                val responseText = connection.inputStream.bufferedReader().readText()

                // Objets JSON convertis en Map sur deux niveaux, les tableaux restent des JSONArray
                val result: Map<String, Any?> = if (responseText.startsWith("{")) {
                    // A body with whitespace before the opening brace fails the startsWith check
                    // and is kept as a raw string under data.
                    val json = JSONObject(responseText)
                    json.keys().asSequence().associateWith { key ->
                        val value = json.opt(key)
                        if (value is JSONObject) value.keys().asSequence().associateWith { value.opt(it) } else value
                    }
                } else {
                    // Any other body, including a top-level array or plain text, is kept as one
                    // string under data.
                    mapOf("data" to responseText)
                }

                // response_code and success are written last, so they replace any body fields with
                // the same names; a body's own success:false is overridden by a 2xx status.
                return@withContext result.toMutableMap().apply {
                    put("response_code", responseCode)
                    put("success", responseCode in 200..299)
                }

            } catch (e: Exception) {
                // Transport errors and error statuses return as a map rather than an exception,
                // and error holds the exception message, which may be null.
                mapOf(
                    "success" to false,
                    "error" to e.message,
                    "response_code" to -1
                )
            } finally {
                // Runs on both paths and releases the connection after the result map has been
                // built.
                connection.disconnect()
            }
        }
    }

    /**
     * Collecte les changements locaux en attente dans la file de synchronisation
     */
    private suspend fun collectLocalChanges(): List<RoomChange> {
        // Builds one RoomChange for each pending queue entry whose row can still be read, or a
        // DELETE change when it cannot.
        val changes = mutableListOf<RoomChange>()
        val queueDao = database.syncQueueDao()
        val observerDao = database.syncObserverDao()
        // Called before getPending, so the read below sees the queue as deduplicatePending left
        // it.
        queueDao.deduplicatePending()
        val pending = queueDao.getPending()
        // An empty queue returns an empty list, and syncWithApi then skips the push.
        if (pending.isEmpty()) return changes

        // Groups by the queue's entity type names; types other than the seven handled below are
        // ignored. Output order follows the group blocks below, not queue time.
        val grouped = pending.groupBy { it.entityType }

        // Member ids are Int, so queue ids are narrowed with toInt both for the batch lookup and
        // for the map keys.
        grouped["laic_members"]?.let { entries ->
            val laics = observerDao.getLaicMembersByIds(entries.map { it.entityId.toInt() })
            val map = laics.associateBy { it.id }
            entries.forEach { qe ->
                val item = map[qe.entityId.toInt()] ?: run {
                    // A row missing from the batch was deleted or never existed. Only a DELETE
                    // entry then yields a change, carrying just the id; an insert or update for a
                    // missing row is dropped.
                    if (qe.operation == "DELETE") changes += deleteChange("LaicMember", qe.entityId, qe.timestamp)
                    return@forEach
                }
                changes += RoomChange(
                    entityType = "LaicMember",
                    entityId = item.id.toLong(),
                    operation = qe.operation,
                    data = JSONObject().apply {
                        // The keys match what applyRemoteChanges reads for LaicMember; nullable
                        // fields are written as empty strings, which the receiver turns back into
                        // null.
                        put("id", item.id); put("nom", item.nom); put("prenom", item.prenom)
                        put("contact", item.contact); put("email", item.email ?: "")
                        put("genre", item.genre.name); put("poste", item.poste.name)
                        put("eglise", item.eglise ?: ""); put("circuit", item.circuit ?: "")
                        put("district", item.district)
                    },
                    timestamp = qe.timestamp
                )
            }
        }

        grouped["pastoral_members"]?.let { entries ->
            val pastoraux = observerDao.getPastoralMembersByIds(entries.map { it.entityId.toInt() })
            // Keyed by Long while the lookup list holds Ints, so the map can be compared directly
            // with qe.entityId.
            val map = pastoraux.associateBy { it.id.toLong() }
            entries.forEach { qe ->
                val item = map[qe.entityId] ?: run {
                    if (qe.operation == "DELETE") changes += deleteChange("PastoralMember", qe.entityId, qe.timestamp)
                    return@forEach
                }
                changes += RoomChange(
                    entityType = "PastoralMember",
                    entityId = item.id.toLong(),
                    operation = qe.operation,
                    data = JSONObject().apply {
                        put("id", item.id); put("nom", item.nom); put("prenom", item.prenom)
                        // contact is the nullable field here, so it gets the empty-string fallback
                        // and email does not.
                        put("contact", item.contact ?: ""); put("email", item.email)
                        put("genre", item.genre.name); put("poste", item.poste.name)
                        put("titre", item.titre.name); put("district", item.district)
                    },
                    timestamp = qe.timestamp
                )
            }
        }

        // Eglise, Circuit and District ids are Long, so queue ids pass through unchanged.
        grouped["eglises"]?.let { entries ->
            val eglises = observerDao.getEglisesByIds(entries.map { it.entityId })
            val map = eglises.associateBy { it.id }
            entries.forEach { qe ->
                val item = map[qe.entityId] ?: run {
                    if (qe.operation == "DELETE") changes += deleteChange("Eglise", qe.entityId, qe.timestamp)
                    return@forEach
                }
                changes += RoomChange(
                    entityType = "Eglise",
                    entityId = item.id,
                    operation = qe.operation,
                    data = JSONObject().apply {
                        put("id", item.id); put("nom", item.nom)
                        put("circuitNom", item.circuitNom); put("districtNom", item.districtNom)
                        // circuitId is written as a number and read back with optInt by the
                        // receiver.
                        put("circuitId", item.circuitId)
                        put("adresse", item.adresse); put("pasteurResponsable", item.pasteurResponsable)
                        put("nombreMembres", item.nombreMembres); put("nombreActivites", item.nombreActivites)
                        put("budgetAnnuel", item.budgetAnnuel); put("pasteur", item.pasteur ?: "")
                    },
                    timestamp = qe.timestamp
                )
            }
        }

        grouped["circuits"]?.let { entries ->
            val circuits = observerDao.getCircuitsByIds(entries.map { it.entityId })
            val map = circuits.associateBy { it.id }
            entries.forEach { qe ->
                val item = map[qe.entityId] ?: run {
                    if (qe.operation == "DELETE") changes += deleteChange("Circuit", qe.entityId, qe.timestamp)
                    return@forEach
                }
                changes += RoomChange(
                    entityType = "Circuit",
                    entityId = item.id,
                    operation = qe.operation,
                    data = JSONObject().apply {
                        put("id", item.id); put("nom", item.nom)
                        put("districtNom", item.districtNom)
                        put("region", item.region); put("pasteurResponsable", item.pasteurResponsable)
                        put("nombreEglises", item.nombreEglises); put("nombreMembres", item.nombreMembres)
                        put("budgetAnnuel", item.budgetAnnuel); put("email", item.email ?: "")
                    },
                    timestamp = qe.timestamp
                )
            }
        }

        grouped["districts"]?.let { entries ->
            val districts = observerDao.getDistrictsByIds(entries.map { it.entityId })
            val map = districts.associateBy { it.id }
            entries.forEach { qe ->
                val item = map[qe.entityId] ?: run {
                    if (qe.operation == "DELETE") changes += deleteChange("District", qe.entityId, qe.timestamp)
                    return@forEach
                }
                changes += RoomChange(
                    entityType = "District",
                    entityId = item.id,
                    operation = qe.operation,
                    data = JSONObject().apply {
                        // All four nullable District fields use the empty-string fallback, so the
                        // receiver's ifEmpty restores null.
                        put("id", item.id); put("nom", item.nom); put("code", item.code)
                        put("region", item.region); put("surintendant", item.surintendant)
                        put("nombreCircuits", item.nombreCircuits); put("nombreEglises", item.nombreEglises)
                        put("budgetAnnuel", item.budgetAnnuel); put("pays", item.pays)
                        put("adresse", item.adresse); put("telephone", item.telephone)
                        put("email", item.email ?: ""); put("secretaireSurintendant", item.secretaireSurintendant ?: "")
                        put("dateCreation", item.dateCreation ?: ""); put("description", item.description ?: "")
                    },
                    timestamp = qe.timestamp
                )
            }
        }

        // Activities and announcements are looked up by Long id, like the church entities.
        grouped["activites"]?.let { entries ->
            val activites = observerDao.getActivitesByIds(entries.map { it.entityId })
            val map = activites.associateBy { it.id }
            entries.forEach { qe ->
                val item = map[qe.entityId] ?: run {
                    if (qe.operation == "DELETE") changes += deleteChange("Activite", qe.entityId, qe.timestamp)
                    return@forEach
                }
                changes += RoomChange(
                    entityType = "Activite",
                    entityId = item.id,
                    operation = qe.operation,
                    data = JSONObject(gson.toJson(item)),
                    timestamp = qe.timestamp
                )
            }
        }

        grouped["annonces"]?.let { entries ->
            val annonces = observerDao.getAnnoncesByIds(entries.map { it.entityId })
            val map = annonces.associateBy { it.id }
            entries.forEach { qe ->
                val item = map[qe.entityId] ?: run {
                    if (qe.operation == "DELETE") changes += deleteChange("Annonce", qe.entityId, qe.timestamp)
                    return@forEach
                }
                changes += RoomChange(
                    entityType = "Annonce",
                    entityId = item.id,
                    operation = qe.operation,
                    data = JSONObject(gson.toJson(item)),
                    timestamp = qe.timestamp
                )
            }
        }

        // Holds at most one change per queue entry.
        return changes
    }

    /**
     * DELETE payloads carry only the id, which is all the DELETE branches in applyRemoteChanges
     * read; some of those branches fall back to entityId when it is missing.
     */
    private fun deleteChange(entityType: String, entityId: Long, timestamp: Long): RoomChange =
        RoomChange(
            entityType = entityType,
            entityId = entityId,
            operation = "DELETE",
            data = JSONObject().apply { put("id", entityId) },
            timestamp = timestamp
        )

    /**
     * Utilitaires de gestion des timestamps
     */
    private fun getLastSyncTimestamp(): Long {
        // Stored in a private preferences file; 0 is returned before any value has been written.
        val prefs = context.getSharedPreferences("triangular_sync_prefs", Context.MODE_PRIVATE)
        return prefs.getLong("last_sync_timestamp", 0)
    }

    private fun updateLastSyncTimestamp() {
        val prefs = context.getSharedPreferences("triangular_sync_prefs", Context.MODE_PRIVATE)
        // apply writes asynchronously, and the stored time is when the peer loop finished, not
        // when pulling started.
        prefs.edit().putLong("last_sync_timestamp", System.currentTimeMillis()).apply()
    }

    private suspend fun updateConnectivityStatus() {
    }

    /**
     * Only adds or replaces entries; a failed fetch returns an empty list and leaves the table as
     * it was.
     */
    private suspend fun refreshApiList() {
        val updatedApis = fetchRegisteredApis()
        updatedApis.forEach { api ->
            registeredApis[api.apiId] = api
        }
    }

    /**
     * Obtient le statut de synchronisation triangulaire
     */
    fun getSyncStatus(): Flow<TriangularSyncStatus> = flow {
        // A cold flow, so each collector gets its own endless polling loop, which ends only when
        // that collector is cancelled.
        while (true) {
            try {
                // registeredApisCount and activeApisCount are equal for fetched peers, since every
                // fetched entry has status "active".
                val status = TriangularSyncStatus(
                    apiId = currentApiId,
                    registeredApisCount = registeredApis.size,
                    activeApisCount = registeredApis.values.count { it.status == "active" },
                    lastSyncTime = getLastSyncTimestamp(),
                    isSyncing = false
                )
                emit(status)
                delay(10000) // Update every 10 seconds

            } catch (e: Exception) {
                // An exception waits 30 seconds before the next snapshot.
                delay(30000)
            }
        }
    }

    /**
     * Arrête la synchronisation triangulaire
     */
    fun stopTriangularSync() {
        // cancelChildren stops the monitoring loops but leaves syncScope usable, so
        // initializeTriangularSync can start them again; registeredApis and currentApiId are kept.
        syncScope.coroutineContext.cancelChildren()
        // Cancels the periodic job by its unique name, and WorkManager asks any run already in
        // progress to stop.
        WorkManager.getInstance(context).cancelUniqueWork(TRIANGULAR_SYNC_WORK_NAME)
    }
}
