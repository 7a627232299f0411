/*
 * Builds a NouveauChretienViewModel from three providers: NouveauChretienDao, SyncQueueHelper and
 * SyncRepository. The providers are stored when the factory is constructed and resolved only when
 * get runs, which passes them in that order to newInstance. The two create overloads accept either
 * javax.inject or Dagger providers, and the javax.inject ones are converted first.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.NouveauChretienDao;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NouveauChretienViewModel_Factory implements Factory<NouveauChretienViewModel> {
  private final Provider<NouveauChretienDao> nouveauChretienDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Only stores the providers; no dependency is fetched at this point.
   */
  public NouveauChretienViewModel_Factory(Provider<NouveauChretienDao> nouveauChretienDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.nouveauChretienDaoProvider = nouveauChretienDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  /**
   * Resolves all three providers on every call and returns a new view model each time.
   */
  @Override
  public NouveauChretienViewModel get() {
    return newInstance(nouveauChretienDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get());
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider so that it fits the
   * constructor.
   */
  public static NouveauChretienViewModel_Factory create(
      javax.inject.Provider<NouveauChretienDao> nouveauChretienDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new NouveauChretienViewModel_Factory(Providers.asDaggerProvider(nouveauChretienDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  /**
   * Passes providers that are already Dagger providers through unchanged.
   */
  public static NouveauChretienViewModel_Factory create(
      Provider<NouveauChretienDao> nouveauChretienDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new NouveauChretienViewModel_Factory(nouveauChretienDaoProvider, syncQueueHelperProvider, syncRepositoryProvider);
  }

  /**
   * The argument order mirrors the NouveauChretienViewModel constructor and the order that get
   * uses.
   */
  public static NouveauChretienViewModel newInstance(NouveauChretienDao nouveauChretienDao,
      SyncQueueHelper syncQueueHelper, SyncRepository syncRepository) {
    return new NouveauChretienViewModel(nouveauChretienDao, syncQueueHelper, syncRepository);
  }
}
