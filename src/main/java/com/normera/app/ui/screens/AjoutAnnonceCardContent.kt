/*
 * Builds the input form for a new announcement and a live preview of it. The class holds
 * MutableState objects and two DatePickerState objects that are created outside it, and it only
 * reads and writes them. Its ColumnScope.invoke lays out a header, fields for title and content,
 * two read-only date fields that are filled from picker dialogs, and a free-text place field. A
 * confirmed picker writes a yyyy-MM-dd string into the same state that its field displays, and
 * recomposition shows the new value. The top-level ColumnScope.AjoutAnnonceCardContent reads
 * title, content, event date and place, and draws only the parts that are not empty, so it follows
 * the form when given the same state instances.
 */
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
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EventBusy
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Title
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.filled.Preview
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Purple

/**
 * Each error string is null when its field is valid; a non-null value both marks the field in
 * error and replaces its character counter. Each show flag decides whether its date dialog exists,
 * and each picker state keeps its selection between openings because it lives outside this class.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
     * This is a ColumnScope extension declared as a member, so it can only be called inside a
     * ColumnScope with this instance in scope. The inner Column adds its own 16 dp padding and
     * places 16 dp gaps between children.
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
            // Every keystroke goes straight into titre with no trimming or length cap. isError and
            // the supporting text both depend on titreError being non-null, so the red outline and
            // the message always appear together.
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
            // This field is not single-line, so newlines are accepted; it shows 4 lines at least
            // and grows to 8 before its text scrolls.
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
            // The dialog is composed only while the flag is true. Tapping outside, Annuler and OK
            // all set the flag back to false, which removes the dialog on the next recomposition.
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
            // The expiration field has its own flag and picker state, so the two dialogs open and
            // keep their selections independently; while empty, it shows the placeholder meaning
            // no expiration.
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
            // This uses the same confirm and dismiss helpers as the event-date dialog, but the
            // confirmed day is written to dateExpiration instead.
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
            // Unlike the two date fields, the place is typed freely and every keystroke is stored
            // in lieuEvenement as it is.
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

@Composable
private fun titreLabel() = Text("Titre *")

@Composable
private fun titreLeadingIcon() = Icon(Icons.Default.Title, contentDescription = null, tint = purple)

/** L'erreur si elle existe, sinon le nombre de caractères saisis. */
@Composable
private fun titreSupportingText(titreError: String?, titre: MutableState<String>) {
    // For example, with no error and titre set to "Messe", this shows "5 caractères" in the
    // inherited color; once titreError is set, that message is shown in the theme's error color
    // instead.
    Text(titreError ?: "${titre.value.length} caractères", color = if (titreError != null) MaterialTheme.colorScheme.error else Color.Unspecified)
}

@Composable
private fun contenuLabel() = Text("Contenu *")

@Composable
private fun contenuLeadingIcon() = Icon(Icons.Default.Description, contentDescription = null, tint = purple)

@Composable
private fun contenuSupportingText(contenuError: String?, contenu: MutableState<String>) {
    // This follows the same rule as the title. length counts UTF-16 chars, so a character outside
    // the basic plane, such as many emoji, adds 2 to the count.
    Text(contenuError ?: "${contenu.value.length} caractères", color = if (contenuError != null) MaterialTheme.colorScheme.error else Color.Unspecified)
}

@Composable
private fun dateEvenementLabel() = Text("Date de l'événement")

@Composable
private fun dateEvenementPlaceholder() = Text("Choisir une date")

@Composable
private fun dateEvenementLeadingIcon() = Icon(Icons.Default.Event, contentDescription = null, tint = purple)

@Composable
private fun dateExpirationLabel() = Text("Date d'expiration")

@Composable
private fun dateExpirationPlaceholder() = Text("Sans expiration")

@Composable
private fun dateExpirationLeadingIcon() = Icon(Icons.Default.EventBusy, contentDescription = null, tint = purple)

@Composable
private fun lieuEvenementLabel() = Text("Lieu de l'événement")

@Composable
private fun lieuEvenementPlaceholder() = Text("Ex: Salle paroissiale")

@Composable
private fun lieuEvenementLeadingIcon() = Icon(Icons.Default.LocationOn, contentDescription = null, tint = purple)

/** Ouvre le sélecteur de date dont showPicker est le drapeau. */
@Composable
private fun datePickerTrailingIcon(showPicker: MutableState<Boolean>) {
    // This only sets the passed flag to true; which dialog opens depends entirely on which flag
    // the caller passes in.
    IconButton(onClick = { showPicker.value = true }) {
        Icon(Icons.Default.DateRange, contentDescription = "Choisir une date")
    }
}

/** OK écrit le jour choisi (yyyy-MM-dd) dans le champ puis ferme le sélecteur. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun datePickerConfirm(
    state: DatePickerState,
    date: MutableState<String>,
    showPicker: MutableState<Boolean>
) {
    // The click handler is the only place where a picker selection becomes text in the form.
    TextButton(onClick = {
        state.selectedDateMillis?.let {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The Material 3 DatePicker reports the chosen day as UTC midnight in millis.
            // Formatting in the device zone could print the previous day west of UTC, for example
            // at UTC−5 midnight becomes 19:00 on the day before.
            format.timeZone = TimeZone.getTimeZone("UTC")
            date.value = format.format(Date(it))
        }
        showPicker.value = false
    }) { Text("OK") }
}

@Composable
internal fun datePickerDismiss(showPicker: MutableState<Boolean>) {
    // This only closes the dialog; the text field is left unchanged and the DatePickerState keeps
    // whatever day was last highlighted.
    TextButton(onClick = { showPicker.value = false }) { Text("Annuler") }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun datePickerContent(state: DatePickerState) {
    // With the mode toggle hidden, dates can only be chosen from the calendar and not typed, so
    // every confirmed value comes from a real calendar day.
    DatePicker(state = state, showModeToggle = false)
}

/**
 * This is a function that shares its name with the class above. It takes only four of the form's
 * states, so the expiration date never appears in the preview. When all four are empty, only the
 * header is drawn.
 */
@Composable
internal fun ColumnScope.AjoutAnnonceCardContent(
    titre: MutableState<String>,
    contenu: MutableState<String>,
    dateEvenement: MutableState<String>,
    lieuEvenement: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // En-tête avec label
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Filled.Preview,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Purple
            )
            Spacer(Modifier.width(8.dp))
            Text(
                "Aperçu",
                style = MaterialTheme.typography.titleSmall.copy(
                    color = Purple,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Each spacer sits inside its if, so an empty field leaves no gap behind it.
        if (titre.value.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                titre.value,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }

        if (contenu.value.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            // The content is drawn in full with no line limit, so the preview's height grows with
            // the text.
            Text(
                contenu.value,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The 8 dp spacer comes before the date and place rows only when at least one of them will
        // appear. If the date is empty but the place is set, this spacer and the 4 dp spacer below
        // both apply, leaving 12 dp above the place row.
        if (dateEvenement.value.isNotEmpty() || lieuEvenement.value.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            // The date is shown as the stored yyyy-MM-dd string, without reformatting.
            if (dateEvenement.value.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.DateRange,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Blue
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        dateEvenement.value,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Blue,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
            if (lieuEvenement.value.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.LocationOn,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Green
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        lieuEvenement.value,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Green,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}
