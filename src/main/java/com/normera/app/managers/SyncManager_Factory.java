/*
 * Builds SyncManager objects for Dagger by pairing a Context provider with a SyncRepository
 * provider. get() pulls one value from each provider and hands both to newInstance, which calls
 * the constructor. The two create overloads differ only in which Provider type they accept.
 */
package com.normera.app.managers;

import android.content.Context;

import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncManager_Factory implements Factory<SyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public SyncManager_Factory(Provider<Context> contextProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SyncManager get() {
    return newInstance(contextProvider.get(), syncRepositoryProvider.get());
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider so the instance only ever holds
   * dagger.internal.Provider fields.
   */
  public static SyncManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static SyncManager_Factory create(Provider<Context> contextProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncManager_Factory(contextProvider, syncRepositoryProvider);
  }

  public static SyncManager newInstance(Context context, SyncRepository syncRepository) {
    return new SyncManager(context, syncRepository);
  }
}
