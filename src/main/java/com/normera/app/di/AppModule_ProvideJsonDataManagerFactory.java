package com.normera.app.di;

import android.content.Context;

import com.normera.app.data.json.JsonDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideJsonDataManagerFactory implements Factory<JsonDataManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideJsonDataManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonDataManager get() {
    return provideJsonDataManager(contextProvider.get());
  }

  public static AppModule_ProvideJsonDataManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideJsonDataManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideJsonDataManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideJsonDataManagerFactory(contextProvider);
  }

  public static JsonDataManager provideJsonDataManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJsonDataManager(context));
  }
}
