package com.normera.app.data.utils

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Identifiant stable de l'appareil local.
 *
 * Généré UNE SEULE FOIS puis persisté dans SharedPreferences privées
 * (`device_sync_prefs`) — il ne change jamais pour une installation donnée.
 */
@Singleton
class DeviceIdProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("device_sync_prefs", Context.MODE_PRIVATE)
    }

    fun getDeviceId(): String {
        return prefs.getString(KEY_DEVICE_ID, null) ?: run {
            val newId = "NORMERA_${UUID.randomUUID()}"
            prefs.edit().putString(KEY_DEVICE_ID, newId).apply()
            newId
        }
    }

    companion object {
        private const val KEY_DEVICE_ID = "device_id"
    }
}
