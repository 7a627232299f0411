package com.normera.app.data.model

/**
 * Scope d'application des permissions (géographique/organisationnel)
 */
enum class PermissionScope(val displayName: String) {
    /**
     * Declaration order sets ordinal, so reordering changes compareTo results between scopes.
     */
    EGLISE("Église locale"),
    CIRCUIT("Circuit"),
    DISTRICT("District"),
    GLOBAL("Global")
}
