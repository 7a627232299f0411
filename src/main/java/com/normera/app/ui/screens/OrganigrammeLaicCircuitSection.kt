/*
 * Lays out one lazy-list item of the lay organigram: the local-church PL and vice cards spread
 * across a first row, the women's president card centred below them, then a connector branch.
 * Every card gets its own member list and the caller's onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.LaicMember

/**
 * PL Église Locale + vice
 * Président(e) des femmes en dessous
 */
@Composable
internal fun LazyItemScope.OrganigrammeLaicCircuitSection(
    plEglise: List<LaicMember>,
    vicePlEglise: List<LaicMember>,
    presOrganisation: List<LaicMember>,
    onNodeClick: (OrgNode) -> Unit
) {
    // Rows are start-aligned and kept 8 dp apart; each row's own arrangement spreads its cards.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // LIGNE 1
        OrgRow(Arrangement.SpaceEvenly) {
            OrgCard(
                label = "PL Église Locale",
                value = "",
                color = OrgBlue,
                members = plEglise,
                onClick = onNodeClick
            )
            OrgCard(
                label = "Vice PL Église Locale",
                value = "",
                color = OrgGreen,
                members = vicePlEglise,
                onClick = onNodeClick
            )
        }

        // LIGNE 2 -> Président(e) des femmes
        OrgRow(Arrangement.Center) {
            OrgCard(
                label = "Président(e) des Femmes",
                value = "",
                color = OrgOrange,
                members = presOrganisation,
                onClick = onNodeClick
            )
        }
    }

    // Called after the Column, not inside it, so the 8 dp spacing does not apply to the branch.
    OrgConnectorBranch()
}
