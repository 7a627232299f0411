package com.normera.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun RapportEglisesScreen(navController: NavController) {
    RapportScreenLayout(navController, "rapport_eglises", "Rapport des Églises") { rapportData ->
        item { RapportMembersAndChurches(rapportData) }
        item { RapportSectionTitle("Registres") }
        item { RapportDistrictCardItem(rapportData) }
    }
}
