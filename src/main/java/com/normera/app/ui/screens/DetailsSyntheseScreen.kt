/*
 * Displays all-period statistics in three parts: a Sunday register section, four counts from the
 * other registers, and a total of those four counts. The screen reads five StateFlows from
 * RegistreViewModel through collectAsState, so each new value the view model emits recomposes the
 * parts that read it. It asks the view model to refresh once each time it enters composition.
 * Missing data is handled differently in each part: a null Sunday value shows a spinner, a null
 * count hides its row, and the total counts null as zero. DetailStatRow draws every count row,
 * including the highlighted total.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.ChildFriendly
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Water
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import com.normera.app.viewmodel.RegistreViewModel

/**
 * The view model defaults to hiltViewModel(), which ties it to the current navigation back-stack
 * entry. Returning to this destination therefore reuses the same instance and its last emitted
 * values while the refresh below runs.
 */
@Composable
fun DetailsSyntheseScreen(
    navController: NavController,
    registreViewModel: RegistreViewModel = androidx.hilt.navigation.compose.hiltViewModel()
) {
    ScreenSyncBridge("details_synthese")

    // collectAsState is called without an initial value, which is only possible on a StateFlow.
    // The flow's current value is what is shown first. Reading .value further down makes each
    // section recompose when its flow emits.
    val statistiquesDominical = registreViewModel.statistiquesDominical.collectAsState()
    val statistiquesMariages = registreViewModel.statistiquesMariages.collectAsState()
    val statistiquesBaptemes = registreViewModel.statistiquesBaptemes.collectAsState()
    val statistiquesTransferts = registreViewModel.statistiquesTransferts.collectAsState()
    val statistiquesNaissances = registreViewModel.statistiquesNaissances.collectAsState()

    // Forcer le rafraîchissement des statistiques à chaque visite de cet écran
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so recomposition never restarts it. It runs again only when
        // the screen leaves and re-enters composition. Its coroutine is cancelled if the screen
        // leaves composition before refresh returns.
        registreViewModel.refresh()
    }

    // In the content Column, the scaffold padding comes before verticalScroll, so the scrolling
    // area stops at the top and bottom bars. The Column's own 16 dp padding comes after
    // verticalScroll, so it scrolls with the content. The background is applied first, so it also
    // fills the area under the bars.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Détails de la Synthèse",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Message d'information sur la période
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Green.copy(alpha = 0.1f)),
                border = BorderStroke(1.dp, Green.copy(alpha = 0.3f))
            ) {
                // The banner states that the figures cover the whole period; nothing on this
                // screen passes a date range to the view model.
                androidx.compose.material3.Text(
                    text = "ℹ️ Statistiques de toute la période",
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontWeight = FontWeight.Bold,
                        color = Green
                    ),
                    modifier = Modifier.padding(12.dp)
                )
            }
            // Section Registre Dominical
            Text(
                text = "📋 Registre Dominical",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // A null Sunday value is read as still loading and shows a 24 dp spinner in place
                // of the content. Any non-null value goes to the content branch, which receives
                // the whole State object rather than the unwrapped value.
                when (statistiquesDominical.value) {
                    null -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = Green
                            )
                        }
                    }
                    // the register gives the keys hommes, femmes, enfants and nouveauxFideles, which this piece shows
                    else -> with(DetailsSyntheseDominicalContent(statistiquesDominical)) { Content() }
                }
            }

            // Section Autres Registres
            Text(
                text = "📊 Autres Registres",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            // Each of the four rows sits inside a null check, so a register whose count is still
            // null takes no space at all. There is no per-row spinner, so a missing row looks the
            // same as a register that is not shown.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // spacedBy only places gaps between children that are actually emitted. With two
                // counts present the card holds two rows and one 16 dp gap. With all four null,
                // the card shrinks to just its 16 dp padding.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Mariages
                    statistiquesMariages.value?.let { count ->
                        DetailStatRow(
                            icon = Icons.Default.Favorite,
                            label = "Mariages",
                            value = "$count",
                            color = Color.Magenta,
                            description = "Cérémonies de mariage enregistrées"
                        )
                    }

                    // Baptêmes
                    statistiquesBaptemes.value?.let { count ->
                        DetailStatRow(
                            icon = Icons.Default.Water,
                            label = "Baptêmes",
                            value = "$count",
                            color = Color.Cyan,
                            description = "Baptêmes administrés"
                        )
                    }

                    // Transferts
                    statistiquesTransferts.value?.let { count ->
                        DetailStatRow(
                            icon = Icons.Default.LocalShipping,
                            label = "Transferts",
                            value = "$count",
                            color = Color.Yellow,
                            description = "Transferts de membres"
                        )
                    }

                    // Naissances
                    statistiquesNaissances.value?.let { count ->
                        DetailStatRow(
                            icon = Icons.Default.ChildFriendly,
                            label = "Naissances",
                            value = "$count",
                            color = Color.Green,
                            description = "Naissances enregistrées"
                        )
                    }
                }
            }

            // Résumé global
            Text(
                text = "📈 Résumé Global",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Green.copy(alpha = 0.05f)),
                border = BorderStroke(1.dp, Green.copy(alpha = 0.3f))
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Here null counts as zero, unlike in the rows above, so the total can appear
                    // before every count has arrived. For example, Mariages 3, Baptêmes still
                    // null, Transferts 2 and Naissances 5 give 3 + 0 + 2 + 5 = 10, while only
                    // three rows are visible above. The Sunday register is not part of this sum.
                    val totalRegistres = (statistiquesMariages.value ?: 0) +
                            (statistiquesBaptemes.value ?: 0) +
                            (statistiquesTransferts.value ?: 0) +
                            (statistiquesNaissances.value ?: 0)

                    // isTotal switches DetailStatRow to its tinted, bordered style with a bold
                    // label, which sets this row apart from the per-register rows.
                    DetailStatRow(
                        icon = Icons.Default.Book,
                        label = "Total Registres",
                        value = "$totalRegistres",
                        color = Green,
                        description = "Nombre total d'entrées dans les autres registres",
                        isTotal = true
                    )

                    Text(
                        text = "💡 Ces statistiques sont calculées automatiquement à partir des données saisies dans les registres et synchronisées en temps réel.",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = TextGray,
                            fontStyle = androidx.compose.ui.text.font.FontStyle.Italic
                        )
                    )
                }
            }

            // This spacer adds to the Column's trailing space. The 16 dp spacedBy gap before it,
            // its own 16 dp and the 16 dp inner padding leave 48 dp below the last card.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Draws one labelled figure as a card: an icon at the start, the label and description in the
 * middle, and the value text at the end. value is taken as a ready-made string, so callers do any
 * formatting, here a plain string template of the count. isTotal changes four things at once. The
 * container becomes color at 10% alpha instead of the light background at 30%, and a 1 dp border
 * in color at 30% alpha is added. The label also takes color and bold weight instead of black text
 * at medium weight.
 */
@Composable
fun DetailStatRow(
    icon: ImageVector,
    label: String,
    value: String,
    color: Color,
    description: String,
    isTotal: Boolean = false
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (isTotal) color.copy(alpha = 0.1f) else BackgroundLight.copy(alpha = 0.3f)
        ),
        border = if (isTotal) BorderStroke(1.dp, color.copy(alpha = 0.3f)) else null
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // label text beside it.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = color
            )

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives this column the width left after the fixed 32 dp icon, the 16 dp
            // spacer and the measured value text. A long description therefore wraps here, and the
            // value stays at the row's end edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                androidx.compose.material3.Text(
                    text = label,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = if (isTotal) color else TextBlack,
                        fontWeight = if (isTotal) FontWeight.Bold else FontWeight.Medium
                    )
                )
                androidx.compose.material3.Text(
                    text = description,
                    style = MaterialTheme.typography.bodySmall.copy(color = TextGray)
                )
            }

            // The value always uses the accent color at headline size, in both modes; only the
            // card and the label change with isTotal.
            androidx.compose.material3.Text(
                text = value,
                style = MaterialTheme.typography.headlineMedium.copy(
                    color = color,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
