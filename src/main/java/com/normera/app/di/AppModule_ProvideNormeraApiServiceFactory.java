package com.normera.app.di;

import com.google.gson.Gson;
import com.normera.app.data.api.NormeraApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideNormeraApiServiceFactory implements Factory<NormeraApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideNormeraApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NormeraApiService get() {
    return provideNormeraApiService(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideNormeraApiServiceFactory create(javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new AppModule_ProvideNormeraApiServiceFactory(Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static AppModule_ProvideNormeraApiServiceFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideNormeraApiServiceFactory(okHttpClientProvider, gsonProvider);
  }

  public static NormeraApiService provideNormeraApiService(OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNormeraApiService(okHttpClient, gson));
  }
}
