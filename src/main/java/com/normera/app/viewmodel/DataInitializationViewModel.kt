/*
 * Runs the repository's default-data setup when the ViewModel is created, and its full reset on
 * demand, exposing progress, completion and an error text to the UI as read-only StateFlows. Each
 * run clears the old error, marks itself busy, and clears the busy flag whatever the outcome.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.repository.DataInitializationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class DataInitializationViewModel @Inject constructor(
    private val dataInitializationRepository: DataInitializationRepository
) : ViewModel() {

    private val _isInitializing = MutableStateFlow(false)
    val isInitializing: StateFlow<Boolean> = _isInitializing.asStateFlow()

    /**
     * Only ever set to true here, so a later failed run leaves it true from an earlier success.
     */
    private val _initializationComplete = MutableStateFlow(false)
    val initializationComplete: StateFlow<Boolean> = _initializationComplete.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Starts loading at construction, so no caller has to request the first run.
     */
    init {
        initializeData()
    }

    /**
     * Initialise les données par défaut
     */
    fun initializeData() {
        viewModelScope.launch {
            _isInitializing.value = true
            _errorMessage.value = null
            
            try {
                dataInitializationRepository.initializeDefaultData()
                _initializationComplete.value = true
            } catch (e: Exception) {
                _errorMessage.value = "Erreur d'initialisation: ${e.message}"
            } finally {
                // In finally so the busy flag drops after both success and failure.
                _isInitializing.value = false
            }
        }
    }

    /**
     * Remet à zéro et réinitialise toutes les données
     */
    fun resetData() {
        viewModelScope.launch {
            _isInitializing.value = true
            _errorMessage.value = null
            
            try {
                dataInitializationRepository.resetAllData()
                _initializationComplete.value = true
            } catch (e: Exception) {
                _errorMessage.value = "Erreur de réinitialisation: ${e.message}"
            } finally {
                _isInitializing.value = false
            }
        }
    }

    /**
     * Efface le message d'erreur
     */
    fun clearError() {
        // Lets the UI dismiss a shown error without starting a new run.
        _errorMessage.value = null
    }
}
