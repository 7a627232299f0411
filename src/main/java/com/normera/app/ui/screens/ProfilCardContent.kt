/*
 * Renders a profile summary: a round icon badge, the user's full name and email, then a pill with
 * the role's label in a role-specific color. The caller passes a possibly null user plus a role,
 * and fallback text fills in the name and email when the user is null. Color and label are each
 * picked by a `when` over `UserRole` with no `else` branch, so a new role value must be added to
 * both. Being an extension on `ColumnScope`, it can only be called where a `ColumnScope` receiver
 * is in scope, such as a Column's content.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.normera.app.data.CurrentUser
import com.normera.app.data.model.UserRole
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.borderOrange
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textGray

@Composable
fun ColumnScope.ProfilCardContent(
    user: CurrentUser?,
    userRole: UserRole
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // `RoundedCornerShape(50)` takes a percentage, so 50% corners on an 80dp square produce a
        // full circle.
        Card(
            modifier = Modifier.size(80.dp),
            shape = RoundedCornerShape(50),
            colors = CardDefaults.cardColors(containerColor = blue.copy(alpha = 0.2f)),
        ) {
           // Calls `profilScreenIcon` from this same package by its full name; the icon sits
           // inside the tinted circle.
           com.normera.app.ui.screens.profilScreenIcon()
        }

        Spacer(modifier = Modifier.height(16.dp))

        // With a null user this yields "Utilisateur " followed by an empty surname, so the text
        // ends in a trailing space.
        Text(
            text = "${user?.prenom ?: "Utilisateur"} ${user?.nom ?: ""}",
            style = MaterialTheme.typography.headlineSmall.copy(
                color = blue,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center
        )

        // Placeholder address shown only when no user is available.
        Text(
            text = user?.email ?: "email@domaine.example",
            style = MaterialTheme.typography.bodyMedium.copy(color = textGray),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Several roles share a color: both pastor roles and CATECHISTE use green, MISSIONNAIRE
        // and GESTIONNAIRE_CIRCUIT use blue, and MEMBRE and VISITEUR use gray. Only the label
        // tells those roles apart.
        val roleColor = when (userRole) {
            UserRole.SUPER_ADMIN -> Color.Red
            UserRole.SURINTENDANT -> orange
            UserRole.PASTEUR_CIRCUIT, UserRole.PASTEUR_LOCAL -> green
            UserRole.MISSIONNAIRE -> blue
            UserRole.ADMIN -> purple
            UserRole.GESTIONNAIRE_CIRCUIT -> blue
            UserRole.GESTIONNAIRE_LOCAL -> borderOrange
            UserRole.CATECHISTE -> green
            UserRole.MEMBRE -> textGray
            UserRole.VISITEUR -> textGray
        }

        val roleLabel = when (userRole) {
            UserRole.SUPER_ADMIN -> "SuperAdmin"
            UserRole.SURINTENDANT -> "Surintendant"
            UserRole.PASTEUR_CIRCUIT -> "Pasteur de Circuit"
            UserRole.PASTEUR_LOCAL -> "Pasteur Local"
            UserRole.MISSIONNAIRE -> "Missionnaire"
            UserRole.ADMIN -> "Administrateur"
            UserRole.GESTIONNAIRE_CIRCUIT -> "Gestionnaire Circuit"
            UserRole.GESTIONNAIRE_LOCAL -> "Gestionnaire Local"
            UserRole.CATECHISTE -> "Catéchiste"
            UserRole.MEMBRE -> "Membre"
            UserRole.VISITEUR -> "Visiteur"
        }

        // For a SURINTENDANT the pill background is orange at 20% alpha, with the label in full
        // orange.
        Card(
            colors = CardDefaults.cardColors(
                // Members and visitors get the light background instead of a tinted role color
                containerColor = when (userRole) {
                    UserRole.MEMBRE, UserRole.VISITEUR -> backgroundLight
                    else -> roleColor.copy(alpha = 0.2f)
                }
            )
        ) {
            // The label keeps the full-opacity role color even on the light background used for
            // members and visitors, so those two show gray text.
            Text(
                text = roleLabel,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = roleColor,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
