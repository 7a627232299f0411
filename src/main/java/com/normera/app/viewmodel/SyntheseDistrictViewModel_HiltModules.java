/*
 * Adds SyntheseDistrictViewModel to Dagger's multibinding maps under a lazy class key. BindsModule
 * maps the key to the ViewModel itself, and KeyModule maps it to a constant true, a marker whose
 * only information is that the key is present.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SyntheseDistrictViewModel_HiltModules {
  private SyntheseDistrictViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SyntheseDistrictViewModel.class)
    public abstract ViewModel binds(SyntheseDistrictViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SyntheseDistrictViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
