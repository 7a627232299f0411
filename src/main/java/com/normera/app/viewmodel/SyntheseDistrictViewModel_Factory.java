/*
 * Builds SyntheseDistrictViewModel instances for Dagger from seven DAO providers plus a
 * SyncRepository provider. The constructor merely stores the eight providers, and get() resolves
 * them when called. get() then passes the results to newInstance, the one place that runs the
 * SyntheseDistrictViewModel constructor. Both create overloads produce an equivalent factory: the
 * javax.inject variant wraps each provider first, and the Dagger variant does not.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.ActiviteDao;
import com.normera.app.data.dao.AnnonceDao;
import com.normera.app.data.dao.CircuitDao;
import com.normera.app.data.dao.EgliseDao;
import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.dao.RegistreDao;
import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyntheseDistrictViewModel_Factory implements Factory<SyntheseDistrictViewModel> {
  /**
   * None of these providers is resolved at construction, so building the factory touches no
   * dependency. A failure in a dependency surfaces only when get() is called.
   */
  private final Provider<LaicMemberDao> laicMemberDaoProvider;

  private final Provider<PastoralMemberDao> pastoralMemberDaoProvider;

  private final Provider<EgliseDao> egliseDaoProvider;

  private final Provider<CircuitDao> circuitDaoProvider;

  private final Provider<RegistreDao> registreDaoProvider;

  private final Provider<AnnonceDao> annonceDaoProvider;

  private final Provider<ActiviteDao> activiteDaoProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public SyntheseDistrictViewModel_Factory(Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<EgliseDao> egliseDaoProvider, Provider<CircuitDao> circuitDaoProvider,
      Provider<RegistreDao> registreDaoProvider, Provider<AnnonceDao> annonceDaoProvider,
      Provider<ActiviteDao> activiteDaoProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.laicMemberDaoProvider = laicMemberDaoProvider;
    this.pastoralMemberDaoProvider = pastoralMemberDaoProvider;
    this.egliseDaoProvider = egliseDaoProvider;
    this.circuitDaoProvider = circuitDaoProvider;
    this.registreDaoProvider = registreDaoProvider;
    this.annonceDaoProvider = annonceDaoProvider;
    this.activiteDaoProvider = activiteDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SyntheseDistrictViewModel get() {
    // Providers are read left to right, from laicMemberDaoProvider to syncRepositoryProvider. An
    // exception from one stops the call before later providers run, and every successful call
    // returns a distinct ViewModel.
    return newInstance(laicMemberDaoProvider.get(), pastoralMemberDaoProvider.get(), egliseDaoProvider.get(), circuitDaoProvider.get(), registreDaoProvider.get(), annonceDaoProvider.get(), activiteDaoProvider.get(), syncRepositoryProvider.get());
  }

  public static SyntheseDistrictViewModel_Factory create(
      javax.inject.Provider<LaicMemberDao> laicMemberDaoProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      javax.inject.Provider<EgliseDao> egliseDaoProvider,
      javax.inject.Provider<CircuitDao> circuitDaoProvider,
      javax.inject.Provider<RegistreDao> registreDaoProvider,
      javax.inject.Provider<AnnonceDao> annonceDaoProvider,
      javax.inject.Provider<ActiviteDao> activiteDaoProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // asDaggerProvider adapts each javax.inject.Provider to the Dagger Provider type the fields
    // declare. The argument order tracks this constructor and differs from the other ViewModel
    // factories, so copying a call between them will not compile.
    return new SyntheseDistrictViewModel_Factory(Providers.asDaggerProvider(laicMemberDaoProvider), Providers.asDaggerProvider(pastoralMemberDaoProvider), Providers.asDaggerProvider(egliseDaoProvider), Providers.asDaggerProvider(circuitDaoProvider), Providers.asDaggerProvider(registreDaoProvider), Providers.asDaggerProvider(annonceDaoProvider), Providers.asDaggerProvider(activiteDaoProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static SyntheseDistrictViewModel_Factory create(
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<EgliseDao> egliseDaoProvider, Provider<CircuitDao> circuitDaoProvider,
      Provider<RegistreDao> registreDaoProvider, Provider<AnnonceDao> annonceDaoProvider,
      Provider<ActiviteDao> activiteDaoProvider, Provider<SyncRepository> syncRepositoryProvider) {
    // Providers already of the Dagger type are stored without wrapping.
    return new SyntheseDistrictViewModel_Factory(laicMemberDaoProvider, pastoralMemberDaoProvider, egliseDaoProvider, circuitDaoProvider, registreDaoProvider, annonceDaoProvider, activiteDaoProvider, syncRepositoryProvider);
  }

  public static SyntheseDistrictViewModel newInstance(LaicMemberDao laicMemberDao,
      PastoralMemberDao pastoralMemberDao, EgliseDao egliseDao, CircuitDao circuitDao,
      RegistreDao registreDao, AnnonceDao annonceDao, ActiviteDao activiteDao,
      SyncRepository syncRepository) {
    // This is static so that callers holding all eight dependencies can build the ViewModel
    // without any provider; get() also goes through here.
    return new SyntheseDistrictViewModel(laicMemberDao, pastoralMemberDao, egliseDao, circuitDao, registreDao, annonceDao, activiteDao, syncRepository);
  }
}
