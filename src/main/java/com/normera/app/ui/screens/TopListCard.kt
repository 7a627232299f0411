package com.normera.app.ui.screens

import androidx.compose.runtime.Composable

/**
 * Classement (libellé, nombre) sous les en-têtes par défaut.
 */
@Composable
fun TopListCard(title: String, items: List<Pair<String, Int>>) {
    NamedCountListCard(title, "Nom", "Total", items)
}
