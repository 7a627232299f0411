/*
 * Registers JsonSyncViewModel with Hilt's view-model lookup through two map contributions sharing
 * one lazy class key.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JsonSyncViewModel_HiltModules {
  private JsonSyncViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model into the ViewModel map under its class-name key, resolved only
     * when looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(JsonSyncViewModel.class)
    public abstract ViewModel binds(JsonSyncViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(JsonSyncViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
