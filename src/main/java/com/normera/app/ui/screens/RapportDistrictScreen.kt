package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textBlack
import com.normera.app.viewmodel.RapportDistrictData
import com.normera.app.viewmodel.RapportDistrictViewModel

@Composable
fun RapportDistrictScreen(navController: NavController) {
    RapportScreenLayout(navController, "rapport_district", "Rapport du District") { rapportData ->
        item { RapportMembersAndChurches(rapportData) }
        item { RapportCircuitsAndPasteurs(rapportData) }
        item { RapportSectionTitle("Registres") }
        item { RapportDistrictCardItem(rapportData) }
    }
}

/**
 * Scaffold shared by the district, circuit and church reports: loads the report for the session's
 * scope through RapportDistrictViewModel and lists the items the caller adds.
 */
@Composable
internal fun RapportScreenLayout(
    navController: NavController,
    route: String,
    title: String,
    viewModel: RapportDistrictViewModel = hiltViewModel(),
    content: LazyListScope.(State<RapportDistrictData?>) -> Unit
) {
    ScreenSyncBridge(route)
    val rapportData = viewModel.rapportData.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.chargerRapport(UserSession.currentUser?.district ?: "")
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = title,
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = green)
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundLight)
                    .padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item { RapportSectionTitle(title) }
                content(rapportData)
            }
        }
    }
}

@Composable
internal fun RapportSectionTitle(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleLarge.copy(
            color = textBlack,
            fontWeight = FontWeight.Bold
        )
    )
}
