/*
 * Builds a MembreViewModel from six providers: LaicMemberDao, PastoralMemberDao, UserDao,
 * RegistreDao, SyncQueueHelper and SyncRepository. The constructor only keeps the providers.
 * Nothing is resolved until get runs, which pulls one value from each provider in field order and
 * hands them to newInstance. The two create overloads differ only in the provider type they
 * accept; javax.inject providers are adapted before the factory is constructed.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.dao.RegistreDao;
import com.normera.app.data.dao.UserDao;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MembreViewModel_Factory implements Factory<MembreViewModel> {
  private final Provider<LaicMemberDao> laicMemberDaoProvider;

  private final Provider<PastoralMemberDao> pastoralMemberDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<RegistreDao> registreDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Stores each provider without calling get on it, so no dependency is fetched while the factory
   * is built.
   */
  public MembreViewModel_Factory(Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<RegistreDao> registreDaoProvider, Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.laicMemberDaoProvider = laicMemberDaoProvider;
    this.pastoralMemberDaoProvider = pastoralMemberDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.registreDaoProvider = registreDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  /**
   * Every call resolves all six providers again and returns a new MembreViewModel. Whether the
   * DAOs and sync objects are shared between view models depends on how each provider is scoped,
   * not on this factory.
   */
  @Override
  public MembreViewModel get() {
    return newInstance(laicMemberDaoProvider.get(), pastoralMemberDaoProvider.get(), userDaoProvider.get(), registreDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so that it matches the
   * dagger.internal.Provider parameters of the constructor.
   */
  public static MembreViewModel_Factory create(javax.inject.Provider<LaicMemberDao> laicMemberDaoProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      javax.inject.Provider<UserDao> userDaoProvider,
      javax.inject.Provider<RegistreDao> registreDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new MembreViewModel_Factory(Providers.asDaggerProvider(laicMemberDaoProvider), Providers.asDaggerProvider(pastoralMemberDaoProvider), Providers.asDaggerProvider(userDaoProvider), Providers.asDaggerProvider(registreDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  /**
   * Overload for providers that are already dagger.internal.Provider; they are passed through
   * unchanged.
   */
  public static MembreViewModel_Factory create(Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<RegistreDao> registreDaoProvider, Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new MembreViewModel_Factory(laicMemberDaoProvider, pastoralMemberDaoProvider, userDaoProvider, registreDaoProvider, syncQueueHelperProvider, syncRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready dependencies. The argument order must match the
   * MembreViewModel constructor, and get relies on that same order.
   */
  public static MembreViewModel newInstance(LaicMemberDao laicMemberDao,
      PastoralMemberDao pastoralMemberDao, UserDao userDao, RegistreDao registreDao,
      SyncQueueHelper syncQueueHelper, SyncRepository syncRepository) {
    return new MembreViewModel(laicMemberDao, pastoralMemberDao, userDao, registreDao, syncQueueHelper, syncRepository);
  }
}
