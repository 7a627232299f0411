/*
 * Immutable record of a module's name, description, access flags and activity.
 */
package com.normera.app.ui.screens

data class ModuleAccess(
    val moduleId: String,
    val moduleName: String,
    val description: String,
    val canRead: Boolean,
    val canWrite: Boolean,
    val canDelete: Boolean,
    val isActive: Boolean
)
