package com.normera.app.data.repositories.impl

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.sqlite.db.SimpleSQLiteQuery
import com.normera.app.data.api.NewIdMapping
import com.normera.app.data.api.SyncEntity
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.Projet
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.NativeDataPushService
import com.normera.app.data.utils.DeviceIdProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Singleton
class SyncRepositoryImpl @Inject constructor(
    private val context: Context,
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider,
    private val jsonDataManager: JsonDataManager,
    private val nativeDataPushService: NativeDataPushService
) : SyncRepository {

    private val fingerprintKey = longPreferencesKey("local_data_fingerprint")
    private val lastSyncKey = longPreferencesKey("last_sync_time")

    /**
     * This always reports no local changes, whatever `since` is.
     */
    override suspend fun hasLocalChanges(since: Long): Boolean = withContext(Dispatchers.IO) {
        false
    }

    override suspend fun getPendingChanges(): List<String> = withContext(Dispatchers.IO) {
        emptyList()
    }

    override suspend fun markSynced(typeMetier: String, localId: Long, remoteId: Long) {
    }

    override suspend fun recordChange(entity: Any, operation: String) {
        // Vérification de permission RBAC
        val currentUser = com.normera.app.data.UserSession.currentUser
        // With no current user there is no permission check, and the change is always recorded.
        if (currentUser != null) {
            val module = mapEntityToModule(entity)
            val action = when (operation) {
                "CREATE" -> com.normera.app.data.model.SystemAction.CREATE
                "UPDATE" -> com.normera.app.data.model.SystemAction.UPDATE
                "DELETE" -> com.normera.app.data.model.SystemAction.DELETE
                else -> null
            }
            // Operations other than CREATE, UPDATE or DELETE, and entities with no module, skip
            // the check and are still recorded.
            if (action != null && module != null) {
                val canModify = com.normera.app.utils.AdvancedPermissionUtils.hasPermission(currentUser.role, module, action)
                if (!canModify) {
                    Log.w("SyncRepo", "Permission refusée pour $operation ${entity::class.simpleName} (rôle=${currentUser.role}), changement non enregistré")
                    // On refusal the method returns before both the local record and the push.
                    return
                }
            }
        }
        val deviceId = deviceIdProvider.getDeviceId()
        // The change is recorded locally before the push, so a failed push still leaves it
        // recorded.
        jsonDataManager.recordChange(entity, operation, deviceId)
        // Push natif ; un échec est seulement journalisé
        try {
            // A push failure is only logged and never reaches the caller.
            nativeDataPushService.push(entity, operation)
        } catch (e: Exception) {
            android.util.Log.w("SyncRepo", "Native push failed: ${e.message}")
        }
    }

    override suspend fun clearSyncQueue() {
    }

    /** Map une entité vers son module RBAC pour la vérification de permission */
    private fun mapEntityToModule(entity: Any): com.normera.app.data.model.SystemModule? = when (entity) {
        is User -> com.normera.app.data.model.SystemModule.UTILISATEURS
        is LaicMember, is PastoralMember -> com.normera.app.data.model.SystemModule.MEMBRES
        is Annonce -> com.normera.app.data.model.SystemModule.ANNONCES
        is Activite, is Eglise, is Circuit, is District -> com.normera.app.data.model.SystemModule.ACTIVITES
        is Budget, is ContributionEntity, is Depense, is TypeContributionPersonnalise -> com.normera.app.data.model.SystemModule.FINANCES
        is RegistreDominical, is RegistreTransfert, is RegistreMariage,
        is RegistreBapteme, is RegistreDeces, is RegistreNaissance -> com.normera.app.data.model.SystemModule.REGISTRES
        is NouveauChretien -> com.normera.app.data.model.SystemModule.MEMBRES
        is Projet -> com.normera.app.data.model.SystemModule.ACTIVITES
        is Document -> com.normera.app.data.model.SystemModule.DOCUMENTS
        is ShareCount -> com.normera.app.data.model.SystemModule.FINANCES
        is Transfert -> com.normera.app.data.model.SystemModule.MEMBRES
        else -> null
    }

    override suspend fun getSyncStats(): Map<String, Int> = withContext(Dispatchers.IO) {
        emptyMap()
    }

    override suspend fun exportAllData(): Map<String, List<Any>>? = withContext(Dispatchers.IO) {
        null
    }

    /**
     * The fingerprint is always 0L.
     */
    override suspend fun computeDataFingerprint(): Long = withContext(Dispatchers.IO) {
        0L
    }

    /**
     * Remplace les IDs temporaires (locaux) par les IDs définitifs retournés par le serveur.
     * Met à jour les entités en base de données.
     */
    private fun applyNewIds(newIds: Map<String, List<NewIdMapping>>) {
        if (newIds.isEmpty()) return
        val db = database.openHelper.writableDatabase

        for ((table, mappings) in newIds) {
            for (mapping in mappings) {
                val localId = mapping.localId
                val newId = mapping.newId
                // Non-positive ids and identical ids are skipped. An example is localId 5 mapped
                // to newId 5, since there would be nothing to move.
                if (localId <= 0 || newId <= 0 || localId == newId) continue

                // Each mapping gets its own transaction. If the insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the delete, so
                // the row keeps its local id rather than vanishing.
                db.beginTransaction()
                try {
                    // The table name is spliced into the SQL inside backticks, and only the id is
                    // bound as a parameter.
                    val cursor = db.query(
                        SimpleSQLiteQuery("SELECT * FROM `$table` WHERE id = ?", arrayOf(localId))
                    )
                    if (cursor.moveToFirst()) {
                        val columns = cursor.columnNames
                        // Every column is copied out of the cursor first, because the source row
                        // is deleted before it is reinserted.
                        val values = arrayOfNulls<Any>(columns.size)
                        for (i in columns.indices) {
                            values[i] = when (cursor.getType(i)) {
                                Cursor.FIELD_TYPE_NULL -> null
                                Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                                Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
                                Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i)
                                else -> cursor.getString(i)
                            }
                        }
                        // The cursor is closed before the delete, so the copied values do not
                        // depend on it.
                        cursor.close()
                        db.delete(table, "id = ?", arrayOf(localId))
                        val cv = android.content.ContentValues(columns.size)
                        for (i in columns.indices) {
                            // Only the id column takes the new value. All other columns are
                            // written back as they were read.
                            if (columns[i] == "id") cv.put("id", newId)
                            else when (val v = values[i]) {
                                null -> cv.putNull(columns[i])
                                is Long -> cv.put(columns[i], v)
                                is Double -> cv.put(columns[i], v)
                                is Int -> cv.put(columns[i], v)
                                is Boolean -> cv.put(columns[i], if (v) 1 else 0)
                                is ByteArray -> cv.put(columns[i], v)
                                else -> cv.put(columns[i], values[i]?.toString())
                            }
                        }
                        db.insert(table, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, cv)
                        db.setTransactionSuccessful()
                    } else {
                        cursor.close()
                    }
                } finally {
                    db.endTransaction()
                }
            }
        }
    }

    /**
     * DataStore Preferences pour la date de dernière synchronisation
     */
    private suspend fun getLastSyncTime(): Long? {
        // This returns null when no sync time has been stored yet.
        return context.getSyncDataStore().data.map { it[lastSyncKey] }.first()
    }

    private suspend fun updateLastSyncTime() {
        context.getSyncDataStore().edit { prefs ->
            prefs[lastSyncKey] = System.currentTimeMillis()
        }
    }

    private data class PhotoUpgrades(
        val laicMembers: List<SyncEntity<LaicMember>> = emptyList(),
        val pastoralMembers: List<SyncEntity<PastoralMember>> = emptyList(),
        val activites: List<SyncEntity<Activite>> = emptyList(),
        val annonces: List<SyncEntity<Annonce>> = emptyList()
    )
}
