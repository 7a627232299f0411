package com.normera.app.ui.theme

import androidx.compose.ui.graphics.Color

// Palette of the app; the lower-case spellings some screens use are in ColorAliases.kt.
val Green = Color(0xFF2E7D32)
val GreenDark = Color(0xFF1B5E20)
val PastelGreen = Color(0xFFC8E6C9)

val Blue = Color(0xFF1565C0)
val primaryBlue = Color(0xFF0D47A1)
val iconBlue = Color(0xFF1E88E5)
val lightBlueBC = Color(0xFFBBDEFB)

val Orange = Color(0xFFEF6C00)
val OrangeDark = Color(0xFFE65100)
val BorderOrange = Color(0xFFFFB74D)
val mailOrange = Color(0xFFF57C00)

val Purple = Color(0xFF6A1B9A)
val DarkPurple = Color(0xFF4A148C)
val sharingViolet = Color(0xFF7B1FA2)

val Red = Color(0xFFC62828)
val iconRed = Color(0xFFE53935)
val Crimson600 = Color(0xFFB71C1C)

val TextBlack = Color(0xFF212121)
val TextDark = Color(0xFF263238)
val TextGray = Color(0xFF616161)
val TextSecondary = Color(0xFF757575)
val TextTertiary = Color(0xFF9E9E9E)
val DividerGray = Color(0xFFE0E0E0)

val BackgroundWhite = Color(0xFFFFFFFF)
val BackgroundLight = Color(0xFFF5F7FA)
