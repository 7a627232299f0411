/*
 * Shows a form for editing one existing circuit, fills it from loadCircuit when circuitId is
 * known, and saves it through CircuitViewModel.modifierCircuit. Each form field lives in a
 * remembered MutableState holder. The holder is read here through delegated vars and is also
 * passed whole to CircuitInfoColumnContent, so both sides share the same values. handleSave
 * validates those values, flips isLoading, error and success flags around the view-model call, and
 * navigates back on success. The cards and buttons below only render these flags.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.DividerGray
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.viewmodel.CircuitViewModel
import kotlinx.coroutines.launch

@Composable
fun ModifierCircuitScreen(
    navController: NavController,
    circuitId: Long,
    viewModel: CircuitViewModel = hiltViewModel()
) {
    // Registers this screen under the key "modifier_circuit"; the key is the only input passed.
    ScreenSyncBridge("modifier_circuit")
    // Needed only as the first argument to loadCircuit.
    val context = LocalContext.current
    // A scope tied to this composition, used both for the initial load and for the navigation that
    // follows a successful save.
    val coroutineScope = rememberCoroutineScope()
    
    // Form states
    val nomState = remember { mutableStateOf("") }
    // Each field keeps both the holder and a delegated var: the var is for reading and writing
    // here, the holder is what the form component receives.
    var nom by nomState
    val districtState = remember { mutableStateOf("") }
    var district by districtState
    val pasteurResponsableState = remember { mutableStateOf("") }
    var pasteurResponsable by pasteurResponsableState
    val telephoneState = remember { mutableStateOf("") }
    var telephone by telephoneState
    val emailState = remember { mutableStateOf("") }
    var email by emailState
    val adresseState = remember { mutableStateOf("") }
    var adresse by adresseState
    // The form starts at "Actif" until the loader reports the stored status through its own
    // callback.
    val statutState = remember { mutableStateOf("Actif") }
    var statut by statutState
    var dateCreation by remember { mutableStateOf("") }
    
    // UI states
    var isLoading by remember { mutableStateOf(false) }
    var showSuccessMessage by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    
    // Load circuit data
    LaunchedEffect(circuitId) {
        coroutineScope.launch {
            // The loader reports through callbacks in order of arguments: loading flag, circuit
            // fields, status, creation date and an error text, which lands in the same
            // errorMessage that the save path uses.
            loadCircuit(context, circuitId, { 
                isLoading = it 
            }, { circuit, statutValue ->
                nom = circuit.nom
                // The district field is filled from the circuit's districtNom, which is sent back
                // under the same name on save.
                district = circuit.districtNom
                // The address field shows the circuit's region, and handleSave sends it back as
                // region, so the two stay paired.
                adresse = circuit.region
                // A null email becomes an empty field, and handleSave turns an empty field back
                // into null.
                email = circuit.email ?: ""
                // The phone field is cleared on every load rather than taken from the circuit.
                telephone = ""
                pasteurResponsable = circuit.pasteurResponsable
            }, { statut = it }, 
            { dateCreation = it }, 
            { err -> 
                errorMessage = err 
            })
        }
    }
    
    // Handle save
    fun handleSave() {
        // Checks run in order and stop at the first blank field; with both nom and district blank,
        // only the nom message is shown.
        if (nom.isBlank()) {
            errorMessage = "Le nom du circuit est obligatoire"
            return
        }
        
        if (district.isBlank()) {
            errorMessage = "Le district est obligatoire"
            return
        }
        
        if (pasteurResponsable.isBlank()) {
            errorMessage = "Le pasteur responsable est obligatoire"
            return
        }
        
        // Clearing the old error and success flags first removes the previous cards while the
        // request is pending.
        isLoading = true
        errorMessage = null
        showSuccessMessage = false
        
        // District is sent as ville, and the address field is sent as the region. An email that is
        // blank after trimming is sent as null rather than as an empty string.
        viewModel.modifierCircuit(
            id = circuitId,
            nom = nom.trim(),
            districtNom = district.trim(),
            region = adresse.trim(),
            pasteurResponsable = pasteurResponsable.trim(),
            email = email.trim().takeIf { it.isNotBlank() },
            onSuccess = { message ->
                isLoading = false
                showSuccessMessage = true
                errorMessage = null
                coroutineScope.launch {
                    // Navigation runs in the composition scope after the success flags are set, so
                    // the success card may appear briefly before the screen is left.
                    navController.navigateUp()
                }
            },
            onError = { error ->
                isLoading = false
                showSuccessMessage = false
                errorMessage = error
            }
        )
    }
    // The top bar's back arrow and the Cancel button both just navigate up, leaving any unsaved
    // edits behind.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Modifier le Circuit",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Info message
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = orange.copy(alpha = 0.1f))
            ) {
                // Static notice; its text does not depend on any state.
                Text(
                    text = "Les modifications seront enregistrées et synchronisées automatiquement",
                    fontSize = 12.sp,
                    color = DividerGray,
                    modifier = Modifier.padding(12.dp),
                    fontWeight = FontWeight.Medium
                )
            }
            // The card holding the editable fields; everything typed here is what handleSave
            // validates and sends.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The component gets the same seven state holders declared above, so whatever it
                // writes is exactly what handleSave reads.
                with(CircuitInfoColumnContent(
                    nom = nomState,
                    district = districtState,
                    responsable = pasteurResponsableState,
                    telephone = telephoneState,
                    email = emailState,
                    adresse = adresseState,
                    statut = statutState
                )) { invoke() }
            }
            
            // Error message
            if (errorMessage != null) {
                // Appears for validation failures, a failed load or a failed save, since all three
                // write errorMessage.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
                ) {
                    // The non-null assertion is needed because a delegated var cannot be smart
                    // cast, even inside the null check.
                    Text(
                        text = errorMessage!!,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        modifier = Modifier.padding(12.dp),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            
            // Success message
            if (showSuccessMessage) {
                // Shown only after onSuccess and before navigation completes; onError and a new
                // save attempt both hide it again.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = green.copy(alpha = 0.1f))
                ) {
                    Text(
                        text = "Modifications enregistrées ! Synchronisation automatique en cours...",
                        fontSize = 12.sp,
                        color = DividerGray,
                        modifier = Modifier.padding(12.dp),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // Action buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
            ) {
                // Cancel button
                    OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f)
                ) {
                    // Cancel does not call the view model, so nothing is saved.
                    Text("Annuler", fontSize = 12.sp, fontWeight = FontWeight.Medium)
                }
                
                // Save button
                Button(
                        onClick = { handleSave() },
                        modifier = Modifier.weight(1f),
                    enabled = !isLoading,
                        colors = ButtonDefaults.buttonColors(
                        containerColor = orange
                    )
                ) {
                    // The label follows isLoading, which is also set by the loader, so it reads
                    // "Modification..." and the button stays disabled while the circuit is still
                    // loading.
                    Text(
                            text = if (isLoading) "Modification..." else "Enregistrer les modifications",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // Adds extra space below the buttons at the end of the scrolled content, on top of the
            // column's own 16 dp padding.
            Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
