/*
 * Holds the state for two member directories, pastoral and lay. Each list comes from a DAO flow
 * that is rebuilt whenever its search text, its filters or the shared refresh trigger changes. The
 * search text is debounced for 180 ms. A blank query reads every member, and any other query is
 * trimmed and wrapped in percent signs before it goes to the DAO search. The lists feed the counts
 * and the five-name suggestions. A sync runs once at construction and again on each refresh, and
 * bumps the trigger when it ends. Edits and deletes write to the DAO first and then enqueue a sync
 * record.
 */
package com.normera.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.SyncQueueHelper
import com.normera.app.utils.SyncErrorHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AnnuairesViewModel @Inject constructor(
    application: Application,
    private val pastoralDao: PastoralMemberDao,
    private val laicDao: LaicMemberDao,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: SyncRepository
) : AndroidViewModel(application) {

    private val _searchPastoral = MutableStateFlow("")
    private val _searchLaic = MutableStateFlow("")
    /**
     * One flag serves both directories, so an emission from either list clears it.
     */
    private val _isSearching = MutableStateFlow(false)
    /** Vrai dès qu'une recherche non vide est saisie, jusqu'à l'arrivée des résultats */
    val isSearching: StateFlow<Boolean> = _isSearching.asStateFlow()

    private val _filterGenrePastoral = MutableStateFlow<Genre?>(null)
    private val _filterGenreLaic = MutableStateFlow<Genre?>(null)
    /**
     * Compared by equality with each lay member's statut; null means the list is not filtered by
     * statut.
     */
    private val _filterStatutLaic = MutableStateFlow<Int?>(null)

    val filterGenrePastoral: StateFlow<Genre?> = _filterGenrePastoral.asStateFlow()
    val filterGenreLaic: StateFlow<Genre?> = _filterGenreLaic.asStateFlow()
    val filterStatutLaic: StateFlow<Int?> = _filterStatutLaic.asStateFlow()

    // Trigger to force refresh the entire flow pipeline
    private val _refreshTrigger = MutableStateFlow(0L)

    /**
     * Tous les membres pastoraux filtrés selon la recherche et le genre.
     * Utilise flatMapLatest pour gérer le switch entre DAO search et DAO all.
     * La recherche est temporisée par un debounce de 180 ms.
     */
    val membresPastoraux: StateFlow<List<PastoralMember>> = combine(
        _searchPastoral.debounce(180),
        _filterGenrePastoral,
        _refreshTrigger
    ) { query, genre, _ -> Pair(query, genre) }
        .flatMapLatest { (query, genre) ->
            val baseFlow = if (query.isBlank()) {
                pastoralDao.getAllPastoralMembers()
            } else {
                // flatMapLatest drops the previous DAO subscription whenever the key changes; a
                // query of " Jean " becomes "%Jean%".
                pastoralDao.searchPastoralMembersFlow("%${query.trim()}%")
            }
            // Runs on every DAO emission, including re-emissions after database writes, so the
            // searching flag drops whenever fresh rows arrive.
            baseFlow.map { list ->
                _isSearching.value = false
                // The genre filter is applied in memory to whatever the DAO returned, not inside
                // the query.
                if (genre != null) list.filter { it.genre == genre } else list
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Tous les membres laïcs filtrés.
     */
    val membresLaics: StateFlow<List<LaicMember>> = combine(
        _searchLaic.debounce(180),
        _filterGenreLaic,
        _filterStatutLaic,
        _refreshTrigger
    ) { query, genre, statut, _ -> Triple(query, genre, statut) }
        .flatMapLatest { (query, genre, statut) ->
            val baseFlow = if (query.isBlank()) {
                laicDao.getAllLaicMembers()
            } else {
                laicDao.searchLaicMembersFlow("%${query.trim()}%")
            }
            baseFlow.map { list ->
                _isSearching.value = false
                // Genre is filtered first, then statut; with both null the DAO list passes through
                // unchanged, and with both set a member must match both.
                list
                    .let { if (genre != null) it.filter { m -> m.genre == genre } else it }
                    .let { if (statut != null) it.filter { m -> m.statut == statut } else it }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Counts the filtered list, so the total follows the current search and filters rather than
     * the table size.
     */
    val totalPastoral: StateFlow<Int> =
        membresPastoraux.map { it.size }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val totalLaic: StateFlow<Int> =
        membresLaics.map { it.size }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    private val _suggestionsPastoral = MutableStateFlow<List<String>>(emptyList())
    val suggestionsPastoral: StateFlow<List<String>> = _suggestionsPastoral.asStateFlow()

    private val _suggestionsLaic = MutableStateFlow<List<String>>(emptyList())
    val suggestionsLaic: StateFlow<List<String>> = _suggestionsLaic.asStateFlow()

    init {
        // Suggestions are the first five distinct "prenom nom" strings in list order; two members
        // both named "Marie Dupont" take a single slot.
        viewModelScope.launch {
            // These collectors stay subscribed for the ViewModel's lifetime. That keeps both
            // WhileSubscribed pipelines running.
            membresPastoraux.collect { list ->
                _suggestionsPastoral.value = list
                    .map { "${it.prenom} ${it.nom}" }
                    .distinct()
                    .take(5)
            }
        }
        viewModelScope.launch {
            // Same suggestion rule as the pastoral collector, applied to the filtered lay list.
            membresLaics.collect { list ->
                _suggestionsLaic.value = list
                    .map { "${it.prenom} ${it.nom}" }
                    .distinct()
                    .take(5)
            }
        }
        // Launched after the collectors, so the first sync starts as soon as the ViewModel is
        // built.
        triggerSync()
    }

    fun rechercherMembrePastoral(query: String) {
        // Only a non-blank query raises the flag; the raw text is stored and trimmed later in the
        // pipeline, and during fast typing only the value left after 180 ms of quiet is queried.
        if (query.isNotBlank()) _isSearching.value = true
        _searchPastoral.value = query
    }

    fun rechercherMembreLaic(query: String) {
        if (query.isNotBlank()) _isSearching.value = true
        _searchLaic.value = query
    }

    fun setFilterGenrePastoral(genre: Genre?) { _filterGenrePastoral.value = genre }
    fun setFilterGenreLaic(genre: Genre?) { _filterGenreLaic.value = genre }
    fun setFilterStatutLaic(statut: Int?) { _filterStatutLaic.value = statut }

    /**
     * Counts the filters that are not null; for example, a lay genre set with a null statut gives
     * 1.
     */
    fun activeFilterCountPastoral(): Int = listOf(_filterGenrePastoral.value).count { it != null }
    fun activeFilterCountLaic(): Int = listOf(_filterGenreLaic.value, _filterStatutLaic.value).count { it != null }

    /**
     * Clears every search and filter before syncing, so when the trigger bumps both lists show all
     * members.
     */
    fun refresh() {
        _isSearching.value = false
        _searchPastoral.value = ""
        _searchLaic.value = ""
        _filterGenrePastoral.value = null
        _filterGenreLaic.value = null
        _filterStatutLaic.value = null
        triggerSync()
    }

    /**
     * Each call launches its own coroutine; isLoading is reset and the trigger is bumped on both
     * the failure path and the exception path.
     */
    private fun triggerSync() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                val syncResult = syncRepository.syncData()
                // A failed Result and a thrown exception are handled alike: the message comes from
                // SyncErrorHelper given whether local rows exist, and a null message means nothing
                // is shown to the user.
                if (syncResult.isFailure) {
                    // hasLocal reads the database directly, since on the first sync the lists may
                    // still hold their initial empty value.
                    val hasLocal = hasLocalData()
                    val errMsg = SyncErrorHelper.resolveSyncErrorMessage(syncResult.exceptionOrNull(), hasLocal)
                    _errorMessage.value = errMsg
                    if (errMsg != null) {
                        android.util.Log.w("AnnuairesViewModel", "Sync échoué: $errMsg")
                    } else {
                        android.util.Log.w("AnnuairesViewModel", "Sync échoué mais affichage local: ${syncResult.exceptionOrNull()?.message}")
                    }
                }
            } catch (e: Exception) {
                val hasLocal = hasLocalData()
                val errMsg = SyncErrorHelper.resolveSyncErrorMessage(e, hasLocal)
                _errorMessage.value = errMsg
                if (errMsg != null) {
                    android.util.Log.w("AnnuairesViewModel", "Sync exception: $errMsg")
                }
            }
            _isLoading.value = false
            // A timestamp gives a new value on each completion, so the StateFlow, which ignores
            // equal values, emits and both pipelines query the DAO again.
            _refreshTrigger.value = System.currentTimeMillis()
        }
    }

    /**
     * Takes the first emission of each all-members flow; lay members are read only when the
     * pastoral table is empty, and any failure counts as no local data.
     */
    private suspend fun hasLocalData(): Boolean = runCatching {
        pastoralDao.getAllPastoralMembers().first().isNotEmpty() ||
            laicDao.getAllLaicMembers().first().isNotEmpty()
    }.getOrDefault(false)

    /**
     * Same as refresh().
     */
    fun chargerTousLesMembres() { refresh() }
    fun effacerErreur() { _errorMessage.value = null }

    /**
     * The local delete runs first; if it throws, nothing is queued; if only the enqueue throws,
     * the row stays deleted and the error is shown.
     */
    fun supprimerMembrePastoral(member: PastoralMember) {
        viewModelScope.launch {
            try {
                pastoralDao.deletePastoralMember(member)
                syncQueueHelper.enqueue("pastoral_members", member.id.toLong(), "DELETE")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }

    fun supprimerMembreLaic(member: LaicMember) {
        viewModelScope.launch {
            try {
                laicDao.deleteLaicMember(member)
                syncQueueHelper.enqueue("laic_members", member.id.toLong(), "DELETE")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }

    /**
     * On a DAO error the message is published and null is returned, so callers see no exception.
     */
    suspend fun getMembrePastoralById(id: Int): PastoralMember? {
        return try { pastoralDao.getPastoralMemberById(id) }
        catch (e: Exception) { _errorMessage.value = "Erreur: ${e.message}"; null }
    }

    suspend fun getMembreLaicById(id: Int): LaicMember? {
        return try { laicDao.getLaicMemberById(id) }
        catch (e: Exception) { _errorMessage.value = "Erreur: ${e.message}"; null }
    }

    /**
     * Reads the current snapshots, which are updated only while totalPastoral and totalLaic have a
     * collector; otherwise they keep 0 or their last value, and "total" is their sum.
     */
    fun getStatistiques(): Map<String, Int> = mapOf(
        "pastoral" to totalPastoral.value,
        "laic" to totalLaic.value,
        "total" to (totalPastoral.value + totalLaic.value)
    )

    /**
     * Same order as the delete: update locally, then queue an "UPDATE" for pastoral_members with
     * the id as a Long.
     */
    fun mettreAJourMembrePastoral(member: PastoralMember) {
        viewModelScope.launch {
            try {
                pastoralDao.updatePastoralMember(member)
                syncQueueHelper.enqueue("pastoral_members", member.id.toLong(), "UPDATE")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la mise à jour: ${e.message}"
            }
        }
    }

    /**
     * Lay counterpart of the pastoral update, queuing against laic_members.
     */
    fun mettreAJourMembreLaic(member: LaicMember) {
        viewModelScope.launch {
            try {
                laicDao.updateLaicMember(member)
                syncQueueHelper.enqueue("laic_members", member.id.toLong(), "UPDATE")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la mise à jour: ${e.message}"
            }
        }
    }
}
