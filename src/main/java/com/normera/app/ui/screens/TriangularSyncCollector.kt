/*
 * Stores each emitted sync status in Compose state, so the newest status replaces the previous one
 * and any composable reading it recomposes.
 */
package com.normera.app.ui.screens

import com.normera.app.remote.TriangularSyncStatus
import kotlinx.coroutines.flow.FlowCollector

internal class TriangularSyncCollector(
    private val syncStatus: androidx.compose.runtime.MutableState<com.normera.app.remote.TriangularSyncStatus?>
) : FlowCollector<TriangularSyncStatus> {
    override suspend fun emit(value: TriangularSyncStatus) {
        syncStatus.value = value
    }
}
