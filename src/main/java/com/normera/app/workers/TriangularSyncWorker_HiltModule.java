/*
 * Binds the TriangularSyncWorker assisted factory into Hilt's map of worker factories.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface TriangularSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.normera.app.workers.TriangularSyncWorker")
  public abstract WorkerAssistedFactory<? extends ListenableWorker> bind(
      TriangularSyncWorker_AssistedFactory factory);
}
