/*
 * Forwards a child-changed snapshot to handleRemoteChange, the same path that additions take.
 */
package com.normera.app.data.firebase

import com.google.firebase.database.DataSnapshot

internal suspend fun FirebaseRealtimeSyncManager.handleChildChanged(
    node: String,
    snapshot: DataSnapshot
) {
    handleRemoteChange(node, snapshot)
}
