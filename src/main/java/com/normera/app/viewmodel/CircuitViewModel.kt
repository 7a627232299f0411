/*
 * Keeps an observable list of circuits in step with the local database and adds, edits and deletes
 * circuits there, queuing a sync entry after each write. The init block subscribes to the DAO's
 * circuit flow for the life of viewModelScope, so after a write the list changes through that
 * subscription. Each write method runs as a coroutine in viewModelScope and reports a user-facing
 * message through the callbacks the caller passes in. Deletion failures are also published on
 * errorMessage. The two lookup helpers read only the cached list, not the database.
 */
package com.normera.app.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.model.Circuit
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CircuitViewModel @Inject constructor(
    private val circuitDao: CircuitDao,
    private val districtDao: DistrictDao,
    private val syncQueueHelper: SyncQueueHelper
) : ViewModel() {
    
    /**
     * Starts empty and is replaced whole by each emission of the DAO flow, so readers of circuits
     * always get a complete list from one emission.
     */
    private val _circuits = MutableStateFlow<List<Circuit>>(emptyList())
    val circuits: StateFlow<List<Circuit>> = _circuits.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    /**
     * Holds the last deletion failure message; null means there is no error to show.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    
    init {
        // Charger directement depuis la base de données
        viewModelScope.launch {
            // collect suspends for as long as viewModelScope lives, so each later emission after
            // an insert, update or delete replaces the list here.
            circuitDao.getAllCircuits().collect { circuitsList ->
                _circuits.value = circuitsList
                _isLoading.value = false
            }
        }
    }
    
    fun chargerCircuits() {
        // Les circuits sont chargés automatiquement via le Flow dans init
    }
    
    /**
     * Creates a circuit only when no circuit already has this name, then queues a CREATE sync
     * entry keyed by the id that insertCircuit returns and reads the row back by that id.
     */
    fun ajouterCircuit(
        nom: String,
        districtNom: String,
        region: String,
        pasteurResponsable: String,
        email: String?,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                Log.d("CircuitViewModel", "Ajout du circuit: $nom dans le district: $districtNom")
                
                // Vérifier si le circuit existe déjà
                val circuitExistant = circuitDao.getCircuitByNom(nom)
                // A duplicate name stops here, before anything is written to the database or the
                // sync queue.
                if (circuitExistant != null) {
                    Log.w("CircuitViewModel", "Circuit déjà existant: $nom")
                    onError("Un circuit avec ce nom existe déjà")
                    return@launch
                }
                
                val circuit = Circuit(
                    0L,
                    nom,
                    districtNom,
                    region,
                    pasteurResponsable,
                    0,
                    0,
                    0.0,
                    email
                )
                // The returned id is the key for both the sync entry and the read-back below.
                val circuitId = circuitDao.insertCircuit(circuit)
                
                // Ajouter à la file de synchronisation
                syncQueueHelper.enqueue("circuits", circuitId, "CREATE")
                Log.d("CircuitViewModel", "Circuit ajouté avec ID: $circuitId")
                
                // Vérifier que le circuit a bien été inséré
                val circuitVerification = circuitDao.getCircuitById(circuitId)
                // A missing row on read-back is reported as a save failure even though
                // insertCircuit returned without throwing.
                if (circuitVerification == null) {
                    Log.e("CircuitViewModel", "Erreur: Circuit non trouvé après ajout")
                    onError("Erreur: Circuit non sauvegardé")
                    return@launch
                }
                
                Log.d("CircuitViewModel", "Vérification réussie: ${circuitVerification.nom}")
                
                // Vérifier le nombre total de circuits
                val totalCircuits = circuitDao.getTotalCircuitCount()
                Log.d("CircuitViewModel", "Nombre total de circuits après ajout: $totalCircuits")
                
                chargerCircuits()
                
                onSuccess("Circuit '$nom' ajouté avec succès")
            } catch (e: Exception) {
                Log.e("CircuitViewModel", "Erreur lors de l'ajout du circuit", e)
                onError("Erreur lors de l'ajout: ${e.message}")
            }
        }
    }
    
    fun modifierCircuit(
        id: Long,
        nom: String,
        districtNom: String,
        region: String,
        pasteurResponsable: String,
        email: String?,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Validation des données
                if (nom.isBlank()) {
                    onError("Le nom du circuit ne peut pas être vide")
                    return@launch
                }
                if (districtNom.isBlank()) {
                    onError("Le district ne peut pas être vide")
                    return@launch
                }
                if (pasteurResponsable.isBlank()) {
                    onError("Le pasteur responsable ne peut pas être vide")
                    return@launch
                }
                
                // Récupérer le circuit existant
                val circuit = circuitDao.getCircuitById(id)
                if (circuit == null) {
                    onError("Circuit non trouvé")
                    return@launch
                }
                
                // Vérifier si le nouveau nom existe déjà (mais pas pour le même circuit)
                val circuitExistant = circuitDao.getCircuitByNom(nom)
                // Example: renaming circuit 5 while keeping its own name finds circuit 5 itself
                // and passes. If that name belongs to circuit 7, the edit is refused.
                if (circuitExistant != null && circuitExistant.id != id) {
                    onError("Un circuit avec ce nom existe déjà")
                    return@launch
                }
                
                // Créer le circuit modifié
                val circuitModifie = circuit.copy(
                    nom = nom,
                    districtNom = districtNom,
                    region = region,
                    pasteurResponsable = pasteurResponsable,
                    email = email
                )
                
                // Mettre à jour dans la base de données
                val result = circuitDao.updateCircuit(circuitModifie)
                // The result is treated as a count of updated rows; zero is reported as a failure
                // and nothing is queued for sync.
                if (result > 0) {
                    // Ajouter à la file de synchronisation
                    syncQueueHelper.enqueue("circuits", id, "UPDATE")
                    onSuccess("Circuit '$nom' modifié avec succès")
                    chargerCircuits()
                    android.util.Log.d("CircuitViewModel", "Circuit modifié avec succès: $nom (ID: $id)")
                } else {
                    onError("Échec de la modification du circuit")
                }
                
            } catch (e: Exception) {
                android.util.Log.e("CircuitViewModel", "Erreur lors de la modification du circuit", e)
                onError("Erreur lors de la modification: ${e.message}")
            }
        }
    }
    
    /**
     * The empty default callbacks let a caller rely on the circuits list and errorMessage alone.
     */
    fun supprimerCircuit(
        id: Long,
        onSuccess: (String) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // This method reports failures through errorMessage and the onError callback. The
        // message stays set until clearError is called.
        viewModelScope.launch {
            try {
                android.util.Log.d("CircuitViewModel", "Début suppression circuit ID: $id")
                
                // Récupérer le circuit existant
                val circuit = circuitDao.getCircuitById(id)
                if (circuit == null) {
                    android.util.Log.w("CircuitViewModel", "Circuit non trouvé pour suppression: ID $id")
                    _errorMessage.value = "Circuit non trouvé"
                    onError("Circuit non trouvé")
                    return@launch
                }
                
                // Supprimer le circuit physiquement
                val result = circuitDao.deleteCircuit(circuit)
                
                // Ajouter à la file de synchronisation
                syncQueueHelper.enqueue("circuits", id, "DELETE")
                android.util.Log.d("CircuitViewModel", "Circuit supprimé: ${circuit.nom}, résultat: $result")
                
                // Vérifier le nombre total de circuits après suppression
                val totalCircuits = circuitDao.getTotalCircuitCount()
                android.util.Log.d("CircuitViewModel", "Nombre total de circuits après suppression: $totalCircuits")
                
                chargerCircuits()
                onSuccess("Circuit '${circuit.nom}' supprimé avec succès")
                
            } catch (e: Exception) {
                android.util.Log.e("CircuitViewModel", "Erreur lors de la suppression du circuit", e)
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
                onError("Erreur lors de la suppression: ${e.message}")
            }
        }
    }
    
    /**
     * Searches the cached list instead of the database, so it returns at once, giving null before
     * the first emission or for an unknown id.
     */
    fun getCircuitById(id: Long): Circuit? {
        return _circuits.value.find { it.id == id }
    }
    
    /**
     * Matches districtNom by exact string equality and returns an empty list when no circuit
     * matches.
     */
    fun getCircuitsByDistrict(districtNom: String): List<Circuit> {
        return _circuits.value.filter { it.districtNom == districtNom }
    }
    
    /**
     * Resetting to null matters because a StateFlow skips a value equal to the current one, so a
     * repeated identical error would not reach collectors again without it.
     */
    fun clearError() {
        _errorMessage.value = null
    }
}
