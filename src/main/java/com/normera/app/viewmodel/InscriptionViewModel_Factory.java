/*
 * Builds InscriptionViewModel instances for dependency injection by holding one provider for each
 * of its five constructor dependencies. When get is called, each provider is asked for its value
 * and the results are passed, in constructor order, to newInstance, which calls the constructor
 * directly. The two create overloads let callers supply either Dagger's own provider type or the
 * standard javax.inject one, which is adapted first.
 */
package com.normera.app.viewmodel;

import android.app.Application;

import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.dao.UserDao;
import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Stores providers rather than resolved values, so every dependency is looked up again on each
 * call to get.
 */
public final class InscriptionViewModel_Factory implements Factory<InscriptionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LaicMemberDao> laicMemberDaoProvider;

  private final Provider<PastoralMemberDao> pastoralMemberDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public InscriptionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.laicMemberDaoProvider = laicMemberDaoProvider;
    this.pastoralMemberDaoProvider = pastoralMemberDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public InscriptionViewModel get() {
    // Each call yields a new view model; providers are read in the constructor's parameter order,
    // application first and sync repository last, so reordering these arguments would mismatch
    // types.
    return newInstance(applicationProvider.get(), laicMemberDaoProvider.get(), pastoralMemberDaoProvider.get(), userDaoProvider.get(), syncRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so the factory keeps a single
   * field type for all five dependencies.
   */
  public static InscriptionViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<LaicMemberDao> laicMemberDaoProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      javax.inject.Provider<UserDao> userDaoProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new InscriptionViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(laicMemberDaoProvider), Providers.asDaggerProvider(pastoralMemberDaoProvider), Providers.asDaggerProvider(userDaoProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static InscriptionViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new InscriptionViewModel_Factory(applicationProvider, laicMemberDaoProvider, pastoralMemberDaoProvider, userDaoProvider, syncRepositoryProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold all five dependencies.
   */
  public static InscriptionViewModel newInstance(Application application,
      LaicMemberDao laicMemberDao, PastoralMemberDao pastoralMemberDao, UserDao userDao,
      SyncRepository syncRepository) {
    return new InscriptionViewModel(application, laicMemberDao, pastoralMemberDao, userDao, syncRepository);
  }
}
