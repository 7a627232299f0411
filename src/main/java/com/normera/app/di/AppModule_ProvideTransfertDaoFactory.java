package com.normera.app.di;

import com.normera.app.data.dao.TransfertDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideTransfertDaoFactory implements Factory<TransfertDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideTransfertDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TransfertDao get() {
    return provideTransfertDao(databaseProvider.get());
  }

  public static AppModule_ProvideTransfertDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideTransfertDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideTransfertDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideTransfertDaoFactory(databaseProvider);
  }

  public static TransfertDao provideTransfertDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTransfertDao(database));
  }
}
