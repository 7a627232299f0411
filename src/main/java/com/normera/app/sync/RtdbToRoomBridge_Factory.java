/*
 * Builds RtdbToRoomBridge objects from the AppDatabase and a Context, and is one of the two bridge
 * inputs UnifiedSyncManager_Factory depends on. The database comes before the context in the
 * fields, the constructor, get() and newInstance, which is the reverse of the other factories in
 * this package.
 */
package com.normera.app.sync;

import android.content.Context;

import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RtdbToRoomBridge_Factory implements Factory<RtdbToRoomBridge> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  public RtdbToRoomBridge_Factory(Provider<AppDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RtdbToRoomBridge get() {
    return newInstance(databaseProvider.get(), contextProvider.get());
  }

  public static RtdbToRoomBridge_Factory create(javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new RtdbToRoomBridge_Factory(Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static RtdbToRoomBridge_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    return new RtdbToRoomBridge_Factory(databaseProvider, contextProvider);
  }

  /**
   * Parameter order follows the RtdbToRoomBridge constructor. Because the two types differ,
   * swapping them fails to compile rather than passing the wrong objects.
   */
  public static RtdbToRoomBridge newInstance(AppDatabase database, Context context) {
    return new RtdbToRoomBridge(database, context);
  }
}
