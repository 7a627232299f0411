/*
 * Summarises one sync round: peers tried, how many succeeded, and per-device outcome.
 */
package com.normera.app.peersync

data class PeerSyncResult(
    val totalPeers: Int,
    val successfulSyncs: Int,
    val results: List<PeerResult>,
    val timestamp: Long
) {
    data class PeerResult(
        val deviceId: String,
        val success: Boolean
    )
}
