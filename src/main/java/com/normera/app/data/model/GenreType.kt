/*
 * Same two constants, each carrying a French label in displayName.
 */
package com.normera.app.data.model

enum class GenreType(val displayName: String) {
    HOMME("Homme"),
    FEMME("Femme")
}
