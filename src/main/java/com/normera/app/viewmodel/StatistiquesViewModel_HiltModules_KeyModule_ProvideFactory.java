/*
 * Wraps KeyModule's fixed true in a Dagger Factory, so get() and provide() both return true.
 * create always returns the single instance the JVM initializes when InstanceHolder is first
 * accessed.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class StatistiquesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StatistiquesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StatistiquesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StatistiquesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StatistiquesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
