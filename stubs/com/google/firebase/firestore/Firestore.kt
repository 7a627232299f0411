// Stand-in for the Cloud Firestore Kotlin extensions (not served here): `Firebase.firestore`.
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
