/*
 * Holds the PermissionsViewModel class name as a string, along with a static field of that type.
 */
package com.normera.app.viewmodel;

public final class PermissionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.PermissionsViewModel";

  static PermissionsViewModel keepFieldType;
}
