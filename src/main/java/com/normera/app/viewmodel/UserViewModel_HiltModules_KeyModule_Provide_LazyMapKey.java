/*
 * Names UserViewModel as the lazy class key for KeyModule's map entry.
 */
package com.normera.app.viewmodel;

public final class UserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.UserViewModel";

  static UserViewModel keepFieldType;
}
