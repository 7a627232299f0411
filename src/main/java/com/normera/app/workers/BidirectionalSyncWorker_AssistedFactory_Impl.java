/*
 * Implements the worker's assisted factory by forwarding each create call, with its context and
 * parameters, to a BidirectionalSyncWorker_Factory that adds the injected dependencies. The static
 * create methods wrap one new implementation in an InstanceFactory, so every get on the returned
 * provider yields that same object.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BidirectionalSyncWorker_AssistedFactory_Impl implements BidirectionalSyncWorker_AssistedFactory {
  private final BidirectionalSyncWorker_Factory delegateFactory;

  BidirectionalSyncWorker_AssistedFactory_Impl(BidirectionalSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BidirectionalSyncWorker create(Context context, WorkerParameters workerParams) {
    // Context and parameters pass through unchanged, and delegateFactory supplies the sync manager
    // and repository.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<BidirectionalSyncWorker_AssistedFactory> create(
      BidirectionalSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BidirectionalSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BidirectionalSyncWorker_AssistedFactory> createFactoryProvider(
      BidirectionalSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BidirectionalSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
