// Stand-in for Cloud Firestore (not served here): SetOptions.merge() makes set() keep the fields
// that the written data does not name.
package com.google.firebase.firestore

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}
