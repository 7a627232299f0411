/*
 * Declares the assisted factory that creates BidirectionalSyncWorker from a Context and
 * WorkerParameters.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BidirectionalSyncWorker_AssistedFactory extends WorkerAssistedFactory<BidirectionalSyncWorker> {
}
