/*
 * Registers PermissionsViewModel under a lazy class key in two Dagger maps: BindsModule maps the
 * key to the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PermissionsViewModel_HiltModules {
  private PermissionsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger supplies the PermissionsViewModel from its own binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PermissionsViewModel.class)
    public abstract ViewModel binds(PermissionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry carries no data beyond the key itself.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PermissionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
