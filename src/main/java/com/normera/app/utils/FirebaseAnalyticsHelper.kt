/*
 * Singleton wrapper around Firebase Analytics that must be initialized before use. Until
 * initialize succeeds, logEvent only writes a warning and the user-id calls return silently. Each
 * typed helper builds a string-only parameter map and passes it to logEvent, which copies it into
 * a Bundle. Firebase errors are caught and logged here and never reach the caller.
 */
package com.normera.app.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHelper {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * This flag guards every access to the lateinit field, which would throw if read before it is
     * assigned.
     */
    private var isInitialized = false

    /**
     * On failure the flag is set back to false, so a later call can try again. A repeated
     * successful call simply reassigns the instance.
     */
    fun initialize(context: Context) {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            isInitialized = true
            Log.d("FirebaseAnalyticsHelper", "✅ FirebaseAnalytics initialisé")
        } catch (e: Exception) {
            Log.e("FirebaseAnalyticsHelper", "❌ Erreur initialisation: ${e.message}", e)
            isInitialized = false
        }
    }

    /**
     * Every value goes into the Bundle as a String, so numeric data arrives as text. The default
     * empty map sends the event with no parameters.
     */
    fun logEvent(eventName: String, params: Map<String, String> = emptyMap()) {
        if (!isInitialized) {
            Log.w("FirebaseAnalyticsHelper", "⚠️ FirebaseAnalytics non initialisé")
            return
        }

        try {
            val bundle = Bundle()
            params.forEach { (key, value) ->
                bundle.putString(key, value)
            }
            firebaseAnalytics.logEvent(eventName, bundle)
            Log.d("FirebaseAnalyticsHelper", "📊 Événement: $eventName")
        } catch (e: Exception) {
            Log.e("FirebaseAnalyticsHelper", "❌ Erreur logEvent: ${e.message}", e)
        }
    }

    fun logUserLogin(userId: String, userEmail: String) {
        logEvent("user_login", mapOf(
            "user_id" to userId,
            "user_email" to userEmail
        ))
    }

    fun logUserLogout() {
        logEvent("user_logout")
    }

    fun logScreenView(screenName: String) {
        logEvent("screen_view", mapOf("screen_name" to screenName))
    }

    /**
     * The amount is sent as Double.toString, so 1500.0 is sent as "1500.0".
     */
    fun logContributionCreated(type: String, amount: Double) {
        logEvent("contribution_created", mapOf(
            "type" to type,
            "amount" to amount.toString()
        ))
    }

    /**
     * The duration is sent under a key naming milliseconds, so callers are expected to pass
     * elapsed time in ms.
     */
    fun logSyncCompleted(success: Boolean, duration: Long) {
        logEvent("sync_completed", mapOf(
            "success" to success.toString(),
            "duration_ms" to duration.toString()
        ))
    }

    fun logAnnonceCreated(type: String) {
        logEvent("annonce_created", mapOf("type" to type))
    }

    fun setUserId(userId: String) {
        if (!isInitialized) return

        try {
            firebaseAnalytics.setUserId(userId)
            Log.d("FirebaseAnalyticsHelper", "✅ User ID défini: $userId")
        } catch (e: Exception) {
            Log.e("FirebaseAnalyticsHelper", "❌ Erreur setUserId: ${e.message}", e)
        }
    }

    fun clearUserId() {
        if (!isInitialized) return

        try {
            // Passing null clears the user id that setUserId set earlier.
            firebaseAnalytics.setUserId(null)
            Log.d("FirebaseAnalyticsHelper", "✅ User ID supprimé")
        } catch (e: Exception) {
            Log.e("FirebaseAnalyticsHelper", "❌ Erreur clearUserId: ${e.message}", e)
        }
    }
}
