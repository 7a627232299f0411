/*
 * Builds SyncOrchestrator workers whose Context and WorkerParameters arrive with each call, while
 * the SyncRepository and UnifiedSyncManager come from providers. It does not implement Factory
 * because its get() needs those two runtime arguments; SyncOrchestrator_AssistedFactory_Impl is
 * the caller that supplies them. UnifiedSyncManager is itself built from the bridge factories, so
 * creating one worker may also resolve the database, the repository and both bridges.
 */
package com.normera.app.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncOrchestrator_Factory {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<UnifiedSyncManager> unifiedSyncManagerProvider;

  public SyncOrchestrator_Factory(Provider<SyncRepository> syncRepositoryProvider,
      Provider<UnifiedSyncManager> unifiedSyncManagerProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.unifiedSyncManagerProvider = unifiedSyncManagerProvider;
  }

  /**
   * Both providers are queried on every call, repository first, so each worker receives whatever
   * those providers yield at that moment.
   */
  public SyncOrchestrator get(Context context, WorkerParameters params) {
    return newInstance(context, params, syncRepositoryProvider.get(), unifiedSyncManagerProvider.get());
  }

  public static SyncOrchestrator_Factory create(
      javax.inject.Provider<SyncRepository> syncRepositoryProvider,
      javax.inject.Provider<UnifiedSyncManager> unifiedSyncManagerProvider) {
    return new SyncOrchestrator_Factory(Providers.asDaggerProvider(syncRepositoryProvider), Providers.asDaggerProvider(unifiedSyncManagerProvider));
  }

  public static SyncOrchestrator_Factory create(Provider<SyncRepository> syncRepositoryProvider,
      Provider<UnifiedSyncManager> unifiedSyncManagerProvider) {
    return new SyncOrchestrator_Factory(syncRepositoryProvider, unifiedSyncManagerProvider);
  }

  public static SyncOrchestrator newInstance(Context context, WorkerParameters params,
      SyncRepository syncRepository, UnifiedSyncManager unifiedSyncManager) {
    return new SyncOrchestrator(context, params, syncRepository, unifiedSyncManager);
  }
}
