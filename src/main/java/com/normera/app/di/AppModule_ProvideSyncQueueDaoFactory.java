package com.normera.app.di;

import com.normera.app.data.dao.SyncQueueDao;
import com.normera.app.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideSyncQueueDaoFactory implements Factory<SyncQueueDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AppModule_ProvideSyncQueueDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncQueueDao get() {
    return provideSyncQueueDao(databaseProvider.get());
  }

  public static AppModule_ProvideSyncQueueDaoFactory create(javax.inject.Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideSyncQueueDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static AppModule_ProvideSyncQueueDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideSyncQueueDaoFactory(databaseProvider);
  }

  public static SyncQueueDao provideSyncQueueDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSyncQueueDao(database));
  }
}
