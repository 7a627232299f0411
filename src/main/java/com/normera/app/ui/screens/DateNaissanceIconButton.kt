/*
 * Shows a calendar icon button that opens the platform DatePickerDialog and stores the chosen day
 * in the caller's dateNaissance state as epoch milliseconds. The dialog always opens on today's
 * date, whatever value is already stored.
 */
package com.normera.app.ui.screens

import android.app.DatePickerDialog
import android.content.Context

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.normera.app.ui.theme.orange

import java.util.Calendar

@Composable
internal fun DateNaissanceIconButton(
    context: Context,
    dateNaissance: MutableState<Long>
) {
    IconButton(
        onClick = remember(context) {
            {
                showDateNaissancePicker(context, dateNaissance)
            }
        },
        content = {
            Icon(
                imageVector = Icons.Default.CalendarToday,
                contentDescription = "Sélectionner la date",
                tint = orange
            )
        }
    )
}

private fun showDateNaissancePicker(
    context: Context,
    dateNaissance: MutableState<Long>
) {
    // The Calendar starts at the current local time, and set(year, month, day) keeps that time of
    // day. For example, picking 12 May 1990 at 14:30 stores 12 May 1990 14:30 local time. Months
    // are zero-based on both sides, so they pass through unchanged.
    val calendar = Calendar.getInstance()
    DatePickerDialog(
        context,
        { _, year, month, day ->
            calendar.set(year, month, day)
            dateNaissance.value = calendar.timeInMillis
        },
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    ).show()
}
