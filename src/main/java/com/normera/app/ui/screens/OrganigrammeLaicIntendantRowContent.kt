/*
 * Supplies the Chef Intendant card in green and the Assistante de Direction card in orange as a
 * row's content. Taps on either card go to the same onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.normera.app.data.model.LaicMember

internal class OrganigrammeLaicIntendantRowContent(
    private val chefIntendant: List<LaicMember>,
    private val onNodeClick: (OrgNode) -> Unit,
    private val assistante: List<LaicMember>
) {
    @Composable
    operator fun RowScope.invoke() {
        OrgCard("Chef Intendant", "", OrgGreen, chefIntendant, onNodeClick)
        OrgCard("Assistante de Direction", "", OrgOrange, assistante, onNodeClick)
    }
}
