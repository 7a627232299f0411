/*
 * Names UserViewModel as the lazy class key for BindsModule's map binding.
 */
package com.normera.app.viewmodel;

public final class UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.UserViewModel";

  static UserViewModel keepFieldType;
}
