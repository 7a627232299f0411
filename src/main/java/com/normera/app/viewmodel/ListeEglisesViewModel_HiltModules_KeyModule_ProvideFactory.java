/*
 * Supplies the Boolean map entry for ListeEglisesViewModel through one shared, stateless factory
 * instance; get boxes the value that the static provide takes from KeyModule.provide.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class ListeEglisesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListeEglisesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListeEglisesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create call, so INSTANCE is built lazily
   * and thread-safely.
   */
  private static final class InstanceHolder {
    static final ListeEglisesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListeEglisesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
