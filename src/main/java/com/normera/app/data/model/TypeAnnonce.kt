/*
 * Fixed set of announcement categories, from general to urgent or group-specific.
 */
package com.normera.app.data.model

enum class TypeAnnonce {
    GENERALE, CULTE, EVENEMENT, FORMATION, URGENTE, ADMINISTRATIVE, COMMUNAUTAIRE, JEUNESSE, FEMMES, HOMMES
}
