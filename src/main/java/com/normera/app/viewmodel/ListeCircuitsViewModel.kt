package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.model.Circuit
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel pour la gestion de la liste des circuits
 * Fournit une liste observable pour Compose
 * Les circuits sont stockés localement dans Room
 */
@HiltViewModel
class ListeCircuitsViewModel @Inject constructor(
    private val circuitDao: CircuitDao,
    private val syncQueueHelper: SyncQueueHelper
) : ViewModel() {

    private val _circuits = MutableStateFlow<List<Circuit>>(emptyList())
    val circuits: StateFlow<List<Circuit>> = _circuits.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        // Charger les circuits au démarrage
        viewModelScope.launch {
            // This collect runs while viewModelScope lives, and each Room emission replaces the
            // whole list.
            circuitDao.getAllCircuits().collect { listCircuits ->
                _circuits.value = listCircuits
                _isLoading.value = false
            }
        }
    }

    /**
     * Charge la liste des circuits
     * Les données sont automatiquement mises à jour via Room Flow
     */
    fun chargerCircuits() {
        // Les données sont automatiquement récupérées via Flow dans init
    }



    /**
     * Supprime un circuit et l'ajoute à la file de synchronisation pour la suppression
     */
    fun supprimerCircuit(circuitId: Long) {
        // Runs asynchronously, so the caller returns before the circuit is deleted or queued.
        viewModelScope.launch {
            try {
                val circuit = circuitDao.getCircuitById(circuitId)
                // For an unknown id nothing is deleted or queued; only a warning is logged.
                if (circuit != null) {
                    // Supprimer du Room
                    circuitDao.deleteCircuit(circuit)
                    
                    // Ajouter à la queue de sync
                    syncQueueHelper.enqueue("circuits", circuitId, "DELETE")
                    
                    Timber.d("Circuit supprimé: ${circuit.nom}")
                    
                    // Vérifier le nombre de circuits après suppression
                    val totalCircuits = circuitDao.getTotalCircuitCount()
                    Timber.d("Nombre total de circuits après suppression: $totalCircuits")
                    
                    // The list refreshes through the Flow collected in init, not through this
                    // call.
                    chargerCircuits()
                } else {
                    Timber.w("Circuit non trouvé pour suppression: ID $circuitId")
                }
            } catch (e: Exception) {
                // Any exception is logged and swallowed; callers get no error signal.
                Timber.e(e, "Erreur lors de la suppression du circuit")
            }
        }
    }

    /**
     * Récupère les statistiques globales des circuits
     */
    fun obtenirStatistiques(): Map<String, Int> {
        // Reads a snapshot of the current list; an empty list gives all zeros. Districts count
        // distinct districtNom values, so A, A, B gives 2.
        val circuitsActuels = _circuits.value
        return mapOf(
            "totalCircuits" to circuitsActuels.size,
            "totalEglises" to circuitsActuels.sumOf { it.nombreEglises },
            "totalMembres" to circuitsActuels.sumOf { it.nombreMembres },
            "totalDistricts" to circuitsActuels.groupBy { it.districtNom }.size
        )
    }
}
