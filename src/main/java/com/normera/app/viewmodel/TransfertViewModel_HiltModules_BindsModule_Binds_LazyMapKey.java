/*
 * Names TransfertViewModel as the lazy class key for BindsModule's map binding.
 */
package com.normera.app.viewmodel;

public final class TransfertViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.TransfertViewModel";

  static TransfertViewModel keepFieldType;
}
