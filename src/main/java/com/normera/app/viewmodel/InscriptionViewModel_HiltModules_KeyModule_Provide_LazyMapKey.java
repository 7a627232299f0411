/*
 * Gives the key-module map entry the same string key as the binds entry, naming
 * InscriptionViewModel.
 */
package com.normera.app.viewmodel;

public final class InscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.InscriptionViewModel";
}
