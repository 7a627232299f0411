/*
 * String map key for the binds entry; must equal JsonSyncViewModel's qualified name.
 */
package com.normera.app.viewmodel;

public final class JsonSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static JsonSyncViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.JsonSyncViewModel";
}
