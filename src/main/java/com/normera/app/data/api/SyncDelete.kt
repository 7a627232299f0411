/*
 * Describes one deletion to send, with operation and timestamp filled in by default.
 */
package com.normera.app.data.api

data class SyncDelete(
    val entityType: String,
    val entityId: Long,
    val operation: String = "DELETE",
    val timestamp: Long = System.currentTimeMillis()
)
