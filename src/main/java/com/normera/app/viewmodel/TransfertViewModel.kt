/*
 * Keeps a list of member transfers and a loading flag for the UI, fed by a DAO flow, and writes
 * new or changed transfers back through the same DAO. At construction it runs a data sync and only
 * then starts collecting the DAO. Creating a transfer stores it with status "En attente", queues a
 * CREATE entry for sync, then tries to add a register record that is queued the same way.
 * Approving or rejecting finds the transfer in the last emitted list, saves an updated copy and
 * queues an UPDATE. Callers learn the outcome only through the onSuccess and onError callbacks,
 * run inside viewModelScope coroutines.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.dao.TransfertDao
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.Transfert
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.SyncQueueHelper
import java.time.LocalDate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TransfertViewModel @Inject constructor(
    private val transfertDao: TransfertDao,
    private val registreDao: RegistreDao,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: SyncRepository
) : ViewModel() {

    /**
     * Only chargerTransferts writes this list, and approve and reject read its current value, so
     * they can act only on transfers that have already been emitted.
     */
    private val _transferts = MutableStateFlow<List<Transfert>>(emptyList())
    val transferts: StateFlow<List<Transfert>> = _transferts.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Holds the running collector so that a new load can cancel it and only one collector updates
     * the two flows.
     */
    private var chargementJob: Job? = null

    init {
        // Because refresh waits for syncData, the first collection starts only after the sync call
        // has returned.
        refresh()
    }

    // Synchronise les données puis recharge les transferts locaux
    fun refresh() {
        viewModelScope.launch {
            // syncData suspends here, and chargerTransferts is called only once it returns
            // normally.
            syncRepository.syncData()
            chargerTransferts()
        }
    }

    fun chargerTransferts() {
        // Cancelling the previous job stops its collect, so repeated calls leave a single
        // collector writing the list and the flag.
        chargementJob?.cancel()
        chargementJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                // The list is replaced on every emission, and the flag is reset on the first
                // emission or when the collect ends, throws or the scope is cancelled.
                transfertDao.getAllTransferts().collect {
                    _transferts.value = it
                    _isLoading.value = false
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure empties the list, and the finally block then clears the
                // loading flag.
                _transferts.value = emptyList()
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun enregistrerTransfert(
        membreId: Long,
        nomMembre: String,
        prenomMembre: String,
        egliseOrigine: String,
        circuitOrigine: String,
        egliseDestination: String,
        circuitDestination: String,
        motif: String,
        typeTransfert: String,
        observations: String? = null,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The id of 0 is not what gets queued, because the sync entry uses the id returned
                // by insertTransfert. Both dates are LocalDate strings in yyyy-MM-dd form.
                val transfert = Transfert(
                    id = 0,
                    membreId = membreId,
                    nomMembre = nomMembre.trim(),
                    prenomMembre = prenomMembre.trim(),
                    egliseOrigine = egliseOrigine.trim(),
                    circuitOrigine = circuitOrigine.trim(),
                    egliseDestination = egliseDestination.trim(),
                    circuitDestination = circuitDestination.trim(),
                    motif = motif.trim(),
                    typeTransfert = typeTransfert,
                    dateTransfert = LocalDate.now().toString(),
                    statut = "En attente",
                    observations = observations?.trim(),
                    dateCreation = LocalDate.now().toString()
                )

                val id = transfertDao.insertTransfert(transfert)
                // The queue entry is added after the insert because it needs the id that the
                // insert returns.
                syncQueueHelper.enqueue("transferts", id, "CREATE")

                // Créer un enregistrement dans le registre pour tracer le transfert
                try {
                    // This compares the trimmed circuit names, as stored in the transfer.
                    val interCercuits = circuitOrigine.trim() != circuitDestination.trim()
                    // For example, an origin circuit " A " and a destination circuit "A" are equal
                    // once trimmed, so autreEglise is false. Each transfer adds one record with
                    // nombre 1 and an epoch-millisecond date.
                    val registre = RegistreTransfert(
                        id = 0,
                        egliseOrigine = egliseOrigine.trim(),
                        egliseDestination = egliseDestination.trim(),
                        autreEglise = interCercuits,
                        nombre = 1,
                        date = System.currentTimeMillis()
                    )
                    val registreId = registreDao.insertRegistreTransfert(registre)
                    syncQueueHelper.enqueue("registre_transfert", registreId, "CREATE")
                } catch (e: Exception) {
                    // Le registre est optionnel, on continue même en cas d'erreur
                }

                // onSuccess still runs when the register step failed, because that catch swallows
                // the error.
                onSuccess()
            } catch (e: Exception) {
                // A failure while inserting or queuing the transfer lands here, and the fixed text
                // is used only when the exception has no message.
                onError(e.message ?: "Erreur lors de l'enregistrement du transfert")
            }
        }
    }

    fun approuverTransfert(
        transfertId: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val allTransferts = _transferts.value
                // The transfer is looked up in the in-memory list, not read again from the DAO.
                val transfert = allTransferts.find { it.id == transfertId }
                // When no transfer has this id, neither onSuccess nor onError is called.
                if (transfert != null) {
                    val updated = transfert.copy(
                        statut = "Approuvé",
                        dateApprobation = LocalDate.now().toString()
                    )
                    transfertDao.updateTransfert(updated)
                    // The UPDATE entry uses the requested id, which matches the id of the transfer
                    // that was found.
                    syncQueueHelper.enqueue("transferts", transfertId, "UPDATE")
                    onSuccess()
                }
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'approbation")
            }
        }
    }

    fun rejeterTransfert(
        transfertId: Long,
        motifRejet: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val allTransferts = _transferts.value
                val transfert = allTransferts.find { it.id == transfertId }
                if (transfert != null) {
                    val updated = transfert.copy(
                        statut = "Rejeté",
                        observations = (transfert.observations ?: "") + " - Rejet: $motifRejet"
                    )
                    transfertDao.updateTransfert(updated)
                    syncQueueHelper.enqueue("transferts", transfertId, "UPDATE")
                    onSuccess()
                }
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors du rejet")
            }
        }
    }
}
