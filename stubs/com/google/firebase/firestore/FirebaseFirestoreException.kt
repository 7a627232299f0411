// Stand-in for Cloud Firestore (not served here): the error of a failed Firestore call.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND }
}
