// Stand-in for Cloud Firestore (not served here): the callback of addSnapshotListener and the
// handle that detaches it.
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}
