/*
 * Renders the RJF level as one lazy-list item: a centred row holding a single purple card for
 * presRJF.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.normera.app.data.model.LaicMember

/** RJF (Réseau Jeunes Femmes). */
internal class OrganigrammeLaicRjfItem(
    private val presRJF: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        OrgRow(Arrangement.Center) {
            OrgCard("Présidente Réseau Jeunes Femmes", "", OrgPurple, presRJF, onNodeClick)
        }
        // This uses OrgConnectorBranch, whereas the expertise and top items end with OrgConnector.
        OrgConnectorBranch()
    }
}
