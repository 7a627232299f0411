/*
 * Enumerates the application's functional areas, each with a display name. RolePermission refers
 * to these through its Module alias.
 */
package com.normera.app.data.model

// Modules du système
enum class SystemModule(val displayName: String)  {
    ANNONCES("Annonces"),
    MEMBRES("Membres"),
    FINANCES("Finances"),
    ACTIVITES("Activités"),
    RAPPORTS("Rapports"),
    STATISTIQUES("Statistiques"),
    REGISTRES("Registres"),
    DOCUMENTS("Documents"),
    UTILISATEURS("Utilisateurs"),
    CONFIGURATION("Configuration"),
    AUDIT("Audit"),
    NOTIFICATIONS("Notifications")
}
