/*
 * Creates DeviceSyncManager objects from a Context and a PreferencesManager; unlike most factories
 * here, it takes no SyncRepository or database. get() queries both providers on each call and
 * calls newInstance, which invokes the constructor with the context first and the preferences
 * second.
 */
package com.normera.app.sync;

import android.content.Context;

import com.normera.app.data.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeviceSyncManager_Factory implements Factory<DeviceSyncManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> prefsProvider;

  /**
   * Holds the providers unresolved; they are first called inside get().
   */
  public DeviceSyncManager_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DeviceSyncManager get() {
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  /**
   * Adapts javax.inject providers to dagger.internal ones before storing them.
   */
  public static DeviceSyncManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesManager> prefsProvider) {
    return new DeviceSyncManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(prefsProvider));
  }

  public static DeviceSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> prefsProvider) {
    return new DeviceSyncManager_Factory(contextProvider, prefsProvider);
  }

  public static DeviceSyncManager newInstance(Context context, PreferencesManager prefs) {
    return new DeviceSyncManager(context, prefs);
  }
}
