/*
 * Reports the outcome of syncing with one peer installation.
 */
package com.normera.app.remote

data class ApiSyncResult(
    val apiId: String,
    val installationName: String,
    val success: Boolean,
    val changesTransferred: Int,
    val duration: Long,
    val error: String?
)
