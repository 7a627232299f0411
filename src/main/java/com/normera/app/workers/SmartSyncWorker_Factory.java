/*
 * Builds SmartSyncWorker instances by pairing the per-run Context and WorkerParameters with a
 * SyncQueueDao and SyncRepository drawn from Dagger providers. Dependencies are fetched inside
 * get, so each worker built triggers a new provider lookup, while the factory itself only stores
 * the providers. Overloaded create methods accept javax.inject or Dagger providers, and
 * newInstance invokes the constructor with everything supplied.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.data.dao.SyncQueueDao;
import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SmartSyncWorker_Factory {
  private final Provider<SyncQueueDao> syncQueueDaoProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public SmartSyncWorker_Factory(Provider<SyncQueueDao> syncQueueDaoProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.syncQueueDaoProvider = syncQueueDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public SmartSyncWorker get(Context context, WorkerParameters params) {
    // The DAO provider is queried before the repository provider, matching the constructor's
    // argument order.
    return newInstance(context, params, syncQueueDaoProvider.get(), syncRepositoryProvider.get());
  }

  public static SmartSyncWorker_Factory create(
      javax.inject.Provider<SyncQueueDao> syncQueueDaoProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // Wrapping keeps a single constructor path for both provider types.
    return new SmartSyncWorker_Factory(Providers.asDaggerProvider(syncQueueDaoProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static SmartSyncWorker_Factory create(Provider<SyncQueueDao> syncQueueDaoProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SmartSyncWorker_Factory(syncQueueDaoProvider, syncRepositoryProvider);
  }

  public static SmartSyncWorker newInstance(Context context, WorkerParameters params,
      SyncQueueDao syncQueueDao, SyncRepository syncRepository) {
    return new SmartSyncWorker(context, params, syncQueueDao, syncRepository);
  }
}
