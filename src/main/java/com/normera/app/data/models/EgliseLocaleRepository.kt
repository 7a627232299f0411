package com.normera.app.data.models

/**
 * Repository des églises locales
 */
object EgliseLocaleRepository {

    /**
     * Liste de toutes les églises (vide)
     */
    val eglises: List<EgliseLocale> = listOf()

    /**
     * Récupère les églises d'un circuit spécifique
     */
    fun getEglisesByCircuit(circuitId: String): List<EgliseLocale> {
        // Exact, case-sensitive match; an unknown circuit gives an empty list, never null.
        return eglises.filter { it.circuitId == circuitId }
    }

    /**
     * Récupère une église par son ID
     */
    fun getEgliseById(id: String): EgliseLocale? {
        // Null when no id matches; the first match wins if ids repeat.
        return eglises.find { it.id == id }
    }

    /**
     * Récupère toutes les églises
     */
    fun getAllEglises(): List<EgliseLocale> {
        return eglises
    }
}
