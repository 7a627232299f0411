/*
 * Gathers counts from eight DAO flows into one StatistiquesGenerales snapshot, published as a
 * StateFlow next to a loading flag. Construction starts the collection. After every source has
 * emitted once, combine rebuilds the whole snapshot whenever any of them emits again. The
 * per-district and per-circuit getters read the latest snapshot synchronously, so they return
 * defaults until the first emission arrives.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.User
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class StatistiquesViewModel @Inject constructor(
    private val districtDao: DistrictDao,
    private val circuitDao: CircuitDao,
    private val egliseDao: EgliseDao,
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val activiteDao: ActiviteDao,
    private val annonceDao: AnnonceDao,
    private val userDao: UserDao
) : ViewModel() {
    
    /**
     * Starts as an empty StatistiquesGenerales(), which is what observers and both getters see
     * until the combined flows emit for the first time.
     */
    private val _statistiques = MutableStateFlow(
        StatistiquesGenerales()
    )
    val statistiques: StateFlow<StatistiquesGenerales> = _statistiques.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    init {
        chargerStatistiques()
    }
    
    /**
     * Each call launches a new collector in viewModelScope without stopping any earlier one, so
     * several collectors may write to the same two state flows.
     */
    fun chargerStatistiques() {
        viewModelScope.launch {
            _isLoading.value = true
            
            // If a DAO flow, a cast or the transform throws, the catch resets the snapshot to
            // defaults and collection ends for good. A scope cancellation also arrives here as a
            // CancellationException, which is an Exception.
            try {
                // Combiner tous les flux de données
                combine(
                    districtDao.getAllDistricts(),
                    circuitDao.getAllCircuits(),
                    egliseDao.getAllEglises(),
                    laicMemberDao.getAllLaicMembers(),
                    pastoralMemberDao.getAllPastoralMembers(),
                    activiteDao.getAllActivites(),
                    annonceDao.getAllAnnoncesWithStatus(),
                    userDao.getAllUsers()
                ) { listes ->
                    val districts = listes[0] as List<District>
                    // These casts follow the order of the flows passed to combine, so reordering
                    // or adding a source means updating every index below.
                    val circuits = listes[1] as List<Circuit>
                    val eglises = listes[2] as List<Eglise>
                    val laicMembers = listes[3] as List<LaicMember>
                    val pastoralMembers = listes[4] as List<PastoralMember>
                    val activites = listes[5] as List<Activite>
                    val annonces = listes[6] as List<Annonce>
                    val users = listes[7] as List<User>
                    
                    // Lay and pastoral members are both counted, so a person in both lists counts
                    // twice. For example, 4 lay and 2 pastoral members give 6.
                    val nombreMembres = laicMembers.size + pastoralMembers.size
                    
                    // Statistiques par district
                    val membresParDistrict = (laicMembers.map { it.district to 1 } + pastoralMembers.map { it.district to 1 })
                        .groupBy { it.first }
                        .mapValues { entry -> entry.value.size }
                    
                    // Statistiques par circuit
                    val eglisesParCircuit = eglises
                        .groupBy { it.circuitNom }
                        .mapValues { entry -> entry.value.size }
                    
                    // Statistiques par statut d'activité
                    val activitesParStatut = activites
                        .groupBy { it.statut.toString() }
                        .mapValues { entry -> entry.value.size }
                    
                    // Budget total
                    val budgetTotal = eglises.sumOf { it.budgetAnnuel }
                    
                    // Every pair built above is counted per district. With two lay members and one
                    // pastoral member in "Nord", membresParDistrict["Nord"] is 3.
                    // circuitsParDistrict maps each district name to the names of its circuits and
                    // is used by getStatistiquesParDistrict.
                    StatistiquesGenerales(
                        totalDistricts = districts.size,
                        totalCircuits = circuits.size,
                        totalEglises = eglises.size,
                        totalMembres = nombreMembres,
                        totalActivites = activites.size,
                        totalAnnonces = annonces.size,
                        totalUtilisateurs = users.size,
                        budgetTotal = budgetTotal,
                        membresParDistrict = membresParDistrict,
                        eglisesParCircuit = eglisesParCircuit,
                        circuitsParDistrict = circuits.groupBy({ it.districtNom }, { it.nom }),
                        activitesParStatut = activitesParStatut
                    )
                }.collect { nouvellesStats ->
                    _statistiques.value = nouvellesStats
                    _isLoading.value = false
                }
                
            } catch (e: Exception) {
                // En cas d'erreur, revenir aux statistiques par défaut
                _statistiques.value = StatistiquesGenerales()
            } finally {
                // Runs only when collect ends: on completion, on an exception, or when
                // viewModelScope is cancelled. While the flows keep emitting, each emission
                // clears isLoading.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * Only totalEglises and totalMembres are changed. All other totals, the budget and the maps
     * keep their global values.
     */
    fun getStatistiquesParDistrict(districtNom: String): StatistiquesGenerales {
        viewModelScope
        // Reads the current value without suspending, so the result is a snapshot and does not
        // update by itself.
        val statsGlobales = _statistiques.value
        
        // A district missing from membresParDistrict gives 0 members; its churches are those of its circuits.
        return statsGlobales.copy(
            totalEglises = statsGlobales.circuitsParDistrict[districtNom].orEmpty().sumOf { statsGlobales.eglisesParCircuit[it] ?: 0 },
            totalMembres = statsGlobales.membresParDistrict[districtNom] ?: 0
        )
    }
    
    fun getStatistiquesParCircuit(circuitNom: String): StatistiquesGenerales {
        viewModelScope
        val statsGlobales = _statistiques.value
        
        // totalEglises comes straight from eglisesParCircuit, and an unknown circuit name gives 0.
        // All other fields stay global.
        return statsGlobales.copy(
            totalEglises = statsGlobales.eglisesParCircuit[circuitNom] ?: 0
        )
    }
}
