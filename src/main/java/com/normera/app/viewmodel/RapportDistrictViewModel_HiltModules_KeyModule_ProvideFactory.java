/*
 * Supplies KeyModule's map value for RapportDistrictViewModel through one shared, stateless
 * factory; get boxes what provide returns, which is always true.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class RapportDistrictViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RapportDistrictViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RapportDistrictViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create call, so INSTANCE is built lazily
   * and thread-safely.
   */
  private static final class InstanceHolder {
    static final RapportDistrictViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RapportDistrictViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
