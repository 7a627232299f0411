/*
 * Lists the fixed set of action kinds that an audit record can name.
 */
package com.normera.app.data.model

enum class ActionAudit {
    CREATION,
    MODIFICATION,
    SUPPRESSION,
    CONSULTATION,
    CONNEXION,
    DECONNEXION,
    EXPORT_DONNEES,
    IMPORT_DONNEES,
    CHANGEMENT_ROLE,
    RESET_PASSWORD
}
