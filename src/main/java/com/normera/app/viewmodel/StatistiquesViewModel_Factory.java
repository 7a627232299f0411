/*
 * Builds StatistiquesViewModel instances for Dagger from eight stored providers, one for each DAO
 * the constructor takes. Construction only records the providers, and get() resolves all eight at
 * call time. It forwards them to newInstance, which alone invokes the StatistiquesViewModel
 * constructor. The javax.inject overload of create adapts its providers before storing them, while
 * the Dagger overload stores them unchanged, so both routes end in the same constructor.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.ActiviteDao;
import com.normera.app.data.dao.AnnonceDao;
import com.normera.app.data.dao.CircuitDao;
import com.normera.app.data.dao.DistrictDao;
import com.normera.app.data.dao.EgliseDao;
import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StatistiquesViewModel_Factory implements Factory<StatistiquesViewModel> {
  /**
   * Each provider here is read once per get() and never cached by this class. Each ViewModel
   * therefore receives whatever the provider returns at that moment.
   */
  private final Provider<DistrictDao> districtDaoProvider;

  private final Provider<CircuitDao> circuitDaoProvider;

  private final Provider<EgliseDao> egliseDaoProvider;

  private final Provider<LaicMemberDao> laicMemberDaoProvider;

  private final Provider<PastoralMemberDao> pastoralMemberDaoProvider;

  private final Provider<ActiviteDao> activiteDaoProvider;

  private final Provider<AnnonceDao> annonceDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public StatistiquesViewModel_Factory(Provider<DistrictDao> districtDaoProvider,
      Provider<CircuitDao> circuitDaoProvider, Provider<EgliseDao> egliseDaoProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<ActiviteDao> activiteDaoProvider, Provider<AnnonceDao> annonceDaoProvider,
      Provider<UserDao> userDaoProvider) {
    this.districtDaoProvider = districtDaoProvider;
    this.circuitDaoProvider = circuitDaoProvider;
    this.egliseDaoProvider = egliseDaoProvider;
    this.laicMemberDaoProvider = laicMemberDaoProvider;
    this.pastoralMemberDaoProvider = pastoralMemberDaoProvider;
    this.activiteDaoProvider = activiteDaoProvider;
    this.annonceDaoProvider = annonceDaoProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public StatistiquesViewModel get() {
    // Arguments are evaluated left to right, from districtDaoProvider to userDaoProvider. If any
    // provider throws, the later ones are not queried and no ViewModel is built.
    return newInstance(districtDaoProvider.get(), circuitDaoProvider.get(), egliseDaoProvider.get(), laicMemberDaoProvider.get(), pastoralMemberDaoProvider.get(), activiteDaoProvider.get(), annonceDaoProvider.get(), userDaoProvider.get());
  }

  public static StatistiquesViewModel_Factory create(
      javax.inject.Provider<DistrictDao> districtDaoProvider,
      javax.inject.Provider<CircuitDao> circuitDaoProvider,
      javax.inject.Provider<EgliseDao> egliseDaoProvider,
      javax.inject.Provider<LaicMemberDao> laicMemberDaoProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      javax.inject.Provider<ActiviteDao> activiteDaoProvider,
      javax.inject.Provider<AnnonceDao> annonceDaoProvider,
      javax.inject.Provider<UserDao> userDaoProvider) {
    // asDaggerProvider wraps each javax.inject.Provider to fit the Dagger Provider fields. The
    // eight arguments keep the constructor's order, and because every type differs, a mix-up fails
    // to compile.
    return new StatistiquesViewModel_Factory(Providers.asDaggerProvider(districtDaoProvider), Providers.asDaggerProvider(circuitDaoProvider), Providers.asDaggerProvider(egliseDaoProvider), Providers.asDaggerProvider(laicMemberDaoProvider), Providers.asDaggerProvider(pastoralMemberDaoProvider), Providers.asDaggerProvider(activiteDaoProvider), Providers.asDaggerProvider(annonceDaoProvider), Providers.asDaggerProvider(userDaoProvider));
  }

  public static StatistiquesViewModel_Factory create(Provider<DistrictDao> districtDaoProvider,
      Provider<CircuitDao> circuitDaoProvider, Provider<EgliseDao> egliseDaoProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<ActiviteDao> activiteDaoProvider, Provider<AnnonceDao> annonceDaoProvider,
      Provider<UserDao> userDaoProvider) {
    // Dagger providers already match the fields, so no adaptation is needed.
    return new StatistiquesViewModel_Factory(districtDaoProvider, circuitDaoProvider, egliseDaoProvider, laicMemberDaoProvider, pastoralMemberDaoProvider, activiteDaoProvider, annonceDaoProvider, userDaoProvider);
  }

  public static StatistiquesViewModel newInstance(DistrictDao districtDao, CircuitDao circuitDao,
      EgliseDao egliseDao, LaicMemberDao laicMemberDao, PastoralMemberDao pastoralMemberDao,
      ActiviteDao activiteDao, AnnonceDao annonceDao, UserDao userDao) {
    // This static entry point lets both get() and callers with ready DAOs build the ViewModel
    // directly.
    return new StatistiquesViewModel(districtDao, circuitDao, egliseDao, laicMemberDao, pastoralMemberDao, activiteDao, annonceDao, userDao);
  }
}
