/*
 * Adds the SyncOrchestrator assisted factory to a SingletonComponent map of worker factories. The
 * map key is the worker's fully qualified class name, so it must change if that class is renamed
 * or moved.
 */
package com.normera.app.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface SyncOrchestrator_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.normera.app.sync.SyncOrchestrator")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncOrchestrator_AssistedFactory factory);
}
