/*
 * Wires the app's dependency-injection graph for Hilt: one root component, SingletonC, and seven
 * subcomponents, each with a Builder. Which component installs which builder module fixes the
 * tree: SingletonC over ActivityRetainedC and ServiceC, ActivityRetainedC over ActivityC and
 * ViewModelC, ActivityC over FragmentC and ViewC, and FragmentC over ViewWithFragmentC. A child
 * sees every binding of its ancestors, so objects from AppModule and the sync modules reach
 * services, activities and view models. All builders but the view-model one are also exposed
 * through an entry point on the installing component, which Hilt's component managers use to
 * create children.
 */
package com.normera.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.normera.app.di.AppModule;
import com.normera.app.di.SyncManagersEntryPoint;
import com.normera.app.services.AutoSyncService_GeneratedInjector;
import com.normera.app.sync.SyncOrchestrator_HiltModule;
import com.normera.app.viewmodel.ActiviteViewModel_HiltModules;
import com.normera.app.viewmodel.AnnonceViewModel_HiltModules;
import com.normera.app.viewmodel.AnnuairesViewModel_HiltModules;
import com.normera.app.viewmodel.AuthViewModel_HiltModules;
import com.normera.app.viewmodel.BudgetViewModel_HiltModules;
import com.normera.app.viewmodel.CircuitViewModel_HiltModules;
import com.normera.app.viewmodel.DataInitializationViewModel_HiltModules;
import com.normera.app.viewmodel.DistrictViewModel_HiltModules;
import com.normera.app.viewmodel.EgliseViewModel_HiltModules;
import com.normera.app.viewmodel.InscriptionViewModel_HiltModules;
import com.normera.app.viewmodel.JsonSyncViewModel_HiltModules;
import com.normera.app.viewmodel.ListeCircuitsViewModel_HiltModules;
import com.normera.app.viewmodel.ListeDistrictsViewModel_HiltModules;
import com.normera.app.viewmodel.ListeEglisesViewModel_HiltModules;
import com.normera.app.viewmodel.MembreViewModel_HiltModules;
import com.normera.app.viewmodel.NouveauChretienViewModel_HiltModules;
import com.normera.app.viewmodel.PermissionsViewModel_HiltModules;
import com.normera.app.viewmodel.RapportDistrictViewModel_HiltModules;
import com.normera.app.viewmodel.RegistreViewModel_HiltModules;
import com.normera.app.viewmodel.StatistiquesViewModel_HiltModules;
import com.normera.app.viewmodel.SyncViewModel_HiltModules;
import com.normera.app.viewmodel.SyntheseDistrictViewModel_HiltModules;
import com.normera.app.viewmodel.TransfertViewModel_HiltModules;
import com.normera.app.viewmodel.UserViewModel_HiltModules;
import com.normera.app.workers.BidirectionalSyncWorker_HiltModule;
import com.normera.app.workers.DeviceRegistrationWorker_HiltModule;
import com.normera.app.workers.FirebaseSyncWorker_HiltModule;
import com.normera.app.workers.JsonSyncWorker_HiltModule;
import com.normera.app.workers.PeerSyncWorker_HiltModule;
import com.normera.app.workers.SmartSyncWorker_HiltModule;
import com.normera.app.workers.SyncWorker_HiltModule;
import com.normera.app.workers.TriangularSyncWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only the nested types matter; the private constructor keeps other code from creating this
 * holder.
 */
public final class NormeraApplication_HiltComponents {
  private NormeraApplication_HiltComponents() {
  }

  /**
   * Leaf component for views tied to a fragment; it installs no modules and has no children, so it
   * only sees bindings from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * FragmentC binds this builder as ViewWithFragmentComponentBuilder and hands it out through
     * the view-with-fragment builder entry point it implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component; installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC
   * its child, and FragmentEntryPoint is the hook DefaultViewModelFactories uses to get the
   * view-model factory for a fragment.
   */
  @Subcomponent(
      modules = NormeraApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound in ActivityC by FragmentCBuilderModule and fetched there through
     * FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views not tied to a fragment; as a child of ActivityC it sees
   * activity-level bindings but nothing bound in FragmentC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component in which view models are built; the 24 BindsModule entries feed the bindings
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. Each of these 24 view models
   * also has its KeyModule in ActivityRetainedC, so adding or removing one means editing both
   * lists.
   */
  @Subcomponent(
      modules = {
      ActiviteViewModel_HiltModules.BindsModule.class,
      AnnonceViewModel_HiltModules.BindsModule.class,
      AnnuairesViewModel_HiltModules.BindsModule.class,
      AuthViewModel_HiltModules.BindsModule.class,
      BudgetViewModel_HiltModules.BindsModule.class,
      CircuitViewModel_HiltModules.BindsModule.class,
      DataInitializationViewModel_HiltModules.BindsModule.class,
      DistrictViewModel_HiltModules.BindsModule.class,
      EgliseViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      InscriptionViewModel_HiltModules.BindsModule.class,
      JsonSyncViewModel_HiltModules.BindsModule.class,
      ListeCircuitsViewModel_HiltModules.BindsModule.class,
      ListeDistrictsViewModel_HiltModules.BindsModule.class,
      ListeEglisesViewModel_HiltModules.BindsModule.class,
      MembreViewModel_HiltModules.BindsModule.class,
      NouveauChretienViewModel_HiltModules.BindsModule.class,
      PermissionsViewModel_HiltModules.BindsModule.class,
      RapportDistrictViewModel_HiltModules.BindsModule.class,
      RegistreViewModel_HiltModules.BindsModule.class,
      StatistiquesViewModel_HiltModules.BindsModule.class,
      SyncViewModel_HiltModules.BindsModule.class,
      SyntheseDistrictViewModel_HiltModules.BindsModule.class,
      TransfertViewModel_HiltModules.BindsModule.class,
      UserViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound in ActivityRetainedC by ViewModelCBuilderModule; no entry point returns it directly,
    // but descendants such as ActivityC inherit the binding.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component, child of ActivityRetainedC; MainActivity_GeneratedInjector adds
   * injectMainActivity, which sets MainActivity's deviceIdProvider field. Its builder modules make
   * FragmentC and ViewC its children, and the matching builder entry points let Hilt's fragment
   * and view managers create them.
   */
  @Subcomponent(
      modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      NormeraApplication_HiltComponents.FragmentCBuilderModule.class,
      NormeraApplication_HiltComponents.ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Fetched from ActivityRetainedC through ActivityComponentBuilderEntryPoint, which
    // ActivityRetainedC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component Hilt keeps for an activity across configuration changes. It carries the
   * SavedStateHandle and retained-lifecycle modules, the 24 view-model KeyModule entries, and the
   * builder modules that make ActivityC and ViewModelC its children, so both share whatever it
   * binds.
   */
  @Subcomponent(
      modules = {
      ActiviteViewModel_HiltModules.KeyModule.class,
      AnnonceViewModel_HiltModules.KeyModule.class,
      AnnuairesViewModel_HiltModules.KeyModule.class,
      AuthViewModel_HiltModules.KeyModule.class,
      BudgetViewModel_HiltModules.KeyModule.class,
      CircuitViewModel_HiltModules.KeyModule.class,
      DataInitializationViewModel_HiltModules.KeyModule.class,
      DistrictViewModel_HiltModules.KeyModule.class,
      EgliseViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      NormeraApplication_HiltComponents.ActivityCBuilderModule.class,
      NormeraApplication_HiltComponents.ViewModelCBuilderModule.class,
      InscriptionViewModel_HiltModules.KeyModule.class,
      JsonSyncViewModel_HiltModules.KeyModule.class,
      ListeCircuitsViewModel_HiltModules.KeyModule.class,
      ListeDistrictsViewModel_HiltModules.KeyModule.class,
      ListeEglisesViewModel_HiltModules.KeyModule.class,
      MembreViewModel_HiltModules.KeyModule.class,
      NouveauChretienViewModel_HiltModules.KeyModule.class,
      PermissionsViewModel_HiltModules.KeyModule.class,
      RapportDistrictViewModel_HiltModules.KeyModule.class,
      RegistreViewModel_HiltModules.KeyModule.class,
      StatistiquesViewModel_HiltModules.KeyModule.class,
      SyncViewModel_HiltModules.KeyModule.class,
      SyntheseDistrictViewModel_HiltModules.KeyModule.class,
      TransfertViewModel_HiltModules.KeyModule.class,
      UserViewModel_HiltModules.KeyModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound in SingletonC and fetched through the activity-retained builder entry point SingletonC
    // implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component, child of SingletonC with no modules of its own, so a service sees only
   * singleton bindings; AutoSyncService_GeneratedInjector adds the method that injects
   * AutoSyncService.
   */
  @Subcomponent
  public abstract static class ServiceC implements AutoSyncService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Bound in SingletonC and fetched through ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
      AppModule.class,
      ApplicationContextModule.class,
      BidirectionalSyncWorker_HiltModule.class,
      DeviceRegistrationWorker_HiltModule.class,
      FirebaseSyncWorker_HiltModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      NormeraApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
      NormeraApplication_HiltComponents.ServiceCBuilderModule.class,
      JsonSyncWorker_HiltModule.class,
      PeerSyncWorker_HiltModule.class,
      SmartSyncWorker_HiltModule.class,
      SyncOrchestrator_HiltModule.class,
      SyncWorker_HiltModule.class,
      TriangularSyncWorker_HiltModule.class
  })
  @Singleton
  public abstract static class SingletonC implements NormeraApplication_GeneratedInjector, SyncManagersEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * The subcomponents attribute makes ViewWithFragmentC a child of whichever component installs
   * this module, here FragmentC.
   */
  @Module(
      subcomponents = NormeraApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so FragmentC becomes its child.
   */
  @Module(
      subcomponents = NormeraApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC a sibling of FragmentC rather than its child.
   */
  @Module(
      subcomponents = NormeraApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentBuilderEntryPoint on ActivityC return this builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so view models see retained bindings but nothing bound in
   * ActivityC or FragmentC.
   */
  @Module(
      subcomponents = NormeraApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, placing every activity component beneath the retained one.
   */
  @Module(
      subcomponents = NormeraApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = NormeraApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Backs the activity-retained builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services hang directly off the root, not off any activity.
   */
  @Module(
      subcomponents = NormeraApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Backs ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
