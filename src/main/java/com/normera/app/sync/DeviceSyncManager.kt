/*
 * Keeps this installation known to a sync server and exchanges JSON directly with other
 * installations. A random device ID is created on first use and kept. claimDeviceToken gets a
 * token that registerDevice, sendHeartbeat and fetchPeers then send as a query parameter, so the
 * claim has to happen first. registerDevice reports the public IP and the fixed peer port, and
 * stores the slot the server returns. fetchPeers returns the other devices' addresses, which
 * pushToPeer posts JSON to. startPeerServer listens on the same port on a background thread and
 * passes each request's JSON body to a callback until stopPeerServer closes the socket.
 */
package com.normera.app.sync

import android.content.Context
import com.normera.app.data.PreferencesManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * DeviceSyncManager — Gestion P2P Multi-Appareils
 *
 * Architecture :
 *   1. Chaque installation reçoit un api_slot attribué par le serveur
 *   2. Elle enregistre son IP publique et son peer_port sur le serveur
 *   3. Elle peut envoyer des données directement aux appareils peers connus
 *   4. Elle reçoit les données des peers via un serveur TCP local
 */
@Singleton
class DeviceSyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: PreferencesManager
) {
    /**
     * PEER_PORT is used three times: it is the port the local server binds, the port reported at
     * registration, and the fallback when a peer entry has no port. All devices therefore expect
     * each other on the same number.
     */
    companion object {
        private const val TAG       = "DeviceSyncManager"
        const  val PEER_PORT        = 8080
        private val BASE_URL  = com.normera.app.BuildConfig.endpoint("https://sync-server.example")
    }

    /**
     * This shared client applies 15-second connect and read limits to the server calls and to
     * pushToPeer. It does not cover the public-IP lookup, which builds its own client.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Both fields are volatile because they are written by the caller of start/stopPeerServer and
     * read by the listening thread. Each thread must see the other's writes without locking.
     */
    @Volatile private var peerServer: ServerSocket? = null
    @Volatile private var isServerRunning = false

    // ── Identité de l'appareil ──────────────────────────────────────────────

    /** ID unique de cet appareil (stable, persisté) */
    fun getOrCreateDeviceId(): String {
        prefs.authToken
        // The ID lives in the "device_prefs" file, not in PreferencesManager. apply() writes to
        // disk asynchronously but updates the in-memory preferences at once, so the next call in
        // this process already reads the new ID.
        var id = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
            .getString("device_id", null)
        // An empty stored value is treated like a missing one and gets replaced.
        if (id.isNullOrEmpty()) {
            id = "NORMERA_${UUID.randomUUID()}"
            context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
                .edit().putString("device_id", id).apply()
        }
        return id
    }

    /** api_slot assigné par le serveur */
    val apiSlot: String
        get() = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
            .getString("api_slot", "") ?: ""

    /** Jeton personnel de l'appareil reçu depuis le serveur */
    val deviceToken: String
        get() = prefs.getDeviceToken()

    // ── Réclamer un jeton appareil depuis le serveur ────────────────────────

    /**
     * Demande au serveur de nous attribuer un jeton d'appareil.
     * Le serveur retourne un token que l'on stocke localement.
     */
    suspend fun claimDeviceToken(): Result<String> = withContext(Dispatchers.IO) {
        // Déjà un token ? On ne redemande pas
        if (prefs.getDeviceToken().isNotEmpty()) {
            // Once a token is stored the server is not contacted again. Getting a different token
            // requires clearing it through PreferencesManager.
            return@withContext Result.success(prefs.getDeviceToken())
        }

        return@withContext try {
            val deviceId = getOrCreateDeviceId()
            val body = JSONObject().apply {
                put("device_id",  deviceId)
                // getPublicIp returns "" on any failure, so the claim can go out with an empty
                // public_ip.
                put("public_ip",  getPublicIp())
            }.toString()

            val req = Request.Builder()
                .url("$BASE_URL/device/claim-token")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()

            val resp = http.newCall(req).execute()
            val json = JSONObject(resp.body?.string() ?: "{}")

            if (json.optBoolean("success")) {
                // If "data" or "token" is missing, token becomes "". That empty string is then
                // stored and returned as a success.
                val token = json.optJSONObject("data")?.optString("token") ?: ""
                // Persister le jeton
                prefs.setDeviceToken(token)
                android.util.Log.d(TAG, "Jeton appareil réclamé: ${token.take(16)}...")
                Result.success(token)
            } else {
                // A reply without "success": true becomes a failure carrying the server's "error"
                // text, or a default message. Non-2xx status codes are not checked separately;
                // only the JSON decides.
                Result.failure(Exception(json.optString("error", "Erreur réclamation jeton")))
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Erreur réclamation jeton", e)
            Result.failure(e)
        }
    }

    // ── Enregistrement auprès du serveur ────────────────────────────────────

    /**
     * Enregistre cet appareil sur le serveur et mémorise l'api_slot reçu.
     */
    suspend fun registerDevice(installationName: String = "NormeRa Android"): Result<String> =
        withContext(Dispatchers.IO) {
            try {
                val deviceId = getOrCreateDeviceId()
                val publicIp = getPublicIp()
                // This reads whatever token is stored. Before claimDeviceToken succeeds, it is ""
                // and the request goes out with an empty token parameter.
                val token    = deviceToken

                val body = JSONObject().apply {
                    put("device_id",         deviceId)
                    put("public_ip",         publicIp)
                    put("peer_port",         PEER_PORT)
                    put("installation_name", installationName)
                }.toString()

                val req = Request.Builder()
                    .url("$BASE_URL/devices/register?token=$token")
                    .post(body.toRequestBody("application/json".toMediaType()))
                    .build()

                val resp = http.newCall(req).execute()
                val json = JSONObject(resp.body?.string() ?: "{}")

                if (json.optBoolean("success")) {
                    val data = json.optJSONObject("data")
                    // The slot is saved under "api_slot" in "device_prefs", which is where the
                    // apiSlot getter reads it. A missing slot is saved as "".
                    val slot = data?.optString("api_slot") ?: ""
                    context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
                        .edit().putString("api_slot", slot).apply()
                    android.util.Log.d(TAG, "Appareil enregistré: slot=$slot")
                    Result.success(slot)
                } else {
                    Result.failure(Exception(json.optString("error", "Erreur inconnue")))
                }
            } catch (e: Exception) {
                android.util.Log.e(TAG, "Erreur enregistrement", e)
                Result.failure(e)
            }
        }

    /**
     * Envoie un heartbeat au serveur.
     */
    suspend fun sendHeartbeat() = withContext(Dispatchers.IO) {
        // Failures are only logged at warning level. Callers get Unit either way and cannot tell
        // whether the heartbeat reached the server.
        try {
            val token    = deviceToken
            val deviceId = getOrCreateDeviceId()
            val publicIp = getPublicIp()
            val body = JSONObject().apply {
                put("device_id", deviceId)
                put("public_ip", publicIp)
            }.toString()
            val req = Request.Builder()
                .url("$BASE_URL/devices/heartbeat?token=$token")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
            // The response body is not needed, so the response is closed right away to release the
            // connection.
            http.newCall(req).execute().close()
            android.util.Log.d(TAG, "Heartbeat envoyé")
        } catch (e: Exception) {
            android.util.Log.w(TAG, "Heartbeat échoué: ${e.message}")
        }
    }

    // ── Découverte des peers ────────────────────────────────────────────────

    /**
     * Récupère la liste des autres appareils connus du serveur.
     */
    suspend fun fetchPeers(): List<PeerInfo> = withContext(Dispatchers.IO) {
        try {
            val token    = deviceToken
            val deviceId = getOrCreateDeviceId()

            // The device ID and token go into the query string unencoded. The server uses
            // device_id to identify the asking device.
            val req = Request.Builder()
                .url("$BASE_URL/devices/peers?device_id=$deviceId&token=$token")
                .get()
                .build()

            val resp = http.newCall(req).execute()
            val json = JSONObject(resp.body?.string() ?: "{}")

            // An unsuccessful reply and a thrown exception both produce an empty list. Callers
            // cannot tell "no peers" apart from an error.
            if (json.optBoolean("success")) {
                val data  = json.optJSONObject("data")
                val arr   = data?.optJSONArray("peers") ?: JSONArray()
                val peers = mutableListOf<PeerInfo>()
                for (i in 0 until arr.length()) {
                    val p = arr.getJSONObject(i)
                    peers.add(PeerInfo(
                        deviceId = p.optString("device_id"),
                        apiSlot  = p.optString("api_slot"),
                        publicIp = p.optString("public_ip"),
                        peerPort = p.optInt("peer_port", PEER_PORT),
                        name     = p.optString("installation_name")
                    ))
                }
                android.util.Log.d(TAG, "${peers.size} peer(s) trouvé(s)")
                peers
            } else emptyList()
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Erreur fetchPeers: ${e.message}")
            emptyList()
        }
    }

    // ── Envoi de données vers un peer ───────────────────────────────────────

    /**
     * Envoie un paquet de données à un autre appareil.
     * Le peer doit avoir son serveur P2P en écoute sur son peer_port.
     *
     * @param peer   L'appareil cible
     * @param payload Le JSON à envoyer
     */
    suspend fun pushToPeer(peer: PeerInfo, payload: JSONObject): Boolean =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // The request goes over plain HTTP to the address the server reported. The
                // receiving handlePeerClient ignores the path, the method and the X-Source-Device
                // header, and only reads the body.
                val url  = "http://${peer.publicIp}:${peer.peerPort}/peer/receive"
                val req  = Request.Builder()
                    .url(url)
                    .post(payload.toString().toRequestBody("application/json".toMediaType()))
                    .addHeader("X-Source-Device", getOrCreateDeviceId())
                    .build()

                val resp    = http.newCall(req).execute()
                // Only a 2xx status counts as delivered. Both the 400 sent for bad JSON and any
                // exception give false.
                val success = resp.isSuccessful
                resp.close()
                android.util.Log.d(TAG, "Push vers ${peer.publicIp}: $success")
                success
            } catch (e: Exception) {
                android.util.Log.w(TAG, "Push échoué vers ${peer.publicIp}: ${e.message}")
                false
            }
        }

    // ── Serveur P2P (réception) ─────────────────────────────────────────────

    /**
     * Démarre le serveur TCP local pour recevoir les données des peers.
     * L'écoute se fait dans un thread dédié, chaque client dans son propre thread.
     */
    fun startPeerServer(onDataReceived: (JSONObject) -> Unit) {
        // The flag is set before the thread starts. A second call made while the first is still
        // binding therefore returns instead of binding the port twice.
        if (isServerRunning) return
        isServerRunning = true

        Thread {
            try {
                // If binding fails, for example because the port is in use, the flag is cleared so
                // that a later start can retry. The rethrow is caught by the outer catch, which
                // skips logging because the flag is now false.
                val server = try {
                    ServerSocket(PEER_PORT)
                } catch (e: Exception) {
                    isServerRunning = false
                    android.util.Log.e(TAG, "Erreur serveur P2P", e)
                    throw e
                }
                peerServer = server
                // This covers stopPeerServer running between bind and assignment. That call saw a
                // null peerServer and closed nothing, so the new socket is closed here instead.
                if (!isServerRunning) server.close()
                android.util.Log.d(TAG, "Serveur P2P démarré sur port $PEER_PORT")
                while (isServerRunning) {
                    // stopPeerServer closes the socket, which makes a blocked accept() throw. The
                    // outer catch then stays silent because isServerRunning is already false. A
                    // null peerServer ends the loop directly.
                    val client = peerServer?.accept() ?: break
                    Thread { handlePeerClient(client, onDataReceived) }.start()
                }
            } catch (e: Exception) {
                if (isServerRunning) android.util.Log.e(TAG, "Erreur serveur P2P", e)
            }
        }.start()
    }

    /**
     * Clearing the flag before close() is what tells the listening thread that the resulting
     * accept() exception is a deliberate stop and not an error.
     */
    fun stopPeerServer() {
        isServerRunning = false
        peerServer?.close()
        peerServer = null
    }

    private fun handlePeerClient(socket: Socket, onDataReceived: (JSONObject) -> Unit) {
        try {
            // Each client gets 15 seconds per read. A peer that stalls while sending headers or
            // body makes readLine/read throw, and the socket is closed in the catch.
            socket.soTimeout = 15_000
            val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
            val writer = PrintWriter(socket.getOutputStream(), true)

            // Lire les headers HTTP minimaux
            val headerLines = mutableListOf<String>()
            // Header lines are read until the first blank line or the end of the stream. Only a
            // header written exactly as "Content-Length:" is recognised; any other spelling counts
            // as length 0, and the body is not read.
            var line = reader.readLine()
            while (line != null && line.isNotEmpty()) {
                headerLines.add(line)
                line = reader.readLine()
            }

            // Trouver le Content-Length
            val contentLength = headerLines
                .firstOrNull { it.startsWith("Content-Length:") }
                ?.substringAfter(":")?.trim()?.toIntOrNull() ?: 0

            // Lire le body si présent
            val body = if (contentLength > 0) {
                val sb = StringBuilder()
                var bytes = 0
                // Content-Length counts bytes but the reader returns UTF-16 chars, so each char's
                // UTF-8 size is added. For example, 'A' adds 1 and 'é' (0xE9) adds 2. Each half of
                // a surrogate pair adds 2, so an emoji adds 4 in total. A stream that ends early
                // stops the loop with a partial body.
                while (bytes < contentLength) {
                    val c = reader.read()
                    if (c < 0) break
                    sb.append(c.toChar())
                    bytes += when {
                        c < 0x80 -> 1
                        c < 0x800 -> 2
                        Character.isSurrogate(c.toChar()) -> 2
                        else -> 3
                    }
                }
                sb.toString()
            } else ""

            // An empty body, including one skipped because the length header was missing, gets a
            // 200 without the callback being called.
            if (body.isNotEmpty()) {
                try {
                    val json = JSONObject(body)
                    // The callback runs on this per-client thread, not the main thread. Any
                    // exception it throws lands in the catch below and is answered as 400.
                    onDataReceived(json)
                    writer.print("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n\r\n{\"success\":true}")
                } catch (_: Exception) {
                    writer.print("HTTP/1.1 400 Bad Request\r\n\r\n{\"error\":\"JSON invalide\"}")
                }
            } else {
                // None of these responses has a Content-Length. The client finds the end of the
                // reply when the socket is closed just after.
                writer.print("HTTP/1.1 200 OK\r\n\r\n{\"success\":true}")
            }
            // print() ne déclenche pas l'autoflush : vider avant de fermer
            writer.flush()
            // Closing here ends the response, and the catch closes the socket on errors. No
            // handled connection stays open.
            socket.close()
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Erreur client P2P", e)
            socket.close()
        }
    }

    // ── Utilitaires ─────────────────────────────────────────────────────────

    private fun getPublicIp(): String = try {
        // Utiliser un service de détection d'IP publique simple
        val req  = Request.Builder().url(com.normera.app.BuildConfig.endpoint("https://api.ipify.org")).get().build()
        // A fresh client with default settings is built on each call. The result is the trimmed
        // response body, or "" when the body is null or any exception is thrown.
        val resp = okhttp3.OkHttpClient().newCall(req).execute()
        resp.body?.string()?.trim() ?: ""
    } catch (_: Exception) { "" }
}
