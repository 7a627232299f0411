/*
 * Makes DistrictViewModel objects for Dagger from providers of a DistrictDao and a
 * SyncQueueHelper. create fills a new factory, after wrapping the providers when they are
 * javax.inject types. get resolves both providers on every call and forwards the values to
 * newInstance, which calls the constructor.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.DistrictDao;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DistrictViewModel_Factory implements Factory<DistrictViewModel> {
  private final Provider<DistrictDao> districtDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  public DistrictViewModel_Factory(Provider<DistrictDao> districtDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    this.districtDaoProvider = districtDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
  }

  @Override
  public DistrictViewModel get() {
    // The DAO is resolved before the sync queue helper. Because of the direct constructor call, a
    // new DistrictViewModel is returned each time.
    return newInstance(districtDaoProvider.get(), syncQueueHelperProvider.get());
  }

  public static DistrictViewModel_Factory create(
      javax.inject.Provider<DistrictDao> districtDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider) {
    // Wrapping both javax.inject providers lets this overload share the constructor that takes
    // Dagger providers.
    return new DistrictViewModel_Factory(Providers.asDaggerProvider(districtDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider));
  }

  public static DistrictViewModel_Factory create(Provider<DistrictDao> districtDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    return new DistrictViewModel_Factory(districtDaoProvider, syncQueueHelperProvider);
  }

  public static DistrictViewModel newInstance(DistrictDao districtDao,
      SyncQueueHelper syncQueueHelper) {
    // The argument order must follow the DistrictViewModel constructor.
    return new DistrictViewModel(districtDao, syncQueueHelper);
  }
}
