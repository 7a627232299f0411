/*
 * Creates FirebaseSyncWorker by combining the Context and WorkerParameters passed to get with an
 * AppDatabase and a FirebaseFirestoreSyncManager drawn from providers. Both create overloads reach
 * the same constructor, and the javax.inject overload wraps its providers with
 * Providers.asDaggerProvider first. The static newInstance builds the worker from already resolved
 * values without any providers.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.data.database.AppDatabase;
import com.normera.app.data.sync.FirebaseFirestoreSyncManager;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FirebaseSyncWorker_Factory {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider;

  public FirebaseSyncWorker_Factory(Provider<AppDatabase> databaseProvider,
      Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.firestoreSyncManagerProvider = firestoreSyncManagerProvider;
  }

  public FirebaseSyncWorker get(Context appContext, WorkerParameters workerParams) {
    // Both providers are read on every call, so each worker receives whatever instances their
    // scoping yields.
    return newInstance(appContext, workerParams, databaseProvider.get(), firestoreSyncManagerProvider.get());
  }

  public static FirebaseSyncWorker_Factory create(
      javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    return new FirebaseSyncWorker_Factory(Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(firestoreSyncManagerProvider));
  }

  public static FirebaseSyncWorker_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<FirebaseFirestoreSyncManager> firestoreSyncManagerProvider) {
    return new FirebaseSyncWorker_Factory(databaseProvider, firestoreSyncManagerProvider);
  }

  /**
   * The parameter order matches the worker constructor: context, params, database, then Firestore
   * sync manager.
   */
  public static FirebaseSyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      AppDatabase database, FirebaseFirestoreSyncManager firestoreSyncManager) {
    return new FirebaseSyncWorker(appContext, workerParams, database, firestoreSyncManager);
  }
}
