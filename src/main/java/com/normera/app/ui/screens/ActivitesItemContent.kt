/*
 * Renders a card that counts the activities in a shared list state for each of four types. The
 * count is shown as a row of tiles of equal width. The list's value is read during composition, so
 * Compose redraws the card whenever the state is given a new list. Each redraw recounts from
 * scratch. Each tile is tinted by its type.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.Activite
import com.normera.app.data.model.TypeActivite
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.TextBlack

/**
 * Holds only the state reference and caches no counts, so every composition recounts from the
 * current list.
 */
private class ActivitesItemContent(
  private val activites: MutableState<List<Activite>>
) {
  /**
   * Called like a function from inside a lazy list item, with that item's scope passed in as item.
   */
  @Composable
  operator fun invoke(item: LazyItemScope) {
    Card(
      modifier = Modifier.fillMaxWidth(),
      colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
      elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
      Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
      ) {
        Text(
          text = "Répartition des Activités par Type",
          style = MaterialTheme.typography.titleMedium.copy(
            color = TextBlack,
            fontWeight = FontWeight.Bold
          )
        )
        
        // Each entry scans the whole list, so the list is read four times. Activities of any other
        // TypeActivite appear in no tile. mapOf keeps insertion order, which fixes the tile order
        // from left to right. Example: three CULTE and one REUNION give 3, 0, 1, 0.
        val typeCounts = mapOf(
          "Cultes" to activites.value.count { it.typeActivite == TypeActivite.CULTE },
          "Formations" to activites.value.count { it.typeActivite == TypeActivite.FORMATION },
          "Réunions" to activites.value.count { it.typeActivite == TypeActivite.REUNION },
          "Jeunesse" to activites.value.count { it.typeActivite == TypeActivite.JEUNESSE }
        )
        
        // Disposition horizontale des types d'activités - alignement en haut
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.Top
        ) {
          // Each tile has weight 1f, so the four tiles share the row width equally after the 8 dp
          // gaps. The label string picks the colors: a 0.1 alpha fill and a 0.3 alpha border of
          // the same hue. Jeunesse falls to the else branch and its fixed color literal.
          typeCounts.forEach { (type, count) ->
            Card(
              modifier = Modifier.weight(1f),
              colors = CardDefaults.cardColors(
                containerColor = when (type) {
                  "Cultes" -> Green.copy(alpha = 0.1f)
                  "Formations" -> Blue.copy(alpha = 0.1f)
                  "Réunions" -> Orange.copy(alpha = 0.1f)
                  else -> Color(0xFFE91E63).copy(alpha = 0.1f)
                }
              ),
              border = BorderStroke(
                1.dp,
                when (type) {
                  "Cultes" -> Green.copy(alpha = 0.3f)
                  "Formations" -> Blue.copy(alpha = 0.3f)
                  "Réunions" -> Orange.copy(alpha = 0.3f)
                  else -> Color(0xFFE91E63).copy(alpha = 0.3f)
                }
              )
            ) {
              // Puts the count above the label, both centered in the tile.
              Column(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
              ) {
                Text(
                  text = count.toString(),
                  fontWeight = FontWeight.Bold
                )
                Text(text = type)
              }
            }
          }
        }
      }
    }
  }
}
