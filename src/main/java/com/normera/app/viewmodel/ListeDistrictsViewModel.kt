/*
 * Keeps a screen's district list in step with the local database and queues each local change for
 * the server. The init block collects the DAO's district flow into a StateFlow for the UI and
 * clears the loading flag on each emission. Refreshing runs a full sync and relies on that same
 * flow to deliver the new rows. Delete, reset and add each write to the DAO first, then enqueue a
 * "districts" entry with the matching DELETE, UPDATE or CREATE action.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.model.District
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel pour la liste des districts
 */
@HiltViewModel
class ListeDistrictsViewModel @Inject constructor(
    private val districtDao: DistrictDao,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: SyncRepository
) : ViewModel() {
    
    // État de la liste des districts
    private val _districts = MutableStateFlow<List<District>>(emptyList())
    val districts: StateFlow<List<District>> = _districts.asStateFlow()
    
    // État de chargement
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    init {
        // Observer tous les districts locaux
        viewModelScope.launch {
            districtDao.getAllDistricts().collect { districtsList ->
                _districts.value = districtsList
                // Every emission, an empty list included, ends the loading state.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Rafraîchir les districts depuis le serveur
     */
    fun chargerDistricts() {
        viewModelScope.launch {
            // The finally block clears the flag even when syncData throws. The list itself is not
            // set here; it changes only when the database flow emits again.
            _isLoading.value = true
            try {
                syncRepository.syncData()
            } catch (e: Exception) {
                Timber.e(e, "Erreur synchronisation districts")
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Supprimer un district
     */
    fun supprimerDistrict(districtId: Long) {
        viewModelScope.launch {
            try {
                val district = districtDao.getDistrictById(districtId)
                // An unknown id gives null, so nothing is deleted and nothing is queued.
                district?.let {
                    districtDao.deleteDistrict(it)
                    
                    // Mettre dans la queue pour supprimer sur serveur
                    syncQueueHelper.enqueue("districts", districtId, "DELETE")
                }
            } catch (e: Exception) {
                Timber.e(e, "Erreur suppression district")
            }
        }
    }
    
    /**
     * Réinitialiser les statistiques des districts
     */
    fun reinitialiserDistricts() {
        viewModelScope.launch {
            try {
                // Iterates over the last list emitted by the flow, so only districts already shown
                // are reset. Each district is written and then queued in turn, so an exception
                // stops the loop with earlier districts already handled.
                _districts.value.forEach { district ->
                    val resettedDistrict = district.copy(
                        nombreCircuits = 0,
                        nombreEglises = 0,
                        budgetAnnuel = 0.0
                    )
                    districtDao.updateDistrict(resettedDistrict)
                    
                    // The copy keeps the original id, so the UPDATE entry points at the same row
                    // that was just written.
                    syncQueueHelper.enqueue("districts", district.id, "UPDATE")
                }
            } catch (e: Exception) {
                Timber.e(e, "Erreur réinitialisation")
            }
        }
    }
    
    /**
     * Ajouter un nouveau district
     */
    fun ajouterDistrict(
        nom: String,
        code: String,
        surintendant: String,
        region: String,
        adresse: String,
        telephone: String,
        email: String?,
        description: String?,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val newDistrict = District(
                    nom = nom,
                    code = code,
                    region = region,
                    surintendant = surintendant,
                    nombreCircuits = 0,
                    nombreEglises = 0,
                    budgetAnnuel = 0.0,
                    pays = "Côte d'Ivoire",
                    adresse = adresse,
                    telephone = telephone,
                    email = email,
                    secretaireSurintendant = null,
                    dateCreation = null,
                    description = description
                )
                
                // The id returned by the insert is the one the CREATE entry refers to.
                val districtId = districtDao.insertDistrict(newDistrict)
                
                // Ajouter à la queue de sync
                syncQueueHelper.enqueue("districts", districtId, "CREATE")
                
                // Callbacks run in viewModelScope, which uses the main dispatcher, so the caller
                // can update the UI from them directly.
                onSuccess("District créé avec succès")
            } catch (e: Exception) {
                // Falls back to a fixed message when the exception carries none.
                onError(e.message ?: "Erreur lors de la création du district")
            }
        }
    }
}
