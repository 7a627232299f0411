package com.normera.app.ui.screens

/**
 * Routes des écrans d'administration ouverts depuis les réglages, as registered in NavGraph.
 */
object AppRoutes {
    const val USERS_MANAGEMENT = "gestion_utilisateurs"
    const val CREATE_USER = "creer_utilisateur"
    const val ROLES_MANAGEMENT = "gestion_roles"
    const val PERMISSIONS_MANAGEMENT = "gestion_permissions_avancees"
}
