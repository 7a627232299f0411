/*
 * Enumerates the actions a user can perform, each paired with a French verb shown as its label.
 */
package com.normera.app.data.model

enum class SystemAction(val displayName: String) {
    CREATE("Créer"),
    READ("Lire"),
    UPDATE("Modifier"),
    DELETE("Supprimer"),
    APPROVE("Approuver"),
    PUBLISH("Publier"),
    EXPORT("Exporter"),
    IMPORT("Importer"),
    ARCHIVE("Archiver"),
    RESTORE("Restaurer"),
    ADMIN("Administrer")
}
