/*
 * Holds the fully qualified class name that serves as the lazy key for the key-module entry.
 */
package com.normera.app.viewmodel;

public final class AnnonceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AnnonceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.AnnonceViewModel";
}
