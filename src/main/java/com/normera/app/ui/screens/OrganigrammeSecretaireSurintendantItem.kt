/*
 * Renders one lazy-list entry: a green OrgCard built from the secretaires list, centred in an
 * OrgRow, then an OrgConnector, with taps forwarded to onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.normera.app.data.model.PastoralMember

class OrganigrammeSecretaireSurintendantItem(
    private val secretaires: List<PastoralMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OrgRow(Arrangement.Center) {
                OrgCard(
                    titre = "Secrétaire du Surintendant",
                    sousTitre = "Rev Pasteur",
                    color = OrgGreen,
                    converts = secretaires,
                    onNodeClick = onNodeClick
                )
        }
        // This entry uses OrgConnector, while the moniteurs and circuit entries use
        // OrgConnectorBranch.
        OrgConnector()
    }
}
