/*
 * Registers ListeEglisesViewModel with Hilt's view-model lookup through two map contributions that
 * share one lazy class key.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ListeEglisesViewModel_HiltModules {
  private ListeEglisesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into the ViewModel map under its class-name key, so the class
     * loads only when looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ListeEglisesViewModel.class)
    public abstract ViewModel binds(ListeEglisesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ListeEglisesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
