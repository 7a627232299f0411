/*
 * Presents a Preferences flow as a Flow<Long> of last-sync times by wrapping each downstream
 * collector in a LastSyncTimeCollector.
 */
package com.normera.app.data.repositories.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flux pour la dernière synchronisation
 */
class LastSyncTimeFlow(
    private val flow: Flow<Preferences>,
    private val syncRepository: SyncRepositoryImpl
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        // Nothing runs until collect is called, and each call collects the source flow again.
        flow.collect(
            com.normera.app.data.repositories.impl.LastSyncTimeCollector(
                collector,
                syncRepository
            )
        )
    }
}
