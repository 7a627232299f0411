/*
 * Turns form input about a church into Eglise records and writes them through EgliseDao, then
 * records each change in the sync queue under the "eglises" entity type. Each operation runs in
 * its own viewModelScope coroutine and reports back only through the onSuccess or onError
 * callbacks it receives. The database write always comes before the enqueue call, so a failed
 * write queues nothing. If enqueue throws after a successful write, onError is reported even
 * though the row is already stored.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.model.Eglise
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class EgliseViewModel @Inject constructor(
    private val egliseDao: EgliseDao,
    private val syncQueueHelper: SyncQueueHelper
) : ViewModel() {

    /**
     * Ajoute une nouvelle église à la base de données
     */
    fun ajouterEglise(
        nom: String,
        circuitId: String,
        circuitNom: String,
        districtNom: String,
        adresse: String,
        pasteurResponsable: String,
        pasteur: String?,
        nombreMembres: Int = 0,
        nombreActivites: Int = 0,
        budgetAnnuel: Double = 0.0,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        telephone: String?
    ) {
        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
        // in that case neither callback may be called.
        viewModelScope.launch {
            try {
                Timber.d("Début ajout église: $nom, circuit: $circuitNom")

                // No id is passed here, so the record takes whatever id default Eglise declares,
                // and the DAO insert supplies the stored id.
                val eglise = Eglise(
                    nom = nom,
                    circuitNom = circuitNom,
                    districtNom = districtNom,
                    adresse = adresse,
                    pasteurResponsable = pasteurResponsable,
                    nombreMembres = nombreMembres,
                    nombreActivites = nombreActivites,
                    budgetAnnuel = budgetAnnuel,
                    circuitId = circuitId.toIntOrNull() ?: 0,  // Convertir String en Int, 0 par défaut si échec
                    pasteur = pasteur
                )

                Timber.d("Église créée: $eglise")

                // The id returned by the insert is the key used for the sync entry and in the
                // success message.
                val id = egliseDao.insertEglise(eglise)
                // This runs only after the insert returns, so a failed insert never leaves a
                // CREATE entry for a row that does not exist.
                syncQueueHelper.enqueue(entityType = "eglises", entityId = id, operation = "CREATE")
                Timber.d("Église insérée avec ID: $id")

                onSuccess("Église ajoutée avec succès (ID: $id)")
            } catch (e: Exception) {
                Timber.e(e, "Erreur ajout église")
                // Exceptions with a null message fall back to the fixed French text, so onError
                // always receives a string.
                onError(e.message ?: "Erreur lors de l'ajout de l'église")
            }
        }
    }

    /**
     * Modifie une église existante
     */
    fun modifierEglise(
        id: Long,
        nom: String,
        circuitId: String,
        circuitNom: String,
        districtNom: String,
        adresse: String,
        pasteurResponsable : String,
        pasteur: String?,
        nombreMembres: Int,
        nombreActivites: Int,
        budgetAnnuel: Double,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // circuitId is converted as in ajouterEglise: "12" becomes 12, while a non-numeric
                // value such as "abc" becomes 0.
                val eglise = Eglise(
                    id = id,
                    nom = nom,
                    circuitNom = circuitNom,
                    districtNom = districtNom,
                    adresse = adresse,
                    pasteurResponsable = pasteurResponsable,
                    nombreMembres = nombreMembres,
                    nombreActivites = nombreActivites,
                    budgetAnnuel = budgetAnnuel,
                    circuitId = circuitId.toIntOrNull() ?: 0,
                    pasteur = pasteur
                )

                egliseDao.updateEglise(eglise)
                // The UPDATE entry uses the caller's id, not a value read back from the DAO.
                syncQueueHelper.enqueue(entityType = "eglises", entityId = id, operation = "UPDATE")
                onSuccess("Église modifiée avec succès")
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la modification de l'église")
            }
        }
    }

    /**
     * Supprime une église
     */
    fun supprimerEglise(
        id: Long,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The DELETE entry is queued with the given id once this call returns without
                // throwing, whether or not a matching row existed.
                egliseDao.deleteEgliseById(id)
                syncQueueHelper.enqueue(entityType = "eglises", entityId = id, operation = "DELETE")
                onSuccess("Église supprimée avec succès")
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression de l'église")
            }
        }
    }
}
