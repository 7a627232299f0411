/*
 * Records SyncViewModel's qualified name as the string key for its ViewModel binding.
 */
package com.normera.app.viewmodel;

public final class SyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.SyncViewModel";

  static SyncViewModel keepFieldType;
}
