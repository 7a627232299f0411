/*
 * Shows an edit form for one annonce, found by the route's id in the view model's list, and saves
 * an edited copy back through that view model. The composable goes through early returns in a
 * fixed order. If the user is not signed in, it redirects to login. If the annonce is found but
 * may not be edited, it shows a locked page. While the list is loading, it shows a spinner. If the
 * id is not in the list, it shows a not-found page. Only after all of these does it draw the form.
 * Form fields are seeded from the annonce, dropdown labels are turned back into enum constants by
 * parLibelle, and a save shows a message and navigates up two seconds later.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import com.normera.app.viewmodel.AnnonceViewModel
import kotlinx.coroutines.delay

/**
 * ✏️ ÉCRAN MODIFIER ANNONCE
 * 
 * Modification d'une annonce existante avec permissions basées sur les rôles
 */
@Composable
fun ModifierAnnonceScreen(
    navController: NavController,
    annonceId: String,
    annonceViewModel: AnnonceViewModel = hiltViewModel()
) {
    // Sits above every early return, so it runs on each branch, including the login redirect.
    ScreenSyncBridge(routeKey = "modifier_annonce")

    // Both values come from the view model through collectAsState, so each new emission recomposes
    // the screen and re-runs the lookup and the checks below.
    val annonces by annonceViewModel.annonces.collectAsState()
    val isLoading by annonceViewModel.isLoading.collectAsState()
    
    // Trouver l'annonce à modifier
    val annonce = remember(annonceId, annonces) {
        // The route id is a String, so each id is compared through toString(). The first match
        // wins. The result is null while the list is empty or when no item carries that id.
        annonces.find { it.id.toString() == annonceId }
    }
    
    // Permissions de l'utilisateur connecté
    val currentUser = UserSession.currentUser
    val isAuthenticated = UserSession.isAuthenticated()
    // Keyed only on annonce, so the check re-runs when a different annonce arrives, not when the
    // session changes. A null annonce gives false, but the permission branch below ignores canEdit
    // in that case.
    val canEdit = remember(annonce) {
        annonce?.let { UserSession.canEditAnnonce(it.auteur) } ?: false
    }
    
    // Form States initialisés avec les données existantes
    var titre by remember(annonce) { mutableStateOf(annonce?.titre ?: "") }
    // Like titre above, these fields are keyed on annonce. When the list emits an annonce not
    // equal to the previous one, every field is rebuilt from it and any typed edits are lost. The
    // "" and label defaults only apply to a null annonce, and a null annonce never reaches the
    // form.
    var contenu by remember(annonce) { mutableStateOf(annonce?.contenu ?: "") }
    var dateEvenement by remember(annonce) { mutableStateOf(annonce?.dateEvenement ?: "") }
    var lieuEvenement by remember(annonce) { mutableStateOf(annonce?.lieuEvenement ?: "") }
    var selectedImage by remember(annonce) { mutableStateOf(annonce?.imageUrl ?: "") }
    // The enum's toString() text is shown as is. On save, parLibelle turns it back into a constant
    // only if that text, with accents stripped and uppercased, equals a constant name; otherwise
    // the stored value is kept.
    var typeAnnonce by remember(annonce) { mutableStateOf(annonce?.typeAnnonce?.toString() ?: "Générale") }
    var priorite by remember(annonce) { mutableStateOf(annonce?.priorite?.toString() ?: "Normale") }
    var cible by remember(annonce) { mutableStateOf(annonce?.cible?.toString() ?: "Tous") }
    // These UI flags are not keyed on annonce, so a refreshed annonce leaves open menus and
    // messages as they were.
    var expandedType by remember { mutableStateOf(false) }
    var expandedPriorite by remember { mutableStateOf(false) }
    var expandedCible by remember { mutableStateOf(false) }
    var isFormLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }
    var shouldNavigateBack by remember { mutableStateOf(false) }
    
    // Validation du formulaire
    val isFormValid = titre.isNotBlank() && 
                     contenu.isNotBlank() && 
                     titre.length >= 3 && 
                     contenu.length >= 10
    
    // Validation en temps réel
    val titreError = if (titre.isNotEmpty() && titre.length < 3) {
        "Le titre doit contenir au moins 3 caractères"
    } else null
    
    // As with titreError, an empty field shows no message even though it keeps the button
    // disabled, and "" gives null here. isFormValid measures untrimmed length, so a title of "  ab
    // " counts 5 and passes, yet it is saved as "ab" after trim().
    val contenuError = if (contenu.isNotEmpty() && contenu.length < 10) {
        "Le contenu doit contenir au moins 10 caractères"
    } else null
    
    // Options pour les dropdowns
    val typesAnnonce = listOf("Générale", "Urgente", "Événement", "Formation", "Finances", "Administrative")
    // Each label is saved as the constant it names, accents and case aside (see parLibelle).
    val priorites = listOf("Normale", "Importante", "Urgente")
    // A label that names no constant ("Importante", "Pasteurs"...) leaves the stored value as it was.
    val cibles = listOf("Tous", "Pasteurs", "Membres", "Jeunesse", "Femmes", "Hommes")
    
    // Charger les annonces au démarrage (une seule fois)
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition, reading annonces as it is at that moment.
        // If the list was already filled by an earlier screen, no reload happens.
        if (annonces.isEmpty()) {
            annonceViewModel.chargerAnnonces()
        }
    }

    // Navigation après succès
    LaunchedEffect(shouldNavigateBack) {
        // The effect restarts whenever shouldNavigateBack changes. It acts only when the flag
        // becomes true.
        if (shouldNavigateBack) {
            // Leaves the success message on screen for 2000 ms. If the screen leaves composition
            // first, the coroutine is cancelled and navigateUp is not called.
            delay(2000)
            navController.navigateUp()
        }
    }
    
    // The redirect is checked before the annonce or loading state, so a signed-out user never sees
    // the spinner or the form.
    if (!isAuthenticated || currentUser == null) {
        // Redirection si pas connecté
        LaunchedEffect(Unit) {
            // Pops this screen's own route, inclusive, so pressing back from login does not return
            // to an edit page that would redirect again.
            navController.navigate("login") { popUpTo("modifier_annonce/$annonceId") { inclusive = true } }
        }
        // Stops composition here, so nothing below is drawn while the redirect is pending.
        return
    }
    
    // The permission check applies only once the annonce has been found.
    if (annonce != null && !canEdit) {
        // Accès refusé - pas les bonnes permissions
        Scaffold(
            topBar = {
                NormeRaTopAppBar(
                    title = "Accès Refusé",
                    showBackButton = true,
                    onBackClick = { navController.navigateUp() }
                )
            },
            bottomBar = { BottomNavBar(navController) }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundLight)
                    .padding(paddingValues)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The locked page is drawn only for a found annonce with canEdit false. A missing
                // annonce falls through to the loading or not-found checks.
                Icon(
                    Icons.Default.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = Orange
                )
                
                Spacer(modifier = Modifier.height(16.dp))
                
                Text(
                    text = "Accès Refusé",
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = TextBlack, 
                        fontWeight = FontWeight.Bold
                    )
                )
                
                Spacer(modifier = Modifier.height(8.dp))
                
                Text(
                    text = "Vous n'avez pas les permissions nécessaires pour modifier cette annonce.",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = TextGray,
                        textAlign = TextAlign.Center
                    )
                )
                
                Spacer(modifier = Modifier.height(24.dp))
                
                Button(onClick = { navController.navigateUp() }) {
                    Text("Retour")
                }
            }
        }
        // Without this return, the form would be drawn under the locked page, and a user without
        // permission could still submit it.
        return
    }
    
    // Checked after the permission branch. An annonce already in the list is still gated by the
    // check above while a reload runs, and otherwise the whole screen is replaced by a bare
    // spinner with no bars.
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Blue)
        }
        return
    }
    
    // Reached only when not loading. This shows an id missing from a loaded list, and also an
    // empty list before any load has started.
    if (annonce == null) {
        // Annonce non trouvée
        Scaffold(
            topBar = {
                NormeRaTopAppBar(
                    title = "Annonce Introuvable",
                    showBackButton = true,
                    onBackClick = { navController.navigateUp() }
                )
            },
            bottomBar = { BottomNavBar(navController) }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundLight)
                    .padding(paddingValues)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    Icons.Default.Error,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = Orange
                )
                
                Spacer(modifier = Modifier.height(16.dp))
                
                Text(
                    text = "Annonce Introuvable",
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = TextBlack, 
                        fontWeight = FontWeight.Bold
                    )
                )
                
                Spacer(modifier = Modifier.height(8.dp))
                
                Text(
                    text = "Cette annonce n'existe plus ou a été supprimée.",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = TextGray,
                        textAlign = TextAlign.Center
                    )
                )
                
                Spacer(modifier = Modifier.height(24.dp))
                
                Button(onClick = { navController.navigateUp() }) {
                    Text("Retour")
                }
            }
        }
        // Past this point annonce is non-null, so the form and the save handler use it without
        // null checks.
        return
    }
    
    // Interface principale de modification d'annonce
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Modifier Annonce",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
            )
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundLight)
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Only one of these usually shows: a new save attempt clears errorMessage, and
            // successMessage is never cleared once set.
            errorMessage?.let {
                Text(text = it, color = MaterialTheme.colorScheme.error)
            }
            successMessage?.let {
                Text(text = it, color = Blue)
            }

            OutlinedTextField(
                value = titre,
                onValueChange = { titre = it },
                label = { Text("Titre") },
                isError = titreError != null,
                supportingText = { titreError?.let { Text(it) } },
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = contenu,
                onValueChange = { contenu = it },
                label = { Text("Contenu") },
                isError = contenuError != null,
                supportingText = { contenuError?.let { Text(it) } },
                minLines = 4,
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = dateEvenement,
                onValueChange = { dateEvenement = it },
                label = { Text("Date de l'événement") },
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = lieuEvenement,
                onValueChange = { lieuEvenement = it },
                label = { Text("Lieu de l'événement") },
                modifier = Modifier.fillMaxWidth()
            )

            // The image is a free-text field. Its content is saved unchanged as imageUrl, and no
            // validation or trimming is applied.
            OutlinedTextField(
                value = selectedImage,
                onValueChange = { selectedImage = it },
                label = { Text("Image") },
                modifier = Modifier.fillMaxWidth()
            )

            // Type d'annonce
            Box(modifier = Modifier.fillMaxWidth()) {
                // The field is read-only and ignores typing. Only the trailing icon opens the
                // menu, so a tap on the text itself does nothing.
                OutlinedTextField(
                    value = typeAnnonce,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Type d'annonce") },
                    trailingIcon = {
                        IconButton(onClick = { expandedType = !expandedType }) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                // The menu is anchored to the enclosing Box, so it opens under the field.
                // Dismissing it only closes it and keeps the current value.
                DropdownMenu(
                    expanded = expandedType,
                    onDismissRequest = { expandedType = false }
                ) {
                    // Each item writes its display label as it appears in the list. The label
                    // becomes an enum constant only at save time.
                    typesAnnonce.forEach { type ->
                        DropdownMenuItem(
                            text = { Text(type) },
                            onClick = {
                                typeAnnonce = type
                                expandedType = false
                            }
                        )
                    }
                }
            }

            // Priorité
            Box(modifier = Modifier.fillMaxWidth()) {
                OutlinedTextField(
                    value = priorite,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Priorité") },
                    trailingIcon = {
                        IconButton(onClick = { expandedPriorite = !expandedPriorite }) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                DropdownMenu(
                    expanded = expandedPriorite,
                    onDismissRequest = { expandedPriorite = false }
                ) {
                    // The same pattern as the type menu: only the label string is stored until
                    // save.
                    priorites.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                priorite = option
                                expandedPriorite = false
                            }
                        )
                    }
                }
            }

            // Cible
            Box(modifier = Modifier.fillMaxWidth()) {
                OutlinedTextField(
                    value = cible,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Cible") },
                    trailingIcon = {
                        IconButton(onClick = { expandedCible = !expandedCible }) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                DropdownMenu(
                    expanded = expandedCible,
                    onDismissRequest = { expandedCible = false }
                ) {
                    // Target labels are stored as text like the others and turned into a
                    // CibleAnnonce by parLibelle at save.
                    cibles.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                cible = option
                                expandedCible = false
                            }
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Leaves without saving. Edits live only in this composable's state and are
                // dropped when the screen leaves composition.
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Annuler")
                }

                // The handler runs synchronously on the click. isFormLoading and errorMessage are
                // set before the try, and isFormLoading is reset in finally whatever the outcome.
                Button(
                    onClick = {
                        isFormLoading = true
                        errorMessage = null
                        try {
                            // copy keeps every field not listed, such as the id and auteur, from
                            // the loaded annonce. Only titre and contenu are trimmed. An unmatched
                            // label falls back to the annonce's current value, so for example a
                            // "Normale" that matches no PrioriteAnnonce constant leaves priorite
                            // unchanged.
                            val annonceModifiee = annonce.copy(
                                titre = titre.trim(),
                                contenu = contenu.trim(),
                                dateEvenement = dateEvenement,
                                lieuEvenement = lieuEvenement,
                                imageUrl = selectedImage,
                                typeAnnonce = TypeAnnonce.values().parLibelle(typeAnnonce)
                                    ?: annonce.typeAnnonce,
                                priorite = PrioriteAnnonce.values().parLibelle(priorite)
                                    ?: annonce.priorite,
                                cible = CibleAnnonce.values().parLibelle(cible)
                                    ?: annonce.cible
                            )
                            // Only an exception thrown during this call, or during the copy above,
                            // reaches the catch. The success message is set as soon as the call
                            // returns.
                            annonceViewModel.modifierAnnonce(annonceModifiee)
                            successMessage = "Annonce modifiée avec succès"
                            // Flipping the flag restarts the LaunchedEffect keyed on it, which
                            // waits two seconds and then navigates up.
                            shouldNavigateBack = true
                        } catch (e: Exception) {
                            // Appends the exception message. If that message is null, the text
                            // ends in "null".
                            errorMessage = "Erreur lors de la modification : ${e.message}"
                        } finally {
                            isFormLoading = false
                        }
                    },
                    enabled = isFormValid && !isFormLoading,
                    modifier = Modifier.weight(1f)
                ) {
                    // The spinner replaces the label while isFormLoading is true, and enabled
                    // above blocks a second tap during that time.
                    if (isFormLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    } else {
                        Text("Enregistrer")
                    }
                }
            }
        }
    }
}

/** The constant a menu label names, accents and case aside: "Générale" and "GENERALE" give GENERALE. */
private fun <E : Enum<E>> Array<E>.parLibelle(libelle: String): E? {
    // NFD splits an accented letter into its base letter plus a combining mark, and \p{M} removes
    // the marks. For example, "Événement" becomes "Evenement", then "EVENEMENT" below.
    val nom = java.text.Normalizer.normalize(libelle, java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
    // Compares against enum names exactly after uppercasing, so spaces or other characters in a
    // label prevent a match. Returns null when no constant fits, and callers then keep the
    // previous value.
    return firstOrNull { it.name == nom.uppercase() }
}
