/*
 * Holds one sync batch: a sync type, six lists of records, and a timestamp taken when the object
 * is built rather than when it is serialized.
 */
package com.normera.app.data.network

import org.json.JSONObject

data class SyncData(
    val syncType: String = "incremental",
    val membres: List<Any> = emptyList(),
    val eglises: List<Any> = emptyList(),
    val circuits: List<Any> = emptyList(),
    val districts: List<Any> = emptyList(),
    val activites: List<Any> = emptyList(),
    val annonces: List<Any> = emptyList(),
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * Writes only sync_type and timestamp; none of the lists are put into the JSON object.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("sync_type", syncType)
            put("timestamp", timestamp)
        }
    }
}
