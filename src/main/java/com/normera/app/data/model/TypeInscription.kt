/*
 * Two registration modes, each carrying a French label for display.
 */
package com.normera.app.data.model

enum class TypeInscription(val displayName: String) {
    AUTO("Auto-inscription"),
    RESPONSABLE("Inscription par un responsable")
}
