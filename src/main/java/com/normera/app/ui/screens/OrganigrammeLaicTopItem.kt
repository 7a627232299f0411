/*
 * Renders the top level of the lay chart as one lazy-list item: the presidents row sits above a
 * centred card for the organisation president, followed by a connector. presHommes and presJeunes
 * are handed to OrganigrammeLaicPresidentsRow, while presDirectoire feeds the orange card.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.LaicMember

/**
 * Niveau supérieur : présidents Hommes et Jeunes, puis président du directoire.
 */
internal class OrganigrammeLaicTopItem(
    private val presHommes: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit,
    private val presJeunes: List<LaicMember>,
    private val presDirectoire: List<LaicMember>
) {

    @Composable
    fun LazyItemScope.Content() {
        // The Column keeps the two rows 8 dp apart, and OrgConnector sits outside it.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            OrgRow(Arrangement.SpaceEvenly) {
                OrganigrammeLaicPresidentsRow(presHommes, presJeunes, onNodeClick)
            }
            OrgRow(Arrangement.Center) {
                OrgCard("Président Organisation Méthodiste de la Louange", "", OrgOrange, presDirectoire, onNodeClick)
            }
        }
        OrgConnector()
    }
}
