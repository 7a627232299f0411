/*
 * Builds JsonSyncViewModel instances by holding providers for its sync repository, sync manager,
 * JSON sync manager and context. Calling get resolves all four providers and hands the values to
 * newInstance, which invokes the constructor; the create overloads accept either Dagger or
 * javax.inject providers, adapting the latter first.
 */
package com.normera.app.viewmodel;

import android.content.Context;

import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.sync.JsonSyncManager;
import com.normera.app.managers.SyncManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Nothing is cached here; each get call builds a fresh view model and asks every provider again.
 */
public final class JsonSyncViewModel_Factory implements Factory<JsonSyncViewModel> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<JsonSyncManager> jsonSyncManagerProvider;

  private final Provider<Context> contextProvider;

  public JsonSyncViewModel_Factory(Provider<SyncRepository> syncRepositoryProvider,
      Provider<SyncManager> syncManagerProvider, Provider<JsonSyncManager> jsonSyncManagerProvider,
      Provider<Context> contextProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.jsonSyncManagerProvider = jsonSyncManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonSyncViewModel get() {
    // Argument order must match the constructor: repository, manager, JSON manager, then context.
    return newInstance(syncRepositoryProvider.get(), syncManagerProvider.get(), jsonSyncManagerProvider.get(), contextProvider.get());
  }

  public static JsonSyncViewModel_Factory create(
      javax.inject.Provider<SyncRepository> syncRepositoryProvider,
      javax.inject.Provider<SyncManager> syncManagerProvider,
      javax.inject.Provider<JsonSyncManager> jsonSyncManagerProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Adapts each javax.inject provider so both overloads end up with the same field types.
    return new JsonSyncViewModel_Factory(Providers.asDaggerProvider(syncRepositoryProvider), Providers.asDaggerProvider(syncManagerProvider), Providers.asDaggerProvider(jsonSyncManagerProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static JsonSyncViewModel_Factory create(Provider<SyncRepository> syncRepositoryProvider,
      Provider<SyncManager> syncManagerProvider, Provider<JsonSyncManager> jsonSyncManagerProvider,
      Provider<Context> contextProvider) {
    return new JsonSyncViewModel_Factory(syncRepositoryProvider, syncManagerProvider, jsonSyncManagerProvider, contextProvider);
  }

  /**
   * Lets callers construct the view model directly when they already hold the four dependencies.
   */
  public static JsonSyncViewModel newInstance(SyncRepository syncRepository,
      SyncManager syncManager, JsonSyncManager jsonSyncManager, Context context) {
    return new JsonSyncViewModel(syncRepository, syncManager, jsonSyncManager, context);
  }
}
