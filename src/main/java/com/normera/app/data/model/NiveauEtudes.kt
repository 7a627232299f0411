/*
 * Education levels, each pairing its constant with a human-readable label.
 */
package com.normera.app.data.model

enum class NiveauEtudes(val displayName: String) {
    BEPC("BEPC"),
    BAC("Baccalauréat"),
    LICENCE("Licence"),
    MASTER("Master"),
    DOCTORAT("Doctorat"),
    AUTRE("Autre")
}
