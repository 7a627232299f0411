/*
 * Holds the NouveauChretienViewModel class name as a string, along with a static field of that
 * type.
 */
package com.normera.app.viewmodel;

public final class NouveauChretienViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.NouveauChretienViewModel";

  static NouveauChretienViewModel keepFieldType;
}
