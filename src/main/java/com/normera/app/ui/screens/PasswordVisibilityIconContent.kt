/*
 * Draws the trailing icon of a password field, showing VisibilityOff while the password is visible
 * and Visibility while it is hidden.
 */
package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Icon toggling between the visible and hidden password states. */
@Composable
internal fun PasswordVisibilityIconContent(
    showPassword: MutableState<Boolean>
) {
    // It only reads showPassword; with a null contentDescription the icon has no label of its own
    // for accessibility services.
    Icon(
        imageVector = if (showPassword.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
