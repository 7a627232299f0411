/*
 * Eight notification categories as plain constants, without labels or priority.
 */
package com.normera.app.data.model

enum class TypeNotification {
    BUDGET_ALERTE,
    REGISTRE_RAPPEL,
    VERSEMENT_RECU,
    NOUVEAU_MEMBRE,
    MODIFICATION_DONNEES,
    RAPPORT_MENSUEL,
    ADMINISTRATION,
    SYSTEME
}
