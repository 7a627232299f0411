/*
 * Holds the fully qualified class name used as the lazy map key for SyntheseDistrictViewModel.
 */
package com.normera.app.viewmodel;

public final class SyntheseDistrictViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.normera.app.viewmodel.SyntheseDistrictViewModel";

  static SyntheseDistrictViewModel keepFieldType;
}
