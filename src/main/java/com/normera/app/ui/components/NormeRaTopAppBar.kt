package com.normera.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import com.normera.app.data.UserSession
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green

/**
 * Barre de navigation supérieure standard
 * 
 * @param title Titre (non affiché)
 * @param showBackButton Afficher ou non le bouton retour
 * @param onBackClick Callback lors du clic sur le bouton retour
 * @param onSyntheseClick Callback lors du clic sur le bouton Synthèse (peut être null pour masquer)
 * @param onRapportsClick Callback lors du clic sur le bouton Rapports
 * @param onReglagesClick Callback lors du clic sur le bouton Réglages
 * @param onProfileClick Callback lors du clic sur le bouton Profil (affiché si connecté)
 * @param onLoginClick Callback lors du clic sur le bouton Connexion (affiché si non connecté)
 * @param actions Actions supplémentaires à afficher dans la barre (côté droit)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormeRaTopAppBar(
    @Suppress("UNUSED_PARAMETER") title: String, // Paramètre ignoré
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    onSyntheseClick: (() -> Unit)? = null,
    onRapportsClick: (() -> Unit)? = null,
    onReglagesClick: (() -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
    onLoginClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Read once per composition, so the connected state decides which account button (profile or
    // login) is offered on this pass.
    val isConnected = UserSession.currentUser != null
    
    // The title slot is always empty, so the caller's title never reaches the screen.
    TopAppBar(
        title = {}, // Ne pas afficher de titre
        navigationIcon = {
            if (showBackButton && onBackClick != null) {
                // The back button needs both the flag and a callback. If the flag is true but the
                // callback is null, nothing is shown.
                IconButton(
                    onClick = onBackClick,
                ) { Text("Retour", fontSize = 10.sp, maxLines = 1) }
            }
        },
        actions = {
            if (isConnected && onProfileClick != null) {
                // Profile and login exclude each other through the else-if, so at most one account
                // button appears. If the callback for the current state is null, neither shows.
                IconButton(
                    onClick = onProfileClick,
                ) { Text("Profil", fontSize = 10.sp, maxLines = 1) }
            } else if (!isConnected && onLoginClick != null) {
                IconButton(
                    onClick = onLoginClick,
                ) { Text("Connexion", fontSize = 10.sp, maxLines = 1) }
            }
            // Afficher le bouton Synthèse seulement si connecté et Super Admin (ou plus) ou Surintendant
            if (isConnected && (UserSession.getCurrentUserRole().level >= com.normera.app.data.model.UserRole.SUPER_ADMIN.level || UserSession.getCurrentUserRole() == com.normera.app.data.model.UserRole.SURINTENDANT) && onSyntheseClick != null) {
                // Shown when the role level is at least SUPER_ADMIN, or the role is exactly
                // SURINTENDANT whatever its level. A null callback hides it even for a qualifying
                // role.
                IconButton(
                    onClick = onSyntheseClick,
                ) { Text("Synthèse", fontSize = 10.sp, maxLines = 1) }
            }
            
            // Afficher le bouton Rapports seulement si connecté et Super Admin (ou plus) ou Surintendant
            if (isConnected && (UserSession.getCurrentUserRole().level >= com.normera.app.data.model.UserRole.SUPER_ADMIN.level || UserSession.getCurrentUserRole() == com.normera.app.data.model.UserRole.SURINTENDANT) && onRapportsClick != null) {
                // Same role rule as Synthèse. Rapports comes after Synthèse in the row.
                IconButton(
                    onClick = onRapportsClick,
                ) { Text("Rapports", fontSize = 10.sp, maxLines = 1) }
            }
            
            // Afficher le bouton Réglages seulement si connecté et Super Admin (ou plus) ou Surintendant
            if (isConnected && (UserSession.getCurrentUserRole().level >= com.normera.app.data.model.UserRole.SUPER_ADMIN.level || UserSession.getCurrentUserRole() == com.normera.app.data.model.UserRole.SURINTENDANT) && onReglagesClick != null) {
                // Same role rule again. The caller's actions() run after this, so extra actions
                // always follow the built-in buttons.
                IconButton(
                    onClick = onReglagesClick,
                ) { Text("Réglages", fontSize = 10.sp, maxLines = 1) }
            }
            
            actions()
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = green, // Vert NormeRa
            titleContentColor = backgroundWhite, // Texte blanc (mais pas d'affichage)
            actionIconContentColor = backgroundWhite // Icônes blanches
        )
    )
}

/**
 * Barre de navigation supérieure sans paramètre de titre
 * 
 * @param showBackButton Afficher ou non le bouton retour
 * @param onBackClick Callback lors du clic sur le bouton retour
 * @param onSyntheseClick Callback lors du clic sur le bouton Synthèse (peut être null pour masquer)
 * @param onRapportsClick Callback lors du clic sur le bouton Rapports
 * @param onReglagesClick Callback lors du clic sur le bouton Réglages
 * @param onProfileClick Callback lors du clic sur le bouton Profil (affiché si connecté)
 * @param onLoginClick Callback lors du clic sur le bouton Connexion (affiché si non connecté)
 * @param actions Actions supplémentaires à afficher dans la barre (côté droit)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormeRaCenterTopAppBar(
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    onSyntheseClick: (() -> Unit)? = null,
    onRapportsClick: (() -> Unit)? = null,
    onReglagesClick: (() -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
    onLoginClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Same visibility rules as NormeRaTopAppBar. This variant simply takes no title argument.
    val isConnected = UserSession.currentUser != null
    
    TopAppBar(
        title = {}, // Ne pas afficher de titre
        navigationIcon = {
            if (showBackButton && onBackClick != null) {
                // Shown only when showBackButton is true and onBackClick is not null.
                IconButton(
                    onClick = onBackClick,
                ) { Text("Retour", fontSize = 10.sp, maxLines = 1) }
            }
        },
        actions = {
            if (isConnected && onProfileClick != null) {
                // At most one of profile or login appears, chosen by whether a user is connected.
                IconButton(
                    onClick = onProfileClick,
                ) { Text("Profil", fontSize = 10.sp, maxLines = 1) }
            } else if (!isConnected && onLoginClick != null) {
                IconButton(
                    onClick = onLoginClick,
                ) { Text("Connexion", fontSize = 10.sp, maxLines = 1) }
            }
            // Afficher le bouton Synthèse seulement si connecté et Super Admin (ou plus) ou Surintendant
            if (isConnected && (UserSession.getCurrentUserRole().level >= com.normera.app.data.model.UserRole.SUPER_ADMIN.level || UserSession.getCurrentUserRole() == com.normera.app.data.model.UserRole.SURINTENDANT) && onSyntheseClick != null) {
                // Requires a connected user, a role at or above SUPER_ADMIN or equal to
                // SURINTENDANT, and a non-null callback.
                IconButton(
                    onClick = onSyntheseClick,
                ) { Text("Synthèse", fontSize = 10.sp, maxLines = 1) }
            }
            
            // Afficher le bouton Rapports seulement si connecté et Super Admin (ou plus) ou Surintendant
            if (isConnected && (UserSession.getCurrentUserRole().level >= com.normera.app.data.model.UserRole.SUPER_ADMIN.level || UserSession.getCurrentUserRole() == com.normera.app.data.model.UserRole.SURINTENDANT) && onRapportsClick != null) {
                IconButton(
                    onClick = onRapportsClick,
                ) { Text("Rapports", fontSize = 10.sp, maxLines = 1) }
            }
            
            // Afficher le bouton Réglages seulement si connecté et Super Admin (ou plus) ou Surintendant
            if (isConnected && (UserSession.getCurrentUserRole().level >= com.normera.app.data.model.UserRole.SUPER_ADMIN.level || UserSession.getCurrentUserRole() == com.normera.app.data.model.UserRole.SURINTENDANT) && onReglagesClick != null) {
                // The last built-in button. The caller's actions are placed after it.
                IconButton(
                    onClick = onReglagesClick,
                ) { Text("Réglages", fontSize = 10.sp, maxLines = 1) }
            }
            
            actions()
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = green,
            titleContentColor = backgroundWhite,
            actionIconContentColor = backgroundWhite
        )
    )
}
