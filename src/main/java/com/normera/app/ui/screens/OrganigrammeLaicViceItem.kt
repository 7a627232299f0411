/*
 * Renders the vice-president level as one lazy list item: a single green card centred in its row,
 * followed by a branching connector.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.normera.app.data.model.LaicMember

internal class OrganigrammeLaicViceItem(
    private val vicePresident: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        OrgRow(Arrangement.Center) {
            // Every entry of vicePresident goes to this one card as a list.
            OrgCard("Vice-Président(e) des Laïcs", "", OrgGreen, vicePresident, onNodeClick)
        }
        OrgConnectorBranch()
    }
}
