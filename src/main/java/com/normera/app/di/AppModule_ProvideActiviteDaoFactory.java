package com.normera.app.di;

import com.normera.app.data.dao.ActiviteDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideActiviteDaoFactory implements Factory<ActiviteDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideActiviteDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActiviteDao get() {
    return provideActiviteDao(databaseProvider.get());
  }

  public static AppModule_ProvideActiviteDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideActiviteDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideActiviteDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideActiviteDaoFactory(databaseProvider);
  }

  public static ActiviteDao provideActiviteDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActiviteDao(database));
  }
}
