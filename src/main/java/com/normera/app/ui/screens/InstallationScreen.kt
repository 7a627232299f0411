/*
 * Runs the first-launch setup as a composable: when it enters composition, and again after each
 * retry, a coroutine checks connectivity, registers the device through DeviceSyncManager, requests
 * a token, marks installation complete in PreferencesManager and navigates to "home". Progress
 * lives in remembered state (step, errorMsg, apiSlot). runInstallation writes that state and the
 * UI reads it, so each assignment recomposes the logo icon, StepIndicator, status text, progress
 * bar and retry controls. Only the connectivity check returns early; exceptions from the
 * registration and token calls are caught and the flow carries on. The retry button increments
 * retryCount, which keys the LaunchedEffect, so the sequence restarts from the first step.
 */
package com.normera.app.ui.screens

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.normera.app.data.PreferencesManager
import com.normera.app.sync.DeviceSyncManager
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ─── Composable principal ────────────────────────────────────────────────

@Composable
fun InstallationScreen(navController: NavController) {
    val context = LocalContext.current
    // remember keeps the same PreferencesManager instance across recompositions instead of calling
    // getInstance on every redraw.
    val prefs   = remember { PreferencesManager.getInstance(context) }

    // The current phase drives every branch of the UI below; only runInstallation assigns it,
    // apart from its initial value.
    var step     by remember { mutableStateOf(InstallStep.CHECKING_INTERNET) }
    var errorMsg by remember { mutableStateOf("") }
    // Filled from the registration result and shown only in the DONE message; it falls back to
    // "offline" when registration yields nothing.
    var apiSlot  by remember { mutableStateOf("") }
    // This counter is never read for its value; it serves only as the LaunchedEffect key, so
    // changing it is what restarts the installation.
    var retryCount by remember { mutableIntStateOf(0) }

    val pulse = rememberInfiniteTransition(label = "pulse")
    val scale by pulse.animateFloat(
        initialValue  = 0.95f,
        targetValue   = 1.05f,
        animationSpec = infiniteRepeatable(
            animation  = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    // A local suspend function that closes over the remembered state, so its assignments to step,
    // errorMsg and apiSlot recompose the screen directly. It must run inside a coroutine, which
    // the LaunchedEffect below provides.
    suspend fun runInstallation() {
        step     = InstallStep.CHECKING_INTERNET
        errorMsg = ""
        // The short pauses between phases keep each status message on screen long enough to read;
        // they are not needed for correctness.
        delay(600)

        // ── 1. Vérification internet ──
        if (!isInternetAvailable(context)) {
            // This is the only early return: the flow stops here and the UI shows the retry button
            // and tip until the user taps it.
            step     = InstallStep.NO_INTERNET
            errorMsg = "Aucune connexion internet détectée.\nActivez le WiFi ou les données mobiles puis réessayez."
            return
        }
        step = InstallStep.REGISTERING
        delay(400)

        // ── 2. Enregistrement de l'appareil ──
        val deviceSyncManager = DeviceSyncManager(context, prefs)
        val deviceId = deviceSyncManager.getOrCreateDeviceId()
        Log.d("InstallationScreen", "Device ID généré: $deviceId")

        // Registration runs on Dispatchers.IO, and the state writes that follow run back on the
        // effect's context. Any exception is turned into a successful Result carrying "offline",
        // so registration problems never stop the installation.
        val registerResult = withContext(Dispatchers.IO) {
            try {
                deviceSyncManager.registerDevice("NormeRa Android")
            } catch (e: Exception) {
                Result.success("offline") // Continuer en mode offline
            }
        }
        // getOrNull gives null when the Result is a failure, and the elvis operator then
        // substitutes "offline", so apiSlot is never left empty after this line.
        apiSlot = registerResult.getOrNull() ?: "offline"
        step = InstallStep.GETTING_TOKEN
        delay(300)

        // ── 3. Obtention du token ──
        withContext(Dispatchers.IO) {
            // Exceptions from the token claim are swallowed, so a failed claim still lets the flow
            // reach DONE.
            try { deviceSyncManager.claimDeviceToken() } catch (_: Exception) {}
        }
        step = InstallStep.GETTING_TOKEN
        delay(400)

        // Le résultat n'influe pas sur la suite de l'installation
        val tokenOk = withContext(Dispatchers.IO) {
            try {
                prefs.authToken.isNotEmpty()
            } catch (_: Exception) {
                false
            }
        }

        // ── 4. Marquer l'installation terminée ──
        step = InstallStep.DONE
        // The completion flag is written before the 1200 ms pause. If the screen leaves
        // composition during the pause and the coroutine is cancelled at delay, the flag is
        // already stored.
        prefs.setInstallationComplete(true)
        delay(1200)

        // popUpTo with inclusive = true removes the "installation" destination itself from the
        // back stack, so pressing back from home does not return to this screen.
        navController.navigate("home") {
            popUpTo("installation") { inclusive = true }
        }
    }

    // Lancer au montage et à chaque nouvel essai
    LaunchedEffect(retryCount) {
        // LaunchedEffect cancels any running coroutine and starts a new one whenever retryCount
        // changes. Plain recomposition with the same key leaves the running installation
        // untouched.
        runInstallation()
    }

    // ─── UI ──────────────────────────────────────────────────────────────
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(listOf(backgroundWhite, backgroundLight))
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier              = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            horizontalAlignment   = Alignment.CenterHorizontally,
            verticalArrangement   = Arrangement.spacedBy(24.dp)
        ) {
            // ── Logo ──
            Card(
                modifier  = Modifier.size(100.dp),
                shape     = RoundedCornerShape(24.dp),
                colors    = CardDefaults.cardColors(containerColor = green.copy(alpha = 0.1f)),
                elevation = CardDefaults.cardElevation(0.dp)
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The icon and tint follow the state: WifiOff in orange for NO_INTERNET,
                    // ErrorOutline in the theme error colour for ERROR, CheckCircle for DONE, and
                    // CloudSync for every other step. Every state except those two error cases is
                    // tinted green.
                    Icon(
                        imageVector = when (step) {
                            InstallStep.NO_INTERNET -> Icons.Default.WifiOff
                            InstallStep.ERROR       -> Icons.Default.ErrorOutline
                            InstallStep.DONE        -> Icons.Default.CheckCircle
                            else                    -> Icons.Default.CloudSync
                        },
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                        tint = when (step) {
                            InstallStep.NO_INTERNET -> orange
                            InstallStep.ERROR       -> MaterialTheme.colorScheme.error
                            InstallStep.DONE        -> green
                            else                    -> green
                        }
                    )
                }
            }

            // ── Titre ──
            Text(
                text = "Configuration NormeRa",
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )

            // ── Indicateur de progression ──
            StepIndicator(step)

            // ── Message dynamique ──
            val message = when (step) {
                // This when is used as a value and has no else branch, so it must cover every
                // InstallStep entry. Adding an entry to InstallStep will not compile until this
                // mapping handles it.
                InstallStep.CHECKING_INTERNET -> "Vérification de la connexion internet..."
                InstallStep.REGISTERING       -> "Enregistrement de l'appareil sur serveur.example..."
                InstallStep.GETTING_TOKEN     -> "Obtention du jeton de synchronisation..."
                InstallStep.DONE              -> "✅ Installation terminée !\nSlot attribué : $apiSlot"
                InstallStep.NO_INTERNET       -> errorMsg
                InstallStep.ERROR             -> errorMsg
            }

            // The colour follows the state: error colour for NO_INTERNET and ERROR, green for
            // DONE, gray while the steps are in progress.
            Text(
                text  = message,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color     = when (step) {
                        InstallStep.NO_INTERNET, InstallStep.ERROR -> MaterialTheme.colorScheme.error
                        InstallStep.DONE -> green
                        else -> textGray
                    },
                    lineHeight = 22.sp
                ),
                textAlign = TextAlign.Center
            )

            // ── Barre de chargement (sauf état final) ──
            if (step !in listOf(InstallStep.NO_INTERNET, InstallStep.ERROR, InstallStep.DONE)) {
                // The indeterminate bar shows only while a step is still running. It is hidden in
                // the three terminal states: the two error states and DONE.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    color = green,
                    trackColor = green.copy(alpha = 0.2f)
                )
            }

            // ── Bouton Réessayer (si erreur ou pas d'internet) ──
            if (step == InstallStep.NO_INTERNET || step == InstallStep.ERROR) {
                // Incrementing retryCount changes the LaunchedEffect key, which restarts
                // runInstallation; that call resets step to CHECKING_INTERNET and clears errorMsg.
                Button(
                    onClick = { retryCount++ },
                    modifier = Modifier.fillMaxWidth(0.7f).height(50.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = green)
                ) {
                    Text(
                        "Réessayer",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = backgroundWhite,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape    = RoundedCornerShape(12.dp),
                    colors   = CardDefaults.cardColors(containerColor = orange.copy(alpha = 0.1f))
                ) {
                    Text(
                        text     = "💡 Astuce : Activez le WiFi depuis la barre de notifications en haut de l'écran.",
                        style    = MaterialTheme.typography.bodySmall.copy(color = textGray, fontSize = 12.sp),
                        modifier = Modifier.padding(12.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

// ─── Indicateur d'étapes ────────────────────────────────────────────────

@Composable
private fun StepIndicator(currentStep: InstallStep) {
    // Maps the four labelled circles to the happy-path steps in display order; the error states
    // have no circle of their own.
    val steps = listOf(
        "Connexion" to InstallStep.CHECKING_INTERNET,
        "Enregistrement" to InstallStep.REGISTERING,
        "Jeton" to InstallStep.GETTING_TOKEN,
        "Terminé" to InstallStep.DONE
    )

    Row(
        modifier            = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment   = Alignment.CenterVertically
    ) {
        // The list is destructured into label and step. The index gives both the 1-based number
        // shown in unfinished circles and the test for whether a divider follows.
        steps.forEachIndexed { index, (label, stepValue) ->
            val isDone    = currentStep.ordinal > stepValue.ordinal
            // A circle counts as done when the current step's ordinal is greater than its own, so
            // completion follows the declaration order of InstallStep entries rather than this
            // list's order.
            val isCurrent = currentStep == stepValue
            val isError   = currentStep in listOf(InstallStep.NO_INTERNET, InstallStep.ERROR)

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = when {
                                // The first matching branch wins. A finished circle is solid green
                                // whatever else holds; otherwise the current circle is tinted
                                // green, or error-coloured when the screen is in an error state.
                                // Any other circle is a faint gray. RoundedCornerShape(50) means
                                // 50 percent corners, which turns the 32 dp box into a circle.
                                isDone    -> green
                                isCurrent && !isError -> green.copy(alpha = 0.3f)
                                isCurrent && isError  -> MaterialTheme.colorScheme.error.copy(alpha = 0.3f)
                                else      -> textGray.copy(alpha = 0.2f)
                            },
                            shape = RoundedCornerShape(50)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Finished circles show a white check. Unfinished ones show their number, in
                    // green for the current step and gray otherwise; for example, the third entry
                    // shows "3".
                    if (isDone) {
                        Icon(
                            Icons.Default.Check, null,
                            modifier = Modifier.size(18.dp),
                            tint = backgroundWhite
                        )
                    } else {
                        Text(
                            "${index + 1}",
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = if (isCurrent) green else textGray,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    label,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = if (isDone || isCurrent) green else textGray,
                        fontSize = 10.sp
                    )
                )
            }

            // Draws a connector after each of the first three circles, so four steps get three
            // dividers. Each divider turns green once the step on its left is done, using the same
            // ordinal test as isDone.
            if (index < steps.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.width(24.dp),
                    thickness = 2.dp,
                    color     = if (currentStep.ordinal > stepValue.ordinal) green
                                else textGray.copy(alpha = 0.3f)
                )
            }
        }
    }
}

// ─── Helpers ─────────────────────────────────────────────────────────────

private fun isInternetAvailable(context: Context): Boolean {
    // ConnectivityManager is taken from the context on each call, so the check always reflects the
    // network at the moment runInstallation asks.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Having no active network, or no capabilities for it, counts as offline rather than as an
    // error.
    val nw = cm.activeNetwork ?: return false
    val caps = cm.getNetworkCapabilities(nw) ?: return false
    // Both capabilities are required. INTERNET only says the network claims internet access;
    // VALIDATED means the system confirmed it actually reaches the internet. A network with
    // INTERNET but not VALIDATED is therefore reported as offline.
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
           caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
