package com.normera.app.data.firebase

import android.content.Context
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseRealtimeSyncManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val TAG = "FirebaseRealtimeSync"
        private const val COLLECTION_NAME = "produits_reseau"
        private const val COLLECTION_MOUVEMENTS = "mouvements_marchandises"
        private const val COLLECTION_USERS = "users"
        private const val COLLECTION_ADMIN_MESSAGES = "admin_messages"
        private const val COLLECTION_INVENTAIRES = "inventaires"
        private const val COLLECTION_USER_MESSAGES = "user_messages"
        
        private const val KEY_FULLNAME = "fullname"
        private const val KEY_PASSWORD = "password"
        private const val KEY_IS_ADMIN = "is_admin"
        private const val KEY_CAN_ADD_PRODUCT = "can_add_product"
        private const val KEY_CAN_UPDATE_PRODUCT = "can_update_product"
        private const val KEY_CAN_DELETE_PRODUCT = "can_delete_product"
        private const val KEY_CAN_MOVE_STOCK = "can_move_stock"
        private const val KEY_CAN_AJUST_STOCK = "can_ajust_stock"
        private const val KEY_CAN_SEE_MOVEMENTS = "can_see_movements"
    }
    
    /**
     * Being lazy, the FirebaseApp check runs on first use. If it throws, the lazy stays
     * uninitialised and the next access tries again, so every use of databaseRef fails until a
     * FirebaseApp exists.
     */
    private val database: FirebaseDatabase by lazy {
        try {
            // Utiliser l'URL Firebase sp√©cifique au projet
            if (com.google.firebase.FirebaseApp.getApps(context).isNotEmpty()) {
                FirebaseDatabase.getInstance("https://app-database.example")
            } else {
                Log.e(TAG, "Firebase n'est pas initialis√©, impossible d'initialiser Database")
                throw IllegalStateException("Firebase n'est pas initialis√©")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de l'initialisation de Firebase Database: ${e.message}", e)
            throw e
        }
    }
    private val databaseRef: DatabaseReference by lazy { database.reference }
    
    /**
     * Extrait le timestamp (_ts) d'un DataSnapshot Firebase
     * Gère le champ dateModification (String numérique ou Number)
     */
    private fun extractTimestamp(snapshot: DataSnapshot): Long {
        // A snapshot whose value is not a map has no timestamp. Fields are tried in a fixed order
        // and the first usable one wins. dateAjout is accepted only as a Number, unlike
        // dateModification, updated_at and dateCreation, which also accept numeric strings.
        val data = snapshot.value as? Map<*, *> ?: return 0L
        
        // 1. Si c'est d√©j√† un timestamp num√©rique dans _ts, l'utiliser
        (data["_ts"] as? Number)?.let { return it.toLong() }
        
        // 2. Essayer de r√©cup√©rer dateModification si c'est un nombre (timestamp Firebase)
        (data["dateModification"] as? Number)?.let { return it.toLong() }
        
        // 3. Essayer de parser dateModification si c'est une String num√©rique
        (data["dateModification"] as? String)?.toLongOrNull()?.let { return it }
        
        // 4. Essayer updated_at (Number ou String numérique)
        (data["updated_at"] as? Number)?.let { return it.toLong() }
        (data["updated_at"] as? String)?.toLongOrNull()?.let { return it }
        
        // 5. Fallback sur dateAjout puis dateCreation (timestamp de création)
        (data["dateAjout"] as? Number)?.toLong()?.let { return it }
        (data["dateCreation"] as? Number)?.let { return it.toLong() }
        (data["dateCreation"] as? String)?.toLongOrNull()?.let { return it }
        
        // 6. Dernier recours: utiliser l'ID
        snapshot.key?.let { key ->
            parseIdTimestamp(key)?.let { return it }
        }
        
        // 0 means no timestamp was found, so such records sort before any positive timestamp.
        return 0L
    }

    /**
     * Interprète l'ID comme un timestamp numérique, null sinon
     */
    private fun parseIdTimestamp(key: String?): Long? {
        // Only a fully numeric key counts. Any key containing letters or symbols gives null.
        return key?.toLongOrNull()
    }
    
    /**
     * Parse une valeur dateModification (String/Number/ISO)
     */
    private fun parseDateModification(value: Any?): Long {
        return when (value) {
            is Number -> value.toLong()
            is String -> {
                // A numeric string such as "1700000000000" is taken as the value directly, before
                // any date pattern is tried.
                value.toLongOrNull() ?: try {
                    // The pattern has no zone, so the default time zone applies. parse ignores any
                    // text after the seconds.
                    java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                        .parse(value)?.time ?: 0L
                } catch (e: Exception) {
                    // This pattern is tried only when the date-time pattern fails, so a date-only
                    // value maps to local midnight.
                    try {
                        java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                            .parse(value)?.time ?: 0L
                    } catch (e2: Exception) {
                        // Unparseable text yields 0, the same as a missing date.
                        0L
                    }
                }
            }
            else -> 0L
        }
    }
    
}
