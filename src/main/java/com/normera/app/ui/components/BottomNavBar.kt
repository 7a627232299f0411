package com.normera.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textGray

private data class BottomNavDestination(val route: String, val label: String, val icon: ImageVector)

private val bottomNavDestinations = listOf(
    BottomNavDestination("home", "Accueil", Icons.Default.Home),
    BottomNavDestination("annuaires", "Annuaires", Icons.Default.People),
    BottomNavDestination("liste_activites", "Activités", Icons.Default.Event),
    BottomNavDestination("profil", "Profil", Icons.Default.Person)
)

/**
 * Barre de navigation inférieure commune aux écrans : accueil, annuaires, activités, profil.
 */
@Composable
fun BottomNavBar(navController: NavController) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    NavigationBar(containerColor = backgroundWhite) {
        bottomNavDestinations.forEach { destination ->
            NavigationBarItem(
                selected = currentRoute == destination.route,
                onClick = {
                    if (currentRoute != destination.route) {
                        navController.navigate(destination.route) {
                            popUpTo("home")
                            launchSingleTop = true
                        }
                    }
                },
                icon = { Icon(destination.icon, contentDescription = destination.label) },
                label = { Text(destination.label) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = green,
                    selectedTextColor = green,
                    indicatorColor = green.copy(alpha = 0.12f),
                    unselectedIconColor = textGray,
                    unselectedTextColor = textGray
                )
            )
        }
    }
}
