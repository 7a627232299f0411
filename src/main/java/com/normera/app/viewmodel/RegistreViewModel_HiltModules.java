/*
 * Registers RegistreViewModel with Dagger under one lazy class key in two maps. BindsModule maps
 * the key to the ViewModel itself, and KeyModule maps it to a constant true whose only meaning is
 * the key's presence.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegistreViewModel_HiltModules {
  private RegistreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegistreViewModel.class)
    public abstract ViewModel binds(RegistreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegistreViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
