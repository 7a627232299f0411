/*
 * Produces BackgroundSyncManager objects from a Context and a SyncRepository. get() asks each
 * provider once per call, context first, and passes the results to newInstance, which invokes the
 * constructor. This class keeps no instance, so whether objects are reused depends on the
 * providers passed in.
 */
package com.normera.app.services;

import android.content.Context;

import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BackgroundSyncManager_Factory implements Factory<BackgroundSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public BackgroundSyncManager_Factory(Provider<Context> contextProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public BackgroundSyncManager get() {
    return newInstance(contextProvider.get(), syncRepositoryProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the factory
   * fields keep a single Provider type.
   */
  public static BackgroundSyncManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new BackgroundSyncManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static BackgroundSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new BackgroundSyncManager_Factory(contextProvider, syncRepositoryProvider);
  }

  public static BackgroundSyncManager newInstance(Context context, SyncRepository syncRepository) {
    return new BackgroundSyncManager(context, syncRepository);
  }
}
