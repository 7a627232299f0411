/*
 * Registers AnnonceViewModel in two Dagger map multibindings under one lazy class key. BindsModule
 * maps that key to the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AnnonceViewModel_HiltModules {
  private AnnonceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AnnonceViewModel.class)
    public abstract ViewModel binds(AnnonceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AnnonceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
