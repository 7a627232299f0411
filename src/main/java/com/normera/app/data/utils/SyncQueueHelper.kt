/*
 * Records a change to one entity as a sync queue row, stamped with the current time in
 * milliseconds and this device's id, then asks MultiBackendSync to sync that entity type at once.
 * The companion holds the operation and table names used as the string arguments. As a Hilt
 * singleton, it shares one DAO and one device id provider across all callers.
 */
package com.normera.app.data.utils

import android.content.Context
import com.normera.app.data.dao.SyncQueueDao
import com.normera.app.data.model.SyncQueue
import com.normera.app.sync.MultiBackendSync
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncQueueHelper @Inject constructor(
    private val syncQueueDao: SyncQueueDao,
    private val deviceIdProvider: DeviceIdProvider,
    @ApplicationContext private val context: Context
) {

    /**
     * enqueue passes these strings through unchecked, so the entity type stored in the row is also
     * the type handed to syncNow.
     */
    companion object {
        // Opérations
        const val OP_CREATE = "CREATE"
        const val OP_UPDATE = "UPDATE"
        const val OP_DELETE = "DELETE"

        // Tables
        const val TABLE_USERS = "users"
        const val TABLE_EGLISES = "eglises"
        const val TABLE_DISTRICTS = "districts"
        const val TABLE_LAIC_MEMBERS = "laic_members"
        const val TABLE_PASTORAL_MEMBERS = "pastoral_members"
        const val TABLE_TRANSFERTS = "transferts"
        const val TABLE_NOUVEAUX_CHRETIENS = "nouveaux_chretiens"
        const val TABLE_CIRCUITS = "circuits"
        const val TABLE_CONTRIBUTIONS = "contributions"
        const val TABLE_TYPES_CONTRIBUTIONS = "types_contributions"
        const val TABLE_DEPENSES = "depenses"
        const val TABLE_BUDGETS = "budgets"
        const val TABLE_PROJETS = "projets"
        const val TABLE_ACTIVITES = "activites"
        const val TABLE_ANNONCES = "annonces"
        const val TABLE_DOCUMENTS = "documents"
        const val TABLE_SHARE_COUNTS = "share_counts"
        const val TABLE_REGISTRE_DOMINICAL = "registre_dominical"
        const val TABLE_REGISTRE_BAPTEME = "registre_bapteme"
        const val TABLE_REGISTRE_MARIAGE = "registre_mariage"
        const val TABLE_REGISTRE_NAISSANCE = "registre_naissance"
        const val TABLE_REGISTRE_DECES = "registre_deces"
        const val TABLE_REGISTRE_TRANSFERT = "registre_transfert"
    }

    /**
     * Ajoute une entité à la file de synchronisation,
     * puis déclenche une synchronisation immédiate.
     */
    suspend fun enqueue(entityType: String, entityId: Long, operation: String) {
        // Every new entry starts with a wall-clock timestamp in milliseconds.
        val syncEntry = SyncQueue(
            entityType = entityType,
            entityId = entityId,
            operation = operation,
            timestamp = System.currentTimeMillis(),
            sourceDeviceId = deviceIdProvider.getDeviceId()
        )
        // The row is written before syncNow is called; if this insert throws, the exception leaves
        // enqueue and no sync is started.
        syncQueueDao.enqueue(syncEntry)
        // The sync is asked for this entity type only, using the application-scoped context that
        // Hilt injects.
        MultiBackendSync.syncNow(
            context, entityType, true
        )
    }
}
