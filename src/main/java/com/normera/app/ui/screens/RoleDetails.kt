/*
 * Pairs a UserRole with its module permissions and a display color.
 */
package com.normera.app.ui.screens

import androidx.compose.ui.graphics.Color
import com.normera.app.data.model.UserRole

data class RoleDetails(
    val role: UserRole,
    val permissions: List<ModulePermission>,
    val color: Color
)
