/*
 * Exposes TransfertViewModel's KeyModule flag as a Boolean factory. get and provide both return
 * what KeyModule.provide returns, and create hands out one shared instance that is built lazily.
 */
package com.normera.app.viewmodel;

import dagger.internal.Factory;

public final class TransfertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TransfertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransfertViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TransfertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransfertViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
