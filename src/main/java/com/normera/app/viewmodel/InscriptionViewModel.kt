/*
 * Drives a ten-step member registration form: screens push field values into one immutable
 * InscriptionMembre held in a StateFlow, while a separate counter tracks which step is shown. Each
 * update method replaces the whole draft with a copy, so collectors see a new value on every
 * change. valideretape checks only the fields of the current step. soumettreInscription runs in
 * viewModelScope; it checks the session user's role and rechecks personal and account data. It
 * then writes either a pastoral or a lay member through its DAO, optionally a linked user, and
 * records each insert with SyncRepository, while loading, error and success flags are exposed as
 * separate StateFlows.
 */
package com.normera.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.UserSession
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.model.CorporationType
import com.normera.app.data.model.District
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.Genre
import com.normera.app.data.model.GenreType
import com.normera.app.data.model.InfoSpecifiques
import com.normera.app.data.model.InscriptionMembre
import com.normera.app.data.model.getRolesByCorporation
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.model.TypeInscription
import com.normera.app.data.model.TypeMinistere
import com.normera.app.data.model.UserRole
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.MembreUserConverter
import com.normera.app.utils.UserRoleUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt supplies the DAOs and sync repository; the Application is passed on to AndroidViewModel.
 */
@HiltViewModel
class InscriptionViewModel @Inject constructor(
    application: Application,
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val userDao: UserDao,
    private val syncRepository: SyncRepository
) : AndroidViewModel(application) {

    // État de l'inscription
    private val _inscriptionState = MutableStateFlow(InscriptionMembre())
    /**
     * Read-only view of the draft; screens cannot write it directly, so every change goes through
     * the update methods below.
     */
    val inscriptionState: StateFlow<InscriptionMembre> = _inscriptionState.asStateFlow()

    // État de navigation
    private val _etapeActuelle = MutableStateFlow(1)
    /**
     * Current step number, kept between 1 and 10 by the three navigation methods.
     */
    val etapeActuelle: StateFlow<Int> = _etapeActuelle.asStateFlow()

    // État de chargement
    private val _isLoading = MutableStateFlow(false)
    /**
     * True while soumettreInscription is running; its finally block always sets it back to false.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // État d'erreur
    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * Null means no error; it is cleared at the start of each submission, by effacerErreur and by
     * reinitialiser.
     */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    // État de réussite
    private val _inscriptionReussie = MutableStateFlow(false)
    /**
     * Set to true only after every insert and sync record in soumettreInscription has finished;
     * only reinitialiser sets it back to false.
     */
    val inscriptionReussie: StateFlow<Boolean> = _inscriptionReussie.asStateFlow()

    // Données pour les listes déroulantes
    private val _districts = MutableStateFlow<List<District>>(emptyList())
    val districts: StateFlow<List<District>> = _districts.asStateFlow()

    private val _circuits = MutableStateFlow<List<Circuit>>(emptyList())
    val circuits: StateFlow<List<Circuit>> = _circuits.asStateFlow()

    private val _eglises = MutableStateFlow<List<Eglise>>(emptyList())
    val eglises: StateFlow<List<Eglise>> = _eglises.asStateFlow()

    /**
     * Navigation entre les étapes
     */
    fun etapeSuivante() {
        // At step 10 the call does nothing, so the counter never exceeds 10.
        if (_etapeActuelle.value < 10) {
            _etapeActuelle.value = _etapeActuelle.value + 1
        }
    }

    fun etapePrecedente() {
        // At step 1 the call does nothing, so the counter never drops below 1.
        if (_etapeActuelle.value > 1) {
            _etapeActuelle.value = _etapeActuelle.value - 1
        }
    }

    fun allerAetape(etape: Int) {
        // A target outside 1..10, such as 0 or 11, is ignored and the current step is left
        // unchanged.
        if (etape in 1..10) {
            _etapeActuelle.value = etape
        }
    }

    /**
     * Mise à jour du type d'inscription (Étape 1)
     */
    fun updateTypeInscription(type: TypeInscription) {
        // copy keeps every other field of the draft and swaps only this one.
        _inscriptionState.value = _inscriptionState.value.copy(
            typeInscription = type
        )
    }

    /**
     * Mise à jour de la corporation (Étape 3)
     */
    fun updateCorporation(corporation: CorporationType) {
        val currentState = _inscriptionState.value
        // Choosing a corporation resets the role to the first role listed for it, so a role picked
        // under a previous corporation does not carry over.
        val rolesDisponibles = getRolesByCorporation(corporation)
        // If the corporation has no roles listed, MEMBRE is used as the fallback.
        val defaultRole = rolesDisponibles.firstOrNull() ?: UserRole.MEMBRE

        _inscriptionState.value = currentState.copy(
            corporation = corporation,
            role = defaultRole
        )
    }

    /**
     * Mise à jour du rôle (Étape 4)
     */
    fun updateRole(role: UserRole) {
        // The role is stored as given and is not checked against the roles of the chosen
        // corporation.
        val currentState = _inscriptionState.value
        _inscriptionState.value = currentState.copy(
            role = role
        )
    }

    /**
     * Mise à jour de la localisation
     */
    fun updateLocalisation(
        districtId: Long? = null,
        circuitId: Long? = null,
        egliseId: Long? = null
    ) {
        val currentState = _inscriptionState.value
        // All three ids are replaced together, and any omitted argument defaults to null; for
        // example, updateLocalisation(districtId = 3) clears a circuit and church that were set
        // earlier.
        _inscriptionState.value = currentState.copy(
            districtId = districtId,
            circuitId = circuitId,
            egliseId = egliseId
        )
    }

    /**
     * Mise à jour des informations personnelles (Étape 5)
     */
    fun updateInformationsPersonnelles(
        nom: String,
        prenom: String,
        dateNaissance: String,
        lieuNaissance: String,
        genre: GenreType,
        nationalite: String,
        telephone: String,
        email: String,
        adresse: String,
        ville: String
    ) {
        val currentState = _inscriptionState.value
        // Names are trimmed and only their first character is uppercased, so "  jean" becomes
        // "Jean". The email is trimmed and lowercased. The telephone and birth date are stored
        // exactly as typed, without trimming.
        _inscriptionState.value = currentState.copy(
            nom = nom.trim().replaceFirstChar { it.uppercase() },
            prenom = prenom.trim().replaceFirstChar { it.uppercase() },
            dateNaissance = dateNaissance,
            lieuNaissance = lieuNaissance.trim(),
            genre = genre,
            nationalite = nationalite.trim(),
            telephone = telephone,
            email = email.trim().lowercase(),
            adresse = adresse.trim(),
            ville = ville.trim()
        )
    }

    /**
     * Mise à jour des informations spécifiques (Étape 6)
     */
    fun updateInfoSpecifiques(info: InfoSpecifiques) {
        val currentState = _inscriptionState.value
        _inscriptionState.value = currentState.copy(
            infoSpecifiques = info
        )
    }

    /**
     * Mise à jour des documents (Étape 7)
     */
    fun updateDocuments(photoUri: String, documentsUris: List<String>) {
        val currentState = _inscriptionState.value
        // The document list is replaced as a whole rather than appended to.
        _inscriptionState.value = currentState.copy(
            photoUri = photoUri,
            documentsUris = documentsUris
        )
    }

    /**
     * Mise à jour du compte (Étape 8)
     */
    fun updateCompte(
        motDePasse: String,
        confirmationMotDePasse: String,
        codePin: String = "",
        questionSecurite: String = "",
        reponseSecurite: String = ""
    ) {
        val currentState = _inscriptionState.value
        // Password and confirmation are both stored as typed; their comparison is left to
        // validerCompte. PIN and security fields default to empty strings when not given.
        _inscriptionState.value = currentState.copy(
            motDePasse = motDePasse,
            confirmationMotDePasse = confirmationMotDePasse,
            codePin = codePin,
            questionSecurite = questionSecurite,
            reponseSecurite = reponseSecurite
        )
    }

    /**
     * Validation de chaque étape
     */
    fun valideretape(): Boolean {
        // Dispatches on the current step. Steps 9 and 10 always pass, and any value outside 1..10
        // fails.
        return when (_etapeActuelle.value) {
            1 -> validerTypeInscription()
            2 -> validerAuthentification()
            3 -> validerCorporation()
            4 -> validerNiveauHierarchique()
            5 -> validerInformationsPersonnelles()
            6 -> validerInfoSpecifiques()
            7 -> validerDocuments()
            8 -> validerCompte()
            9 -> true
            10 -> true
            else -> false
        }
    }

    private fun validerTypeInscription(): Boolean {
        val state = _inscriptionState.value
        return state.typeInscription in TypeInscription.values()
    }

    private fun validerAuthentification(): Boolean {
        val state = _inscriptionState.value
        // Both the verified flag and a non-blank verification email are required; none of the
        // update methods in this class set these fields.
        return state.estVerifie && state.emailVerification.isNotBlank()
    }

    private fun validerCorporation(): Boolean {
        val state = _inscriptionState.value
        return state.corporation in CorporationType.values()
    }

    private fun validerNiveauHierarchique(): Boolean {
        val state = _inscriptionState.value
        return state.role in UserRole.values()
    }

    private fun validerInformationsPersonnelles(): Boolean {
        val state = _inscriptionState.value
        // isNotBlank rejects whitespace-only input. The email only has to contain an '@'
        // somewhere, so "a@" passes.
        return state.nom.isNotBlank() &&
                state.prenom.isNotBlank() &&
                state.dateNaissance.isNotBlank() &&
                state.telephone.isNotBlank() &&
                state.email.isNotBlank() &&
                state.email.contains("@") &&
                state.genre in GenreType.values()
    }

    private fun validerInfoSpecifiques(): Boolean {
        // Les infos spécifiques peuvent être optionnelles, donc toujours valide
        return true
    }

    private fun validerDocuments(): Boolean {
        // An empty or blank photo URI fails this step whatever documents were attached.
        val state = _inscriptionState.value
        // La photo est obligatoire, les documents sont optionnels
        return state.photoUri.isNotBlank()
    }

    private fun validerCompte(): Boolean {
        val state = _inscriptionState.value
        // Length counts characters. For example, "abc123" with an identical confirmation passes,
        // while "abc12" fails on length.
        return state.motDePasse.isNotBlank() &&
                state.motDePasse.length >= 6 &&
                state.motDePasse == state.confirmationMotDePasse
    }

    /**
     * Soumission de l'inscription finale
     */
    fun soumettreInscription() {
        // The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            try {
                _isLoading.value = true
                // Clearing the previous error first keeps a stale message from showing during a
                // new attempt.
                _errorMessage.value = null

                // Vérification des permissions de l'utilisateur actuel
                val currentUser = UserSession.currentUser
                // With no logged-in user, a null role is what gets checked.
                if (!UserRoleUtils.canCreateMembres(currentUser?.role)) {
                    _errorMessage.value = "Votre rôle ne vous permet pas d'inscrire de nouveaux membres"
                    _isLoading.value = false
                    return@launch
                }

                // Validation des informations essentielles
                if (!validerInformationsPersonnelles() || !validerCompte()) {
                    _errorMessage.value = "Veuillez remplir tous les champs obligatoires"
                    _isLoading.value = false
                    return@launch
                }

                val state = _inscriptionState.value

                // Convertir GenreType en Genre
                val genreMembre = when (state.genre) {
                    GenreType.HOMME -> Genre.HOMME
                    GenreType.FEMME -> Genre.FEMME
                }

                // Déterminer le type de membre basé sur la corporation
                if (state.corporation == CorporationType.PASTORAL) {
                    // Créer un PastoralMember
                    val pastoralPoste = when (state.role) {
                        // Only SURINTENDANT and PASTEUR_CIRCUIT map directly; any other role,
                        // including a lay role, becomes PASTEUR_EGLISE.
                        UserRole.SURINTENDANT -> PastoralPoste.SURINTENDANT
                        UserRole.PASTEUR_CIRCUIT -> PastoralPoste.PASTEUR_CIRCUIT
                        else -> PastoralPoste.PASTEUR_EGLISE
                    }

                    // Only DOCTEUR yields DR_REV; every other ministry type yields REV.
                    val titre = when (state.infoSpecifiques.typeMinistere) {
                        TypeMinistere.DOCTEUR -> TitrePastoral.DR_REV
                        else -> TitrePastoral.REV
                    }

                    // id 0 is replaced below by the value the insert returns. Location ids are
                    // stored as strings, and a null district falls back to a fixed district name.
                    // The bureau memberships come from the chosen poste. The two timestamps come
                    // from separate clock reads and can differ by a millisecond.
                    val pastoralMember = PastoralMember(
                        id = 0,
                        nom = state.nom,
                        prenom = state.prenom,
                        contact = state.telephone,
                        email = state.email,
                        genre = genreMembre,
                        photoUrl = state.photoUri.takeIf { it.isNotBlank() },
                        poste = pastoralPoste,
                        titre = titre,
                        eglise = state.egliseId?.toString(),
                        circuit = state.circuitId?.toString(),
                        district = state.districtId?.toString() ?: "Abobo",
                        membreDistrictBureau = pastoralPoste.districtBureau,
                        membreCircuitBureau = pastoralPoste.circuitBureau,
                        membreEgliseBureau = pastoralPoste.egliseBureau,
                        dateCreation = System.currentTimeMillis(),
                        dateModification = System.currentTimeMillis()
                    )

                    // The Long row id returned by the DAO is narrowed to Int, and the copy carries
                    // it so that the sync record refers to the stored row.
                    val pastoralMemberId = pastoralMemberDao.insertPastoralMember(pastoralMember).toInt()
                    val pastoralMemberWithId = pastoralMember.copy(id = pastoralMemberId)

                    // Enregistrer le changement pour la synchronisation
                    syncRepository.recordChange(pastoralMemberWithId, "CREATE")

                    // Créer un utilisateur associé si un mot de passe est fourni
                    if (state.motDePasse.isNotBlank()) {
                        // The converted user gets the member's genre, the typed password and the
                        // PIN; a blank or whitespace-only PIN is stored as "".
                        val user = MembreUserConverter.convertPastoralMemberToUser(pastoralMemberWithId, false).copy(
                            genre = genreMembre, // S'assurer que le genre est correctement défini
                            password = state.motDePasse,
                            codePin = state.codePin.takeIf { it.isNotBlank() } ?: ""
                        )

                        // The user's Long id is narrowed to Int in the same way as the member id
                        // before the sync record is made.
                        val userId = userDao.insertUser(user)
                        val userWithId = user.copy(id = userId.toInt())

                        // Enregistrer aussi la création du user pour la synchronisation
                        syncRepository.recordChange(userWithId, "CREATE")
                    }

                } else {
                    // Créer un LaicMember
                    val laicPoste = when (state.role) {
                        // ADMIN, GESTIONNAIRE_CIRCUIT, GESTIONNAIRE_LOCAL and CATECHISTE map to
                        // their own posts; every other role becomes PRESIDENT_EGLISE.
                        UserRole.ADMIN -> LaicPoste.PRESIDENT_DISTRICT
                        UserRole.GESTIONNAIRE_CIRCUIT -> LaicPoste.PL_CIRCUIT
                        UserRole.GESTIONNAIRE_LOCAL -> LaicPoste.PRESIDENT_EGLISE
                        UserRole.CATECHISTE -> LaicPoste.CATECHISTE
                        else -> LaicPoste.PRESIDENT_EGLISE
                    }

                    // Unlike the pastoral record, this one also keeps birth date, birth place and
                    // address, each turned into null when blank. The notes field holds the display
                    // name of the education level.
                    val laicMember = LaicMember(
                        id = 0,
                        nom = state.nom,
                        prenom = state.prenom,
                        contact = state.telephone,
                        email = state.email,
                        genre = genreMembre,
                        poste = laicPoste,
                        position = laicPoste.position,
                        eglise = state.egliseId?.toString(),
                        circuit = state.circuitId?.toString(),
                        district = state.districtId?.toString() ?: "Abobo",
                        photoUrl = state.photoUri.takeIf { it.isNotBlank() },
                        notes = state.infoSpecifiques.niveauEtudes.displayName,
                        dateNaissance = state.dateNaissance.takeIf { it.isNotBlank() },
                        lieuNaissance = state.lieuNaissance.takeIf { it.isNotBlank() },
                        adresse = state.adresse.takeIf { it.isNotBlank() },
                        membreDistrictBureau = laicPoste.districtBureau,
                        membreCircuitBureau = laicPoste.circuitBureau,
                        membreEgliseBureau = laicPoste.egliseBureau,
                        dateCreation = System.currentTimeMillis(),
                        dateModification = System.currentTimeMillis()
                    )

                    // Same pattern as the pastoral path: the returned Long id is narrowed to Int
                    // and copied in before the change is recorded.
                    val laicMemberId = laicMemberDao.insertLaicMember(laicMember).toInt()
                    val laicMemberWithId = laicMember.copy(id = laicMemberId)

                    // Enregistrer le changement pour la synchronisation
                    syncRepository.recordChange(laicMemberWithId, "CREATE")

                    // Créer un utilisateur associé si un mot de passe est fourni
                    if (state.motDePasse.isNotBlank()) {
                        val user = MembreUserConverter.convertLaicMemberToUser(laicMemberWithId, false).copy(
                            genre = genreMembre, // S'assurer que le genre est correctement défini
                            password = state.motDePasse,
                            codePin = state.codePin.takeIf { it.isNotBlank() } ?: ""
                        )

                        val userId = userDao.insertUser(user)
                        val userWithId = user.copy(id = userId.toInt())

                        // Enregistrer aussi la création du user pour la synchronisation
                        syncRepository.recordChange(userWithId, "CREATE")
                    }
                }

                // Marquer l'inscription comme réussie
                _inscriptionReussie.value = true

            } catch (e: Exception) {
                // Any exception from a DAO, the converter or the sync repository ends up here,
                // with its message appended. Inserts that completed before the failure are not
                // undone here.
                _errorMessage.value = "Erreur lors de l'inscription: ${e.message}"
            } finally {
                // Runs after success, after an exception and after the early returns above, so the
                // loading flag is always cleared.
                _isLoading.value = false
            }
        }
    }

    fun chargerDistricts() {
        viewModelScope.launch {
        }
    }

    fun chargerCircuits(districtId: Long) {
        viewModelScope.launch {
        }
    }

    fun chargerEglises(circuitId: Long) {
        viewModelScope.launch {
        }
    }

    /**
     * Réinitialiser le formulaire
     */
    fun reinitialiser() {
        // Starts a fresh draft at step 1. isLoading and the dropdown lists are left as they are.
        _inscriptionState.value = InscriptionMembre()
        _etapeActuelle.value = 1
        _inscriptionReussie.value = false
        _errorMessage.value = null
    }

    /**
     * Effacer le message d'erreur
     */
    fun effacerErreur() {
        _errorMessage.value = null
    }

    /**
     * Obtenir la progression (étape actuelle / 10)
     */
    fun getProgression(): Float {
        // Step 3 gives 0.3 and step 10 gives 1.0; step 1 already gives 0.1, so progress never
        // shows as zero.
        return _etapeActuelle.value.toFloat() / 10f
    }
}
