package com.normera.app.di;

import com.normera.app.data.dao.PermissionDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvidePermissionDaoFactory implements Factory<PermissionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidePermissionDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PermissionDao get() {
    return providePermissionDao(databaseProvider.get());
  }

  public static AppModule_ProvidePermissionDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidePermissionDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvidePermissionDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidePermissionDaoFactory(databaseProvider);
  }

  public static PermissionDao providePermissionDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePermissionDao(database));
  }
}
