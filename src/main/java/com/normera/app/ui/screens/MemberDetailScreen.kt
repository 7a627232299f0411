/*
 * Shows one directory member, pastoral or lay as chosen by isPastoral, by loading the record
 * through AnnuairesViewModel once per memberId and rendering it in a Scaffold. A LaunchedEffect
 * sets isLoading around the fetch, and the body then shows one of three states: a spinner, a
 * not-found message, or the detail layout built from whichever record is non-null. Each displayed
 * field has its own fallback string, so a partly filled record still renders. A delete
 * confirmation dialog is driven by a Boolean state holder that is also handed to the top bar
 * actions, and confirming clears the pastoral record so the body falls back to the not-found
 * state. InfoRow is the shared icon, label and value row used for every field.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.normera.app.data.UserSession
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.UserRole
import com.normera.app.data.model.getLocalisationFormatee
import com.normera.app.data.model.toUserRole
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.Red
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import com.normera.app.viewmodel.AnnuairesViewModel

/**
 * Écran de détail d'un membre (Pastoral ou Laïc)
 * Affiche toutes les informations personnelles et institutionnelles
 */
@Composable
fun MemberDetailScreen(
    navController: NavController,
    memberId: Int,
    isPastoral: Boolean,
    viewModel: AnnuairesViewModel = hiltViewModel()
) {
    // ScreenSyncBridge is called with the fixed key "member_detail" on every composition of this
    // screen, before any local state is created.
    ScreenSyncBridge("member_detail")

    // Kept as a State object as well as a delegated var because the holder itself is passed to
    // DetailMembreActions. Writes through membrePastoral and through the holder reach the same
    // value.
    val membrePastoralState = remember { mutableStateOf<PastoralMember?>(null) }
    var membrePastoral by membrePastoralState
    // Not delegated, so the same MutableState can be shared with DetailMembreActions. Nothing in
    // this function sets it to true; it is only reset to false when the dialog is dismissed or
    // confirmed.
    val showDeleteDialog = remember { mutableStateOf(false) }
    var membreLaic by remember { mutableStateOf<LaicMember?>(null) }
    // Starts true so the first frame shows the spinner instead of briefly showing the not-found
    // message before the effect has run.
    var isLoading by remember { mutableStateOf(true) }
    
    // Charger les données du membre
    LaunchedEffect(memberId) {
        // Reset at the start of each run because the effect restarts when memberId changes, so a
        // new id shows the spinner again instead of the previous member. isPastoral is not a key,
        // so changing only that flag does not reload.
        isLoading = true
        if (isPastoral) {
            // Only one of the two records is fetched and the other stays null, which the not-found
            // check and every isPastoral branch below rely on.
            membrePastoral = viewModel.getMembrePastoralById(memberId)
        } else {
            membreLaic = viewModel.getMembreLaicById(memberId)
        }
        // Cleared once the fetch returns. If the view model yields null, the body shows the
        // not-found state rather than staying on the spinner.
        isLoading = false
    }
    
    // The super-admin check is read from UserSession whenever the top bar composes, so the actions
    // receive a plain Boolean together with the id and the two shared state holders.
    Scaffold(
        topBar = { 
            NormeRaTopAppBar(
                title = "Détail du Membre",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    DetailMembreActions(
                        UserSession.getCurrentUserRole() == UserRole.SUPER_ADMIN, navController, memberId,
                        membrePastoralState, showDeleteDialog
                    )
                }
            )
        },
        bottomBar = { BottomNavBar(navController) },
    ) { paddingValues ->
        if (isLoading) {
            // Afficher un indicateur de chargement
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = Purple
                )
            }
        } else if (membrePastoral == null && membreLaic == null) {
            // Afficher un message si le membre n'est pas trouvé
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                // Reached whenever neither record is set, either because the fetch returned null
                // or after a confirmed delete cleared the pastoral record.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.Error,
                        contentDescription = null,
                        modifier = Modifier.size(64.dp),
                        tint = Color.Red
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "Membre non trouvé",
                        style = MaterialTheme.typography.bodyLarge,
                        color = TextGray
                    )
                }
            }
        } else {
            // Déterminer les données basées sur le type de membre
            val userRole = if (isPastoral) {
                // Falls back to UserRole.MEMBRE when there is no record or no poste, so userRole
                // is never null. It only drives the tint of the role icon and label.
                membrePastoral?.poste?.toUserRole()
            } else {
                membreLaic?.poste?.toUserRole()
            } ?: UserRole.MEMBRE
            
            // Sans poste reconnu, aucun libellé de rôle n'est affiché
            val displayName = (if (isPastoral) {
                // Unlike userRole, this expression has no MEMBRE fallback. With a null poste it
                // evaluates to null and the label becomes the empty string, while the icon is
                // still tinted with the MEMBRE colour.
                membrePastoral?.poste?.toUserRole()
            } else {
                membreLaic?.poste?.toUserRole()
            })?.displayName ?: ""
            // Built by string interpolation, so a missing part becomes empty but the separating
            // space stays. For example, a null prenom with nom "X" yields " X".
            val fullName = if (isPastoral) {
                "${membrePastoral?.prenom ?: ""} ${membrePastoral?.nom ?: ""}"
            } else {
                "${membreLaic?.prenom ?: ""} ${membreLaic?.nom ?: ""}"
            }
            
            // The role icon depends only on the member type, not on the poste.
            val icon = if (isPastoral) {
                Icons.Default.AutoAwesome
            } else {
                Icons.Default.Build
            }
            
            // One scrollable column holds the header and all sections, and the remembered scroll
            // state keeps the position across recompositions. In the header, the 120dp avatar uses
            // an 80dp corner radius, which is more than half its size, so it renders as a circle.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            ) {
                // En-tête avec photo de profil
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(getRoleColor(if (isPastoral) UserRole.SURINTENDANT else UserRole.ADMIN)),
                    contentAlignment = Alignment.Center
                ) {
                    // Photo de profil
                    Surface(
                        modifier = Modifier.size(120.dp),
                        shape = RoundedCornerShape(80.dp),
                        color = BackgroundWhite,
                        content = {
                            Icon(
                                imageVector = if (isPastoral) Icons.Default.Person else Icons.Default.Groups,
                                contentDescription = "Photo de profil",
                                modifier = Modifier.padding(20.dp),
                                tint = if (isPastoral) Purple else Green
                            )
                        }
                    )
                }
                
                // Contenu principal
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // Nom et rôle
                    Text(
                        text = fullName,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            color = TextBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    
                    Spacer(modifier = Modifier.height(4.dp))
                    
                    // The icon and the label both use getRoleColor(userRole), so they change
                    // colour together when the poste maps to another role.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = getRoleColor(userRole)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = displayName,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = getRoleColor(userRole),
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                    
                    // Each section is separated by a divider with 16dp of vertical padding; lay
                    // members get one more divider before the bureau section.
                    Divider(modifier = Modifier.padding(vertical = 16.dp))
                    
                    // Informations personnelles
                    Text(
                        text = "Informations Personnelles",
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = Purple,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    
                    Spacer(modifier = Modifier.height(12.dp))
                    
                    // Contact
                    val contact = if (isPastoral) membrePastoral?.contact else membreLaic?.contact
                    val email = if (isPastoral) membrePastoral?.email else membreLaic?.email
                    
                    // contact and email are read from the record that matches isPastoral, and a
                    // null value is shown as "Non renseigné".
                    InfoRow(
                        icon = Icons.Default.Phone,
                        label = "Téléphone",
                        value = contact ?: "Non renseigné",
                        iconTint = Green
                    )
                    
                    InfoRow(
                        icon = Icons.Default.Email,
                        label = "Email",
                        value = email ?: "Non renseigné",
                        iconTint = Blue
                    )
                    
                    // Adresse
                    InfoRow(
                        icon = Icons.Default.Home,
                        label = "Adresse",
                        value = "Non renseignée",
                        iconTint = Orange
                    )
                    
                    Divider(modifier = Modifier.padding(vertical = 16.dp))
                    
                    // Informations d'affectation
                    Text(
                        text = "Affectation",
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = Blue,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    
                    Spacer(modifier = Modifier.height(12.dp))
                    
                    // Localisation formatée
                    val localisation = if (isPastoral) {
                        // getLocalisationFormatee is called on whichever record type is loaded. A
                        // null result, or a null record, is shown as "Non affecté".
                        membrePastoral?.getLocalisationFormatee()
                    } else {
                        membreLaic?.getLocalisationFormatee()
                    }
                    
                    InfoRow(
                        icon = Icons.Default.LocationOn,
                        label = "Localisation",
                        value = localisation ?: "Non affecté",
                        iconTint = Red
                    )
                    
                    // District
                    val district = if (isPastoral) membrePastoral?.district else membreLaic?.district
                    // The district, circuit and église rows use "-" as their placeholder, unlike
                    // the contact rows.
                    InfoRow(
                        icon = Icons.Default.Business,
                        label = "District",
                        value = district ?: "-",
                        iconTint = TextGray
                    )
                    
                    // Circuit
                    val circuit = if (isPastoral) membrePastoral?.circuit else membreLaic?.circuit
                    InfoRow(
                        icon = Icons.Default.AccountTree,
                        label = "Circuit",
                        value = circuit ?: "-",
                        iconTint = TextGray
                    )
                    
                    // Église
                    val eglise = if (isPastoral) membrePastoral?.eglise else membreLaic?.eglise
                    InfoRow(
                        icon = Icons.Default.Church,
                        label = "Église",
                        value = eglise ?: "-",
                        iconTint = TextGray
                    )
                    
                    // Appartenance aux bureaux (si laïc)
                    if (!isPastoral) {
                        // This section is composed only for lay members; no bureau flags are read
                        // for pastoral records.
                        Divider(modifier = Modifier.padding(vertical = 16.dp))
                        
                        Text(
                            text = "Niveaux d'appartenance",
                            style = MaterialTheme.typography.titleLarge.copy(
                                color = Green,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        
                        Spacer(modifier = Modifier.height(12.dp))
                        
                        // Each flag is compared with true, so a null record or a null flag counts
                        // as not a member, and listOfNotNull drops those entries. For example,
                        // district true, circuit null and église false gives the single entry
                        // "Bureau de District".
                        val membreBureaux = listOfNotNull(
                            if (membreLaic?.membreDistrictBureau == true) "Bureau de District" else null,
                            if (membreLaic?.membreCircuitBureau == true) "Bureau de Circuit" else null,
                            if (membreLaic?.membreEgliseBureau == true) "Bureau d'Église" else null
                        )
                        
                        // An empty list shows one placeholder text instead of rows, so the section
                        // never appears as a bare heading.
                        if (membreBureaux.isNotEmpty()) {
                            membreBureaux.forEach { bureau ->
                                InfoRow(
                                    icon = Icons.Default.CheckCircle,
                                    label = bureau,
                                    value = "✓ Membre",
                                    iconTint = Green
                                )
                            }
                        } else {
                            Text(
                                text = "Aucune appartenance spécifique",
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = TextGray
                                )
                            )
                        }
                    }
                    
                    // Adds trailing space after the last section inside the scrollable column.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }

    // Drawn after the Scaffold so the dialog appears over whichever body state is showing,
    // including the spinner.
    if (showDeleteDialog.value) {
        // Confirm closes the dialog first, calls the view model delete only when a pastoral record
        // is loaded, and then sets that record to null. On a pastoral screen membreLaic is already
        // null and isLoading is false, so the body switches to "Membre non trouvé".
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("Supprimer le membre") },
            text = { Text("Voulez-vous supprimer ce membre ?") },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog.value = false
                    membrePastoral?.let { viewModel.supprimerMembrePastoral(it) }
                    membrePastoral = null
                }) { Text("Supprimer") }
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { Text("Annuler") } }
        )
    }
}

/**
 * Composant réutilisable pour afficher une ligne d'information
 */
@Composable
fun InfoRow(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    label: String,
    value: String,
    iconTint: Color
) {
    // Top alignment keeps the icon level with the label line when the value wraps onto several
    // lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // announce only the label and value texts.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = iconTint
        )
        
        Spacer(modifier = Modifier.width(12.dp))
        
        // weight(1f) gives the text column all the width left after the 20dp icon and the 12dp
        // spacer, so long values wrap inside the row instead of overflowing it.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = TextGray,
                    fontWeight = FontWeight.Medium
                )
            )
            
            Spacer(modifier = Modifier.height(2.dp))
            
            // Callers always pass a non-null string and supply their own placeholder when data is
            // missing, so this text never renders as null.
            Text(
                text = value,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
