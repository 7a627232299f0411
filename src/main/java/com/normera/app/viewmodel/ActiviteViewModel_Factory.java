/*
 * Creates ActiviteViewModel instances for Dagger from four providers: an ActiviteDao, a
 * SyncQueueHelper, a SyncRepository and a FirebaseFirestoreSyncManager. Each get() call draws one
 * value from every provider and forwards them through newInstance in constructor order. The static
 * create overloads accept either javax.inject or Dagger providers, and the javax.inject form
 * converts each one before the factory is built.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.ActiviteDao;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.sync.FirebaseFirestoreSyncManager;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActiviteViewModel_Factory implements Factory<ActiviteViewModel> {
  private final Provider<ActiviteDao> activiteDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider;

  public ActiviteViewModel_Factory(Provider<ActiviteDao> activiteDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    this.activiteDaoProvider = activiteDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.firestoreSyncManagerProvider = firestoreSyncManagerProvider;
  }

  @Override
  public ActiviteViewModel get() {
    // Nothing is cached, so each call yields a new view model; dependencies are requested in the
    // order DAO, queue helper, repository, Firestore sync manager, which matches the constructor.
    return newInstance(activiteDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get(), firestoreSyncManagerProvider.get());
  }

  public static ActiviteViewModel_Factory create(
      javax.inject.Provider<ActiviteDao> activiteDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider,
      javax.inject.Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    // Each of the four providers is wrapped separately with Providers.asDaggerProvider, so the
    // stored fields have Dagger's Provider type whichever overload was used.
    return new ActiviteViewModel_Factory(Providers.asDaggerProvider(activiteDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider), Providers.asDaggerProvider(firestoreSyncManagerProvider));
  }

  public static ActiviteViewModel_Factory create(Provider<ActiviteDao> activiteDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    return new ActiviteViewModel_Factory(activiteDaoProvider, syncQueueHelperProvider, syncRepositoryProvider, firestoreSyncManagerProvider);
  }

  /**
   * Static, so a caller that already holds all four dependencies can build the view model without
   * any provider.
   */
  public static ActiviteViewModel newInstance(ActiviteDao activiteDao,
      SyncQueueHelper syncQueueHelper, SyncRepository syncRepository,
      FirebaseFirestoreSyncManager firestoreSyncManager) {
    return new ActiviteViewModel(activiteDao, syncQueueHelper, syncRepository, firestoreSyncManager);
  }
}
