package com.normera.app.di;

import com.normera.app.data.dao.RolePermissionDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideRolePermissionDaoFactory implements Factory<RolePermissionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideRolePermissionDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RolePermissionDao get() {
    return provideRolePermissionDao(databaseProvider.get());
  }

  public static AppModule_ProvideRolePermissionDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideRolePermissionDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideRolePermissionDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideRolePermissionDaoFactory(databaseProvider);
  }

  public static RolePermissionDao provideRolePermissionDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRolePermissionDao(database));
  }
}
