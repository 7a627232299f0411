package com.normera.app.ui.screens

import com.normera.app.data.model.UserRole

/**
 * ADMIN and GESTIONNAIRE_CIRCUIT share Purple, and PASTEUR_CIRCUIT and GESTIONNAIRE_LOCAL
 * share Blue. Any other role is Gray.
 */
fun getRoleColor(role: UserRole): androidx.compose.ui.graphics.Color {
    return when (role) {
        UserRole.SUPER_ADMIN -> androidx.compose.ui.graphics.Color.Red
        UserRole.SURINTENDANT -> com.normera.app.ui.theme.Orange
        UserRole.PASTEUR_CIRCUIT -> com.normera.app.ui.theme.Blue
        UserRole.PASTEUR_LOCAL -> com.normera.app.ui.theme.Green
        UserRole.ADMIN -> com.normera.app.ui.theme.Purple
        UserRole.GESTIONNAIRE_CIRCUIT -> com.normera.app.ui.theme.Purple
        UserRole.GESTIONNAIRE_LOCAL -> com.normera.app.ui.theme.Blue
        else -> androidx.compose.ui.graphics.Color.Gray
    }
}
