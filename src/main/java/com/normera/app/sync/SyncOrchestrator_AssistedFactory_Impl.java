/*
 * Implements the assisted factory by passing each create call to SyncOrchestrator_Factory, which
 * supplies the remaining dependencies. Both static methods wrap one new Impl in InstanceFactory,
 * so the returned provider hands back that same Impl every time. They differ only in returning a
 * javax.inject or a dagger.internal Provider.
 */
package com.normera.app.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncOrchestrator_AssistedFactory_Impl implements SyncOrchestrator_AssistedFactory {
  private final SyncOrchestrator_Factory delegateFactory;

  SyncOrchestrator_AssistedFactory_Impl(SyncOrchestrator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncOrchestrator create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<SyncOrchestrator_AssistedFactory> create(
      SyncOrchestrator_Factory delegateFactory) {
    return InstanceFactory.create(new SyncOrchestrator_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncOrchestrator_AssistedFactory> createFactoryProvider(
      SyncOrchestrator_Factory delegateFactory) {
    return InstanceFactory.create(new SyncOrchestrator_AssistedFactory_Impl(delegateFactory));
  }
}
