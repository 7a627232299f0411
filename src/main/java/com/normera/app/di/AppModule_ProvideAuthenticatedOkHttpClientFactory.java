package com.normera.app.di;

import com.normera.app.data.PreferencesManager;
import com.normera.app.data.utils.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideAuthenticatedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  public AppModule_ProvideAuthenticatedOkHttpClientFactory(Provider<PreferencesManager> preferencesManagerProvider, Provider<DeviceIdProvider> deviceIdProviderProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAuthenticatedOkHttpClient(preferencesManagerProvider.get(), deviceIdProviderProvider.get());
  }

  public static AppModule_ProvideAuthenticatedOkHttpClientFactory create(javax.inject.Provider<PreferencesManager> preferencesManagerProvider, javax.inject.Provider<DeviceIdProvider> deviceIdProviderProvider) {
    return new AppModule_ProvideAuthenticatedOkHttpClientFactory(Providers.asDaggerProvider(preferencesManagerProvider), Providers.asDaggerProvider(deviceIdProviderProvider));
  }

  public static AppModule_ProvideAuthenticatedOkHttpClientFactory create(Provider<PreferencesManager> preferencesManagerProvider, Provider<DeviceIdProvider> deviceIdProviderProvider) {
    return new AppModule_ProvideAuthenticatedOkHttpClientFactory(preferencesManagerProvider, deviceIdProviderProvider);
  }

  public static OkHttpClient provideAuthenticatedOkHttpClient(PreferencesManager preferencesManager, DeviceIdProvider deviceIdProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthenticatedOkHttpClient(preferencesManager, deviceIdProvider));
  }
}
