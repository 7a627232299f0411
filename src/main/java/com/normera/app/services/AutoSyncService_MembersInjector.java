/*
 * Fills the syncRepository field of an AutoSyncService after it has been constructed, instead of
 * passing the repository through a constructor. injectMembers takes a fresh value from the
 * provider on each call and hands it to the static injectSyncRepository, which assigns the field
 * directly. That assignment only compiles because the field is visible to other classes in this
 * package.
 */
package com.normera.app.services;

import com.normera.app.data.repositories.SyncRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AutoSyncService_MembersInjector implements MembersInjector<AutoSyncService> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public AutoSyncService_MembersInjector(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static MembersInjector<AutoSyncService> create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new AutoSyncService_MembersInjector(syncRepositoryProvider);
  }

  public static MembersInjector<AutoSyncService> create(
      javax.inject.Provider<SyncRepository> syncRepositoryProvider) {
    return new AutoSyncService_MembersInjector(Providers.asDaggerProvider(syncRepositoryProvider));
  }

  @Override
  public void injectMembers(AutoSyncService instance) {
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }

  public static void injectSyncRepository(AutoSyncService instance,
      SyncRepository syncRepository) {
    // Overwrites any value already in the field, so calling injectMembers twice replaces the
    // repository.
    instance.syncRepository = syncRepository;
  }
}
