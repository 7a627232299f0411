package com.normera.app;

/**
 * SingletonC implements this, so the root component injects NormeraApplication.
 */
public interface NormeraApplication_GeneratedInjector {
  void injectNormeraApplication(NormeraApplication normeraApplication);
}
