package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack

/**
 * Stateless form: every value, picker flag and picker state is owned by the caller. Error strings
 * are computed outside; a non-null error marks its field as invalid.
 */
internal class AjoutAnnonceCardContent(
    private val titreError: String?,
    private val contenuError: String?,
    private val titre: MutableState<String>,
    private val contenu: MutableState<String>,
    private val dateEvenement: MutableState<String>,
    private val showDatePicker: MutableState<Boolean>,
    private val datePickerState: DatePickerState,
    private val dateExpiration: MutableState<String>,
    private val showExpirationPicker: MutableState<Boolean>,
    private val expirationPickerState: DatePickerState,
    private val lieuEvenement: MutableState<String>
) {
    /**
     * As a ColumnScope extension, it can only be called inside a Column; it lays out its own
     * padded inner Column.
     */
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No content description: the icon is decorative, and the heading beside it
                // carries the meaning.
                Icon(
                    imageVector = Icons.Default.Campaign,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = purple
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Informations de l'annonce",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = textBlack,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // The supporting text receives both the error and the current value, so it can show
            // either.
            OutlinedTextField(
                value = titre.value,
                onValueChange = { titre.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { titreLabel() },
                leadingIcon = { titreLeadingIcon() },
                supportingText = { titreSupportingText(titreError, titre) },
                isError = titreError != null,
                singleLine = true
            )
            // Multi-line field that starts at 4 visible lines and grows to 8 before scrolling, so
            // line breaks can be typed.
            OutlinedTextField(
                value = contenu.value,
                onValueChange = { contenu.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { contenuLabel() },
                leadingIcon = { contenuLeadingIcon() },
                supportingText = { contenuSupportingText(contenuError, contenu) },
                isError = contenuError != null,
                maxLines = 8,
                minLines = 4
            )
            // Read-only: the date is only set through the picker dialog
            OutlinedTextField(
                value = dateEvenement.value,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { dateEvenementLabel() },
                placeholder = { dateEvenementPlaceholder() },
                leadingIcon = { dateEvenementLeadingIcon() },
                trailingIcon = { datePickerTrailingIcon(showDatePicker) },
                singleLine = true
            )
            // The dialog is only in the composition while the flag is true, so clearing it on
            // dismiss removes the dialog. Confirm receives the picker state, the field it fills
            // and the flag.
            if (showDatePicker.value) {
                DatePickerDialog(
                    onDismissRequest = { showDatePicker.value = false },
                    confirmButton = {
                        datePickerConfirm(datePickerState, dateEvenement, showDatePicker)
                    },
                    dismissButton = {
                        datePickerDismiss(showDatePicker)
                    },
                    content = { datePickerContent(datePickerState) }
                )
            }
            // Read-only like the event date: typing is ignored, and the value changes only through
            // the expiration picker dialog.
            OutlinedTextField(
                value = dateExpiration.value,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { dateExpirationLabel() },
                placeholder = { dateExpirationPlaceholder() },
                leadingIcon = { dateExpirationLeadingIcon() },
                trailingIcon = { datePickerTrailingIcon(showExpirationPicker) },
                singleLine = true
            )
            // The expiration picker has its own state and flag, separate from the event-date
            // picker, so opening or confirming one leaves the other's selection and visibility
            // unchanged.
            if (showExpirationPicker.value) {
                DatePickerDialog(
                    onDismissRequest = { showExpirationPicker.value = false },
                    confirmButton = {
                        datePickerConfirm(
                            expirationPickerState,
                            dateExpiration,
                            showExpirationPicker
                        )
                    },
                    dismissButton = {
                        datePickerDismiss(showExpirationPicker)
                    },
                    content = { datePickerContent(expirationPickerState) }
                )
            }
            // Unlike the two dates, the location is free text and is updated on every keystroke.
            OutlinedTextField(
                value = lieuEvenement.value,
                onValueChange = { lieuEvenement.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { lieuEvenementLabel() },
                placeholder = { lieuEvenementPlaceholder() },
                leadingIcon = { lieuEvenementLeadingIcon() },
                singleLine = true
            )
        }
    }
}
