package com.normera.app.di;

import com.normera.app.data.dao.EgliseDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideEgliseDaoFactory implements Factory<EgliseDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideEgliseDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EgliseDao get() {
    return provideEgliseDao(databaseProvider.get());
  }

  public static AppModule_ProvideEgliseDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideEgliseDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideEgliseDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideEgliseDaoFactory(databaseProvider);
  }

  public static EgliseDao provideEgliseDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEgliseDao(database));
  }
}
