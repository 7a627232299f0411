/*
 * Puts the worker's assisted factory into a string-keyed map of WorkerAssistedFactory entries,
 * keyed by the worker's fully qualified class name.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DeviceRegistrationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.normera.app.workers.DeviceRegistrationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DeviceRegistrationWorker_AssistedFactory factory);
}
