/*
 * Maps each Preferences snapshot it receives to the stored last-sync time and passes that Long on
 * to the wrapped collector.
 */
package com.normera.app.data.repositories.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecteur pour le temps de dernière synchronisation
 */
class LastSyncTimeCollector(
    private val collector: FlowCollector<Long>,
    private val syncRepository: SyncRepositoryImpl
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val lastSync = value[syncRepository.lastSyncKey]
        // When the key is absent, 0L is emitted instead.
        collector.emit(lastSync ?: 0L)
    }
}
