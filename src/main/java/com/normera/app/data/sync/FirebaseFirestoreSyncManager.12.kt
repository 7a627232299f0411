package com.normera.app.data.sync

import android.util.Log

/**
 * Pulls each Firestore collection into Room through a fixed chain of steps, each awaited before
 * the next one starts.
 */
class FirebaseFirestoreSyncManager {

    /**
     * Synchronisation BIDIRECTIONNELLE complète
     * 1. Upload des modifications locales (désactivé)
     * 2. Download des données Firestore vers Room
     */
    suspend fun fullBidirectionalSync(): Result<SyncStats> {
        // A step returning a failed Result is not an error here: its counter keeps the SyncStats
        // default and the following steps still run. Only an exception thrown out of a step stops
        // the chain.
        return try {
            Log.d(TAG, "🔄 DÉBUT synchronisation bidirectionnelle complète")
            val startTime = System.currentTimeMillis()
            
            // Each successful step sets one field. getOrThrow is reached only after isSuccess, so
            // it never throws here.
            var stats = SyncStats()
            
            // 1. UPLOAD: Local → Firestore
            Log.d(TAG, "📤 ÉTAPE 1: Upload des modifications locales")
            
            // 2. DOWNLOAD: Firestore → Room
            Log.d(TAG, "📥 ÉTAPE 2: Download des données depuis Firestore")
            
            
            // Synchroniser les contributions
            syncContributionsFromFirestore().let { result ->
                if (result.isSuccess) stats.contributions = result.getOrThrow().size
            }
            
            // Synchroniser les membres laïcs
            syncLaicMembersFromFirestore().let { result ->
                if (result.isSuccess) stats.laicMembers = result.getOrThrow().size
            }
            
            // Synchroniser les membres pastoraux
            syncPastoralMembersFromFirestore().let { result ->
                if (result.isSuccess) stats.pastoralMembers = result.getOrThrow().size
            }
            
            // Synchroniser les églises
            syncEglisesFromFirestore().let { result ->
                if (result.isSuccess) stats.eglises = result.getOrThrow().size
            }
            
            // Synchroniser les circuits et districts
            syncCircuitsFromFirestore().let { result ->
                if (result.isSuccess) stats.circuits = result.getOrThrow().size
            }
            syncDistrictsFromFirestore().let { result ->
                if (result.isSuccess) stats.districts = result.getOrThrow().size
            }
            syncAnnoncesFromFirestore().let { result ->
                if (result.isSuccess) stats.annonces = result.getOrThrow().size
            }
            syncActivitesFromFirestore().let { result ->
                if (result.isSuccess) stats.activites = result.getOrThrow().size
            }

            syncBudgetsFromFirestore().let { result ->
                if (result.isSuccess) stats.budgets = result.getOrThrow().size
            }

            syncDepensesFromFirestore().let { result ->
                if (result.isSuccess) stats.depenses = result.getOrThrow().size
            }

            // Types de contributions
            syncTypesContributionsFromFirestore().let { result ->
                if (result.isSuccess) stats.typesContributions = result.getOrThrow().size
            }

            // Nouveaux chrétiens
            syncNouveauxChretiensFromFirestore().let { result ->
                if (result.isSuccess) stats.nouveauxChretiens = result.getOrThrow().size
            }

            // Registres
            syncRegistresDominicalFromFirestore().let { result ->
                if (result.isSuccess) stats.registresDominical = result.getOrThrow().size
            }
            syncRegistresTransfertFromFirestore().let { result ->
                if (result.isSuccess) stats.registresTransfert = result.getOrThrow().size
            }
            syncRegistresMariageFromFirestore().let { result ->
                if (result.isSuccess) stats.registresMariage = result.getOrThrow().size
            }
            syncRegistresBaptemeFromFirestore().let { result ->
                if (result.isSuccess) stats.registresBapteme = result.getOrThrow().size
            }
            syncRegistresDecesFromFirestore().let { result ->
                if (result.isSuccess) stats.registresDeces = result.getOrThrow().size
            }
            syncRegistresNaissanceFromFirestore().let { result ->
                if (result.isSuccess) stats.registresNaissance = result.getOrThrow().size
            }
            
            // Synchroniser les utilisateurs
            syncUsersFromFirestore().let { result ->
                if (result.isSuccess) stats.users = result.getOrThrow().size
            }
            syncShareCountsFromFirestore().let { result ->
                if (result.isSuccess) stats.shareCounts = result.getOrThrow().size
            }
            
            // Wall-clock time of the whole run. For example, a start of 10000 and an end of 13250
            // give 3250ms.
            val duration = System.currentTimeMillis() - startTime
            Log.d(TAG, "✅ FIN synchronisation bidirectionnelle en ${duration}ms: $stats")
            
            // Returned as success even when some steps failed, so the counters are the only sign
            // of which collections were read.
            Result.success(stats)
            
        } catch (e: Exception) {
            // Any exception thrown by a step ends here, skipping every later step. The counts
            // gathered before it are dropped, because only the exception is returned.
            Log.e(TAG, "❌ Erreur sync bidirectionnelle: ${e.message}", e)
            Result.failure(e)
        }
    }
}
