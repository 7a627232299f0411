package com.normera.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.firebase.FirebaseSyncManager
import com.normera.app.data.firebase.SafeFirebaseOperation
import com.normera.app.data.model.Activite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 🎯 EXEMPLE D'INTÉGRATION FIREBASE DANS LES ViewModels
 * Ce fichier montre comment utiliser le système Firebase dans vos ViewModels
 * Vous pouvez l'utiliser comme modèle pour vos autres ViewModels
 */
class FirebaseIntegrationExample(application: Application) : AndroidViewModel(application) {

    private val safeFirebase = SafeFirebaseOperation(application)
    /**
     * getInstance returns the manager through a factory rather than creating one here;
     * safeFirebase is built per ViewModel.
     */
    private val firebaseManager = FirebaseSyncManager.getInstance(application)

    // StateFlows pour la gestion d'état
    private val _activites = MutableStateFlow<List<Activite>>(emptyList())
    /**
     * Only the read-only views are exposed, so only this ViewModel writes the state.
     */
    val activites: StateFlow<List<Activite>> = _activites.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Null means no error to show.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    // === OPÉRATIONS GET (SÉCURISÉES) ===

    /**
     * ✅ EXEMPLE: Récupération des activités avec fallback sécurisé
     */
    fun chargerActivitesAvecFirebase() {
        // Set before launching so observers see loading and no stale error straight away.
        _isLoading.value = true
        _errorMessage.value = null

        // viewModelScope cancels this coroutine when the ViewModel is cleared, so the state
        // updates below stop with it.
        viewModelScope.launch {
            // Récupération sécurisée avec gestion d'erreur
            safeFirebase.executerGET(
                operationName = "Chargement Activités",
                firebaseOp = { firebaseManager.recupererActivites() },
                localFallback = {
                    // Fallback vers votre base Room locale
                    Timber.w("🔄 Fallback: Chargement depuis Room")
                    // Ici vous pouvez appeler votre DAO local
                    emptyList<Activite>() // Remplacez par votre logique Room
                },
                onSuccess = { listeActivites ->
                    _activites.value = listeActivites as List<Activite>
                    Timber.d("✅ ${listeActivites.size} activités chargées avec succès")
                },
                onError = { exception ->
                    _errorMessage.value = "Erreur chargement: ${exception.message}"
                    Timber.e(exception, "❌ Échec chargement activités")
                }
            )

            // Runs once executerGET returns, so the flag drops on success and on error alike.
            _isLoading.value = false
        }
    }

    // === OPÉRATIONS POST (SÉCURISÉES) ===

    /**
     * ✅ EXEMPLE: Ajout d'activité avec fallback sécurisé
     */
    fun ajouterActiviteAvecFirebase(activite: Activite) {
        // Both callbacks below clear isLoading themselves; nothing after executerPOST in this
        // coroutine does.
        _isLoading.value = true
        _errorMessage.value = null

        viewModelScope.launch {
            safeFirebase.executerPOST(
                operationName = "Ajout Activité",
                firebaseOp = {
                    // Conversion en Map pour Firestore
                    val data = activite.toMap()
                    firebaseManager.ajouterActivite(data)
                },
                localFallback = {
                    // Fallback: sauvegarde dans Room local
                    Timber.w("🔄 Fallback: Sauvegarde dans Room")
                    // Ici votre logique Room
                    Unit
                },
                onSuccess = { documentId ->
                    Timber.d("✅ Activité ajoutée avec ID Firebase: $documentId")
                    // Rechargement des données
                    _isLoading.value = false
                    chargerActivitesAvecFirebase()
                },
                onError = { exception ->
                    _errorMessage.value = "Erreur ajout: ${exception.message}"
                    _isLoading.value = false
                    Timber.e(exception, "❌ Échec ajout activité")
                }
            )
        }
    }

    /**
     * ✅ EXEMPLE: Modification d'activité avec fallback sécurisé
     */
    fun modifierActiviteAvecFirebase(documentId: String, modifications: Map<String, Any>) {
        viewModelScope.launch {
            // The update and delete paths never touch isLoading and clear no earlier error before
            // starting. On error the message is exception.message, or the exception itself when
            // that is null.
            safeFirebase.executerPOST(
                operationName = "Modification Activité",
                firebaseOp = {
                    firebaseManager.mettreAJourDocument("activites", documentId, modifications)
                },
                localFallback = {
                    // Fallback: mise à jour dans Room
                    Timber.w("🔄 Fallback: Update dans Room")
                    // Votre logique Room ici
                    Unit
                },
                onSuccess = {
                    Timber.d("✅ Activité modifiée")
                    chargerActivitesAvecFirebase() // Rechargement
                },
                onError = { exception ->
                    _errorMessage.value = exception.message ?: exception.toString()
                }
            )
        }
    }

    /**
     * ✅ EXEMPLE: Suppression d'activité avec fallback sécurisé
     */
    fun supprimerActiviteAvecFirebase(documentId: String) {
        viewModelScope.launch {
            // The reload after success calls chargerActivitesAvecFirebase, which resets
            // errorMessage and drives isLoading in its own coroutine.
            safeFirebase.executerPOST(
                operationName = "Suppression Activité",
                firebaseOp = {
                    firebaseManager.supprimerDocument("activites", documentId)
                },
                localFallback = {
                    Timber.w("🔄 Fallback: Delete dans Room")
                    // Votre logique Room ici
                    Unit
                },
                onSuccess = {
                    Timber.d("✅ Activité supprimée")
                    chargerActivitesAvecFirebase() // Rechargement
                },
                onError = { exception ->
                    _errorMessage.value = exception.message ?: exception.toString()
                }
            )
        }
    }

    // === MÉTHODES UTILITAIRES ===

    /**
     * Test de connexion Firebase
     */
    suspend fun testerConnexionFirebase(): Boolean {
        // Suspends, so callers need a coroutine; the result comes straight from the manager with
        // no fallback or error handling here.
        return firebaseManager.testerConnexion()
    }

    /**
     * Effacer les erreurs
     */
    fun clearError() {
        _errorMessage.value = null
    }
}

/**
 * Structure de données Firestore pour Activite
 */
fun Activite.toMap(): Map<String, Any> {
    // Nulls become "" or 0L so the map has no null values; dateCreation is the time of each call.
    return mapOf(
        "titre" to (this.titre ?: ""),
        "description" to (this.description ?: ""),
        "lieu" to (this.lieu ?: ""),
        "organisateur" to (this.organisateur ?: ""),
        "dateDebut" to (this.dateDebut ?: 0L),
        "dateFin" to (this.dateFin ?: 0L),
        "typeActivite" to (this.typeActivite?.name ?: ""),
        "statut" to (this.statut?.name ?: ""),
        "publiee" to this.publiee,
        "dateCreation" to System.currentTimeMillis()
    )
}
