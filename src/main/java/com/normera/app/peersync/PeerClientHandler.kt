/*
 * Serves one peer connection: reads a single JSON request line, answers a sync_request with local
 * changes or a ping with pong, passes an incoming sync_response to applyPeerChanges, then closes
 * the socket.
 */
package com.normera.app.peersync

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.Socket
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

internal suspend fun PeerSyncManager.handlePeerClientSocket(clientSocket: Socket) {
    try {
        val input = BufferedReader(InputStreamReader(clientSocket.getInputStream()))
        // Autoflush is on, so each println reaches the peer at once.
        val output = PrintWriter(clientSocket.getOutputStream(), true)

        // Only the first line is read; a peer that closes without sending anything yields null and
        // gets no reply.
        val request = input.readLine()
        if (request != null) {
            val requestData = JSONObject(request)
            when (requestData.getString("action")) {
                "sync_request" -> {
                    val changes = collectLocalChanges()
                    val response = JSONObject().apply {
                        put("action", "sync_response")
                        put("changes", JSONArray(changes.map { it.toJson() }))
                        put("timestamp", System.currentTimeMillis())
                    }
                    output.println(response.toString())
                }
                "ping" -> {
                    output.println(JSONObject().put("action", "pong").toString())
                }
                "sync_response" -> {
                    // No reply is written for a pushed sync_response; the socket is closed once
                    // its changes are applied.
                    val changes = requestData.getJSONArray("changes")
                    applyPeerChanges(changes)
                }
            }
        }

        clientSocket.close()
    } catch (e: Exception) {
        Timber.e(e, "Error handling peer client")
        clientSocket.close()
    }
}
