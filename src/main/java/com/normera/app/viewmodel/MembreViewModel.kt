/*
 * Keeps observable lists of lay and pastoral members from the local database and lets the screen
 * create, edit, delete and convert members into user accounts. Two collectors started in init copy
 * each DAO stream into a state flow, so local changes reach the lists without a manual refresh.
 * Creates and edits are written to the DAO first and then logged with recordChange; deletions are
 * queued through the sync queue instead. chargerTousLesMembres starts a remote sync and drives the
 * loading and error flows. Write results reach callers through onSuccess and onError callbacks,
 * while deletion failures go to errorMessage.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.UserSession
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.model.User
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.MembreUserConverter
import com.normera.app.data.utils.SyncQueueHelper
import com.normera.app.utils.SyncErrorHelper
import com.normera.app.utils.UserRoleUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Dependencies are injected by Hilt, and all work runs in viewModelScope, so it is cancelled when
 * the ViewModel is cleared.
 */
@HiltViewModel
class MembreViewModel @Inject constructor(
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val userDao: UserDao,
    private val registreDao: RegistreDao,
    private val syncQueueHelper: SyncQueueHelper,
    private val syncRepository: SyncRepository
) : ViewModel() {

    /**
     * Both lists start empty and are replaced only by the DAO collectors in init; the write
     * methods never change them directly.
     */
    private val _laicMembers = MutableStateFlow<List<LaicMember>>(emptyList())
    val laicMembers: StateFlow<List<LaicMember>> = _laicMembers.asStateFlow()
    private val _pastoralMembers = MutableStateFlow<List<PastoralMember>>(emptyList())
    val pastoralMembers: StateFlow<List<PastoralMember>> = _pastoralMembers.asStateFlow()

    /**
     * Set true at the start of chargerTousLesMembres and cleared in its finally block. It is also
     * cleared on every emission of the lay-member stream, so it can turn false while a sync is
     * still running.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Null means there is no message to show. It is reset to null at the start of each
     * chargerTousLesMembres call and set by sync failures or failed deletions.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * The two collectors are launched before chargerTousLesMembres, so the lists can already hold
     * local rows when a sync failure checks whether local data exists.
     */
    init {
        viewModelScope.launch {
            // Each emission replaces the whole list, and this collector runs for as long as the
            // stream keeps emitting.
            laicMemberDao.getAllLaicMembers().collect {
                _laicMembers.value = it
                _isLoading.value = false
            }
        }
        viewModelScope.launch {
            pastoralMemberDao.getAllPastoralMembers().collect {
                _pastoralMembers.value = it
            }
        }
        chargerTousLesMembres()
    }

    /**
     * Each call launches its own coroutine, so overlapping calls each reset errorMessage and
     * toggle isLoading on their own.
     */
    fun chargerTousLesMembres() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                // Tenter la synchronisation REST sans bloquer l'affichage local
                val result = syncRepository.syncData()
                if (result.isFailure) {
                    // hasLocal reads the current flow values. For example, with 3 lay and 0
                    // pastoral members it is true, and the helper gets that flag with the
                    // exception to choose a message, which may be null.
                    val hasLocal = laicMembers.value.isNotEmpty() || pastoralMembers.value.isNotEmpty()
                    val errorMsg = SyncErrorHelper.resolveSyncErrorMessage(result.exceptionOrNull(), hasLocal)
                    _errorMessage.value = errorMsg
                    // A null message means nothing is shown to the user, and the failure is only
                    // logged with the exception text.
                    if (errorMsg != null) {
                        Timber.w("Sync REST échoué")
                    } else {
                        Timber.w("Sync REST échoué mais affichage local: ${result.exceptionOrNull()?.message}")
                    }
                }
            } catch (e: Exception) {
                // This makes the same decision as the failure branch, but for exceptions thrown by
                // syncData itself; here a null message means no log line at all.
                val hasLocal = laicMembers.value.isNotEmpty() || pastoralMembers.value.isNotEmpty()
                val errorMsg = SyncErrorHelper.resolveSyncErrorMessage(e, hasLocal)
                _errorMessage.value = errorMsg
                if (errorMsg != null) {
                    Timber.w("Sync REST échoué: ${e.message}")
                }
            } finally {
                // This runs on success, failure and exception, so this call never leaves the
                // loading indicator on.
                _isLoading.value = false
            }
        }
    }

    /**
     * Creates a lay member and, if asked, a user account for it. onSuccess receives the account's
     * password when an account is created and null otherwise. onError is called when the role is
     * denied or any exception occurs.
     */
    fun enregistrerMembreLaic(
        nom: String,
        prenom: String,
        contact: String,
        email: String,
        genre: Genre = Genre.HOMME,
        photoUrl: String? = null,
        poste: LaicPoste,
        profession: String? = null,
        position: Int = 0,
        eglise: String,
        circuit: String,
        district: String = "Abobo",
        convertirEnUtilisateur: Boolean = false,
        codePin: String? = null,
        onSuccess: (String?) -> Unit,
        onError: (String) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                println("DEBUG: Début enregistrement membre laïc - $nom $prenom")

                // Vérifier les permissions pour l'enregistrement
                val currentUserRole = UserSession.currentUser?.role
                // The role comes from the signed-in session and is null when no user is set. The
                // helper's answer alone decides, and a refusal returns before anything is written.
                if (!UserRoleUtils.canCreateMembres(currentUserRole)) {
                    onError("Votre rôle ne vous permet pas d'enregistrer des membres")
                    return@launch
                }

                // Créer le membre laïc
                val positionFinale = if (position > 0) position else poste.position
                // positionFinale keeps an explicit positive position, so 4 stays 4, while 0 or a
                // negative value falls back to the poste's default. Bureau flags come only from
                // the poste, and the creation and modification times both use the current clock.
                val nouveauMembre = LaicMember(
                    id = 0,
                    nom = nom,
                    prenom = prenom,
                    contact = contact,
                    email = email,
                    genre = genre,
                    photoUrl = photoUrl,
                    poste = poste,
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    profession = profession,
                    position = positionFinale,
                    membreDistrictBureau = poste.districtBureau,
                    membreCircuitBureau = poste.circuitBureau,
                    membreEgliseBureau = poste.egliseBureau,
                    dateCreation = System.currentTimeMillis(),
                    dateModification = System.currentTimeMillis()
                )

                // The DAO returns the new row id as a Long, which is narrowed to Int for the copy
                // recorded for sync.
                val membreId = laicMemberDao.insertLaicMember(nouveauMembre)
                val membreEnregistre = nouveauMembre.copy(id = membreId.toInt())
                println("DEBUG: Membre laïc inséré avec ID: $membreId")

                // Enregistrer dans le registre de changement
                syncRepository.recordChange(membreEnregistre, "CREATE")

                // Créer le compte utilisateur si demandé
                if (convertirEnUtilisateur) {
                    // The converter is asked to generate a password. A non-null codePin replaces
                    // the converter's PIN; otherwise its own value is kept.
                    val utilisateur = MembreUserConverter.convertLaicMemberToUser(nouveauMembre, generatePassword = true)
                        .let { u -> u.copy(codePin = codePin ?: u.codePin) }

                    val userId = userDao.insertUser(utilisateur)
                    println("DEBUG: Utilisateur créé avec ID: $userId")

                    // The password returned here is the one the converter set on the user object.
                    onSuccess(utilisateur.password) // Retourner le mot de passe généré
                } else {
                    onSuccess(null) // Pas de mot de passe si pas de compte utilisateur
                }

            } catch (e: Exception) {
                println("DEBUG: Erreur enregistrement membre laïc: ${e.message}")
                e.printStackTrace()
                // An exception with no message falls back to a fixed text, so onError always
                // receives a string.
                onError(e.message ?: "Erreur lors de l'enregistrement du membre laïc")
            }
        }
    }

    /**
     * Updates a lay member. Any field the caller leaves null, and the original creation date, are
     * taken from the copy currently held in laicMembers.
     */
    fun mettreAJourMembreLaic(
        id: Int,
        nom: String,
        prenom: String,
        contact: String,
        email: String,
        genre: Genre = Genre.HOMME,
        photoUrl: String? = null,
        poste: LaicPoste,
        profession: String? = null,
        eglise: String? = null,
        circuit: String? = null,
        district: String? = null,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                println("DEBUG: Début mise à jour membre laïc - $id")
                // The lookup uses the in-memory list, not the database, so a member the collector
                // has not yet emitted is updated without any merge.
                val existant = _laicMembers.value.find { it.id == id }
                // When the member is found, the stored position is kept only if it was customised.
                // For example, stored position 5 with an old poste default of 3 keeps 5, while
                // stored 3 with default 3 takes the new poste's default. Without a match, the new
                // object with the new poste's position and the model's defaults is used as is.
                val updateMembre = LaicMember(
                    id = id,
                    nom = nom,
                    prenom = prenom,
                    contact = contact,
                    email = email,
                    genre = genre,
                    photoUrl = photoUrl,
                    poste = poste,
                    position = poste.position,
                    membreDistrictBureau = poste.districtBureau,
                    membreCircuitBureau = poste.circuitBureau,
                    membreEgliseBureau = poste.egliseBureau
                ).let { m ->
                    existant?.let { e ->
                        m.copy(
                            eglise = eglise ?: e.eglise,
                            circuit = circuit ?: e.circuit,
                            district = district ?: e.district,
                            profession = profession ?: e.profession,
                            dateCreation = e.dateCreation,
                            position = if (e.position != e.poste.position) e.position else m.position
                        )
                    } ?: m
                }
                // The local update and its change record both happen before the sync is launched.
                laicMemberDao.updateLaicMember(updateMembre)
                println("DEBUG: Membre laïc mis à jour avec ID: $id")

                // Enregistrer la modification dans le registre de changement
                syncRepository.recordChange(updateMembre, "UPDATE")

                // Recharger les données
                chargerTousLesMembres()
                println("DEBUG: Mise à jour membre laïc réussie")
                // chargerTousLesMembres only launches another coroutine, so onSuccess runs without
                // waiting for the sync to finish.
                onSuccess()
            } catch (e: Exception) {
                println("DEBUG: Erreur mise à jour membre laïc: ${e.message}")
                e.printStackTrace()
                onError(e.message ?: "Erreur lors de la mise à jour du membre laïc")
            }
        }
    }

    /**
     * Follows the same steps as lay creation, with two differences. The pastoral member takes the
     * caller's position unchanged, and each bureau flag is the caller's flag ORed with the
     * poste's. For example, a caller value of false with a poste whose circuitBureau is true gives
     * true.
     */
    fun enregistrerMembrePastoral(
        nom: String,
        prenom: String,
        contact: String,
        email: String,
        genre: Genre = Genre.HOMME,
        photoUrl: String? = null,
        poste: PastoralPoste,
        titre: TitrePastoral = TitrePastoral.REV,
        position: Int = 0,
        eglise: String?,
        circuit: String?,
        district: String = "Abobo",
        membreDistrictBureau: Boolean = false,
        membreCircuitBureau: Boolean = false,
        membreEgliseBureau: Boolean = false,
        convertirEnUtilisateur: Boolean = false,
        codePin: String? = null,
        onSuccess: (String?) -> Unit,
        onError: (String) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                // Vérifier les permissions pour l'enregistrement
                val currentUserRole = UserSession.currentUser?.role
                if (!UserRoleUtils.canCreateMembres(currentUserRole)) {
                    onError("Votre rôle ne vous permet pas d'enregistrer des membres")
                    return@launch
                }

                // Créer le membre pastoral
                val nouveauMembre = PastoralMember(
                    id = 0,
                    nom = nom,
                    prenom = prenom,
                    contact = contact,
                    email = email,
                    genre = genre,
                    photoUrl = photoUrl,
                    poste = poste,
                    titre = titre,
                    position = position,
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    membreDistrictBureau = membreDistrictBureau || poste.districtBureau,
                    membreCircuitBureau = membreCircuitBureau || poste.circuitBureau,
                    membreEgliseBureau = membreEgliseBureau || poste.egliseBureau
                )

                // The Long row id is narrowed to Int before it goes into the copy recorded as a
                // creation.
                val membreId = pastoralMemberDao.insertPastoralMember(nouveauMembre).toInt()
                val membreEnregistre = nouveauMembre.copy(id = membreId)
                println("DEBUG: Membre pastoral inséré avec ID: $membreId")

                // Enregistrer dans le registre de changement
                syncRepository.recordChange(membreEnregistre, "CREATE")

                // Créer le compte utilisateur si demandé
                if (convertirEnUtilisateur) {
                    // As for lay members, a generated password is requested, and a non-null
                    // codePin replaces the converter's PIN.
                    val utilisateur = MembreUserConverter.convertPastoralMemberToUser(nouveauMembre, generatePassword = true)
                        .let { u -> u.copy(codePin = codePin ?: u.codePin) }

                    val userId = userDao.insertUser(utilisateur)
                    println("DEBUG: Utilisateur créé avec ID: $userId")

                    onSuccess(utilisateur.password) // Retourner le mot de passe généré
                } else {
                    onSuccess(null) // Pas de mot de passe si pas de compte utilisateur
                }

            } catch (e: Exception) {
                println("DEBUG: Erreur enregistrement membre pastoral: ${e.message}")
                e.printStackTrace()
                onError(e.message ?: "Erreur lors de l'enregistrement du membre pastoral")
            }
        }
    }

    /**
     * Unlike the lay update, every field comes from the arguments with no merge against the stored
     * member. Nullable eglise and circuit are written as given, and position is 0 when omitted.
     */
    fun mettreAJourMembrePastoral(
        id: Int,
        nom: String,
        prenom: String,
        contact: String,
        email: String,
        genre: com.normera.app.data.model.Genre = com.normera.app.data.model.Genre.HOMME,
        photoUrl: String? = null,
        poste: PastoralPoste,
        titre: com.normera.app.data.model.TitrePastoral,
        position: Int = 0,
        eglise: String?,
        circuit: String?,
        district: String = "Abobo",
        membreDistrictBureau: Boolean = false,
        membreCircuitBureau: Boolean = false,
        membreEgliseBureau: Boolean = false,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Bureau flags follow the same OR rule as pastoral creation.
                val updateMembre = PastoralMember(
                    id = id,
                    nom = nom,
                    prenom = prenom,
                    contact = contact,
                    email = email,
                    genre = genre,
                    photoUrl = photoUrl,
                    poste = poste,
                    titre = titre,
                    position = position,
                    eglise = eglise,
                    circuit = circuit,
                    district = district,
                    membreDistrictBureau = membreDistrictBureau || poste.districtBureau,
                    membreCircuitBureau = membreCircuitBureau || poste.circuitBureau,
                    membreEgliseBureau = membreEgliseBureau || poste.egliseBureau
                )
                pastoralMemberDao.updatePastoralMember(updateMembre)

                // Enregistrer la modification dans le registre de changement
                syncRepository.recordChange(updateMembre, "UPDATE")

                // Recharger les données
                chargerTousLesMembres()
                onSuccess()
            } catch (e: Exception) {
                println("DEBUG: Erreur mise à jour membre pastoral: ${e.message}")
                e.printStackTrace()
                onError(e.message ?: "Erreur lors de la mise à jour du membre pastoral")
            }
        }
    }

    /**
     * Accepts either member type through Any. Any other type throws inside the coroutine, and its
     * IllegalArgumentException message reaches onError.
     */
    fun convertirMembreEnUtilisateur(
        membre: Any, // LaicMember ou PastoralMember
        onSuccess: (User) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // No generatePassword argument is passed here, so the converter's defaults decide
                // the password.
                val utilisateur = when (membre) {
                    is LaicMember -> MembreUserConverter.convertLaicMemberToUser(membre)
                    is PastoralMember -> MembreUserConverter.convertPastoralMemberToUser(membre)
                    else -> throw IllegalArgumentException("Type de membre non supporté")
                }

                // The returned row id is applied only to the copy sent to recordChange.
                val userId = userDao.insertUser(utilisateur)

                // Enregistrer l'utilisateur créé dans le registre de changement
                syncRepository.recordChange(utilisateur.copy(id = userId.toInt()), "CREATE")

                // The user handed back is the object as it was before the row id was set.
                onSuccess(utilisateur)
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la conversion du membre en utilisateur")
            }
        }
    }

    /**
     * Deletes the row locally, then queues a DELETE for the laic_members table with the id widened
     * to Long. Any removal reaches laicMembers through the collector, not through this method.
     */
    fun supprimerMembreLaic(id: Int) {
        viewModelScope.launch {
            try {
                laicMemberDao.deleteLaicMemberById(id)
                // The DELETE is queued only after the local delete succeeds; if the delete throws,
                // nothing is queued.
                syncQueueHelper.enqueue("laic_members", id.toLong(), "DELETE")
                chargerTousLesMembres()
            } catch (e: Exception) {
                println("Erreur lors de la suppression du membre laïc: ${e.message}")
                // This method takes no callbacks, so failures show up through errorMessage; the
                // next chargerTousLesMembres call clears it.
                _errorMessage.value = e.message ?: "Erreur lors de la suppression du membre laïc"
            }
        }
    }

    /**
     * Works like the lay deletion, for the pastoral_members table.
     */
    fun supprimerMembrePastoral(id: Int) {
        viewModelScope.launch {
            try {
                pastoralMemberDao.deletePastoralMemberById(id)
                // As with lay members, the DELETE is queued only when the local delete did not
                // throw, and the refresh follows it.
                syncQueueHelper.enqueue("pastoral_members", id.toLong(), "DELETE")
                chargerTousLesMembres()
            } catch (e: Exception) {
                println("Erreur lors de la suppression du membre pastoral: ${e.message}")
                _errorMessage.value = e.message ?: "Erreur lors de la suppression du membre pastoral"
            }
        }
    }
}
