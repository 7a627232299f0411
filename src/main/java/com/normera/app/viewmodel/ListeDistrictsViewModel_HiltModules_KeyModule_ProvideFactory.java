/*
 * Returns the boxed true value contributed by KeyModule, using one shared factory instance, since
 * the factory keeps no state.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class ListeDistrictsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListeDistrictsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListeDistrictsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the instance is created only when create first runs, and class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final ListeDistrictsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListeDistrictsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
