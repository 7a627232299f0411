/*
 * Holds one report entry's text, icon, colour and route, plus a required level and a permission
 * that defaults to "read".
 */
package com.normera.app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class RapportItem(val id: String, val title: String, val description: String, val icon: ImageVector, val color: Color, val route: String, val requiredLevel: String, val requiredPermission: String = "read")
