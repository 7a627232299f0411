/*
 * Builds a RapportDistrictViewModel from six DAO providers: CircuitDao, EgliseDao, LaicMemberDao,
 * PastoralMemberDao, ActiviteDao and RegistreDao. The constructor keeps the providers without
 * resolving them. Each get call resolves all six in field order and hands the results to
 * newInstance. The two create overloads differ only in the provider type they accept; javax.inject
 * providers are adapted before construction.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.ActiviteDao;
import com.normera.app.data.dao.CircuitDao;
import com.normera.app.data.dao.EgliseDao;
import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.dao.RegistreDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RapportDistrictViewModel_Factory implements Factory<RapportDistrictViewModel> {
  private final Provider<CircuitDao> circuitDaoProvider;

  private final Provider<EgliseDao> egliseDaoProvider;

  private final Provider<LaicMemberDao> laicMemberDaoProvider;

  private final Provider<PastoralMemberDao> pastoralMemberDaoProvider;

  private final Provider<ActiviteDao> activiteDaoProvider;

  private final Provider<RegistreDao> registreDaoProvider;

  /**
   * Assigns the providers only; no DAO is requested until get is called.
   */
  public RapportDistrictViewModel_Factory(Provider<CircuitDao> circuitDaoProvider,
      Provider<EgliseDao> egliseDaoProvider, Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<ActiviteDao> activiteDaoProvider, Provider<RegistreDao> registreDaoProvider) {
    this.circuitDaoProvider = circuitDaoProvider;
    this.egliseDaoProvider = egliseDaoProvider;
    this.laicMemberDaoProvider = laicMemberDaoProvider;
    this.pastoralMemberDaoProvider = pastoralMemberDaoProvider;
    this.activiteDaoProvider = activiteDaoProvider;
    this.registreDaoProvider = registreDaoProvider;
  }

  /**
   * Resolves every provider again on each call and returns a new RapportDistrictViewModel. Whether
   * the view models share DAO instances depends on how each provider is scoped, not on this
   * factory.
   */
  @Override
  public RapportDistrictViewModel get() {
    return newInstance(circuitDaoProvider.get(), egliseDaoProvider.get(), laicMemberDaoProvider.get(), pastoralMemberDaoProvider.get(), activiteDaoProvider.get(), registreDaoProvider.get());
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider so that it matches the
   * constructor's dagger.internal.Provider parameters.
   */
  public static RapportDistrictViewModel_Factory create(
      javax.inject.Provider<CircuitDao> circuitDaoProvider,
      javax.inject.Provider<EgliseDao> egliseDaoProvider,
      javax.inject.Provider<LaicMemberDao> laicMemberDaoProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      javax.inject.Provider<ActiviteDao> activiteDaoProvider,
      javax.inject.Provider<RegistreDao> registreDaoProvider) {
    return new RapportDistrictViewModel_Factory(Providers.asDaggerProvider(circuitDaoProvider), Providers.asDaggerProvider(egliseDaoProvider), Providers.asDaggerProvider(laicMemberDaoProvider), Providers.asDaggerProvider(pastoralMemberDaoProvider), Providers.asDaggerProvider(activiteDaoProvider), Providers.asDaggerProvider(registreDaoProvider));
  }

  /**
   * Overload for providers that are already Dagger providers; they go straight to the constructor.
   */
  public static RapportDistrictViewModel_Factory create(Provider<CircuitDao> circuitDaoProvider,
      Provider<EgliseDao> egliseDaoProvider, Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<ActiviteDao> activiteDaoProvider, Provider<RegistreDao> registreDaoProvider) {
    return new RapportDistrictViewModel_Factory(circuitDaoProvider, egliseDaoProvider, laicMemberDaoProvider, pastoralMemberDaoProvider, activiteDaoProvider, registreDaoProvider);
  }

  /**
   * Builds the view model directly from ready DAOs. The argument order must match the
   * RapportDistrictViewModel constructor, and get depends on that order.
   */
  public static RapportDistrictViewModel newInstance(CircuitDao circuitDao, EgliseDao egliseDao,
      LaicMemberDao laicMemberDao, PastoralMemberDao pastoralMemberDao,
      ActiviteDao activiteDao, RegistreDao registreDao) {
    return new RapportDistrictViewModel(circuitDao, egliseDao, laicMemberDao, pastoralMemberDao, activiteDao, registreDao);
  }
}
