/*
 * Fixed set of categories that a budget can be classed under.
 */
package com.normera.app.data.model

enum class TypeBudget {
    FONCTIONNEMENT, PROJET, EVANGELISATION, FORMATION, INFRASTRUCTURE, SOCIAL, URGENCE
}
