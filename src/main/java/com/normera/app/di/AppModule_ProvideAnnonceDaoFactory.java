package com.normera.app.di;

import com.normera.app.data.dao.AnnonceDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideAnnonceDaoFactory implements Factory<AnnonceDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideAnnonceDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AnnonceDao get() {
    return provideAnnonceDao(databaseProvider.get());
  }

  public static AppModule_ProvideAnnonceDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideAnnonceDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideAnnonceDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideAnnonceDaoFactory(databaseProvider);
  }

  public static AnnonceDao provideAnnonceDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnnonceDao(database));
  }
}
