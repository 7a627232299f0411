package com.normera.app.data.network

import org.json.JSONObject

/**
 * Un changement à propager aux autres noeuds du réseau.
 */
data class NetworkChange(
    val entityType: String,
    val entityId: String,
    val operation: String,
    val data: JSONObject = JSONObject(),
    val timestamp: Long = System.currentTimeMillis()
) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("entity_type", entityType)
            put("entity_id", entityId)
            put("operation", operation)
            put("data", data)
            put("timestamp", timestamp)
        }
    }
}
