/*
 * Suspends for 1500 ms, then navigates up one screen.
 */
package com.normera.app.ui.screens

import androidx.navigation.NavController
import kotlinx.coroutines.delay

suspend fun navigateUpAfterDelay(navController: NavController) {
    delay(1500)
    navController.navigateUp()
}
