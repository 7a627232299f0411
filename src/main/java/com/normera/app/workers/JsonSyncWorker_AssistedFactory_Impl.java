/*
 * Adapts JsonSyncWorker_Factory to its assisted-factory interface: create takes the Context and
 * WorkerParameters known only at run time and passes them to the delegate, which adds the injected
 * dependencies.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class JsonSyncWorker_AssistedFactory_Impl implements JsonSyncWorker_AssistedFactory {
  private final JsonSyncWorker_Factory delegateFactory;

  JsonSyncWorker_AssistedFactory_Impl(JsonSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public JsonSyncWorker create(Context p0, WorkerParameters p1) {
    // Each call constructs a new worker, and nothing is cached here.
    return delegateFactory.get(p0, p1);
  }

  public static Provider<JsonSyncWorker_AssistedFactory> create(
      JsonSyncWorker_Factory delegateFactory) {
    // Both static creators wrap one adapter, so the returned provider gives back that same object
    // on every get.
    return InstanceFactory.create(new JsonSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<JsonSyncWorker_AssistedFactory> createFactoryProvider(
      JsonSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new JsonSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
