package com.normera.app.di;

import android.content.Context;

import com.normera.app.data.sync.FirebaseFirestoreSyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideFirebaseFirestoreSyncManagerFactory implements Factory<FirebaseFirestoreSyncManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseFirestoreSyncManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseFirestoreSyncManager get() {
    return provideFirebaseFirestoreSyncManager(contextProvider.get());
  }

  public static AppModule_ProvideFirebaseFirestoreSyncManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseFirestoreSyncManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideFirebaseFirestoreSyncManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseFirestoreSyncManagerFactory(contextProvider);
  }

  public static FirebaseFirestoreSyncManager provideFirebaseFirestoreSyncManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseFirestoreSyncManager(context));
  }
}
