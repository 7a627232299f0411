/*
 * Hosts the Compose UI and, next to it, a loop that reports this device's presence to the server
 * once a minute. onCreate reads the device id once and passes it into the composition. The effect
 * is keyed on that id, so it restarts only if the id changes, and it stops when the composition is
 * disposed. Each heartbeat looks up the user id again, so a login or logout is picked up on the
 * next tick.
 */
package com.normera.app

import android.os.Bundle
import android.util.Base64
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.data.network.PublicApiService
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.ui.navigation.NavGraph
import com.normera.app.ui.theme.NormeRaTheme
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.json.JSONObject

/** The launcher activity: the app's theme around the navigation graph, and the presence heartbeat. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var deviceIdProvider: DeviceIdProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = deviceIdProvider.getDeviceId()
        setContent {
            NormeRaTheme {
                NavGraph(navController = rememberNavController())
                SessionPresenceEffect(deviceId)
            }
        }
    }
}

@Composable
private fun SessionPresenceEffect(deviceId: String) {
    val context = LocalContext.current
    val prefs = remember(context) { PreferencesManager.getInstance(context) }
    // The loop runs in the composition's coroutine, so it is cancelled while suspended in delay
    // when the composition goes away.
    LaunchedEffect(deviceId) {
        while (true) {
            PublicApiService.sendHeartbeat(
                userId = presenceUserId(prefs),
                deviceId = deviceId
            )
            // The first heartbeat is sent at once, then one follows every 60 000 ms.
            delay(60_000L)
        }
    }
}

// Session user id, otherwise the "user_id" claim read from the JWT payload of the stored token
private fun presenceUserId(prefs: PreferencesManager): Int {
    // Ids of zero or below count as no session user and fall through to the token.
    UserSession.currentUser?.id?.takeIf { it > 0 }?.let { return it }
    // A null or blank token gives 0 without any decoding.
    val token = prefs.authToken?.takeIf { it.isNotBlank() } ?: return 0
    return runCatching {
        // A JWT is header.payload.signature, so index 1 is the payload; a token with no dot gives
        // 0.
        val payload = token.split('.').getOrNull(1) ?: return@runCatching 0
        // The flags match base64url without padding, which is how JWT segments are encoded.
        val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        // Any decode or JSON error is caught by runCatching, so 0 always means no known user.
        JSONObject(json).optInt("user_id", 0)
    }.getOrDefault(0)
}
