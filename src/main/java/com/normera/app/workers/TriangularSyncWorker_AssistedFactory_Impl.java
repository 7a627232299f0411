/*
 * Adapts TriangularSyncWorker_Factory to its assisted-factory interface: create takes the Context
 * and WorkerParameters known only at run time and passes them to the delegate, which adds the
 * injected dependencies.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TriangularSyncWorker_AssistedFactory_Impl implements TriangularSyncWorker_AssistedFactory {
  private final TriangularSyncWorker_Factory delegateFactory;

  TriangularSyncWorker_AssistedFactory_Impl(TriangularSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TriangularSyncWorker create(Context p0, WorkerParameters p1) {
    // Each call constructs a new worker, and nothing is cached here.
    return delegateFactory.get(p0, p1);
  }

  public static Provider<TriangularSyncWorker_AssistedFactory> create(
      TriangularSyncWorker_Factory delegateFactory) {
    // Both static creators wrap one adapter, so the returned provider gives back that same object
    // on every get.
    return InstanceFactory.create(new TriangularSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TriangularSyncWorker_AssistedFactory> createFactoryProvider(
      TriangularSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TriangularSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
