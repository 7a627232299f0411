/*
 * Loads the public data for the app's screens from PublicApiService and exposes each piece to the
 * UI as a read-only StateFlow, paired with a Boolean loading flag. Each loader starts its own
 * coroutine in viewModelScope, so all of them stop when the ViewModel is cleared. Each loader sets
 * its flag, awaits a Result, writes the value only on success and logs on failure, then clears the
 * flag in a finally block. The init block and refreshAll start the seven loads together, with no
 * ordering between them. The general statistics and the register statistics share one loading
 * flag.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.network.PublicApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PublicViewModel : ViewModel() {
    
    // Statistiques
    private val _statistiques = MutableStateFlow<Map<String, Int>?>(null)
    val statistiques: StateFlow<Map<String, Int>?> = _statistiques.asStateFlow()
    
    /**
     * Used by both loadStatistiques and loadRegistresStats, which each set it to true on start and
     * false when done, so it reflects both loads rather than one.
     */
    private val _statistiquesLoading = MutableStateFlow(false)
    val statistiquesLoading: StateFlow<Boolean> = _statistiquesLoading.asStateFlow()
    
    // Statistiques registres
    private val _statistiquesRegistres = MutableStateFlow<PublicApiService.PublicRegistreStats>(
        PublicApiService.PublicRegistreStats(emptyMap(), 0, 0, 0, 0, 0)
    )
    /**
     * Starts with an empty map and zero counts, so collectors always get a non-null value even
     * before the register statistics arrive or if their load fails.
     */
    val statistiquesRegistres: StateFlow<PublicApiService.PublicRegistreStats> = _statistiquesRegistres.asStateFlow()
    
    // Annonces
    private val _annonces = MutableStateFlow<List<Map<String, Any>>>(emptyList())
    val annonces: StateFlow<List<Map<String, Any>>> = _annonces.asStateFlow()
    
    private val _annoncesLoading = MutableStateFlow(false)
    val annoncesLoading: StateFlow<Boolean> = _annoncesLoading.asStateFlow()
    
    // Activités
    private val _activites = MutableStateFlow<List<Map<String, Any>>>(emptyList())
    val activites: StateFlow<List<Map<String, Any>>> = _activites.asStateFlow()
    
    private val _activitesLoading = MutableStateFlow(false)
    val activitesLoading: StateFlow<Boolean> = _activitesLoading.asStateFlow()
    
    // Structures
    private val _structures = MutableStateFlow<Map<String, Any>?>(null)
    val structures: StateFlow<Map<String, Any>?> = _structures.asStateFlow()
    
    private val _structuresLoading = MutableStateFlow(false)
    val structuresLoading: StateFlow<Boolean> = _structuresLoading.asStateFlow()
    
    // Organigramme
    private val _organigramme = MutableStateFlow<Map<String, Any>?>(null)
    val organigramme: StateFlow<Map<String, Any>?> = _organigramme.asStateFlow()
    
    private val _organigrammeLoading = MutableStateFlow(false)
    val organigrammeLoading: StateFlow<Boolean> = _organigrammeLoading.asStateFlow()
    
    // Membres connectés (-1 tant que le nombre est inconnu)
    private val _membresConnectes = MutableStateFlow(-1)
    val membresConnectes: StateFlow<Int> = _membresConnectes.asStateFlow()
    
    private val _membresConnectesLoading = MutableStateFlow(false)
    val membresConnectesLoading: StateFlow<Boolean> = _membresConnectesLoading.asStateFlow()
    
    /**
     * Every load starts as soon as the ViewModel is created, so screens observing these flows need
     * no explicit trigger; each call launches an independent coroutine and none waits for another.
     */
    init {
        loadStatistiques()
        loadRegistresStats()
        loadAnnonces()
        loadActivites()
        loadStructures()
        loadOrganigramme()
        loadMembresConnectes()
    }
    
    fun loadStatistiques() {
        viewModelScope.launch {
            // Set inside the coroutine, so the flag turns true when the coroutine starts rather
            // than at the moment loadStatistiques is called.
            _statistiquesLoading.value = true
            try {
                PublicApiService.getStatistiques()
                    .onSuccess { stats ->
                        _statistiques.value = stats
                        Timber.d("Statistiques chargées: $stats")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Erreur chargement statistiques")
                    }
            } finally {
                // Runs in finally so the flag is cleared even if the coroutine is cancelled or the
                // call throws, and the UI does not stay stuck in a loading state.
                _statistiquesLoading.value = false
            }
        }
    }
    
    fun loadRegistresStats() {
        viewModelScope.launch {
            // Deliberately the same flag as loadStatistiques; see the note on
            // _statistiquesLoading.
            _statistiquesLoading.value = true
            try {
                PublicApiService.getRegistresStats()
                    .onSuccess { stats ->
                        _statistiquesRegistres.value = stats
                        Timber.d("Statistiques registres chargées: $stats")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Erreur chargement statistiques registres")
                    }
            } finally {
                _statistiquesLoading.value = false
            }
        }
    }
    
    fun loadAnnonces() {
        viewModelScope.launch {
            _annoncesLoading.value = true
            try {
                PublicApiService.getAnnonces()
                    .onSuccess { annonces ->
                        _annonces.value = annonces
                        Timber.d("${annonces.size} annonces chargées")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Erreur chargement annonces")
                    }
            } finally {
                _annoncesLoading.value = false
            }
        }
    }
    
    fun loadActivites() {
        viewModelScope.launch {
            _activitesLoading.value = true
            try {
                PublicApiService.getActivites()
                    .onSuccess { activites ->
                        _activites.value = activites
                        Timber.d("${activites.size} activités chargées")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Erreur chargement activités")
                    }
            } finally {
                _activitesLoading.value = false
            }
        }
    }
    
    fun loadStructures() {
        viewModelScope.launch {
            _structuresLoading.value = true
            try {
                PublicApiService.getStructures()
                    .onSuccess { structures ->
                        _structures.value = structures
                        Timber.d("Structures chargées")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Erreur chargement structures")
                    }
            } finally {
                _structuresLoading.value = false
            }
        }
    }
    
    fun loadOrganigramme() {
        viewModelScope.launch {
            _organigrammeLoading.value = true
            try {
                PublicApiService.getOrganigramme()
                    .onSuccess { organigramme ->
                        _organigramme.value = organigramme
                        Timber.d("Organigramme chargé")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Erreur chargement organigramme")
                    }
            } finally {
                _organigrammeLoading.value = false
            }
        }
    }
    
    fun loadMembresConnectes() {
        viewModelScope.launch {
            _membresConnectesLoading.value = true
            try {
                PublicApiService.getMembresConnectes()
                    .onSuccess { count ->
                        _membresConnectes.value = count
                        Timber.d("$count membres connectés")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Erreur chargement membres connectés")
                        // Unlike the other loaders, a failure resets this value to -1 instead of
                        // keeping the last count, so a stale number of connected members is not
                        // shown after an error.
                        _membresConnectes.value = -1
                    }
            } finally {
                _membresConnectesLoading.value = false
            }
        }
    }
    
    /**
     * Only launches the seven loads and returns at once. Completion must be observed through the
     * loading flags, and calling it again while loads are running starts a second set of
     * coroutines alongside the first.
     */
    fun refreshAll() {
        loadStatistiques()
        loadRegistresStats()
        loadAnnonces()
        loadActivites()
        loadStructures()
        loadOrganigramme()
        loadMembresConnectes()
    }
}
