/*
 * Produces DataInitializationViewModel objects for Dagger from a single
 * DataInitializationRepository provider. Either create overload stores that provider in a new
 * factory. get resolves the provider on each call and passes the repository to newInstance.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.repository.DataInitializationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataInitializationViewModel_Factory implements Factory<DataInitializationViewModel> {
  private final Provider<DataInitializationRepository> dataInitializationRepositoryProvider;

  public DataInitializationViewModel_Factory(
      Provider<DataInitializationRepository> dataInitializationRepositoryProvider) {
    this.dataInitializationRepositoryProvider = dataInitializationRepositoryProvider;
  }

  @Override
  public DataInitializationViewModel get() {
    // The repository is fetched at call time, not when the factory is built. Each call also yields
    // a new view model.
    return newInstance(dataInitializationRepositoryProvider.get());
  }

  public static DataInitializationViewModel_Factory create(
      javax.inject.Provider<DataInitializationRepository> dataInitializationRepositoryProvider) {
    // The javax.inject provider is adapted with Providers.asDaggerProvider to fit the field's
    // Dagger Provider type.
    return new DataInitializationViewModel_Factory(Providers.asDaggerProvider(dataInitializationRepositoryProvider));
  }

  public static DataInitializationViewModel_Factory create(
      Provider<DataInitializationRepository> dataInitializationRepositoryProvider) {
    return new DataInitializationViewModel_Factory(dataInitializationRepositoryProvider);
  }

  public static DataInitializationViewModel newInstance(
      DataInitializationRepository dataInitializationRepository) {
    // newInstance lets callers that already hold a repository skip the provider and construct
    // directly.
    return new DataInitializationViewModel(dataInitializationRepository);
  }
}
