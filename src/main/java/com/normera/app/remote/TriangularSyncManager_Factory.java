/*
 * Creates TriangularSyncManager objects from a Context, the AppDatabase and a SyncRepository, the
 * same three inputs the peer-sync factory takes. get() resolves one value from each stored
 * provider and forwards them to the static newInstance, which runs the constructor. The two create
 * overloads let callers holding javax.inject.Provider values pass them in; those are adapted with
 * Providers.asDaggerProvider before the factory is built.
 */
package com.normera.app.remote;

import android.content.Context;

import com.normera.app.data.database.AppDatabase;
import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TriangularSyncManager_Factory implements Factory<TriangularSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Only stores references; no provider is called here, so building the factory does not force its
   * dependencies to be created.
   */
  public TriangularSyncManager_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<SyncRepository> syncRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public TriangularSyncManager get() {
    return newInstance(contextProvider.get(), databaseProvider.get(), syncRepositoryProvider.get());
  }

  public static TriangularSyncManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new TriangularSyncManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static TriangularSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<SyncRepository> syncRepositoryProvider) {
    return new TriangularSyncManager_Factory(contextProvider, databaseProvider, syncRepositoryProvider);
  }

  /**
   * Usable without a factory instance, for example when the caller already holds all three
   * objects.
   */
  public static TriangularSyncManager newInstance(Context context, AppDatabase database,
      SyncRepository syncRepository) {
    return new TriangularSyncManager(context, database, syncRepository);
  }
}
