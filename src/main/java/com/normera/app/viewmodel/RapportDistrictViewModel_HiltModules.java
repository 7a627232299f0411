/*
 * Registers RapportDistrictViewModel under a lazy class key in two Dagger maps: BindsModule maps
 * the key to the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RapportDistrictViewModel_HiltModules {
  private RapportDistrictViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger builds the RapportDistrictViewModel and exposes it under the ViewModel
     * type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RapportDistrictViewModel.class)
    public abstract ViewModel binds(RapportDistrictViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so only the presence of the key is meaningful.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RapportDistrictViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
