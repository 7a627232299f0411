package com.normera.app.data.sync

import android.util.Log

class FirebaseFirestoreSyncManager {
    private val TAG: String

    /**
     * Pulls every collection from Firestore one after another, in the listed order, and counts the
     * records each returned. Failure is reported only for an exception thrown out of this block.
     */
    suspend fun fullSyncFromFirestore_IoAF18A(): Result<SyncStats> {
        return try {
            Log.d(TAG, "🔄 DÉBUT synchronisation complète depuis Firestore")
            val stats = SyncStats()

            // Synchroniser toutes les collections
            syncContributionsFromFirestore_IoAF18A().onSuccess { data -> stats.contributions = data.size }

            // Only successes are counted. A collection whose sync returns a failed Result is
            // skipped: its count keeps whatever SyncStats starts with, and the next collection
            // still runs.
            syncLaicMembersFromFirestore_IoAF18A().onSuccess { data -> stats.laicMembers = data.size }
            syncPastoralMembersFromFirestore_IoAF18A().onSuccess { data -> stats.pastoralMembers = data.size }
            syncEglisesFromFirestore_IoAF18A().onSuccess { data -> stats.eglises = data.size }
            syncCircuitsFromFirestore_IoAF18A().onSuccess { data -> stats.circuits = data.size }
            syncDistrictsFromFirestore_IoAF18A().onSuccess { data -> stats.districts = data.size }
            syncAnnoncesFromFirestore_IoAF18A().onSuccess { data -> stats.annonces = data.size }
            syncActivitesFromFirestore_IoAF18A().onSuccess { data -> stats.activites = data.size }
            syncBudgetsFromFirestore_IoAF18A().onSuccess { data -> stats.budgets = data.size }
            syncDepensesFromFirestore_IoAF18A().onSuccess { data -> stats.depenses = data.size }
            syncTypesContributionsFromFirestore_IoAF18A().onSuccess { data -> stats.typesContributions = data.size }
            syncNouveauxChretiensFromFirestore_IoAF18A().onSuccess { data -> stats.nouveauxChretiens = data.size }
            syncRegistresDominicalFromFirestore_IoAF18A().onSuccess { data -> stats.registresDominical = data.size }
            syncRegistresTransfertFromFirestore_IoAF18A().onSuccess { data -> stats.registresTransfert = data.size }
            syncRegistresMariageFromFirestore_IoAF18A().onSuccess { data -> stats.registresMariage = data.size }
            syncRegistresBaptemeFromFirestore_IoAF18A().onSuccess { data -> stats.registresBapteme = data.size }
            syncRegistresDecesFromFirestore_IoAF18A().onSuccess { data -> stats.registresDeces = data.size }
            syncRegistresNaissanceFromFirestore_IoAF18A().onSuccess { data -> stats.registresNaissance = data.size }
            syncUsersFromFirestore_IoAF18A().onSuccess { data -> stats.users = data.size }
            syncShareCountsFromFirestore_IoAF18A().onSuccess { data -> stats.shareCounts = data.size }

            Log.d(TAG, "✅ FIN synchronisation complète: $stats")
            // This is success even when every collection failed, so only the counts in stats show
            // which ones came through.
            Result.success(stats)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync complète: ${e.message}", e)
            Result.failure(e)
        }
    }
}
