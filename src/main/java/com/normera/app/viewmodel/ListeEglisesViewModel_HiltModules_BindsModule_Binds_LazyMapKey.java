/*
 * Holds the binds entry's string key, equal to ListeEglisesViewModel's fully qualified name.
 */
package com.normera.app.viewmodel;

public final class ListeEglisesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ListeEglisesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.ListeEglisesViewModel";
}
