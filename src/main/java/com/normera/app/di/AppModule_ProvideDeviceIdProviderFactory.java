package com.normera.app.di;

import android.content.Context;

import com.normera.app.data.utils.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideDeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDeviceIdProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProvider get() {
    return provideDeviceIdProvider(contextProvider.get());
  }

  public static AppModule_ProvideDeviceIdProviderFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideDeviceIdProviderFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideDeviceIdProviderFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDeviceIdProviderFactory(contextProvider);
  }

  public static DeviceIdProvider provideDeviceIdProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceIdProvider(context));
  }
}
