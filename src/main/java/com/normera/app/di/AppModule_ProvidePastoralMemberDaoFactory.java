package com.normera.app.di;

import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvidePastoralMemberDaoFactory implements Factory<PastoralMemberDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvidePastoralMemberDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PastoralMemberDao get() {
    return providePastoralMemberDao(databaseProvider.get());
  }

  public static AppModule_ProvidePastoralMemberDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidePastoralMemberDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvidePastoralMemberDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvidePastoralMemberDaoFactory(databaseProvider);
  }

  public static PastoralMemberDao providePastoralMemberDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePastoralMemberDao(database));
  }
}
