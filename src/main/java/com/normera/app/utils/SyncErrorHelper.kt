package com.normera.app.utils

import com.normera.app.data.UserSession

/**
 * Helper pour classifier les erreurs de synchronisation ou de chargement distant
 * et produire des messages utilisateur clairs (mode visiteur / erreur réseau / autre).
 *
 * Ce helper ne touche qu'à l'affichage des messages en cas d'erreur : il ne modifie
 * jamais les données Room et ne change pas le mode offline.
 */
object SyncErrorHelper {

    /**
     * Classe une exception réseau et retourne un type d'erreur.
     */
    fun getErrorType(exception: Throwable?): ErrorType {
        // Order matters: SocketTimeoutException and ConnectException both extend IOException, so
        // placing the IOException arm first would hide them. Null falls through to UNKNOWN.
        return when (exception) {
            is java.net.SocketTimeoutException -> ErrorType.TIMEOUT
            is java.net.ConnectException -> ErrorType.NETWORK_ERROR
            is java.io.IOException -> ErrorType.IO_ERROR
            else -> ErrorType.UNKNOWN
        }
    }

    /**
     * Uses the same subclass-first ordering as getErrorType; the texts are shown to the user.
     */
    fun getErrorMessage(exception: Throwable?): String {
        return when (exception) {
            is java.net.SocketTimeoutException -> "Délai d'expiration dépassé - le serveur met trop de temps à répondre. Vérifiez votre connexion réseau."
            is java.net.ConnectException -> "Impossible de se connecter au serveur. Vérifiez votre connexion Internet."
            is java.io.IOException -> "Erreur réseau: ${exception.message ?: "Connexion impossible"}"
            // Null reaches this arm because every "is" check above is false for null.
            null -> "Erreur de synchronisation inconnue"
            else -> "Synchronisation impossible : ${exception.message ?: exception::class.simpleName}"
        }
    }

    /**
     * Message UI prioritaire pour l'état de synchronisation.
     *
     * Priorités :
     * - Mode visiteur / non connecté : aucun message
     * - Connecté + base locale non vide : aucun message
     * - Connecté + base locale vide : message décrivant l'erreur
     */
    fun resolveSyncErrorMessage(exception: Throwable?, hasLocalData: Boolean): String? {
        // Mode visiteur : pas de message d'erreur bloquant
        if (UserSession.currentUser == null) return null

        // Des données locales existent : pas de message
        if (hasLocalData) return null

        // Premier usage connecté : afficher le vrai problème
        return getErrorMessage(exception)
    }

    /**
     * Détecte si l'utilisateur actuel est en mode visiteur.
     */
    fun isVisitorMode(): Boolean {
        // This is the same test resolveSyncErrorMessage uses to return no message.
        return UserSession.currentUser == null
    }
}
