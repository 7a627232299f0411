/*
 * Creates AnnuairesViewModel instances for Dagger from five providers: the Application, a
 * PastoralMemberDao, a LaicMemberDao, a SyncQueueHelper and a SyncRepository. Each get() draws one
 * value from every provider and passes all five through newInstance in constructor order. The
 * static create overloads take either javax.inject or Dagger providers, and the javax.inject
 * variant converts each one first, so the factory always holds Dagger providers.
 */
package com.normera.app.viewmodel;

import android.app.Application;

import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnnuairesViewModel_Factory implements Factory<AnnuairesViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Provider of the pastoral member DAO, passed to the constructor second, right after the
   * Application.
   */
  private final Provider<PastoralMemberDao> pastoralDaoProvider;

  private final Provider<LaicMemberDao> laicDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public AnnuairesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PastoralMemberDao> pastoralDaoProvider,
      Provider<LaicMemberDao> laicDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.pastoralDaoProvider = pastoralDaoProvider;
    this.laicDaoProvider = laicDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public AnnuairesViewModel get() {
    // Nothing is cached, so each call builds a new view model; the five values are requested left
    // to right as Application, pastoral DAO, laic DAO, queue helper and repository.
    return newInstance(applicationProvider.get(), pastoralDaoProvider.get(), laicDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get());
  }

  public static AnnuairesViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralDaoProvider,
      javax.inject.Provider<LaicMemberDao> laicDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // All five javax.inject providers are wrapped one by one with Providers.asDaggerProvider
    // before the factory is built.
    return new AnnuairesViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(pastoralDaoProvider), Providers.asDaggerProvider(laicDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static AnnuairesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PastoralMemberDao> pastoralDaoProvider,
      Provider<LaicMemberDao> laicDaoProvider, Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new AnnuairesViewModel_Factory(applicationProvider, pastoralDaoProvider, laicDaoProvider, syncQueueHelperProvider, syncRepositoryProvider);
  }

  /**
   * Static, so a caller holding the Application and the four dependencies can build the view model
   * without providers.
   */
  public static AnnuairesViewModel newInstance(Application application,
      PastoralMemberDao pastoralDao, LaicMemberDao laicDao, SyncQueueHelper syncQueueHelper,
      SyncRepository syncRepository) {
    return new AnnuairesViewModel(application, pastoralDao, laicDao, syncQueueHelper, syncRepository);
  }
}
