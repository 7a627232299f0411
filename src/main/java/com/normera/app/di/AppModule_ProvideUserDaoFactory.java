package com.normera.app.di;

import com.normera.app.data.dao.UserDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideUserDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(databaseProvider.get());
  }

  public static AppModule_ProvideUserDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideUserDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideUserDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideUserDaoFactory(databaseProvider);
  }

  public static UserDao provideUserDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserDao(database));
  }
}
