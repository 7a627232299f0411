/*
 * Returns the boxed true value contributed by KeyModule, through one shared factory instance, as
 * the factory keeps no state.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class ListeCircuitsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListeCircuitsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListeCircuitsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is created when create first runs, and class initialization
   * makes this thread-safe.
   */
  private static final class InstanceHolder {
    static final ListeCircuitsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListeCircuitsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
