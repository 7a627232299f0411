/*
 * Lays out a scheduling section with start and end dates, start and end times and an organiser
 * name, plus a preview block showing a title, description, place and start date. Every value lives
 * in MutableState holders passed in by the caller, so all edits made here land directly in the
 * caller's state, and the dialog and picker states persist between openings. Date and time fields
 * are read-only: an edit icon raises a show flag, the matching dialog appears on the next
 * recomposition, and its OK button turns the picker state into text before lowering the flag. The
 * preview class and the two card helpers only read state, and show each part once its text is
 * non-empty.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.filled.Preview
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.purple

// Constantes pour le layout
private val PADDING_COLUMN = 16.dp
private val SPACING_SECTION = 16.dp
/**
 * Gap between the two side-by-side fields of the date row and of the time row.
 */
private val SPACING_ROW = 12.dp
private val SPACING_ICON_TEXT = 8.dp
private val ICON_SIZE = 24.dp

// Contenu de la carte "Planification" : dates, heures et organisateur
@OptIn(ExperimentalMaterial3Api::class)
internal class AjoutActiviteColumnContent(
	private val dateDebut: MutableState<String>,
	private val showDatePickerDebut: MutableState<Boolean>,
	private val dateFin: MutableState<String>,
	private val showDatePickerFin: MutableState<Boolean>,
	private val datePickerStateDebut: DatePickerState,
	private val datePickerStateFin: DatePickerState,
	private val heureDebut: MutableState<String>,
	private val showTimePickerDebut: MutableState<Boolean>,
	private val heureFin: MutableState<String>,
	private val showTimePickerFin: MutableState<Boolean>,
	private val timePickerStateDebut: TimePickerState,
	private val timePickerStateFin: TimePickerState,
	private val organisateur: MutableState<String>
) {
	/**
	 * Draws a heading row, then the date row, the time row and the organiser field, stacked with
	 * SPACING_SECTION between them. Dialogs are emitted conditionally in between, so each one
	 * exists in composition only while its show flag is true.
	 */
	@Composable
	operator fun invoke(cardScope: ColumnScope) {
		Column(
			modifier = Modifier.padding(PADDING_COLUMN),
			verticalArrangement = Arrangement.spacedBy(SPACING_SECTION),
			horizontalAlignment = Alignment.Start
		) {
			// Heading row with the icon, a fixed gap, then the bold title.
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				Icon(
					imageVector = Icons.Default.Schedule,
					contentDescription = null,
					modifier = Modifier.size(ICON_SIZE),
					tint = com.normera.app.ui.theme.Blue
				)
				Spacer(modifier = Modifier.width(SPACING_ICON_TEXT))
				Text("Planification",style = MaterialTheme.typography.titleMedium.copy(
					color = com.normera.app.ui.theme.TextBlack,
					fontWeight = FontWeight.Bold
				))
			}
			
			// ===== SÉLECTION DE DATE =====
						// Champs de sélection de date
						Row(
							modifier = Modifier.fillMaxWidth(),
							horizontalArrangement = Arrangement.spacedBy(SPACING_ROW),
							verticalAlignment = Alignment.Top
						) {
							// Date de début
							OutlinedTextField(
								value = dateDebut.value,
								onValueChange = { },
								modifier = Modifier.weight(1f),
								readOnly = true,
								label = { Text("Date début *") },
								leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
								trailingIcon = {
									IconButton(onClick = { showDatePickerDebut.value = true }) {
										// The field ignores typing because it is read-only and its
										// onValueChange does nothing, so this button is the only
										// way to change dateDebut.
										Icon(Icons.Default.Edit, contentDescription = null)
									}
								},
								singleLine = true
							)
							
							// Date de fin
							OutlinedTextField(
								value = dateFin.value,
								onValueChange = { },
								modifier = Modifier.weight(1f),
								readOnly = true,
								label = { Text("Date fin") },
								leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
								trailingIcon = {
									IconButton(onClick = { showDatePickerFin.value = true }) {
										// Same pattern as the start date: only this button can
										// open the end-date dialog and update dateFin.
										Icon(Icons.Default.Edit, contentDescription = null)
									}
								},
								singleLine = true
							)
						}
						
						// DatePicker pour date de début
						if (showDatePickerDebut.value) {
							// A tap outside the dialog or the back action goes through
							// onDismissRequest, which only clears the flag, so dateDebut keeps its
							// previous text.
							DatePickerDialog(
								onDismissRequest = { showDatePickerDebut.value = false },
								confirmButton = {
									TextButton(onClick = {
										datePickerStateDebut.selectedDateMillis?.let {
											// Only a non-null selection is written back, as
											// zero-padded dd/MM/yyyy text formatted in UTC with
											// the device's default locale. Confirming with no
											// day picked leaves the old value and still closes the
											// dialog.
											val date = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(it))
											// Assigning the state triggers recomposition, so the
											// read-only start field shows the new text once the
											// dialog has closed.
											dateDebut.value = date
										}
										showDatePickerDebut.value = false
									}) {
										// The flag is cleared whether or not a day was chosen, so
										// OK always closes the dialog.
										Text("OK")
									}
								},
								dismissButton = {
									TextButton(onClick = { showDatePickerDebut.value = false }) {
										// Cancelling does not reset datePickerStateDebut, because
										// that state is owned by the caller. Reopening the dialog
										// therefore still highlights the last day picked, even if
										// it was never confirmed.
										Text("Annuler")
									}
								}
							) {
								// With the mode toggle hidden, only the calendar grid is offered
								// and the picker has no typed-date input.
								DatePicker(
									state = datePickerStateDebut,
									showModeToggle = false
								)
							}
						}
						
						// DatePicker pour date de fin
						if (showDatePickerFin.value) {
							// Mirrors the start-date dialog, but reads datePickerStateFin and
							// writes dateFin. No rule here keeps the end date on or after the
							// start date.
							DatePickerDialog(
								onDismissRequest = { showDatePickerFin.value = false },
								confirmButton = {
									TextButton(onClick = {
										datePickerStateFin.selectedDateMillis?.let {
											// Uses the same UTC dd/MM/yyyy conversion as the start
											// date, so both fields show the selected calendar day
											// without a shift from the device time zone.
											val date = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(it))
											// Written only when a day is selected; a null
											// selection leaves dateFin unchanged.
											dateFin.value = date
										}
										showDatePickerFin.value = false
									}) {
										// Closes the end-date dialog in every case, after the
										// optional write.
										Text("OK")
									}
								},
								dismissButton = {
									TextButton(onClick = { showDatePickerFin.value = false }) {
										// Leaves datePickerStateFin as it is, so its selection
										// survives into the next opening.
										Text("Annuler")
									}
								}
							) {
								// Also limited to the calendar grid, like the start-date picker.
								DatePicker(
									state = datePickerStateFin,
									showModeToggle = false
								)
							}
						}
						
						// ===== SÉLECTION D'HEURE =====
						
						Row(
							modifier = Modifier.fillMaxWidth(),
							horizontalArrangement = Arrangement.spacedBy(SPACING_ROW),
							verticalAlignment = Alignment.Top
						) {
							// Heure de début
							OutlinedTextField(
								value = heureDebut.value,
								onValueChange = { },
								modifier = Modifier.weight(1f),
								readOnly = true,
								label = { Text("Heure début *") },
								leadingIcon = { Icon(Icons.Default.AccessTime, contentDescription = null) },
								trailingIcon = {
									IconButton(onClick = { showTimePickerDebut.value = true }) {
										// The only entry point for changing heureDebut, since the
										// field beside it rejects typing.
										Icon(Icons.Default.Edit, contentDescription = null)
									}
								},
								singleLine = true
							)
							
							// Heure de fin
							OutlinedTextField(
								value = heureFin.value,
								onValueChange = { },
								modifier = Modifier.weight(1f),
								readOnly = true,
								label = { Text("Heure fin") },
								leadingIcon = { Icon(Icons.Default.AccessTime, contentDescription = null) },
								trailingIcon = {
									IconButton(onClick = { showTimePickerFin.value = true }) {
										// Same role for heureFin: it opens the end-time dialog and
										// nothing else.
										Icon(Icons.Default.Edit, contentDescription = null)
									}
								},
								singleLine = true
							)
						}
						
						// TimePicker pour heure de début
						if (showTimePickerDebut.value) {
							// The time picker sits inside a plain AlertDialog as its text slot.
							// Dismissing the dialog from outside only clears the flag and keeps
							// the old heureDebut.
							AlertDialog(
								onDismissRequest = { showTimePickerDebut.value = false },
								confirmButton = {
									TextButton(onClick = {
										val heure = "%02d:%02d".format(timePickerStateDebut.hour, timePickerStateDebut.minute)
										heureDebut.value = heure
										showTimePickerDebut.value = false
									}) {
										// Pressing OK always writes the state's current hour and
										// minute, even if the picker was never touched, so the
										// text becomes whatever time timePickerStateDebut was
										// created with. For example, hour 9 and minute 5 give
										// "09:05".
										Text("OK")
									}
								},
								dismissButton = {
									TextButton(onClick = { showTimePickerDebut.value = false }) {
										// Cancel leaves the picker state as it is, so an
										// unconfirmed dial position still shows on the next
										// opening.
										Text("Annuler")
									}
								},
								title = { Text("Heure de début") },
								text = {
									TimePicker(
										state = timePickerStateDebut
									)
								}
							)
						}
						
						// TimePicker pour heure de fin
						if (showTimePickerFin.value) {
							// End-time counterpart: it reads timePickerStateFin and writes
							// heureFin. Nothing here compares it with the start time.
							AlertDialog(
								onDismissRequest = { showTimePickerFin.value = false },
								confirmButton = {
									TextButton(onClick = {
										val heure = "%02d:%02d".format(timePickerStateFin.hour, timePickerStateFin.minute)
										heureFin.value = heure
										showTimePickerFin.value = false
									}) {
										// Writes zero-padded text in the same way, for example
										// hour 14 and minute 30 give "14:30". An untouched picker
										// writes its initial time.
										Text("OK")
									}
								},
								dismissButton = {
									TextButton(onClick = { showTimePickerFin.value = false }) {
										// Closes the dialog without writing heureFin.
										Text("Annuler")
									}
								},
								title = { Text("Heure de fin") },
								text = {
									TimePicker(
										state = timePickerStateFin
									)
								}
							)
						}
						
						// Organisateur
						OutlinedTextField(
							value = organisateur.value,
							onValueChange = { organisateur.value = it },
							modifier = Modifier.fillMaxWidth(),
							label = { Text("Votre nom (organisateur)") },
							leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
							singleLine = true
						)
			}
		}
}

// Aperçu de l'activité : titre, description, puis lieu et date quand ils sont remplis
private class AjoutActiviteApercuContent(
    private val titre: MutableState<String>,
    private val description: MutableState<String>,
    private val lieu: MutableState<String>,
    private val dateDebut: MutableState<String>,
    private val heureDebut: MutableState<String>
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called from inside a Column. It draws
     * a header, then adds optional sections in a fixed order: title, description, then a row of
     * place and date chips.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row with a small green preview icon and a green bold label.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    imageVector = Icons.Default.Preview,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = green
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "Aperçu",
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = green,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // An empty title adds nothing, not even its spacer, so the next section follows the
            // header directly.
            if (titre.value.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = titre.value,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }

            // The smaller 4.dp gap keeps the description close to the title above it.
            if (description.value.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = description.value,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The chip row appears when either the place or the start date is filled. Only
            // heureDebut is not enough: if it is set while dateDebut is empty, no date chip is
            // shown.
            if (lieu.value.isNotEmpty() || dateDebut.value.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Place chip, tinted with a translucent blue container.
                    if (lieu.value.isNotEmpty()) {
                        Card(colors = CardDefaults.cardColors(containerColor = blue.copy(alpha = 0.1f))) {
                            ajoutActiviteLieuCardContent(lieu)
                        }
                    }
                    // Date chip, shown only once a start date exists. It also carries the start
                    // time when one is set.
                    if (dateDebut.value.isNotEmpty()) {
                        Card(colors = CardDefaults.cardColors(containerColor = purple.copy(alpha = 0.1f))) {
                            ajoutActiviteDateCardContent(dateDebut, heureDebut)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the place chip contents: a small blue pin icon, then the place text.
 */
@Composable
private fun ajoutActiviteLieuCardContent(lieu: MutableState<String>) {
	Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
		Icon(Icons.Default.LocationOn, contentDescription = null, modifier = Modifier.size(16.dp), tint = blue)
		Spacer(Modifier.width(4.dp))
		Text(lieu.value, style = MaterialTheme.typography.bodySmall)
	}
}

/**
 * Draws the date chip contents: a small purple calendar icon, then the start date and time joined
 * by a space.
 */
@Composable
private fun ajoutActiviteDateCardContent(dateDebut: MutableState<String>, heureDebut: MutableState<String>) {
	Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
		Icon(Icons.Default.DateRange, contentDescription = null, modifier = Modifier.size(16.dp), tint = purple)
		Spacer(Modifier.width(4.dp))
		// trim() removes the trailing space when heureDebut is still empty, so the chip shows just
		// the date. With both values set, it shows the date, one space, then the time.
		Text("${dateDebut.value} ${heureDebut.value}".trim(), style = MaterialTheme.typography.bodySmall)
	}
}
