/*
 * Exposes the locally stored announcements as several filtered StateFlows, together with loading,
 * error and statistics state, for screens that list, create, validate, publish, edit and delete
 * them. The init block subscribes to the DAO flow, and every emission rebuilds all the lists and
 * the statistics, so writes made through the DAO reach the lists by that route. Each mutation
 * writes to the DAO first, then records a CREATE, UPDATE or DELETE change in SyncRepository.
 * Create, approve, publish and edit then attempt an immediate Firestore upload whose failure is
 * only logged. triggerSync runs a full repository sync and turns failures into a user message
 * through SyncErrorHelper, taking into account whether local data already exists.
 */
package com.normera.app.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.UserSession
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.FirebaseFirestoreSyncManager
import com.normera.app.data.utils.SyncQueueHelper
import com.normera.app.utils.SyncErrorHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class AnnonceViewModel @Inject constructor(
    private val annonceDao: AnnonceDao,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: SyncRepository,
    private val firestoreSyncManager: FirebaseFirestoreSyncManager
) : ViewModel() {

    /**
     * Holds the full list from the latest DAO emission. mettreAJourStatistiques counts from it,
     * and triggerSync uses its emptiness to decide hasLocalData.
     */
    private val _annonces = MutableStateFlow<List<Annonce>>(emptyList())
    val annonces: StateFlow<List<Annonce>> = _annonces.asStateFlow()

    /**
     * Holds every announcement in EN_ATTENTE_VALIDATION, with no date filtering, so a pending
     * announcement whose date has passed still appears here.
     */
    private val _annoncesEnAttenteValidation = MutableStateFlow<List<Annonce>>(emptyList())
    val annoncesEnAttenteValidation: StateFlow<List<Annonce>> = _annoncesEnAttenteValidation.asStateFlow()

    /**
     * Keeps PUBLIEE announcements only, and only while estEncoreVisible holds.
     */
    private val _annoncesPubliees = MutableStateFlow<List<Annonce>>(emptyList())
    val annoncesPubliees: StateFlow<List<Annonce>> = _annoncesPubliees.asStateFlow()

    // Annonces approuvées (validées ou publiées) encore visibles
    private val _annoncesApprouvees = MutableStateFlow<List<Annonce>>(emptyList())
    /**
     * Written both by the init collector and by chargerAnnoncesApprouvees, with the same filter,
     * so whichever write came last stands until the next DAO emission.
     */
    val annoncesApprouvees: StateFlow<List<Annonce>> = _annoncesApprouvees.asStateFlow()

    /**
     * Set to true only by triggerSync and chargerAnnoncesApprouvees. Each DAO emission in init
     * also resets it to false, whether or not one of those is still running.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * A null value means there is no message to show. Only triggerSync and
     * chargerAnnoncesApprouvees clear it on start; the other methods only overwrite it.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * The default StatistiquesAnnonces() applies before the first DAO emission and again after a
     * failed computation.
     */
    private val _statistiques = MutableStateFlow(StatistiquesAnnonces())
    val statistiques: StateFlow<StatistiquesAnnonces> = _statistiques.asStateFlow()

    /**
     * Produces the same text pattern for creation, publication and validation dates. Its first 10
     * characters are the yyyy-MM-dd part that estEncoreVisible compares.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // Une annonce reste visible tant que sa date de référence (expiration, sinon
    // date de l'événement) n'est pas passée ; sans date, elle est toujours visible.
    private fun estEncoreVisible(annonce: Annonce): Boolean {
        // A blank expiration counts as missing, so an announcement with a blank dateExpiration and
        // a set dateEvenement is judged by the event date. When both are null or blank, the
        // function returns true right away.
        val reference = annonce.dateExpiration?.takeIf { it.isNotBlank() }
            ?: annonce.dateEvenement?.takeIf { it.isNotBlank() }
            ?: return true
        // Comparaison sur la partie date (yyyy-MM-dd)
        val aujourdHui = dateFormat.format(Date()).take(10)
        // Plain string comparison is chronological only when the stored value starts with a
        // zero-padded yyyy-MM-dd. Because of >=, equal prefixes give true, so an announcement
        // expiring today stays visible all day.
        return reference.trim().take(10) >= aujourdHui
    }

    /**
     * The collection runs for the life of viewModelScope. If the flow throws, the catch ends it
     * and later database changes no longer update any list.
     */
    init {
        viewModelScope.launch {
            try {
                // Every emission replaces all four lists at once. This keeps the filtered lists
                // consistent with _annonces.
                annonceDao.getAllAnnoncesWithStatus().collect { allAnnonces ->
                    _annonces.value = allAnnonces
                    _annoncesEnAttenteValidation.value = allAnnonces.filter {
                        it.statut == StatutAnnonce.EN_ATTENTE_VALIDATION
                    }
                    _annoncesPubliees.value = allAnnonces.filter {
                        it.statut == StatutAnnonce.PUBLIEE && estEncoreVisible(it)
                    }
                    _annoncesApprouvees.value = allAnnonces.filter {
                        (it.statut == StatutAnnonce.VALIDEE || it.statut == StatutAnnonce.PUBLIEE) &&
                        estEncoreVisible(it)
                    }
                    // Must run after _annonces is assigned, because it reads _annonces.value
                    // rather than the emitted list.
                    mettreAJourStatistiques()
                    _isLoading.value = false
                }
            } catch (e: Exception) {
                _errorMessage.value = "Erreur d'initialisation: ${e.message}"
                _isLoading.value = false
            }
        }
    }

    /**
     * selectedPeriod is not used; this overload behaves exactly like the one without arguments.
     */
    fun chargerAnnonces(selectedPeriod: String) {
        triggerSync()
    }

    fun chargerAnnonces() {
        triggerSync()
    }

    /**
     * Sets no list itself: the lists change only when the DAO emits to the collector in init.
     */
    private fun triggerSync() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {
                // The outer finally resets isLoading on every path. The inner code covers both
                // ways a sync can fail: a Result reported as failure, and a thrown exception.
                try {
                    val result = syncRepository.syncData()
                    if (result.isFailure) {
                        // When SyncErrorHelper returns null, errorMessage becomes null, so no
                        // message is shown and only the log line records the failure.
                        val hasLocalData = _annonces.value.isNotEmpty()
                        val userError = SyncErrorHelper.resolveSyncErrorMessage(
                            exception = result.exceptionOrNull(),
                            hasLocalData = hasLocalData
                        )
                        _errorMessage.value = userError
                        if (userError != null) {
                            Log.w("AnnonceViewModel", "Sync échoué: $userError")
                        } else {
                            Log.w("AnnonceViewModel", "Sync échoué mais données locales disponibles: ${result.exceptionOrNull()?.message}")
                        }
                    }
                } catch (e: Exception) {
                    // Maps a thrown exception the same way as a failed Result. A null message is
                    // neither shown nor logged on this path.
                    val hasLocalData = _annonces.value.isNotEmpty()
                    val userError = SyncErrorHelper.resolveSyncErrorMessage(
                        exception = e,
                        hasLocalData = hasLocalData
                    )
                    _errorMessage.value = userError
                    if (userError != null) {
                        Log.w("AnnonceViewModel", "Sync exception: $userError")
                    }
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Reads a one-time snapshot with first() instead of subscribing. It applies the same filter as
     * init, and on failure it empties the list and sets the error message.
     */
    fun chargerAnnoncesApprouvees() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {
                val toutesAnnonces = annonceDao.getAllAnnoncesWithStatus().first()

                val annoncesApprouvees = toutesAnnonces.filter { annonce ->
                    (annonce.statut == StatutAnnonce.VALIDEE || annonce.statut == StatutAnnonce.PUBLIEE) &&
                    estEncoreVisible(annonce)
                }

                _annoncesApprouvees.value = annoncesApprouvees
                Log.d("AnnonceViewModel", "Annonces approuvées chargées: ${annoncesApprouvees.size}")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors du chargement des annonces: ${e.message}"
                Log.e("AnnonceViewModel", "Erreur chargement annonces approuvées", e)
                _annoncesApprouvees.value = emptyList()
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Runs synchronously inside the collector. annoncesPubliees counts every PUBLIEE item, while
     * annoncesActives also requires estEncoreVisible: three PUBLIEE items, one of them past its
     * expiration, give publiées 3 and actives 2. annoncesExpirantes counts only the EXPIREE status
     * and ignores dates.
     */
    private fun mettreAJourStatistiques() {
        try {
            val toutesAnnonces = _annonces.value
            val annoncesPubliees = toutesAnnonces.count { it.statut == StatutAnnonce.PUBLIEE }
            val annoncesAValider = toutesAnnonces.count { it.statut == StatutAnnonce.EN_ATTENTE_VALIDATION }
            val annoncesUrgentes = toutesAnnonces.count { it.priorite == PrioriteAnnonce.URGENTE }
            val annoncesActives = toutesAnnonces.count { it.statut == StatutAnnonce.PUBLIEE && estEncoreVisible(it) }
            val annoncesExpirantes = toutesAnnonces.count {
                it.statut == StatutAnnonce.EXPIREE
            }

            _statistiques.value = StatistiquesAnnonces(
                annoncesActives = annoncesActives,
                annoncesPubliees = annoncesPubliees,
                annoncesAValider = annoncesAValider,
                annoncesUrgentes = annoncesUrgentes,
                annoncesExpirantes = annoncesExpirantes,
                totalAnnonces = toutesAnnonces.size
            )
        } catch (e: Exception) {
            // Any failure resets every counter to the defaults and reports the error through
            // errorMessage.
            _statistiques.value = StatistiquesAnnonces()
            _errorMessage.value = "Erreur lors du calcul des statistiques: ${e.message}"
        }
    }

    /**
     * Both validations run before any write, so a blank title, content or district reaches onError
     * with nothing stored. The callbacks are invoked from viewModelScope.
     */
    fun ajouterAnnonce(
        titre: String,
        contenu: String,
        dateEvenement: String? = null,
        lieuEvenement: String? = null,
        typeAnnonce: TypeAnnonce,
        priorite: PrioriteAnnonce,
        cible: CibleAnnonce,
        dateExpiration: String?,
        auteur: String,
        auteurRole: String,
        district: String?,
        circuit: String? = null,
        eglise: String? = null,
        imageUrl: String? = null,
        lienExterne: String? = null,
        publierImmediatement: Boolean = false,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                if (titre.isBlank() || contenu.isBlank()) {
                    onError("Le titre et le contenu sont requis")
                    return@launch
                }

                // Refuser la création si le district est manquant
                if (district.isNullOrBlank()) {
                    onError("Le district est requis")
                    return@launch
                }

                val dateActuelle = dateFormat.format(Date())
                // publierImmediatement submits the announcement for validation rather than
                // publishing it, and it also stamps datePublication. Without the flag, the
                // announcement is stored as BROUILLON with no publication date.
                val statut = if (publierImmediatement) StatutAnnonce.EN_ATTENTE_VALIDATION else StatutAnnonce.BROUILLON
                val datePubli = if (publierImmediatement) dateActuelle else null

                val nouvelleAnnonce = Annonce(
                    titre = titre,
                    contenu = contenu,
                    typeAnnonce = typeAnnonce,
                    priorite = priorite,
                    dateCreation = dateActuelle,
                    datePublication = datePubli,
                    dateExpiration = dateExpiration,
                    dateEvenement = dateEvenement,
                    lieuEvenement = lieuEvenement,
                    auteur = auteur,
                    auteurRole = auteurRole,
                    statut = statut,
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    cible = cible,
                    imageUrl = imageUrl,
                    lienExterne = lienExterne,
                    dateModification = System.currentTimeMillis()
                )

                // insertAnnonce returns the generated id. The copy makes the sync record and the
                // upload carry that id instead of the one the object was built with.
                val id = annonceDao.insertAnnonce(nouvelleAnnonce)
                val annonceInseree = nouvelleAnnonce.copy(id = id)

                // 1) Enregistrer le changement dans la queue de sync
                syncRepository.recordChange(annonceInseree, "CREATE")

                // 2) Upload IMMÉDIAT vers Firestore
                try {
                    // By this point the change has already been recorded through recordChange, so
                    // a failed upload is only logged and does not stop creation.
                    firestoreSyncManager.uploadAnnonceToFirestore(annonceInseree)
                } catch (e: Exception) {
                    Log.w("AnnonceViewModel", "Échec upload Firestore: ${e.message}")
                    // L'échec est non-bloquant
                }

                // 3) Lancer aussi un uploadChanges global pour les autres changements en attente
                try {
                    // Pushes every pending change, not just this one. A failed Result and a thrown
                    // exception are both logged, and neither prevents onSuccess.
                    val uploadResult = syncRepository.uploadChanges()
                    if (uploadResult.isFailure) {
                        // Non-bloquant
                        Log.w("AnnonceViewModel", "Upload immédiat différé: ${uploadResult.exceptionOrNull()?.message}")
                    }
                } catch (e: Exception) {
                    Log.w("AnnonceViewModel", "Upload immédiat exception (retenté à la prochaine sync): ${e.message}")
                }

                // Reached once the local insert and recordChange have succeeded, even when both
                // upload attempts failed.
                onSuccess()

            } catch (e: Exception) {
                // Catches failures from validation, insertion or recordChange; onSuccess is not
                // called in that case.
                onError("Erreur lors de l'ajout: ${e.message ?: "Erreur inconnue"}")
                Log.e("AnnonceViewModel", "Erreur lors de l'ajout d'annonce", e)
            }
        }
    }

    /**
     * Requires a logged-in UserSession user, whose nom is stored in validePar. Approving sets
     * VALIDEE, not PUBLIEE; publierAnnonce is a separate step. Refusing sets REJETEE, and
     * commentaire is stored in both cases.
     */
    fun approuverAnnonce(
        annonceId: Long,
        approuver: Boolean,
        commentaire: String? = null,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val currentUser = UserSession.currentUser
                if (currentUser == null) {
                    onError("Utilisateur non connecté")
                    return@launch
                }

                val annonce = annonceDao.getAnnonceById(annonceId)
                if (annonce == null) {
                    onError("Annonce introuvable")
                    return@launch
                }

                val nouveauStatut = if (approuver) StatutAnnonce.VALIDEE else StatutAnnonce.REJETEE
                val dateValidation = dateFormat.format(Date())

                val annonceModifiee = annonce.copy(
                    statut = nouveauStatut,
                    validePar = currentUser.nom,
                    dateValidation = dateValidation,
                    commentaireValidation = commentaire,
                    dateModification = System.currentTimeMillis()
                )
                annonceDao.updateAnnonce(annonceModifiee)
                syncRepository.recordChange(annonceModifiee, "UPDATE")
                // Upload immédiat Firestore
                try { firestoreSyncManager.uploadAnnonceToFirestore(annonceModifiee) } catch (e: Exception) {
                    android.util.Log.w("AnnonceViewModel", "Échec upload Firestore (approbation): ${e.message}")
                }

                // Starts a full sync in its own coroutine, and onSuccess is called without waiting
                // for that sync to finish.
                chargerAnnonces()
                onSuccess()
            } catch (e: Exception) {
                onError("Erreur lors de l'approbation: ${e.message}")
            }
        }
    }

    /**
     * Accepts only VALIDEE or EN_ATTENTE_VALIDATION as starting statuses. An unknown id and any
     * other status both produce the same error message and no write.
     */
    fun publierAnnonce(annonceId: Long) {
        viewModelScope.launch {
            try {
                val annonce = annonceDao.getAnnonceById(annonceId)
                if (annonce != null && (annonce.statut == StatutAnnonce.VALIDEE || annonce.statut == StatutAnnonce.EN_ATTENTE_VALIDATION)) {
                    val datePublication = dateFormat.format(Date())
                    val annoncePubliee = annonce.copy(
                        datePublication = datePublication,
                        statut = StatutAnnonce.PUBLIEE,
                        dateModification = System.currentTimeMillis()
                    )
                    annonceDao.updateAnnonce(annoncePubliee)
                    syncRepository.recordChange(annoncePubliee, "UPDATE")
                    // Upload immédiat Firestore
                    try { firestoreSyncManager.uploadAnnonceToFirestore(annoncePubliee) } catch (e: Exception) {
                        android.util.Log.w("AnnonceViewModel", "Échec upload Firestore (publication): ${e.message}")
                    }
                    // Starts a sync in its own coroutine without waiting for it. Errors from this
                    // function go to errorMessage, since there are no callbacks.
                    chargerAnnonces()
                } else {
                    _errorMessage.value = "Seules les annonces approuvées peuvent être publiées"
                }
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la publication: ${e.message}"
            }
        }
    }

    /**
     * Deletes using the given object and records DELETE with that same object. Unlike the other
     * mutations, it makes no immediate Firestore upload.
     */
    fun supprimerAnnonce(annonce: Annonce) {
        viewModelScope.launch {
            try {
                annonceDao.deleteAnnonce(annonce)
                syncRepository.recordChange(annonce, "DELETE")
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la suppression: ${e.message}"
            }
        }
    }

    /**
     * Overwrites only the listed content fields and dateModification. Status, expiration, district
     * and validation data stay as stored, and the current status is not checked before saving.
     */
    fun modifierAnnonce(
        annonceId: Long,
        titre: String,
        contenu: String,
        dateEvenement: String? = null,
        lieuEvenement: String? = null,
        typeAnnonce: TypeAnnonce,
        priorite: PrioriteAnnonce,
        cible: CibleAnnonce,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val annonce = annonceDao.getAnnonceById(annonceId)
                if (annonce != null) {
                    val annonceModifiee = annonce.copy(
                        titre = titre,
                        contenu = contenu,
                        typeAnnonce = typeAnnonce,
                        priorite = priorite,
                        dateEvenement = dateEvenement,
                        lieuEvenement = lieuEvenement,
                        cible = cible,
                        dateModification = System.currentTimeMillis()
                    )
                    annonceDao.updateAnnonce(annonceModifiee)
                    syncRepository.recordChange(annonceModifiee, "UPDATE")
                    // Upload immédiat Firestore (modification)
                    try { firestoreSyncManager.uploadAnnonceToFirestore(annonceModifiee) } catch (e: Exception) {
                        android.util.Log.w("AnnonceViewModel", "Échec upload Firestore (modification): ${e.message}")
                    }
                    onSuccess()
                } else {
                    onError("Annonce introuvable")
                }
            } catch (e: Exception) {
                onError("Erreur lors de la modification: ${e.message}")
            }
        }
    }

    /**
     * Enregistre une annonce déjà modifiée par l'appelant, all its fields as given. Failures go to
     * errorMessage.
     */
    fun modifierAnnonce(annonce: Annonce) {
        viewModelScope.launch {
            try {
                // Only dateModification is replaced; every other field is written exactly as the
                // caller set it.
                val annonceModifiee = annonce.copy(dateModification = System.currentTimeMillis())
                annonceDao.updateAnnonce(annonceModifiee)
                syncRepository.recordChange(annonceModifiee, "UPDATE")
                try { firestoreSyncManager.uploadAnnonceToFirestore(annonceModifiee) } catch (e: Exception) {
                    android.util.Log.w("AnnonceViewModel", "Échec upload Firestore (modification): ${e.message}")
                }
            } catch (e: Exception) {
                _errorMessage.value = "Erreur lors de la modification: ${e.message}"
            }
        }
    }

    /**
     * Each call returns a new flow that starts at null and receives one DAO read. A null value
     * therefore means either the read is not finished yet or no announcement has that id, and the
     * flow does not follow later changes.
     */
    fun getAnnonceById(id: Long): StateFlow<Annonce?> {
        val annonceFlow = MutableStateFlow<Annonce?>(null)
        viewModelScope.launch {
            val annonce = annonceDao.getAnnonceById(id)
            annonceFlow.value = annonce
        }
        return annonceFlow
    }
}
