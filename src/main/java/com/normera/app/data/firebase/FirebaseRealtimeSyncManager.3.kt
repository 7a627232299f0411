package com.normera.app.data.firebase

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.StatutProjet
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Removes local records matching a node deleted on the remote side.
 */
@Singleton
class FirebaseRealtimeSyncManager @Inject constructor(
    private val database: AppDatabase,
    private val tag: String
) {

    // ========== HELPERS ==========

    private suspend fun handleRemoteDelete(node: String, snapshot: DataSnapshot) {
        try {
            // A snapshot without a key has nothing to match locally, so the call returns without
            // touching the database.
            val key = snapshot.key ?: return
            // Node names not listed here fall through with no effect.
            when (node) {
                "users" -> { /* Users are never deleted locally */ }
                "annonces" -> {
                    // Delete local announcement matching the remote key
                    key.toLongOrNull()?.let { id ->
                        val annonce = database.annonceDao().getAnnonceById(id)
                        // This is a lookup then a delete. When no local row matches, or it was
                        // already removed, nothing happens, so repeated deletes are harmless.
                        annonce?.let { database.annonceDao().deleteAnnonce(it) }
                    }
                }
                "eglises" -> {
                    // A key that does not parse as a Long is skipped silently, so non-numeric
                    // remote keys never delete anything.
                    key.toLongOrNull()?.let { id ->
                        database.egliseDao().deleteEgliseById(id)
                    }
                }
                "districts" -> {
                    key.toLongOrNull()?.let { id ->
                        val district = database.districtDao().getDistrictById(id)
                        district?.let { database.districtDao().deleteDistrict(it) }
                    }
                }
                "circuits" -> {
                    key.toLongOrNull()?.let { id ->
                        val circuit = database.circuitDao().getCircuitById(id)
                        circuit?.let { database.circuitDao().deleteCircuit(it) }
                    }
                }
                "budgets" -> {
                    key.toLongOrNull()?.let { id ->
                        val budget = database.budgetDao().getBudgetById(id)
                        budget?.let { database.budgetDao().deleteBudget(it) }
                    }
                }
                "contributions" -> {
                    key.toLongOrNull()?.let { id ->
                        val c = database.budgetDao().getContributionById(id)
                        c?.let { database.budgetDao().deleteContribution(it) }
                    }
                }
                "activites" -> {
                    key.toLongOrNull()?.let { id ->
                        val a = database.activiteDao().getActiviteById(id)
                        a?.let { database.activiteDao().deleteActivite(it) }
                    }
                }
                "registre_bapteme" -> {
                    // Register and member nodes parse keys as Int, so a numeric key beyond Int
                    // range is ignored. Transfer registers use Long.
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreBaptemeById(id)
                    }
                }
                "registre_naissance" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreNaissanceById(id)
                    }
                }
                "registre_mariage" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreMariageById(id)
                    }
                }
                "registre_deces" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreDecesById(id)
                    }
                }
                "registre_dominical" -> {
                    key.toIntOrNull()?.let { id ->
                        database.registreDao().deleteRegistreDominicalById(id)
                    }
                }
                "registre_transfert" -> {
                    key.toLongOrNull()?.let { id ->
                        database.registreDao().deleteRegistreTransfertById(id)
                    }
                }
                "laic_members" -> {
                    key.toIntOrNull()?.let { id ->
                        val m = database.laicMemberDao().getLaicMemberById(id)
                        m?.let { database.laicMemberDao().deleteLaicMember(it) }
                    }
                }
                "nouveaux_chretiens" -> {
                    key.toIntOrNull()?.let { id ->
                        val nc = database.nouveauChretienDao().getNouveauChretienById(id)
                        nc?.let { database.nouveauChretienDao().deleteNouveauChretien(it) }
                    }
                }
                "pastoral_members" -> {
                    key.toIntOrNull()?.let { id ->
                        val pm = database.pastoralMemberDao().getPastoralMemberById(id)
                        pm?.let { database.pastoralMemberDao().deletePastoralMember(it) }
                    }
                }
                "types_contributions" -> {
                    key.toLongOrNull()?.let { id ->
                        val tc = database.budgetDao().getTypeContributionById(id)
                        tc?.let { database.budgetDao().deleteTypeContribution(it) }
                    }
                }
                "depenses" -> {
                    key.toLongOrNull()?.let { id ->
                        val d = database.budgetDao().getDepenseById(id)
                        d?.let { database.budgetDao().deleteDepense(it) }
                    }
                }
                "share_counts" -> {
                    // The key only has to be numeric; its value is not used. Every share count row
                    // is removed, and only when a "whatsapp" row exists locally.
                    key.toIntOrNull()?.let {
                        val dao = database.shareCountDao()
                        val whatsapp = dao.getByType("whatsapp")
                        if (whatsapp != null) {
                            dao.deleteAll()
                        }
                    }
                }
                "transferts" -> {
                    key.toLongOrNull()?.let { id ->
                        database.transfertDao().deleteTransfertById(id)
                    }
                }
                "documents" -> {
                    key.toIntOrNull()?.let { id ->
                        database.documentDao().deleteDocumentById(id)
                    }
                }
                "projets" -> {
                    // Projects are not removed locally, only marked as cancelled
                    key.toLongOrNull()?.let { id ->
                        val p = database.projetDao().getProjetById(id)
                        // The project is kept with all its fields and re-written through
                        // insertProjet with its status set to ANNULE. A project missing locally
                        // stays missing.
                        p?.let { database.projetDao().insertProjet(it.copy(statut = StatutProjet.ANNULE)) }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so the caller never learns that a local delete
            // did not happen.
            Log.e(tag, "Error deleting $node: ${e.message}")
        }
    }

}
