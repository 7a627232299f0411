/*
 * Keeps running totals for a church's registers (Sunday attendance, marriages, baptisms,
 * transfers, births, deaths) and for laic members, and writes new register entries. Each total
 * sits in a private mutable StateFlow and is exposed through a read-only one. The totals come from
 * DAO flows that are collected without end inside one job held in statsJob. Every reload cancels
 * that job and starts a fresh set of collectors. Each create, update or delete writes through
 * registreDao, records a CREATE, UPDATE or DELETE change with syncRepository, calls onSuccess and
 * then reloads the totals. Construction syncs first and then loads; the public API can also
 * overwrite the register totals.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.UserSession
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.network.PublicApiService
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every constructor argument. registreDao, laicMemberDao, syncRepository and the
 * _statistiques* flows are internal rather than private, so other code in the same module can read
 * or drive them directly.
 */
@HiltViewModel
class RegistreViewModel @Inject constructor(
    internal val registreDao: RegistreDao,
    internal val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val userDao: UserDao,
    private val syncQueueHelper: SyncQueueHelper,
    internal val syncRepository: SyncRepository
) : ViewModel() {

    /**
     * Holds the keys "hommes", "femmes", "enfants" and "nouveauxFideles" when filled from the DAO.
     * When filled from the public API it is replaced wholesale by payload.dominical, so the keys
     * are whatever that payload holds. It stays an empty map until the first emission.
     */
    internal val _statistiquesDominical = MutableStateFlow<Map<String, Int>>(emptyMap())
    val statistiquesDominical: StateFlow<Map<String, Int>> = _statistiquesDominical.asStateFlow()

    /**
     * This and the following register counters start at 0. Both the DAO collectors and the public
     * API payloads write them, and whichever writes last wins.
     */
    internal val _statistiquesMariages = MutableStateFlow(0)
    val statistiquesMariages: StateFlow<Int> = _statistiquesMariages.asStateFlow()

    internal val _statistiquesBaptemes = MutableStateFlow(0)
    val statistiquesBaptemes: StateFlow<Int> = _statistiquesBaptemes.asStateFlow()

    internal val _statistiquesTransferts = MutableStateFlow(0)
    val statistiquesTransferts: StateFlow<Int> = _statistiquesTransferts.asStateFlow()
    
    internal val _statistiquesNaissances = MutableStateFlow(0)
    val statistiquesNaissances: StateFlow<Int> = _statistiquesNaissances.asStateFlow()

    internal val _statistiquesDeces = MutableStateFlow(0)
    val statistiquesDeces: StateFlow<Int> = _statistiquesDeces.asStateFlow()

    /**
     * Two collectors write this, loadTotalMembres and updateStatistiquesMembres. Both store
     * members.size, so they agree whenever they see the same list.
     */
    private val _totalMembres = MutableStateFlow(0)
    val totalMembres: StateFlow<Int> = _totalMembres.asStateFlow()

    /**
     * Holds only "hommes" and "femmes", as computed by updateStatistiquesMembres; it is empty
     * until loadStatistiques has run.
     */
    private val _statistiquesMembresSexe = MutableStateFlow<Map<String, Int>>(emptyMap())
    val statistiquesMembresSexe: StateFlow<Map<String, Int>> = _statistiquesMembresSexe.asStateFlow()

    /**
     * Parent of the current collectors. The collectors never finish while the DAO flows stay open,
     * so without cancelling this job each reload would add another set of writers to the same
     * flows.
     */
    private var statsJob: Job? = null

    /**
     * Fetches aggregate counts from PublicApiService and on success overwrites the six register
     * flows; the member flows are left alone. A failed Result is ignored. This runs outside
     * statsJob, so a still-running DAO collector can replace these values on its next emission.
     */
    fun loadStatistiquesPubliques() {
        viewModelScope.launch {
            try {
                val apiResult = PublicApiService.getRegistresStats()
                apiResult.onSuccess { payload ->
                    _statistiquesDominical.value = payload.dominical
                    _statistiquesMariages.value = payload.mariages
                    _statistiquesBaptemes.value = payload.baptemes
                    _statistiquesTransferts.value = payload.transferts
                    _statistiquesNaissances.value = payload.naissances
                    _statistiquesDeces.value = payload.deces
                }
            } catch (_: Exception) {
                // En cas d'échec, conserver les valeurs existantes.
            }
        }
    }

    /**
     * Loads the given scope, then falls back to the public API figures when the local totals still
     * add up to nothing.
     */
    fun loadStatistiquesAvecFallback(
        level: String,
        circuit: String?,
        eglise: String?,
        district: String? = null
    ) {
        viewModelScope.launch {
            // This returns at once, because loadStatistiquesForScope only launches its own job and
            // does not wait for the sync or the collectors.
            loadStatistiquesForScope(level, circuit, eglise, district)

            // The fixed wait is the only time given to the sync and the collectors before the
            // totals are read, so the check below sees whatever has been emitted within 400 ms.
            delay(400)
            // Example: dominical {hommes 3, femmes 2, enfants 0, nouveauxFideles 1} plus 1
            // marriage gives a total of 7, so the API is not called. The member counts are not
            // part of this sum.
            val total = _statistiquesDominical.value.values.sum() +
                _statistiquesMariages.value +
                _statistiquesBaptemes.value +
                _statistiquesTransferts.value +
                _statistiquesNaissances.value +
                _statistiquesDeces.value

            // This is reached only when every register counter is 0, including an empty dominical
            // map. The API values then replace the counters, but a later DAO emission can
            // overwrite them again.
            if (total == 0) {
                val apiResult = PublicApiService.getRegistresStats()
                apiResult.onSuccess { payload ->
                    _statistiquesDominical.value = payload.dominical
                    _statistiquesMariages.value = payload.mariages
                    _statistiquesBaptemes.value = payload.baptemes
                    _statistiquesTransferts.value = payload.transferts
                    _statistiquesNaissances.value = payload.naissances
                    _statistiquesDeces.value = payload.deces
                }
            }
        }
    }

    /**
     * Incrémente le nombre de nouveaux fidèles
     */
    fun incrementerNouveauxFideles(
        eglise: String,
        circuit: String,
        district: String = "Abobo",
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // Stores a whole new Sunday row dated now, with every count at 0 except nouveauxFideles =
        // 1. Each call therefore adds one row to the sums rather than changing an existing row.
        viewModelScope.launch {
            try {
                val registre = RegistreDominical(
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    date = System.currentTimeMillis(),
                    hommes = 0,
                    femmes = 0,
                    enfants = 0,
                    nouveauxFideles = 1
                )
                // The insert runs before recordChange, so a failed insert never records a sync
                // change. If recordChange throws after a successful insert, the row stays stored
                // locally while onError is called.
                registreDao.insertRegistreDominical(registre)
                syncRepository.recordChange(registre, "CREATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'incrémentation des nouveaux fidèles")
            }
        }
    }

    /**
     * The first totals appear only after syncData has finished or failed, because refresh loads in
     * its finally block.
     */
    init {
        refresh()
    }

    /**
     * Reloads from the local data without syncing.
     */
    fun reloadStatistiques() {
        loadStatistiques()
    }

    /**
     * Loading sits in finally, so the totals load whether the sync succeeds, returns a failed
     * Result or throws.
     */
    fun refresh() {
        viewModelScope.launch {
            try {
                val syncResult = syncRepository.syncData()
                if (syncResult.isSuccess) {
                    Timber.d("Sync réussie, chargement des statistiques...")
                } else {
                    Timber.w("Sync échouée: ${syncResult.exceptionOrNull()?.message}")
                }
            } catch (e: Exception) {
                Timber.e(e, "Erreur lors de la sync")
            } finally {
                loadStatistiques()
            }
        }
    }

    /**
     * The scope comes from UserSession, and eight collectors run side by side under statsJob. The
     * transfer collector receives only level and eglise, and the births collector receives "" when
     * level is null.
     */
    fun loadStatistiques() {
        // Stops the previous collectors before new ones start, so that only one set keeps writing
        // the flows.
        statsJob?.cancel()
        statsJob = viewModelScope.launch {
            // Lire le scope global de l'utilisateur
            val scope = UserSession.getReportScope()
            // A missing key gives null. A null or unknown level matches every row in dansLeScope,
            // so nothing is filtered. Example: {level "circuit", circuit "C1"} counts only rows
            // whose circuit is "C1".
            val level = scope["level"]
            val district = scope["district"]
            val circuit = scope["circuit"]
            val eglise = scope["eglise"]

            launch { loadStatistiquesDominical(level, district, circuit, eglise) }
            launch { loadStatistiquesMariages(level, district, circuit, eglise) }
            launch { loadStatistiquesBaptemes(level, district, circuit, eglise) }
            launch { loadStatistiquesTransferts(level, eglise) }
            launch { loadStatistiquesDeces(level, district, circuit, eglise) }
            launch { loadNaissanceStatistiques(level ?: "", district, circuit, eglise) }
            launch { loadTotalMembres() }
            launch { loadMembresSexe() }
        }
    }

    /**
     * Works like loadStatistiques, but the scope comes from the arguments and syncData runs first
     * inside statsJob, so cancelling the job also stops the sync. No sex-breakdown collector is
     * started here, so statistiquesMembresSexe keeps its previous value.
     */
    fun loadStatistiquesForScope(
        level: String,
        circuit: String?,
        eglise: String?,
        district: String? = null
    ) {
        statsJob?.cancel()
        statsJob = viewModelScope.launch {
            try {
                val syncResult = syncRepository.syncData()
                if (syncResult.isSuccess) {
                    Timber.d("Sync réussie pour scope=$level, chargement des stats...")
                } else {
                    Timber.w("Sync échouée (scope=$level): ${syncResult.exceptionOrNull()?.message}")
                }
            } catch (e: Exception) {
                Timber.e(e, "Erreur sync (scope=$level)")
            }
            // The collectors start only after the sync attempt returns, whatever its outcome, so
            // their first reads include anything the sync stored.
            launch { loadStatistiquesDominical(level, district, circuit, eglise) }
            launch { loadStatistiquesMariages(level, district, circuit, eglise) }
            launch { loadStatistiquesBaptemes(level, district, circuit, eglise) }
            launch { loadStatistiquesTransferts(level, eglise) }
            launch { loadStatistiquesDeces(level, district, circuit, eglise) }
            launch { loadNaissanceStatistiques(level, district, circuit, eglise) }
            launch { loadTotalMembres() }
        }
    }

    // Indique si un registre appartient au périmètre (district, circuit ou église) demandé
    private fun dansLeScope(
        level: String?,
        district: String?,
        circuit: String?,
        eglise: String?,
        registreDistrict: String?,
        registreCircuit: String?,
        registreEglise: String?
    ): Boolean = when (level) {
        "district" -> district == null || registreDistrict == district
        "circuit" -> circuit == null || registreCircuit == circuit
        "eglise" -> eglise == null || registreEglise == eglise
        else -> true
    }

    /**
     * Each emission replaces the whole map with four sums over the rows that dansLeScope keeps.
     * Example: rows (C1: hommes 4, femmes 5) and (C2: hommes 2) at level "circuit", circuit "C1"
     * give hommes 4 and femmes 5. An empty list gives four zeros.
     */
    private suspend fun loadStatistiquesDominical(level: String?, district: String?, circuit: String?, eglise: String?) {
        registreDao.getAllRegistreDominical().collect { registres ->
            val filtres = registres.filter {
                dansLeScope(level, district, circuit, eglise, it.district, it.circuit, it.eglise)
            }
            _statistiquesDominical.value = mapOf(
                "hommes" to filtres.sumOf { it.hommes },
                "femmes" to filtres.sumOf { it.femmes },
                "enfants" to filtres.sumOf { it.enfants },
                "nouveauxFideles" to filtres.sumOf { it.nouveauxFideles }
            )
        }
    }

    /**
     * Sums nombre over the marriage rows in scope; an empty or fully filtered list gives 0.
     */
    private suspend fun loadStatistiquesMariages(level: String?, district: String?, circuit: String?, eglise: String?) {
        registreDao.getAllRegistreMariage().collect { registres ->
            _statistiquesMariages.value = registres
                .filter { dansLeScope(level, district, circuit, eglise, it.district, it.circuit, it.eglise) }
                .sumOf { it.nombre }
        }
    }

    /**
     * Only nombre is summed, so nombreEnfants and nombreAdultes do not affect this total.
     */
    private suspend fun loadStatistiquesBaptemes(level: String?, district: String?, circuit: String?, eglise: String?) {
        registreDao.getAllRegistreBapteme().collect { registres ->
            _statistiquesBaptemes.value = registres
                .filter { dansLeScope(level, district, circuit, eglise, it.district, it.circuit, it.eglise) }
                .sumOf { it.nombre }
        }
    }

    /**
     * Filtering happens only at the "eglise" level with a non-null eglise, by choosing the DAO
     * query. At the district or circuit level every transfer is counted, because this register is
     * not passed through dansLeScope.
     */
    private suspend fun loadStatistiquesTransferts(level: String?, eglise: String?) {
        val transferts = if (level == "eglise" && eglise != null) {
            registreDao.getRegistreTransfertsByEglise(eglise)
        } else {
            registreDao.getAllRegistreTransferts()
        }
        transferts.collect { registres ->
            _statistiquesTransferts.value = registres.sumOf { it.nombre }
        }
    }

    /**
     * Sums nombre over the death rows in scope; the breakdown by children, men and women is not
     * used here.
     */
    private suspend fun loadStatistiquesDeces(level: String?, district: String?, circuit: String?, eglise: String?) {
        registreDao.getAllRegistreDeces().collect { registres ->
            _statistiquesDeces.value = registres
                .filter { dansLeScope(level, district, circuit, eglise, it.district, it.circuit, it.eglise) }
                .sumOf { it.nombre }
        }
    }

    /**
     * Counts every laic member with no scope filter, whatever level the register totals use.
     */
    private suspend fun loadTotalMembres() {
        laicMemberDao.getAllLaicMembers().collect { members ->
            _totalMembres.value = members.size
        }
    }

    /**
     * Recomputes the sex breakdown, and the total as well, on every emission of the member list.
     */
    private suspend fun loadMembresSexe() {
        laicMemberDao.getAllLaicMembers().collect { members ->
            updateStatistiquesMembres(members)
        }
    }

    /**
     * Example: three members whose poste names contain "HOMMES", "FEMMES" and neither of these
     * give hommes 1, femmes 1 and a total of 3.
     */
    internal fun updateStatistiquesMembres(members: List<LaicMember>) {
        val total = members.size
        _totalMembres.value = total

        // && binds tighter than ||, so this reads as HOMMES, or PRESIDENT without FEMMES or
        // PRESIDENTE. A member whose poste name matches neither pattern is counted in neither
        // entry, so hommes + femmes need not equal total.
        val hommes = members.count { it.poste.name.let { p -> p.contains("HOMMES") || p.contains("PRESIDENT") && !p.contains("PRESIDENTE") && !p.contains("FEMMES") } }
        // Any name containing "PRESIDENTE" counts here, which is why the hommes test excludes it.
        // A name containing both "HOMMES" and "FEMMES" is counted in both entries.
        val femmes = members.count { it.poste.name.let { p -> p.contains("FEMMES") || p.contains("PRESIDENTE") } }
        
        _statistiquesMembresSexe.value = mapOf(
            "hommes" to hommes,
            "femmes" to femmes
        )
    }

    /**
     * Builds a new Sunday row from the arguments, with district "Abobo" unless one is given. It
     * records the row as CREATE, calls onSuccess and then restarts every collector through
     * loadStatistiques.
     */
    fun enregistrerRegistreDominical(
        eglise: String,
        circuit: String,
        district: String = "Abobo",
        date: Long,
        hommes: Int,
        femmes: Int,
        enfants: Int,
        nouveauxFideles: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        observations: String? = null
    ) {
        viewModelScope.launch {
            try {
                val registre = RegistreDominical(
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    date = date,
                    hommes = hommes,
                    femmes = femmes,
                    enfants = enfants,
                    nouveauxFideles = nouveauxFideles,
                    observations = observations
                )
                registreDao.insertRegistreDominical(registre)
                syncRepository.recordChange(registre, "CREATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'enregistrement du registre dominical")
            }
        }
    }

    /**
     * Writes the given object through the same insert call used for creation and records it as
     * UPDATE. The totals change through the DAO emission and the reload.
     */
    fun updateRegistreDominical(
        registre: RegistreDominical,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.insertRegistreDominical(registre)
                syncRepository.recordChange(registre, "UPDATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour du registre dominical")
            }
        }
    }

    /**
     * The row is deleted first. The change is then recorded with a RegistreDominical that carries
     * the deleted id and empty or zero fields, because the row can no longer be read back.
     */
    fun deleteRegistreDominical(
        id: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.deleteRegistreDominicalById(id)
                syncRepository.recordChange(
                    RegistreDominical(
                        id = id, eglise = "", circuit = "", date = 0L,
                        hommes = 0, femmes = 0, enfants = 0, nouveauxFideles = 0
                    ),
                    "DELETE"
                )
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression du registre dominical")
            }
        }
    }

    /**
     * Same order as the Sunday register: build the row, insert it, record CREATE, call onSuccess,
     * then reload.
     */
    fun enregistrerRegistreMariage(
        eglise: String,
        circuit: String,
        district: String = "Abobo",
        date: Long,
        nombre: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        observations: String? = null
    ) {
        viewModelScope.launch {
            try {
                val registre = RegistreMariage(
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    date = date,
                    nombre = nombre,
                    observations = observations
                )
                registreDao.insertRegistreMariage(registre)
                syncRepository.recordChange(registre, "CREATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'enregistrement du registre de mariage")
            }
        }
    }

    /**
     * Records UPDATE after writing the whole given row through insertRegistreMariage.
     */
    fun updateRegistreMariage(
        registre: RegistreMariage,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.insertRegistreMariage(registre)
                syncRepository.recordChange(registre, "UPDATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour du registre de mariage")
            }
        }
    }

    /**
     * The DELETE change carries only the id, with blank names, date 0 and nombre 0.
     */
    fun deleteRegistreMariage(
        id: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.deleteRegistreMariageById(id)
                syncRepository.recordChange(
                    RegistreMariage(id = id, eglise = "", circuit = "", date = 0L, nombre = 0),
                    "DELETE"
                )
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression du registre de mariage")
            }
        }
    }

    /**
     * nombre is stored next to nombreEnfants and nombreAdultes, and the code does not check that
     * the two parts add up to it.
     */
    fun enregistrerRegistreBapteme(
        eglise: String,
        circuit: String,
        district: String = "Abobo",
        date: Long,
        nombre: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        nombreEnfants: Int = 0,
        nombreAdultes: Int = 0,
        observations: String? = null
    ) {
        viewModelScope.launch {
            try {
                val registre = RegistreBapteme(
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    date = date,
                    nombre = nombre,
                    observations = observations,
                    nombreEnfants = nombreEnfants,
                    nombreAdultes = nombreAdultes
                )
                registreDao.insertRegistreBapteme(registre)
                syncRepository.recordChange(registre, "CREATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'enregistrement du registre de baptême")
            }
        }
    }

    /**
     * Same pattern as the other updates: insert the given row, record UPDATE, call onSuccess, then
     * reload.
     */
    fun updateRegistreBapteme(
        registre: RegistreBapteme,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.insertRegistreBapteme(registre)
                syncRepository.recordChange(registre, "UPDATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour du registre de baptême")
            }
        }
    }

    /**
     * The row is deleted by id, then a DELETE change is recorded with an entity holding that id.
     */
    fun deleteRegistreBapteme(
        id: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.deleteRegistreBaptemeById(id)
                syncRepository.recordChange(
                    RegistreBapteme(id = id, eglise = "", circuit = "", date = 0L, nombre = 0),
                    "DELETE"
                )
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression du registre de baptême")
            }
        }
    }

    // Fonctions pour le registre de transfert
    fun enregistrerRegistreTransfert(
        eglise: String,
        circuit: String,
        date: Long,
        nombre: Int,
        egliseDestination: String,
        motif: String,
        observations: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The eglise argument becomes egliseOrigine. This object gets no district or
                // circuit, so transfer totals can be scoped only by church.
                val registre = RegistreTransfert(
                    egliseOrigine = eglise,
                    egliseDestination = egliseDestination,
                    observations = observations,
                    motif = motif,
                    nombre = nombre,
                    date = date
                )
                registreDao.insertRegistreTransfert(registre)
                syncRepository.recordChange(registre, "CREATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'enregistrement du registre de transfert")
            }
        }
    }

    /**
     * Writes the whole given transfer through insertRegistreTransfert and records it as UPDATE.
     */
    fun updateRegistreTransfert(
        registre: RegistreTransfert,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.insertRegistreTransfert(registre)
                syncRepository.recordChange(registre, "UPDATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour du registre de transfert")
            }
        }
    }

    /**
     * Transfer ids are Long, while the other registers use Int ids.
     */
    fun deleteRegistreTransfert(
        id: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The DELETE change carries the id with date 0, nombre 0 and blank origin and
                // destination.
                registreDao.deleteRegistreTransfertById(id)
                syncRepository.recordChange(
                    RegistreTransfert(
                        id = id, date = 0L, egliseOrigine = "",
                        nombre = 0, egliseDestination = ""
                    ),
                    "DELETE"
                )
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression du registre de transfert")
            }
        }
    }

    /**
     * Returns the DAO flow unchanged and unscoped; the caller collects it.
     */
    fun getRegistreTransferts(): Flow<List<RegistreTransfert>> {
        return registreDao.getAllRegistreTransferts()
    }

    /**
     * Passes the church name straight to the DAO query; no other scope is applied.
     */
    fun getRegistreTransfertsByEglise(eglise: String): Flow<List<RegistreTransfert>> {
        return registreDao.getRegistreTransfertsByEglise(eglise)
    }

    // Fonction pour obtenir les statistiques de transfert d'une période
    fun getTotalTransfertsParPeriode(eglise: String, dateDebut: Long, dateFin: Long, onResult: (Int, Int) -> Unit) {
        // Both sums cover dateDebut to dateFin, and a null sum becomes 0. Any exception reports
        // (0, 0), so callers cannot tell a failure from an empty period. The callback receives
        // outgoing transfers first and incoming ones second.
        viewModelScope.launch {
            try {
                val sorties = registreDao.getTotalSortiesParEglise(eglise, dateDebut, dateFin) ?: 0
                val entrees = registreDao.getTotalEntreesParEglise(eglise, dateDebut, dateFin) ?: 0
                onResult(sorties, entrees)
            } catch (e: Exception) {
                onResult(0, 0)
            }
        }
    }

    // Fonctions pour le registre de naissance
    fun enregistrerRegistreNaissance(
        eglise: String,
        circuit: String,
        district: String = "Abobo",
        date: Long,
        nombre: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        nombreGarcons: Int = 0,
        nombreFilles: Int = 0,
        observations: String? = null
    ) {
        // nombreGarcons and nombreFilles are stored beside nombre, and the code does not check
        // that they add up to it.
        viewModelScope.launch {
            try {
                val registre = RegistreNaissance(
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    date = date,
                    nombre = nombre,
                    observations = observations,
                    nombreGarcons = nombreGarcons,
                    nombreFilles = nombreFilles
                )
                registreDao.insertRegistreNaissance(registre)
                syncRepository.recordChange(registre, "CREATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'enregistrement du registre de naissance")
            }
        }
    }

    /**
     * Same update pattern: insert the given row, record UPDATE, call onSuccess, then reload.
     */
    fun updateRegistreNaissance(
        registre: RegistreNaissance,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.insertRegistreNaissance(registre)
                syncRepository.recordChange(registre, "UPDATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour du registre de naissance")
            }
        }
    }

    /**
     * The row is deleted by id, then DELETE is recorded with an entity holding only that id and
     * empty fields.
     */
    fun deleteRegistreNaissance(
        id: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.deleteRegistreNaissanceById(id)
                syncRepository.recordChange(
                    RegistreNaissance(id = id, eglise = "", circuit = "", date = 0L, nombre = 0),
                    "DELETE"
                )
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression du registre de naissance")
            }
        }
    }

    // ── Registre Décès ──

    fun enregistrerRegistreDeces(
        eglise: String,
        circuit: String,
        district: String = "Abobo",
        date: Long,
        nombre: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        nombreEnfants: Int = 0,
        nombreHommes: Int = 0,
        nombreFemmes: Int = 0
    ) {
        // Unlike the other registers this takes no observations. nombre and its children, men and
        // women breakdown are stored side by side without a cross-check.
        viewModelScope.launch {
            try {
                val registre = RegistreDeces(
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    date = date,
                    nombre = nombre,
                    nombreEnfants = nombreEnfants,
                    nombreHommes = nombreHommes,
                    nombreFemmes = nombreFemmes
                )
                registreDao.insertRegistreDeces(registre)
                syncRepository.recordChange(registre, "CREATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de l'enregistrement du registre de décès")
            }
        }
    }

    /**
     * Writes the given death row back through insertRegistreDeces and records UPDATE.
     */
    fun updateRegistreDeces(
        registre: RegistreDeces,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.insertRegistreDeces(registre)
                syncRepository.recordChange(registre, "UPDATE")
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour du registre de décès")
            }
        }
    }

    /**
     * The DELETE change carries the id, blank names, date 0 and nombre 0.
     */
    fun deleteRegistreDeces(
        id: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                registreDao.deleteRegistreDecesById(id)
                syncRepository.recordChange(
                    RegistreDeces(id = id, eglise = "", circuit = "", date = 0L, nombre = 0),
                    "DELETE"
                )
                onSuccess()
                loadStatistiques()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression du registre de décès")
            }
        }
    }

    fun clearAllDemoData(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Empties all six register tables, the laic and pastoral members, and the users. No change
        // is recorded with syncRepository. If one clear throws, the tables cleared before it stay
        // empty, the later ones are left untouched, and onError is called.
        viewModelScope.launch {
            try {
                registreDao.clearAllRegistreDominical()
                registreDao.clearAllRegistreTransfert()
                registreDao.clearAllRegistreMariage()
                registreDao.clearAllRegistreBapteme()
                registreDao.clearAllRegistreDeces()
                registreDao.clearAllRegistreNaissance()
                laicMemberDao.clearAllLaicMembers()
                pastoralMemberDao.clearAllPastoralMembers()
                userDao.clearAllUsers()
                // The reload runs before onSuccess, the reverse of the order used elsewhere. Once
                // the DAO flows emit empty lists, the counters drop to 0.
                loadStatistiques()
                onSuccess()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors du vidage de la base de données")
            }
        }
    }
}
