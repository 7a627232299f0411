package com.normera.app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.normera.app.ui.theme.TextGray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Titre de section d'un formulaire, dans la couleur de l'écran. */
@Composable
internal fun TitreSection(titre: String, couleur: Color) {
    Text(
        text = titre,
        style = MaterialTheme.typography.titleMedium.copy(color = couleur, fontWeight = FontWeight.Bold)
    )
}

/**
 * Bloc de texte : texte principal (couleur du contenu courant) ou texte secondaire, plus petit et
 * gris.
 */
@Composable
internal fun Div(contenu: String, texteSecondaire: Boolean = false, modifier: Modifier = Modifier) {
    Text(
        text = contenu,
        modifier = modifier,
        style = if (texteSecondaire) {
            MaterialTheme.typography.bodySmall.copy(color = TextGray)
        } else {
            MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        }
    )
}

/**
 * Date yyyy-MM-dd affichée "Aujourd'hui", "Demain" ou jj/MM/aaaa ; une valeur illisible est rendue
 * telle quelle.
 */
internal fun formatDateIntelligent(date: String): String {
    val parsed = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { isLenient = false }.parse(date.trim().take(10))
    } catch (e: Exception) {
        null
    } ?: return date
    val jour = Calendar.getInstance().apply { time = parsed }
    val aujourdHui = Calendar.getInstance()
    val demain = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
    fun memeJour(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    return when {
        memeJour(jour, aujourdHui) -> "Aujourd'hui"
        memeJour(jour, demain) -> "Demain"
        else -> SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(parsed)
    }
}
