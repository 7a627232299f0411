/*
 * Forwards a child-removed snapshot and its node name to handleRemoteDelete.
 */
package com.normera.app.data.firebase

import com.google.firebase.database.DataSnapshot

internal suspend fun FirebaseRealtimeSyncManager.handleChildRemoved(
    node: String,
    snapshot: DataSnapshot
) {
    handleRemoteDelete(node, snapshot)
}
