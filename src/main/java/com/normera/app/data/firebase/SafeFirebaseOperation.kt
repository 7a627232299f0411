/*
 * Wraps remote operations, passed in as suspend lambdas, so that each call ends with either the
 * remote result or caller-supplied local work. The two callback-style entry points launch on an IO
 * coroutine and post their outcome to the main dispatcher, while the two suspend variants return
 * the outcome directly. Writes retry once after a fixed delay before running the local fallback.
 * Reads never retry, and they treat an empty list the same as a failure.
 */
package com.normera.app.data.firebase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Utilitaire pour les opérations Firebase sécurisées avec recovery automatique
 */
class SafeFirebaseOperation(private val context: Context) {
    
    private val firebaseManager = FirebaseSyncManager.getInstance(context)
    
    /**
     * Opération POST sécurisée (priorité Firebase + fallback local garanti)
     */
    fun <T> executerPOST(
        operationName: String,
        firebaseOp: suspend () -> Result<T>,
        localFallback: suspend () -> Unit,
        onSuccess: (T) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // Each call starts a fresh coroutine scope on the IO dispatcher, so executerPOST returns
        // at once and the caller hears back only through onSuccess or onError.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Timber.d("🚀 SafeFirebase: Démarrage POST - $operationName")
                
                // 1. Tentative Firebase avec retry
                var result = firebaseOp()
                
                // firebaseOp runs at most twice, 1000 ms apart, whatever the cause of the first
                // failure was.
                if (result.isFailure) {
                    Timber.w("⚠️ SafeFirebase: Échec tentative 1, retry dans ${RETRY_DELAY_MS}ms")
                    delay(RETRY_DELAY_MS)
                    result = firebaseOp()
                }
                
                if (result.isSuccess) {
                    Timber.d("✅ SafeFirebase: POST réussi - $operationName")
                    // onSuccess runs in a child coroutine on the main dispatcher, so callers can
                    // touch UI state from it.
                    launch(Dispatchers.Main) { onSuccess(result.getOrNull()!!) }
                } else {
                    Timber.e("❌ SafeFirebase: POST échoué après retries - $operationName")
                    
                    // 2. Fallback local
                    Timber.e("🔄 SafeFirebase: Activation fallback local")
                    // The fallback runs only after both remote attempts have failed, and it
                    // finishes before onError is posted, so the local write is done by the time
                    // the caller learns of the error.
                    localFallback()
                    
                    launch(Dispatchers.Main) { 
                        // A failure holding an IOException is passed on unchanged, because it is
                        // an Exception; a failure holding an Error-type Throwable is wrapped in a
                        // new Exception that keeps its message and its cause.
                        val exception = result.exceptionOrNull()
                        onError(
                            when {
                                exception is Exception -> exception
                                exception == null -> Exception("Erreur inconnue")
                                else -> Exception(exception.message ?: "Erreur inconnue", exception)
                            }
                        )
                    }
                }
            } catch (e: Exception) {
                // This catch is reached when firebaseOp or localFallback throws instead of
                // returning a Result. The fallback then runs again, a second time if it was the
                // part that threw, and a second throw from it is only logged.
                Timber.e(e, "💥 SafeFirebase: Exception non gérée - $operationName")
                
                // 3. Fallback ultime
                try {
                    localFallback()
                } catch (fallbackError: Exception) {
                    Timber.e(fallbackError, "💥💥 SafeFirebase: Fallback local aussi échoué")
                }
                
                // onError receives the first exception, never the error from the fallback.
                launch(Dispatchers.Main) { onError(e) }
            }
        }
    }
    
    /**
     * Opération GET sécurisée (vide + fallback local si échec)
     */
    fun <T> executerGET(
        operationName: String,
        firebaseOp: suspend () -> Result<List<T>>,
        localFallback: suspend () -> List<T>,
        onSuccess: (List<T>) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // This follows the same IO-launch and main-thread delivery pattern as executerPOST, but
        // makes a single remote attempt.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Timber.d("🚀 SafeFirebase: Démarrage GET - $operationName")
                
                // 1. Tentative Firebase
                val result = firebaseOp()
                
                // An empty success counts as a miss: Result.success(emptyList()) goes to the local
                // branch, while Result.success(listOf(a, b)) delivers those 2 items. getOrDefault
                // returns an empty list on failure instead of throwing.
                if (result.isSuccess && result.getOrDefault(emptyList()).isNotEmpty()) {
                    if (result.isSuccess) {
                        Timber.d("✅ SafeFirebase: GET réussi - ${result.getOrNull()!!.size} éléments")
                        launch(Dispatchers.Main) { onSuccess(result.getOrNull()!!) }
                    } else {
                        Timber.e("❌ SafeFirebase: GET échoué - $operationName")
                        val localData = localFallback()
                        launch(Dispatchers.Main) { onSuccess(localData) }
                    }
                } else {
                    // This branch covers both a failed Result and an empty successful one, and it
                    // reports through onSuccess, not onError.
                    Timber.w("⚠️ SafeFirebase: GET vide/échoué, fallback local")
                    
                    // 2. Fallback local automatique
                    val localData = localFallback()
                    Timber.d("📦 SafeFirebase: Données locales utilisées (${localData.size} éléments)")
                    // The local list is delivered as is, even when it is empty.
                    launch(Dispatchers.Main) { onSuccess(localData) }
                }
            } catch (e: Exception) {
                Timber.e(e, "💥 SafeFirebase: Exception GET - $operationName")
                
                // 3. Fallback ultime
                try {
                    // On this path onError fires only if the fallback also throws; otherwise the
                    // exception stays in the log and the caller sees local data through onSuccess.
                    val localData = localFallback()
                    launch(Dispatchers.Main) { onSuccess(localData) }
                } catch (fallbackError: Exception) {
                    Timber.e(fallbackError, "💥💥 SafeFirebase: Fallback GET échoué")
                    launch(Dispatchers.Main) { onError(e) }
                }
            }
        }
    }
    
    /**
     * Version suspend pour POST avec retry + fallback local
     */
    suspend fun <T> executerPOSTSuspend(
        operationName: String,
        firebaseOp: suspend () -> Result<T>,
        localFallback: suspend () -> Unit
    ): Result<T> {
        // Keeps the same one-retry rule, but runs in the caller's coroutine and returns the Result
        // instead of calling back.
        return try {
            // Tentative 1
            var result = firebaseOp()
            
            // Retry automatique si échec
            if (result.isFailure) {
                delay(RETRY_DELAY_MS)
                result = firebaseOp()
            }
            
            if (result.isFailure) {
                Timber.e("❌ SafeFirebase POST: Échec - $operationName, fallback local")
                // The failed remote Result is still returned after the local write, so callers see
                // a failure even though the fallback ran.
                localFallback()
                result
            } else {
                Timber.d("✅ SafeFirebase POST: Succès - $operationName")
                result
            }
        } catch (e: Exception) {
            Timber.e(e, "💥 SafeFirebase POST: Exception - $operationName")
            // This fallback call has no try around it, so an exception it throws leaves
            // executerPOSTSuspend.
            localFallback()
            Result.failure(e)
        }
    }
    
    /**
     * Version suspend pour GET avec fallback local
     */
    suspend fun <T> executerGETSuspend(
        operationName: String,
        firebaseOp: suspend () -> Result<List<T>>,
        localFallback: suspend () -> List<T>
    ): List<T> {
        // Any failure, empty result or exception returns whatever localFallback gives; an
        // exception thrown by localFallback in the catch block reaches the caller.
        return try {
            val result = firebaseOp()
            
            if (result.isSuccess && result.getOrDefault(emptyList()).isNotEmpty()) {
                Timber.d("✅ SafeFirebase GET: Succès - $operationName")
                result.getOrNull()!!
            } else {
                Timber.w("⚠️ SafeFirebase GET: Fallback local - $operationName")
                localFallback()
            }
        } catch (e: Exception) {
            Timber.e(e, "💥 SafeFirebase GET: Exception - $operationName")
            localFallback()
        }
    }
    
    companion object {
        private const val MAX_RETRIES = 2
        /**
         * The wait between the first and second remote attempt in both POST variants.
         */
        private const val RETRY_DELAY_MS = 1000L
    }
}
