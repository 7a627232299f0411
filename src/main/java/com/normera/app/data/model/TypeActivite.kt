/*
 * Fixed set of activity kinds, with AUTRE for any other kind.
 */
package com.normera.app.data.model

enum class TypeActivite {
    CULTE, CONFERENCE, FORMATION, REUNION, EVANGELISATION, JEUNESSE, FEMMES, HOMMES, ENFANTS, PRIERE, AUTRE
}
