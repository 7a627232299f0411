/*
 * Wires the app's object graph as a tree of nested components. One application-wide component owns
 * every shared database, network, sync and repository object. Child components for retained
 * activity state, activities, fragments, views, ViewModels and services keep references to their
 * parents and borrow those shared objects. Each component hands out builders for its children, and
 * each builder requires its argument to be set before build(). Shared objects are made on first
 * request through integer-indexed switching providers wrapped in caching providers, so the graph
 * grows lazily and is then reused. ViewModels are built fresh per request, and background workers
 * come from a worker factory that maps worker class names to assisted factories.
 */
package com.normera.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.normera.app.data.PreferencesManager;
import com.normera.app.data.api.NormeraApiService;
import com.normera.app.data.api.SyncApiService;
import com.normera.app.data.dao.ActiviteDao;
import com.normera.app.data.dao.AnnonceDao;
import com.normera.app.data.dao.CircuitDao;
import com.normera.app.data.dao.DistrictDao;
import com.normera.app.data.dao.EgliseDao;
import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.NouveauChretienDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.dao.PermissionDao;
import com.normera.app.data.dao.RegistreDao;
import com.normera.app.data.dao.RolePermissionDao;
import com.normera.app.data.dao.SyncQueueDao;
import com.normera.app.data.dao.TransfertDao;
import com.normera.app.data.dao.UserDao;
import com.normera.app.data.database.AppDatabase;
import com.normera.app.data.firebase.FirebaseRealtimeSyncManager;
import com.normera.app.data.json.JsonDataManager;
import com.normera.app.data.json.JsonSerializer;
import com.normera.app.data.repositories.SyncRepository;
import com.normera.app.data.repository.DataInitializationRepository;
import com.normera.app.data.sync.FirebaseFirestoreSyncManager;
import com.normera.app.data.sync.FirebaseImageUrlSync;
import com.normera.app.data.sync.ImageDownloader;
import com.normera.app.data.sync.JsonSyncManager;
import com.normera.app.data.sync.MediaUploadService;
import com.normera.app.data.sync.NativeDataPushService;
import com.normera.app.data.utils.DeviceIdProvider;
import com.normera.app.data.utils.SyncQueueHelper;
import com.normera.app.di.AppModule_ProvideActiviteDaoFactory;
import com.normera.app.di.AppModule_ProvideAnnonceDaoFactory;
import com.normera.app.di.AppModule_ProvideAppDatabaseFactory;
import com.normera.app.di.AppModule_ProvideApplicationContextFactory;
import com.normera.app.di.AppModule_ProvideAuthenticatedOkHttpClientFactory;
import com.normera.app.di.AppModule_ProvideCircuitDaoFactory;
import com.normera.app.di.AppModule_ProvideDeviceIdProviderFactory;
import com.normera.app.di.AppModule_ProvideDistrictDaoFactory;
import com.normera.app.di.AppModule_ProvideEgliseDaoFactory;
import com.normera.app.di.AppModule_ProvideFirebaseFirestoreSyncManagerFactory;
import com.normera.app.di.AppModule_ProvideGsonFactory;
import com.normera.app.di.AppModule_ProvideNormeraApiServiceFactory;
import com.normera.app.di.AppModule_ProvideJsonDataManagerFactory;
import com.normera.app.di.AppModule_ProvideLaicMemberDaoFactory;
import com.normera.app.di.AppModule_ProvideNouveauChretienDaoFactory;
import com.normera.app.di.AppModule_ProvidePastoralMemberDaoFactory;
import com.normera.app.di.AppModule_ProvidePermissionDaoFactory;
import com.normera.app.di.AppModule_ProvidePreferencesManagerFactory;
import com.normera.app.di.AppModule_ProvideRegistreDaoFactory;
import com.normera.app.di.AppModule_ProvideRolePermissionDaoFactory;
import com.normera.app.di.AppModule_ProvideSyncApiServiceFactory;
import com.normera.app.di.AppModule_ProvideSyncQueueDaoFactory;
import com.normera.app.di.AppModule_ProvideSyncRepositoryFactory;
import com.normera.app.di.AppModule_ProvideTransfertDaoFactory;
import com.normera.app.di.AppModule_ProvideUserDaoFactory;
import com.normera.app.managers.SyncManager;
import com.normera.app.peersync.PeerSyncManager;
import com.normera.app.remote.TriangularSyncManager;
import com.normera.app.services.AutoSyncService;
import com.normera.app.services.AutoSyncService_MembersInjector;
import com.normera.app.sync.DeviceSyncManager;
import com.normera.app.sync.FirestoreToRoomBridge;
import com.normera.app.sync.RtdbToRoomBridge;
import com.normera.app.sync.SyncOrchestrator;
import com.normera.app.sync.SyncOrchestrator_AssistedFactory;
import com.normera.app.sync.UnifiedSyncManager;
import com.normera.app.sync.WebSocketSyncManager;
import com.normera.app.utils.PermissionManager;
import com.normera.app.viewmodel.ActiviteViewModel;
import com.normera.app.viewmodel.ActiviteViewModel_HiltModules;
import com.normera.app.viewmodel.ActiviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.ActiviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.AnnonceViewModel;
import com.normera.app.viewmodel.AnnonceViewModel_HiltModules;
import com.normera.app.viewmodel.AnnonceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.AnnonceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.AnnuairesViewModel;
import com.normera.app.viewmodel.AnnuairesViewModel_HiltModules;
import com.normera.app.viewmodel.AnnuairesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.AnnuairesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.AuthViewModel;
import com.normera.app.viewmodel.AuthViewModel_HiltModules;
import com.normera.app.viewmodel.AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.BudgetViewModel;
import com.normera.app.viewmodel.BudgetViewModel_HiltModules;
import com.normera.app.viewmodel.BudgetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.BudgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.CircuitViewModel;
import com.normera.app.viewmodel.CircuitViewModel_HiltModules;
import com.normera.app.viewmodel.CircuitViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.CircuitViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.DataInitializationViewModel;
import com.normera.app.viewmodel.DataInitializationViewModel_HiltModules;
import com.normera.app.viewmodel.DataInitializationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.DataInitializationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.DistrictViewModel;
import com.normera.app.viewmodel.DistrictViewModel_HiltModules;
import com.normera.app.viewmodel.DistrictViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.DistrictViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.EgliseViewModel;
import com.normera.app.viewmodel.EgliseViewModel_HiltModules;
import com.normera.app.viewmodel.EgliseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.EgliseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.InscriptionViewModel;
import com.normera.app.viewmodel.InscriptionViewModel_HiltModules;
import com.normera.app.viewmodel.InscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.InscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.JsonSyncViewModel;
import com.normera.app.viewmodel.JsonSyncViewModel_HiltModules;
import com.normera.app.viewmodel.JsonSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.JsonSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.ListeCircuitsViewModel;
import com.normera.app.viewmodel.ListeCircuitsViewModel_HiltModules;
import com.normera.app.viewmodel.ListeCircuitsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.ListeCircuitsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.ListeDistrictsViewModel;
import com.normera.app.viewmodel.ListeDistrictsViewModel_HiltModules;
import com.normera.app.viewmodel.ListeDistrictsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.ListeDistrictsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.ListeEglisesViewModel;
import com.normera.app.viewmodel.ListeEglisesViewModel_HiltModules;
import com.normera.app.viewmodel.ListeEglisesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.ListeEglisesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.MembreViewModel;
import com.normera.app.viewmodel.MembreViewModel_HiltModules;
import com.normera.app.viewmodel.MembreViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.MembreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.NouveauChretienViewModel;
import com.normera.app.viewmodel.NouveauChretienViewModel_HiltModules;
import com.normera.app.viewmodel.NouveauChretienViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.NouveauChretienViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.PermissionsViewModel;
import com.normera.app.viewmodel.PermissionsViewModel_HiltModules;
import com.normera.app.viewmodel.PermissionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.PermissionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.RapportDistrictViewModel;
import com.normera.app.viewmodel.RapportDistrictViewModel_HiltModules;
import com.normera.app.viewmodel.RapportDistrictViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.RapportDistrictViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.RegistreViewModel;
import com.normera.app.viewmodel.RegistreViewModel_HiltModules;
import com.normera.app.viewmodel.RegistreViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.RegistreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.StatistiquesViewModel;
import com.normera.app.viewmodel.StatistiquesViewModel_HiltModules;
import com.normera.app.viewmodel.StatistiquesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.StatistiquesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.SyncViewModel;
import com.normera.app.viewmodel.SyncViewModel_HiltModules;
import com.normera.app.viewmodel.SyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.SyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.SyntheseDistrictViewModel;
import com.normera.app.viewmodel.SyntheseDistrictViewModel_HiltModules;
import com.normera.app.viewmodel.SyntheseDistrictViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.SyntheseDistrictViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.TransfertViewModel;
import com.normera.app.viewmodel.TransfertViewModel_HiltModules;
import com.normera.app.viewmodel.TransfertViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.TransfertViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.viewmodel.UserViewModel;
import com.normera.app.viewmodel.UserViewModel_HiltModules;
import com.normera.app.viewmodel.UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.normera.app.viewmodel.UserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.normera.app.workers.BidirectionalSyncWorker;
import com.normera.app.workers.BidirectionalSyncWorker_AssistedFactory;
import com.normera.app.workers.DeviceRegistrationWorker;
import com.normera.app.workers.DeviceRegistrationWorker_AssistedFactory;
import com.normera.app.workers.FirebaseSyncWorker;
import com.normera.app.workers.FirebaseSyncWorker_AssistedFactory;
import com.normera.app.workers.JsonSyncWorker;
import com.normera.app.workers.JsonSyncWorker_AssistedFactory;
import com.normera.app.workers.PeerSyncWorker;
import com.normera.app.workers.PeerSyncWorker_AssistedFactory;
import com.normera.app.workers.SmartSyncWorker;
import com.normera.app.workers.SmartSyncWorker_AssistedFactory;
import com.normera.app.workers.SyncWorker;
import com.normera.app.workers.SyncWorker_AssistedFactory;
import com.normera.app.workers.TriangularSyncWorker;
import com.normera.app.workers.TriangularSyncWorker_AssistedFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Outer holder that cannot be instantiated from outside. Its only public entry is builder(), and
 * every component implementation is a private nested class, so a built singleton component is the
 * only way into this graph.
 */
public final class DaggerNormeraApplication_HiltComponents_SingletonC {
  private DaggerNormeraApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty builder on each call. The caller must supply an ApplicationContextModule
   * before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the singleton component cannot create itself. Nothing here prevents a
   * second build(); a second call would give a second component with its own, separate set of
   * cached singletons, including its own database and HTTP client.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs; build() checks it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected at once with a NullPointerException, so a bad argument fails at this call
      // rather than later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public NormeraApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called. Every Context and Application binding below reads from this module, so the graph
      // cannot be built without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the component that outlives configuration changes of one activity. It carries the
   * singleton component so the new child can reach every shared binding, and it needs a
   * SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements NormeraApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Refuses null immediately, so a missing holder shows up at the call that passed it.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public NormeraApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set; otherwise returns a new retained
      // component parented by the singleton component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds a per-activity component beneath an existing retained component. The activity must be
   * set before build(); the builder keeps both ancestors so the activity component can reach
   * retained and singleton bindings.
   */
  private static final class ActivityCBuilder implements NormeraApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is refused here with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NormeraApplication_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException naming Activity when no activity was given.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries all three ancestors so a fragment component, and any view component nested under it,
   * can reach activity, retained and singleton bindings.
   */
  private static final class FragmentCBuilder implements NormeraApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Sets the fragment the component is built for; null throws at once.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NormeraApplication_HiltComponents.FragmentC build() {
      // Builds a fragment component over this builder's ancestors; throws IllegalStateException if
      // no fragment was given.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view component nested inside a fragment component. Unlike ViewCBuilder it also
   * carries the FragmentCImpl, so such views sit below a fragment rather than directly below the
   * activity.
   */
  private static final class ViewWithFragmentCBuilder implements NormeraApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NormeraApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View if the view was not set.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component attached directly to an activity, with no fragment in the chain.
   */
  private static final class ViewCBuilder implements NormeraApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NormeraApplication_HiltComponents.ViewC build() {
      // Same requirement as the fragment-scoped view builder: a view must be set or
      // IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle. A new builder is created each time an
   * activity or fragment asks for its ViewModel factory or component builder, so builders are not
   * shared between ViewModels.
   */
  private static final class ViewModelCBuilder implements NormeraApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public NormeraApplication_HiltComponents.ViewModelC build() {
      // Checks run in this order, so with neither argument set the error names SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each successful build gives a new ViewModel component, which in turn makes new ViewModel
      // instances; only the singleton dependencies they receive are shared.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Only the singleton component is carried, so a service component sits directly under the
   * application and sees no activity-level bindings.
   */
  private static final class ServiceCBuilder implements NormeraApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NormeraApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when no service was set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for views inside a fragment. It declares no bindings or injection methods of its
   * own, so views in this scope receive only what its ancestor components expose.
   */
  private static final class ViewWithFragmentCImpl extends NormeraApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component. It supplies ViewModel factory setup by deferring to its activity, and
   * it parents view components built with a fragment in their chain.
   */
  private static final class FragmentCImpl extends NormeraApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Alias for this, handed to child builders as the fragment ancestor.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments use the activity's ViewModel factory setup: the same key map of managed ViewModels
     * and a ViewModel component builder over the same retained component, so a fragment and its
     * activity resolve ViewModels against identical bindings.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder bound to this fragment and its ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views attached straight to an activity; like the fragment-scoped view component
   * it declares no bindings of its own.
   */
  private static final class ViewCImpl extends NormeraApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component. It injects MainActivity and supplies ViewModel factories. It caches
   * nothing itself, so every value it hands out comes either from the singleton component or from
   * a new ViewModel component.
   */
  private static final class ActivityCImpl extends NormeraApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the private helper that performs the field writes.
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory-factory on each call from the key map and a new ViewModelCBuilder.
      // Hilt uses the keys to tell whether a requested ViewModel class is one it manages, and the
      // builder to create a fresh ViewModel component when it is.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns a freshly built map on every call; it is not cached.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys are class names as strings; LazyClassKeyMap resolves a Class lookup through its name,
      // so the map is built without referencing the ViewModel classes themselves. The expected
      // size of 24 matches the 24 puts. ImmutableMap's build() throws on a duplicate key. A new
      // ViewModel needs a put here and a matching provider and case in ViewModelCImpl, or Hilt
      // will not treat it as managed.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(24).put(ActiviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActiviteViewModel_HiltModules.KeyModule.provide()).put(AnnonceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AnnonceViewModel_HiltModules.KeyModule.provide()).put(AnnuairesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AnnuairesViewModel_HiltModules.KeyModule.provide()).put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthViewModel_HiltModules.KeyModule.provide()).put(BudgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BudgetViewModel_HiltModules.KeyModule.provide()).put(CircuitViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CircuitViewModel_HiltModules.KeyModule.provide()).put(DataInitializationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DataInitializationViewModel_HiltModules.KeyModule.provide()).put(DistrictViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DistrictViewModel_HiltModules.KeyModule.provide()).put(EgliseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EgliseViewModel_HiltModules.KeyModule.provide()).put(InscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InscriptionViewModel_HiltModules.KeyModule.provide()).put(JsonSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, JsonSyncViewModel_HiltModules.KeyModule.provide()).put(ListeCircuitsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ListeCircuitsViewModel_HiltModules.KeyModule.provide()).put(ListeDistrictsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ListeDistrictsViewModel_HiltModules.KeyModule.provide()).put(ListeEglisesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ListeEglisesViewModel_HiltModules.KeyModule.provide()).put(MembreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MembreViewModel_HiltModules.KeyModule.provide()).put(NouveauChretienViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NouveauChretienViewModel_HiltModules.KeyModule.provide()).put(PermissionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PermissionsViewModel_HiltModules.KeyModule.provide()).put(RapportDistrictViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RapportDistrictViewModel_HiltModules.KeyModule.provide()).put(RegistreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegistreViewModel_HiltModules.KeyModule.provide()).put(StatistiquesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StatistiquesViewModel_HiltModules.KeyModule.provide()).put(SyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SyncViewModel_HiltModules.KeyModule.provide()).put(SyntheseDistrictViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SyntheseDistrictViewModel_HiltModules.KeyModule.provide()).put(TransfertViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TransfertViewModel_HiltModules.KeyModule.provide()).put(UserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UserViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a ViewModel component builder over this activity's retained component, so
      // ViewModels created through it belong to the retained scope rather than to this activity
      // instance.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New builder per call, carrying this activity and its two ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder per call for views attached directly to this activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Writes the one injected field of MainActivity. The DeviceIdProvider comes from the singleton
     * component, so the activity and every other consumer share one instance; the first call
     * anywhere builds it through its DoubleCheck provider.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectDeviceIdProvider(instance, singletonCImpl.provideDeviceIdProvider.get());
      return instance;
    }
  }

  /**
   * One instance is made per ViewModel request, and it builds ViewModels on demand. Its 24
   * providers are plain switching providers with no cache, so each get() constructs a new
   * ViewModel, while every constructor argument comes from the cached singleton component.
   */
  private static final class ViewModelCImpl extends NormeraApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ActiviteViewModel> activiteViewModelProvider;

    private Provider<AnnonceViewModel> annonceViewModelProvider;

    private Provider<AnnuairesViewModel> annuairesViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BudgetViewModel> budgetViewModelProvider;

    private Provider<CircuitViewModel> circuitViewModelProvider;

    private Provider<DataInitializationViewModel> dataInitializationViewModelProvider;

    private Provider<DistrictViewModel> districtViewModelProvider;

    private Provider<EgliseViewModel> egliseViewModelProvider;

    private Provider<InscriptionViewModel> inscriptionViewModelProvider;

    private Provider<JsonSyncViewModel> jsonSyncViewModelProvider;

    private Provider<ListeCircuitsViewModel> listeCircuitsViewModelProvider;

    private Provider<ListeDistrictsViewModel> listeDistrictsViewModelProvider;

    private Provider<ListeEglisesViewModel> listeEglisesViewModelProvider;

    private Provider<MembreViewModel> membreViewModelProvider;

    private Provider<NouveauChretienViewModel> nouveauChretienViewModelProvider;

    private Provider<PermissionsViewModel> permissionsViewModelProvider;

    private Provider<RapportDistrictViewModel> rapportDistrictViewModelProvider;

    private Provider<RegistreViewModel> registreViewModelProvider;

    private Provider<StatistiquesViewModel> statistiquesViewModelProvider;

    private Provider<SyncViewModel> syncViewModelProvider;

    private Provider<SyntheseDistrictViewModel> syntheseDistrictViewModelProvider;

    private Provider<TransfertViewModel> transfertViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // initialize must run before getHiltViewModelMap: that map reads the provider fields, and
      // ImmutableMap rejects null values, so a map built before these fields were set would throw.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must equal the case label in SwitchingProvider.get() for the same type: 0 yields
      // ActiviteViewModel and 23 yields UserViewModel. Because get() casts without checks, a
      // mismatched id compiles but fails with ClassCastException where the ViewModel is used.
      this.activiteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.annonceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.annuairesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.budgetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.circuitViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.dataInitializationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.districtViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.egliseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.inscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.jsonSyncViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.listeCircuitsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.listeDistrictsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.listeEglisesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.membreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.nouveauChretienViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.permissionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.rapportDistrictViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.registreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.statistiquesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.syncViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.syntheseDistrictViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.transfertViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps ViewModel class names to their providers, keyed by the BindsModule key strings rather
      // than the KeyModule strings used in getViewModelKeys. The raw Provider casts let each typed
      // provider be stored as a provider of ViewModel; they are unchecked, so the type behind each
      // key must match its provider.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(24).put(ActiviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) activiteViewModelProvider)).put(AnnonceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) annonceViewModelProvider)).put(AnnuairesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) annuairesViewModelProvider)).put(AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) authViewModelProvider)).put(BudgetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) budgetViewModelProvider)).put(CircuitViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) circuitViewModelProvider)).put(DataInitializationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dataInitializationViewModelProvider)).put(DistrictViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) districtViewModelProvider)).put(EgliseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) egliseViewModelProvider)).put(InscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) inscriptionViewModelProvider)).put(JsonSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) jsonSyncViewModelProvider)).put(ListeCircuitsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) listeCircuitsViewModelProvider)).put(ListeDistrictsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) listeDistrictsViewModelProvider)).put(ListeEglisesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) listeEglisesViewModelProvider)).put(MembreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) membreViewModelProvider)).put(NouveauChretienViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) nouveauChretienViewModelProvider)).put(PermissionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) permissionsViewModelProvider)).put(RapportDistrictViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) rapportDistrictViewModelProvider)).put(RegistreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) registreViewModelProvider)).put(StatistiquesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) statistiquesViewModelProvider)).put(SyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) syncViewModelProvider)).put(SyntheseDistrictViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) syntheseDistrictViewModelProvider)).put(TransfertViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) transfertViewModelProvider)).put(UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) userViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty map: no ViewModel in this graph is built through an assisted factory, so each one is
      // created through getHiltViewModelMap.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Routes a single get() to one of 24 constructors by its fixed id, letting one class serve
     * every ViewModel binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set once at construction and selects the case in get(); the ids assigned in initialize
       * span 0 to 23.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Arguments are fetched at call time from the singleton component's providers, so the
        // first ViewModel needing SyncRepository triggers that repository's whole dependency
        // chain, and later ViewModels reuse the cached instance.
        switch (id) {
          case 0: // com.normera.app.viewmodel.ActiviteViewModel 
          // Takes its DAO, the queue helper, the sync repository and the Firestore sync manager;
          // AnnonceViewModel below takes the same set with AnnonceDao in place of ActiviteDao.
          return (T) new ActiviteViewModel(singletonCImpl.provideActiviteDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideFirebaseFirestoreSyncManagerProvider.get());

          case 1: // com.normera.app.viewmodel.AnnonceViewModel 
          return (T) new AnnonceViewModel(singletonCImpl.provideAnnonceDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideFirebaseFirestoreSyncManagerProvider.get());

          case 2: // com.normera.app.viewmodel.AnnuairesViewModel 
          // The Application is taken from ApplicationContextModule on each call rather than from a
          // cached provider; both member DAOs come from the one cached database.
          return (T) new AnnuairesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 3: // com.normera.app.viewmodel.AuthViewModel 
          // Login requests use NormeraApiService, which shares the authenticated OkHttpClient and
          // Gson with SyncApiService.
          return (T) new AuthViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideNormeraApiServiceProvider.get());

          case 4: // com.normera.app.viewmodel.BudgetViewModel 
          // Gets the Application and the two sync helpers, but no DAO from this component.
          return (T) new BudgetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 5: // com.normera.app.viewmodel.CircuitViewModel 
          // Circuit and district DAOs both derive from the one cached database, so this ViewModel
          // reads them through the same database instance.
          return (T) new CircuitViewModel(singletonCImpl.provideCircuitDaoProvider.get(), singletonCImpl.provideDistrictDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get());

          case 6: // com.normera.app.viewmodel.DataInitializationViewModel 
          // Depends only on the repository, which itself pulls six DAOs, the cached Context and
          // the database.
          return (T) new DataInitializationViewModel(singletonCImpl.dataInitializationRepositoryProvider.get());

          case 7: // com.normera.app.viewmodel.DistrictViewModel 
          return (T) new DistrictViewModel(singletonCImpl.provideDistrictDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get());

          case 8: // com.normera.app.viewmodel.EgliseViewModel 
          return (T) new EgliseViewModel(singletonCImpl.provideEgliseDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get());

          case 9: // com.normera.app.viewmodel.InscriptionViewModel 
          return (T) new InscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 10: // com.normera.app.viewmodel.JsonSyncViewModel 
          // Takes the Context straight from ApplicationContextModule, not the cached Context
          // binding used by PeerSyncManager and TriangularSyncManager.
          return (T) new JsonSyncViewModel(singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.syncManagerProvider.get(), singletonCImpl.jsonSyncManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.normera.app.viewmodel.ListeCircuitsViewModel 
          return (T) new ListeCircuitsViewModel(singletonCImpl.provideCircuitDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get());

          case 12: // com.normera.app.viewmodel.ListeDistrictsViewModel 
          return (T) new ListeDistrictsViewModel(singletonCImpl.provideDistrictDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 13: // com.normera.app.viewmodel.ListeEglisesViewModel 
          return (T) new ListeEglisesViewModel(singletonCImpl.provideEgliseDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get());

          case 14: // com.normera.app.viewmodel.MembreViewModel 
          return (T) new MembreViewModel(singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideRegistreDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 15: // com.normera.app.viewmodel.NouveauChretienViewModel 
          return (T) new NouveauChretienViewModel(singletonCImpl.provideNouveauChretienDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 16: // com.normera.app.viewmodel.PermissionsViewModel 
          // Takes neither SyncRepository nor SyncQueueHelper; creating it touches only the role
          // permission DAO and, on first use, the database.
          return (T) new PermissionsViewModel(singletonCImpl.provideRolePermissionDaoProvider.get());

          case 17: // com.normera.app.viewmodel.RapportDistrictViewModel 
          // Receives six DAOs and no sync object, so building it never triggers the repository or
          // network chain.
          return (T) new RapportDistrictViewModel(singletonCImpl.provideCircuitDaoProvider.get(), singletonCImpl.provideEgliseDaoProvider.get(), singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideActiviteDaoProvider.get(), singletonCImpl.provideRegistreDaoProvider.get());

          case 18: // com.normera.app.viewmodel.RegistreViewModel 
          return (T) new RegistreViewModel(singletonCImpl.provideRegistreDaoProvider.get(), singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 19: // com.normera.app.viewmodel.StatistiquesViewModel 
          // Receives eight DAOs and nothing else, all backed by the one cached database.
          return (T) new StatistiquesViewModel(singletonCImpl.provideDistrictDaoProvider.get(), singletonCImpl.provideCircuitDaoProvider.get(), singletonCImpl.provideEgliseDaoProvider.get(), singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideActiviteDaoProvider.get(), singletonCImpl.provideAnnonceDaoProvider.get(), singletonCImpl.provideUserDaoProvider.get());

          case 20: // com.normera.app.viewmodel.SyncViewModel 
          // SyncViewModel and JsonSyncViewModel receive the same cached SyncManager and
          // SyncRepository instances.
          return (T) new SyncViewModel(singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.syncManagerProvider.get());

          case 21: // com.normera.app.viewmodel.SyntheseDistrictViewModel 
          // Seven DAOs plus the repository; every DAO derives from the one cached database.
          return (T) new SyntheseDistrictViewModel(singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideEgliseDaoProvider.get(), singletonCImpl.provideCircuitDaoProvider.get(), singletonCImpl.provideRegistreDaoProvider.get(), singletonCImpl.provideAnnonceDaoProvider.get(), singletonCImpl.provideActiviteDaoProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 22: // com.normera.app.viewmodel.TransfertViewModel 
          // TransfertDao and RegistreDao are cached singletons, so every TransfertViewModel
          // instance shares them.
          return (T) new TransfertViewModel(singletonCImpl.provideTransfertDaoProvider.get(), singletonCImpl.provideRegistreDaoProvider.get(), singletonCImpl.syncQueueHelperProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 23: // com.normera.app.viewmodel.UserViewModel 
          // Takes NormeraApiService, so creating it builds the shared authenticated OkHttpClient,
          // along with PreferencesManager and DeviceIdProvider, if they do not exist yet.
          // PreferencesManager is also passed directly, and both routes give the same cached
          // instance.
          return (T) new UserViewModel(singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideLaicMemberDaoProvider.get(), singletonCImpl.providePastoralMemberDaoProvider.get(), singletonCImpl.provideNormeraApiServiceProvider.get(), singletonCImpl.providePreferencesManagerProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          // Reached only for an id with no case; throws AssertionError carrying that id on the
          // first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-service component whose only task here is injecting AutoSyncService.
   */
  private static final class ServiceCImpl extends NormeraApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectAutoSyncService(AutoSyncService autoSyncService) {
      // Delegates to the private helper that writes the service's field.
      injectAutoSyncService2(autoSyncService);
    }

    private AutoSyncService injectAutoSyncService2(AutoSyncService instance) {
      // The service receives the application-wide SyncRepository, the same instance ViewModels and
      // workers use, so any state the repository holds is shared among them.
      AutoSyncService_MembersInjector.injectSyncRepository(instance, singletonCImpl.provideSyncRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Application-wide component. It owns the ApplicationContextModule and one cached provider per
   * shared type; the providers are set up in the constructor, but the objects behind them are
   * built only on first get(). It also injects NormeraApplication and is the root for
   * retained-activity and service components.
   */
  private static final class SingletonCImpl extends NormeraApplication_HiltComponents.SingletonC {
    /**
     * Source of the Context and Application bindings; final and read on every call by the
     * switching provider cases.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Alias for this, handed to every switching provider and child builder so they can reach the
     * provider fields below.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every DAO case and several managers read the database through this provider, so one database
     * instance exists per component and is created by whichever request reaches it first.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<PreferencesManager> providePreferencesManagerProvider;

    private Provider<DeviceIdProvider> provideDeviceIdProvider;

    private Provider<OkHttpClient> provideAuthenticatedOkHttpClientProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<SyncApiService> provideSyncApiServiceProvider;

    private Provider<JsonDataManager> provideJsonDataManagerProvider;

    private Provider<MediaUploadService> mediaUploadServiceProvider;

    private Provider<FirebaseImageUrlSync> firebaseImageUrlSyncProvider;

    private Provider<NativeDataPushService> nativeDataPushServiceProvider;

    private Provider<ImageDownloader> imageDownloaderProvider;

    /**
     * Workers, ViewModels, AutoSyncService and several managers all receive this one cached
     * instance.
     */
    private Provider<SyncRepository> provideSyncRepositoryProvider;

    private Provider<SyncManager> syncManagerProvider;

    /**
     * Cached factory for BidirectionalSyncWorker; reached only through the worker factory map.
     */
    private Provider<BidirectionalSyncWorker_AssistedFactory> bidirectionalSyncWorker_AssistedFactoryProvider;

    private Provider<DeviceSyncManager> deviceSyncManagerProvider;

    private Provider<DeviceRegistrationWorker_AssistedFactory> deviceRegistrationWorker_AssistedFactoryProvider;

    private Provider<FirebaseFirestoreSyncManager> provideFirebaseFirestoreSyncManagerProvider;

    private Provider<FirebaseSyncWorker_AssistedFactory> firebaseSyncWorker_AssistedFactoryProvider;

    private Provider<JsonSyncWorker_AssistedFactory> jsonSyncWorker_AssistedFactoryProvider;

    /**
     * A second, cached Context binding from AppModule, separate from the ApplicationContextModule
     * context most cases use. PeerSyncManager, TriangularSyncManager and
     * DataInitializationRepository take this one.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<PeerSyncManager> peerSyncManagerProvider;

    private Provider<PeerSyncWorker_AssistedFactory> peerSyncWorker_AssistedFactoryProvider;

    private Provider<SyncQueueDao> provideSyncQueueDaoProvider;

    private Provider<SmartSyncWorker_AssistedFactory> smartSyncWorker_AssistedFactoryProvider;

    private Provider<FirestoreToRoomBridge> firestoreToRoomBridgeProvider;

    private Provider<RtdbToRoomBridge> rtdbToRoomBridgeProvider;

    private Provider<UnifiedSyncManager> unifiedSyncManagerProvider;

    private Provider<SyncOrchestrator_AssistedFactory> syncOrchestrator_AssistedFactoryProvider;

    private Provider<SyncWorker_AssistedFactory> syncWorker_AssistedFactoryProvider;

    private Provider<TriangularSyncManager> triangularSyncManagerProvider;

    private Provider<TriangularSyncWorker_AssistedFactory> triangularSyncWorker_AssistedFactoryProvider;

    private Provider<FirebaseRealtimeSyncManager> firebaseRealtimeSyncManagerProvider;

    private Provider<WebSocketSyncManager> webSocketSyncManagerProvider;

    private Provider<PermissionDao> providePermissionDaoProvider;

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<ActiviteDao> provideActiviteDaoProvider;

    private Provider<SyncQueueHelper> syncQueueHelperProvider;

    private Provider<AnnonceDao> provideAnnonceDaoProvider;

    private Provider<PastoralMemberDao> providePastoralMemberDaoProvider;

    private Provider<LaicMemberDao> provideLaicMemberDaoProvider;

    private Provider<NormeraApiService> provideNormeraApiServiceProvider;

    private Provider<CircuitDao> provideCircuitDaoProvider;

    private Provider<DistrictDao> provideDistrictDaoProvider;

    private Provider<DataInitializationRepository> dataInitializationRepositoryProvider;

    private Provider<EgliseDao> provideEgliseDaoProvider;

    private Provider<UserDao> provideUserDaoProvider;

    private Provider<JsonSerializer> jsonSerializerProvider;

    private Provider<JsonSyncManager> jsonSyncManagerProvider;

    private Provider<RegistreDao> provideRegistreDaoProvider;

    private Provider<NouveauChretienDao> provideNouveauChretienDaoProvider;

    private Provider<RolePermissionDao> provideRolePermissionDaoProvider;

    private Provider<TransfertDao> provideTransfertDaoProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Providers are set up here, so every field is non-null before any caller can reach this
      // component; no object has been built yet at this point.
      initialize(applicationContextModuleParam);

    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // Keys are fully qualified worker class names, which HiltWorkerFactory compares with the
      // class name WorkManager asks for. SyncOrchestrator is keyed under its own sync package, not
      // the workers package. Moving or renaming any listed class means updating its string here,
      // or the lookup misses that class. Nine entries, matching the expected size.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(9).put("com.normera.app.workers.BidirectionalSyncWorker", (Provider) bidirectionalSyncWorker_AssistedFactoryProvider).put("com.normera.app.workers.DeviceRegistrationWorker", (Provider) deviceRegistrationWorker_AssistedFactoryProvider).put("com.normera.app.workers.FirebaseSyncWorker", (Provider) firebaseSyncWorker_AssistedFactoryProvider).put("com.normera.app.workers.JsonSyncWorker", (Provider) jsonSyncWorker_AssistedFactoryProvider).put("com.normera.app.workers.PeerSyncWorker", (Provider) peerSyncWorker_AssistedFactoryProvider).put("com.normera.app.workers.SmartSyncWorker", (Provider) smartSyncWorker_AssistedFactoryProvider).put("com.normera.app.sync.SyncOrchestrator", (Provider) syncOrchestrator_AssistedFactoryProvider).put("com.normera.app.workers.SyncWorker", (Provider) syncWorker_AssistedFactoryProvider).put("com.normera.app.workers.TriangularSyncWorker", (Provider) triangularSyncWorker_AssistedFactoryProvider).build();
    }

    /**
     * Each call builds a new HiltWorkerFactory over a fresh map. Within this component only
     * injectNormeraApplication2 calls it. The map holds providers, so no assisted factory and no
     * worker dependency is created until WorkManager asks for a worker.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // These assignments need no dependency order: switching providers read sibling fields only
      // inside get(), which cannot run until this method returns. What must hold is that each id
      // matches its case in SwitchingProvider.get(). Ids do not follow field order; for example
      // the database is 3 and the sync repository 2.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 3));
      this.providePreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesManager>(singletonCImpl, 6));
      this.provideDeviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(singletonCImpl, 7));
      this.provideAuthenticatedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 8));
      this.provideSyncApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<SyncApiService>(singletonCImpl, 4));
      this.provideJsonDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<JsonDataManager>(singletonCImpl, 9));
      this.mediaUploadServiceProvider = DoubleCheck.provider(new SwitchingProvider<MediaUploadService>(singletonCImpl, 12));
      this.firebaseImageUrlSyncProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseImageUrlSync>(singletonCImpl, 11));
      this.nativeDataPushServiceProvider = DoubleCheck.provider(new SwitchingProvider<NativeDataPushService>(singletonCImpl, 10));
      this.imageDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageDownloader>(singletonCImpl, 13));
      this.provideSyncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SyncRepository>(singletonCImpl, 2));
      this.syncManagerProvider = DoubleCheck.provider(new SwitchingProvider<SyncManager>(singletonCImpl, 1));
      // Assisted worker factories are wrapped in SingleCheck, every other binding here in
      // DoubleCheck. SingleCheck caches the first result but concurrent first calls may each build
      // one; each factory only reaches back into this component for its dependencies, so any copy
      // hands workers the same singletons.
      this.bidirectionalSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BidirectionalSyncWorker_AssistedFactory>(singletonCImpl, 0));
      this.deviceSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<DeviceSyncManager>(singletonCImpl, 15));
      this.deviceRegistrationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DeviceRegistrationWorker_AssistedFactory>(singletonCImpl, 14));
      this.provideFirebaseFirestoreSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFirestoreSyncManager>(singletonCImpl, 17));
      this.firebaseSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<FirebaseSyncWorker_AssistedFactory>(singletonCImpl, 16));
      this.jsonSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<JsonSyncWorker_AssistedFactory>(singletonCImpl, 18));
      this.provideApplicationContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 21));
      this.peerSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<PeerSyncManager>(singletonCImpl, 20));
      this.peerSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PeerSyncWorker_AssistedFactory>(singletonCImpl, 19));
      this.provideSyncQueueDaoProvider = DoubleCheck.provider(new SwitchingProvider<SyncQueueDao>(singletonCImpl, 23));
      this.smartSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SmartSyncWorker_AssistedFactory>(singletonCImpl, 22));
      this.firestoreToRoomBridgeProvider = DoubleCheck.provider(new SwitchingProvider<FirestoreToRoomBridge>(singletonCImpl, 26));
      this.rtdbToRoomBridgeProvider = DoubleCheck.provider(new SwitchingProvider<RtdbToRoomBridge>(singletonCImpl, 27));
      this.unifiedSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<UnifiedSyncManager>(singletonCImpl, 25));
      this.syncOrchestrator_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncOrchestrator_AssistedFactory>(singletonCImpl, 24));
      this.syncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncWorker_AssistedFactory>(singletonCImpl, 28));
      this.triangularSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<TriangularSyncManager>(singletonCImpl, 30));
      this.triangularSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<TriangularSyncWorker_AssistedFactory>(singletonCImpl, 29));
      this.firebaseRealtimeSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRealtimeSyncManager>(singletonCImpl, 31));
      this.webSocketSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<WebSocketSyncManager>(singletonCImpl, 32));
      this.providePermissionDaoProvider = DoubleCheck.provider(new SwitchingProvider<PermissionDao>(singletonCImpl, 34));
      // PermissionManager is cached like the other managers; it is first requested during
      // application injection.
      this.permissionManagerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionManager>(singletonCImpl, 33));
      this.provideActiviteDaoProvider = DoubleCheck.provider(new SwitchingProvider<ActiviteDao>(singletonCImpl, 35));
      this.syncQueueHelperProvider = DoubleCheck.provider(new SwitchingProvider<SyncQueueHelper>(singletonCImpl, 36));
      this.provideAnnonceDaoProvider = DoubleCheck.provider(new SwitchingProvider<AnnonceDao>(singletonCImpl, 37));
      this.providePastoralMemberDaoProvider = DoubleCheck.provider(new SwitchingProvider<PastoralMemberDao>(singletonCImpl, 38));
      this.provideLaicMemberDaoProvider = DoubleCheck.provider(new SwitchingProvider<LaicMemberDao>(singletonCImpl, 39));
      this.provideNormeraApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<NormeraApiService>(singletonCImpl, 40));
      this.provideCircuitDaoProvider = DoubleCheck.provider(new SwitchingProvider<CircuitDao>(singletonCImpl, 41));
      this.provideDistrictDaoProvider = DoubleCheck.provider(new SwitchingProvider<DistrictDao>(singletonCImpl, 42));
      this.provideEgliseDaoProvider = DoubleCheck.provider(new SwitchingProvider<EgliseDao>(singletonCImpl, 44));
      this.provideUserDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserDao>(singletonCImpl, 45));
      // Its switching provider reads the DAO, Context and database providers only at get() time,
      // so placing this line after the EgliseDao and UserDao providers does not affect behaviour.
      this.dataInitializationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DataInitializationRepository>(singletonCImpl, 43));
      this.jsonSerializerProvider = DoubleCheck.provider(new SwitchingProvider<JsonSerializer>(singletonCImpl, 47));
      this.jsonSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<JsonSyncManager>(singletonCImpl, 46));
      this.provideRegistreDaoProvider = DoubleCheck.provider(new SwitchingProvider<RegistreDao>(singletonCImpl, 48));
      this.provideNouveauChretienDaoProvider = DoubleCheck.provider(new SwitchingProvider<NouveauChretienDao>(singletonCImpl, 49));
      this.provideRolePermissionDaoProvider = DoubleCheck.provider(new SwitchingProvider<RolePermissionDao>(singletonCImpl, 50));
      this.provideTransfertDaoProvider = DoubleCheck.provider(new SwitchingProvider<TransfertDao>(singletonCImpl, 51));
    }

    @Override
    public void injectNormeraApplication(NormeraApplication normeraApplication) {
      // Injection entry point for NormeraApplication; delegates to the helper below.
      injectNormeraApplication2(normeraApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: no module contributes to this flag, so Hilt uses its default for the fragment
      // context fix.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public PeerSyncManager peerSyncManager() {
      // Accessor for code holding the singleton component; returns the cached PeerSyncManager,
      // building it with its database and repository dependencies on first call.
      return peerSyncManagerProvider.get();
    }

    @Override
    public TriangularSyncManager triangularSyncManager() {
      // Same pattern as peerSyncManager(): one cached TriangularSyncManager, built on first call
      // with the cached Context, database and repository.
      return triangularSyncManagerProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder under this component; the retained component it produces
      // holds a reference back here.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New builder per call; every service component sits directly under this one.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Fields are set in this order: worker factory, realtime Firebase manager, WebSocket manager,
     * permission manager. Each get() can build large parts of the graph:
     * FirebaseRealtimeSyncManager needs FirebaseImageUrlSync, which needs MediaUploadService,
     * which needs SyncApiService and so the authenticated OkHttpClient, PreferencesManager,
     * DeviceIdProvider and Gson. All of these exist once this method returns.
     */
    private NormeraApplication injectNormeraApplication2(NormeraApplication instance) {
      NormeraApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      NormeraApplication_MembersInjector.injectFirebaseRealtimeSyncManager(instance, firebaseRealtimeSyncManagerProvider.get());
      // WebSocketSyncManager pulls in SyncRepository, whose construction adds the JSON data
      // manager, the push service and the image downloader to what the previous line built.
      NormeraApplication_MembersInjector.injectWebSocketSyncManager(instance, webSocketSyncManagerProvider.get());
      // PermissionManager needs only PermissionDao, which reuses the database already built by the
      // earlier lines.
      NormeraApplication_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
      return instance;
    }

    /**
     * Dispatches get() by id to the recipe for one of 52 shared types, ids 0 to 51. Nothing is
     * cached here; caching comes from the DoubleCheck or SingleCheck wrapper assigned in
     * initialize, so calling this class directly would build a new object each time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are fetched through the component's cached provider fields, never by
        // calling another case directly, so shared objects stay single even when several recipes
        // need them. Java evaluates constructor arguments left to right, which fixes the order in
        // which missing dependencies are built.
        switch (id) {
          case 0: // com.normera.app.workers.BidirectionalSyncWorker_AssistedFactory 
          // Returns an anonymous factory whose dependencies are read at create() time, not when
          // the factory is made, so building the factory constructs nothing else. Each create()
          // yields a new worker around the Context and WorkerParameters that WorkManager supplies.
          return (T) new BidirectionalSyncWorker_AssistedFactory() {
            @Override
            public BidirectionalSyncWorker create(Context appContext, WorkerParameters params) {
              // The worker receives the SyncManager and SyncRepository singletons, so a running
              // worker and the ViewModels act on the same instances.
              return new BidirectionalSyncWorker(appContext, params, singletonCImpl.syncManagerProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());
            }
          };

          case 1: // com.normera.app.managers.SyncManager 
          // Takes the module Context and the shared repository; requesting it first triggers the
          // full repository chain described at case 2.
          return (T) new SyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSyncRepositoryProvider.get());

          case 2: // com.normera.app.data.repositories.SyncRepository 
          // First request traced: the database (3), then SyncApiService (4), which builds the
          // client (5) with PreferencesManager (6) and DeviceIdProvider (7), then Gson (8).
          // DeviceIdProvider is now cached; JsonDataManager (9) follows, then
          // NativeDataPushService (10), which builds FirebaseImageUrlSync (11) and through it
          // MediaUploadService (12). MediaUploadService is then reused and ImageDownloader (13)
          // reuses the cached client: twelve objects from one call, this one included.
          return (T) AppModule_ProvideSyncRepositoryFactory.provideSyncRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideSyncApiServiceProvider.get(), singletonCImpl.provideDeviceIdProvider.get(), singletonCImpl.provideJsonDataManagerProvider.get(), singletonCImpl.nativeDataPushServiceProvider.get(), singletonCImpl.mediaUploadServiceProvider.get(), singletonCImpl.imageDownloaderProvider.get());

          case 3: // com.normera.app.data.database.AppDatabase 
          // Built from the module Context alone; each DAO case below derives its DAO from this one
          // cached database, so all DAOs share it.
          return (T) AppModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.normera.app.data.api.SyncApiService 
          // Shares Gson and the authenticated client with NormeraApiService at case 40, so
          // changing either provider changes both APIs.
          return (T) AppModule_ProvideSyncApiServiceFactory.provideSyncApiService(singletonCImpl.provideAuthenticatedOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 5: // okhttp3.OkHttpClient 
          // One authenticated client is shared by SyncApiService, NormeraApiService and
          // ImageDownloader. It needs PreferencesManager and DeviceIdProvider first, so building
          // any of those three consumers also builds both.
          return (T) AppModule_ProvideAuthenticatedOkHttpClientFactory.provideAuthenticatedOkHttpClient(singletonCImpl.providePreferencesManagerProvider.get(), singletonCImpl.provideDeviceIdProvider.get());

          case 6: // com.normera.app.data.PreferencesManager 
          return (T) AppModule_ProvidePreferencesManagerFactory.providePreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.normera.app.data.utils.DeviceIdProvider 
          return (T) AppModule_ProvideDeviceIdProviderFactory.provideDeviceIdProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.google.gson.Gson 
          // No dependencies; one cached Gson serves both API services.
          return (T) AppModule_ProvideGsonFactory.provideGson();

          case 9: // com.normera.app.data.json.JsonDataManager 
          return (T) AppModule_ProvideJsonDataManagerFactory.provideJsonDataManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.normera.app.data.sync.NativeDataPushService 
          // Building the push service builds FirebaseImageUrlSync, then MediaUploadService, then
          // SyncApiService, so the whole authenticated HTTP stack exists once this returns.
          return (T) new NativeDataPushService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.firebaseImageUrlSyncProvider.get());

          case 11: // com.normera.app.data.sync.FirebaseImageUrlSync 
          // Also used by FirebaseRealtimeSyncManager at case 31, so both share one instance.
          return (T) new FirebaseImageUrlSync(singletonCImpl.mediaUploadServiceProvider.get(), singletonCImpl.provideDeviceIdProvider.get(), singletonCImpl.provideAppDatabaseProvider.get());

          case 12: // com.normera.app.data.sync.MediaUploadService 
          // Reads the cached SyncApiService and DeviceIdProvider; if case 2 already ran, both
          // exist and only this object is new.
          return (T) new MediaUploadService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSyncApiServiceProvider.get(), singletonCImpl.provideDeviceIdProvider.get());

          case 13: // com.normera.app.data.sync.ImageDownloader 
          return (T) new ImageDownloader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAuthenticatedOkHttpClientProvider.get());

          case 14: // com.normera.app.workers.DeviceRegistrationWorker_AssistedFactory 
          return (T) new DeviceRegistrationWorker_AssistedFactory() {
            @Override
            public DeviceRegistrationWorker create(Context appContext, WorkerParameters params) {
              // The worker reaches only DeviceSyncManager, which needs Context and
              // PreferencesManager, so running it builds neither SyncRepository nor the database.
              return new DeviceRegistrationWorker(appContext, params, singletonCImpl.deviceSyncManagerProvider.get());
            }
          };

          case 15: // com.normera.app.sync.DeviceSyncManager 
          return (T) new DeviceSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePreferencesManagerProvider.get());

          case 16: // com.normera.app.workers.FirebaseSyncWorker_AssistedFactory 
          return (T) new FirebaseSyncWorker_AssistedFactory() {
            @Override
            public FirebaseSyncWorker create(Context appContext, WorkerParameters params) {
              // The database and the Firestore manager are both built from Context alone, so
              // creating this worker does not build SyncRepository.
              return new FirebaseSyncWorker(appContext, params, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideFirebaseFirestoreSyncManagerProvider.get());
            }
          };

          case 17: // com.normera.app.data.sync.FirebaseFirestoreSyncManager 
          // Built from the Context alone; shared by FirebaseSyncWorker, ActiviteViewModel and
          // AnnonceViewModel.
          return (T) AppModule_ProvideFirebaseFirestoreSyncManagerFactory.provideFirebaseFirestoreSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // com.normera.app.workers.JsonSyncWorker_AssistedFactory 
          return (T) new JsonSyncWorker_AssistedFactory() {
            @Override
            public JsonSyncWorker create(Context appContext, WorkerParameters params) {
              // Shares JsonDataManager with JsonSyncManager and the repository, so all three see
              // one instance.
              return new JsonSyncWorker(appContext, params, singletonCImpl.provideJsonDataManagerProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideDeviceIdProvider.get());
            }
          };

          case 19: // com.normera.app.workers.PeerSyncWorker_AssistedFactory 
          return (T) new PeerSyncWorker_AssistedFactory() {
            @Override
            public PeerSyncWorker create(Context appContext, WorkerParameters params) {
              // Reaches everything through PeerSyncManager, which this component also exposes
              // through peerSyncManager().
              return new PeerSyncWorker(appContext, params, singletonCImpl.peerSyncManagerProvider.get());
            }
          };

          case 20: // com.normera.app.peersync.PeerSyncManager 
          // Takes the cached AppModule Context from case 21 rather than the module Context.
          return (T) new PeerSyncManager(singletonCImpl.provideApplicationContextProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 21: // android.content.Context 
          // Wraps the module Context through AppModule; the result is cached, so this call runs
          // once per component.
          return (T) AppModule_ProvideApplicationContextFactory.provideApplicationContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.normera.app.workers.SmartSyncWorker_AssistedFactory 
          return (T) new SmartSyncWorker_AssistedFactory() {
            @Override
            public SmartSyncWorker create(Context appContext, WorkerParameters params) {
              // Reads SyncQueueDao, the same cached instance SyncQueueHelper at case 36 receives,
              // so both go through one DAO.
              return new SmartSyncWorker(appContext, params, singletonCImpl.provideSyncQueueDaoProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());
            }
          };

          case 23: // com.normera.app.data.dao.SyncQueueDao 
          return (T) AppModule_ProvideSyncQueueDaoFactory.provideSyncQueueDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 24: // com.normera.app.sync.SyncOrchestrator_AssistedFactory 
          // Registered in the worker map under com.normera.app.sync.SyncOrchestrator, so
          // WorkManager requests for that class reach this factory.
          return (T) new SyncOrchestrator_AssistedFactory() {
            @Override
            public SyncOrchestrator create(Context appContext, WorkerParameters params) {
              return new SyncOrchestrator(appContext, params, singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.unifiedSyncManagerProvider.get());
            }
          };

          case 25: // com.normera.app.sync.UnifiedSyncManager 
          // Both bridges and the repository receive the same cached database as this manager, so
          // all four work against one database instance.
          return (T) new UnifiedSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.firestoreToRoomBridgeProvider.get(), singletonCImpl.rtdbToRoomBridgeProvider.get());

          case 26: // com.normera.app.sync.FirestoreToRoomBridge 
          return (T) new FirestoreToRoomBridge(singletonCImpl.provideAppDatabaseProvider.get());

          case 27: // com.normera.app.sync.RtdbToRoomBridge 
          return (T) new RtdbToRoomBridge(singletonCImpl.provideAppDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // com.normera.app.workers.SyncWorker_AssistedFactory 
          return (T) new SyncWorker_AssistedFactory() {
            @Override
            public SyncWorker create(Context appContext, WorkerParameters params) {
              // Takes only the repository beyond what WorkManager passes in.
              return new SyncWorker(appContext, params, singletonCImpl.provideSyncRepositoryProvider.get());
            }
          };

          case 29: // com.normera.app.workers.TriangularSyncWorker_AssistedFactory 
          return (T) new TriangularSyncWorker_AssistedFactory() {
            @Override
            public TriangularSyncWorker create(Context appContext, WorkerParameters params) {
              // Like PeerSyncWorker, goes through a manager that the component also exposes
              // directly.
              return new TriangularSyncWorker(appContext, params, singletonCImpl.triangularSyncManagerProvider.get());
            }
          };

          case 30: // com.normera.app.remote.TriangularSyncManager 
          return (T) new TriangularSyncManager(singletonCImpl.provideApplicationContextProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 31: // com.normera.app.data.firebase.FirebaseRealtimeSyncManager 
          // Shares FirebaseImageUrlSync with NativeDataPushService; requested during application
          // injection, so this chain is built when the application is injected.
          return (T) new FirebaseRealtimeSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideDeviceIdProvider.get(), singletonCImpl.firebaseImageUrlSyncProvider.get());

          case 32: // com.normera.app.sync.WebSocketSyncManager 
          // Also built during application injection, which brings the repository chain into
          // existence at that point.
          return (T) new WebSocketSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSyncRepositoryProvider.get());

          case 33: // com.normera.app.utils.PermissionManager 
          // PermissionDao comes from case 34 and so from the cached database.
          return (T) new PermissionManager(singletonCImpl.providePermissionDaoProvider.get());

          case 34: // com.normera.app.data.dao.PermissionDao 
          return (T) AppModule_ProvidePermissionDaoFactory.providePermissionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 35: // com.normera.app.data.dao.ActiviteDao 
          // Every DAO case follows this pattern: an AppModule factory derives the DAO from the
          // cached database, and DoubleCheck caches the DAO itself.
          return (T) AppModule_ProvideActiviteDaoFactory.provideActiviteDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 36: // com.normera.app.data.utils.SyncQueueHelper 
          // Uses the same cached SyncQueueDao and DeviceIdProvider as the workers and sync
          // services, with the module Context.
          return (T) new SyncQueueHelper(singletonCImpl.provideSyncQueueDaoProvider.get(), singletonCImpl.provideDeviceIdProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37: // com.normera.app.data.dao.AnnonceDao 
          return (T) AppModule_ProvideAnnonceDaoFactory.provideAnnonceDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 38: // com.normera.app.data.dao.PastoralMemberDao 
          return (T) AppModule_ProvidePastoralMemberDaoFactory.providePastoralMemberDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 39: // com.normera.app.data.dao.LaicMemberDao 
          return (T) AppModule_ProvideLaicMemberDaoFactory.provideLaicMemberDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 40: // com.normera.app.data.api.NormeraApiService 
          return (T) AppModule_ProvideNormeraApiServiceFactory.provideNormeraApiService(singletonCImpl.provideAuthenticatedOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 41: // com.normera.app.data.dao.CircuitDao 
          return (T) AppModule_ProvideCircuitDaoFactory.provideCircuitDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 42: // com.normera.app.data.dao.DistrictDao 
          return (T) AppModule_ProvideDistrictDaoFactory.provideDistrictDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 43: // com.normera.app.data.repository.DataInitializationRepository 
          // Eight arguments, six of them DAOs; the DAOs and the database all come from the same
          // cached AppDatabase, so the repository and the DAOs it is given see one database.
          return (T) new DataInitializationRepository(singletonCImpl.provideDistrictDaoProvider.get(), singletonCImpl.provideCircuitDaoProvider.get(), singletonCImpl.provideEgliseDaoProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideActiviteDaoProvider.get(), singletonCImpl.provideAnnonceDaoProvider.get(), singletonCImpl.provideApplicationContextProvider.get(), singletonCImpl.provideAppDatabaseProvider.get());

          case 44: // com.normera.app.data.dao.EgliseDao 
          return (T) AppModule_ProvideEgliseDaoFactory.provideEgliseDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 45: // com.normera.app.data.dao.UserDao 
          return (T) AppModule_ProvideUserDaoFactory.provideUserDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 46: // com.normera.app.data.sync.JsonSyncManager 
          // Receives the cached JsonDataManager, serializer, repository and DeviceIdProvider;
          // building it may trigger the full repository chain of case 2.
          return (T) new JsonSyncManager(singletonCImpl.provideJsonDataManagerProvider.get(), singletonCImpl.jsonSerializerProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideDeviceIdProvider.get());

          case 47: // com.normera.app.data.json.JsonSerializer 
          // No dependencies; still cached, so JsonSyncManager always gets the same serializer.
          return (T) new JsonSerializer();

          case 48: // com.normera.app.data.dao.RegistreDao 
          return (T) AppModule_ProvideRegistreDaoFactory.provideRegistreDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 49: // com.normera.app.data.dao.NouveauChretienDao 
          return (T) AppModule_ProvideNouveauChretienDaoFactory.provideNouveauChretienDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 50: // com.normera.app.data.dao.RolePermissionDao 
          return (T) AppModule_ProvideRolePermissionDaoFactory.provideRolePermissionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 51: // com.normera.app.data.dao.TransfertDao 
          return (T) AppModule_ProvideTransfertDaoFactory.provideTransfertDao(singletonCImpl.provideAppDatabaseProvider.get());

          // The ids set in initialize span 0 to 51; any other value throws AssertionError with the
          // id on first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that survives configuration changes of an activity. It parents activity components
   * and ViewModel components and caches one ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends NormeraApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck-cached, so every caller on this component gets the same lifecycle object, while
     * a new retained component gets a new one.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new builder under this retained component, so a recreated activity gets
      // a new activity component while keeping the same retained parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle; the first call creates it.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only one binding lives here, so the switch has a single case and any other id throws
        // AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from Hilt's lifecycle module and takes no inputs from this graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
