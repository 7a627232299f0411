/*
 * Constructs EgliseViewModel objects for Dagger from an EgliseDao provider and a SyncQueueHelper
 * provider. create stores providers in a new factory, adapting javax.inject ones first. get
 * resolves both providers per call and passes them to newInstance.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.EgliseDao;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EgliseViewModel_Factory implements Factory<EgliseViewModel> {
  private final Provider<EgliseDao> egliseDaoProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  public EgliseViewModel_Factory(Provider<EgliseDao> egliseDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    this.egliseDaoProvider = egliseDaoProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
  }

  @Override
  public EgliseViewModel get() {
    // Both dependencies are resolved at call time, DAO first. newInstance always builds, so each
    // call returns a new EgliseViewModel.
    return newInstance(egliseDaoProvider.get(), syncQueueHelperProvider.get());
  }

  public static EgliseViewModel_Factory create(javax.inject.Provider<EgliseDao> egliseDaoProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider) {
    // Providers.asDaggerProvider converts each javax.inject provider to Dagger's Provider type
    // required by the fields.
    return new EgliseViewModel_Factory(Providers.asDaggerProvider(egliseDaoProvider), Providers.asDaggerProvider(syncQueueHelperProvider));
  }

  public static EgliseViewModel_Factory create(Provider<EgliseDao> egliseDaoProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider) {
    return new EgliseViewModel_Factory(egliseDaoProvider, syncQueueHelperProvider);
  }

  public static EgliseViewModel newInstance(EgliseDao egliseDao, SyncQueueHelper syncQueueHelper) {
    // This direct construction path skips providers entirely. Its arguments must stay in the same
    // order as the constructor's.
    return new EgliseViewModel(egliseDao, syncQueueHelper);
  }
}
