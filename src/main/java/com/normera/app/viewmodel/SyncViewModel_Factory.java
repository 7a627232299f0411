/*
 * Builds SyncViewModel instances for Dagger from a SyncRepository provider and a SyncManager
 * provider. Both are stored at construction and read only when get() runs, which then hands both
 * values to newInstance.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.managers.SyncManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public SyncViewModel_Factory(Provider<SyncRepository> syncRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public SyncViewModel get() {
    // The repository provider is queried before the manager, matching the constructor's order, and
    // each call yields a new SyncViewModel.
    return newInstance(syncRepositoryProvider.get(), syncManagerProvider.get());
  }

  public static SyncViewModel_Factory create(
      javax.inject.Provider<SyncRepository> syncRepositoryProvider,
      javax.inject.Provider<SyncManager> syncManagerProvider) {
    // asDaggerProvider adapts javax.inject providers here, while the other overload stores Dagger
    // providers as given.
    return new SyncViewModel_Factory(Providers.asDaggerProvider(syncRepositoryProvider), Providers.asDaggerProvider(syncManagerProvider));
  }

  public static SyncViewModel_Factory create(Provider<SyncRepository> syncRepositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new SyncViewModel_Factory(syncRepositoryProvider, syncManagerProvider);
  }

  public static SyncViewModel newInstance(SyncRepository syncRepository,
      SyncManager syncManager) {
    return new SyncViewModel(syncRepository, syncManager);
  }
}
