/*
 * Shows the launch screen while a background coroutine initializes the local database and
 * schedules periodic sync, then sends the user to one of three routes. The first LaunchedEffect
 * does the IO work and sets isInitComplete, and a second effect keyed on that flag reads the
 * installation flag and the session user to pick the destination, removing splash from the back
 * stack. Meanwhile an infinite transition pulses the logo, a one-shot fade brings in the content,
 * and the progress bar switches from indeterminate to determinate once init completes.
 */
package com.normera.app.ui.screens

import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.normera.app.data.DatabaseInitializer
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.workers.SyncWorker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun SplashScreen(navController: NavController) {
    // Read here in composable scope because CompositionLocals cannot be read inside the
    // non-composable effect lambdas that use it below.
    val context = LocalContext.current
    // Remembered so recomposition keeps the current message; this initial text is replaced as soon
    // as the first effect starts.
    var loadingMessage by remember { mutableStateOf("Démarrage...") }
    // The only handoff between the init effect and the navigation effect; it also selects the
    // progress bar branch and the progress animation target.
    var isInitComplete by remember { mutableStateOf(false) }
    
    // Initialiser la base de données et programmer la synchronisation en arrière-plan
    LaunchedEffect(Unit) {
        // Set before switching dispatchers, so the text updates while the IO work runs.
        loadingMessage = "Chargement des données..."
        
        // withContext suspends the effect until both calls return, so the state writes below
        // happen only after init finishes; if either call throws, the effect ends there,
        // isInitComplete stays false and no navigation happens.
        withContext(Dispatchers.IO) {
            // Initialiser la base de données
            DatabaseInitializer.initializeDatabase(context)
            
            // Programmer la synchronisation périodique
            SyncWorker.schedulePeriodicSync(context)
        }
        
        // Keyed on Unit, this effect runs once per entry into composition and is not restarted by
        // recomposition.
        loadingMessage = "Chargement terminé"
        isInitComplete = true
    }
    
    // Navigation quand l'initialisation est terminée
    LaunchedEffect(isInitComplete) {
        // The effect also runs on first composition with the flag false, so this guard makes that
        // run a no-op; the later change to true restarts the effect with the key set.
        if (isInitComplete) {
            val prefsManager = PreferencesManager.getInstance(context)
            
            // Branches are checked in order, so an unfinished installation wins even when a user
            // is already in the session.
            when {
                !prefsManager.installationComplete -> {
                    // Premier lancement - aller à l'installation
                    navController.navigate("installation") {
                        // Removing splash inclusively means Back from the destination does not
                        // return here and rerun initialization.
                        popUpTo("splash") { inclusive = true }
                    }
                }
                // The session user is read once at this moment; a later login does not re-route
                // from here.
                UserSession.currentUser != null -> {
                    // Utilisateur connecté - aller à l'accueil
                    navController.navigate("home") {
                        popUpTo("splash") { inclusive = true }
                    }
                }
                else -> {
                    // Utilisateur non connecté - aller à l'écran de bienvenue
                    navController.navigate("bienvenue") {
                        popUpTo("splash") { inclusive = true }
                    }
                }
            }
        }
    }
    
    // Animations pour les effets
    val infiniteTransition = rememberInfiniteTransition(label = "splash_animation")
    // Scale swings from 0.95 to 1.05 over 3000 ms and back in Reverse mode, a 6000 ms full cycle,
    // so the 180 dp card looks between 171 and 189 dp.
    val logoScale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = EaseInOutSine),
            repeatMode = RepeatMode.Reverse
        ),
        label = "logo_scale"
    )
    
    // Animation pour l'apparition du contenu
    var contentVisible by remember { mutableStateOf(false) }
    // Starts at 0 because contentVisible is false on the first frame; the flip below animates it
    // to 1 over 800 ms.
    val contentAlpha by animateFloatAsState(
        targetValue = if (contentVisible) 1f else 0f,
        animationSpec = tween(800),
        label = "content_alpha"
    )
    
    // The flip must happen after the first composition so animateFloatAsState sees a target
    // change; starting the state at true would skip the fade.
    LaunchedEffect(Unit) {
        contentVisible = true
    }
    
    // Animation de progression
    val progress by animateFloatAsState(
        targetValue = if (isInitComplete) 1f else 0f,
        animationSpec = tween(400),
        label = "progress_animation"
    )
    
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        backgroundWhite,
                        backgroundLight,
                        backgroundWhite
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Contenu principal
        Column(
            modifier = Modifier
                .fillMaxSize()
                .alpha(contentAlpha),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Logo/Icône
            Spacer(modifier = Modifier.height(32.dp))
            
            // scale only affects drawing, so the card keeps its 180 dp layout slot and the spacers
            // around it do not move while it pulses.
            Card(
                modifier = Modifier
                    .size(180.dp)
                    .scale(logoScale),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
            }
            
            Spacer(modifier = Modifier.height(32.dp))
            
            // Titre principal
            Text(
                text = "NormeRa",
                style = MaterialTheme.typography.displayMedium.copy(
                    color = textBlack,
                    fontSize = 42.sp,
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )
            
            // Sous-titre
            Text(
                text = buildAnnotatedString {
                    // Each span gets its own color, while size and weight come from the shared
                    // titleMedium copy below.
                    withStyle(style = SpanStyle(color = green)) {
                        append("Église Méthodiste de Côte d'Ivoire ")
                    }
                    withStyle(style = SpanStyle(color = orange)) {
                        append("District Abobo")
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                ),
                textAlign = TextAlign.Center
            )

            
            Spacer(modifier = Modifier.height(48.dp))
        }
        
        // Section loading en bas
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Shows the message set by the init effect, which changes from the loading text to the
            // completion text when the IO work returns.
            Text(
                text = loadingMessage,
                style = MaterialTheme.typography.bodyMedium.copy(color = textGray),
                textAlign = TextAlign.Center
            )
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // Barre de progression
            if (isInitComplete) {
                // Determinate only after init; since the progress target flips to 1 together with
                // isInitComplete, the bar fills from 0 over 400 ms, read through the lambda at
                // draw time.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth(0.6f),
                    color = green,
                    trackColor = green.copy(alpha = 0.2f)
                )
            } else {
                // Indeterminate while initialization runs, since the init calls report no
                // intermediate progress.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(0.6f),
                    color = green,
                    trackColor = green.copy(alpha = 0.2f)
                )
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Version en bas
            Text(
                text = "Version 1.0.0",
                style = MaterialTheme.typography.bodySmall.copy(
                    color = textBlack.copy(alpha = 0.6f)
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
