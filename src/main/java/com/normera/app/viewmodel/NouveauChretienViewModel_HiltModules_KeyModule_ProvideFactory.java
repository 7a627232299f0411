/*
 * Supplies KeyModule's map value for NouveauChretienViewModel through one shared, stateless
 * factory; get boxes what provide returns, which is always true.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class NouveauChretienViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NouveauChretienViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NouveauChretienViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create call, so INSTANCE is created lazily
   * and thread-safely.
   */
  private static final class InstanceHolder {
    static final NouveauChretienViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NouveauChretienViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
