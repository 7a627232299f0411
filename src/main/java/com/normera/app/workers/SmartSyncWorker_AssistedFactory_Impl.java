/*
 * Adapts SmartSyncWorker_Factory to its assisted-factory interface: create takes the Context and
 * WorkerParameters known only at run time and passes them to the delegate, which adds the injected
 * dependencies.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SmartSyncWorker_AssistedFactory_Impl implements SmartSyncWorker_AssistedFactory {
  private final SmartSyncWorker_Factory delegateFactory;

  SmartSyncWorker_AssistedFactory_Impl(SmartSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SmartSyncWorker create(Context p0, WorkerParameters p1) {
    // Each call constructs a new worker, and nothing is cached here.
    return delegateFactory.get(p0, p1);
  }

  public static Provider<SmartSyncWorker_AssistedFactory> create(
      SmartSyncWorker_Factory delegateFactory) {
    // Both static creators wrap one adapter, so the returned provider gives back that same object
    // on every get.
    return InstanceFactory.create(new SmartSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SmartSyncWorker_AssistedFactory> createFactoryProvider(
      SmartSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SmartSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
