/*
 * Builds UserViewModel from six dependencies, each supplied through a provider: three DAOs, the
 * API service, preferences and the sync repository. Each call to get fetches one value from every
 * provider and hands them to newInstance, which invokes the constructor in that fixed order. The
 * create overloads differ only in provider type. javax.inject providers are wrapped with
 * Providers.asDaggerProvider, while dagger providers are stored as given.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.PreferencesManager;
import com.normera.app.data.api.NormeraApiService;
import com.normera.app.data.dao.LaicMemberDao;
import com.normera.app.data.dao.PastoralMemberDao;
import com.normera.app.data.dao.UserDao;
import com.normera.app.data.repositories.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<LaicMemberDao> laicMemberDaoProvider;

  private final Provider<PastoralMemberDao> pastoralMemberDaoProvider;

  private final Provider<NormeraApiService> apiServiceProvider;

  private final Provider<PreferencesManager> prefsProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * The constructor only stores providers, so no dependency is resolved until get runs, and the
   * providers' scoping decides which instances are shared.
   */
  public UserViewModel_Factory(Provider<UserDao> userDaoProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<NormeraApiService> apiServiceProvider, Provider<PreferencesManager> prefsProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.userDaoProvider = userDaoProvider;
    this.laicMemberDaoProvider = laicMemberDaoProvider;
    this.pastoralMemberDaoProvider = pastoralMemberDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    // Providers are read left to right in parameter order, so if one throws, any later provider is
    // never read.
    return newInstance(userDaoProvider.get(), laicMemberDaoProvider.get(), pastoralMemberDaoProvider.get(), apiServiceProvider.get(), prefsProvider.get(), syncRepositoryProvider.get());
  }

  public static UserViewModel_Factory create(javax.inject.Provider<UserDao> userDaoProvider,
      javax.inject.Provider<LaicMemberDao> laicMemberDaoProvider,
      javax.inject.Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      javax.inject.Provider<NormeraApiService> apiServiceProvider,
      javax.inject.Provider<PreferencesManager> prefsProvider,
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    // Wrapping each of the six arguments gives the stored fields the same type whichever overload
    // a caller uses.
    return new UserViewModel_Factory(Providers.asDaggerProvider(userDaoProvider), Providers.asDaggerProvider(laicMemberDaoProvider), Providers.asDaggerProvider(pastoralMemberDaoProvider), Providers.asDaggerProvider(apiServiceProvider), Providers.asDaggerProvider(prefsProvider), Providers.asDaggerProvider(syncRepositoryProvider));
  }

  public static UserViewModel_Factory create(Provider<UserDao> userDaoProvider,
      Provider<LaicMemberDao> laicMemberDaoProvider,
      Provider<PastoralMemberDao> pastoralMemberDaoProvider,
      Provider<NormeraApiService> apiServiceProvider, Provider<PreferencesManager> prefsProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new UserViewModel_Factory(userDaoProvider, laicMemberDaoProvider, pastoralMemberDaoProvider, apiServiceProvider, prefsProvider, syncRepositoryProvider);
  }

  /**
   * Being static, this lets callers build a UserViewModel from values they already hold, without
   * creating a factory; the argument order mirrors the constructor.
   */
  public static UserViewModel newInstance(UserDao userDao, LaicMemberDao laicMemberDao,
      PastoralMemberDao pastoralMemberDao, NormeraApiService apiService, PreferencesManager prefs,
      SyncRepository syncRepository) {
    return new UserViewModel(userDao, laicMemberDao, pastoralMemberDao, apiService, prefs, syncRepository);
  }
}
