/*
 * Registers InscriptionViewModel with Hilt's view-model lookup through two map contributions that
 * share one lazy class key.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InscriptionViewModel_HiltModules {
  private InscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into the map of ViewModel values, keyed by its class name so
     * the class need not load until looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InscriptionViewModel.class)
    public abstract ViewModel binds(InscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InscriptionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
