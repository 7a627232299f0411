/*
 * Creates AuthViewModel instances for Dagger from two providers, one for the Application and one
 * for NormeraApiService. Each get() takes one value from each provider and passes both through
 * newInstance to the constructor. The create overloads accept javax.inject or Dagger providers,
 * and the javax.inject form converts both first.
 */
package com.normera.app.viewmodel;

import android.app.Application;

import com.normera.app.data.api.NormeraApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NormeraApiService> apiServiceProvider;

  public AuthViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NormeraApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthViewModel get() {
    // A new view model is returned on every call; the Application is requested before the API
    // service.
    return newInstance(applicationProvider.get(), apiServiceProvider.get());
  }

  public static AuthViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<NormeraApiService> apiServiceProvider) {
    return new AuthViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(apiServiceProvider));
  }

  public static AuthViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NormeraApiService> apiServiceProvider) {
    return new AuthViewModel_Factory(applicationProvider, apiServiceProvider);
  }

  public static AuthViewModel newInstance(Application application, NormeraApiService apiService) {
    return new AuthViewModel(application, apiService);
  }
}
