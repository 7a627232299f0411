package com.normera.app.ui.components

/**
 * Nature d'un média d'annonce dans AnnonceImage ; NONE quand l'annonce n'en a aucun.
 */
internal enum class AnnonceMediaType {
    IMAGE, VIDEO, AUDIO, LINK, FILE, NONE
}
