/*
 * String key for the key-module entry, naming the same class as the binds entry.
 */
package com.normera.app.viewmodel;

public final class JsonSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static JsonSyncViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.JsonSyncViewModel";
}
