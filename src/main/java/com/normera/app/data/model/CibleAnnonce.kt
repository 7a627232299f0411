/*
 * Audiences an announcement can target, from everyone down to specific groups.
 */
package com.normera.app.data.model

enum class CibleAnnonce {
    TOUS,
    DISTRICT,
    CIRCUIT,
    EGLISE,
    CORPS_PASTORAL,
    CORPS_LAIC,
    JEUNESSE,
    FEMMES,
    HOMMES,
    ENFANTS
}
