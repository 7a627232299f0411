/*
 * Sets up the process at startup and gives WorkManager a worker factory from Hilt. onCreate runs
 * Firebase setup, permission utilities, periodic background work and two live sync channels, in
 * that order. Firebase setup and work scheduling each catch and log their own exceptions, so a
 * failure there does not stop the later steps. The two sync starts are not wrapped, and an
 * exception from them propagates out of onCreate.
 */
package com.normera.app

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.normera.app.data.firebase.FirebaseRealtimeSyncManager
import com.normera.app.sync.MultiBackendSync
import com.normera.app.sync.WebSocketSyncManager
import com.normera.app.utils.AdvancedPermissionUtils
import com.normera.app.utils.FirebaseAnalyticsHelper
import com.normera.app.utils.PermissionManager
import com.normera.app.workers.DeviceRegistrationWorker
import com.normera.app.workers.FirebaseSyncWorker
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class NormeraApplication : Hilt_NormeraApplication(), Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var firebaseRealtimeSyncManager: FirebaseRealtimeSyncManager
    @Inject lateinit var webSocketSyncManager: WebSocketSyncManager
    @Inject lateinit var permissionManager: PermissionManager

    /**
     * Workers built through this configuration get their constructor dependencies from the Hilt
     * factory. The getter builds a fresh configuration on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // super.onCreate runs the Hilt injection, so the lateinit fields can only be read after
        // this call.
        super.onCreate()

        initializeFirebase()
        AdvancedPermissionUtils.initialize(permissionManager)

        scheduleJsonPipeline()
        
        firebaseRealtimeSyncManager.startSync()
        webSocketSyncManager.start()

        Log.d("NormeraApplication", "Application prete - NormeRa initialise avec succes")
    }

    private fun scheduleJsonPipeline() {
        try {
            // All four schedulers share one try block: if one throws, the ones after it are
            // skipped and only the error is logged.
            DeviceRegistrationWorker.scheduleRegistration(this)
            DeviceRegistrationWorker.scheduleHeartbeat(this)
            MultiBackendSync.schedulePeriodic(this)
            FirebaseSyncWorker.schedulePeriodicSync(this)
            Log.d("NormeraApplication", "Pipeline JSON planifie: device token, heartbeat, sync serveur")
        } catch (e: Exception) {
            Log.e("NormeraApplication", "Erreur planification pipeline JSON: ${e.message}", e)
        }
    }

    private fun initializeFirebase() {
        try {
            Log.d("NormeraApplication", "Initialisation Firebase...")
            
            // Vérifier si Firebase est déjà initialisé
            val firebaseApps = FirebaseApp.getApps(this)
            
            // The app is initialized manually only when no Firebase app exists yet, so a default
            // app is never created twice.
            if (firebaseApps.isEmpty()) {
                Log.w("NormeraApplication", "Firebase non detecte, initialisation manuelle")
                FirebaseApp.initializeApp(this)
            }
            
            FirebaseAnalyticsHelper.initialize(this)
            
            // Configurer Firebase Crashlytics
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Crash collection is on in release builds and off in debug builds.
            crashlytics.setCrashlyticsCollectionEnabled(!BuildConfig.DEBUG)
            
            // The count comes from the list read before any manual initialization, so it logs 0
            // after the manual path.
            Log.d("NormeraApplication", "Firebase initialise (${firebaseApps.size} app(s))")
        } catch (e: Exception) {
            Log.e("NormeraApplication", "Erreur Firebase: ${e.message}", e)
        }
    }
}
