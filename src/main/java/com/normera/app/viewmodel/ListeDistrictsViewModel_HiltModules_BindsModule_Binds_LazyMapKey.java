/*
 * Holds the binds entry's string key, equal to ListeDistrictsViewModel's fully qualified name.
 */
package com.normera.app.viewmodel;

public final class ListeDistrictsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ListeDistrictsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.ListeDistrictsViewModel";
}
