package com.normera.app.data.json

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.normera.app.data.api.NullSafeEnumTypeAdapterFactory
import com.normera.app.data.api.NullSafePrimitiveAdapterFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Système de sérialisation JSON pour la synchronisation
 */
@Singleton
class JsonSerializer @Inject constructor() {
    
    /**
     * Null fields are written as explicit JSON nulls instead of being left out.
     */
    private val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .registerTypeAdapterFactory(NullSafeEnumTypeAdapterFactory)
        .registerTypeAdapterFactory(NullSafePrimitiveAdapterFactory)
        .serializeNulls()
        .create()
    
    /**
     * Sérialise une entité en JSON
     */
    fun serializeEntity(entity: Any): String {
        return gson.toJson(entity)
    }
    
    /**
     * Désérialise une entité depuis JSON
     */
    fun <T> deserializeEntity(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }
    
    /**
     * Sérialise une liste d'entités en JSON
     */
    fun <T> serializeEntityList(entities: List<T>): String {
        return gson.toJson(entities)
    }
    
    /**
     * Désérialise une liste d'entités depuis JSON
     */
    fun <T> deserializeEntityList(json: String, clazz: Class<T>): List<T> {
        // The parameterized type keeps the element class at runtime; with a plain List type Gson
        // would build maps instead of clazz instances.
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson(json, type)
    }
    
    /**
     * Crée un wrapper de synchronisation avec sérialisation JSON
     */
    fun createSyncWrapper(
        entity: Any,
        operation: String,
        deviceId: String,
        timestamp: Long = System.currentTimeMillis(),
        synced: Boolean = false
    ): JsonEntitySyncWrapper {
        val entityJson = serializeEntity(entity)
        // Only the simple name is kept, so same-named classes from different packages share one
        // entityType.
        val entityType = entity::class.java.simpleName
        val entityId = extractEntityId(entity)
        
        return JsonEntitySyncWrapper(
            entityData = entityJson,
            entityType = entityType,
            entityId = entityId,
            operation = operation,
            timestamp = timestamp,
            synced = synced,
            deviceId = deviceId
        )
    }
    
    /**
     * Extrait l'ID d'une entité par réflexion
     */
    private fun extractEntityId(entity: Any): Long {
        return try {
            // getDeclaredField searches only the entity's own class, so an id declared in a
            // superclass ends in the catch and yields 0.
            val idField = entity::class.java.getDeclaredField("id")
            idField.isAccessible = true
            // Only Int and Long ids are read; null or any other type gives 0, so 0 means the id
            // could not be determined.
            when (val idValue = idField.get(entity)) {
                is Int -> idValue.toLong()
                is Long -> idValue
                else -> 0L
            }
        } catch (e: Exception) {
            Log.w("JsonSerializer", "Impossible d'extraire l'ID de l'entité: ${entity::class.java.simpleName}")
            0L
        }
    }
    
    /**
     * Désérialise une entité depuis un wrapper JSON
     */
    fun <T> deserializeWrapper(wrapper: JsonEntitySyncWrapper, clazz: Class<T>): T? {
        return try {
            // Unlike deserializeEntity, a parse failure here is logged and turned into null rather
            // than thrown.
            deserializeEntity(wrapper.entityData, clazz)
        } catch (e: Exception) {
            Log.e("JsonSerializer", "Erreur lors de la désérialisation du wrapper", e)
            null
        }
    }
    
    /**
     * Sérialise un objet SyncConflict en JSON
     */
    fun serializeConflict(conflict: SyncConflict): String {
        return gson.toJson(conflict)
    }
    
    /**
     * Désérialise un objet SyncConflict depuis JSON
     */
    fun deserializeConflict(json: String): SyncConflict {
        return gson.fromJson(json, SyncConflict::class.java)
    }
    
    /**
     * Wrapper JSON pour la synchronisation
     */
    data class JsonEntitySyncWrapper(
        val entityData: String,
        val entityType: String,
        val entityId: Long,
        val operation: String,
        val timestamp: Long,
        val synced: Boolean,
        val deviceId: String
    )
    
    /**
     * Objet SyncConflict pour les conflits de synchronisation
     */
    data class SyncConflict(
        val entityType: String,
        val entityId: Long,
        val localEntity: String, // JSON de l'entité locale
        val remoteEntity: String, // JSON de l'entité distante
        val localTimestamp: Long,
        val remoteTimestamp: Long,
        val deviceId: String
    )
}
