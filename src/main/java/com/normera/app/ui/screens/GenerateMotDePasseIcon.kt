package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icône du bouton qui génère un nouveau mot de passe. */
@Composable
internal fun GenerateMotDePasseIcon() {
    Icon(Icons.Default.Refresh, contentDescription = "Générer un mot de passe")
}
