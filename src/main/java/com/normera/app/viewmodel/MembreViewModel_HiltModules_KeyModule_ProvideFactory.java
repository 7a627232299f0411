/*
 * Supplies KeyModule's map value for MembreViewModel through one shared, stateless factory; get
 * boxes what provide returns, which is always true.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class MembreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MembreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MembreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized once, on the first create call, which gives a lazy singleton that is thread-safe.
   */
  private static final class InstanceHolder {
    static final MembreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
