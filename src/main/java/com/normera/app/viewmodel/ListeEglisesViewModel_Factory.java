/*
 * Builds ListeEglisesViewModel instances from two providers, one for the church DAO and one for
 * the sync queue helper. get resolves both and passes them to newInstance, which calls the
 * constructor; the javax.inject create overload adapts its providers before building the same
 * factory.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.EgliseDao;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ListeEglisesViewModel_Factory implements Factory<ListeEglisesViewModel> {
  private final Provider<EgliseDao> egliseDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  public ListeEglisesViewModel_Factory(Provider<EgliseDao> egliseDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    this.egliseDaoProvider = egliseDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
  }

  @Override
  public ListeEglisesViewModel get() {
    // Yields a new view model per call, passing the DAO first and the helper second as the
    // constructor expects.
    return newInstance(egliseDaoProvider.get(), syncQueueHelperProvider.get());
  }

  public static ListeEglisesViewModel_Factory create(
      javax.inject.Provider<EgliseDao> egliseDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider) {
    // Converts both javax.inject providers with Providers.asDaggerProvider before storing them.
    return new ListeEglisesViewModel_Factory(Providers.asDaggerProvider(egliseDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider));
  }

  public static ListeEglisesViewModel_Factory create(Provider<EgliseDao> egliseDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    return new ListeEglisesViewModel_Factory(egliseDaoProvider, syncQueueHelperProvider);
  }

  public static ListeEglisesViewModel newInstance(EgliseDao egliseDao,
      SyncQueueHelper syncQueueHelper) {
    return new ListeEglisesViewModel(egliseDao, syncQueueHelper);
  }
}
