/*
 * Renders one lazy-list entry: an orange OrgCard built from pasteursEgl inside an OrgRow using
 * SpaceEvenly. Unlike the other entries, it ends with a 24 dp Spacer instead of a connector, and
 * taps still go to onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.PastoralMember

class OrganigrammePasteursEgliseItem(
    private val pasteursEgl: List<PastoralMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OrgRow(Arrangement.SpaceEvenly) {
                OrgCard(
                    titre = "Pasteur d'Église",
                    sousTitre = "Rev / Rev Pasteur",
                    color = OrgOrange,
                    converts = pasteursEgl,
                    onNodeClick = onNodeClick
                )
        }
        // Fixed 24 dp gap below the card, used here in place of OrgConnector or
        // OrgConnectorBranch.
        Spacer(Modifier.height(24.dp))
    }
}
