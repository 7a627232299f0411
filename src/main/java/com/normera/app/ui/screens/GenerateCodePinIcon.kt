package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icône du bouton qui génère un nouveau code PIN. */
@Composable
internal fun GenerateCodePinIcon() {
    Icon(Icons.Default.Refresh, contentDescription = "Générer un code PIN")
}
