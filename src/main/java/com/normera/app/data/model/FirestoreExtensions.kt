/*
 * Stamps sync fields into the map, reading the clock twice.
 */
package com.normera.app.data.model

fun MutableMap<String, Any>.addSyncMetadata() {
    put("lastModified", System.currentTimeMillis())
    put("syncStatus", "synced")
    put("syncedAt", System.currentTimeMillis())
}
