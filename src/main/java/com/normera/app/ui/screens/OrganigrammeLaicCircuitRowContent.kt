/*
 * Supplies the circuit level's two cards, PL de Circuit in cyan and Vice PL de Circuit in purple.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.normera.app.data.model.LaicMember

internal class OrganigrammeLaicCircuitRowContent(
    private val plCircuit: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit,
    private val vicePlCircuit: List<LaicMember>
) {
    @Composable
    operator fun RowScope.invoke() {
        OrgCard("PL de Circuit", "", OrgCyan, plCircuit, onNodeClick)
        OrgCard("Vice PL de Circuit", "", OrgPurple, vicePlCircuit, onNodeClick)
    }
}
