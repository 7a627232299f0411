/*
 * Enumerates four constants, each carrying its label for display through displayName.
 */
package com.normera.app.data.model

/**
 * Worker availability
 */
enum class Disponibilite(val displayName: String) {
    COMPLÈTE("Temps plein"),
    PARTIELLE("Temps partiel"),
    BENEOLE("Bénévole"),
    OCCASIONNELLE("Occasionnel")
}
