package com.normera.app.data.sync

import org.json.JSONArray
import org.json.JSONObject

/**
 * Formats data from Room database to backend sync server format
 */
object SyncDataFormatter {
    
    /**
     * Wraps an entity's data in the sync metadata format expected by the backend
     * 
     * Backend expects format:
     * {
     *   "entity": { your data here... },
     *   "operation": "CREATE"/"UPDATE"/"DELETE",
     *   "timestamp": 1700000000000,
     *   "version": 1,
     *   "entity_type": "EntityName",
     *   "entity_id": 123
     * }
     * 
     * @param entityType Name of the entity (e.g., "Eglise", "Activite")
     * @param entityId ID of the entity
     * @param operation Operation type: CREATE, UPDATE, DELETE
     * @param data Entity data as JSONObject
     * @param timestamp Modification timestamp in milliseconds
     * @return JSONObject formatted for backend sync
     */
    fun toServerFormat(
        entityType: String,
        entityId: Long,
        operation: String,
        data: JSONObject,
        timestamp: Long
    ): JSONObject {
        return JSONObject().apply {
            put("entity", data)
            put("operation", operation)
            put("timestamp", timestamp)
            // Always 1 here, independent of entityType or the data.
            put("version", 1) // Schema version
            put("entity_type", entityType)
            put("entity_id", entityId)
        }
    }
    
    /**
     * Converts Room changes to backend sync format
     * 
     * @param changes List of room changes with entity data
     * @return JSONObject formatted for backend: { "circuits": [...], "eglises": [...], etc. }
     */
    fun changesToUploadFormat(changes: List<RoomChangeWrapper>): JSONObject {
        val formatted = JSONObject()
        
        // Group changes by entity type
        val grouped = changes.groupBy { it.entityType }
        
        // groupBy keeps types in order of first appearance and changes within a type in their
        // original order; an empty list yields {}.
        grouped.forEach { (entityType, entityChanges) ->
            // Convert entity type name to its JSON key
            val jsonKey = when (entityType) {
                "Circuit" -> "circuits"
                "District" -> "districts"
                "Eglise" -> "eglises"
                "NouveauChretien" -> "nouveauxChretiens"
                "Activite" -> "activites"
                "Annonce" -> "annonces"
                "Budget" -> "budgets"
                "Contribution" -> "contributions"
                "Depense" -> "depenses"
                "LaicMember" -> "laicMembers"
                "PastoralMember" -> "pastoralMembers"
                "RegistreBapteme" -> "registresBapteme"
                "RegistreDeces" -> "registresDeces"
                "RegistreDominical" -> "registresDominical"
                "RegistreMariage" -> "registresMariage"
                "RegistreNaissance" -> "registresNaissance"
                "RegistreTransfert" -> "registresTransfert"
                else -> entityType.lowercase()
            }
            
            // Every wrapper repeats entity_type and entity_id even though the array key already
            // groups by type.
            val changesArray = JSONArray().apply {
                // Each change becomes one envelope with no deduplication, so two changes to the
                // same entityId both upload.
                entityChanges.forEach { change ->
                    put(
                        toServerFormat(
                            entityType = change.entityType,
                            entityId = change.entityId,
                            operation = change.operation,
                            data = change.data,
                            timestamp = change.timestamp
                        )
                    )
                }
            }
            
            // Unmapped types fall back to the lowercased name, e.g. "Foo" becomes "foo", not a
            // plural; each key is written once per type.
            formatted.put(jsonKey, changesArray)
        }
        
        return formatted
    }
    
    /**
     * Parses backend sync response format
     * 
     * Backend returns format:
     * {
     *   "entity": { data... },
     *   "operation": "CREATE"/"UPDATE"/"DELETE",
     *   "timestamp": 1700000000000,
     *   "version": 1
     * }
     * 
     * @param syncEntity JSONObject from backend sync response
     * @return ParsedSyncEntity with extracted data
     */
    fun fromServerFormat(syncEntity: JSONObject): ParsedSyncEntity {
        // When "entity" is absent or not an object, the whole envelope is treated as the entity,
        // so flat payloads still parse.
        val entity = syncEntity.optJSONObject("entity") ?: syncEntity
        
        // Missing fields fall back to CREATE, the current time and version 1, so an unstamped
        // record looks freshly changed.
        return ParsedSyncEntity(
            entity = entity,
            operation = syncEntity.optString("operation", "CREATE"),
            timestamp = syncEntity.optLong("timestamp", System.currentTimeMillis()),
            version = syncEntity.optInt("version", 1)
        )
    }
    
    /**
     * Container for entity data being uploaded to backend
     */
    data class RoomChangeWrapper(
        val entityType: String,
        val entityId: Long,
        val operation: String, // CREATE, UPDATE, DELETE
        val data: JSONObject,
        val timestamp: Long
    )
    
    /**
     * Parsed data from backend sync response
     */
    data class ParsedSyncEntity(
        val entity: JSONObject,
        val operation: String,
        val timestamp: Long,
        val version: Int
    )
}
