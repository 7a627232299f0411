package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.FactCheck
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.UserRole
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.viewmodel.AuthViewModel

/**
 * Tableau de bord : menu des rubriques filtré selon le rôle de l'utilisateur.
 */
@Composable
fun DashboardScreen(
    navController: NavController,
    authViewModel: AuthViewModel = hiltViewModel()
) {
    val user = UserSession.currentUser
    val userRole = UserSession.getCurrentUserRole()
    val isVisiteur = user == null || userRole == UserRole.VISITEUR
    val showMenu = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Accueil",
                onSyntheseClick = { navController.navigate("synthese_district") },
                onRapportsClick = { navController.navigate("rapports") },
                onReglagesClick = { navController.navigate("reglages") },
                onProfileClick = { navController.navigate("profil") },
                onLoginClick = { navController.navigate("login") },
                actions = {
                    Box {
                        IconButton(onClick = { showMenu.value = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = "Menu")
                        }
                        DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                            if (user == null) {
                                LoginMenuItem(navController)
                            } else {
                                LogoutMenuItem(showLogoutDialog)
                            }
                        }
                    }
                }
            )
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                Text(
                    text = if (user != null) "Bonjour ${user.prenom} ${user.nom}" else "Bienvenue",
                    style = MaterialTheme.typography.headlineSmall.copy(color = textBlack, fontWeight = FontWeight.Bold)
                )
            }
            item {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.heightIn(max = 2000.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    userScrollEnabled = false
                ) {
                    item { AnnuairesCard(userRole, navController)(this) }
                    if (isVisiteur) {
                        item { OrganigrammeCard2(navController)(this) }
                    } else {
                        item { OrganigrammeCard(navController)(this) }
                    }
                    item { ActivitesCard(navController)(this) }
                    item { OpportunitesCard(navController)(this) }
                    if (isVisiteur) {
                        item { StatistiquesCard2(navController)(this) }
                    } else {
                        item { StatistiquesCard(navController)(this) }
                    }
                    if (UserSession.isAuthenticated() && UserSession.canViewRegistres()) {
                        item { MenuCard("Registres", Icons.Default.Book, blue, { navController.navigate("registres") }) }
                    }
                    if (UserSession.canAccess("membres", "read")) {
                        item { MenuCard("Nouveaux Chrétiens", Icons.Default.PersonAdd, green, { navController.navigate("liste_nouveaux_chretiens") }) }
                    }
                    if (UserSession.canAccess("membres", "write")) {
                        item { MenuCard("Transferts", Icons.Default.SwapHoriz, purple, { navController.navigate("transfert_membre") }) }
                    }
                    if (UserSession.canAccess("finance", "read")) {
                        item { MenuCard("Budget & Contributions", Icons.Default.Payments, orange, { navController.navigate("budget_contributions") }) }
                        item { MenuCard("Gestion Financière", Icons.Default.AccountBalance, green, { navController.navigate("gestion_financiere") }) }
                    }
                    if (UserSession.canApproveAnnonces()) {
                        item { MenuCard("Approbation", Icons.Default.FactCheck, blue, { navController.navigate("approbation") }) }
                    }
                }
            }
            if (UserSession.canAccess("districts", "read")) {
                item { with(StructureSection(navController)) { invoke() } }
            }
            if (UserSession.canAccess("utilisateurs", "read")) {
                item { with(ManagementSection(navController)) { invoke() } }
            }
        }
    }

    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            title = { Text("Déconnexion") },
            text = { Text("Voulez-vous vous déconnecter ?") },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog.value = false
                    showMenu.value = false
                    authViewModel.logout()
                    navController.navigate("bienvenue") { popUpTo(0) { inclusive = true } }
                }) { Text("Se déconnecter") }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog.value = false }) { Text("Annuler") }
            }
        )
    }
}
