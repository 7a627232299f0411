/*
 * Gives the key-module entry the same string key as the binds entry, naming
 * ListeDistrictsViewModel.
 */
package com.normera.app.viewmodel;

public final class ListeDistrictsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ListeDistrictsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.ListeDistrictsViewModel";
}
