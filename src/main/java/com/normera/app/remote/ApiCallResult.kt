package com.normera.app.remote

import com.normera.app.peersync.RoomChange

/**
 * RESULT DATA CLASSES
 */
data class ApiCallResult(
    val success: Boolean,
    val changesCount: Int,
    val changes: List<RoomChange> = emptyList(),
    val error: String?
)
