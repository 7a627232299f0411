/*
 * Renders a single orange OrgCard listing presMoniteurs under a multi-line group title.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.normera.app.data.model.LaicMember

/** Moniteurs / Prédicateurs. */
internal class OrganigrammeLaicMoniteursCard(
    private val presMoniteurs: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {

    /**
     * The RowScope receiver means callers must invoke this from a row-scoped block.
     */
    @Composable
    fun RowScope.Content() {
        OrgCard("COCOM / CES / OMP\nSMM / CMD / OMETA /\nMOREV / PRÉDICATEURS", "", OrgOrange, presMoniteurs, onNodeClick, true)
    }
}
