/*
 * Creates CircuitViewModel objects for Dagger from providers of a CircuitDao, a DistrictDao and a
 * SyncQueueHelper held in final fields. create either wraps javax.inject providers or passes
 * Dagger providers straight through. Both paths reach the same constructor. get then resolves the
 * providers on every call and hands the results to newInstance.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.CircuitDao;
import com.normera.app.data.dao.DistrictDao;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CircuitViewModel_Factory implements Factory<CircuitViewModel> {
  private final Provider<CircuitDao> circuitDaoProvider;

  private final Provider<DistrictDao> districtDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  public CircuitViewModel_Factory(Provider<CircuitDao> circuitDaoProvider,
      Provider<DistrictDao> districtDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    this.circuitDaoProvider = circuitDaoProvider;
    this.districtDaoProvider = districtDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
  }

  @Override
  public CircuitViewModel get() {
    // All three providers are asked on each call, in the order circuit, district, then sync queue.
    // newInstance always constructs, so no CircuitViewModel is reused between calls.
    return newInstance(circuitDaoProvider.get(), districtDaoProvider.get(), syncQueueHelperProvider.get());
  }

  public static CircuitViewModel_Factory create(
      javax.inject.Provider<CircuitDao> circuitDaoProvider,
      javax.inject.Provider<DistrictDao> districtDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider so the fields can hold
    // only Dagger's Provider type.
    return new CircuitViewModel_Factory(Providers.asDaggerProvider(circuitDaoProvider), Providers.asDaggerProvider(districtDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider));
  }

  public static CircuitViewModel_Factory create(Provider<CircuitDao> circuitDaoProvider,
      Provider<DistrictDao> districtDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    return new CircuitViewModel_Factory(circuitDaoProvider, districtDaoProvider, syncQueueHelperProvider);
  }

  public static CircuitViewModel newInstance(CircuitDao circuitDao, DistrictDao districtDao,
      SyncQueueHelper syncQueueHelper) {
    // Arguments must match the CircuitViewModel constructor order, so a change to that constructor
    // requires a change here.
    return new CircuitViewModel(circuitDao, districtDao, syncQueueHelper);
  }
}
