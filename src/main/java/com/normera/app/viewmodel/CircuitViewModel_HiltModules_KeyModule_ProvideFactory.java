package com.normera.app.viewmodel;

import dagger.internal.Factory;

/**
 * Feeds the CircuitViewModel class key into Dagger's lazy map. get boxes the boolean from
 * KeyModule.provide, which is always true.
 */
public final class CircuitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CircuitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CircuitViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder is first touched through create. Class initialization
   * makes that creation happen once.
   */
  private static final class InstanceHolder {
    static final CircuitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CircuitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
