/*
 * Holds the fully qualified class name that serves as the lazy key for the binds entry.
 */
package com.normera.app.viewmodel;

public final class AnnuairesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AnnuairesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.normera.app.viewmodel.AnnuairesViewModel";
}
