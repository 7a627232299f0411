// Stand-in for Cloud Firestore (not served here): where a read is answered from. The stand-in's
// store is the server, so a SERVER read is the plain read.
package com.google.firebase.firestore

enum class Source { SERVER }
