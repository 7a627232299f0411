// Stand-in for Firebase Authentication (not served here, see FirebaseAuth.kt): the signed-in user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.completedTask

class FirebaseUser internal constructor(val uid: String, val email: String?) {

    fun delete(): Task<Void> = completedTask {
        FirebaseAuth.getInstance().deleteAccount(this)
        null
    }

    fun updatePassword(password: String): Task<Void> = completedTask {
        FirebaseAuth.getInstance().changePassword(this, password)
        null
    }

    /** No e-mail is sent by the stand-in. */
    fun sendEmailVerification(): Task<Void> = completedTask { null }
}
