/*
 * Binds the PeerSyncWorker assisted factory into Hilt's map of worker factories.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface PeerSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.normera.app.workers.PeerSyncWorker")
  public abstract WorkerAssistedFactory<? extends ListenableWorker> bind(
      PeerSyncWorker_AssistedFactory factory);
}
