// Stand-in for Firebase Core (com.google.firebase:firebase-common, not served here): the
// `Firebase` object that the Kotlin extensions such as `Firebase.firestore` hang on.
package com.google.firebase

object Firebase
