package com.normera.app.di;

import com.google.gson.Gson;
import com.normera.app.data.api.SyncApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideSyncApiServiceFactory implements Factory<SyncApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideSyncApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SyncApiService get() {
    return provideSyncApiService(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideSyncApiServiceFactory create(javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new AppModule_ProvideSyncApiServiceFactory(Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static AppModule_ProvideSyncApiServiceFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideSyncApiServiceFactory(okHttpClientProvider, gsonProvider);
  }

  public static SyncApiService provideSyncApiService(OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSyncApiService(okHttpClient, gson));
  }
}
