/*
 * Draws the arrow that shows whether a role's permission list is open, reading the shared expanded
 * state and tinting it with the role's color.
 */
package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Role permission expand icon
 */
class RolePermissionExpandIcon(
    private val permissions: RolePermissions,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Reading expandedState.value here recomposes the icon when the caller flips the state:
        // true shows the collapse arrow labelled "Réduire", false the expand arrow.
        Icon(
            imageVector = if (expandedState.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = if (expandedState.value) "Réduire" else "Développer",
            tint = permissions.color,
        )
    }
}
