/*
 * Names TransfertViewModel as the lazy class key for KeyModule's map entry.
 */
package com.normera.app.viewmodel;

public final class TransfertViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.TransfertViewModel";

  static TransfertViewModel keepFieldType;
}
