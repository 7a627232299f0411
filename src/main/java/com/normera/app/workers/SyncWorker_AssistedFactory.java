/*
 * Declares the assisted factory type Hilt uses to build SyncWorker instances.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {
}
