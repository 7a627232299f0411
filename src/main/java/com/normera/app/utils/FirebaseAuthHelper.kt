package com.normera.app.utils

import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.normera.app.data.PreferencesManager
import kotlinx.coroutines.tasks.await
import java.util.UUID

/**
 * Helper pour simplifier l'authentification Firebase.
 * Supporte l'authentification par email/mot de passe.
 */
object FirebaseAuthHelper {

    /**
     * Lazy, so FirebaseAuth is fetched on first use rather than when the object is loaded.
     */
    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Niveau de rôle de la session Firebase courante (mis à jour par [ensureFirebaseSignedIn]).
     */
    @Volatile var currentRoleLevel: Int = 0
        private set

    /**
     * Récupère l'utilisateur actuellement connecté.
     */
    fun getCurrentUser(): FirebaseUser? = auth.currentUser

    /**
     * Vérifie si un utilisateur est connecté.
     */
    fun isLoggedIn(): Boolean = auth.currentUser != null

    /**
     * Récupère l'ID de l'utilisateur actuel.
     */
    fun getCurrentUserId(): String? = auth.currentUser?.uid

    /**
     * Récupère l'email de l'utilisateur actuel.
     */
    fun getCurrentUserEmail(): String? = auth.currentUser?.email

    /**
     * Se connecte avec email et mot de passe.
     * @return Result avec l'utilisateur si succès, exception si échec
     */
    suspend fun signInWithEmail(email: String, password: String): Result<FirebaseUser> {
        return try {
            val result = auth.signInWithEmailAndPassword(email, password).await()
            // A task that completes without a user is turned into a failure, so a success always
            // holds a non-null user.
            result.user?.let {
                Log.d("FirebaseAuthHelper", "✅ Connexion réussie: ${it.email}")
                Result.success(it)
            } ?: run {
                Log.e("FirebaseAuthHelper", "❌ Utilisateur null après connexion")
                Result.failure(Exception("Utilisateur null"))
            }
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur connexion: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Se connecte avec un custom token Firebase.
     *
     * @param customToken Token Firebase custom
     * @return Result avec l'utilisateur si succès
     */
    suspend fun signInWithCustomToken(customToken: String): Result<FirebaseUser> {
        return try {
            // The token is passed to Firebase as given. Rejection or network errors come back as a
            // failure rather than being thrown.
            val result = auth.signInWithCustomToken(customToken).await()
            result.user?.let {
                Log.d("FirebaseAuthHelper", "✅ Connexion custom token réussie: ${it.uid}")
                Result.success(it)
            } ?: run {
                Log.e("FirebaseAuthHelper", "❌ Utilisateur null après connexion custom token")
                Result.failure(Exception("Utilisateur null"))
            }
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur connexion custom token: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Connexion anonyme — utilisée en dernier recours par [ensureFirebaseSignedIn].
     */
    suspend fun signInAnonymously(): Result<FirebaseUser> {
        return try {
            val result = auth.signInAnonymously().await()
            result.user?.let {
                Log.d("FirebaseAuthHelper", "✅ Connexion anonyme réussie: ${it.uid}")
                Result.success(it)
            } ?: run {
                Log.e("FirebaseAuthHelper", "❌ Utilisateur null après connexion anonyme")
                Result.failure(Exception("Utilisateur null"))
            }
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur connexion anonyme: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Assure l'authentification Firebase selon le contexte de l'appareil.
     *
     * Cascade :
     *   1. Session déjà active (avec un rôle suffisant si requis) → rien à faire
     *   2. JWT local → FirebaseAdminApiHelper.mintCustomToken → signInWithCustomToken
     *      (en cas d'échec, retourne false si un rôle est requis)
     *   3. Token public selon device_id
     *   4. Connexion anonyme
     */
    suspend fun ensureFirebaseSignedIn(context: Context, requireRole: Boolean = false): Boolean {
        val pm = PreferencesManager.getInstance(context)

        if (isLoggedIn()) {
            // A role counts as sufficient from level 1 upward. currentRoleLevel lives only in
            // memory and starts at 0, so a Firebase session restored after a process restart
            // always goes through re-authentication when a role is required.
            if (!requireRole || currentRoleLevel >= 1) return true
            // Session active sans rôle suffisant → forcer re-auth
            currentRoleLevel = 0
        }

        // 1) JWT local → custom token Firebase
        val localToken = pm.authToken
        if (localToken.isNotBlank()) {
            val mintResult = FirebaseAdminApiHelper.mintCustomToken(localToken)
            // isNullOrBlank lets mintResult.token be used as a non-null String in the call below.
            if (mintResult.success && !mintResult.token.isNullOrBlank()) {
                val signInResult = signInWithCustomToken(mintResult.token)
                if (signInResult.isSuccess) {
                    // The level comes from the mint response rather than from the Firebase user,
                    // and it is recorded only after the sign-in succeeds.
                    currentRoleLevel = mintResult.roleLevel
                    Log.d("FirebaseAuthHelper", "✅ Session Firebase niveau $currentRoleLevel")
                    return true
                }
                Log.w("FirebaseAuthHelper", "⚠️ Sign-in custom token échoué: ${signInResult.exceptionOrNull()?.message}")
            } else {
                Log.w("FirebaseAuthHelper", "⚠️ Custom token indisponible (JWT expiré ou erreur serveur) : écriture RTDB suspendue")
            }
            // When a role is required and the local JWT route fails, the method stops here instead
            // of falling back to the public or anonymous sign-in. If the local token is blank,
            // this check is never reached and the cascade continues.
            if (requireRole) return false
        }

        // 2) Token public Firebase basé sur device_id
        val deviceId = deviceIdFrom(context)
        // The public token is tied to the persisted device id, so the same install keeps asking
        // for the same identity.
        val publicMint = FirebaseAdminApiHelper.mintPublicToken(deviceId)
        if (publicMint.success && !publicMint.token.isNullOrBlank()) {
            val publicSignIn = signInWithCustomToken(publicMint.token)
            if (publicSignIn.isSuccess) {
                currentRoleLevel = publicMint.roleLevel
                return true
            }
            Log.w("FirebaseAuthHelper", "⚠️ Sign-in custom token public échoué: ${publicSignIn.exceptionOrNull()?.message}")
        }

        // 3) Fallback anonyme
        val anonResult = signInAnonymously()
        // An anonymous session never carries a role. If anonymous sign-in fails, the previous
        // level is left unchanged and the method returns false.
        if (anonResult.isSuccess) currentRoleLevel = 0
        return anonResult.isSuccess
    }

    private fun deviceIdFrom(context: Context): String {
        val prefs = context.getSharedPreferences(
            "device_sync_prefs", Context.MODE_PRIVATE
        )
        // The id is created on first use and reused afterwards, for example "NORMERA_" followed by
        // a random UUID. apply() writes asynchronously, but the in-memory value is visible at once
        // to the next getString.
        return prefs.getString("device_id", null) ?: run {
            val newId = "NORMERA_${UUID.randomUUID()}"
            prefs.edit().putString("device_id", newId).apply()
            newId
        }
    }

    /**
     * Crée un nouveau compte avec email et mot de passe.
     * @return Result avec l'utilisateur si succès, exception si échec
     */
    suspend fun createAccount(email: String, password: String): Result<FirebaseUser> {
        return try {
            val result = auth.createUserWithEmailAndPassword(email, password).await()
            result.user?.let {
                Log.d("FirebaseAuthHelper", "✅ Compte créé: ${it.email}")
                Result.success(it)
            } ?: run {
                Log.e("FirebaseAuthHelper", "❌ Utilisateur null après création")
                Result.failure(Exception("Utilisateur null"))
            }
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur création compte: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Déconnecte l'utilisateur actuel.
     */
    fun signOut() {
        auth.signOut()
        currentRoleLevel = 0
        Log.d("FirebaseAuthHelper", "✅ Utilisateur déconnecté")
    }

    /**
     * Supprime le compte de l'utilisateur actuel.
     * Attention : Cette action est irréversible.
     */
    suspend fun deleteAccount(): Result<Unit> {
        return try {
            // With no current user, nothing is deleted and the call still reports success.
            auth.currentUser?.delete()?.await()
            Log.d("FirebaseAuthHelper", "✅ Compte supprimé")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur suppression compte: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Envoie un email de réinitialisation de mot de passe.
     */
    suspend fun sendPasswordResetEmail(email: String): Result<Unit> {
        return try {
            auth.sendPasswordResetEmail(email).await()
            Log.d("FirebaseAuthHelper", "✅ Email de réinitialisation envoyé à $email")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur envoi email: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Met à jour le mot de passe de l'utilisateur actuel.
     */
    suspend fun updatePassword(newPassword: String): Result<Unit> {
        val user = auth.currentUser
        // Unlike deleteAccount, a missing user is reported as a failure here.
        if (user == null) {
            Log.e("FirebaseAuthHelper", "❌ Aucun utilisateur connecté")
            return Result.failure(Exception("Aucun utilisateur connecté"))
        }

        return try {
            user.updatePassword(newPassword).await()
            Log.d("FirebaseAuthHelper", "✅ Mot de passe mis à jour")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur mise à jour mot de passe: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Envoie un email de vérification à l'utilisateur actuel.
     */
    suspend fun sendEmailVerification(): Result<Unit> {
        val user = auth.currentUser
        if (user == null) {
            return Result.failure(Exception("Aucun utilisateur connecté"))
        }

        return try {
            user.sendEmailVerification().await()
            Log.d("FirebaseAuthHelper", "✅ Email de vérification envoyé")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("FirebaseAuthHelper", "❌ Erreur envoi vérification: ${e.message}")
            Result.failure(e)
        }
    }
}
