/*
 * Builds ListeDistrictsViewModel instances from three providers: district DAO, sync queue helper
 * and sync repository. Each get call resolves all three and passes them in constructor order to
 * newInstance, which invokes the constructor. The create overloads accept either Dagger providers,
 * stored as given, or javax.inject providers, which are wrapped first.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.DistrictDao;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Providers are kept instead of values, so dependencies are resolved anew for every view model
 * built.
 */
public final class ListeDistrictsViewModel_Factory implements Factory<ListeDistrictsViewModel> {
  private final Provider<DistrictDao> districtDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public ListeDistrictsViewModel_Factory(Provider<DistrictDao> districtDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.districtDaoProvider = districtDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public ListeDistrictsViewModel get() {
    // Argument order follows the constructor: DAO, then helper, then repository; swapping them
    // would not match its parameter types.
    return newInstance(districtDaoProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get());
  }

  public static ListeDistrictsViewModel_Factory create(
      javax.inject.Provider<DistrictDao> districtDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // Wraps each javax.inject provider so this overload stores the same field types as the other.
    return new ListeDistrictsViewModel_Factory(Providers.asDaggerProvider(districtDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static ListeDistrictsViewModel_Factory create(Provider<DistrictDao> districtDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new ListeDistrictsViewModel_Factory(districtDaoProvider, syncQueueHelperProvider, syncRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static ListeDistrictsViewModel newInstance(DistrictDao districtDao,
      SyncQueueHelper syncQueueHelper, SyncRepository syncRepository) {
    return new ListeDistrictsViewModel(districtDao, syncQueueHelper, syncRepository);
  }
}
