/*
 * Declares the assisted factory that creates DeviceRegistrationWorker from a Context and
 * WorkerParameters.
 */
package com.normera.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeviceRegistrationWorker_AssistedFactory extends WorkerAssistedFactory<DeviceRegistrationWorker> {
}
