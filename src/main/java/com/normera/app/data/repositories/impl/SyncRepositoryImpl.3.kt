package com.normera.app.data.repositories.impl

import android.util.Log
import com.normera.app.data.UserSession
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncDelete
import com.normera.app.data.api.SyncEntity
import com.normera.app.data.api.SyncOperation
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.model.SystemAction
import com.normera.app.data.model.SystemModule
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.utils.AdvancedPermissionUtils
import javax.inject.Singleton

@Singleton
class SyncRepositoryImpl(
    private val database: AppDatabase
) : SyncRepository {

    /**
     * Construit une Map<tableName, Set<Long>> des IDs présents dans les changements envoyés.
     * Utilise des helpers locaux pour réduire la verbosité.
     */
    private fun collectSentEntityIds(changes: SyncChanges): Map<String, Set<Long>> {
        // A table gets a key only when its list is non-empty. A missing key means nothing was sent
        // for that table. Each table name is written once, so no entry overwrites another.
        val ids = mutableMapOf<String, Set<Long>>()
        fun <T> collectIds(
            entities: List<SyncEntity<T>>,
            tableName: String,
            idExtractor: (T) -> Long
        ) {
            if (entities.isNotEmpty()) {
                // Duplicate ids collapse into the set, so the set can be smaller than the list.
                ids[tableName] = entities.map { se -> idExtractor(se.entity) }.toMutableSet()
            }
        }

        // Types avec getId() -> Int
        collectIds(changes.laicMembers, "laic_members") { it.id.toLong() }
        collectIds(changes.pastoralMembers, "pastoral_members") { it.id.toLong() }

        // Fallback réflexif pour les types non typés
        fun <T> autoCollect(entities: List<SyncEntity<T>>, tableName: String) {
            if (entities.isNotEmpty()) {
                // These ids are read by reflection. Any entity whose id cannot be read yields 0,
                // so several such entities collapse into a single 0 entry in the set.
                ids[tableName] = entities.map { se -> extractEntityId(se.entity as Any) }.toMutableSet()
            }
        }
        autoCollect(changes.eglises, "eglises")
        autoCollect(changes.circuits, "circuits")
        autoCollect(changes.districts, "districts")
        autoCollect(changes.activites, "activites")
        autoCollect(changes.annonces, "annonces")
        collectIds(changes.nouveauxChretiens, "nouveaux_chretiens") { it.id.toLong() }
        collectIds(changes.registresDominical, "registre_dominical") { it.id.toLong() }
        autoCollect(changes.registresTransfert, "registre_transfert")
        collectIds(changes.registresMariage, "registre_mariage") { it.id.toLong() }
        collectIds(changes.registresBapteme, "registre_bapteme") { it.id.toLong() }
        collectIds(changes.registresDeces, "registre_deces") { it.id.toLong() }
        collectIds(changes.registresNaissance, "registre_naissance") { it.id.toLong() }
        autoCollect(changes.budgets, "budgets")
        autoCollect(changes.contributions, "contributions")
        autoCollect(changes.depenses, "depenses")
        autoCollect(changes.typesContributions, "types_contributions")
        collectIds(changes.users, "users") { it.id.toLong() }
        autoCollect(changes.transferts, "transferts")
        autoCollect(changes.projets, "projets")

        // Documents et compteurs
        collectIds(changes.documents, "documents") { it.id.toLong() }
        collectIds(changes.shareCounts, "share_counts") { it.id.toLong() }

        return ids
    }

    /** Extrait l'id d'une entité via réflexion (fallback), 0 si introuvable. */
    private fun extractEntityId(entity: Any): Long {
        return try {
            // Lit le champ "id" déclaré par la classe de l'entité
            val idField = entity.javaClass.getDeclaredField("id")
            // Needed so a private backing field can be read. Without it, get throws and the id
            // becomes 0.
            idField.isAccessible = true
            val v = idField.get(entity)
            // Any other type, or a null value, also gives 0.
            when (v) {
                is Int -> v.toLong()
                is Long -> v
                else -> 0L
            }
        } catch (_: Exception) {
            0L
        }
    }

    // ==================== Helpers existants ====================

    private fun <T> filterUnsynced(list: List<JsonDataManager.JsonEntityWrapper<T>>): List<SyncEntity<T>> {
        // Entries already marked synced are never resent. The output keeps the input order.
        return list.filter { !it.synced }.map { wrapper ->
            SyncEntity(
                wrapper.entity,
                when (wrapper.operation) {
                    "CREATE" -> SyncOperation.CREATE
                    "UPDATE" -> SyncOperation.UPDATE
                    "DELETE" -> SyncOperation.DELETE
                    else -> SyncOperation.DELETE
                },
                wrapper.timestamp,
                1,
                wrapper.deviceId
            )
        }
    }

    private fun buildChangesFromJson(data: JsonDataManager.JsonDataStructure): SyncChanges {
        val e = data.entities
        // The timestamp is when this batch was built, not when each entity changed. Each entity
        // keeps its own wrapper timestamp.
        return SyncChanges(
            laicMembers = filterUnsynced(e.laicMembers),
            pastoralMembers = filterUnsynced(e.pastoralMembers),
            eglises = filterUnsynced(e.eglises),
            circuits = filterUnsynced(e.circuits),
            districts = filterUnsynced(e.districts),
            activites = filterUnsynced(e.activites),
            annonces = filterUnsynced(e.annonces),
            registresDominical = filterUnsynced(e.registresDominical),
            registresTransfert = filterUnsynced(e.registresTransfert),
            registresMariage = filterUnsynced(e.registresMariage),
            registresBapteme = filterUnsynced(e.registresBapteme),
            registresDeces = filterUnsynced(e.registresDeces),
            registresNaissance = filterUnsynced(e.registresNaissance),
            budgets = filterUnsynced(e.budgets),
            contributions = filterUnsynced(e.contributions),
            depenses = filterUnsynced(e.depenses),
            typesContributions = filterUnsynced(e.typesContributions),
            nouveauxChretiens = filterUnsynced(e.nouveauxChretiens),
            users = filterUnsynced(e.users),
            transferts = filterUnsynced(e.transferts),
            projets = filterUnsynced(e.projets),
            documents = filterUnsynced(e.documents),
            shareCounts = filterUnsynced(e.shareCounts),
            timestamp = System.currentTimeMillis()
        )
    }

    /**
     * Collecte les suppressions en attente dans la sync_queue, avec les ids
     * des entrées de file correspondantes. En cas d'erreur, renvoie deux listes vides.
     */
    private suspend fun collectPendingQueueDeletes(): Pair<List<SyncDelete>, List<Long>> {
        return try {
            // Only DELETE entries, matched case-insensitively, whose entity type is in
            // DELETE_SERVER_TABLES are kept. Other pending entries stay in the queue untouched.
            val eligible = database.syncQueueDao().getPending()
                .filter { it.operation.equals("DELETE", ignoreCase = true) && DELETE_SERVER_TABLES.contains(it.entityType) }
            // Both lists come from the same filtered list, so index i of the deletes matches queue
            // entry id i. They must stay the same length and order.
            Pair(
                eligible.map { entry -> SyncDelete(entry.entityType, entry.entityId) },
                eligible.map { entry -> entry.id }
            )
        } catch (e: Exception) {
            // On failure, sync goes on with no queued deletes instead of aborting. The entries
            // stay pending for a later run.
            Log.w("SyncRepo", "collectPendingQueueDeletes failed: ${e.message}")
            Pair(emptyList(), emptyList())
        }
    }

    // ==================== Filtrage RBAC avant sync ====================

    /**
     * Filtre les changements selon les permissions RBAC de l'utilisateur courant.
     * Ne garde que les entités pour lesquelles l'utilisateur a la permission requise.
     *
     * Règle générale :
     *  - CREATE → SystemAction.CREATE sur le SystemModule correspondant
     *  - UPDATE → SystemAction.UPDATE
     *  - DELETE → SystemAction.DELETE
     *
     * Si l'utilisateur n'est pas connecté, les changements sont envoyés tels quels
     * (le serveur validera).
     */
    private fun filterAuthorizedChanges(changes: SyncChanges): SyncChanges {
        val currentUser = UserSession.getCurrentUser()
        // With no session, nothing is dropped, so every change in the batch is sent.
        if (currentUser == null) {
            // Pas de session utilisateur active — le serveur validera
            Log.w("SyncRepo", "filterAuthorizedChanges: utilisateur non connecté, envoi des changements non filtrés (le serveur validera)")
            return changes
        }

        // The rebuilt SyncChanges filters only the entity lists. shareCounts and deletes are
        // passed through as they are. Several tables share one module. For example, eglises,
        // circuits, districts, activites and projets all require ACTIVITES, and transferts and
        // nouveauxChretiens require MEMBRES.
        val role = currentUser.role

        // Helper local : filtre une liste de SyncEntity selon module + action
        fun <T> filterEntities(
            entities: List<SyncEntity<T>>,
            module: SystemModule
        ): List<SyncEntity<T>> {
            val before = entities.size
            // Each entity is checked on its own, so one list can keep its CREATEs and lose its
            // DELETEs when the role lacks only DELETE.
            val filtered = entities.filter { se ->
                val action = when (se.operation) {
                    SyncOperation.CREATE -> SystemAction.CREATE
                    SyncOperation.UPDATE -> SystemAction.UPDATE
                    SyncOperation.DELETE -> SystemAction.DELETE
                }
                AdvancedPermissionUtils.hasPermission(role, module, action)
            }
            // A log line is written only when at least one entity was dropped. A list that passes
            // in full logs nothing.
            if (filtered.size < before) {
                Log.w("SyncRepo", "filterAuthorizedChanges: $before → ${filtered.size} entités pour module=$module (rôle=$role)")
            }
            return filtered
        }

        // Mapping module ↔ changements
        return SyncChanges(
            laicMembers = filterEntities(changes.laicMembers, SystemModule.MEMBRES),
            pastoralMembers = filterEntities(changes.pastoralMembers, SystemModule.MEMBRES),
            eglises = filterEntities(changes.eglises, SystemModule.ACTIVITES),
            circuits = filterEntities(changes.circuits, SystemModule.ACTIVITES),
            districts = filterEntities(changes.districts, SystemModule.ACTIVITES),
            activites = filterEntities(changes.activites, SystemModule.ACTIVITES),
            annonces = filterEntities(changes.annonces, SystemModule.ANNONCES),
            registresDominical = filterEntities(changes.registresDominical, SystemModule.REGISTRES),
            registresTransfert = filterEntities(changes.registresTransfert, SystemModule.REGISTRES),
            registresMariage = filterEntities(changes.registresMariage, SystemModule.REGISTRES),
            registresBapteme = filterEntities(changes.registresBapteme, SystemModule.REGISTRES),
            registresDeces = filterEntities(changes.registresDeces, SystemModule.REGISTRES),
            registresNaissance = filterEntities(changes.registresNaissance, SystemModule.REGISTRES),
            budgets = filterEntities(changes.budgets, SystemModule.FINANCES),
            contributions = filterEntities(changes.contributions, SystemModule.FINANCES),
            depenses = filterEntities(changes.depenses, SystemModule.FINANCES),
            typesContributions = filterEntities(changes.typesContributions, SystemModule.FINANCES),
            nouveauxChretiens = filterEntities(changes.nouveauxChretiens, SystemModule.MEMBRES),
            users = filterEntities(changes.users, SystemModule.UTILISATEURS),
            transferts = filterEntities(changes.transferts, SystemModule.MEMBRES),
            projets = filterEntities(changes.projets, SystemModule.ACTIVITES),
            documents = filterEntities(changes.documents, SystemModule.DOCUMENTS),
            shareCounts = changes.shareCounts,   // Compteurs toujours synchronisés
            deletes = changes.deletes,            // Suppressions non filtrées ici
            timestamp = changes.timestamp
        )
    }
}
