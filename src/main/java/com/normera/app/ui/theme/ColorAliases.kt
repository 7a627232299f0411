package com.normera.app.ui.theme

// Lower-case spellings of the palette that some screens use: one value serves both names (kept in their own
// file: both spellings compile to the same getter name, getGreen(), so they need another JVM class).
val green = Green
val greenDark = GreenDark
val blue = Blue
val orange = Orange
val orangeDark = OrangeDark
val borderOrange = BorderOrange
val purple = Purple
val red = Red
val textBlack = TextBlack
val textGray = TextGray
val backgroundWhite = BackgroundWhite
val backgroundLight = BackgroundLight
