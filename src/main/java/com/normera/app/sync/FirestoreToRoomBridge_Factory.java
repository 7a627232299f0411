/*
 * Supplies FirestoreToRoomBridge objects, which need only the AppDatabase. get() resolves the
 * database provider and passes the result to newInstance. UnifiedSyncManager_Factory takes a
 * Provider of this bridge as one of its inputs.
 */
package com.normera.app.sync;

import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FirestoreToRoomBridge_Factory implements Factory<FirestoreToRoomBridge> {
  private final Provider<AppDatabase> databaseProvider;

  public FirestoreToRoomBridge_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FirestoreToRoomBridge get() {
    // Constructs a new bridge object on every call, because this factory keeps no instance of its
    // own.
    return newInstance(databaseProvider.get());
  }

  public static FirestoreToRoomBridge_Factory create(
      javax.inject.Provider<AppDatabase> databaseProvider) {
    return new FirestoreToRoomBridge_Factory(Providers.asDaggerProvider(databaseProvider));
  }

  public static FirestoreToRoomBridge_Factory create(Provider<AppDatabase> databaseProvider) {
    return new FirestoreToRoomBridge_Factory(databaseProvider);
  }

  public static FirestoreToRoomBridge newInstance(AppDatabase database) {
    return new FirestoreToRoomBridge(database);
  }
}
