/*
 * Draws the body of the reports card: a welcome row with a role icon, the role label and the
 * number of available reports, then, only when a user is present, a tinted box that shows
 * RapportsCardContent. The role is turned into an icon, a content description and a visible label
 * by three separate when expressions, so a new role has to be added to all three to stay
 * consistent. Roles not listed fall back to a generic account icon and "Utilisateur". The scope
 * string picks the box's fill and border colours by exact match on "eglise", "district" or
 * "circuit"; any other value gets gray.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.CurrentUser
import com.normera.app.data.model.UserRole
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray

// Corps du contenu — colonne
@Composable
internal fun ColumnScope.RapportsCardBody(
    user: CurrentUser?,
    userScope: String,
    userRole: UserRole,
    availableRapports: List<RapportItem>
) {
    // As an extension on ColumnScope the function can only be called inside a column; its own
    // content stacks in a new full-width Column padded 16 dp on every side.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Message de bienvenue
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon's shape and description change with the role; its 32 dp size and Green
            // tint are the same for everyone.
            Icon(
                imageVector = when (userRole) {
                    UserRole.SUPER_ADMIN -> Icons.Default.Star
                    UserRole.SURINTENDANT -> Icons.Default.AdminPanelSettings
                    UserRole.PASTEUR_CIRCUIT -> Icons.Default.AccountTree
                    UserRole.PASTEUR_LOCAL -> Icons.Default.Church
                    UserRole.ADMIN -> Icons.Default.Settings
                    UserRole.GESTIONNAIRE_CIRCUIT -> Icons.Default.AccountBalance
                    UserRole.GESTIONNAIRE_LOCAL -> Icons.Default.AccountBalanceWallet
                    else -> Icons.Default.AccountCircle
                },
                contentDescription = when (userRole) {
                    // These labels are the same ones used in the heading text below, so both lists
                    // need to be changed together.
                    UserRole.SUPER_ADMIN -> "SuperAdmin"
                    UserRole.SURINTENDANT -> "Surintendant"
                    UserRole.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
                    UserRole.PASTEUR_LOCAL -> "Pasteur Local"
                    UserRole.ADMIN -> "Admin"
                    UserRole.GESTIONNAIRE_CIRCUIT -> "Gestionnaire Circuit"
                    UserRole.GESTIONNAIRE_LOCAL -> "Gestionnaire Local"
                    else -> "Utilisateur"
                },
                modifier = Modifier.size(32.dp),
                tint = Green
            )
            // The 12 dp gap keeps the icon apart from the two lines of text next to it.
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Connecté en tant que ${when (userRole) {
                        UserRole.SUPER_ADMIN -> "SuperAdmin"
                        UserRole.SURINTENDANT -> "Surintendant"
                        UserRole.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
                        UserRole.PASTEUR_LOCAL -> "Pasteur Local"
                        UserRole.ADMIN -> "Admin"
                        UserRole.GESTIONNAIRE_CIRCUIT -> "Gestionnaire Circuit"
                        UserRole.GESTIONNAIRE_LOCAL -> "Gestionnaire Local"
                        else -> "Utilisateur"
                    }}",
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = TextBlack,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The count is the size of the list as passed in, so an empty list shows "0
                // rapport(s) disponible(s)"; the "(s)" suffixes avoid separate singular and plural
                // wording.
                Text(
                    text = "${availableRapports.size} rapport(s) disponible(s)",
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = TextGray
                    )
                )
            }
        }

        // Encadré coloré selon la portée de l'utilisateur
        if (user != null) {
            // The spacer sits inside the null check, so no extra gap is left when there is no user
            // and the box is skipped.
            Spacer(modifier = Modifier.height(12.dp))
            // Fill and border use the same colour at 10% and 30% alpha, so for "district" the box
            // is filled with Purple at alpha 0.1 and outlined with Purple at alpha 0.3; a value
            // such as "Eglise" with a capital letter does not match and comes out gray.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = when (userScope) {
                        "eglise" -> Blue.copy(alpha = 0.1f)
                        "district" -> Purple.copy(alpha = 0.1f)
                        "circuit" -> Orange.copy(alpha = 0.1f)
                        else -> TextGray.copy(alpha = 0.1f)
                    }
                ),
                border = BorderStroke(
                    1.dp,
                    when (userScope) {
                        "eglise" -> Blue.copy(alpha = 0.3f)
                        "district" -> Purple.copy(alpha = 0.3f)
                        "circuit" -> Orange.copy(alpha = 0.3f)
                        else -> TextGray.copy(alpha = 0.3f)
                    }
                )
            ) {
                // user is smart-cast to non-null by the check above, and the same scope string
                // that chose the colours is passed on to the inner content.
                RapportsCardContent(userScope, user)
            }
        }
    }
}
