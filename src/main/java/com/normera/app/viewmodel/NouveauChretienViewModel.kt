/*
 * Turns a filter state into a live list of new Christians by switching the DAO query each time the
 * filters change, and shows an empty list if a query fails. On creation it starts a data sync and
 * presets the circuit or church filter from the session user's role. Every create or status change
 * is written through the DAO first, then queued for sync under "nouveaux_chretiens" as CREATE or
 * UPDATE. Loading and message flows report how those writes went, and statistics are read on
 * demand.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.NouveauChretienDao
import com.normera.app.data.model.Genre
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel pour la gestion des Nouveaux Chrétiens (Nouvelles Âmes)
 */
@HiltViewModel
class NouveauChretienViewModel @Inject constructor(
    private val nouveauChretienDao: NouveauChretienDao,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: SyncRepository
) : ViewModel() {
    
    // État des filtres
    private val _filtres = MutableStateFlow(FiltresNouveauxChretiens())
    
    /**
     * Liste des nouveaux chrétiens avec application des filtres
     */
    val nouveauxChretiens: StateFlow<List<NouveauChretien>> = _filtres
        .flatMapLatest { filtres ->
            if (filtres.recherche.isNotBlank()) {
                // A non-blank search term ignores the circuit, church, status and sort filters
                // entirely, so a role-based preset stops narrowing the list while a search is
                // active.
                nouveauChretienDao.rechercherNouveauxChretiens(filtres.recherche)
            } else {
                nouveauChretienDao.getNouveauxChretiensFiltres(
                    circuit = filtres.circuit,
                    eglise = filtres.eglise,
                    statut = filtres.statut,
                    triPar = filtres.triPar
                )
            }.catch { emit(emptyList()) }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )
    
    // État de chargement pour les opérations
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    // Message de succès ou d'erreur
    private val _message = MutableStateFlow<String?>(null)
    /**
     * Set on a successful create or a create exception, and on a successful status update, but not
     * when a status update fails; the value stays until effacerMessage clears it.
     */
    val message: StateFlow<String?> = _message.asStateFlow()

    init {
        // Synchronisation automatique au chargement
        viewModelScope.launch {
            // Launched without waiting, so the role-based filters below are set before the sync
            // finishes.
            syncRepository.syncData()
        }

        // Auto-filtrer selon le rôle de l'utilisateur
        val utilisateur = com.normera.app.data.UserSession.currentUser
        val role = utilisateur?.role?.name
        val circuit = utilisateur?.circuit
        val eglise = utilisateur?.eglise
        
        // The role is compared by its enum name, and the circuit preset wins over the church
        // preset. For example, a PASTEUR_LOCAL user with church "X" gets eglise = "X" and circuit
        // left null. Any other role, or a blank value, leaves both filters unset.
        if (role == "PASTEUR_CIRCUIT" && !circuit.isNullOrBlank()) {
            _filtres.value = _filtres.value.copy(circuit = circuit)
        } else if ((role == "PASTEUR_LOCAL" || role == "ADMIN") && !eglise.isNullOrBlank()) {
            _filtres.value = _filtres.value.copy(eglise = eglise)
        }
    }
    
    /**
     * Ajouter un nouveau nouvelle âme
     */
    fun ajouterNouveauChretien(
        genre: Genre,
        nom: String,
        prenoms: String,
        telephone: String?,
        eglise: String,
        circuit: String,
        district: String?,
        dateNaissance: Long?,
        adresse: String?,
        profession: String?,
        situeMatrimoniale: String?,
        observations: String?,
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // When no user is logged in, the record's inscritPar is "Inconnu".
                val nomUtilisateur = com.normera.app.data.UserSession.currentUser?.nom 
                    ?: "Inconnu"
                
                // Optional text is trimmed, and blank values become null, so "  " is stored as
                // null. A null district is stored as an empty string instead.
                val nouveauChretien = NouveauChretien(
                    genre = genre,
                    nom = nom.trim(),
                    prenoms = prenoms.trim(),
                    telephone = telephone?.trim()?.takeIf { it.isNotBlank() },
                    eglise = eglise.trim(),
                    circuit = circuit.trim(),
                    district = district ?: "",
                    dateNaissance = dateNaissance,
                    adresse = adresse?.trim()?.takeIf { it.isNotBlank() },
                    profession = profession?.trim()?.takeIf { it.isNotBlank() },
                    situeMatrimoniale = situeMatrimoniale?.trim()?.takeIf { it.isNotBlank() },
                    observations = observations?.trim()?.takeIf { it.isNotBlank() },
                    inscritPar = nomUtilisateur
                )
                
                val id = nouveauChretienDao.insertNouveauChretien(nouveauChretien)
                // The sync entry is keyed by the table name and the row id that the insert
                // returned.
                syncQueueHelper.enqueue("nouveaux_chretiens", id, "CREATE")
                
                // A non-positive id goes to onError and leaves the message flow unchanged. Only a
                // positive id counts as success.
                if (id > 0) {
                    _message.value = "Nouvelle Âme enregistré avec succès"
                    onSuccess()
                } else {
                    onError("Erreur lors de l'enregistrement")
                }
            } catch (e: Exception) {
                // Exceptions from the insert, the enqueue or onSuccess all land here. The callback
                // receives the raw message, or "Erreur inconnue" when there is none.
                onError(e.message ?: "Erreur inconnue")
                _message.value = "Erreur: ${e.message}"
            } finally {
                // Runs on success, on the id check failing and on an exception alike, so the
                // loading flag is always reset.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Mettre à jour le statut d'un nouvelle âme
     */
    fun mettreAJourStatut(
        id: Int,
        statut: StatutNouveauChretien,
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // Status updates do not touch isLoading. The Int id is widened to Long for the sync queue.
        viewModelScope.launch {
            try {
                nouveauChretienDao.updateStatut(id, statut)
                syncQueueHelper.enqueue("nouveaux_chretiens", id.toLong(), "UPDATE")
                _message.value = "Statut mis à jour"
                onSuccess()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour")
            }
        }
    }
    
    /**
     * Rechercher des nouvelles âmes
     */
    fun rechercher(recherche: String) {
        // A blank term puts the list back on the filtered query, and the other filters are kept.
        _filtres.value = _filtres.value.copy(recherche = recherche)
    }
    
    /**
     * Appliquer un filtre par circuit
     */
    fun appliquerFiltreCircuit(circuit: String?) {
        _filtres.value = _filtres.value.copy(circuit = circuit)
    }
    
    /**
     * Appliquer un filtre par église
     */
    fun appliquerFiltreEglise(eglise: String?) {
        _filtres.value = _filtres.value.copy(eglise = eglise)
    }
    
    /**
     * Appliquer un filtre par statut
     */
    fun appliquerFiltreStatut(statut: StatutNouveauChretien?) {
        _filtres.value = _filtres.value.copy(statut = statut)
    }
    
    /**
     * Changer l'ordre de tri
     */
    fun appliquerTri(triPar: String) {
        _filtres.value = _filtres.value.copy(triPar = triPar)
    }
    
    /**
     * Réinitialiser les filtres
     */
    fun reinitialiserFiltres() {
        // Replaces every field with a fresh default instance, which also drops the circuit or
        // church preset applied in init.
        _filtres.value = FiltresNouveauxChretiens()
    }
    
    /**
     * Rafraîchir les données
     */
    fun refresh() {
        viewModelScope.launch {
            // The same sync as in init, launched without waiting for it to finish.
            syncRepository.syncData()
        }
    }

    /**
     * Effacer le message
     */
    fun effacerMessage() {
        _message.value = null
    }

    /**
     * Obtenir les statistiques
     */
    suspend fun getStatistiques(): Map<String, Int> {
        // The four counts are read one after another. If any one of them throws, the caller gets
        // an empty map rather than partial counts.
        return try {
            mapOf(
                "total" to nouveauChretienDao.getTotalNouveauxChretiens(),
                "nouveau" to nouveauChretienDao.getCountByStatut(StatutNouveauChretien.NOUVEAU),
                "enDiscipleship" to nouveauChretienDao.getCountByStatut(StatutNouveauChretien.EN_DISCIPLESHIP),
                "baptise" to nouveauChretienDao.getCountByStatut(StatutNouveauChretien.BAPTISE)
            )
        } catch (e: Exception) {
            emptyMap()
        }
    }

}
