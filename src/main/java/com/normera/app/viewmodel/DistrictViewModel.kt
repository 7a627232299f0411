/*
 * Keeps a live list of districts for the UI and creates, updates and deletes districts through the
 * DAO. Each write also adds an entry to the sync queue with the table name, the id and the
 * operation. chargerDistricts starts a collection of the DAO stream that feeds districts and
 * isLoading. Each successful write calls it again, which cancels the previous collection. Load and
 * delete failures go to errorMessage, while add and modify failures go to the caller's callbacks.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.model.District
import com.normera.app.data.utils.SyncQueueHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class DistrictViewModel @Inject constructor(
    private val districtDao: DistrictDao,
    private val syncQueueHelper: SyncQueueHelper
) : ViewModel() {

    private val _districts = MutableStateFlow<List<District>>(emptyList())
    val districts: StateFlow<List<District>> = _districts.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Holds the running collection so that a reload can cancel it; without this, every reload
     * would leave one more collector writing into _districts.
     */
    private var loadJob: Job? = null

    init {
        chargerDistricts()
    }

    fun chargerDistricts() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {
                // Collection of the DAO stream keeps running while its values arrive; isLoading
                // returns to false once the first list arrives.
                districtDao.getAllDistricts().collect { list ->
                    _districts.value = list
                    _isLoading.value = false
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so it must be caught first and rethrown.
                // Otherwise cancelling loadJob would show up as a load error and clear the list.
                throw e
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors du chargement des districts: ${e.message}"
                _districts.value = emptyList()
            } finally {
                // Resets loading when the stream ends, fails or is cancelled before it emits
                // anything.
                _isLoading.value = false
            }
        }
    }

    fun ajouterDistrict(
        nom: String,
        region: String,
        surintendant: String,
        email: String,
        code: String = "AUTO",
        pays: String = "Côte d'Ivoire",
        adresse: String = "",
        telephone: String = "",
        onSuccess: (message: String) -> Unit,
        onError: (erreur: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A new district starts with zero churches, circuits and budget. Its creation date
                // is today's date in year-month-day form, using the device locale.
                val newDistrict = District(
                    nom = nom,
                    code = code,
                    region = region,
                    surintendant = surintendant,
                    nombreEglises = 0,
                    nombreCircuits = 0,
                    budgetAnnuel = 0.0,
                    pays = pays,
                    adresse = adresse,
                    telephone = telephone,
                    email = email,
                    secretaireSurintendant = null,
                    dateCreation = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()),
                    description = null
                )
                val newId = districtDao.insertDistrict(newDistrict)
                // The sync entry uses the id returned by the insert. onSuccess fires before
                // chargerDistricts restarts the collection.
                syncQueueHelper.enqueue("districts", newId, "CREATE")
                onSuccess("District '$nom' ajouté avec succès")
                chargerDistricts()
            } catch (e: Exception) {
                onError("Erreur lors de l'ajout: ${e.message}")
            }
        }
    }

    fun modifierDistrict(
        id: Long,
        nom: String,
        region: String,
        surintendant: String,
        email: String,
        code: String = "AUTO",
        pays: String = "Côte d'Ivoire",
        adresse: String = "",
        telephone: String = "",
        description: String? = null,
        onSuccess: (message: String) -> Unit,
        onError: (erreur: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val districtExistant = districtDao.getDistrictById(id)
                if (districtExistant == null) {
                    // An unknown id is reported through onError; nothing is updated or queued.
                    onError("District non trouvé")
                    return@launch
                }

                // copy keeps every field not listed here, such as the id, counters, budget,
                // secretary and creation date. A null description keeps the stored one, so this
                // method cannot clear a description.
                val districtModifie = districtExistant.copy(
                    nom = nom,
                    code = code,
                    region = region,
                    surintendant = surintendant,
                    pays = pays,
                    adresse = adresse,
                    telephone = telephone,
                    email = email,
                    description = description ?: districtExistant.description
                )

                districtDao.updateDistrict(districtModifie)
                // The UPDATE entry is queued only after updateDistrict returns without throwing.
                syncQueueHelper.enqueue("districts", id, "UPDATE")
                onSuccess("District '$nom' modifié avec succès")
                chargerDistricts()
            } catch (e: Exception) {
                onError("Erreur lors de la modification: ${e.message}")
            }
        }
    }

    fun supprimerDistrict(id: Long) {
        viewModelScope.launch {
            try {
                // An id that is not found ends the job silently: no error is set and nothing is
                // queued.
                val district = districtDao.getDistrictById(id) ?: return@launch
                districtDao.deleteDistrict(district)
                syncQueueHelper.enqueue("districts", id, "DELETE")
                chargerDistricts()
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }

    fun getDistrictById(id: Long): District? {
        // Searches only the last list collected from the DAO, not the database. It returns null if
        // the id is absent or the first list has not arrived yet.
        return _districts.value.find { it.id == id }
    }

    fun clearError() {
        _errorMessage.value = null
    }
}
