/*
 * Holds one entity change exchanged between installations and converts it to and from a JSONObject
 * with snake_case keys; toJson and fromJson use the same five keys, so a change survives a round
 * trip.
 */
package com.normera.app.peersync

import org.json.JSONObject

data class RoomChange(
    val entityType: String,
    val entityId: Long,
    val operation: String,
    val data: JSONObject,
    val timestamp: Long
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("entity_type", entityType)
        put("entity_id", entityId)
        put("operation", operation)
        put("data", data)
        put("timestamp", timestamp)
    }

    companion object {
        /**
         * Throws JSONException when any of the five keys is missing or has the wrong type.
         */
        fun fromJson(json: JSONObject): RoomChange = RoomChange(
            entityType = json.getString("entity_type"),
            entityId = json.getLong("entity_id"),
            operation = json.getString("operation"),
            data = json.getJSONObject("data"),
            timestamp = json.getLong("timestamp")
        )
    }
}
