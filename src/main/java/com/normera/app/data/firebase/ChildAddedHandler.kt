/*
 * Routes a child-added snapshot to handleRemoteChange, handling additions exactly like updates.
 */
package com.normera.app.data.firebase

import com.google.firebase.database.DataSnapshot

internal suspend fun FirebaseRealtimeSyncManager.handleChildAdded(
    node: String,
    snapshot: DataSnapshot
) {
    handleRemoteChange(node, snapshot)
}
