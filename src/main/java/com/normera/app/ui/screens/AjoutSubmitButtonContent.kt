/*
 * Provides the inner content of form submit buttons. The first function reads a MutableState flag
 * owned by the caller and shows either a small white spinner or an add icon, always followed by
 * the same label. The second takes a plain Boolean and switches both the graphic and the label
 * between the saving and idle wording. Both are RowScope extensions, so they can only be called
 * inside a Row-based content slot.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.BackgroundWhite

/**
 * Reading isSubmittingDelegate.value during composition subscribes this content to that state, so
 * when the caller sets it, the button recomposes on its own.
 */
@Composable
internal fun RowScope.AjoutSubmitButtonContent(isSubmittingDelegate: MutableState<Boolean>) {
    // Spinner while the submission is running, add icon otherwise
    if (isSubmittingDelegate.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = BackgroundWhite,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }
    // The spacer and the label sit outside the if, so "Ajouter" stays visible while the spinner
    // runs. Only the leading graphic changes.
    Spacer(modifier = Modifier.width(8.dp))
    Text("Ajouter")
}

/**
 * Contenu du bouton d'enregistrement d'un formulaire : indicateur pendant l'envoi, sinon icône et
 * libellé.
 */
@Composable
internal fun RowScope.SubmitButtonContent(isLoading: Boolean) {
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = BackgroundWhite,
            strokeWidth = 2.dp
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text("Enregistrement...")
    } else {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text("Enregistrer")
    }
}
