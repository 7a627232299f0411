/*
 * Builds RegistreViewModel instances for Dagger from six stored providers, one per constructor
 * argument. The constructor only keeps the providers, and nothing is resolved until get() pulls
 * one value from each and passes them to newInstance. newInstance is the only place that calls the
 * RegistreViewModel constructor. Both create overloads yield the same kind of factory; they differ
 * only in whether the incoming providers must first be adapted.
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

public final class RegistreViewModel_Factory implements Factory<RegistreViewModel> {
  /**
   * All six providers are fixed at construction and read again on every get(). Whether
   * dependencies are shared or fresh is therefore decided by the providers, not here.
   */
  private final Provider<RegistreDao> registreDaoProvider;

  private final Provider<LaicMemberDao> laicMemberDaoProvider;

  private final Provider<PastoralMemberDao> pastoralMemberDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public RegistreViewModel_Factory(Provider<RegistreDao> registreDaoProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.registreDaoProvider = registreDaoProvider;
    this.laicMemberDaoProvider = laicMemberDaoProvider;
    this.pastoralMemberDaoProvider = pastoralMemberDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public RegistreViewModel get() {
    // Each call makes a new RegistreViewModel. The providers are queried left to right in
    // constructor order, so a provider that throws stops construction before later providers are
    // touched.
    return newInstance(registreDaoProvider.get(), laicMemberDaoProvider.get(), pastoralMemberDaoProvider.get(), userDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get());
  }

  public static RegistreViewModel_Factory create(
      javax.inject.Provider<RegistreDao> registreDaoProvider,
      javax.inject.Provider<LaicMemberDao> laicMemberDaoProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      javax.inject.Provider<UserDao> userDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // asDaggerProvider adapts each javax.inject.Provider to the Dagger Provider type the fields
    // hold, and the argument order must mirror the constructor's.
    return new RegistreViewModel_Factory(Providers.asDaggerProvider(registreDaoProvider), Providers.asDaggerProvider(laicMemberDaoProvider), Providers.asDaggerProvider(pastoralMemberDaoProvider), Providers.asDaggerProvider(userDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static RegistreViewModel_Factory create(Provider<RegistreDao> registreDaoProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    // These providers already have the field type, so they are stored as given.
    return new RegistreViewModel_Factory(registreDaoProvider, laicMemberDaoProvider, pastoralMemberDaoProvider, userDaoProvider, syncQueueHelperProvider, syncRepositoryProvider);
  }

  public static RegistreViewModel newInstance(RegistreDao registreDao, LaicMemberDao laicMemberDao,
      PastoralMemberDao pastoralMemberDao, UserDao userDao, SyncQueueHelper syncQueueHelper,
      SyncRepository syncRepository) {
    // This is static so that code already holding the six dependencies can build the ViewModel
    // without a factory.
    return new RegistreViewModel(registreDao, laicMemberDao, pastoralMemberDao, userDao, syncQueueHelper, syncRepository);
  }
}
