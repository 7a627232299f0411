/*
 * Renders one lazy-list item with two cards side by side, for the expertise pool head and the
 * digitalisation head, both sending clicks to the same onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.normera.app.data.model.LaicMember

/** Pool Expertise | Digitalisation & Statistiques. */
internal class OrganigrammeLaicExpertiseItem(
    private val responsablePouleExpertise: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit,
    private val responsableDigitalisation: List<LaicMember>
) {

    /**
     * The LazyItemScope receiver means this can only be called from inside a lazy list item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        OrgRow(Arrangement.SpaceEvenly) {
            OrgCard("Responsable Pool Expertise", "", OrgBlue, responsablePouleExpertise, onNodeClick)
            OrgCard("Responsable Digitalisation et Statistiques", "", OrgGreen, responsableDigitalisation, onNodeClick)
        }
        OrgConnector()
    }
}
