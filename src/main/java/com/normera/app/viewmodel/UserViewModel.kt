/*
 * Keeps a live list of users, with loading and error state, for the UI, and carries out user
 * create, read, update and delete requests that report back through callbacks. The list comes from
 * a repository flow that `loadUsers` collects, and each successful change calls `loadUsers` again.
 * Both create paths post to the server first and store the user locally only after the server
 * accepts it, using the id the server returns. Edits and deletes change only the local database
 * and record the change with `SyncRepository` for later synchronisation. `_users`, `_isLoading`,
 * `_errorMessage` and `loadJob` are shared by every coroutine launched here.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.api.CreateUserRequest
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.repositories.UserRepository
import com.normera.app.data.utils.MembreUserConverter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class UserViewModel @Inject constructor(
    private val userDao: UserDao,
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val apiService: NormeraApiService,
    private val prefs: com.normera.app.data.PreferencesManager,
    private val syncRepository: SyncRepository
) : ViewModel() {

    /**
     * Every user read and write in this class goes through this repository over `userDao`, while
     * member inserts use the two member DAOs directly.
     */
    private val userRepository = UserRepository(userDao)
    /**
     * Written only by `loadUsers`, and exposed read-only as `users`.
     */
    private val _users = MutableStateFlow<List<User>>(emptyList())
    val users: StateFlow<List<User>> = _users

    /**
     * Set to true when a load starts and back to false on the first emission or on failure, so it
     * stays true while the flow has not yet emitted.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * Set by load failures and by member conversion failures, and reset to null at the start of
     * every load.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * Holds the coroutine collecting the user flow, so a reload can stop the previous collector
     * before starting a new one.
     */
    private var loadJob: Job? = null

    init {
        loadUsers()
    }

    private fun loadUsers() {
        // Cancelling first keeps a single collector writing `_users`; otherwise every create,
        // update or delete would add another collector that never ends.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                // The collection lasts as long as the flow keeps emitting, and each emission
                // replaces the whole list.
                userRepository.getAllUsers().collect { list ->
                    _users.value = list
                    _isLoading.value = false
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a reload cancelling `loadJob` ends the
                // coroutine quietly instead of showing an error and an empty list.
                if (e is CancellationException) throw e
                _errorMessage.value = e.message ?: "Erreur lors du chargement des utilisateurs"
                _isLoading.value = false
                // On a real failure the list is cleared, so the UI never shows stale users next to
                // an error.
                _users.value = emptyList()
            }
        }
    }

    /**
     * Creates the account on the server, stores it locally with the server id, and can also create
     * a matching member record.
     */
    fun createUser(
        nom: String, prenom: String, contact: String, email: String,
        role: UserRole, district: String?, circuit: String?, eglise: String?,
        password: String,
        convertirEnMembre: Boolean = false,
        onSuccess: () -> Unit, 
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val nomUtilisateur = email.substringBefore("@").ifBlank {
                    "${prenom.lowercase()}.${nom.lowercase()}".replace(" ", "")
                }
                // The PIN is generated here and not taken from the caller. The same value goes to
                // the server and into the local row.
                val codePin = com.normera.app.utils.CredentialsGenerator.genererCodePin()
                // The id starts at 0 and is never stored that way; only the copy carrying the
                // server's id is inserted.
                val newUser = User(
                    id = 0,
                    nom = nom,
                    prenom = prenom,
                    nomUtilisateur = nomUtilisateur,
                    contact = contact,
                    email = email,
                    role = role,
                    district = district,
                    circuit = circuit,
                    eglise = eglise,
                    password = password,
                    codePin = codePin
                )

                val response = apiService.createUser(
                    CreateUserRequest(
                        nom = newUser.nom,
                        prenom = newUser.prenom,
                        nomUtilisateur = newUser.nomUtilisateur,
                        email = newUser.email,
                        password = password, // Envoyer le mot de passe directement
                        codePin = codePin,
                        role = role.name,
                        district = district,
                        circuit = circuit,
                        eglise = eglise
                    )
                )
                // On any non-2xx status nothing is written locally. The four known statuses get
                // specific messages, and any other code is reported with its number, for example
                // "(500)".
                if (!response.isSuccessful) {
                    val message = when (response.code()) {
                        401 -> "Session expirée. Reconnectez-vous avant de créer un compte."
                        403 -> "Votre rôle ne permet pas de créer des comptes utilisateurs."
                        409 -> "Nom d'utilisateur ou email déjà existant sur le serveur."
                        else -> "Création serveur refusée (${response.code()})."
                    }
                    onError(message)
                    return@launch
                }

                // A successful status with a missing body or missing `data` is still treated as a
                // failure, because the local row needs the server id.
                val createdUser = response.body()?.data
                if (createdUser == null) {
                    onError("Réponse serveur invalide après création du compte.")
                    return@launch
                }

                // Only the id comes from the server response; every other field keeps the locally
                // built values.
                val userWithId = newUser.copy(id = createdUser.id)
                userRepository.insertUser(userWithId)
                
                // Si l'utilisateur doit être aussi ajouté comme membre
                if (convertirEnMembre) {
                    // Conversion launches its own coroutine and is not awaited, so `onSuccess` can
                    // run before the member exists. A conversion failure reaches `errorMessage`,
                    // not `onError`.
                    convertirUtilisateurEnMembre(userWithId)
                }
                
                // `onSuccess` runs before the list reloads; the reload cancels the current
                // collector and starts a fresh one.
                onSuccess()
                loadUsers()
            } catch (e: Exception) {
                // Network and database exceptions both end up here, and nothing is rolled back if
                // the server created the account but the local insert failed.
                onError(e.message ?: "Erreur lors de la création de l'utilisateur")
            }
        }
    }
    
    /**
     * Crée un nouvel utilisateur avec postage direct au serveur
     * @param nomUtilisateur Nom d'utilisateur
     * @param motDePasse Mot de passe
     * @param codePin Code PIN
     * @param role Rôle de l'utilisateur
     * @param district District
     * @param circuit Circuit
     * @param eglise Église
     * @param onSuccess Callback en cas de succès
     * @param onError Callback en cas d'erreur
     */
    fun creerUtilisateur(
        nomUtilisateur: String,
        motDePasse: String,
        codePin: String,
        role: UserRole,
        district: String,
        circuit: String,
        eglise: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Unlike `createUser`, this path checks the session user's role before doing anything
        // else.
        viewModelScope.launch {
            try {
                // Vérifier les autorisations
                val currentRole = com.normera.app.data.UserSession.currentUser?.role
                if (!com.normera.app.utils.UserRoleUtils.canCreateUsers(currentRole)) {
                    onError("Votre rôle ne vous permet pas de créer des utilisateurs")
                    return@launch
                }

                // Extraire prénom et nom du nom d'utilisateur (format: prenom.nom)
                val parts = nomUtilisateur.split(".")
                // "jean.dupont" gives "Jean" and "Dupont", and "jean" gives "Jean" and
                // "Utilisateur". Parts after the second dot are ignored. An empty username splits
                // into one empty part, so `prenom` becomes "" rather than "Nouveau".
                val prenom = parts.getOrNull(0)?.replaceFirstChar { it.uppercase() } ?: "Nouveau"
                val nom = parts.getOrNull(1)?.replaceFirstChar { it.uppercase() } ?: "Utilisateur"
                
                // Générer un email automatiquement
                val email = "$nomUtilisateur@domaine.example"
                
                // Vérifier si l'utilisateur existe déjà
                val existingUser = userRepository.getUserByUsername(nomUtilisateur)
                // This only catches duplicates already in the local database; the server can still
                // reject with 409.
                if (existingUser != null) {
                    onError("Ce nom d'utilisateur existe déjà localement.")
                    return@launch
                }
                
                // Générer la date de création
                val dateCreation = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                    .format(java.util.Date())
                
                val dateModification = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                    .format(java.util.Date())
                
                // The contact is left empty for users created this way.
                val newUser = User(
                    id = 0,
                    nom = nom,
                    prenom = prenom,
                    nomUtilisateur = nomUtilisateur,
                    contact = "", // Pas de contact pour les utilisateurs créés rapidement
                    email = email,
                    role = role,
                    district = district,
                    circuit = circuit,
                    eglise = eglise,
                    password = motDePasse,
                    codePin = codePin,
                    dateCreation = dateCreation,
                    dateModification = dateModification,
                )

                val response = apiService.createUser(
                    CreateUserRequest(
                        nom = newUser.nom,
                        prenom = newUser.prenom,
                        nomUtilisateur = newUser.nomUtilisateur,
                        email = newUser.email,
                        password = motDePasse,
                        codePin = codePin,
                        role = role.name,
                        district = district,
                        circuit = circuit,
                        eglise = eglise
                    )
                )
                // Same status-to-message mapping as in `createUser`, and again nothing is stored
                // locally on failure.
                if (!response.isSuccessful) {
                    val message = when (response.code()) {
                        401 -> "Session expirée. Reconnectez-vous avant de créer un compte."
                        403 -> "Votre rôle ne permet pas de créer des comptes utilisateurs."
                        409 -> "Nom d'utilisateur ou email déjà existant sur le serveur."
                        else -> "Création serveur refusée (${response.code()})."
                    }
                    onError(message)
                    return@launch
                }

                val createdUser = response.body()?.data
                if (createdUser == null) {
                    onError("Réponse serveur invalide après création du compte.")
                    return@launch
                }

                // The local row keeps the generated email and both timestamps; only the id is
                // replaced by the server's.
                userRepository.insertUser(
                    newUser.copy(
                        id = createdUser.id,
                    )
                )
                Timber.d("Compte créé sur le serveur: ${createdUser.nomUtilisateur}")
                onSuccess()
                loadUsers()
            } catch (e: Exception) {
                Timber.e(e, "Erreur création utilisateur")
                onError(e.message ?: "Erreur lors de la création de l'utilisateur")
            }
        }
    }

    /**
     * Looks the user up in the local database only and never calls the server.
     */
    fun obtenirUtilisateur(
        userId: Long,
        onSuccess: (User) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val user = userRepository.getUserById(userId)
                if (user != null) {
                    onSuccess(user)
                } else {
                    onError("Utilisateur introuvable")
                }
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors du chargement de l'utilisateur")
            }
        }
    }

    /**
     * Edits the local row only and records an UPDATE for sync; there is no direct server call
     * here.
     */
    fun modifierUtilisateur(
        userId: Long,
        nomUtilisateur: String,
        nouveauMotDePasse: String? = null,
        nouveauCodePin: String? = null,
        role: UserRole,
        district: String,
        circuit: String,
        eglise: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                Timber.d("Début modification utilisateur ID: $userId")
                
                // Vérifier si l'utilisateur existe
                val existingUser = userRepository.getUserById(userId)
                if (existingUser == null) {
                    Timber.e("Utilisateur introuvable pour ID: $userId")
                    onError("Utilisateur introuvable")
                    return@launch
                }
                
                Timber.d("Utilisateur existant trouvé: ${existingUser.nomUtilisateur}")
                
                // Vérifier si le nom d'utilisateur est unique (si modifié)
                val usernameExists = userRepository.getUserByUsername(nomUtilisateur)
                // The stored id is an Int and `userId` is a Long, so they are compared through
                // `toInt()`. Matching its own id lets a user keep an unchanged username.
                if (usernameExists != null && usernameExists.id != userId.toInt()) {
                    Timber.e("Nom d'utilisateur déjà existant: $nomUtilisateur")
                    onError("Ce nom d'utilisateur existe déjà. Veuillez en choisir un autre.")
                    return@launch
                }
                
                // Extraire prénom et nom du nom d'utilisateur
                val parts = if (nomUtilisateur.contains(".")) nomUtilisateur.split(".") else emptyList()
                val prenom = parts.getOrNull(0)?.replaceFirstChar { it.uppercase() } ?: existingUser.prenom
                val nom = parts.getOrNull(1)?.replaceFirstChar { it.uppercase() } ?: existingUser.nom
                
                // Conserver l'email existant, ou régénérer l'email automatique
                val email = if (existingUser.email.endsWith("@domaine.example")) "$nomUtilisateur@domaine.example" else existingUser.email
                
                // Utiliser les nouveaux identifiants ou conserver les anciens
                val finalPassword = nouveauMotDePasse ?: existingUser.password
                val finalCodePin = nouveauCodePin ?: existingUser.codePin
                
                // Créer l'utilisateur modifié
                val updatedUser = existingUser.copy(
                    nom = nom,
                    prenom = prenom,
                    nomUtilisateur = nomUtilisateur,
                    email = email,
                    role = role,
                    district = district,
                    circuit = circuit,
                    eglise = eglise,
                    password = finalPassword,
                    codePin = finalCodePin,
                    dateModification = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                        .format(java.util.Date())
                )
                
                Timber.d("Mise à jour utilisateur: ${updatedUser.nomUtilisateur}")
                // Only whether each credential changed is logged, never its value.
                Timber.d("Nouveau mot de passe: ${if (nouveauMotDePasse != null) "Modifié" else "Inchangé"}")
                Timber.d("Nouveau PIN: ${if (nouveauCodePin != null) "Modifié" else "Inchangé"}")
                
                // Mettre à jour dans la base de données
                userRepository.updateUser(updatedUser)

                // Enregistrer le changement pour synchronisation
                syncRepository.recordChange(updatedUser, "UPDATE")
                
                Timber.d("Utilisateur modifié avec succès")
                onSuccess()
                loadUsers()
            } catch (e: Exception) {
                Timber.e(e, "Erreur modification utilisateur")
                onError(e.message ?: "Erreur lors de la modification de l'utilisateur")
            }
        }
    }
    
    /**
     * Vérifie si un nom d'utilisateur est unique
     * @param nomUtilisateur Nom d'utilisateur à vérifier
     * @param userId ID de l'utilisateur à exclure (pour modification)
     * @param onResult Callback avec le résultat (true = unique, false = existe déjà)
     */
    fun verifierUniciteNomUtilisateur(
        nomUtilisateur: String,
        userId: Long? = null,
        onResult: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val existingUser = userRepository.getUserByUsername(nomUtilisateur)
                // An unknown username is unique. A username held by the excluded `userId` counts
                // as unique too, so when editing, a user's own name passes. Any exception reports
                // false.
                val isUnique = existingUser == null || (userId != null && existingUser.id == userId.toInt())
                onResult(isUnique)
            } catch (e: Exception) {
                onResult(false)
            }
        }
    }

    /**
     * Saves the given object exactly as passed, with no uniqueness check or date update, then
     * queues an UPDATE.
     */
    fun updateUser(user: User, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                userRepository.updateUser(user)

                // Enregistrer le changement pour synchronisation
                syncRepository.recordChange(user, "UPDATE")

                onSuccess()
                loadUsers()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la mise à jour de l'utilisateur")
            }
        }
    }

    fun deleteUser(
        user: User, 
        onSuccess: () -> Unit, 
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The row is deleted first, then the same object is recorded as DELETE, so the
                // sync record still has every field of the deleted user.
                userRepository.deleteUser(user)
                
                // Enregistrer la suppression pour synchronisation
                syncRepository.recordChange(user, "DELETE")
                
                onSuccess()
                loadUsers()
            } catch (e: Exception) {
                onError(e.message ?: "Erreur lors de la suppression de l'utilisateur")
            }
        }
    }

    // Rafraîchit la liste des utilisateurs
    fun refreshUsers() {
        // Restarts the collection through `loadUsers`, which cancels any collector still running.
        loadUsers()
    }

    /**
     * Fonction utilitaire pour tester la connexion utilisateur
     * Utile pour déboguer les problèmes d'authentification
     */
    fun testerConnexionUtilisateur(
        nomUtilisateur: String,
        motDePasse: String,
        onResult: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Checks the username and password together first. Only if that fails does a
                // second, username-only lookup tell a wrong password apart from an unknown user.
                val user = userRepository.getUserByUsernameAndPassword(nomUtilisateur, motDePasse)
                if (user != null) {
                    onResult(true, "Connexion réussie pour ${user.nomUtilisateur} (${user.prenom} ${user.nom})")
                } else {
                    val userExists = userRepository.getUserByUsername(nomUtilisateur)
                    if (userExists != null) {
                        onResult(false, "Utilisateur trouvé mais mot de passe incorrect.")
                    } else {
                        onResult(false, "Utilisateur '$nomUtilisateur' non trouvé dans la base de données")
                    }
                }
            } catch (e: Exception) {
                onResult(false, "Erreur lors du test: ${e.message}")
            }
        }
    }

    /**
     * Convertit un utilisateur en membre pastoral ou laïc selon son rôle
     */
    fun convertirUtilisateurEnMembre(user: User) {
        viewModelScope.launch {
            try {
                // Only these three roles produce a pastoral member; every other role, including
                // any added to `UserRole` later, produces a laic member.
                if (user.role == UserRole.SURINTENDANT || user.role == UserRole.PASTEUR_CIRCUIT || user.role == UserRole.PASTEUR_LOCAL) {
                    // Crée un membre pastoral pour les rôles pastoraux
                    val pastoralMember = MembreUserConverter.convertUserToPastoralMember(user)
                    // The DAO returns the new row id as a Long, which is narrowed to Int and
                    // copied into the member before the CREATE is recorded, so the sync record
                    // carries the real id.
                    val memberId = pastoralMemberDao.insertPastoralMember(pastoralMember)
                    val membreAvecId = pastoralMember.copy(id = memberId.toInt())
                    syncRepository.recordChange(membreAvecId, "CREATE")
                } else {
                    // Crée un membre laïc pour les autres rôles
                    val laicMember = MembreUserConverter.convertUserToLaicMember(user)
                    val memberId = laicMemberDao.insertLaicMember(laicMember)
                    val membreAvecId = laicMember.copy(id = memberId.toInt())
                    syncRepository.recordChange(membreAvecId, "CREATE")
                }
            } catch (e: Exception) {
                // signale les erreurs de conversion
                Timber.e(e, "Erreur conversion utilisateur en membre")
                // Errors are reported only through `errorMessage`, which the next `loadUsers` call
                // resets to null.
                _errorMessage.value = e.message ?: "Erreur lors de la conversion de l'utilisateur en membre"
            }
        }
    }
}
