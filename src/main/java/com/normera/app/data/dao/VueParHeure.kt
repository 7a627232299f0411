package com.normera.app.data.dao

/**
 * Room maps result columns by name, so any query returning this class must alias its columns as
 * heure and vues.
 */
data class VueParHeure(
    val heure: String,
    val vues: Int,
)
