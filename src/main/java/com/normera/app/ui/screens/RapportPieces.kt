package com.normera.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Domain
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.CurrentUser
import com.normera.app.data.model.Activite
import com.normera.app.data.model.StatutActivite
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextGray
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * Carte de chiffre d'un rapport: icon, value and title in the given colour.
 */
@Composable
fun RapportStatCard(
    title: String,
    value: String,
    icon: ImageVector,
    color: Color,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.1f)),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(28.dp), tint = color)
            Text(
                value,
                style = MaterialTheme.typography.headlineSmall.copy(color = color, fontWeight = FontWeight.Bold)
            )
            Text(title, style = MaterialTheme.typography.bodySmall.copy(color = textGray))
        }
    }
}

/**
 * Ligne d'un registre dans un rapport: icon and label, the value on the right.
 */
@Composable
fun RapportActivityRow(label: String, value: String, icon: ImageVector, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = color)
        Spacer(modifier = Modifier.width(12.dp))
        Text(label, style = MaterialTheme.typography.bodyLarge.copy(color = textBlack), modifier = Modifier.weight(1f))
        Text(value, style = MaterialTheme.typography.titleMedium.copy(color = color, fontWeight = FontWeight.Bold))
    }
}

/**
 * Filtres du rapport des activités: one row of chips for the type and one for the period.
 */
@Composable
fun RapportFiltres(
    typeOptions: List<String>,
    selectedType: String,
    onTypeSelected: (String) -> Unit,
    periodOptions: List<String>,
    selectedPeriod: String,
    onPeriodSelected: (String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            listOf(
                Triple("Type", typeOptions to selectedType, onTypeSelected),
                Triple("Période", periodOptions to selectedPeriod, onPeriodSelected)
            ).forEach { (titre, choix, onSelect) ->
                val (options, selection) = choix
                Text(titre, style = MaterialTheme.typography.labelLarge.copy(color = textBlack, fontWeight = FontWeight.Bold))
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    options.forEach { option ->
                        FilterChip(
                            selected = option == selection,
                            onClick = { onSelect(option) },
                            label = { Text(option) },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = blue,
                                selectedLabelColor = backgroundWhite
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chiffres des activités listées: total and count per status.
 */
@Composable
fun RapportStatistiques(activites: List<Activite>) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            RapportStatCard("Total", activites.size.toString(), Icons.Default.Event, blue, Modifier.weight(1f))
            RapportStatCard(
                "Planifiées",
                activites.count { it.statut == StatutActivite.PLANIFIEE }.toString(),
                Icons.Default.Schedule,
                orange,
                Modifier.weight(1f)
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            RapportStatCard(
                "En cours",
                activites.count { it.statut == StatutActivite.EN_COURS }.toString(),
                Icons.Default.PlayCircle,
                purple,
                Modifier.weight(1f)
            )
            RapportStatCard(
                "Terminées",
                activites.count { it.statut == StatutActivite.TERMINEE }.toString(),
                Icons.Default.CheckCircle,
                green,
                Modifier.weight(1f)
            )
        }
    }
}

/**
 * Résumé des activités listées par statut, one row per status.
 */
@Composable
fun RapportResume(activites: List<Activite>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("Résumé par statut", style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
            StatutActivite.entries.forEachIndexed { index, statut ->
                if (index > 0) HorizontalDivider()
                RapportActivityRow(
                    label = statut.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() },
                    value = activites.count { it.statut == statut }.toString(),
                    icon = if (statut == StatutActivite.ANNULEE) Icons.Default.Cancel else Icons.Default.Event,
                    color = statutActiviteColor(statut)
                )
            }
        }
    }
}

private fun statutActiviteColor(statut: StatutActivite): Color = when (statut) {
    StatutActivite.TERMINEE -> green
    StatutActivite.PLANIFIEE -> orange
    StatutActivite.EN_COURS -> blue
    StatutActivite.ANNULEE -> Color.Red
    StatutActivite.REPORTEE -> Color.Yellow
}

/**
 * Libellé du statut d'une activité, on the badge frame drawn by the caller.
 */
@Composable
fun StatutBadge(activite: Activite) {
    Text(
        text = activite.statut.name.replace('_', ' '),
        style = MaterialTheme.typography.labelSmall.copy(color = statutActiviteColor(activite.statut), fontWeight = FontWeight.Bold),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
    )
}

/**
 * Contenu de l'encadré de portée: the scope and the user's district, circuit and église.
 */
@Composable
fun RapportsCardContent(userScope: String, user: CurrentUser) {
    val couleur = when (userScope) {
        "eglise" -> Blue
        "district" -> Purple
        "circuit" -> Orange
        else -> TextGray
    }
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = when (userScope) {
                "eglise" -> Icons.Default.Church
                "circuit" -> Icons.Default.AccountTree
                else -> Icons.Default.Domain
            },
            contentDescription = null,
            tint = couleur
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            Text(
                "Portée : $userScope",
                style = MaterialTheme.typography.labelLarge.copy(color = couleur, fontWeight = FontWeight.Bold)
            )
            Text(
                listOfNotNull(user.district, user.circuit, user.eglise).joinToString(" • ").ifEmpty { user.scope },
                style = MaterialTheme.typography.bodySmall.copy(color = textGray)
            )
        }
    }
}

/**
 * Sélecteur de période du rapport communication: the chosen period goes to selectedPeriod, which
 * the header shows too.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.rapportAnnoncesActivitesScreenPeriodMenu(
    selectedPeriod: MutableState<String>,
    expandedPeriod: MutableState<Boolean>,
    periods: List<String>
) {
    Row(
        modifier = Modifier
            .menuAnchor()
            .clickable { expandedPeriod.value = !expandedPeriod.value }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(selectedPeriod.value, style = MaterialTheme.typography.labelLarge.copy(color = blue))
        Icon(Icons.Default.ArrowDropDown, contentDescription = "Période", tint = blue)
    }
    ExposedDropdownMenu(expanded = expandedPeriod.value, onDismissRequest = { expandedPeriod.value = false }) {
        periods.forEach { period ->
            DropdownMenuItem(
                text = { Text(period) },
                onClick = {
                    selectedPeriod.value = period
                    expandedPeriod.value = false
                }
            )
        }
    }
}
