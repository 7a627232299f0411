/*
 * Holds a discovered peer's identity, network endpoint and last-seen time.
 */
package com.normera.app.peersync

data class PeerDevice(
    val deviceId: String,
    val address: String,
    val port: Int,
    val lastSeen: Long
)
