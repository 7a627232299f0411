/*
 * Renders the "Autres fonctions" entry of the organigram as a lazy list item. It is one purple
 * card for the remaining laic members, centred in its row and padded above and below by fixed
 * spacers.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.LaicMember

internal class OrganigrammeLaicAutresItem(
    private val autres: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(16.dp))
        OrgRow(Arrangement.Center) {
            OrgCard("Autres fonctions", "", OrgPurple, autres, onNodeClick, true)
        }
        Spacer(Modifier.height(24.dp))
    }
}
