/*
 * Renders the body of an access-scope card, showing the user's scope level and the organisational
 * unit it covers. The scope string is matched once to pick an icon and a tint, and both colour the
 * header row. A second match on the same string picks the unit name from currentUser and adds a
 * one-line note on what that scope can reach. Both matches compare exact lowercase strings, so a
 * new scope has to be added to both.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Domain
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.CurrentUser
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textGray

/**
 * Because this is an extension on ColumnScope, it can only be called inside a Column or a similar
 * scope. The receiver is not otherwise used, since the body lays out its own padded inner Column.
 */
@Composable
fun ColumnScope.PerimeterCardContent(
    userScope: String,
    currentUser: com.normera.app.data.CurrentUser
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any other value falls back to a gray location pin, for example "national" or "Eglise"
        // with a capital letter.
        val (icon: ImageVector, tint: Color) = when (userScope) {
            "eglise" -> Icons.Default.Church to blue
            "district" -> Icons.Default.Domain to purple
            "circuit" -> Icons.Default.AccountTree to orange
            else -> Icons.Default.LocationOn to textGray
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, so it has a null contentDescription; the header text beside
            // it carries the meaning.
            Icon(imageVector = icon, contentDescription = null, tint = tint, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(6.dp))
            Text(text = "Périmètre d'accès", style = MaterialTheme.typography.labelMedium.copy(color = tint, fontWeight = FontWeight.Bold))
        }
        Spacer(Modifier.height(4.dp))
        // There is no else branch here, so an unrecognised scope shows only the header, with no
        // unit or access lines below it.
        when (userScope) {
            "eglise" -> {
                // A null church name reads "Non définie" in the feminine form, while district and
                // circuit use "Non défini".
                Text(text = "Église : ${currentUser.eglise ?: "Non définie"}", style = MaterialTheme.typography.bodySmall)
                Text(text = "Accès à votre église locale uniquement", style = MaterialTheme.typography.labelSmall.copy(color = textGray))
            }
            "district" -> {
                Text(text = "District : ${currentUser.district ?: "Non défini"}", style = MaterialTheme.typography.bodySmall)
                Text(text = "Accès à tous les circuits et églises", style = MaterialTheme.typography.labelSmall.copy(color = textGray))
            }
            "circuit" -> {
                Text(text = "Circuit : ${currentUser.circuit ?: "Non défini"}", style = MaterialTheme.typography.bodySmall)
                Text(text = "Accès aux églises de votre circuit uniquement", style = MaterialTheme.typography.labelSmall.copy(color = textGray))
            }
        }
    }
}
