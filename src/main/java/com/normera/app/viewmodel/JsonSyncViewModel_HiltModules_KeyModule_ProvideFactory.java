/*
 * Supplies the boxed true value from KeyModule, using one shared instance since the factory holds
 * no state.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class JsonSyncViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JsonSyncViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JsonSyncViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the instance is created on the first create call, with class initialization
   * keeping that thread-safe.
   */
  private static final class InstanceHolder {
    static final JsonSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JsonSyncViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
