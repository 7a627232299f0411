package com.normera.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to bring the {@link BudgetViewModel} into the Map of {@link
 * androidx.lifecycle.ViewModel}.
 */
public final class BudgetViewModel_HiltModules {
  private BudgetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters the view model into the ViewModel map, keyed by its class name rather than a loaded
     * Class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BudgetViewModel.class)
    public abstract ViewModel binds(BudgetViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts the same class key into a Boolean map, next to the ViewModel map entry above.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BudgetViewModel.class)
    public static boolean provide() {
      // Only the map key matters here, not the value.
      return true;
    }
  }
}
