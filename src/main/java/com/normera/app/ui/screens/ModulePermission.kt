/*
 * Pairs a module's name and description with one RolePermission value.
 */
package com.normera.app.ui.screens

data class ModulePermission(
    val moduleName: String,
    val description: String,
    val permission: RolePermission
)
