/*
 * Fixed set of document categories, with AUTRE covering any kind not listed.
 */
package com.normera.app.data.model

enum class TypeDocument {
    PHOTO_PROFIL,
    DOCUMENT_OFFICIEL,
    RAPPORT_MENSUEL,
    RAPPORT_ANNUEL,
    BUDGET_DOCUMENT,
    REGISTRE_SCAN,
    AUTRE
}
