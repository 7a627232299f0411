/*
 * Builds a PermissionsViewModel from a single RolePermissionDao provider. The provider is stored
 * when the factory is constructed and resolved on each get call. The create overloads accept
 * javax.inject or Dagger providers, and the javax.inject one is adapted first.
 */
package com.normera.app.viewmodel;

import com.normera.app.data.dao.RolePermissionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PermissionsViewModel_Factory implements Factory<PermissionsViewModel> {
  private final Provider<RolePermissionDao> rolePermissionDaoProvider;

  public PermissionsViewModel_Factory(Provider<RolePermissionDao> rolePermissionDaoProvider) {
    this.rolePermissionDaoProvider = rolePermissionDaoProvider;
  }

  /**
   * Fetches the DAO from the provider on every call and returns a new view model.
   */
  @Override
  public PermissionsViewModel get() {
    return newInstance(rolePermissionDaoProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider before the factory is
   * constructed.
   */
  public static PermissionsViewModel_Factory create(
      javax.inject.Provider<RolePermissionDao> rolePermissionDaoProvider) {
    return new PermissionsViewModel_Factory(Providers.asDaggerProvider(rolePermissionDaoProvider));
  }

  public static PermissionsViewModel_Factory create(
      Provider<RolePermissionDao> rolePermissionDaoProvider) {
    return new PermissionsViewModel_Factory(rolePermissionDaoProvider);
  }

  /**
   * Builds the view model directly when a DAO is already at hand.
   */
  public static PermissionsViewModel newInstance(RolePermissionDao rolePermissionDao) {
    return new PermissionsViewModel(rolePermissionDao);
  }
}
