package com.normera.app.di;

import com.normera.app.data.dao.CircuitDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideCircuitDaoFactory implements Factory<CircuitDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideCircuitDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CircuitDao get() {
    return provideCircuitDao(databaseProvider.get());
  }

  public static AppModule_ProvideCircuitDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideCircuitDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideCircuitDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideCircuitDaoFactory(databaseProvider);
  }

  public static CircuitDao provideCircuitDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCircuitDao(database));
  }
}
