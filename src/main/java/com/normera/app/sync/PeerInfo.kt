/*
 * Identity and network address of one peer device.
 */
package com.normera.app.sync

data class PeerInfo(
    val deviceId: String,
    val apiSlot: String,
    val publicIp: String,
    val peerPort: Int,
    val name: String
)
