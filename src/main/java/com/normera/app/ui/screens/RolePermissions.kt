/*
 * Groups a role's id, name, level, color and module access entries.
 */
package com.normera.app.ui.screens

import androidx.compose.ui.graphics.Color

data class RolePermissions(
    val roleId: String,
    val roleName: String,
    val roleLevel: Int,
    val color: Color,
    val modules: List<ModuleAccess>,
)
