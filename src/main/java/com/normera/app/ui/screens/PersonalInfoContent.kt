/*
 * Renders a member's personal details as a padded column: a bold green title followed by
 * InfoRowLaic rows spaced 12dp apart. The gender and phone rows always appear, even when contact
 * is empty. The email, birth date, birth place, address and profession rows appear only when their
 * value is non-null and not blank. Values are passed as stored, with no formatting.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.LaicMember
import com.normera.app.ui.theme.green

/**
 * Affichage des informations personnelles du membre
 */
@Composable
private fun PersonalInfoContent(
    member: LaicMember
) {
    // Colonne avec espacement pour y ajouter tous les InfoRow
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title uses the same styling as the organisational section: the theme's titleMedium
        // with a green colour and bold weight.
        Text(
            text = "Informations personnelles",
            style = MaterialTheme.typography.titleMedium.copy(color = green, fontWeight = FontWeight.Bold)
        )

        // Genre
        val genreDisplay = member.genre.name
        // The gender text is genre.name shown as is, with no mapping to a friendlier label.
        InfoRowLaic(icon = Icons.Default.Person, label = "Genre", value = genreDisplay)

        // Contact téléphonique
        InfoRowLaic(icon = Icons.Default.Phone, label = "Téléphone", value = member.contact)

        // Email (si renseigné)
        if (!member.email.isNullOrBlank()) {
            // Optional fields are nullable, and isNullOrBlank skips null, empty and
            // whitespace-only values, so no row shows an empty value.
            InfoRowLaic(icon = Icons.Default.Email, label = "Email", value = member.email)
        }

        // Date de naissance (si renseignée)
        if (!member.dateNaissance.isNullOrBlank()) {
            // The birth date string is displayed exactly as stored, with no date parsing or
            // reformatting.
            InfoRowLaic(icon = Icons.Default.Cake, label = "Date de naissance", value = member.dateNaissance)
        }

        // Lieu de naissance (si renseigné)
        if (!member.lieuNaissance.isNullOrBlank()) {
            // The birth place uses the same skip rule as email.
            InfoRowLaic(icon = Icons.Default.Place, label = "Lieu de naissance", value = member.lieuNaissance)
        }

        // Adresse (si renseignée)
        if (!member.adresse.isNullOrBlank()) {
            // Arrangement.spacedBy adds space only between rows that are actually emitted, so
            // skipped fields leave no extra gap.
            InfoRowLaic(icon = Icons.Default.Home, label = "Adresse", value = member.adresse)
        }

        // Profession (si renseignée)
        if (!member.profession.isNullOrBlank()) {
            // Profession is the last optional row and keeps the same check-then-row pattern as the
            // fields above it.
            InfoRowLaic(icon = Icons.Default.Work, label = "Profession", value = member.profession)
        }
    }
}
