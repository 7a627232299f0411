/*
 * Supplies the boxed true value contributed by KeyModule, through one shared stateless factory
 * instance.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class InscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InscriptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is built only when create first touches this class, and
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final InscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
