/*
 * Registers ListeCircuitsViewModel with Hilt's view-model lookup through two map contributions
 * that share one lazy class key.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ListeCircuitsViewModel_HiltModules {
  private ListeCircuitsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected view model to the ViewModel map, keyed by class name so the class loads
     * only when looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ListeCircuitsViewModel.class)
    public abstract ViewModel binds(ListeCircuitsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ListeCircuitsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
