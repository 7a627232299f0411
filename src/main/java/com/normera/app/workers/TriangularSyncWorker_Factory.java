/*
 * Builds TriangularSyncWorker instances from the per-run Context and WorkerParameters plus a
 * TriangularSyncManager obtained from a Dagger provider. The provider is stored at construction
 * and only queried inside get, so each worker built triggers its own lookup. The create overloads
 * differ only in provider type, wrapping javax.inject providers into Dagger ones, and newInstance
 * calls the worker constructor directly.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.remote.TriangularSyncManager;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TriangularSyncWorker_Factory {
  private final Provider<TriangularSyncManager> triangularSyncManagerProvider;

  public TriangularSyncWorker_Factory(
      Provider<TriangularSyncManager> triangularSyncManagerProvider) {
    this.triangularSyncManagerProvider = triangularSyncManagerProvider;
  }

  public TriangularSyncWorker get(Context context, WorkerParameters workerParams) {
    // The manager is looked up for each worker built, not when the factory is created.
    return newInstance(context, workerParams, triangularSyncManagerProvider.get());
  }

  public static TriangularSyncWorker_Factory create(
      javax.inject.Provider<TriangularSyncManager> triangularSyncManagerProvider) {
    return new TriangularSyncWorker_Factory(Providers.asDaggerProvider(triangularSyncManagerProvider));
  }

  public static TriangularSyncWorker_Factory create(
      Provider<TriangularSyncManager> triangularSyncManagerProvider) {
    return new TriangularSyncWorker_Factory(triangularSyncManagerProvider);
  }

  public static TriangularSyncWorker newInstance(Context context, WorkerParameters workerParams,
      TriangularSyncManager triangularSyncManager) {
    return new TriangularSyncWorker(context, workerParams, triangularSyncManager);
  }
}
