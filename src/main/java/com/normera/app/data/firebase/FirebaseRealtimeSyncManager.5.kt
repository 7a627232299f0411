package com.normera.app.data.firebase

import android.util.Log
import com.normera.app.data.database.AppDatabase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared across the app, and it reads through the injected database.
 */
@Singleton
class FirebaseRealtimeSyncManager @Inject constructor(
    private val database: AppDatabase
) {
    private val tag = "FirebaseRealtimeSync"

    companion object {
        // Entity type constants
        const val ENTITY_PASTORAL = "pastoral_members"
        const val ENTITY_LAIC = "laic_members"
        const val ENTITY_DOCUMENT = "documents"
        const val ENTITY_USER = "users"
        const val ENTITY_DISTRICT = "districts"
        const val ENTITY_EGLISE = "eglises"
        const val ENTITY_CIRCUIT = "circuits"
        const val ENTITY_BUDGET = "budgets"
        const val ENTITY_DEPENSE = "depenses"
        const val ENTITY_TRANSFERT = "transferts"
        const val ENTITY_ANNONCE = "annonces"
        const val ENTITY_NOUVEAU_CHRETIEN = "nouveaux_chretiens"
        const val ENTITY_ACTIVITE = "activites"
        const val ENTITY_PROJET = "projets"
        const val ENTITY_SHARE_COUNT = "share_counts"
        const val ENTITY_TYPE_CONTRIBUTION = "types_contributions"
        const val ENTITY_CONTRIBUTION = "contributions"
        const val ENTITY_REGISTRE_NAISSANCE = "registre_naissance"
        const val ENTITY_REGISTRE_BAPTEME = "registre_bapteme"
        const val ENTITY_REGISTRE_MARIAGE = "registre_mariage"
        const val ENTITY_REGISTRE_DECES = "registre_deces"
        const val ENTITY_REGISTRE_DOMINICAL = "registre_dominical"
        const val ENTITY_REGISTRE_TRANSFERT = "registre_transfert"
    }

    /**
     * Loads a single entity from the local database, choosing the DAO by entity type
     * and parsing the id. Returns null for unknown types, unparseable ids or errors.
     */
    private suspend fun loadEntityData(entityType: String, entityId: String): Any? {
        return try {
            // Each type parses its id to the key width its DAO takes: Int for members, documents,
            // users, new Christians and most registers, Long for the rest. A non-numeric id, or
            // one past Int range for an Int-keyed type (for example "3000000000"), gives null
            // before any DAO is called. Any type not listed also gives null.
            when (entityType) {
                ENTITY_PASTORAL -> entityId.toIntOrNull()?.let {
                    database.pastoralMemberDao().getPastoralMemberById(it)
                }
                ENTITY_LAIC -> entityId.toIntOrNull()?.let {
                    database.laicMemberDao().getLaicMemberById(it)
                }
                ENTITY_DOCUMENT -> entityId.toIntOrNull()?.let {
                    database.documentDao().getDocumentById(it)
                }
                ENTITY_USER -> entityId.toIntOrNull()?.let {
                    database.userDao().getUserById(it)
                }
                ENTITY_DISTRICT -> entityId.toLongOrNull()?.let {
                    database.districtDao().getDistrictById(it)
                }
                ENTITY_EGLISE -> entityId.toLongOrNull()?.let {
                    database.egliseDao().getEgliseById(it)
                }
                ENTITY_CIRCUIT -> entityId.toLongOrNull()?.let {
                    database.circuitDao().getCircuitById(it)
                }
                ENTITY_BUDGET -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getBudgetById(it)
                }
                ENTITY_DEPENSE -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getDepenseById(it)
                }
                ENTITY_TRANSFERT -> entityId.toLongOrNull()?.let {
                    database.transfertDao().getTransfertById(it)
                }
                ENTITY_ANNONCE -> entityId.toLongOrNull()?.let {
                    database.annonceDao().getAnnonceById(it)
                }
                ENTITY_NOUVEAU_CHRETIEN -> entityId.toIntOrNull()?.let {
                    database.nouveauChretienDao().getNouveauChretienById(it)
                }
                ENTITY_ACTIVITE -> entityId.toLongOrNull()?.let {
                    database.activiteDao().getActiviteById(it)
                }
                ENTITY_PROJET -> entityId.toLongOrNull()?.let {
                    database.projetDao().getProjetById(it)
                }
                // The id only has to parse as an Int here; whatever its value, the row fetched is
                // always the share count of type "whatsapp".
                ENTITY_SHARE_COUNT -> entityId.toIntOrNull()?.let {
                    database.shareCountDao().getByType("whatsapp")
                }
                ENTITY_TYPE_CONTRIBUTION -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getTypeContributionById(it)
                }
                ENTITY_CONTRIBUTION -> entityId.toLongOrNull()?.let {
                    database.budgetDao().getContributionById(it)
                }
                ENTITY_REGISTRE_NAISSANCE -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreNaissanceById(it)
                }
                ENTITY_REGISTRE_BAPTEME -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreBaptemeById(it)
                }
                ENTITY_REGISTRE_MARIAGE -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreMariageById(it)
                }
                ENTITY_REGISTRE_DECES -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreDecesById(it)
                }
                ENTITY_REGISTRE_DOMINICAL -> entityId.toIntOrNull()?.let {
                    database.registreDao().getRegistreDominicalById(it)
                }
                // Unlike the other registers, transfer registers are keyed by Long.
                ENTITY_REGISTRE_TRANSFERT -> entityId.toLongOrNull()?.let {
                    database.registreDao().getRegistreTransfertById(it)
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any exception is logged and turned into null, so a caller gets the same result for a
            // DAO failure as for a missing row or an unparseable id.
            Log.e(tag, "Error loading $entityType/$entityId: ${e.message}")
            null
        }
    }

}
