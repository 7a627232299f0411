/*
 * Builds a summary report of member, church, circuit and pastor counts plus baptism, marriage,
 * transfer and birth register totals, for a church, a circuit or a district chosen by the
 * session's report scope. chargerRapport reads that scope and hands off to one of three private
 * loaders. Each loader takes a single snapshot of each DAO flow with first(), counts list sizes,
 * sums register rows by nombre and publishes one RapportDistrictData. isLoading stays true while
 * this runs, and the report becomes null when a scope name is missing, the level is unknown or any
 * step throws.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.UserSession
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.model.PastoralPoste
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class RapportDistrictViewModel @Inject constructor(
    private val circuitDao: com.normera.app.data.dao.CircuitDao,
    private val egliseDao: com.normera.app.data.dao.EgliseDao,
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val activiteDao: com.normera.app.data.dao.ActiviteDao,
    private val registreDao: com.normera.app.data.dao.RegistreDao
) : ViewModel() {

    /**
     * Null means either nothing has loaded yet or the last load could not resolve a scope or
     * failed, and observers cannot tell these apart.
     */
    private val _rapportData = MutableStateFlow<RapportDistrictData?>(null)
    val rapportData: StateFlow<RapportDistrictData?> = _rapportData.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * districtNom is used only when the scope level is "district"; the church and circuit names
     * come from the scope map instead.
     */
    fun chargerRapport(districtNom: String) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // The scope is read again on every call, so a session change between calls changes
                // which loader runs.
                val scope = com.normera.app.data.UserSession.getReportScope()
                when (scope["level"]) {
                    "eglise" -> {
                        // The early return from the coroutine clears the report, and the finally
                        // block still resets isLoading.
                        val egliseNom = scope["eglise"] ?: return@launch _rapportData.run { value = null }
                        chargerRapportEglise(egliseNom)
                    }
                    "district" -> chargerRapportDistrict(districtNom)
                    "circuit" -> {
                        val circuitNom = scope["circuit"] ?: return@launch _rapportData.run { value = null }
                        chargerRapportCircuit(circuitNom)
                    }
                    else -> _rapportData.run { value = null }
                }
            } catch (e: Exception) {
                // Any exception from a query clears the report instead of leaving the previous one
                // visible.
                _rapportData.value = null
            } finally {
                // This runs on every path, including the early returns above, so the loading flag
                // never stays true.
                _isLoading.value = false
            }
        }
    }

    private suspend fun chargerRapportDistrict(districtNom: String) {
        // Charger les données
        val circuits = circuitDao.getCircuitsByDistrict(districtNom).first()
        val eglises = egliseDao.getEglisesByDistrict(districtNom).first()
        val laicMembres = laicMemberDao.getLaicMembersByDistrict(districtNom).first()
        val pastoralMembres = pastoralMemberDao.getPastoralMembersByDistrict(districtNom).first()

        // Lay and pastoral members are added together; for example, 40 lay and 3 pastoral give 43.
        val totalMembres = laicMembres.size + pastoralMembres.size
        val totalEglises = eglises.size
        val totalCircuits = circuits.size
        // Only circuit and church pastor posts count here, and every other poste is left out.
        val totalPasteurs = pastoralMembres.count { 
            it.poste == PastoralPoste.PASTEUR_CIRCUIT || 
            it.poste == PastoralPoste.PASTEUR_EGLISE 
        }

        // Charger les données des registres
        val baptemesReg = registreDao.getAllRegistreBapteme().first()
        // Unlike the counts above, these register queries take no district argument, so the totals
        // cover every row they return.
        val mariagesReg = registreDao.getAllRegistreMariage().first()
        val transfertsReg = registreDao.getAllRegistreTransferts()
        val naissancesReg = registreDao.getAllRegistreNaissance().first()

        // Each total adds the nombre field of every row; rows holding 2, 5 and 1 give 8, and an
        // empty list gives 0.
        val baptemesTotal = baptemesReg.sumOf { it.nombre }
        val mariagesTotal = mariagesReg.sumOf { it.nombre }
        val transfertsTotal = transfertsReg.first().sumOf { it.nombre }
        val naissancesTotal = naissancesReg.sumOf { it.nombre }

        // Données par circuit
        val circuitData = circuits.map { circuit ->
            CircuitRapportData(
                nom = circuit.nom,
                membres = circuit.nombreMembres,
                eglises = circuit.nombreEglises
            )
        }

        // The per-circuit rows use the nombreMembres and nombreEglises stored on each circuit, not
        // the lists counted above, so they need not add up to the totals.
        val rapport = RapportDistrictData(
            totalMembres = totalMembres,
            totalEglises = totalEglises,
            totalCircuits = totalCircuits,
            totalPasteurs = totalPasteurs,
            baptêmes = baptemesTotal,
            mariages = mariagesTotal,
            transferts = transfertsTotal,
            naissances = naissancesTotal,
            circuits = circuitData
        )
        _rapportData.value = rapport
    }

    /**
     * Follows the same steps as the district loader but filters every query by circuit name.
     */
    private suspend fun chargerRapportCircuit(circuitNom: String) {
        // Charger les données d'un circuit spécifique
        val eglises = egliseDao.getEglisesByCircuit(circuitNom).first()
        val laicMembres = laicMemberDao.getLaicMembersByCircuit(circuitNom).first()
        val pastoralMembres = pastoralMemberDao.getPastoralMembersByCircuit(circuitNom).first()

        val totalMembres = laicMembres.size + pastoralMembres.size
        val totalEglises = eglises.size
        // Fixed at 1 because the report covers exactly one circuit.
        val totalCircuits = 1
        val totalPasteurs = pastoralMembres.count { 
            it.poste == PastoralPoste.PASTEUR_CIRCUIT || 
            it.poste == PastoralPoste.PASTEUR_EGLISE 
        }

        // Charger les données des registres du circuit
        val baptemesReg = registreDao.getRegistreBaptemeByCircuit(circuitNom).first()
        val mariagesReg = registreDao.getRegistreMariageByCircuit(circuitNom).first()
        // Transfers are fetched church by church, one query after another, then de-duplicated by
        // id so a row returned for two churches counts once; a circuit with three churches makes
        // three queries.
        val transfertsReg = eglises.flatMap { registreDao.getRegistreTransfertsByEglise(it.nom).first() }.distinctBy { it.id }
        val naissancesReg = registreDao.getRegistreNaissanceByCircuit(circuitNom).first()

        val baptemesTotal = baptemesReg.sumOf { it.nombre }
        val mariagesTotal = mariagesReg.sumOf { it.nombre }
        val transfertsTotal = transfertsReg.sumOf { it.nombre }
        val naissancesTotal = naissancesReg.sumOf { it.nombre }

        // The single circuit row reuses the totals just computed, so it always matches them.
        val rapport = RapportDistrictData(
            totalMembres = totalMembres,
            totalEglises = totalEglises,
            totalCircuits = totalCircuits,
            totalPasteurs = totalPasteurs,
            baptêmes = baptemesTotal,
            mariages = mariagesTotal,
            transferts = transfertsTotal,
            naissances = naissancesTotal,
            circuits = listOf(
                CircuitRapportData(
                    nom = circuitNom,
                    membres = totalMembres,
                    eglises = totalEglises
                )
            )
        )
        _rapportData.value = rapport
    }

    private suspend fun chargerRapportEglise(egliseNom: String) {
        // Charger les données d'une église spécifique
        egliseDao.getEgliseByName(egliseNom)
        val laicMembres = laicMemberDao.getLaicMembersByEglise(egliseNom).first()
        val pastoralMembres = pastoralMemberDao.getPastoralMembersByEglise(egliseNom).first()

        val totalMembres = laicMembres.size + pastoralMembres.size
        // A church report always shows one church, zero circuits and an empty circuit list.
        val totalEglises = 1
        val totalCircuits = 0
        // Only church pastors count at this scope, while the district and circuit loaders also
        // count circuit pastors.
        val totalPasteurs = pastoralMembres.count { 
            it.poste == PastoralPoste.PASTEUR_EGLISE 
        }

        // Charger les données des registres de l'église
        val baptemesReg = registreDao.getRegistreBaptemeByEglise(egliseNom).first()
        val mariagesReg = registreDao.getRegistreMariageByEglise(egliseNom).first()
        val transfertsReg = registreDao.getRegistreTransfertsByEglise(egliseNom)
        val naissancesReg = registreDao.getRegistreNaissanceByEglise(egliseNom).first()

        val baptemesTotal = baptemesReg.sumOf { it.nombre }
        val mariagesTotal = mariagesReg.sumOf { it.nombre }
        val transfertsTotal = transfertsReg.first().sumOf { it.nombre }
        val naissancesTotal = naissancesReg.sumOf { it.nombre }

        val rapport = RapportDistrictData(
            totalMembres = totalMembres,
            totalEglises = totalEglises,
            totalCircuits = totalCircuits,
            totalPasteurs = totalPasteurs,
            baptêmes = baptemesTotal,
            mariages = mariagesTotal,
            transferts = transfertsTotal,
            naissances = naissancesTotal,
            circuits = emptyList()
        )
        _rapportData.value = rapport
    }
}
