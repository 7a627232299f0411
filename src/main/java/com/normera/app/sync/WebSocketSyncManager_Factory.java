/*
 * Produces WebSocketSyncManager objects from a Context and a SyncRepository, in the same shape as
 * the other two-input sync factories. get() pulls one value from each provider per call and passes
 * them to newInstance, and nothing is kept between calls. The create overloads only decide whether
 * incoming providers need wrapping with Providers.asDaggerProvider.
 */
package com.normera.app.sync;

import android.content.Context;

import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WebSocketSyncManager_Factory implements Factory<WebSocketSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public WebSocketSyncManager_Factory(Provider<Context> contextProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public WebSocketSyncManager get() {
    return newInstance(contextProvider.get(), syncRepositoryProvider.get());
  }

  public static WebSocketSyncManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new WebSocketSyncManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static WebSocketSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new WebSocketSyncManager_Factory(contextProvider, syncRepositoryProvider);
  }

  /**
   * Runs the constructor directly with caller-supplied objects, skipping the providers; the
   * argument order mirrors the constructor.
   */
  public static WebSocketSyncManager newInstance(Context context, SyncRepository syncRepository) {
    return new WebSocketSyncManager(context, syncRepository);
  }
}
