package com.normera.app.di;

import android.content.Context;

import com.normera.app.data.api.SyncApiService;
import com.normera.app.data.database.AppDatabase;
import com.normera.app.data.json.JsonDataManager;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.sync.ImageDownloader;
import com.normera.app.data.sync.MediaUploadService;
import com.normera.app.data.sync.NativeDataPushService;
import com.normera.app.data.utils.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideSyncRepositoryFactory implements Factory<SyncRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SyncApiService> syncApiServiceProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<JsonDataManager> jsonDataManagerProvider;

  private final Provider<NativeDataPushService> nativeDataPushServiceProvider;

  private final Provider<MediaUploadService> mediaUploadServiceProvider;

  private final Provider<ImageDownloader> imageDownloaderProvider;

  public AppModule_ProvideSyncRepositoryFactory(Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider, Provider<SyncApiService> syncApiServiceProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<JsonDataManager> jsonDataManagerProvider, Provider<NativeDataPushService> nativeDataPushServiceProvider, Provider<MediaUploadService> mediaUploadServiceProvider, Provider<ImageDownloader> imageDownloaderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.syncApiServiceProvider = syncApiServiceProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.jsonDataManagerProvider = jsonDataManagerProvider;
    this.nativeDataPushServiceProvider = nativeDataPushServiceProvider;
    this.mediaUploadServiceProvider = mediaUploadServiceProvider;
    this.imageDownloaderProvider = imageDownloaderProvider;
  }

  @Override
  public SyncRepository get() {
    return provideSyncRepository(contextProvider.get(), databaseProvider.get(), syncApiServiceProvider.get(), deviceIdProviderProvider.get(), jsonDataManagerProvider.get(), nativeDataPushServiceProvider.get(), mediaUploadServiceProvider.get(), imageDownloaderProvider.get());
  }

  public static AppModule_ProvideSyncRepositoryFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppDatabase> databaseProvider, javax.inject.Provider<SyncApiService> syncApiServiceProvider, javax.inject.Provider<DeviceIdProvider> deviceIdProviderProvider, javax.inject.Provider<JsonDataManager> jsonDataManagerProvider, javax.inject.Provider<NativeDataPushService> nativeDataPushServiceProvider, javax.inject.Provider<MediaUploadService> mediaUploadServiceProvider, javax.inject.Provider<ImageDownloader> imageDownloaderProvider) {
    return new AppModule_ProvideSyncRepositoryFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(syncApiServiceProvider), Providers.asDaggerProvider(deviceIdProviderProvider), Providers.asDaggerProvider(jsonDataManagerProvider), Providers.asDaggerProvider(nativeDataPushServiceProvider), Providers.asDaggerProvider(mediaUploadServiceProvider), Providers.asDaggerProvider(imageDownloaderProvider));
  }

  public static AppModule_ProvideSyncRepositoryFactory create(Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider, Provider<SyncApiService> syncApiServiceProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<JsonDataManager> jsonDataManagerProvider, Provider<NativeDataPushService> nativeDataPushServiceProvider, Provider<MediaUploadService> mediaUploadServiceProvider, Provider<ImageDownloader> imageDownloaderProvider) {
    return new AppModule_ProvideSyncRepositoryFactory(contextProvider, databaseProvider, syncApiServiceProvider, deviceIdProviderProvider, jsonDataManagerProvider, nativeDataPushServiceProvider, mediaUploadServiceProvider, imageDownloaderProvider);
  }

  public static SyncRepository provideSyncRepository(Context context, AppDatabase database, SyncApiService syncApiService, DeviceIdProvider deviceIdProvider, JsonDataManager jsonDataManager, NativeDataPushService nativeDataPushService, MediaUploadService mediaUploadService, ImageDownloader imageDownloader) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSyncRepository(context, database, syncApiService, deviceIdProvider, jsonDataManager, nativeDataPushService, mediaUploadService, imageDownloader));
  }
}
