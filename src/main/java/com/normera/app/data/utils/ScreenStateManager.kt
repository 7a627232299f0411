/*
 * Records the last reported load state of each named screen in a plain map, and answers whether a
 * screen is loading or may be navigated to.
 */
package com.normera.app.data.utils

/**
 * Gestionnaire d'état pour les écrans
 * Évite les navigations pendant les opérations de chargement
 */
class ScreenStateManager {
    
    sealed class ScreenState {
        object LOADING : ScreenState()
        object LOADED : ScreenState()
        data class ERROR(val message: String) : ScreenState()
    }

    private val screenStates = mutableMapOf<String, ScreenState>()

    fun markScreenLoading(screenName: String) {
        screenStates[screenName] = ScreenState.LOADING
    }

    fun markScreenLoaded(screenName: String) {
        screenStates[screenName] = ScreenState.LOADED
    }

    fun markScreenError(screenName: String, error: String) {
        screenStates[screenName] = ScreenState.ERROR(error)
    }

    fun isScreenLoading(screenName: String): Boolean {
        return screenStates[screenName] == ScreenState.LOADING
    }

    fun canNavigateTo(screenName: String): Boolean {
        // A screen that was never marked, or was marked loaded or in error, allows navigation;
        // only the LOADING object blocks it.
        return screenStates[screenName] != ScreenState.LOADING
    }
}
