/*
 * Supplies the Boolean map entry for SyntheseDistrictViewModel's key module through one shared
 * factory instance, with get and the static provide both returning what KeyModule.provide returns.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class SyntheseDistrictViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SyntheseDistrictViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SyntheseDistrictViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the single instance the first time create reads it.
   */
  private static final class InstanceHolder {
    static final SyntheseDistrictViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyntheseDistrictViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
