/*
 * Holds the string key for the binds-module map entry, matching InscriptionViewModel's fully
 * qualified name.
 */
package com.normera.app.viewmodel;

public final class InscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.InscriptionViewModel";
}
