/*
 * Supplies the boxed boolean that Dagger stores under the BudgetViewModel class key.
 * KeyModule.provide returns true, and only the key is used.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class BudgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BudgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BudgetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so the JVM builds INSTANCE once and
   * does so thread-safely.
   */
  private static final class InstanceHolder {
    static final BudgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BudgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
