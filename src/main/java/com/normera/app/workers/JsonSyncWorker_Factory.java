/*
 * Builds JsonSyncWorker instances by combining the per-run Context and WorkerParameters with a
 * JsonDataManager, SyncRepository and DeviceIdProvider taken from Dagger providers. The providers
 * are stored at construction and only queried inside get, so dependency lookup happens each time a
 * worker is built, not when the factory is made. The two create overloads differ only in the
 * provider type they accept, converting javax.inject providers first, and newInstance calls the
 * worker constructor directly.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.data.json.JsonDataManager;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.utils.DeviceIdProvider;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class JsonSyncWorker_Factory {
  private final Provider<JsonDataManager> jsonDataManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public JsonSyncWorker_Factory(Provider<JsonDataManager> jsonDataManagerProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    this.jsonDataManagerProvider = jsonDataManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  public JsonSyncWorker get(Context context, WorkerParameters workerParams) {
    // The providers are called in argument order (data manager, repository, device ID), and each
    // worker receives whatever they return at that moment.
    return newInstance(context, workerParams, jsonDataManagerProvider.get(), syncRepositoryProvider.get(), deviceIdProvider.get());
  }

  public static JsonSyncWorker_Factory create(
      javax.inject.Provider<JsonDataManager> jsonDataManagerProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider,
      javax.inject.Provider<DeviceIdProvider> deviceIdProvider) {
    // Wrapping with Providers.asDaggerProvider lets both overloads end in the same constructor.
    return new JsonSyncWorker_Factory(Providers.asDaggerProvider(jsonDataManagerProvider), Providers.asDaggerProvider(syncRepositoryProvider), Providers.asDaggerProvider(deviceIdProvider));
  }

  public static JsonSyncWorker_Factory create(
      Provider<JsonDataManager> jsonDataManagerProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new JsonSyncWorker_Factory(jsonDataManagerProvider, syncRepositoryProvider, deviceIdProvider);
  }

  public static JsonSyncWorker newInstance(Context context, WorkerParameters workerParams,
      JsonDataManager jsonDataManager, SyncRepository syncRepository,
      DeviceIdProvider deviceIdProvider) {
    return new JsonSyncWorker(context, workerParams, jsonDataManager, syncRepository, deviceIdProvider);
  }
}
