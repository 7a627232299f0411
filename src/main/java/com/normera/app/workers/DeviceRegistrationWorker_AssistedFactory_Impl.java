/*
 * Implements the worker's assisted factory by forwarding each create call, with its context and
 * parameters, to a DeviceRegistrationWorker_Factory that adds the injected device sync manager.
 * The static create methods wrap one new implementation in an InstanceFactory, so every get on the
 * returned provider yields that same object.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceRegistrationWorker_AssistedFactory_Impl implements DeviceRegistrationWorker_AssistedFactory {
  private final DeviceRegistrationWorker_Factory delegateFactory;

  DeviceRegistrationWorker_AssistedFactory_Impl(DeviceRegistrationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceRegistrationWorker create(Context context, WorkerParameters workerParams) {
    // Context and parameters pass through unchanged, and delegateFactory supplies the
    // DeviceSyncManager.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<DeviceRegistrationWorker_AssistedFactory> create(
      DeviceRegistrationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceRegistrationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeviceRegistrationWorker_AssistedFactory> createFactoryProvider(
      DeviceRegistrationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceRegistrationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
