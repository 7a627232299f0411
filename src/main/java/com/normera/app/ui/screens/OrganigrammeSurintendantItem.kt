/*
 * Renders one lazy-list entry: a blue OrgCard for surintendants centred in an OrgRow, then an
 * OrgConnector, with taps forwarded to onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.normera.app.data.model.PastoralMember

class OrganigrammeSurintendantItem(
    private val surintendants: List<PastoralMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OrgRow(Arrangement.Center) {
        // Only the first member sets the subtitle, but every member is still passed as converts.
        // With an empty list this is null, so titreLabel is called on a null titre.
        val surintendant = surintendants.firstOrNull()
                OrgCard(
                    titre = "Surintendant",
                    sousTitre = surintendant?.titre.titreLabel(),
                    color = OrgBlue,
                    converts = surintendants,
                    onNodeClick = onNodeClick
                )
        }
        OrgConnector()
    }
}
