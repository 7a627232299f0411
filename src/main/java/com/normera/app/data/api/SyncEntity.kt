/*
 * Wraps one entity of any type with its sync operation, version, timestamp and optional device.
 */
package com.normera.app.data.api

data class SyncEntity<T>(
    val entity: T,
    val operation: SyncOperation,
    val timestamp: Long,
    val version: Int,
    val deviceId: String? = null
)
