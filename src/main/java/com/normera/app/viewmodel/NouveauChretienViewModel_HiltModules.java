/*
 * Adds NouveauChretienViewModel to two Dagger maps under a lazy class key: one entry binds the
 * instance as a ViewModel, and the other maps the same key to true.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NouveauChretienViewModel_HiltModules {
  private NouveauChretienViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger builds the NouveauChretienViewModel and exposes it under the ViewModel
     * type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NouveauChretienViewModel.class)
    public abstract ViewModel binds(NouveauChretienViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is constant; only the presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NouveauChretienViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
