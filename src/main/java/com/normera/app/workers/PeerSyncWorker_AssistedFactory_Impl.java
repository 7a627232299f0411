/*
 * Adapts PeerSyncWorker_Factory to its assisted-factory interface: create takes the Context and
 * WorkerParameters known only at run time and passes them to the delegate, which adds the injected
 * dependencies.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PeerSyncWorker_AssistedFactory_Impl implements PeerSyncWorker_AssistedFactory {
  private final PeerSyncWorker_Factory delegateFactory;

  PeerSyncWorker_AssistedFactory_Impl(PeerSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PeerSyncWorker create(Context p0, WorkerParameters p1) {
    // Each call constructs a new worker, and nothing is cached here.
    return delegateFactory.get(p0, p1);
  }

  public static Provider<PeerSyncWorker_AssistedFactory> create(
      PeerSyncWorker_Factory delegateFactory) {
    // Both static creators wrap one adapter, so the returned provider gives back that same object
    // on every get.
    return InstanceFactory.create(new PeerSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PeerSyncWorker_AssistedFactory> createFactoryProvider(
      PeerSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PeerSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
