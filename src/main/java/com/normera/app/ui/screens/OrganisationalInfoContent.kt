/*
 * Renders a member's organisational details as a padded column: a bold green title, then one
 * InfoRowLaic per field, spaced 12dp apart. The function, full location and status rows always
 * appear. The position, district, circuit and local church rows appear only when they hold a
 * value. Row text comes from the LaicMember, either read directly, converted from a number, or
 * built by TitreUtils and getLocalisationFormatee. Status reads "Actif" only when statut equals
 * exactly 1; any other value, such as 0 or 2, reads "Inactif".
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Numbers
import androidx.compose.material.icons.filled.WorkOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.getLocalisationFormatee
import com.normera.app.data.utils.TitreUtils
import com.normera.app.ui.theme.green

/**
 * Affichage des informations organisationnelles du membre
 */
@Composable
private fun OrganisationalInfoContent(
    member: LaicMember
) {
    // Colonne avec espacement pour y ajouter tous les InfoRow
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The header uses the theme's titleMedium style with only colour and weight overridden, so
        // font size and family still follow the theme.
        Text(
            text = "Informations organisationnelles",
            style = MaterialTheme.typography.titleMedium.copy(color = green, fontWeight = FontWeight.Bold)
        )

        // Fonction/Poste/Titre
        val titreLaic = TitreUtils.getLaicPosteDisplayName(member.poste)
        // This row is always shown: its text is whatever TitreUtils returns for member.poste, with
        // no check on the value here.
        InfoRowLaic(
            icon = Icons.Default.WorkOutline,
            label = "Fonction",
            value = titreLaic
        )

        // Position hiérarchique
        if (member.position > 0) {
            // Only strictly positive positions are shown, so 0 and negative values hide the row; a
            // position of 3 displays as "3".
            InfoRowLaic(
                icon = Icons.Default.Numbers,
                label = "Position hiérarchique",
                value = member.position.toString()
            )
        }

        // District
        if (member.district.isNotBlank()) {
            // district is tested with isNotBlank rather than isNullOrBlank, so it is a non-null
            // String; empty or whitespace-only values skip the row.
            InfoRowLaic(
                icon = Icons.Default.LocationCity,
                label = "District",
                value = member.district
            )
        }

        // Circuit (si renseigné)
        if (!member.circuit.isNullOrBlank()) {
            // circuit may be null; null, empty and whitespace-only values all skip the row, so it
            // never shows an empty value.
            InfoRowLaic(
                icon = Icons.Default.AccountTree,
                label = "Circuit",
                value = member.circuit
            )
        }

        // Église locale (si renseignée)
        if (!member.eglise.isNullOrBlank()) {
            // The local church follows the same rule as circuit: the row appears only for a
            // non-blank value.
            InfoRowLaic(
                icon = Icons.Default.Church,
                label = "Église locale",
                value = member.eglise
            )
        }

        // Localisation complète formatée
        InfoRowLaic(
            icon = Icons.Default.LocationOn,
            label = "Localisation complète",
            value = member.getLocalisationFormatee()
        )

        // Statut actif/inactif
        InfoRowLaic(
            icon = Icons.Default.Info,
            label = "Statut",
            value = if (member.statut == 1) "Actif" else "Inactif"
        )
    }
}
