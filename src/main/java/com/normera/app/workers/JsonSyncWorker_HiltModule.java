/*
 * Binds the JsonSyncWorker assisted factory into Hilt's map of worker factories.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface JsonSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.normera.app.workers.JsonSyncWorker")
  public abstract WorkerAssistedFactory<? extends ListenableWorker> bind(
      JsonSyncWorker_AssistedFactory factory);
}
