/*
 * Supplies KeyModule's boolean as a Dagger factory. create() returns one shared instance held in a
 * nested holder class, which the JVM initialises only when it is first accessed.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class ActiviteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActiviteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActiviteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ActiviteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiviteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
