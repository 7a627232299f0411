package com.normera.app.data.repositories.impl

import android.util.Log
import com.normera.app.data.repositories.SyncRepository
import javax.inject.Singleton

/**
 * One shared instance per injection component; the class keeps no fields, so every lookup reads
 * fresh from the DAO.
 */
@Singleton
class SyncRepositoryImpl : SyncRepository {

    // Loads one local entity by its sync type name and id; null for unknown types or on failure.
    private suspend fun loadEntityForSync(entityType: String, entityId: Long): Any? {
        // Any exception from a lookup is logged and turned into null instead of reaching the
        // caller.
        return try {
            // Matching ignores case and accepts both singular and plural spellings, so "Districts"
            // and "district" load the same row. An id with no row gives null from firstOrNull(),
            // the same result as an unknown type.
            when (entityType.lowercase()) {
                "district", "districts" -> getObserverDao().getDistrictsByIds(listOf(entityId)).firstOrNull()
                "document", "documents" -> getObserverDao().getDocumentsByIds(listOf(entityId.toInt())).firstOrNull()
                "eglises", "eglise" -> getObserverDao().getEglisesByIds(listOf(entityId)).firstOrNull()
                "registre_naissance" -> getObserverDao().getRegistresNaissanceByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_bapteme" -> getObserverDao().getRegistresBaptemeByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_mariage" -> getObserverDao().getRegistresMariageByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_deces" -> getObserverDao().getRegistresDecesByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_dominical" -> getObserverDao().getRegistresDominicalByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_transfert" -> getObserverDao().getRegistresTransfertByIds(listOf(entityId)).firstOrNull()
                "depenses", "depense" -> getObserverDao().getDepensesByIds(listOf(entityId)).firstOrNull()
                "types_contributions", "type_contribution" -> getObserverDao().getTypesContributionsByIds(listOf(entityId)).firstOrNull()
                "nouveau_chretien", "nouveaux_chretiens" -> getObserverDao().getNouveauxChretiensByIds(listOf(entityId.toInt())).firstOrNull()
                "circuits", "circuit" -> getObserverDao().getCircuitsByIds(listOf(entityId)).firstOrNull()
                "activite", "activites" -> getObserverDao().getActivitesByIds(listOf(entityId)).firstOrNull()
                "transferts", "transfert" -> getObserverDao().getTransfertsByIds(listOf(entityId)).firstOrNull()
                "budget", "budgets" -> getObserverDao().getBudgetsByIds(listOf(entityId)).firstOrNull()
                "laic_member", "laic", "laic_members", "membre" -> getObserverDao().getLaicMembersByIds(listOf(entityId.toInt())).firstOrNull()
                "projet", "projets" -> getObserverDao().getProjetsByIds(listOf(entityId)).firstOrNull()
                "pastoral_members", "pastoral_member" -> getObserverDao().getPastoralMembersByIds(listOf(entityId.toInt())).firstOrNull()
                "contributions", "contribution" -> getObserverDao().getContributionsByIds(listOf(entityId)).firstOrNull()
                "annonce", "annonces" -> getObserverDao().getAnnoncesByIds(listOf(entityId)).firstOrNull()
                "share_counts", "share_count" -> getObserverDao().getShareCountsByIds(listOf(entityId.toInt())).firstOrNull()
                "user", "users" -> getObserverDao().getUsersByIds(listOf(entityId.toInt())).firstOrNull()
                else -> null
            }
        } catch (e: Exception) {
            // Only the message is logged, not the stack trace; an exception without a message logs
            // as "null".
            Log.w("SyncRepo", "loadEntityForSync: ${e.message}")
            null
        }
    }

}
