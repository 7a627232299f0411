package com.normera.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val NormeRaColors = lightColorScheme(
    primary = Blue,
    onPrimary = BackgroundWhite,
    secondary = Green,
    onSecondary = BackgroundWhite,
    tertiary = Orange,
    error = Red,
    background = BackgroundLight,
    onBackground = TextBlack,
    surface = BackgroundWhite,
    onSurface = TextBlack,
    onSurfaceVariant = TextGray,
)

/** The app's Material 3 theme (style Theme_NormeRa is the window's). */
@Composable
fun NormeRaTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = NormeRaColors, content = content)
}
