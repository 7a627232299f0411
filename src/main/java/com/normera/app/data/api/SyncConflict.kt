/*
 * Holds both the local and remote version number and data of one entity whose sync disagreed.
 */
package com.normera.app.data.api

data class SyncConflict(
    val entityType: String,
    val entityId: String,
    val localVersion: Int,
    val remoteVersion: Int,
    val localData: Any,
    val remoteData: Any
)
