/*
 * Builds TransfertViewModel instances from four dependencies, each held as a provider. On every
 * call, get pulls one value from each provider and passes them in a fixed order to newInstance,
 * which calls the constructor directly. The two create overloads accept either javax.inject or
 * dagger providers. The javax.inject versions are adapted with Providers.asDaggerProvider before
 * they reach the same constructor.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.RegistreDao;
import com.normera.app.data.dao.TransfertDao;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TransfertViewModel_Factory implements Factory<TransfertViewModel> {
  private final Provider<TransfertDao> transfertDaoProvider;

  private final Provider<RegistreDao> registreDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public TransfertViewModel_Factory(Provider<TransfertDao> transfertDaoProvider,
      Provider<RegistreDao> registreDaoProvider, Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.transfertDaoProvider = transfertDaoProvider;
    this.registreDaoProvider = registreDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public TransfertViewModel get() {
    // All four providers are read on each call, so whether view models share dependencies depends
    // on how each provider is scoped.
    return newInstance(transfertDaoProvider.get(), registreDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get());
  }

  public static TransfertViewModel_Factory create(
      javax.inject.Provider<TransfertDao> transfertDaoProvider,
      javax.inject.Provider<RegistreDao> registreDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // Adapting here lets callers holding plain javax.inject providers use the same factory as the
    // overload below.
    return new TransfertViewModel_Factory(Providers.asDaggerProvider(transfertDaoProvider), Providers.asDaggerProvider(registreDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static TransfertViewModel_Factory create(Provider<TransfertDao> transfertDaoProvider,
      Provider<RegistreDao> registreDaoProvider, Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new TransfertViewModel_Factory(transfertDaoProvider, registreDaoProvider, syncQueueHelperProvider, syncRepositoryProvider);
  }

  /**
   * The argument order must match the TransfertViewModel constructor: transfert DAO, registre DAO,
   * queue helper, then repository.
   */
  public static TransfertViewModel newInstance(TransfertDao transfertDao, RegistreDao registreDao,
      SyncQueueHelper syncQueueHelper, SyncRepository syncRepository) {
    return new TransfertViewModel(transfertDao, registreDao, syncQueueHelper, syncRepository);
  }
}
