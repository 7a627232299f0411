package com.normera.app.di;

import com.normera.app.data.dao.RegistreDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideRegistreDaoFactory implements Factory<RegistreDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideRegistreDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegistreDao get() {
    return provideRegistreDao(databaseProvider.get());
  }

  public static AppModule_ProvideRegistreDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideRegistreDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideRegistreDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideRegistreDaoFactory(databaseProvider);
  }

  public static RegistreDao provideRegistreDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRegistreDao(database));
  }
}
