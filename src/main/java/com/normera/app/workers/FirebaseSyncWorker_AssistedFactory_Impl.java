/*
 * Implements the worker's assisted factory by forwarding each create call to a
 * FirebaseSyncWorker_Factory that adds the database and Firestore sync manager. The static create
 * methods wrap one new implementation in an InstanceFactory, so the returned provider always
 * yields that same object.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FirebaseSyncWorker_AssistedFactory_Impl implements FirebaseSyncWorker_AssistedFactory {
  private final FirebaseSyncWorker_Factory delegateFactory;

  FirebaseSyncWorker_AssistedFactory_Impl(FirebaseSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FirebaseSyncWorker create(Context context, WorkerParameters workerParams) {
    // Context and parameters pass through unchanged to the delegate.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<FirebaseSyncWorker_AssistedFactory> create(
      FirebaseSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FirebaseSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FirebaseSyncWorker_AssistedFactory> createFactoryProvider(
      FirebaseSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FirebaseSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
