/*
 * Holds the fully qualified class name that serves as the lazy key for the key-module entry.
 */
package com.normera.app.viewmodel;

public final class ActiviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ActiviteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.ActiviteViewModel";
}
