package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.model.Eglise
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel pour la liste des églises
 */
@HiltViewModel
class ListeEglisesViewModel @Inject constructor(
    private val egliseDao: EgliseDao,
    private val syncQueueHelper: SyncQueueHelper
) : ViewModel() {

    private val _eglises = MutableStateFlow<List<Eglise>>(emptyList())
    val eglises: StateFlow<List<Eglise>> = _eglises.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        // Collecter le Flow de la base → mise à jour automatique de la liste
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and every database emission
            // replaces the whole list.
            egliseDao.getAllEglises().collect { liste ->
                _eglises.value = liste
                _isLoading.value = false
            }
        }
    }

    fun chargerEglises() {
        // Sans effet : les données arrivent par le Flow collecté dans init {}
    }

    fun reinitialiserEglises() {
        viewModelScope.launch {
            try {
                // Takes a single snapshot of the list; the collection started in init picks up the
                // updates afterwards.
                val toutesLesEglises = egliseDao.getAllEglises().first()
                toutesLesEglises.forEach { eglise ->
                    // Remise à zéro des 7e, 8e et 9e champs, les autres sont conservés
                    val egliseRealigne = eglise.copy(
                        eglise.component1(),
                        eglise.component2(),
                        eglise.component3(),
                        eglise.component4(),
                        eglise.component5(),
                        eglise.component6(),
                        0,
                        0,
                        0.0
                    )
                    egliseDao.updateEglise(egliseRealigne)
                    // Each church is updated and queued one at a time, so an exception midway
                    // leaves the earlier churches reset and queued and skips the rest.
                    syncQueueHelper.enqueue(
                        entityType = "eglises",
                        entityId = eglise.id,
                        operation = "UPDATE"
                    )
                }
                // Has no effect; the new values reach the list through the flow collected in init.
                chargerEglises()
            } catch (e: Exception) {
                Timber.e(e, "Erreur lors de la réinitialisation des églises")
            }
        }
    }

    /**
     * Supprimer une église par son id
     */
    fun supprimerEglise(egliseId: Long) {
        viewModelScope.launch {
            try {
                // An unknown id returns early, so nothing is deleted and no DELETE is queued.
                egliseDao.getEgliseById(egliseId) ?: return@launch
                // Suppression locale
                egliseDao.deleteEgliseById(egliseId)
                // Mise en file de la suppression pour la synchronisation
                syncQueueHelper.enqueue(
                    entityType = "eglises",
                    entityId = egliseId,
                    operation = "DELETE"
                )
            } catch (e: Exception) {
                Timber.e(e, "Erreur suppression église")
            }
        }
    }
}
