/*
 * Screen-triggered sync gate in front of SyncOrchestrator, throttled per route through timestamps
 * in SharedPreferences.
 */
package com.normera.app.sync

import android.content.Context

/**
 * Synchronisation multi-backend déclenchée par les écrans,
 * limitée à une synchro par route toutes les 10 secondes (hors synchro forcée).
 */
object MultiBackendSync {

    private const val PREFS_NAME = "multi_backend_sync"
    private const val LAST_SYNC_PREFIX = "last_screen_sync_"
    private const val SCREEN_SYNC_THROTTLE_MS = 10_000L

    fun schedulePeriodic(context: Context) {
        SyncOrchestrator.schedulePeriodic(context.applicationContext)
    }

    fun syncNow(
        context: Context,
        routeKey: String = "manual",
        force: Boolean = true
    ) {
        val appContext = context.applicationContext
        // Forced calls skip the check, but they still record a timestamp that throttles later
        // unforced calls on that route.
        if (!force && isThrottled(appContext, routeKey)) return
        // The timestamp is written before the sync starts, so the 10 s window runs from the
        // trigger whatever the sync's outcome.
        rememberSync(appContext, routeKey)
        SyncOrchestrator.syncNow(appContext)
    }

    private fun isThrottled(context: Context, routeKey: String): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val lastSync = prefs.getLong(LAST_SYNC_PREFIX + routeKey, 0L)
        // A route never synced reads 0, so it is never throttled.
        return System.currentTimeMillis() - lastSync < SCREEN_SYNC_THROTTLE_MS
    }

    private fun rememberSync(context: Context, routeKey: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putLong(LAST_SYNC_PREFIX + routeKey, System.currentTimeMillis())
            .apply()
    }
}
