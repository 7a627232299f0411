package com.normera.app.data.firebase

import android.content.Context
import android.util.Log
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.sync.FirebaseImageUrlSync
import com.normera.app.data.utils.DeviceIdProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Singleton
class FirebaseRealtimeSyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider,
    private val imageUrlSync: FirebaseImageUrlSync
) {
    private val rtdb = FirebaseDatabase.getInstance()
    /**
     * With SupervisorJob, one failed handler does not cancel the other handlers.
     */
    private val syncScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var isSyncing = false
    private val TAG = "FirebaseRTDB"

    private val entityNodes = listOf(
        "eglises", "laic_members", "pastoral_members", "circuits", "districts",
        "annonces", "activites", "budgets", "contributions", "depenses",
        "types_contributions", "nouveaux_chretiens", "users",
        "registre_dominical", "registre_transfert", "registre_mariage",
        "registre_bapteme", "registre_deces", "registre_naissance",
        "transferts", "projets", "documents", "share_counts"
    )

    // Nodes whose references are marked keepSynced so the local copy stays current
    private val keepSyncedNodes = listOf("eglises", "circuits", "districts", "annonces", "activites")

    // ============ START / STOP ============

    fun startSync() {
        if (isSyncing) return
        isSyncing = true

        try {
            // The SDK throws if persistence is enabled after this database instance has been used,
            // as on a second start, so the exception is ignored.
            rtdb.setPersistenceEnabled(true)
        } catch (_: Exception) {
        }

        setupRemoteListeners()
        startLocalChangeObserver()
        Log.d(TAG, "RTDB sync started for ${entityNodes.size} entity types")
    }

    fun stopSync() {
        isSyncing = false
        // This cancels the scope's job, so handlers still running or launched later do not run.
        syncScope.coroutineContext.cancel()
        Log.d(TAG, "RTDB sync stopped")
    }

    // ============ REMOTE → LOCAL ============

    private fun setupRemoteListeners() {
        for (node in entityNodes) {
            val ref = rtdb.getReference(node)

            if (node in keepSyncedNodes) {
                ref.keepSynced(true)
            }

            val listener = object : ChildEventListener {
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    // onChildAdded also fires once for every child already under the node when the
                    // listener attaches, not only for new ones.
                    syncScope.launch { onRemoteChildAdded(node, snapshot) }
                }

                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                    syncScope.launch { onRemoteChildChanged(node, snapshot) }
                }

                override fun onChildRemoved(snapshot: DataSnapshot) {
                    syncScope.launch { onRemoteChildRemoved(node, snapshot) }
                }

                // Ordering is not stored locally, so moves are ignored.
                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "Listener error $node: ${error.message}")
                }
            }

            ref.addChildEventListener(listener)
        }
    }

}
