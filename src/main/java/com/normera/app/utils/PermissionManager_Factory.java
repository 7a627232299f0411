/*
 * Builds PermissionManager objects for Dagger: the factory keeps a provider of PermissionDao, and
 * each get() asks it for a DAO and passes that DAO through newInstance to the constructor.
 */
package com.normera.app.utils;

import com.normera.app.data.dao.PermissionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PermissionManager_Factory implements Factory<PermissionManager> {
  private final Provider<PermissionDao> permissionDaoProvider;

  public PermissionManager_Factory(Provider<PermissionDao> permissionDaoProvider) {
    this.permissionDaoProvider = permissionDaoProvider;
  }

  @Override
  public PermissionManager get() {
    // A new PermissionManager is built on every call, and nothing is cached here.
    return newInstance(permissionDaoProvider.get());
  }

  public static PermissionManager_Factory create(
      javax.inject.Provider<PermissionDao> permissionDaoProvider) {
    // Converts the javax.inject provider into Dagger's Provider type, so both create overloads
    // store the same field type.
    return new PermissionManager_Factory(Providers.asDaggerProvider(permissionDaoProvider));
  }

  public static PermissionManager_Factory create(Provider<PermissionDao> permissionDaoProvider) {
    return new PermissionManager_Factory(permissionDaoProvider);
  }

  public static PermissionManager newInstance(PermissionDao permissionDao) {
    return new PermissionManager(permissionDao);
  }
}
