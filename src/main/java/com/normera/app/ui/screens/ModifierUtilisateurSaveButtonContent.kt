/*
 * Fills the content of a save button row. While isUpdating is true it shows an 18 dp progress
 * spinner in BackgroundWhite; otherwise it shows an 18 dp save icon. The "Sauvegarder" label
 * follows after an 8 dp gap.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.BackgroundWhite

@Composable
fun RowScope.ModifierUtilisateurSaveButtonContent(isUpdating: MutableState<Boolean>) {
    // The spinner and the icon share the same 18 dp size, so the label keeps its position when the
    // state switches.
    if (isUpdating.value) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = BackgroundWhite, strokeWidth = 2.dp)
    } else {
        Icon(imageVector = Icons.Default.Save, contentDescription = null, modifier = Modifier.size(18.dp))
    }
    Spacer(Modifier.width(8.dp))
    Text("Sauvegarder")
}
