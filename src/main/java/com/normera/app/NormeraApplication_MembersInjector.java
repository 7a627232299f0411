/*
 * Fills four injected fields of NormeraApplication: the WorkManager worker factory, the realtime
 * sync manager, the WebSocket sync manager and the permission manager. Each field has its own
 * provider; injectMembers asks each provider for a value only at injection time and assigns it
 * through a static setter that a component can also call directly. The two create overloads differ
 * only in provider type, the javax version wrapping each argument before reaching the one
 * constructor.
 */
package com.normera.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.normera.app.data.firebase.FirebaseRealtimeSyncManager;
import com.normera.app.sync.WebSocketSyncManager;
import com.normera.app.utils.PermissionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NormeraApplication_MembersInjector implements MembersInjector<NormeraApplication> {
  // Providers are kept rather than values so that nothing is obtained until injectMembers runs.
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<FirebaseRealtimeSyncManager> firebaseRealtimeSyncManagerProvider;

  private final Provider<WebSocketSyncManager> webSocketSyncManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public NormeraApplication_MembersInjector(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<FirebaseRealtimeSyncManager> firebaseRealtimeSyncManagerProvider,
      Provider<WebSocketSyncManager> webSocketSyncManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.firebaseRealtimeSyncManagerProvider = firebaseRealtimeSyncManagerProvider;
    this.webSocketSyncManagerProvider = webSocketSyncManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<NormeraApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<FirebaseRealtimeSyncManager> firebaseRealtimeSyncManagerProvider,
      Provider<WebSocketSyncManager> webSocketSyncManagerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new NormeraApplication_MembersInjector(workerFactoryProvider, firebaseRealtimeSyncManagerProvider, webSocketSyncManagerProvider, permissionManagerProvider);
  }

  public static MembersInjector<NormeraApplication> create(
      javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider,
      javax.inject.Provider<FirebaseRealtimeSyncManager> firebaseRealtimeSyncManagerProvider,
      javax.inject.Provider<WebSocketSyncManager> webSocketSyncManagerProvider,
      javax.inject.Provider<PermissionManager> permissionManagerProvider) {
    // Each of the four javax providers is wrapped on its own with asDaggerProvider, keeping a
    // single constructor.
    return new NormeraApplication_MembersInjector(Providers.asDaggerProvider(workerFactoryProvider), Providers.asDaggerProvider(firebaseRealtimeSyncManagerProvider), Providers.asDaggerProvider(webSocketSyncManagerProvider), Providers.asDaggerProvider(permissionManagerProvider));
  }

  @Override
  public void injectMembers(NormeraApplication instance) {
    // Fields are set one at a time in this order; if a provider's get() throws, the fields before
    // it are already assigned and the rest are left as they were.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectFirebaseRealtimeSyncManager(instance, firebaseRealtimeSyncManagerProvider.get());
    injectWebSocketSyncManager(instance, webSocketSyncManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  // Each setter writes one field and nothing else, so a component can set one dependency without
  // the others.
  public static void injectWorkerFactory(NormeraApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectFirebaseRealtimeSyncManager(NormeraApplication instance,
      FirebaseRealtimeSyncManager firebaseRealtimeSyncManager) {
    instance.firebaseRealtimeSyncManager = firebaseRealtimeSyncManager;
  }

  public static void injectWebSocketSyncManager(NormeraApplication instance,
      WebSocketSyncManager webSocketSyncManager) {
    instance.webSocketSyncManager = webSocketSyncManager;
  }

  public static void injectPermissionManager(NormeraApplication instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
