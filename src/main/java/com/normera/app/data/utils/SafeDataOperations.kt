package com.normera.app.data.utils

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Utilitaire pour sécuriser les opérations de traitement de données
 */
object SafeDataOperations {
    
    /**
     * Collecte un Flow de manière sécurisée en journalisant les erreurs
     */
    fun <T> Flow<T>.safeCollect(
        onError: (Throwable) -> Unit = { e -> Log.e("SafeDataOperations", "Error", e) }
    ): Flow<T> {
        // catch only sees errors raised upstream of it (the source and onStart). After it handles
        // one, the flow completes normally instead of rethrowing.
        return this
            .onStart { Log.d("SafeDataOperations", "Starting safe collection") }
            .catch { e ->
                Log.e("SafeDataOperations", "Error in flow collection", e)
                onError(e)
            }
            .onCompletion { Log.d("SafeDataOperations", "Flow collection completed") }
    }

    /**
     * Exécute une opération de base de données de manière sécurisée
     */
    suspend fun <T> safeDbOperation(
        operation: suspend () -> T,
        defaultValue: T,
        errorMessage: String = "Database operation failed"
    ): T {
        // Any Exception from operation other than cancellation gives defaultValue. Cancellation
        // and Throwables that are not Exceptions still propagate.
        return try {
            operation()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SafeDataOperations", errorMessage, e)
            defaultValue
        }
    }

    /**
     * Vérifie si une opération peut être exécutée en toute sécurité
     */
    fun isOperationSafe(): Boolean {
        // isInterrupted reads the interrupt flag without clearing it.
        return try {
            // Vérifier que le thread courant n'a pas été interrompu
            !Thread.currentThread().isInterrupted
        } catch (e: Exception) {
            false
        }
    }
}
