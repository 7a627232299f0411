package com.normera.app.di;

import com.normera.app.data.dao.NouveauChretienDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideNouveauChretienDaoFactory implements Factory<NouveauChretienDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideNouveauChretienDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NouveauChretienDao get() {
    return provideNouveauChretienDao(databaseProvider.get());
  }

  public static AppModule_ProvideNouveauChretienDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideNouveauChretienDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideNouveauChretienDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideNouveauChretienDaoFactory(databaseProvider);
  }

  public static NouveauChretienDao provideNouveauChretienDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNouveauChretienDao(database));
  }
}
