/*
 * Places the men's and youth president cards in a row as RowScope content, so it must be called
 * inside a row, and both cards share the caller's onNodeClick.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.normera.app.data.model.LaicMember

@Composable
internal fun RowScope.OrganigrammeLaicPresidentsRow(
    presHommes: List<LaicMember>,
    presJeunes: List<LaicMember>,
    onNodeClick: (OrgNode) -> Unit
) {
    OrgCard(
        label = "Président Hommes",
        value = "",
        color = OrgPurple,
        members = presHommes,
        onClick = onNodeClick
    )
    OrgCard(
        label = "Président Jeunes",
        value = "",
        color = OrgGreen,
        members = presJeunes,
        onClick = onNodeClick
    )
}
