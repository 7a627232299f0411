/*
 * Renders the finances level of the organigram as one lazy list item. The PCFA and Secrétaire
 * cards are spread evenly across a single row.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.normera.app.data.model.LaicMember

internal class OrganigrammeLaicFinancesItem(
    private val presFinances: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit,
    private val secretaire: List<LaicMember>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        OrgRow(Arrangement.SpaceEvenly) {
            OrgCard("PCFA", "", OrgOrange, presFinances, onNodeClick)
            OrgCard("Secrétaire", "", OrgPurple, secretaire, onNodeClick)
        }
        // Called after the row, so within this item the connector comes below both cards rather
        // than between them.
        OrgConnectorBranch()
    }
}
