package com.normera.app.di;

import com.normera.app.data.dao.DistrictDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideDistrictDaoFactory implements Factory<DistrictDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideDistrictDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DistrictDao get() {
    return provideDistrictDao(databaseProvider.get());
  }

  public static AppModule_ProvideDistrictDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideDistrictDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideDistrictDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideDistrictDaoFactory(databaseProvider);
  }

  public static DistrictDao provideDistrictDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDistrictDao(database));
  }
}
