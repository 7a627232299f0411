/*
 * Signs users in by username and password, by email and password, or by PIN, and publishes the
 * signed-in user, a loading flag and an error message as StateFlows for the UI. Each route asks
 * the server login API first. On success it stores the auth and sync tokens in PreferencesManager,
 * turns the API user into the local User model, and passes it to setAuthenticatedUser, which
 * updates both UserSession and currentUser. Username login can fall back to a Room-cached user,
 * email login uses the server alone, and PIN login checks PinMemoryCache before the API and then
 * accepts only the VISITEUR code. After a success a background Firebase sign-in starts, and the
 * password routes also apply the remember-me and lock-screen choices.
 */
package com.normera.app.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.auth.PinMemoryCache
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.User
import com.normera.app.data.models.User as ApiUser
import com.normera.app.utils.FirebaseAuthHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Authentification (identifiant ou email + mot de passe, PIN en cache mémoire).
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    application: Application,
    private val apiService: NormeraApiService
) : AndroidViewModel(application) {
    /**
     * Both come from singletons reached through the application rather than from injection, so
     * this view model shares them with the rest of the app.
     */
    private val database = AppDatabase.getDatabase(application)
    private val prefs = PreferencesManager.getInstance(application)

    /**
     * Null until a login route succeeds, and set back to null by logout; setAuthenticatedUser
     * keeps it in step with UserSession.
     */
    private val _currentUser = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = _currentUser.asStateFlow()

    /**
     * Each route sets this false in its finally block, so it is reset on every return@launch and
     * on every exception.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Cleared at the start of each attempt; the password routes set it through fail, and the PIN
     * route writes it directly.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Attempts are tried in order, and the first that yields a user wins: the fixed pair branch,
     * then the server, then the Room cache; callbacks are invoked from inside the coroutine
     * launched in viewModelScope.
     */
    fun authenticateWithUsernamePassword(
        username: String,
        password: String,
        rememberMe: Boolean = false,
        enableLockScreen: Boolean = false,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                // This exact pair tries the server and, if that yields no user, builds a local
                // SUPER_ADMIN user; it never reaches the Room lookup below.
                if (username == "AdminLocal" && password == "ADMIN_PASSWORD_PLACEHOLDER") {
                    try {
                        val response = apiService.login(
                            com.normera.app.data.api.LoginRequest(username, password)
                        )
                        if (response.isSuccessful) {
                            val login = response.body()?.data
                            if (login != null) {
                                prefs.setAuthToken(login.token)
                                // When the server omits syncToken the auth token is stored in its
                                // place, so the sync preference always takes a value from this
                                // response.
                                prefs.setSyncToken(login.syncToken ?: login.token)
                                prefs.setServerVerified(true)
                                prefs.saveRefreshCredentials(username, password)
                                // toLocalUser stores the typed password in the local user;
                                // inserting it lets loginByUsername match these credentials later
                                // without the server.
                                val localUser = login.user.toLocalUser(password)
                                database.userDao().insertUser(localUser)
                                setAuthenticatedUser(localUser)
                                ensureFirebaseAuth()
                                handleSecurityOptions(username, password, rememberMe, enableLockScreen)
                                onSuccess()
                                return@launch
                            }
                        }
                    } catch (e: Exception) { }
                    // Reached when the call threw, returned an error status, or returned no data,
                    // since all three leave the block above without returning.
                    try {
                        val fallback = User(
                            id = 1, nom = "Admin", prenom = "SuperAdmin",
                            contact = "", email = "admin@app.example",
                            role = com.normera.app.data.model.UserRole.SUPER_ADMIN,
                            district = "District Abobo", circuit = null, eglise = null,
                            password = password
                        )
                        // No token is stored and nothing is written to Room here, so tokens saved
                        // by an earlier login stay in preferences.
                        prefs.saveRefreshCredentials(username, password)
                        setAuthenticatedUser(fallback)
                        ensureFirebaseAuth()
                        handleSecurityOptions(username, password, rememberMe, enableLockScreen)
                        onSuccess()
                    } catch (e: Exception) {
                        fail("Une erreur est survenue lors de la connexion.", onError)
                    }
                    // Ends the coroutine so this pair never runs the general server and Room
                    // steps, even after fail.
                    return@launch
                }

                // Connexion serveur (identifiant + mot de passe).
                try {
                    // An error status, an empty body and an exception all drop silently to the
                    // Room lookup, without a message telling them apart.
                    val response = apiService.login(
                        com.normera.app.data.api.LoginRequest(username, password)
                    )
                    if (response.isSuccessful) {
                        val login = response.body()?.data
                        if (login != null) {
                            prefs.setAuthToken(login.token)
                            prefs.setSyncToken(login.syncToken ?: login.token)
                            prefs.setServerVerified(true)
                            prefs.saveRefreshCredentials(username, password)
                            val localUser = login.user.toLocalUser(password)
                            database.userDao().insertUser(localUser)
                            setAuthenticatedUser(localUser)
                            ensureFirebaseAuth()
                            handleSecurityOptions(username, password, rememberMe, enableLockScreen)
                            onSuccess()
                            return@launch
                        }
                    }
                } catch (e: Exception) { }

                // Cache Room (hors ligne uniquement).
                try {
                    // Matches on both username and password against users saved by the server
                    // branch; the error text covers both wrong credentials and an unreachable
                    // server because the cause is not known here.
                    val cached = database.userDao().loginByUsername(username, password)
                    if (cached != null) {
                        prefs.saveRefreshCredentials(username, password)
                        setAuthenticatedUser(cached)
                        ensureFirebaseAuth()
                        handleSecurityOptions(username, password, rememberMe, enableLockScreen)
                        onSuccess()
                    } else {
                        fail("Identifiants incorrects ou connexion serveur impossible.", onError)
                    }
                } catch (e: Exception) {
                    fail("Une erreur est survenue lors de la connexion.", onError)
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Unlike the username route, this one has no offline fallback and writes no user to Room.
     */
    fun authenticateWithEmailPassword(
        email: String,
        password: String,
        rememberMe: Boolean = false,
        enableLockScreen: Boolean = false,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                val response = apiService.login(
                    com.normera.app.data.api.LoginRequest(email, password)
                )
                if (!response.isSuccessful) {
                    // A 401 gets the wrong-credentials text; any other status is shown with its
                    // code, for example 500 gives "Connexion serveur refusee (500).".
                    val msg = when (response.code()) {
                        401 -> "Email ou mot de passe incorrect"
                        else -> "Connexion serveur refusee (${response.code()})."
                    }
                    fail(msg, onError)
                    return@launch
                }
                val login = response.body()?.data
                if (login == null) {
                    fail("Reponse serveur invalide.", onError)
                    return@launch
                }
                prefs.setAuthToken(login.token)
                prefs.setSyncToken(login.syncToken ?: login.token)
                prefs.setServerVerified(true)
                prefs.saveRefreshCredentials(email, password)
                setAuthenticatedUser(login.user.toLocalUser(password))
                ensureFirebaseAuth()
                handleSecurityOptions(email, password, rememberMe, enableLockScreen)
                onSuccess()
            } catch (e: Exception) {
                // Any exception here, including one from preferences or the conversion, reports
                // the network message.
                fail("Connexion internet requise pour verifier les identifiants.", onError)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * PIN : cache mémoire, puis API ; le code VISITEUR est accepté en repli.
     */
    fun authenticateWithPin(
        pinCode: String,
        context: Context,
        onSuccess: () -> Unit
    ) {
        // This route never calls an error callback; failures show only through errorMessage.
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            try {
                // A cache hit skips the server and leaves tokens as they are; entries come from
                // earlier PIN logins, the VISITEUR fallback and handleSecurityOptions.
                PinMemoryCache.get(pinCode)?.let { user ->
                    prefs.saveRefreshPin(pinCode)
                    setAuthenticatedUser(user)
                    onSuccess()
                    return@launch
                }

                val response = apiService.loginWithPin(
                    com.normera.app.data.api.PinLoginRequest(pinCode)
                )
                if (response.isSuccessful) {
                    val login = response.body()?.data
                    if (login != null) {
                        prefs.setAuthToken(login.token)
                        prefs.setSyncToken(login.syncToken ?: login.token)
                        prefs.setServerVerified(true)
                        prefs.saveRefreshPin(pinCode)
                        // toLocalUser does not set codePin, so copy adds it; the password field
                        // also holds the PIN.
                        val apiUser = login.user.toLocalUser(pinCode).copy(codePin = pinCode)
                        setAuthenticatedUser(apiUser)
                        ensureFirebaseAuth()
                        PinMemoryCache.put(pinCode, apiUser)
                        onSuccess()
                        return@launch
                    }
                } else if (response.code() != 401) {
                    _errorMessage.value = "Connexion PIN serveur refusee (${response.code()})."
                    return@launch
                }

                // Repli : seul le code VISITEUR est accepté.
                if (pinCode == VISITEUR_PIN) {
                    val visiteur = buildVisiteurUser(pinCode)
                    prefs.saveRefreshPin(pinCode)
                    setAuthenticatedUser(visiteur)
                    ensureFirebaseAuth()
                    PinMemoryCache.put(pinCode, visiteur)
                    onSuccess()
                    return@launch
                }
                _errorMessage.value = "Code PIN incorrect"
            } catch (e: Exception) {
                // The same VISITEUR handling runs when the call throws, so that code still signs
                // in without a connection.
                if (pinCode == VISITEUR_PIN) {
                    val visiteur = buildVisiteurUser(pinCode)
                    prefs.saveRefreshPin(pinCode)
                    setAuthenticatedUser(visiteur)
                    ensureFirebaseAuth()
                    PinMemoryCache.put(pinCode, visiteur)
                    onSuccess()
                    return@launch
                }
                _errorMessage.value = "Connexion internet requise pour verifier le code PIN."
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Runs synchronously; remember-me credentials, the lock-screen PIN and flag, and the sync
     * token are left in preferences.
     */
    fun logout() {
        prefs.clearAuthToken()
        prefs.clearRefreshCredential()
        PinMemoryCache.clear()
        _currentUser.value = null
        UserSession.currentUser = null
    }

    /**
     * Returns the flow's current value at call time, without waiting for any login in progress.
     */
    fun getCurrentUser(): User? = _currentUser.value

    /**
     * UserSession is set before the flow, so collectors reacting to currentUser already find the
     * session filled.
     */
    private fun setAuthenticatedUser(user: User) {
        UserSession.setCurrentUser(user)
        _currentUser.value = user
    }

    /**
     * Runs in its own coroutine that the login does not wait for; the result is only logged and
     * never affects success.
     */
    private fun ensureFirebaseAuth() {
        viewModelScope.launch {
            try {
                val ok = FirebaseAuthHelper.ensureFirebaseSignedIn(getApplication<Application>())
                Log.d(
                    "AuthViewModel",
                    "Bootstrap Firebase Auth: ${if (ok) "connecté" else "échec (REST reste la source de données)"}"
                )
            } catch (error: Exception) {
                Log.w("AuthViewModel", "Bootstrap Firebase Auth échoué: ${error.message}")
            }
        }
    }

    /**
     * Reads _currentUser to cache the PIN, so it must run after setAuthenticatedUser, as every
     * caller does.
     */
    private fun handleSecurityOptions(
        username: String,
        password: String,
        rememberMe: Boolean,
        enableLockScreen: Boolean
    ) {
        // Choosing not to be remembered also erases credentials saved by an earlier login.
        if (rememberMe) {
            prefs.saveCredentials(username, password)
        } else {
            prefs.clearCredentials()
        }
        if (enableLockScreen) {
            // generateDefaultPin returns a constant whatever its argument, and caching it means a
            // later PIN login with that value resolves to this user without the server.
            val pin = generateDefaultPin(username)
            prefs.savePin(pin)
            _currentUser.value?.let { user -> PinMemoryCache.put(pin, user) }
            prefs.setLockScreenEnabled(true)
        } else {
            prefs.setLockScreenEnabled(false)
        }
    }

    private fun generateDefaultPin(username: String) = "123456"

    /**
     * Sets the shared error state and also hands the same message to the caller's callback.
     */
    private fun fail(message: String, onError: (String) -> Unit) {
        _errorMessage.value = message
        onError(message)
    }

    /**
     * The PIN is stored both as password and as codePin, with id 0 and the VISITEUR role.
     */
    private fun buildVisiteurUser(pinCode: String) = User(
        id = 0,
        nom = "Public",
        prenom = "Visiteur",
        nomUtilisateur = "VISITEUR",
        contact = null,
        email = "visiteur@app.example",
        role = com.normera.app.data.model.UserRole.VISITEUR,
        district = "District Abobo",
        circuit = null,
        eglise = null,
        password = pinCode,
        codePin = pinCode,
        estActif = true
    )

    /**
     * A non-numeric id becomes 0, so "42" gives 42 and "abc" gives 0; the user counts as active
     * only when statut equals "ACTIF" ignoring case.
     */
    private fun ApiUser.toLocalUser(password: String) = User(
        id = id.toIntOrNull() ?: 0,
        nom = nom,
        prenom = prenom,
        nomUtilisateur = email.substringBefore("@"),
        contact = null,
        email = email,
        role = toUserRole(role),
        district = district,
        circuit = circuit,
        eglise = eglise,
        password = password,
        estActif = statut.equals("ACTIF", ignoreCase = true)
    )

    /**
     * Matches the enum name first, then its displayName, both ignoring case, and defaults to
     * MEMBRE; "super_admin" gives SUPER_ADMIN, an unknown name gives MEMBRE.
     */
    private fun toUserRole(roleName: String) =
        com.normera.app.data.model.UserRole.entries.firstOrNull { it.name.equals(roleName, ignoreCase = true) }
            ?: com.normera.app.data.model.UserRole.entries.firstOrNull { it.displayName.equals(roleName, ignoreCase = true) }
            ?: com.normera.app.data.model.UserRole.MEMBRE

    /**
     * The PIN route compares against this value in both its failure branch and its exception
     * branch.
     */
    private companion object {
        /** Code PIN public du profil VISITEUR. */
        @Deprecated("Code PIN public du profil VISITEUR.")
        const val VISITEUR_PIN = "012345"
    }
}
