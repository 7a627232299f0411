/*
 * Draws the report header: a title, a subtitle built from the user's district and the chosen
 * period, and a period dropdown beside them. Both MutableState values are shared with
 * rapportAnnoncesActivitesScreenPeriodMenu, so this code and the menu read and write the same
 * state. The caller owns these values.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.UserSession
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.textGray

class RapportAnnoncesActivitesScreenContent(private val selectedPeriod: MutableState<String>, private val expandedPeriod: MutableState<Boolean>, private val periods: List<String>) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun ColumnScope.invoke() {
    Column(Modifier.padding(20.dp)) {
        // En-tête avec période
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    "Rapport Communication",
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = blue, fontWeight = FontWeight.Bold
                    )
                )
                // Falls back to the literal "District" when there is no current user or when that
                // user's district is null.
                val userSiteName = UserSession.currentUser?.district ?: "District"
                // Reading selectedPeriod.value here makes the subtitle recompose whenever the menu
                // writes a new period. For example, district "Nord" with period "Mars" shows "Nord
                // - Mars".
                Text(
                    "$userSiteName - ${selectedPeriod.value}",
                    style = MaterialTheme.typography.bodyMedium.copy(color = textGray)
                )
            }

            // Sélecteur période
            var isPeriodExpanded by expandedPeriod
            // onExpandedChange ignores the value it is given and flips the shared flag instead, so
            // each tap on the anchor opens or closes the box.
            ExposedDropdownMenuBox(
                expanded = isPeriodExpanded,
                onExpandedChange = { isPeriodExpanded = !isPeriodExpanded }
            ) {
                // It gets the same state objects rather than copies, so a period written there
                // updates the subtitle above.
                rapportAnnoncesActivitesScreenPeriodMenu(
                    selectedPeriod = selectedPeriod,
                    expandedPeriod = expandedPeriod,
                    periods = periods
                )
            }
        }
    }

    }

}
