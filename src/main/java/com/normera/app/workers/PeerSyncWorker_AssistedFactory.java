/*
 * Declares the assisted factory type Hilt uses to build PeerSyncWorker instances.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface PeerSyncWorker_AssistedFactory extends WorkerAssistedFactory<PeerSyncWorker> {
}
