/*
 * Builds ListeCircuitsViewModel instances from two providers, one for the circuit DAO and one for
 * the sync queue helper. get resolves both and passes them to newInstance, which calls the
 * constructor; either create overload yields the same factory, the javax.inject one adapting its
 * providers first.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.CircuitDao;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ListeCircuitsViewModel_Factory implements Factory<ListeCircuitsViewModel> {
  private final Provider<CircuitDao> circuitDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  public ListeCircuitsViewModel_Factory(Provider<CircuitDao> circuitDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    this.circuitDaoProvider = circuitDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
  }

  @Override
  public ListeCircuitsViewModel get() {
    // A fresh view model per call; the DAO comes first and the helper second, matching the
    // constructor.
    return newInstance(circuitDaoProvider.get(), syncQueueHelperProvider.get());
  }

  public static ListeCircuitsViewModel_Factory create(
      javax.inject.Provider<CircuitDao> circuitDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider) {
    // Converts both javax.inject providers with Providers.asDaggerProvider before storing them.
    return new ListeCircuitsViewModel_Factory(Providers.asDaggerProvider(circuitDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider));
  }

  public static ListeCircuitsViewModel_Factory create(Provider<CircuitDao> circuitDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    return new ListeCircuitsViewModel_Factory(circuitDaoProvider, syncQueueHelperProvider);
  }

  public static ListeCircuitsViewModel newInstance(CircuitDao circuitDao,
      SyncQueueHelper syncQueueHelper) {
    return new ListeCircuitsViewModel(circuitDao, syncQueueHelper);
  }
}
