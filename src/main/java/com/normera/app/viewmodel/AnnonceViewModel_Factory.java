/*
 * Creates AnnonceViewModel instances for Dagger from four providers: an AnnonceDao, a
 * SyncQueueHelper, a SyncRepository and a FirebaseFirestoreSyncManager. Every get() pulls one
 * value from each provider and forwards them through newInstance in the order the constructor
 * takes them. The javax.inject create overload wraps each provider in Dagger's type, and the other
 * overload stores the providers as given.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.AnnonceDao;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.sync.FirebaseFirestoreSyncManager;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnnonceViewModel_Factory implements Factory<AnnonceViewModel> {
  private final Provider<AnnonceDao> annonceDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider;

  public AnnonceViewModel_Factory(Provider<AnnonceDao> annonceDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    this.annonceDaoProvider = annonceDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.firestoreSyncManagerProvider = firestoreSyncManagerProvider;
  }

  @Override
  public AnnonceViewModel get() {
    // A fresh view model comes back on each call; the dependencies are fetched as DAO, queue
    // helper, repository, then Firestore sync manager.
    return newInstance(annonceDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get(), firestoreSyncManagerProvider.get());
  }

  public static AnnonceViewModel_Factory create(
      javax.inject.Provider<AnnonceDao> annonceDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider,
      javax.inject.Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    // Wrapping each provider with Providers.asDaggerProvider keeps the four fields of Dagger's
    // Provider type.
    return new AnnonceViewModel_Factory(Providers.asDaggerProvider(annonceDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider), Providers.asDaggerProvider(firestoreSyncManagerProvider));
  }

  public static AnnonceViewModel_Factory create(Provider<AnnonceDao> annonceDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    return new AnnonceViewModel_Factory(annonceDaoProvider, syncQueueHelperProvider, syncRepositoryProvider, firestoreSyncManagerProvider);
  }

  /**
   * Static, so the view model can be built from ready dependencies without going through
   * providers.
   */
  public static AnnonceViewModel newInstance(AnnonceDao annonceDao,
      SyncQueueHelper syncQueueHelper, SyncRepository syncRepository,
      FirebaseFirestoreSyncManager firestoreSyncManager) {
    return new AnnonceViewModel(annonceDao, syncQueueHelper, syncRepository, firestoreSyncManager);
  }
}
