/*
 * Renders one lazy-list entry: a cyan OrgCard titled for circuit pastors, centred in an OrgRow,
 * then an OrgConnectorBranch, with taps forwarded unchanged to onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.normera.app.data.model.PastoralMember

class OrganigrammePasteursCircuitItem(
    private val pasteursCirc: List<PastoralMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OrgRow(Arrangement.Center) {
            // The whole pasteursCirc list goes to this single card, not one card per member.
            OrgCard(
                titre = "Pasteur de Circuit",
                sousTitre = "Rev Pasteur / Rev Dr",
                color = OrgCyan,
                converts = pasteursCirc,
                onNodeClick = onNodeClick
            )
        }
        OrgConnectorBranch()
    }
}
