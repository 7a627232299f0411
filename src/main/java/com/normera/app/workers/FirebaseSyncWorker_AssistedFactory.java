/*
 * Declares the assisted factory that creates FirebaseSyncWorker from a Context and
 * WorkerParameters.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FirebaseSyncWorker_AssistedFactory extends WorkerAssistedFactory<FirebaseSyncWorker> {
}
