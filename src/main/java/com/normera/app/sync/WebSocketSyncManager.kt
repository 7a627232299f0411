package com.normera.app.sync

import android.content.Context
import android.util.Log
import com.normera.app.data.repositories.SyncRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Canal WebSocket avec le serveur de synchronisation : chaque message reçu (des changements
 * publiés par un autre appareil) déclenche une synchronisation via SyncRepository. La connexion
 * est rouverte après une coupure.
 */
@Singleton
class WebSocketSyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val syncRepository: SyncRepository
) {

    companion object {
        private const val TAG = "WebSocketSync"
        private val WS_URL = com.normera.app.BuildConfig.endpoint("wss://backend.example/sync/ws")
        private const val RECONNECT_DELAY_MS = 30_000L
    }

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()

    @Volatile private var started = false

    fun start() {
        if (started) return
        started = true
        connect()
    }

    private fun connect() {
        client.newWebSocket(Request.Builder().url(WS_URL).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                scope.launch {
                    syncRepository.syncData()
                        .onFailure { Log.w(TAG, "Sync après notification échouée: ${it.message}") }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.w(TAG, "WebSocket fermé par le serveur: $code")
                scope.launch {
                    delay(RECONNECT_DELAY_MS)
                    connect()
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.w(TAG, "WebSocket fermé: ${t.message}")
                scope.launch {
                    delay(RECONNECT_DELAY_MS)
                    connect()
                }
            }
        })
    }
}
