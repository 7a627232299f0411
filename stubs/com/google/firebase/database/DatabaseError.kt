// Stand-in for Firebase Realtime Database (not served here): the error passed to onCancelled.
// The in-memory tree refuses nothing, so none is raised here.
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)
