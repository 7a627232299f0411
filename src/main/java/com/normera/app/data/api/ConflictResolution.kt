/*
 * Pairs a conflict identifier with its ResolutionType and optional resolved data.
 */
package com.normera.app.data.api

data class ConflictResolution(
    val conflictId: String,
    val resolution: ResolutionType,
    val resolvedData: Any? = null
)
