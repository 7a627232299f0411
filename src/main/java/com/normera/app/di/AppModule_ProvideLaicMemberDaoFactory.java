package com.normera.app.di;

import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideLaicMemberDaoFactory implements Factory<LaicMemberDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideLaicMemberDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LaicMemberDao get() {
    return provideLaicMemberDao(databaseProvider.get());
  }

  public static AppModule_ProvideLaicMemberDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideLaicMemberDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideLaicMemberDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideLaicMemberDaoFactory(databaseProvider);
  }

  public static LaicMemberDao provideLaicMemberDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLaicMemberDao(database));
  }
}
