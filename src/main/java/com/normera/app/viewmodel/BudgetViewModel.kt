/*
 * Keeps the budgets, contributions, expenses and custom contribution types visible to the
 * signed-in user as read-only StateFlows, and writes each change to the local database and to the
 * sync queue. At creation `init` calls `refresh`, which waits for `syncRepository.syncData()` and
 * then calls `chargerDonnees`. That method reads the report scope from `UserSession` and starts
 * one collector per list under a shared parent job. Each emission from the budget, contribution or
 * expense lists rebuilds the statistics. Writes only insert into or change the database and
 * enqueue a sync entry, and the running collectors deliver the new rows back to the UI.
 */
package com.normera.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.UserSession
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.TypeDepense
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.SyncQueueHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class BudgetViewModel @Inject constructor(
    application: Application,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: SyncRepository
) : AndroidViewModel(application) {


    /**
     * The database comes from `AppDatabase.getDatabase` with the application rather than from
     * Hilt. `budgetDao` serves every read and write in this class, including contributions,
     * expenses and contribution types.
     */
    private val database = AppDatabase.getDatabase(application)
    internal val budgetDao = database.budgetDao()

    /**
     * Each list has a writable flow with `internal` visibility, so code in the same module can set
     * it directly. Screens get the `asStateFlow` view, which cannot be written through.
     */
    internal val _budgets = MutableStateFlow<List<Budget>>(emptyList())
    val budgets = _budgets.asStateFlow()

    internal val _contributions = MutableStateFlow<List<ContributionEntity>>(emptyList())
    val contributions = _contributions.asStateFlow()

    internal val _depenses = MutableStateFlow<List<Depense>>(emptyList())
    val depenses = _depenses.asStateFlow()

    internal val _typesContributions = MutableStateFlow<List<TypeContributionPersonnalise>>(emptyList())
    val typesContributions = _typesContributions.asStateFlow()

    /**
     * Only `calculerStatistiques` writes this flow. It holds a default `StatistiquesBudget()`
     * until the first list emits.
     */
    private val _statistiques = MutableStateFlow(StatistiquesBudget())
    val statistiques = _statistiques.asStateFlow()

    /**
     * Only the budget loader sets this flag. The contribution, expense and type loaders never
     * touch it.
     */
    internal val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Holds the last error text. Nothing in this class resets it to null, so a message stays until
     * other code clears it.
     */
    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * Once this is true, `chargerDonnees` returns at once. `rafraichirDonnees` resets it, but
     * `refresh` does not, so a later `refresh` only syncs.
     */
    internal var isInitialized = false

    /**
     * Parent of the four collectors started by one load. Cancelling it stops all of them together.
     */
    private var chargementJob: Job? = null

    /**
     * Makes the read-add-write of `montantUtilise` in `ajouterDepense` and `supprimerDepense` take
     * turns within this ViewModel.
     */
    private val montantMutex = Mutex()

    /**
     * Produces the timestamp strings stored in creation and modification fields, for example
     * "2024-03-05 14:07:09", using the device's default locale.
     */
    private val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // The load starts only after this call returns. If it throws, the coroutine ends and
            // `chargerDonnees` does not run.
            syncRepository.syncData()
            chargerDonnees()
        }
    }

    fun chargerDonnees() {
        if (isInitialized) return
        isInitialized = true
        // Cancels the previous load's collectors first, so two sets of collectors never write the
        // same flows at once.
        chargementJob?.cancel()
        // A child of `viewModelScope`'s job, so clearing the ViewModel cancels it. As a
        // SupervisorJob, a failure in one collector does not cancel the other three.
        val job = SupervisorJob(viewModelScope.coroutineContext[Job])
        chargementJob = job

        // The scope map is read once per load; the code uses its keys "level", "eglise" and
        // "circuit". A later change to the session has no effect until the next load.
        val scope = UserSession.getReportScope()
        val level = scope["level"]

        // The budget loader is the only one that both reports errors in `errorMessage` and clears
        // `isLoading`.
        viewModelScope.launch(job) {
            _isLoading.value = true
            try {
                // The level picks the query. "eglise" filters by church and "circuit" by circuit,
                // while "district" reads everything. For example, level "circuit" with circuit
                // "Nord" runs `getBudgetsByCircuit("Nord")`.
                when (level) {
                    "eglise" -> {
                        val eglise = scope["eglise"]
                        if (eglise != null) {
                            // collect on this flow does not return until this load is cancelled.
                            // Each database change pushes a new list, and loading is cleared on
                            // the first emission.
                            budgetDao.getBudgetsByEglise(eglise).collect { list ->
                                _budgets.value = list
                                calculerStatistiques()
                                _isLoading.value = false
                            }
                        } else {
                            // A church-level scope without an "eglise" value shows no budgets
                            // rather than all of them.
                            _budgets.value = emptyList()
                            _isLoading.value = false
                        }
                    }
                    "district" -> {
                        // The district level applies no filter and reads every budget in the
                        // database.
                        budgetDao.getAllBudgets().collect { list ->
                            _budgets.value = list
                            calculerStatistiques()
                            _isLoading.value = false
                        }
                    }
                    "circuit" -> {
                        val circuit = scope["circuit"]
                        if (circuit != null) {
                            budgetDao.getBudgetsByCircuit(circuit).collect { list ->
                                _budgets.value = list
                                calculerStatistiques()
                                _isLoading.value = false
                            }
                        } else {
                            _budgets.value = emptyList()
                            _isLoading.value = false
                        }
                    }
                    else -> {
                        // A missing or unknown level gives an empty list. `isLoading` is still
                        // cleared here so the spinner does not stay on.
                        _budgets.value = emptyList()
                        _isLoading.value = false
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failure ends this collection, so budgets stop updating until the next load,
                // while the other collectors keep running.
                _errorMessage.value = "Erreur lors du chargement des budgets: ${e.message}"
                _isLoading.value = false
            }
        }

        // Charger les contributions selon le rôle
        viewModelScope.launch(job) {
            // Contributions use the same level rules as budgets. There is no catch here, so a
            // failure in this collector never reaches `errorMessage`.
            when (level) {
                "eglise" -> {
                    val eglise = scope["eglise"]
                    if (eglise != null) {
                        budgetDao.getContributionsByEglise(eglise).collect { list ->
                            _contributions.value = list
                            calculerStatistiques()
                        }
                    } else {
                        _contributions.value = emptyList()
                    }
                }
                "district" -> {
                    budgetDao.getAllContributions().collect { list ->
                        _contributions.value = list
                        calculerStatistiques()
                    }
                }
                "circuit" -> {
                    val circuit = scope["circuit"]
                    if (circuit != null) {
                        budgetDao.getContributionsByCircuit(circuit).collect { list ->
                            _contributions.value = list
                            calculerStatistiques()
                        }
                    } else {
                        _contributions.value = emptyList()
                    }
                }
                else -> _contributions.value = emptyList()
            }
        }

        // Charger les dépenses selon le rôle
        viewModelScope.launch(job) {
            // Expenses follow the same level rules. Like contributions, this collector has no
            // catch and leaves `isLoading` alone.
            when (level) {
                "eglise" -> {
                    val eglise = scope["eglise"]
                    if (eglise != null) {
                        budgetDao.getDepensesByEglise(eglise).collect { list ->
                            _depenses.value = list
                            calculerStatistiques()
                        }
                    } else {
                        _depenses.value = emptyList()
                    }
                }
                "district" -> {
                    budgetDao.getAllDepenses().collect { list ->
                        _depenses.value = list
                        calculerStatistiques()
                    }
                }
                "circuit" -> {
                    val circuit = scope["circuit"]
                    if (circuit != null) {
                        budgetDao.getDepensesByCircuit(circuit).collect { list ->
                            _depenses.value = list
                            calculerStatistiques()
                        }
                    } else {
                        _depenses.value = emptyList()
                    }
                }
                else -> _depenses.value = emptyList()
            }
        }

        // Charger les types de contributions personnalisés
        viewModelScope.launch(job) {
            // Contribution types are not filtered by level. Every level receives the full list
            // from `getAllTypesContributions`.
            try {
                budgetDao.getAllTypesContributions().collect { types ->
                    _typesContributions.value = types
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors du chargement des types de contributions: ${e.message}"
            }
        }
    }

    /**
     * Statistics are recomputed whenever budgets, contributions or expenses emit, each time from
     * the lists as they stand at that moment.
     */
    internal fun calculerStatistiques() {
        // Takes one snapshot of all three lists. A call from any collector therefore recomputes
        // every figure from the latest values of all three.
        val budgets = _budgets.value
        val contributions = _contributions.value
        val depenses = _depenses.value
        // Planned and used totals count only ACTIF budgets. Budgets with any other status are left
        // out.
        val budgetTotalPrevu = budgets.filter { it.statut == StatutBudget.ACTIF }.sumOf { it.montantPrevu }

        val budgetTotalUtilise = budgets.filter { it.statut == StatutBudget.ACTIF }.sumOf { it.montantUtilise }
        // Can be negative. A plan of 1000 with 1200 used gives -200.
        val budgetTotalRestant = budgetTotalPrevu - budgetTotalUtilise
        // Contribution and expense totals cover the whole list, with no status filter.
        val contributionsTotales = contributions.sumOf { it.montant }
        val depensesTotales = depenses.sumOf { it.montant }
        val nombreBudgetsActifs = budgets.count { it.statut == StatutBudget.ACTIF }
        // Exact string matches, so case and accents must agree; "dime" or "Dime" would not count.
        // Other type names appear only in `contributionsParType`.
        val dimesTotal = contributions.filter { it.typeContribution == "Dîme" }.sumOf { it.montant }
        val offrandesTotal = contributions.filter { it.typeContribution == "Offrande" }.sumOf { it.montant }
        val donsSpeciaux = contributions.filter { it.typeContribution == "Dons Spéciaux" }.sumOf { it.montant }
        // A goal counts as reached at 90% of plan. With a plan of 1000, a used amount of 900
        // counts here and 899 counts as in progress. Only ACTIF budgets are counted.
        val objectifsAtteints = budgets.count { it.statut == StatutBudget.ACTIF && it.montantUtilise >= it.montantPrevu * 0.9 }
        val objectifsEnCours = budgets.count { it.statut == StatutBudget.ACTIF && it.montantUtilise < it.montantPrevu * 0.9 }
        // The average covers only ACTIF budgets and is 0.0 when none is ACTIF. A plan
        // of zero or less counts as 0%. Used 250 of 1000 gives 25.0.
        val tauxRealisationMoyen = if (budgets.any { it.statut == StatutBudget.ACTIF }) {
            budgets.filter { it.statut == StatutBudget.ACTIF }
                .map { budget ->
                    if (budget.montantPrevu > 0) (budget.montantUtilise / budget.montantPrevu) * 100 else 0.0
                }.average()
        } else 0.0

        // Calculer les contributions par type
        val contributionsParType = contributions.groupBy { it.typeContribution }
            .mapValues { entry -> entry.value.sumOf { it.montant } }

        // Performance par circuit
        val performanceCircuits = budgets.filter { !it.circuit.isNullOrBlank() }
            .groupBy { it.circuit!! }
            .mapValues { entry ->
                entry.value.map { budget ->
                    if (budget.montantPrevu > 0) (budget.montantUtilise / budget.montantPrevu) * 100 else 0.0
                }.average()
            }

        // Performance par église
        val performanceEglises = budgets.filter { !it.eglise.isNullOrBlank() }
            .groupBy { it.eglise!! }
            .mapValues { entry ->
                entry.value.map { budget ->
                    if (budget.montantPrevu > 0) (budget.montantUtilise / budget.montantPrevu) * 100 else 0.0
                }.average()
            }

        // The circuit and church averages include budgets of every status, unlike
        // `tauxRealisationMoyen`. Null or blank circuit and church names are left out. For
        // example, a circuit with budgets at 50% and 100% shows 75.0. The new object replaces the
        // whole previous snapshot.
        _statistiques.value = StatistiquesBudget(
            totalBudget = budgetTotalPrevu,
            totalUtilise = budgetTotalUtilise,
            totalRestant = budgetTotalRestant,
            totalContributions = contributionsTotales,
            totalDepenses = depensesTotales,
            budgetsActifs = nombreBudgetsActifs,
            dimes = dimesTotal,
            offrandes = offrandesTotal,
            donsSpeciaux = donsSpeciaux,
            objectifsAtteints = objectifsAtteints,
            objectifsEnCours = objectifsEnCours,
            tauxRealisationMoyen = tauxRealisationMoyen,
            contributionsParType = contributionsParType,
            performanceCircuits = performanceCircuits,
            performanceEglises = performanceEglises
        )
    }

    /**
     * Creation and modification dates get the same timestamp. Any Budget fields not passed here
     * take the values from the constructor.
     */
    fun ajouterBudget(
        nom: String,
        description: String,
        montantPrevu: Long,
        typeBudget: TypeBudget,
        dateDebut: String,
        dateFin: String,
        district: String,
        circuit: String? = null,
        eglise: String? = null,
        responsable: String,
        creePar: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        type: String
    ) {
        viewModelScope.launch {
            try {
                val dateActuelle = dateFormat.format(Date())
                val budget = Budget(
                    nom = nom,
                    description = description,
                    montantPrevu = montantPrevu,
                    typebudget = typeBudget,
                    dateDebut = dateDebut,
                    dateFin = dateFin,
                    district = district,
                    circuit = circuit,
                    eglise = eglise,
                    responsable = responsable,
                    dateCreation = dateActuelle,
                    dateModification = dateActuelle,
                    creePar = creePar
                )

                // The id returned by the insert is the key for the sync entry. If the insert
                // throws, nothing is queued. If the enqueue throws, the row stays saved but
                // `onError` is called.
                val id = budgetDao.insertBudget(budget)
                syncQueueHelper.enqueue("budgets", id, "CREATE")
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de l'ajout du budget: ${e.message}")
            }
        }
    }

    /**
     * `typeContribution` is stored as given, without checking it against the custom types. It must
     * match "Dîme", "Offrande" or "Dons Spéciaux" exactly to count in those totals.
     */
    fun ajouterContribution(
        typeContribution: String,
        montant: Long,
        contributeur: String? = null,
        methodePayement: String,
        dateContribution: String,
        district: String,
        circuit: String? = null,
        eglise: String? = null,
        description: String? = null,
        numeroRecu: String? = null,
        creePar: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dateActuelle = dateFormat.format(Date())
                val contribution = ContributionEntity(
                    typeContribution = typeContribution,
                    montant = montant,
                    contributeur = contributeur,
                    methodePayement = methodePayement,
                    dateContribution = dateContribution,
                    district = district,
                    circuit = circuit,
                    eglise = eglise,
                    description = description,
                    numeroRecu = numeroRecu,
                    dateCreation = dateActuelle,
                    creePar = creePar
                )
                // Same order as for budgets: insert first, then queue a CREATE with the new id,
                // then call `onSuccess`.
                val id = budgetDao.insertContribution(contribution)
                syncQueueHelper.enqueue("contributions", id, "CREATE")
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de l'ajout de la contribution: ${e.message}")
            }
        }
    }

    /**
     * When `budgetId` is set, saving an expense also raises that budget's used amount.
     */
    fun ajouterDepense(
        budgetId: Long? = null,
        description: String,
        montant: Double,
        typeDepense: String,
        dateDepense: String,
        beneficiaire: String,
        methodePayement: String,
        numeroFacture: String? = null,
        district: String,
        circuit: String? = null,
        eglise: String? = null,
        creePar: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        projetLie: String
    ) {
        viewModelScope.launch {
            try {
                val dateActuelle = dateFormat.format(Date())

                // Conversion des strings vers les enums
                val typeDepenseEnum = TypeDepense.valueOf(typeDepense.uppercase().replace(" ", "_"))
                // Each string is converted to upper case with spaces turned into underscores, and
                // must then name a constant exactly; "Frais divers" becomes "FRAIS_DIVERS". An
                // unknown name throws before the insert, so nothing is saved and `onError` is
                // called.
                val methodePayementEnum = MethodePayement.valueOf(methodePayement.uppercase().replace(" ", "_"))

                // Arguments are passed by position, so their order must follow the `Depense`
                // constructor. A reordering that keeps the same types would still compile. The
                // leading 0L fills the first field.
                val depense = Depense(
                    0L,
                    budgetId,
                    description,
                    montant,
                    typeDepenseEnum,
                    dateDepense,
                    beneficiaire,
                    methodePayementEnum,
                    numeroFacture,
                    district,
                    circuit,
                    eglise,
                    null,
                    null,
                    dateActuelle,
                    creePar
                )

                val id = budgetDao.insertDepense(depense)
                // Only the expense is queued. The budget's new used amount below is not queued as
                // a separate UPDATE here.
                syncQueueHelper.enqueue("depenses", id, "CREATE")

                // Mettre à jour le montant utilisé du budget si une dépense est liée
                if (budgetId != null) montantMutex.withLock {
                    val budget = budgetDao.getBudgetById(budgetId)
                    if (budget != null) {
                        val nouveauMontant = budget.montantUtilise + montant
                        budgetDao.updateMontantUtilise(budgetId, nouveauMontant, dateActuelle)
                    }
                }
                // `onSuccess` runs only after the budget amount has been updated, or skipped when
                // no budget is linked.
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de l'ajout de la dépense: ${e.message}")
            }
        }
    }

    /**
     * Deleting a budget queues a DELETE with its id. Its linked expenses and contributions are not
     * touched here.
     */
    fun supprimerBudget(budget: Budget) {
        viewModelScope.launch {
            try {
                budgetDao.deleteBudget(budget)
                syncQueueHelper.enqueue("budgets", budget.id, "DELETE")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }

    /**
     * Errors from deletion go to `errorMessage`, because these methods take no callbacks.
     */
    fun supprimerContribution(contribution: ContributionEntity) {
        viewModelScope.launch {
            try {
                budgetDao.deleteContribution(contribution)
                syncQueueHelper.enqueue("contributions", contribution.id, "DELETE")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }

    fun supprimerDepense(depense: Depense) {
        viewModelScope.launch {
            try {
                budgetDao.deleteDepense(depense)
                syncQueueHelper.enqueue("depenses", depense.id, "DELETE")

                // Mettre à jour le montant utilisé du budget si une dépense est liée
                val budgetId = depense.budgetId
                // The same lock as in `ajouterDepense`, so an add and a delete on one budget
                // cannot interleave their read and write.
                if (budgetId != null) montantMutex.withLock {
                    val budget = budgetDao.getBudgetById(budgetId)
                    if (budget != null) {
                        // Clamped at zero. With 50 used and an 80 expense deleted, the result is
                        // 0.0 rather than -30.0.
                        val nouveauMontant = (budget.montantUtilise - depense.montant).coerceAtLeast(0.0)
                        val dateActuelle = dateFormat.format(Date())
                        budgetDao.updateMontantUtilise(budgetId, nouveauMontant, dateActuelle)
                    }
                }
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }

    fun rafraichirDonnees() {
        // Clearing the flag first lets `chargerDonnees` run again after the sync. It then cancels
        // the old collectors and restarts them with the current session scope.
        isInitialized = false
        viewModelScope.launch {
            syncRepository.syncData()
            chargerDonnees()
        }
    }

    // Fonctions pour la gestion des types de contributions personnalisés
    fun ajouterTypeContribution(
        nom: String,
        description: String? = null,
        estObligatoire: Boolean = false,
        montantSuggere: Long? = null,
        frequence: FrequenceContribution = FrequenceContribution.PONCTUELLE,
        niveauApplication: NiveauApplication = NiveauApplication.DISTRICT,
        district: String,
        circuit: String? = null,
        eglise: String? = null,
        creePar: String,
        roleCreateur: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // New types default to PONCTUELLE and DISTRICT. Once inserted and queued, the type reaches
        // `typesContributions` through the running collector, not through this method.
        viewModelScope.launch {
            try {
                val dateActuelle = dateFormat.format(Date())
                val typeContribution = TypeContributionPersonnalise(
                    nom = nom,
                    description = description,
                    estObligatoire = estObligatoire,
                    montantSuggere = montantSuggere,
                    frequence = frequence,
                    niveauApplication = niveauApplication,
                    district = district,
                    circuit = circuit,
                    eglise = eglise,
                    dateCreation = dateActuelle,
                    dateModification = dateActuelle,
                    creePar = creePar,
                    roleCreateur = roleCreateur
                )
                val id = budgetDao.insertTypeContribution(typeContribution)
                syncQueueHelper.enqueue("types_contributions", id, "CREATE")
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de l'ajout du type de contribution: ${e.message}")
            }
        }
    }

    /**
     * Deactivation updates the row through the DAO with a new timestamp and queues an UPDATE, not
     * a DELETE.
     */
    fun desactiverTypeContribution(
        typeContribution: TypeContributionPersonnalise,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dateActuelle = dateFormat.format(Date())
                budgetDao.desactiverTypeContribution(typeContribution.id, dateActuelle)
                syncQueueHelper.enqueue("types_contributions", typeContribution.id, "UPDATE")
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de la désactivation: ${e.message}")
            }
        }
    }
}
