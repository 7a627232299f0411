/*
 * Fills a create-user button row: a small spinner while isCreating is true, otherwise a person-add
 * icon, followed by a fixed label.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.BackgroundWhite

@Composable
internal fun RowScope.CreateUserButtonContent(
    isCreating: MutableState<Boolean>,
) {
    // Reading isCreating.value here makes this composable recompose when the flag changes,
    // swapping spinner and icon; both are 18 dp, so the label keeps its place.
    if (isCreating.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = BackgroundWhite,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            imageVector = Icons.Default.PersonAdd,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }
    // An 8 dp gap sits between the indicator and the label.
    Spacer(Modifier.width(8.dp))
    Text("Créer Utilisateur")
}
