/*
 * Fixed set of predefined kinds that a contribution can be tagged with.
 */
package com.normera.app.data.model

enum class TypeContribution {
    DIME, OFFRANDE, DON_SPECIAL, COLLECTE, SOUTIEN_PROJET, CONTRIBUTION_MENSUELLE
}
