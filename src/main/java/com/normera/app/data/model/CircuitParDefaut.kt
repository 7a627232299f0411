/*
 * The default circuits, each paired with its full display name, which CircuitConstants reads.
 */
package com.normera.app.data.model

enum class CircuitParDefaut(val nom: String) {
    AKEIKOI("Circuit AKEIKOI"),
    ABOBO_GARE("Circuit ABOBO GARE"),
    ABOBO_BAOULE("Circuit ABOBO BAOULE"),
    ANONKOUA_KOUTE("Circuit ANONKOUA KOUTE"),
    GUEBO("Circuit GUEBO"),
    PLATEAU_DOKUI("Circuit PLATEAU DOKUI")
}
