/*
 * Registers AnnuairesViewModel in two Dagger map multibindings under one lazy class key.
 * BindsModule maps that key to the instance as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AnnuairesViewModel_HiltModules {
  private AnnuairesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AnnuairesViewModel.class)
    public abstract ViewModel binds(AnnuairesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AnnuairesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
