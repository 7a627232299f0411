/*
 * Registers MembreViewModel under a lazy class key in two Dagger maps: BindsModule maps the key to
 * the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MembreViewModel_HiltModules {
  private MembreViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger takes the MembreViewModel from its own binding and exposes it as a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MembreViewModel.class)
    public abstract ViewModel binds(MembreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so the entry holds nothing beyond the key itself.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MembreViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
