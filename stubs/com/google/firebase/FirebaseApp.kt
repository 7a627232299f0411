// Stand-in for Firebase Core (com.google.firebase:firebase-common, not served here): the list of
// initialised Firebase apps. The stand-in services in stubs/ keep their data in memory and need
// no configuration.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        private val apps = mutableListOf<FirebaseApp>()

        @JvmStatic
        fun getApps(context: Context): List<FirebaseApp> = synchronized(apps) { apps.toList() }

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(apps) {
            apps.firstOrNull() ?: FirebaseApp().also { apps.add(it) }
        }
    }
}
