package com.normera.app.ui.theme

import androidx.compose.ui.graphics.Color

// Palette of the app. Where screens use two spellings of one colour (green / Green), both name the same value.
val Green = Color(0xFF2E7D32)
val green = Green
val GreenDark = Color(0xFF1B5E20)
val greenDark = GreenDark
val PastelGreen = Color(0xFFC8E6C9)

val Blue = Color(0xFF1565C0)
val blue = Blue
val primaryBlue = Color(0xFF0D47A1)
val iconBlue = Color(0xFF1E88E5)
val lightBlueBC = Color(0xFFBBDEFB)

val Orange = Color(0xFFEF6C00)
val orange = Orange
val OrangeDark = Color(0xFFE65100)
val orangeDark = OrangeDark
val BorderOrange = Color(0xFFFFB74D)
val borderOrange = BorderOrange
val mailOrange = Color(0xFFF57C00)

val Purple = Color(0xFF6A1B9A)
val purple = Purple
val DarkPurple = Color(0xFF4A148C)
val sharingViolet = Color(0xFF7B1FA2)

val Red = Color(0xFFC62828)
val red = Red
val iconRed = Color(0xFFE53935)
val Crimson600 = Color(0xFFB71C1C)

val TextBlack = Color(0xFF212121)
val textBlack = TextBlack
val TextDark = Color(0xFF263238)
val TextGray = Color(0xFF616161)
val textGray = TextGray
val TextSecondary = Color(0xFF757575)
val TextTertiary = Color(0xFF9E9E9E)
val DividerGray = Color(0xFFE0E0E0)

val BackgroundWhite = Color(0xFFFFFFFF)
val backgroundWhite = BackgroundWhite
val BackgroundLight = Color(0xFFF5F7FA)
val backgroundLight = BackgroundLight
