package com.normera.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.User
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.UserViewModel

/**
 * Liste des utilisateurs : création, modification, suppression et test de connexion.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GestionUtilisateursScreen(
    navController: NavController,
    viewModel: UserViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val users by viewModel.users.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    var userASupprimer by remember { mutableStateOf<User?>(null) }
    var userATester by remember { mutableStateOf<User?>(null) }
    var motDePasseTest by remember { mutableStateOf("") }
    var resultatTest by remember { mutableStateOf<String?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Gestion des utilisateurs") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.refreshUsers() }) {
                        Icon(Icons.Default.Refresh, contentDescription = "Actualiser")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite,
                    actionIconContentColor = backgroundWhite
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { navController.navigate("creer_utilisateur") }, containerColor = green) {
                Icon(Icons.Default.Add, contentDescription = "Créer un utilisateur", tint = backgroundWhite)
            }
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    Text(
                        "${users.size} utilisateur(s)",
                        style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
                    )
                    errorMessage?.let { Text(it, color = red) }
                }
                items(users, key = { it.id }) { user ->
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = backgroundWhite)
                    ) {
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text("${user.prenom} ${user.nom}", style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
                                Text("${user.nomUtilisateur} · ${user.role.displayName}", color = blue)
                                Text(user.email, style = MaterialTheme.typography.bodySmall, color = textGray)
                            }
                            IconButton(onClick = { userATester = user }) {
                                Icon(Icons.Default.VpnKey, contentDescription = "Tester la connexion", tint = green)
                            }
                            IconButton(onClick = { navController.navigate("modifier_utilisateur/${user.id}") }) {
                                Icon(Icons.Default.Edit, contentDescription = "Modifier", tint = blue)
                            }
                            IconButton(onClick = { userASupprimer = user }) {
                                Icon(Icons.Default.Delete, contentDescription = "Supprimer", tint = red)
                            }
                        }
                    }
                }
            }
            if (isLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = green)
        }
    }

    userASupprimer?.let { user ->
        AlertDialog(
            onDismissRequest = { userASupprimer = null },
            title = { Text("Supprimer l'utilisateur") },
            text = { Text("Supprimer ${user.prenom} ${user.nom} ?") },
            confirmButton = {
                TextButton(onClick = {
                    userASupprimer = null
                    viewModel.deleteUser(
                        user,
                        onSuccess = { Toast.makeText(context, "Utilisateur supprimé", Toast.LENGTH_SHORT).show() },
                        onError = { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
                    )
                }) { Text("Supprimer", color = red) }
            },
            dismissButton = { TextButton(onClick = { userASupprimer = null }) { Text("Annuler") } }
        )
    }

    userATester?.let { user ->
        AlertDialog(
            onDismissRequest = { userATester = null; resultatTest = null; motDePasseTest = "" },
            title = { Text("Tester la connexion de ${user.nomUtilisateur}") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = motDePasseTest,
                        onValueChange = { motDePasseTest = it },
                        label = { Text("Mot de passe") },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        modifier = Modifier.fillMaxWidth()
                    )
                    resultatTest?.let { Text(it) }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.testerConnexionUtilisateur(user.nomUtilisateur, motDePasseTest) { _, message ->
                        resultatTest = message
                    }
                }) { Text("Tester") }
            },
            dismissButton = {
                TextButton(onClick = { userATester = null; resultatTest = null; motDePasseTest = "" }) { Text("Fermer") }
            }
        )
    }
}
