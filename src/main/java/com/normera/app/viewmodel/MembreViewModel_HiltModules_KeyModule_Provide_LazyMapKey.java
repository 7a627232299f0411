/*
 * Holds the MembreViewModel class name as a string, along with a static field of that type.
 */
package com.normera.app.viewmodel;

public final class MembreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.MembreViewModel";

  static MembreViewModel keepFieldType;
}
