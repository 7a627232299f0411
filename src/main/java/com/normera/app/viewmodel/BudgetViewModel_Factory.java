/*
 * Builds BudgetViewModel objects for Dagger from three stored providers: an Application, a
 * SyncQueueHelper and a SyncRepository. The two create overloads only put providers into a new
 * factory. get resolves all three providers at the moment it is called and passes the results to
 * newInstance. Dependencies are therefore looked up per request, not when the factory is built.
 */
package com.normera.app.viewmodel;

import android.app.Application;

import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.utils.SyncQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BudgetViewModel_Factory implements Factory<BudgetViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SyncQueueHelper> syncQueueHelperProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public BudgetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.syncQueueHelperProvider = syncQueueHelperProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public BudgetViewModel get() {
    // Providers are resolved left to right, in constructor-parameter order. Because newInstance
    // always calls the constructor, each get returns a new BudgetViewModel.
    return newInstance(applicationProvider.get(), syncQueueHelperProvider.get(), syncRepositoryProvider.get());
  }

  public static BudgetViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SyncQueueHelper> syncQueueHelperProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // javax.inject providers are adapted to Dagger's Provider type, so both create overloads reach
    // the same constructor.
    return new BudgetViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(syncQueueHelperProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static BudgetViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SyncQueueHelper> syncQueueHelperProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new BudgetViewModel_Factory(applicationProvider, syncQueueHelperProvider, syncRepositoryProvider);
  }

  public static BudgetViewModel newInstance(Application application,
      SyncQueueHelper syncQueueHelper, SyncRepository syncRepository) {
    return new BudgetViewModel(application, syncQueueHelper, syncRepository);
  }
}
