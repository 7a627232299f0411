package com.normera.app.di;

import android.content.Context;

import com.normera.app.data.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManager get() {
    return providePreferencesManager(contextProvider.get());
  }

  public static AppModule_ProvidePreferencesManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferencesManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvidePreferencesManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferencesManagerFactory(contextProvider);
  }

  public static PreferencesManager providePreferencesManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferencesManager(context));
  }
}
