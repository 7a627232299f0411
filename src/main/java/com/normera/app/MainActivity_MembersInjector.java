/*
 * Sets MainActivity's single injected field, deviceIdProvider, from a provider queried at
 * injection time; create builds the injector from either provider type.
 */
package com.normera.app;

import com.normera.app.data.utils.DeviceIdProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Held as a provider, not a value, so get() runs only when injectMembers is called.
  private final Provider<DeviceIdProvider> deviceIdProvider;

  public MainActivity_MembersInjector(Provider<DeviceIdProvider> deviceIdProvider) {
    this.deviceIdProvider = deviceIdProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new MainActivity_MembersInjector(deviceIdProvider);
  }

  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<DeviceIdProvider> deviceIdProvider) {
    // asDaggerProvider wraps the javax provider so both create overloads reach the same
    // constructor.
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(deviceIdProvider));
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectDeviceIdProvider(instance, deviceIdProvider.get());
  }

  // Static so a component can set the field without building an injector.
  public static void injectDeviceIdProvider(MainActivity instance,
      DeviceIdProvider deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }
}
