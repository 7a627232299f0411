/*
 * Supplies PeerSyncManager instances built from a Context, the AppDatabase and a SyncRepository.
 * Each get() call asks all three providers for a value and passes them to newInstance, which
 * callers can also use directly with ready-made objects. The create overloads accept either
 * javax.inject or dagger.internal providers and adapt the former with Providers.asDaggerProvider.
 */
package com.normera.app.peersync;

import android.content.Context;

import com.normera.app.data.database.AppDatabase;
import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PeerSyncManager_Factory implements Factory<PeerSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public PeerSyncManager_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<SyncRepository> syncRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public PeerSyncManager get() {
    // Java evaluates these arguments left to right, so the context provider is queried first, then
    // the database provider, then the repository provider.
    return newInstance(contextProvider.get(), databaseProvider.get(), syncRepositoryProvider.get());
  }

  public static PeerSyncManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new PeerSyncManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static PeerSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<SyncRepository> syncRepositoryProvider) {
    return new PeerSyncManager_Factory(contextProvider, databaseProvider, syncRepositoryProvider);
  }

  /**
   * Skips the providers entirely; the argument order here must match the PeerSyncManager
   * constructor.
   */
  public static PeerSyncManager newInstance(Context context, AppDatabase database,
      SyncRepository syncRepository) {
    return new PeerSyncManager(context, database, syncRepository);
  }
}
