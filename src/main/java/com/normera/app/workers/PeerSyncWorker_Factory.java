/*
 * Builds PeerSyncWorker instances from the per-run Context and WorkerParameters plus a
 * PeerSyncManager taken from a Dagger provider at each get call. The two create overloads differ
 * only in provider type, wrapping javax.inject providers into Dagger ones, and newInstance calls
 * the worker constructor directly.
 */
package com.normera.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.normera.app.peersync.PeerSyncManager;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PeerSyncWorker_Factory {
  private final Provider<PeerSyncManager> peerSyncManagerProvider;

  public PeerSyncWorker_Factory(Provider<PeerSyncManager> peerSyncManagerProvider) {
    this.peerSyncManagerProvider = peerSyncManagerProvider;
  }

  public PeerSyncWorker get(Context context, WorkerParameters workerParams) {
    // The manager is looked up for each worker built, not when the factory is created.
    return newInstance(context, workerParams, peerSyncManagerProvider.get());
  }

  public static PeerSyncWorker_Factory create(
      javax.inject.Provider<PeerSyncManager> peerSyncManagerProvider) {
    return new PeerSyncWorker_Factory(Providers.asDaggerProvider(peerSyncManagerProvider));
  }

  public static PeerSyncWorker_Factory create(Provider<PeerSyncManager> peerSyncManagerProvider) {
    return new PeerSyncWorker_Factory(peerSyncManagerProvider);
  }

  public static PeerSyncWorker newInstance(Context context, WorkerParameters workerParams,
      PeerSyncManager peerSyncManager) {
    return new PeerSyncWorker(context, workerParams, peerSyncManager);
  }
}
