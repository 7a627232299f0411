/*
 * Fixed set of expense categories, with AUTRE for anything not listed.
 */
package com.normera.app.data.model

enum class TypeDepense {
    SALAIRE, EQUIPEMENT, MAINTENANCE, TRANSPORT, COMMUNICATION, FORMATION, EVANGELISATION, SOCIAL, ADMINISTRATION, AUTRE
}
