/*
 * Declares an assisted factory that builds SyncOrchestrator workers from a Context and
 * WorkerParameters.
 */
package com.normera.app.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncOrchestrator_AssistedFactory extends WorkerAssistedFactory<SyncOrchestrator> {
}
