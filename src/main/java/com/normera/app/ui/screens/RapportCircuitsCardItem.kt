/*
 * Renders a header card for the circuits report that shows the user which view they are in and
 * under what role. The caller passes the role, a scope string and a possibly null current user.
 * Nothing is stored or shared, so the card depends only on these three arguments and the theme.
 * The role picks both the leading icon and the role label, while the scope string alone picks the
 * title.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.AdminPanelSettings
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
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * The LazyItemScope receiver means this can only be called inside a lazy list item block, though
 * the body never uses the scope.
 */
@Composable
internal fun LazyItemScope.RapportCircuitsCardItem(
    userRole: UserRole,
    userScope: String,
    currentUser: CurrentUser?
) {
        // The card is filled with the theme blue at 10% alpha and outlined with the same blue at
        // 30% alpha, so it stands out as a tinted banner.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = blue.copy(alpha = 0.1f)),
            border = BorderStroke(1.dp, blue.copy(alpha = 0.3f))
        ){
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Four roles get their own icon, and every other role falls to the generic account
                // icon. A null contentDescription leaves the icon out of accessibility
                // announcements.
                Icon(
                    imageVector = when (userRole) {
                        UserRole.SUPER_ADMIN -> Icons.Default.Star
                        UserRole.SURINTENDANT -> Icons.Default.AdminPanelSettings
                        UserRole.PASTEUR_CIRCUIT -> Icons.Default.AccountTree
                        UserRole.GESTIONNAIRE_CIRCUIT -> Icons.Default.AccountBalance
                        else -> Icons.Default.AccountCircle
                    },
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = blue
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ){
                    Text(
                        text = when {
                            // The scope must match "district" or "circuit" exactly, including
                            // case, so any other value, including an empty string, shows "Vue
                            // limitée".
                            userScope == "district" -> "Vue District - Tous les circuits"
                            // When currentUser is null, the elvis fallback shows "Mon circuit"
                            // instead of a circuit name.
                            userScope == "circuit" -> "Vue Circuit - ${currentUser?.circuit ?: "Mon circuit"}"
                            else -> "Vue limitée"
                        },
                        style = MaterialTheme.typography.titleSmall.copy(
                            color = textBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // Seven roles are mapped to French labels, and any other role is shown as
                    // "Utilisateur".
                    val role =when (userRole) {
                        UserRole.SUPER_ADMIN -> "SuperAdmin"
                        UserRole.SURINTENDANT -> "Surintendant"
                        UserRole.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
                        UserRole.GESTIONNAIRE_CIRCUIT -> "Gestionnaire Circuit"
                        UserRole.PASTEUR_LOCAL -> "Pasteur Local"
                        UserRole.ADMIN -> "Admin"
                        UserRole.GESTIONNAIRE_LOCAL -> "Gestionnaire Local"
                        else -> "Utilisateur"
                    }
                    // With PASTEUR_CIRCUIT, for example, this line reads "Rôle: Pasteur de
                    // Circuit".
                    Text(
                        text = "Rôle: $role",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = textGray
                        )
                    )

                }
            }
        }
}
