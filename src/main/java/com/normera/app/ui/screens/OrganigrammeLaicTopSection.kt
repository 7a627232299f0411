/*
 * Builds the top lazy-list item of the lay organigram: the intendant pair and the circuit PL pair
 * in two evenly spread rows, then a connector branch. Helper builders receive the member lists and
 * the click callback and produce each row's content.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.LaicMember

/**
 * Ligne 1: chef intendant | assistante
 * Ligne 2: PL circuit | vice PL circuit
 * + branche de connexion sous la section
 */
@Composable
internal fun LazyItemScope.OrganigrammeLaicTopSection(
    chefIntendant: List<LaicMember>,
    assistante: List<LaicMember>,
    plCircuit: List<LaicMember>,
    vicePlCircuit: List<LaicMember>,
    onNodeClick: (OrgNode) -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // LIGNE 1
        OrgRow(Arrangement.SpaceEvenly) {
            // The builder's result is invoked at once, so its cards become this row's content.
            with(OrganigrammeLaicIntendantRowContent(
                chefIntendant = chefIntendant,
                assistante = assistante,
                onNodeClick = onNodeClick
            )) { invoke() }
        }

        // LIGNE 2
        OrgRow(Arrangement.SpaceEvenly) {
            with(OrganigrammeLaicCircuitRowContent(
                plCircuit = plCircuit,
                vicePlCircuit = vicePlCircuit,
                onNodeClick = onNodeClick
            )) { invoke() }
        }
    }

    // Outside the Column, as in the circuit section, so the 8 dp spacing does not reach it.
    OrgConnectorBranch()
}
