package com.normera.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.ProjetDao
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.PrioriteProjet
import com.normera.app.data.model.Projet
import com.normera.app.data.model.StatutProjet
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.data.utils.SyncQueueHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ViewModel pour gérer l'état et la logique de la gestion des projets
 */
class ProjetViewModel(application: Application) : AndroidViewModel(application) {
    
    private val database = AppDatabase.getDatabase(application)
    private val projetDao: ProjetDao = database.projetDao()

    /**
     * Each successful write below is followed by an enqueue on "projets" with the affected id,
     * always in that order.
     */
    private val syncQueueHelper = SyncQueueHelper(
        database.syncQueueDao(),
        DeviceIdProvider(application),
        application
    )
    
    // État de la liste des projets
    private val _projets = MutableStateFlow<List<Projet>>(emptyList())
    val projets: StateFlow<List<Projet>> = _projets.asStateFlow()
    
    // État de chargement
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    // État d'erreur
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    
    // Statistiques des projets
    private val _statistiques = MutableStateFlow<StatistiquesProjets>(StatistiquesProjets())
    val statistiques: StateFlow<StatistiquesProjets> = _statistiques.asStateFlow()
    
    /**
     * One formatter is shared by all calls; SimpleDateFormat keeps internal state, and format is
     * called from viewModelScope coroutines, which start on the main thread.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    
    // Collecte en cours de la liste des projets
    private var collecteJob: Job? = null
    
    init {
        // Charger les projets et statistiques au démarrage
        chargerProjets()
    }
    
    /**
     * Charge tous les projets avec mise à jour en temps réel via Flow
     */
    fun chargerProjets() {
        collecteJob?.cancel()
        collecteJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                // Collecter le Flow en continu pour les mises à jour en temps réel
                projetDao.getAllProjets().collectLatest { projetsList ->
                    _projets.value = projetsList
                    _isLoading.value = false
                    // Mettre à jour les statistiques avec les nouvelles données
                    mettreAJourStatistiques()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors du chargement des projets: ${e.message}"
            } finally {
                // Reached only when the collection ends by completion, error or cancellation, not
                // after the first list.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Met à jour les statistiques des projets en temps réel
     */
    private fun mettreAJourStatistiques() {
        viewModelScope.launch {
            try {
                // Reads the list as it stands when this coroutine runs, not the list that
                // triggered the call, so it reflects whatever was last written to _projets.
                val currentProjects = _projets.value // Utiliser la valeur actuelle de projets
                val totalProjets = currentProjects.size
                val projetsEnCours = currentProjects.count { it.statut == StatutProjet.EN_COURS }
                val projetsPlanifies = currentProjects.count { it.statut == StatutProjet.PLANIFIE }
                val projetsTermines = currentProjects.count { it.statut == StatutProjet.TERMINE }
                val projetsAnnules = currentProjects.count { it.statut == StatutProjet.ANNULE }
                
                // Cancelled projects count towards totalProjets and projetsAnnules but are left
                // out of both budget sums and the average; with budgets 100 (EN_COURS) and 50
                // (ANNULE), budgetTotal is 100.
                val budgetTotal = currentProjects.filter { it.statut != StatutProjet.ANNULE }.sumOf { it.budget }
                val budgetUtilise = currentProjects.filter { it.statut != StatutProjet.ANNULE }.sumOf { it.budgetUtilise }
                val progressionMoyenne = if (currentProjects.isNotEmpty()) {
                    // average() of an empty list is NaN, so when every project is ANNULE the
                    // result is replaced by 0.0, as for an empty list.
                    currentProjects.filter { it.statut != StatutProjet.ANNULE }.map { it.progression }.average()
                        .takeIf { !it.isNaN() } ?: 0.0
                } else 0.0
                
                _statistiques.value = StatistiquesProjets(
                    totalProjets = totalProjets,
                    projetsEnCours = projetsEnCours,
                    projetsPlanifies = projetsPlanifies,
                    projetsTermines = projetsTermines,
                    projetsAnnules = projetsAnnules,
                    budgetTotal = budgetTotal,
                    budgetUtilise = budgetUtilise,
                    progressionMoyenne = progressionMoyenne
                )
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors du calcul des statistiques: ${e.message}"
            }
        }
    }
    
    /**
     * Ajoute un nouveau projet
     */
    fun ajouterProjet(
        titre: String,
        description: String,
        dateDebut: String,
        dateFin: String,
        budget: Double,
        responsable: String,
        district: String, // District obligatoire
        circuit: String? = null,
        eglise: String? = null,
        priorite: PrioriteProjet = PrioriteProjet.NORMALE,
        creePar: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Creation and modification dates share one timestamp, formatted with the device's
                // default locale.
                val dateActuelle = dateFormat.format(Date())
                
                val nouveauProjet = Projet(
                    titre = titre,
                    description = description,
                    dateDebut = dateDebut,
                    dateFin = dateFin,
                    budget = budget,
                    responsable = responsable,
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    priorite = priorite,
                    dateCreation = dateActuelle,
                    dateModification = dateActuelle,
                    creePar = creePar
                )
                
                // The row id returned by the insert is the key queued for sync; the enqueue runs
                // only once the insert has succeeded.
                val id = projetDao.insertProjet(nouveauProjet)
                // If enqueue throws, the inserted row is kept but the caller still receives
                // onError.
                syncQueueHelper.enqueue("projets", id, "CREATE")
                // La liste se mettra à jour automatiquement via Flow
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de l'ajout: ${e.message}")
            }
        }
    }
    
    /**
     * Modifie un projet existant
     */
    fun modifierProjet(
        projetId: Long,
        titre: String,
        description: String,
        dateDebut: String,
        dateFin: String,
        budget: Double,
        responsable: String,
        priorite: PrioriteProjet,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val projet = projetDao.getProjetById(projetId)
                // A missing project reports an error and queues nothing for sync.
                if (projet == null) {
                    onError("Projet introuvable")
                    return@launch
                }
                
                val dateModification = dateFormat.format(Date())
                
                // copy keeps every field not listed here, such as district, circuit, eglise,
                // statut, progression, dateCreation and creePar.
                val projetModifie = projet.copy(
                    titre = titre,
                    description = description,
                    dateDebut = dateDebut,
                    dateFin = dateFin,
                    budget = budget,
                    responsable = responsable,
                    priorite = priorite,
                    dateModification = dateModification
                )
                
                projetDao.updateProjet(projetModifie)
                syncQueueHelper.enqueue("projets", projetId, "UPDATE")
                // La liste se mettra à jour automatiquement via Flow
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de la modification: ${e.message}")
            }
        }
    }
    
    /**
     * Modifie le statut d'un projet
     */
    fun modifierStatutProjet(projetId: Long, nouveauStatut: StatutProjet) {
        viewModelScope.launch {
            try {
                val dateModification = dateFormat.format(Date())
                // Only the status and dateModification are written, yet an UPDATE entry is still
                // queued for the whole project id.
                projetDao.updateStatutProjet(projetId, nouveauStatut, dateModification)
                syncQueueHelper.enqueue("projets", projetId, "UPDATE")
                // Les statistiques se mettront à jour automatiquement via mettreAJourStatistiques()
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la modification du statut: ${e.message}"
            }
        }
    }
    
    /**
     * Modifie la progression d'un projet
     */
    fun modifierProgressionProjet(projetId: Long, progression: Int) {
        viewModelScope.launch {
            try {
                val dateModification = dateFormat.format(Date())
                projetDao.updateProgressionProjet(projetId, progression, dateModification)
                syncQueueHelper.enqueue("projets", projetId, "UPDATE")
                // Les statistiques se mettront à jour automatiquement via mettreAJourStatistiques()
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la modification de la progression: ${e.message}"
            }
        }
    }
    
    /**
     * Modifie le budget utilisé d'un projet
     */
    fun modifierBudgetUtilise(projetId: Long, budgetUtilise: Double) {
        viewModelScope.launch {
            try {
                val dateModification = dateFormat.format(Date())
                projetDao.updateBudgetUtilise(projetId, budgetUtilise, dateModification)
                syncQueueHelper.enqueue("projets", projetId, "UPDATE")
                // Les statistiques se mettront à jour automatiquement via mettreAJourStatistiques()
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la modification du budget utilisé: ${e.message}"
            }
        }
    }
    
    /**
     * Supprime un projet
     */
    fun supprimerProjet(projet: Projet) {
        viewModelScope.launch {
            try {
                projetDao.deleteProjet(projet)
                // The sync entry uses the id of the object passed in, so that object must carry
                // the stored id; it is queued after the row is deleted.
                syncQueueHelper.enqueue("projets", projet.id, "DELETE")
                // La liste se mettra à jour automatiquement via Flow
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }
    
    /**
     * Filtre les projets par statut avec mise à jour en temps réel
     */
    fun filtrerProjets(statut: StatutProjet?) {
        collecteJob?.cancel()
        collecteJob = viewModelScope.launch {
            try {
                // A null statut means no filter, so all projects are collected.
                if (statut == null) {
                    projetDao.getAllProjets().collectLatest { projetsList ->
                        _projets.value = projetsList
                    }
                } else {
                    projetDao.getProjetsByStatut(statut).collectLatest { projetsList ->
                        _projets.value = projetsList
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors du filtrage: ${e.message}"
            }
        }
    }
    
    /**
     * Charge les statistiques des projets
     */
    fun chargerStatistiques() {
        // Recomputes from the list already held in _projets; the DAO is not queried again.
        mettreAJourStatistiques()
    }
}
