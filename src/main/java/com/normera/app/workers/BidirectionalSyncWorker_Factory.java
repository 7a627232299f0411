/*
 * Creates BidirectionalSyncWorker by combining the Context and WorkerParameters passed to get with
 * a SyncManager and a SyncRepository drawn from providers. It has no argument-free get, so the
 * assisted factory implementation calls it with those two runtime values. Both create overloads
 * end in the same constructor; the javax.inject overload wraps its providers first.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.managers.SyncManager;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BidirectionalSyncWorker_Factory {
  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public BidirectionalSyncWorker_Factory(Provider<SyncManager> syncManagerProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.syncManagerProvider = syncManagerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public BidirectionalSyncWorker get(Context context, WorkerParameters params) {
    // Both providers are read on every call, so each worker gets whatever instances their scoping
    // yields.
    return newInstance(context, params, syncManagerProvider.get(), syncRepositoryProvider.get());
  }

  public static BidirectionalSyncWorker_Factory create(
      javax.inject.Provider<SyncManager> syncManagerProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new BidirectionalSyncWorker_Factory(Providers.asDaggerProvider(syncManagerProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static BidirectionalSyncWorker_Factory create(Provider<SyncManager> syncManagerProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new BidirectionalSyncWorker_Factory(syncManagerProvider, syncRepositoryProvider);
  }

  /**
   * The parameter order matches the worker constructor: context, params, sync manager, then
   * repository.
   */
  public static BidirectionalSyncWorker newInstance(Context context, WorkerParameters params,
      SyncManager syncManager, SyncRepository syncRepository) {
    return new BidirectionalSyncWorker(context, params, syncManager, syncRepository);
  }
}
