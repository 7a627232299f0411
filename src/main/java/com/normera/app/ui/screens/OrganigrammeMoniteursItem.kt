/*
 * Renders one lazy-list entry: an OrganigrammeLaicMoniteursCard built from presMoniteurs, centred
 * in an OrgRow, followed by an OrgConnectorBranch, with node clicks passed unchanged to
 * onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.normera.app.data.model.LaicMember

class OrganigrammeMoniteursItem(
    private val presMoniteurs: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OrgRow(Arrangement.Center) {
        // The card wrapper is rebuilt on each recomposition, and Content is called with it as
        // receiver.
        with(OrganigrammeLaicMoniteursCard(
            presMoniteurs = presMoniteurs,
            onNodeClick = onNodeClick
        )) { Content() }
        }
        OrgConnectorBranch()
    }
}
