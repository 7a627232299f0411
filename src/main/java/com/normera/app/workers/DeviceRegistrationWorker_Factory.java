/*
 * Creates DeviceRegistrationWorker from the Context and WorkerParameters given to get plus a
 * DeviceSyncManager taken from a provider. Both create overloads reach the same constructor; a
 * javax.inject provider is wrapped with Providers.asDaggerProvider first.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.sync.DeviceSyncManager;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeviceRegistrationWorker_Factory {
  private final Provider<DeviceSyncManager> deviceSyncManagerProvider;

  public DeviceRegistrationWorker_Factory(
      Provider<DeviceSyncManager> deviceSyncManagerProvider) {
    this.deviceSyncManagerProvider = deviceSyncManagerProvider;
  }

  public DeviceRegistrationWorker get(Context context, WorkerParameters params) {
    // The provider is read on each call, so its scoping decides whether workers share one
    // DeviceSyncManager.
    return newInstance(context, params, deviceSyncManagerProvider.get());
  }

  public static DeviceRegistrationWorker_Factory create(
      javax.inject.Provider<DeviceSyncManager> deviceSyncManagerProvider) {
    return new DeviceRegistrationWorker_Factory(Providers.asDaggerProvider(deviceSyncManagerProvider));
  }

  public static DeviceRegistrationWorker_Factory create(
      Provider<DeviceSyncManager> deviceSyncManagerProvider) {
    return new DeviceRegistrationWorker_Factory(deviceSyncManagerProvider);
  }

  /**
   * The order matches the worker constructor: context, params, then the sync manager.
   */
  public static DeviceRegistrationWorker newInstance(Context context, WorkerParameters params,
      DeviceSyncManager deviceSyncManager) {
    return new DeviceRegistrationWorker(context, params, deviceSyncManager);
  }
}
