/*
 * Immutable report row holding a circuit's nom with its membres and eglises counts.
 */
package com.normera.app.viewmodel

data class CircuitRapportData(val nom: String, val membres: Int, val eglises: Int)
