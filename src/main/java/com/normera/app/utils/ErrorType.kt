package com.normera.app.utils

/**
 * Types d'erreurs possibles
 */
enum class ErrorType {
    /**
     * Constant order fixes ordinal(). Reordering changes any stored ordinals.
     */
    TIMEOUT,
    NETWORK_ERROR,
    IO_ERROR,
    UNKNOWN
}
