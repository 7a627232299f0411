/*
 * Renders a screen where a SUPER_ADMIN picks a role and toggles each module's active, read, write
 * and delete flags for it. Roles come from PermissionsViewModel as StateFlows. Each role becomes a
 * RolePermissionCard, which lists ModulePermissionRow entries, which use PermissionToggleSwitch.
 * Every toggle travels back up as (roleId, moduleId, permission key, granted) to updatePermission
 * and raises the local hasUnsavedChanges flag. Saving goes through savePermissions. A new non-null
 * saveResult closes the dialog, clears the flag and reloads the roles, so the list then shows what
 * the ViewModel holds after the save.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.normera.app.data.UserSession
import com.normera.app.data.model.UserRole
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.BorderOrange
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import com.normera.app.viewmodel.PermissionsViewModel

import kotlinx.coroutines.launch

/**
 * Écran de gestion avancée des permissions (SUPER_ADMIN seulement)
 * Permet de modifier finement les droits d'accès de chaque rôle
 */
@Composable
fun GestionPermissionsAvanceesScreen(
    navController: NavController,
    permissionsViewModel: PermissionsViewModel = hiltViewModel()
) {
    // Runs on every composition before the role check, so it is invoked even for users who are
    // then sent back.
    ScreenSyncBridge("gestion_permissions")
    // 🔐 VÉRIFICATION CRITIQUE: Bloquer l'accès aux non-SUPER_ADMIN
    val currentUserRole = UserSession.getCurrentUserRole()
    // navigateUp is a side effect, so it is scheduled in a LaunchedEffect rather than called
    // during composition. The early return skips all state, flow collection and loading below for
    // any role other than SUPER_ADMIN.
    if (currentUserRole != UserRole.SUPER_ADMIN) {
        LaunchedEffect(Unit) {
            navController.navigateUp()
        }
        return
    }

    // Holds a single role id, and each card compares its own roleId against it, so at most one
    // card shows as selected at a time.
    var selectedRoleId by remember { mutableStateOf("") }
    // Set to true only by the back arrow while edits are pending, and closed by either dialog
    // button, by a dismiss, or when a save result arrives.
    var showSaveDialog by remember { mutableStateOf(false) }
    // Tracks edits since the last save or cancel. Any toggle sets it, even one that puts a value
    // back to what was saved, because nothing here compares against stored permissions.
    var hasUnsavedChanges by remember { mutableStateOf(false) }
    // This scope is cancelled when the screen leaves composition, so a save launched from it ends
    // if the screen is removed before the save completes.
    val coroutineScope = rememberCoroutineScope()
    
    // Collecter les StateFlow
    val rolesPermissions by permissionsViewModel.rolesPermissions.collectAsState()
    // While true, the spinner replaces both the role list and the Annuler/Sauvegarder row.
    val isLoading by permissionsViewModel.isLoading.collectAsState()
    // Null means no save result has been received. Any non-null value, whatever it carries,
    // triggers the cleanup effect below.
    val saveResult by permissionsViewModel.saveResult.collectAsState()
    
    // Charger les permissions au démarrage
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the load runs once when the screen first composes, not on
        // recompositions.
        permissionsViewModel.loadRolesPermissions()
    }
    
    // Après une sauvegarde : fermer le dialogue et recharger les permissions
    LaunchedEffect(saveResult) {
        // Because StateFlow only emits values that differ from the current one, this block reruns
        // only when saveResult changes to an unequal value. It resets the dialog and the pending
        // flag and reloads, so the cards show the data the ViewModel holds after the save.
        saveResult?.let {
            showSaveDialog = false
            hasUnsavedChanges = false
            permissionsViewModel.loadRolesPermissions()
        }
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                "Gestion Avancée des Permissions",
                showBackButton = true,
                onBackClick = { 
                    if (hasUnsavedChanges) {
                        // Pending edits intercept the back arrow and open the confirmation dialog
                        // instead of leaving the screen.
                        showSaveDialog = true
                    } else {
                        navController.navigateUp()
                    }
                }
            )
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundWhite)
                .padding(paddingValues)
                .padding(16.dp)
        ) {
            // Description
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Orange.copy(alpha = 0.1f)),
                border = BorderStroke(2.dp, Orange)
            ) {
                // Informational text only; nothing in this block reads or changes state.
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(
                        text = "🔐 Gestionnaire de Permissions",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = Orange,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "⚠️ Synchronisation automatique vers tous les appareils\n• Les changements sont appliqués instantanément via Firebase\n• Tous les utilisateurs verront les nouvelles permissions",
                        style = MaterialTheme.typography.bodySmall.copy(color = TextGray)
                    )
                }
            }
            
            Spacer(Modifier.height(16.dp))
            
            // Sélection du rôle
            if (isLoading) {
                // fillMaxSize lets the spinner take the whole remaining column while roles load.
                Box(modifier = Modifier
                    .fillMaxSize(),
                    contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Blue)
                }
            } else {
                // Starts the non-loading branch. The LazyColumn and the action row below also
                // belong to this else branch, even though their indentation suggests otherwise.
                Text(
                    text = "Sélectionner un rôle à configurer :",
                    modifier = Modifier.padding(bottom = 12.dp),
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = TextBlack,
                        fontWeight = FontWeight.Bold
                    )
                )
            
            // Liste des rôles avec sélection
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each item gets isSelected by comparing its roleId to selectedRoleId. For
                // example, after the radio of role "B" is tapped, only B's card receives true.
                items(rolesPermissions) { rolePermissions ->
                    val isSelected = selectedRoleId == rolePermissions.roleId
                    
                    // The card reports only (moduleId, permission, granted). The screen adds the
                    // role's id here so updatePermission knows which role is being edited.
                    RolePermissionCard(
                        rolePermissions = rolePermissions,
                        isSelected = isSelected,
                        onRoleSelected = { selectedRoleId = rolePermissions.roleId },
                        onPermissionChanged = { moduleId, permission, isGranted ->
                            permissionsViewModel.updatePermission(
                                rolePermissions.roleId,
                                moduleId,
                                permission,
                                isGranted
                            )
                            hasUnsavedChanges = true
                        }
                    )
                }
            }
            
            // The action row appears only after at least one toggle since the last save or cancel.
            // The LazyColumn's weight(1f) leaves room for it at the bottom.
            if (hasUnsavedChanges) {
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel asks the ViewModel to discard the edits and clears the local flag. It
                    // does not call loadRolesPermissions.
                    OutlinedButton(
                        onClick = { 
                            permissionsViewModel.resetChanges()
                            hasUnsavedChanges = false
                        },
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Orange),
                        border = BorderStroke(1.dp, Orange)
                    ) { Text("Annuler") }
                    
                    // The pending flag is not cleared here. It is cleared only when saveResult
                    // changes, so the row stays visible until a new result arrives.
                    Button(
                        onClick = { 
                            coroutineScope.launch {
                                permissionsViewModel.savePermissions()
                            }
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Green,
                            contentColor = BackgroundWhite
                        )
                    ) { Text("Sauvegarder & Synchroniser") }
                }
            }
            }
        }
    }
    
    // Dialog de confirmation sauvegarde
    if (showSaveDialog) {
        // Drawn after the Scaffold, so it overlays the screen. A dismiss or "Continuer" keeps the
        // edits and stays on the screen.
        AlertDialog(
            onDismissRequest = { showSaveDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        coroutineScope.launch {
                            // In the same coroutine, navigateUp runs only after savePermissions
                            // returns. If that call throws, navigateUp is never reached.
                            permissionsViewModel.savePermissions()
                            navController.navigateUp()
                        }
                    }
                ) { Text("Sauvegarder") }
            },
            dismissButton = {
                TextButton(onClick = { showSaveDialog = false }) { Text("Continuer") }
            },
            title = { Text("Changements non sauvegardés") },
            text = { Text("Voulez-vous sauvegarder les changements avant de quitter ?") }
        )
    }
}

/**
 * Shows one role as a card: radio, name, level, an expand arrow, and the module list only when the
 * card is both expanded and selected. Selection belongs to the screen, while expansion is local
 * state that is re-synced whenever isSelected changes. For example, if card A is selected and
 * expanded and the user selects B, A's effect sets its expanded to false and B's sets its own to
 * true, so only one list is open.
 */
@Composable
fun RolePermissionCard(
    rolePermissions: RolePermissions,
    isSelected: Boolean,
    onRoleSelected: () -> Unit,
    onPermissionChanged: (String, String, Boolean) -> Unit
) {
    // Starts from isSelected. Because remember ignores later values, the LaunchedEffect below
    // keeps it aligned afterwards.
    var expanded by remember { mutableStateOf(isSelected) }
    
    // Reruns only when isSelected flips, so a manual collapse of the selected card persists until
    // selection changes.
    LaunchedEffect(isSelected) {
        expanded = isSelected
    }
    
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) rolePermissions.color.copy(alpha = 0.1f) else BackgroundWhite
        ),
        border = BorderStroke(
            if (isSelected) 2.dp else 1.dp,
            if (isSelected) rolePermissions.color else BorderOrange.copy(alpha = 0.3f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isSelected) 8.dp else 4.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // En-tête du rôle
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selecting only reports to the parent. The highlight and expansion change once
                // the parent passes isSelected back as true.
                RadioButton(
                    selected = isSelected,
                    onClick = onRoleSelected,
                    colors = RadioButtonDefaults.colors(selectedColor = rolePermissions.color)
                )
                Spacer(Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = rolePermissions.roleName,
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = TextBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = "Niveau ${rolePermissions.roleLevel}",
                        style = MaterialTheme.typography.bodySmall.copy(color = TextGray)
                    )
                }
                // Expanding an unselected card also selects it, so its details can appear; the
                // details require both flags. Collapsing keeps the role selected and only hides
                // the module list.
                IconButton(onClick = { 
                    expanded = !expanded
                    if (expanded) onRoleSelected()
                }) {
                    Icon(
                        if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        tint = rolePermissions.color
                    )
                }
            }
            
            // Détail des permissions si sélectionné
            if (expanded && isSelected) {
                Spacer(Modifier.height(16.dp))
                HorizontalDivider(thickness = 1.dp, color = rolePermissions.color.copy(alpha = 0.3f))
                Spacer(Modifier.height(16.dp))
                
                Text(
                    text = "Permissions par module :",
                    modifier = Modifier.padding(bottom = 12.dp),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = TextBlack,
                        fontWeight = FontWeight.Bold
                    )
                )
                
                // Each row's callback prepends this module's moduleId, so the keys "active",
                // "read", "write" and "delete" reach the screen paired with the module they belong
                // to.
                rolePermissions.modules.forEach { module ->
                    ModulePermissionRow(
                        module = module,
                        roleColor = rolePermissions.color,
                        onPermissionChanged = { permission, isGranted ->
                            onPermissionChanged(module.moduleId, permission, isGranted)
                        }
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Displays one module's flags as controlled switches. It holds no state of its own, so a switch
 * appears to move only after the ViewModel publishes new module values. The main switch sends
 * "active". The read, write and delete switches are drawn only while the module is active, so an
 * inactive module hides those flags without changing them.
 */
@Composable
fun ModulePermissionRow(
    module: ModuleAccess,
    roleColor: Color,
    onPermissionChanged: (String, Boolean) -> Unit
) {
    // A grey background and grey title mark an inactive module. The main switch is still shown so
    // the module can be turned back on.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (module.isActive) BackgroundLight else Color.Gray.copy(alpha = 0.1f)
        ),
        border = BorderStroke(1.dp, BorderOrange.copy(alpha = 0.2f))
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Nom du module + toggle principal
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = module.moduleName,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = if (module.isActive) TextBlack else TextGray,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = module.description,
                        style = MaterialTheme.typography.bodySmall.copy(color = TextGray)
                    )
                }
                // Emits "active" with the requested value and relies on module.isActive to redraw.
                Switch(
                    checked = module.isActive,
                    onCheckedChange = { onPermissionChanged("active", it) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = roleColor,
                        checkedTrackColor = roleColor.copy(alpha = 0.5f)
                    )
                )
            }
            
            // Permissions détaillées si module actif
            if (module.isActive) {
                // Inactive modules skip this whole block, so their read, write and delete values
                // stay as they were and cannot be edited until the module is reactivated.
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Lecture
                    PermissionToggleSwitch(
                        label = "Lecture",
                        icon = Icons.Default.Visibility,
                        enabled = module.canRead,
                        roleColor = roleColor,
                        onToggle = { onPermissionChanged("read", it) }
                    )
                    // Écriture
                    PermissionToggleSwitch(
                        label = "Écriture",
                        icon = Icons.Default.Edit,
                        enabled = module.canWrite,
                        roleColor = roleColor,
                        onToggle = { onPermissionChanged("write", it) }
                    )
                    // Suppression
                    PermissionToggleSwitch(
                        label = "Suppression",
                        icon = Icons.Default.Delete,
                        enabled = module.canDelete,
                        roleColor = roleColor,
                        onToggle = { onPermissionChanged("delete", it) }
                    )
                }
            }
        }
    }
}

/**
 * Stateless labelled switch. The icon and label take roleColor when enabled and TextGray
 * otherwise, and every change is passed straight to onToggle without being stored locally.
 */
@Composable
fun PermissionToggleSwitch(
    label: String,
    icon: ImageVector,
    enabled: Boolean,
    roleColor: Color,
    onToggle: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label doubles as the icon's content description, so accessibility services read the
        // same word that is shown under it.
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(20.dp),
            tint = if (enabled) roleColor else TextGray
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                color = if (enabled) roleColor else TextGray,
                fontWeight = FontWeight.Medium
            )
        )
        Spacer(Modifier.height(4.dp))
        // The switch is fixed at 40 by 24 dp so the three switches fit side by side in the module
        // row.
        Switch(
            checked = enabled,
            onCheckedChange = onToggle,
            modifier = Modifier.size(40.dp, 24.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = roleColor,
                checkedTrackColor = roleColor.copy(alpha = 0.5f)
            )
        )
    }
}
