/*
 * Assembles UnifiedSyncManager objects from five inputs: a Context, the AppDatabase, a
 * SyncRepository, a FirestoreToRoomBridge and an RtdbToRoomBridge. The factories for both bridges
 * also depend on the AppDatabase. get() resolves every provider in that order and hands the values
 * to newInstance, which calls the constructor. SyncOrchestrator_Factory takes the result as one of
 * its provider inputs, so this class sits between the bridges and the worker in the object graph.
 * The create overloads differ only in accepting javax.inject or dagger.internal providers.
 */
package com.normera.app.sync;

import android.content.Context;

import com.normera.app.data.database.AppDatabase;
import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UnifiedSyncManager_Factory implements Factory<UnifiedSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<FirestoreToRoomBridge> firestoreToRoomBridgeProvider;

  private final Provider<RtdbToRoomBridge> rtdbToRoomBridgeProvider;

  /**
   * Only stores the five providers; none is called until get(), so the bridges and the database
   * are not created when this factory is.
   */
  public UnifiedSyncManager_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<FirestoreToRoomBridge> firestoreToRoomBridgeProvider,
      Provider<RtdbToRoomBridge> rtdbToRoomBridgeProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.firestoreToRoomBridgeProvider = firestoreToRoomBridgeProvider;
    this.rtdbToRoomBridgeProvider = rtdbToRoomBridgeProvider;
  }

  @Override
  public UnifiedSyncManager get() {
    // Arguments are evaluated left to right: context, database, repository, FirestoreToRoomBridge,
    // then RtdbToRoomBridge. With the bridge factories shown, each bridge may resolve the database
    // provider again on its own.
    return newInstance(contextProvider.get(), databaseProvider.get(), syncRepositoryProvider.get(), firestoreToRoomBridgeProvider.get(), rtdbToRoomBridgeProvider.get());
  }

  public static UnifiedSyncManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider,
      javax.inject.Provider<FirestoreToRoomBridge> firestoreToRoomBridgeProvider,
      javax.inject.Provider<RtdbToRoomBridge> rtdbToRoomBridgeProvider) {
    return new UnifiedSyncManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(syncRepositoryProvider), Providers.asDaggerProvider(firestoreToRoomBridgeProvider), Providers.asDaggerProvider(rtdbToRoomBridgeProvider));
  }

  public static UnifiedSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<FirestoreToRoomBridge> firestoreToRoomBridgeProvider,
      Provider<RtdbToRoomBridge> rtdbToRoomBridgeProvider) {
    return new UnifiedSyncManager_Factory(contextProvider, databaseProvider, syncRepositoryProvider, firestoreToRoomBridgeProvider, rtdbToRoomBridgeProvider);
  }

  public static UnifiedSyncManager newInstance(Context context, AppDatabase database,
      SyncRepository syncRepository, FirestoreToRoomBridge firestoreToRoomBridge,
      RtdbToRoomBridge rtdbToRoomBridge) {
    return new UnifiedSyncManager(context, database, syncRepository, firestoreToRoomBridge, rtdbToRoomBridge);
  }
}
