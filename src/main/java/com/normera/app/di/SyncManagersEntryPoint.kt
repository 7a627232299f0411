package com.normera.app.di

import com.normera.app.peersync.PeerSyncManager
import com.normera.app.remote.TriangularSyncManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's peer and triangular sync managers, for the settings screen's sync cards. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SyncManagersEntryPoint {
    fun peerSyncManager(): PeerSyncManager
    fun triangularSyncManager(): TriangularSyncManager
}
