package com.normera.app.ui.screens

import androidx.compose.ui.graphics.Color

// Couleurs des cartes de l'organigramme
val OrgBlue = Color(0xFF1E88E5)
val OrgGreen = Color(0xFF43A047)
val OrgOrange = Color(0xFFFB8C00)
val OrgPurple = Color(0xFF8E24AA)
val OrgCyan = Color(0xFF00ACC1)
