/*
 * Registers TransfertViewModel in two class-keyed maps. KeyModule adds a true flag under its
 * class, and BindsModule adds the instance, typed as ViewModel, under the same key.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransfertViewModel_HiltModules {
  private TransfertViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransfertViewModel.class)
    public static boolean provide() {
      // The value is a constant true, so the entry's key carries the information.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransfertViewModel.class)
    public abstract ViewModel binds(TransfertViewModel vm);
  }
}
