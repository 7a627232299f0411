package com.normera.app.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

// RAISON : Modèle de données pour les recommandations d'actions
data class ActionRecommandee(
    val titre: String,
    val description: String,
    val priorite: String,
    val icon: ImageVector
)
