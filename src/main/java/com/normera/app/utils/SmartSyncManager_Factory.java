/*
 * Supplies SmartSyncManager objects to Dagger from two providers, one for SyncQueueDao and one for
 * DeviceIdProvider. Each get() takes one value from each provider and hands both to newInstance,
 * which calls the constructor. The two static create overloads differ only in whether they accept
 * javax.inject or Dagger providers.
 */
package com.normera.app.utils;

import com.normera.app.data.dao.SyncQueueDao;
import com.normera.app.data.utils.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SmartSyncManager_Factory implements Factory<SmartSyncManager> {
  private final Provider<SyncQueueDao> syncQueueDaoProvider;

  /**
   * The value this provider yields is itself a DeviceIdProvider object, obtained once per get()
   * call before construction.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  public SmartSyncManager_Factory(Provider<SyncQueueDao> syncQueueDaoProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    this.syncQueueDaoProvider = syncQueueDaoProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public SmartSyncManager get() {
    // Java evaluates the arguments left to right, so the queue DAO is requested before the device
    // id provider.
    return newInstance(syncQueueDaoProvider.get(), deviceIdProvider.get());
  }

  public static SmartSyncManager_Factory create(
      javax.inject.Provider<SyncQueueDao> syncQueueDaoProvider,
      javax.inject.Provider<DeviceIdProvider> deviceIdProvider) {
    return new SmartSyncManager_Factory(Providers.asDaggerProvider(syncQueueDaoProvider), Providers.asDaggerProvider(deviceIdProvider));
  }

  public static SmartSyncManager_Factory create(Provider<SyncQueueDao> syncQueueDaoProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new SmartSyncManager_Factory(syncQueueDaoProvider, deviceIdProvider);
  }

  public static SmartSyncManager newInstance(SyncQueueDao syncQueueDao,
      DeviceIdProvider deviceIdProvider) {
    return new SmartSyncManager(syncQueueDao, deviceIdProvider);
  }
}
