/*
 * Renders the "Informations" block of an activity detail screen from one Activite held by the
 * class. Content is an extension on ColumnScope, so it can only be called from inside a parent
 * Column. It lays out a header, then fixed rows through DetailInfoRow, then optional rows for
 * circuit, church, budget, notes and attachment, each shown only when its value passes a check.
 * The notes card body comes from DescriptionCardContent and the attachment card body from
 * FichierJointContent. Clicking the attachment card builds a view intent from the stored path
 * string and hands it to the system.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Attachment
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notes
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.Activite
import com.normera.app.data.utils.BudgetFormatter
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * The activity is a private val set at construction, so showing a different activity needs a new
 * instance.
 */
class DetailActiviteInfoColumn(private val activite: Activite) {
    
    /**
     * The inner Column adds 12 dp between each of its children, so every Spacer below adds to that
     * gap rather than replacing it.
     */
    @Composable
    fun ColumnScope.Content() {
        // Informations
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = purple
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Informations",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = textBlack,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            
            // The label is whatever the type's toString returns, with no further formatting.
            DetailInfoRow(
                icon = Icons.Default.Category,
                label = "Type",
                value = activite.typeActivite.toString(),
                color = blue
            )
            
            // Start and end are always joined with " - ", so an activity whose start and end dates
            // are equal shows the same date twice.
            DetailInfoRow(
                icon = Icons.Default.Schedule,
                label = "Date",
                value = "${activite.dateDebut} - ${activite.dateFin}",
                color = green
            )
            
            DetailInfoRow(
                icon = Icons.Default.AccessTime,
                label = "Heure",
                value = "${activite.heureDebut} - ${activite.heureFin}",
                color = orange
            )
            
            DetailInfoRow(
                icon = Icons.Default.LocationOn,
                label = "Lieu",
                value = activite.lieu,
                color = purple
            )
            
            DetailInfoRow(
                icon = Icons.Default.Person,
                label = "Organisateur",
                value = activite.organisateur,
                color = textGray
            )
            
            DetailInfoRow(
                icon = Icons.Default.Business,
                label = "District",
                value = activite.district,
                color = textGray
            )
            
            // isNullOrBlank hides null, empty and whitespace-only values alike, so a circuit of "
            // " shows no row.
            if (!activite.circuit.isNullOrBlank()) {
                DetailInfoRow(
                    icon = Icons.Default.AccountTree,
                    label = "Circuit",
                    value = activite.circuit,
                    color = textGray
                )
            }
            
            if (!activite.eglise.isNullOrBlank()) {
                DetailInfoRow(
                    icon = Icons.Default.Church,
                    label = "\u00c9glise",
                    value = activite.eglise,
                    color = textGray
                )
            }
            
            // Zero and negative budgets are skipped: a budget of 0 gives no row, while 1500 is
            // shown as whatever BudgetFormatter.formatMontant returns for it.
            if (activite.budget > 0) {
                DetailInfoRow(
                    icon = Icons.Default.AttachMoney,
                    label = "Budget",
                    value = BudgetFormatter.formatMontant(activite.budget),
                    color = orange
                )
            }
            
            if (!activite.description.isNullOrBlank()) {
                // Together with the Column's 12 dp spacing, this gives a 20 dp gap above the Notes
                // header.
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.Notes,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = textGray
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "Notes",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = textGray,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                // Together with the Column's spacing, this gives a 16 dp gap between the Notes
                // header and its card.
                Spacer(modifier = Modifier.height(4.dp))
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = backgroundLight.copy(alpha = 0.5f)
                    )
                ) {
                    DescriptionCardContent(activite)
                }
            }
            
            // let runs only for a non-null path, so an empty string still shows the attachment
            // section, unlike the isNullOrBlank checks above.
            activite.fichierJoint?.let { fichierJoint ->
                Spacer(modifier = Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.Attachment,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = orange
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Fichier joint",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = textBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                
                // Together with the Column's spacing, this gives a 20 dp gap between the
                // attachment header and its card.
                Spacer(modifier = Modifier.height(8.dp))
                
                // The context is read here, during composition, because the click lambda runs
                // later, outside composition, where composition locals cannot be read.
                val context = LocalContext.current
                // Keyed on the path and the context, the lambda is rebuilt only when either
                // changes, and later recompositions reuse it.
                val openFile: () -> Unit = remember(fichierJoint, context) {
                    {
                        try {
                            val fileName = fichierJoint.substringAfterLast('/')
                            val mimeType = java.net.URLConnection.guessContentTypeFromName(fileName) ?: "*/*"
                            
                            val intent = android.content.Intent().apply {
                                action = android.content.Intent.ACTION_VIEW
                                type = mimeType
                                // setDataAndType sets both fields together, so it supersedes the
                                // type assigned on the line above.
                                setDataAndType(android.net.Uri.parse(fichierJoint), mimeType)
                                // The read grant lets the receiving app open content URIs, and
                                // NEW_TASK allows the start to work when the context is not an
                                // activity.
                                addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            
                            // When no installed app handles the intent, resolveActivity returns
                            // null and the click does nothing.
                            if (intent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            // Any failure, such as an exception thrown while starting the
                            // activity, is only printed to standard output, and nothing is shown
                            // to the user.
                            println("Erreur lors de l'ouverture du fichier: ${e.message}")
                        }
                    }
                }
                
                // The whole card is the click target, and it fills the width so the tap area spans
                // the column.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = openFile),
                    colors = CardDefaults.cardColors(
                        containerColor = orange.copy(alpha = 0.1f)
                    ),
                    border = BorderStroke(1.dp, orange.copy(alpha = 0.3f))
                ) {
                    FichierJointContent(fichierJoint)
                }
            }
        }
    }
}
