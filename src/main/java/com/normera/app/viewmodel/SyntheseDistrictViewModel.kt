/*
 * Builds district-wide totals from eleven DAO flows into one StatistiquesSyntheseDistrict and
 * exposes it to the UI together with loading and error flows. On construction, refresh runs a
 * sync, then a purge of Sunday registers, then chargerStatistiques; a failure in either of the
 * first two steps is only logged, so loading still happens. chargerStatistiques cancels any
 * earlier collection and then collects one combined flow, recomputing every figure whenever any
 * source list emits. rafraichirStatistiques simply calls refresh.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.repositories.SyncRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel pour la synthèse du district
 */
@HiltViewModel
class SyntheseDistrictViewModel @Inject constructor(
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val egliseDao: EgliseDao,
    private val circuitDao: CircuitDao,
    private val registreDao: RegistreDao,
    private val annonceDao: AnnonceDao,
    private val activiteDao: ActiviteDao,
    private val syncRepository: SyncRepository
) : ViewModel() {
    /**
     * Holds the running collection so that a new load can cancel the old one; without it, every
     * refresh would leave another collector writing into _statistiques.
     */
    private var statsJob: Job? = null

    /**
     * Starts with a default-constructed value, which the UI sees before the first combined
     * emission and again after a load error.
     */
    private val _statistiques = MutableStateFlow(StatistiquesSyntheseDistrict())
    val statistiques: StateFlow<StatistiquesSyntheseDistrict> = _statistiques.asStateFlow()
    
    /**
     * Set to true by refresh and by chargerStatistiques, and set back to false at the first
     * combined emission or on an error.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    
    /**
     * Triggers sync, purge and loading as soon as the ViewModel is created, so the screen does not
     * need to start them.
     */
    init {
        // Auto-sync puis chargement des statistiques
        refresh()
    }

    /**
     * Rafraîchit les données: sync globale, purge des anciens registres dominicaux puis reload stats
     */
    fun refresh() {
        // The steps run one after another in a single coroutine, so statistics only load once the
        // sync and the purge have finished or failed.
        viewModelScope.launch {
            _isLoading.value = true
            // CancellationException is rethrown so that cancelling the scope still stops the
            // coroutine; any other exception is logged and the next step runs anyway.
            try {
                syncRepository.syncData()
            } catch (e: CancellationException) { throw e } catch (e: Exception) {
                Timber.e(e, "Erreur synchronisation synthèse district")
            }
            try {
                // Supprime les registres dominicaux de plus de 90 jours
                val cutoff = System.currentTimeMillis() - 90L * 24 * 3600 * 1000
                // The cutoff is now minus 90 × 24 × 3600 × 1000 = 7,776,000,000 ms, in epoch
                // milliseconds.
                registreDao.deleteRegistreDominicalOlderThan(cutoff)
            } catch (e: CancellationException) { throw e } catch (e: Exception) {
                Timber.e(e, "Erreur purge registres dominicaux synthèse district")
            }
            chargerStatistiques()
        }
    }
    /**
     * Charge les statistiques globales de l'application
     */
    fun chargerStatistiques() {
        // Stops the previous collector before starting a new one, so only one combine ever updates
        // the state.
        statsJob?.cancel()
        statsJob = viewModelScope.launch {
            _isLoading.value = true
            // Clears any error left from an earlier attempt before this load starts.
            _errorMessage.value = null
            
            try {
                // Combiner tous les Flows en une seule passe à chaque émission
                val flows = listOf(
                    laicMemberDao.getAllLaicMembers(),
                    pastoralMemberDao.getAllPastoralMembers(),
                    egliseDao.getAllEglises(),
                    circuitDao.getAllCircuits(),
                    registreDao.getAllRegistreDominical(),
                    registreDao.getAllRegistreMariage(),
                    registreDao.getAllRegistreBapteme(),
                    registreDao.getAllRegistreTransferts(),
                    registreDao.getAllRegistreNaissance(),
                    annonceDao.getAllAnnoncesWithStatus(),
                    activiteDao.getAllActivites()
                )

                // Combining a list of flows yields an untyped array, so each element is cast by
                // its index. The indices must match the order of the flows list, so a new source
                // has to be appended and read at the next index. No result is produced until every
                // flow has emitted at least once.
                combine(flows) { arr ->
                    @Suppress("UNCHECKED_CAST")
                    val membresLaics = arr[0] as List<LaicMember>
                    @Suppress("UNCHECKED_CAST")
                    val membresPastoraux = arr[1] as List<PastoralMember>
                    @Suppress("UNCHECKED_CAST")
                    val eglises = arr[2] as List<Eglise>
                    @Suppress("UNCHECKED_CAST")
                    val circuits = arr[3] as List<Circuit>
                    @Suppress("UNCHECKED_CAST")
                    val registresDominicaux = arr[4] as List<RegistreDominical>
                    @Suppress("UNCHECKED_CAST")
                    val registresMariage = arr[5] as List<RegistreMariage>
                    @Suppress("UNCHECKED_CAST")
                    val registresBapteme = arr[6] as List<RegistreBapteme>
                    @Suppress("UNCHECKED_CAST")
                    val registresTransferts = arr[7] as List<RegistreTransfert>
                    @Suppress("UNCHECKED_CAST")
                    val registresNaissance = arr[8] as List<RegistreNaissance>
                    @Suppress("UNCHECKED_CAST")
                    val annonces = arr[9] as List<Annonce>
                    @Suppress("UNCHECKED_CAST")
                    val activites = arr[10] as List<Activite>

                    // Statistiques de présence issues des registres dominicaux
                    val statsPresences = mapOf(
                        "hommes" to registresDominicaux.sumOf { it.hommes },
                        "femmes" to registresDominicaux.sumOf { it.femmes },
                        "enfants" to registresDominicaux.sumOf { it.enfants },
                        "nouveauxFideles" to registresDominicaux.sumOf { it.nouveauxFideles }
                    )

                    // Activités récentes (dernier mois)
                    val il_y_a_un_mois = System.currentTimeMillis() - (30L * 24 * 3600 * 1000)
                    // An activity counts as recent when its dateDebut, parsed as yyyy-MM-dd at
                    // local midnight, is at or after now minus 2,592,000,000 ms (30 days). A date
                    // 10 days ago counts, and so does any future date, because only the lower
                    // bound is checked. An unparsable date is not counted, and a null parse result
                    // becomes 0, which is never recent.
                    val activitesRecentes = activites.count { activite ->
                        try {
                            val date = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).parse(activite.dateDebut)
                            val time = date?.time ?: 0L
                            time >= il_y_a_un_mois
                        } catch (e: Exception) { false }
                    }

                    // totalMembres adds the two member lists, so 120 laic and 8 pastoral members
                    // give 128. Each register total sums its nombre field, and only announcements
                    // with status PUBLIEE count as active.
                    StatistiquesSyntheseDistrict(
                        totalMembres = membresLaics.size + membresPastoraux.size,
                        corpsPastoral = membresPastoraux.size,
                        corpsLaic = membresLaics.size,
                        nombreEglises = eglises.size,
                        nombreCircuits = circuits.size,
                        presenceDominicale = statsPresences,
                        mariages = registresMariage.sumOf { it.nombre },
                        baptemes = registresBapteme.sumOf { it.nombre },
                        transferts = registresTransferts.sumOf { it.nombre },
                        naissances = registresNaissance.sumOf { it.nombre },
                        annoncesActives = annonces.count { it.statut == StatutAnnonce.PUBLIEE },
                        activitesCeMois = activitesRecentes
                    )
                }.collect { resultat ->
                    _statistiques.value = resultat
                    // Loading is cleared on the first emission only; later emissions just replace
                    // the statistics and leave the flag false.
                    if (_isLoading.value) _isLoading.value = false
                }
            } catch (e: CancellationException) { throw e } catch (e: Exception) {
                // On failure, the message includes the exception text and the statistics reset to
                // their defaults, so stale figures are not left on screen.
                _errorMessage.value = "Erreur lors du chargement des statistiques: ${e.message}"
                _statistiques.value = StatistiquesSyntheseDistrict()
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Rafraîchit les statistiques: sync + recharge
     */
    fun rafraichirStatistiques() {
        // Does the same as refresh: sync, purge, then reload.
        refresh()
    }
    
    /**
     * Efface le message d'erreur
     */
    fun clearError() {
        // Lets the UI dismiss the error once it has been shown.
        _errorMessage.value = null
    }
}
