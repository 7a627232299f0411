package com.normera.app.viewmodel;

/**
 * A generated key for bindings of type {@link EgliseViewModel}.
 */
public final class EgliseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EgliseViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.normera.app.viewmodel.EgliseViewModel";
}
