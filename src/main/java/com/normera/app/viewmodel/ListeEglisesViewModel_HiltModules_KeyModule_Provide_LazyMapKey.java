/*
 * Holds the ListeEglisesViewModel class name as a string, along with a static field typed with
 * that class.
 */
package com.normera.app.viewmodel;

public final class ListeEglisesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.ListeEglisesViewModel";

  static ListeEglisesViewModel keepFieldType;
}
