/*
 * Holds the state behind an activity screen: a Room flow of activities fills a StateFlow list, and
 * each emission recomputes a StatistiquesActivites summary of month, status and type counts. A
 * remote sync runs when the view model is created and again on demand. If it fails, the failure
 * becomes an optional error message whose wording depends on whether local activities are already
 * shown. One collector publishes the list at a time: the one started in init until a period is
 * chosen, after which each period load cancels the previous one and publishes a client-side
 * filtered copy. Writes go to Room first, then record a CREATE, UPDATE or DELETE change and start
 * an upload, and remote failures after the local write are only logged.
 */
package com.normera.app.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.model.Activite
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.utils.SyncQueueHelper
import com.normera.app.utils.SyncErrorHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the DAO, the sync helpers and the Firestore manager, and all work runs in
 * viewModelScope, so pending coroutines are cancelled when the view model is cleared.
 */
@HiltViewModel
class ActiviteViewModel @Inject constructor(
    private val activiteDao: ActiviteDao,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: com.normera.app.data.repositories.SyncRepository,
    private val firestoreSyncManager: com.normera.app.data.sync.FirebaseFirestoreSyncManager
) : ViewModel() {

    // StateFlow pour les activités
    private val _activites = MutableStateFlow<List<Activite>>(emptyList())
    /**
     * Read-only view of the published list. It holds either every row from Room or, after a period
     * load, only the rows inside that period.
     */
    val activites: StateFlow<List<Activite>> = _activites.asStateFlow()

    // StateFlow pour l'état de chargement
    private val _isLoading = MutableStateFlow(false)
    /**
     * Written by both the collectors and the remote sync, so whichever finishes last decides the
     * shown value.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // StateFlow pour les erreurs
    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * A null value means nothing to show. The sync can also reset it to null when the error helper
     * returns no message.
     */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    // StateFlow pour les statistiques
    private val _statistiques = MutableStateFlow(StatistiquesActivites())
    /**
     * Always derived from the list currently in _activites, never read from storage, so after a
     * period load the figures describe only the filtered activities.
     */
    val statistiques: StateFlow<StatistiquesActivites> = _statistiques.asStateFlow()

    // Format de date
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // Le collecteur qui publie la liste : celui d'init, remplacé par celui de la dernière période chargée
    private var collecteur: kotlinx.coroutines.Job? = null

    /**
     * The collector starts before the sync, so local rows can appear without waiting for the
     * network. The sync's choice of message reads the list, which may still be empty if Room has
     * not emitted yet.
     */
    init {
        // S'abonner au flux d'activités de la base de données
        collecteur = viewModelScope.launch {
            // Every Room emission replaces the list and recomputes the statistics, until a period
            // is loaded.
            activiteDao.getAllActivites().collect { activites ->
                _activites.value = activites
                    // Mettre à jour les statistiques
                    mettreAJourStatistiques()
                // Réinitialiser l'état de chargement quand les données sont chargées
                _isLoading.value = false
            }
        }
        
        // Synchroniser les activités avec le serveur distant
        chargerActivites()
    }

    /**
     * Pulls remote data through the sync repository. It does not restart a collector, so synced
     * rows reach the screen only through whichever collector is active.
     */
    fun chargerActivites() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {
                val result = syncRepository.syncData()

                // On failure the helper gets the exception plus whether activities are already
                // displayed. A null message clears the error, and only the raw exception text is
                // logged.
                if (result.isFailure) {
                    // Sync distant échoué → le message dépend de la présence de données locales
                    val message = SyncErrorHelper.resolveSyncErrorMessage(
                        result.exceptionOrNull(),
                        _activites.value.isNotEmpty()
                    )
                    _errorMessage.value = message
                    if (message != null) {
                        Log.w("ActiviteViewModel", "Sync échoué: $message")
                    } else {
                        Log.w("ActiviteViewModel", "Sync échoué mais affichage local: ${result.exceptionOrNull()?.message}")
                    }
                }
            } catch (e: Exception) {
                // Erreur de communication
                val message = SyncErrorHelper.resolveSyncErrorMessage(e, _activites.value.isNotEmpty())
                _errorMessage.value = message
                if (message != null) {
                    Log.w("ActiviteViewModel", "Sync exception: $message")
                }
            } finally {
                // Runs on success, failure and exception alike, so the loading flag never stays
                // stuck by this path.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Charge les activités filtrées par période
     */
    fun chargerActivites(period: String) {
        // Cancelling the current collector ensures it cannot overwrite the filtered list on a
        // later Room emission. The first period load stops the init collector the same way.
        collecteur?.cancel()
        collecteur = viewModelScope.launch {
            _isLoading.value = true
            try {
                val calendar = Calendar.getInstance()
                // Captured once when the load starts. It is combined later with the time of each
                // emission to form the upper bound.
                val dateActuelle = dateFormat.format(calendar.time)
                
                // Calculer la date de début selon la période
                calendar.time = when (period) {
                    "Cette semaine" -> {
                        calendar.add(Calendar.WEEK_OF_YEAR, -1)  // Semaine précédente
                        calendar.time
                    }
                    "Ce mois" -> {
                        calendar.add(Calendar.MONTH, -1)  // Mois précédent
                        calendar.time
                    }
                    "Ce trimestre" -> {
                        calendar.add(Calendar.MONTH, -3)  // 3 mois précédents
                        calendar.time
                    }
                    "Cette année" -> {
                        calendar.add(Calendar.YEAR, -1)  // Année précédente
                        calendar.time
                    }
                    else -> calendar.time  // Période par défaut
                }
                
                // The bounds are compared as strings. The zero-padded, fixed-width pattern keeps
                // their order the same as time order.
                val dateDebut = dateFormat.format(calendar.time)
                
                // Pour l'instant, on récupère toutes les activités et on filtre côté client
                activiteDao.getAllActivites().collect { toutesActivites ->
                    val dateLimite = maxOf(dateActuelle, dateFormat.format(Date()))
                    val activitesFiltrées = toutesActivites.filter { activite ->
                        activite.dateCreation >= dateDebut && activite.dateCreation <= dateLimite
                    }
                    // Runs for every Room emission until this collector is cancelled, because
                    // collect on a Room flow does not finish on its own.
                    _activites.value = activitesFiltrées
                    mettreAJourStatistiques()
                    // Cleared here rather than after collect, since code placed after collect
                    // would only run once the flow ends.
                    _isLoading.value = false
                }
            } catch (e: Exception) {
                // Cancelling this collector throws CancellationException out of collect.
                // Rethrowing it keeps a normal period change from showing up as a loading error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                _errorMessage.value = "Erreur lors du chargement des activités: ${e.message}"
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Met à jour les statistiques basées sur les activités actuelles
     */
    private fun mettreAJourStatistiques() {
        // Counts run over the list as published, filtered or not.
        val activites = _activites.value
        // Month and year are read from the current time on each call, so the month count shifts
        // when the calendar month changes, even if the list does not.
        val calendar = Calendar.getInstance()
        val moisActuel = calendar.get(Calendar.MONTH)
        val anneeActuelle = calendar.get(Calendar.YEAR)
        
        val activitesCeMois = activites.count { activite ->
            try {
                // A new formatter on each row parses only the leading year-month-day of dateDebut,
                // which is the field compared here, not dateCreation. An empty or malformed value
                // throws and is caught below.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(activite.dateDebut)
                date?.let {
                    val c = Calendar.getInstance().apply { time = it }
                    c.get(Calendar.MONTH) == moisActuel && c.get(Calendar.YEAR) == anneeActuelle
                } ?: false
            } catch (e: Exception) {
                // A dateDebut that cannot be parsed is never counted in the month figure, and the
                // other counts still include that activity.
                false
            }
        }
        
        // Each count is a separate pass over the same list, so one activity adds to one status
        // count and one type count at most.
        _statistiques.value = StatistiquesActivites(
            activitesCeMois = activitesCeMois,
            activitesPlanifiees = activites.count { it.statut == StatutActivite.PLANIFIEE },
            activitesEnCours = activites.count { it.statut == StatutActivite.EN_COURS },
            activitesTerminees = activites.count { it.statut == StatutActivite.TERMINEE },
            activitesAnnulees = activites.count { it.statut == StatutActivite.ANNULEE },
            cultes = activites.count { it.typeActivite == TypeActivite.CULTE },
            formations = activites.count { it.typeActivite == TypeActivite.FORMATION },
            jeunesse = activites.count { it.typeActivite == TypeActivite.JEUNESSE },
            autres = activites.count { it.typeActivite == TypeActivite.AUTRE }
        )
    }
    
    /**
     * Charge les statistiques depuis la base de données
     */
    fun chargerStatistiques() {
        // Recomputes synchronously from the list already in memory; no storage or network call is
        // made.
        viewModelScope.launch {
            try {
                // Les statistiques sont calculées à partir des activités déjà chargées
                // via le Flow, donc on met simplement à jour
                mettreAJourStatistiques()
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors du chargement des statistiques: ${e.message}"
            }
        }
    }
    
    /**
     * Ajoute une nouvelle activité
     */
    fun ajouterActivite(
        titre: String,
        description: String,
        dateDebut: String,
        dateFin: String,
        heureDebut: String,
        heureFin: String,
        lieu: String,
        organisateur: String,
        typeActivite: TypeActivite,
        district: String,
        circuit: String? = null,
        eglise: String? = null,
        creePar: String,
        image: String? = null,
        fichierJoint: String? = null,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The creation time uses the shared pattern, which is what the period filter
                // compares against.
                val dateCreation = dateFormat.format(Date())
                
                val nouvelleActivite = Activite(
                    titre = titre,
                    description = description,
                    dateDebut = dateDebut,
                    dateFin = dateFin,
                    heureDebut = heureDebut,
                    heureFin = heureFin,
                    lieu = lieu,
                    organisateur = organisateur,
                    typeActivite = typeActivite,
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    dateCreation = dateCreation,
                    creePar = creePar,
                    dateModification = System.currentTimeMillis(),
                    image = image,
                    fichierJoint = fichierJoint
                )
                
                // The row is inserted first; the returned generated key is then copied into the
                // record so the change entry and the Firestore upload carry the stored id.
                val id = activiteDao.insertActivite(nouvelleActivite)

                // Enregistrer le changement avec l'id généré
                val activiteAvecId = nouvelleActivite.copy(id = id)
                // If this or the insert throws, onError is called with the exception text, and the
                // Firestore upload and server upload are skipped.
                syncRepository.recordChange(activiteAvecId, "CREATE")

                // Synchronisation Firestore
                try {
                    // A Firestore failure is only logged and does not stop the server upload or
                    // onSuccess.
                    firestoreSyncManager.uploadActiviteToFirestore(activiteAvecId)
                } catch (ef: Exception) {
                    Log.w("ActiviteViewModel", "Échec upload Firestore: ${ef.message}")
                }

                // Upload immédiat vers le serveur
                try {
                    // Unlike the other writes, this upload is awaited inline, so onSuccess runs
                    // only after it returns or throws.
                    val uploadResult = syncRepository.uploadChanges()
                    if (uploadResult.isFailure) {
                        Log.w("ActiviteViewModel", "Upload immédiat différé: ${uploadResult.exceptionOrNull()?.message}")
                    }
                } catch (eu: Exception) {
                    Log.w("ActiviteViewModel", "Upload immédiat exception (retenté à la prochaine sync): ${eu.message}")
                }

                // Reached whenever the local insert and change record succeeded, whatever the
                // remote outcomes were.
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de l'ajout: ${e.message}")
            }
        }
    }
    
    /**
     * Pousse les changements locaux vers le serveur (upload-only)
     */
    private fun pousserUploadImmediat() {
        // Launched as a separate coroutine, so callers continue at once without waiting for the
        // upload. Both a failed result and a thrown exception are only logged.
        viewModelScope.launch {
            try {
                val uploadResult = syncRepository.uploadChanges()
                if (uploadResult.isFailure) {
                    Log.w("ActiviteViewModel", "Upload immédiat différé: ${uploadResult.exceptionOrNull()?.message}")
                }
            } catch (e: Exception) {
                Log.w("ActiviteViewModel", "Upload immédiat exception (retenté à la prochaine sync): ${e.message}")
            }
        }
    }

    /**
     * Supprime une activité
     */
    fun supprimerActivite(activite: Activite) {
        viewModelScope.launch {
            try {
                // The local row is removed before the change is recorded. The passed object is
                // recorded as is, so it must still carry its id.
                activiteDao.deleteActivite(activite)
                syncRepository.recordChange(activite, "DELETE")
                // If the delete or the record throws, no upload is started and the error message
                // is set instead.
                pousserUploadImmediat()
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }
    
    /**
     * Modifie une activité existante
     */
    fun modifierActivite(
        activiteId: Long,
        titre: String,
        description: String,
        dateDebut: String,
        dateFin: String,
        heureDebut: String,
        heureFin: String,
        lieu: String,
        organisateur: String,
        typeActivite: TypeActivite,
        image: String? = null,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A missing id calls onError and leaves storage and the change log untouched.
                val activite = activiteDao.getActiviteById(activiteId)
                if (activite != null) {
                    // Only the edited fields and the modification time change; district, church,
                    // creator, status, publication and creation date keep their stored values.
                    // Because image defaults to null, a call that omits it stores null.
                    val activiteModifiee = activite.copy(
                        titre = titre,
                        description = description,
                        dateDebut = dateDebut,
                        dateFin = dateFin,
                        heureDebut = heureDebut,
                        heureFin = heureFin,
                        lieu = lieu,
                        organisateur = organisateur,
                        typeActivite = typeActivite,
                        dateModification = System.currentTimeMillis(),
                        image = image
                    )
                    
                    activiteDao.updateActivite(activiteModifiee)
                    syncRepository.recordChange(activiteModifiee, "UPDATE")
                    // The server upload starts in the background before the Firestore attempt, and
                    // onSuccess waits only for the Firestore attempt.
                    pousserUploadImmediat()

                    // Synchronisation Firestore
                    try {
                        firestoreSyncManager.uploadActiviteToFirestore(activiteModifiee)
                    } catch (ef: Exception) {
                        Log.w("ActiviteViewModel", "Échec upload Firestore (modification): ${ef.message}")
                    }

                    // Called even when the Firestore upload failed, since that failure is only
                    // logged.
                    onSuccess()
                } else {
                    onError("Activité non trouvée")
                }
            } catch (e: Exception) {
                onError("Erreur lors de la modification: ${e.message}")
            }
        }
    }
    
    /**
     * Publie ou dépublie une activité
     */
    fun publierActivite(activiteId: Long, publier: Boolean) {
        viewModelScope.launch {
            try {
                // An unknown id does nothing here: no error is set and no change is recorded.
                val activite = activiteDao.getActiviteById(activiteId)
                if (activite != null) {
                    // Only the publication flag and the modification time change.
                    val activiteModifiee = activite.copy(
                        publiee = publier,
                        dateModification = System.currentTimeMillis()
                    )
                    activiteDao.updateActivite(activiteModifiee)
                    syncRepository.recordChange(activiteModifiee, "UPDATE")
                    pousserUploadImmediat()
                }
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la publication: ${e.message}"
            }
        }
    }
    
    /**
     * Recharge les activités après un court délai
     */
    fun reinitialiserStatistiques() {
        viewModelScope.launch {
            try {
                // Note: Nous ne supprimons pas les données locales car elles peuvent être synchronisées
                // C'est juste une réinitialisation de l'affichage
                delay(1000)
                // Calls the argument-free overload, so the remote sync runs again and any loaded
                // period filter stays as it was.
                chargerActivites()
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la réinitialisation: ${e.message}"
            }
        }
    }

    /**
     * Modifie le statut d'une activité
     */
    fun modifierStatutActivite(activiteId: Long, nouveauStatut: StatutActivite) {
        viewModelScope.launch {
            try {
                // As with publication, an unknown id ends silently without setting an error.
                val activite = activiteDao.getActiviteById(activiteId)
                if (activite != null) {
                    // Only the status and the modification time change. Because the collectors
                    // recompute statistics on the next Room emission, the status counts follow
                    // this update.
                    val activiteModifiee = activite.copy(
                        statut = nouveauStatut,
                        dateModification = System.currentTimeMillis()
                    )
                    activiteDao.updateActivite(activiteModifiee)
                    syncRepository.recordChange(activiteModifiee, "UPDATE")
                    pousserUploadImmediat()
                }
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la modification du statut: ${e.message}"
            }
        }
    }
    
    /**
     * Valide ou invalide une activité (la validation règle la publication)
     */
    fun validerActivite(
        activiteId: Long,
        approuver: Boolean,
        commentaire: String?,
        validePar: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val activite = activiteDao.getActiviteById(activiteId)
                if (activite != null) {
                    // Approval and rejection only set the publication flag to the given value,
                    // together with the modification time.
                    val activiteValidee = activite.copy(
                        publiee = approuver,
                        dateModification = System.currentTimeMillis()
                    )

                    activiteDao.updateActivite(activiteValidee)
                    syncRepository.recordChange(activiteValidee, "UPDATE")
                    pousserUploadImmediat()
                    // Called right after the background upload is launched, before that upload
                    // finishes.
                    onSuccess()
                } else {
                    // A missing activity reports through onError, unlike publierActivite, which
                    // ends silently.
                    onError("Activité non trouvée")
                }
            } catch (e: Exception) {
                onError("Erreur lors de la validation: ${e.message}")
            }
        }
    }
}
