/*
 * Ties screen visibility to MultiBackendSync: each route syncs when shown and when the lifecycle
 * starts or resumes, subject to the per-route throttle.
 */
@file:JvmName("MultiBackendSyncKt")

package com.normera.app.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun ScreenSyncBridge(routeKey: String?) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Route sans paramètres de requête, "unknown" si absente ou vide
    val normalizedRoute =
        routeKey?.substringBefore("?")?.takeIf { it.isNotBlank() } ?: "unknown"

    // Re-runs when the lifecycle or route changes, removing the old observer first.
    DisposableEffect(lifecycle, normalizedRoute) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME) {
                MultiBackendSync.syncNow(context, normalizedRoute, force = false)
            }
        }
        lifecycle.addObserver(observer)
        // This call, and the ON_START and ON_RESUME events that addObserver replays on an already
        // started owner, fall within one 10 s window, so only the first triggers a sync.
        MultiBackendSync.syncNow(context, normalizedRoute, force = false)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
