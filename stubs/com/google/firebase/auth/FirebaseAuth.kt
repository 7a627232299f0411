// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here). It
// is a sign-in service, so this is a plain local stand-in: accounts live in memory for the life
// of the JVM, e-mail sign-in checks the password the account was created with, a custom token
// signs in the "uid" its JWT payload names (else a uid derived from the token), anonymous sign-in
// makes a new user. No e-mail is sent.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.completedTask
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

class FirebaseAuth private constructor() {
    private class Account(val uid: String, var password: String)

    private val accounts = HashMap<String, Account>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = completedTask {
        val account = synchronized(accounts) { accounts[email] }
        require(account != null && account.password == password) { "The email address or the password is wrong" }
        signIn(FirebaseUser(account.uid, email))
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = completedTask {
        val uid = UUID.randomUUID().toString()
        synchronized(accounts) {
            require(email !in accounts) { "The email address is already in use by another account" }
            accounts[email] = Account(uid, password)
        }
        signIn(FirebaseUser(uid, email))
    }

    fun signInWithCustomToken(token: String): Task<AuthResult> = completedTask {
        signIn(FirebaseUser(uidOf(token), null))
    }

    fun signInAnonymously(): Task<AuthResult> = completedTask {
        signIn(FirebaseUser(UUID.randomUUID().toString(), null))
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = completedTask {
        require(synchronized(accounts) { email in accounts }) { "There is no user record for this email address" }
        null
    }

    fun signOut() {
        currentUser = null
    }

    internal fun deleteAccount(user: FirebaseUser) {
        synchronized(accounts) { accounts.values.removeIf { it.uid == user.uid } }
        if (currentUser?.uid == user.uid) currentUser = null
    }

    internal fun changePassword(user: FirebaseUser, password: String) {
        synchronized(accounts) { accounts.values.filter { it.uid == user.uid }.forEach { it.password = password } }
    }

    private fun signIn(user: FirebaseUser): AuthResult {
        currentUser = user
        return AuthResult(user)
    }

    private fun uidOf(token: String): String {
        val uid = token.split('.').getOrNull(1)?.let { payload ->
            runCatching {
                JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload))).asJsonObject.get("uid").asString
            }.getOrNull()
        }
        return uid ?: UUID.nameUUIDFromBytes(token.toByteArray()).toString()
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
