/*
 * Gives the key-module entry the same string key as the binds entry, naming
 * ListeCircuitsViewModel.
 */
package com.normera.app.viewmodel;

public final class ListeCircuitsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ListeCircuitsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.ListeCircuitsViewModel";
}
