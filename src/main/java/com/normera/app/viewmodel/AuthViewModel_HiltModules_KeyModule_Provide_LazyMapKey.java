/*
 * Holds the fully qualified class name that serves as the lazy key for the key-module entry.
 */
package com.normera.app.viewmodel;

public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.AuthViewModel";
}
