/*
 * Declares the assisted factory type Hilt uses to build JsonSyncWorker instances.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface JsonSyncWorker_AssistedFactory extends WorkerAssistedFactory<JsonSyncWorker> {
}
