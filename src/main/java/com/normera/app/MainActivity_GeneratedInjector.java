/*
 * Declares the method by which the activity component injects MainActivity.
 */
package com.normera.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
