package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Two separate 0/1 flags: a row can be synced for one target and still pending for the other.
 */
@Entity(tableName = "sync_queue")
data class SyncQueue(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val entityType: String, // Type de l'entité concernée
    val entityId: Long, // ID de l'enregistrement
    val operation: String, // Opération à synchroniser
    val timestamp: Long = System.currentTimeMillis(),
    val synced: Int = 0, // 0 = non synchronisé, 1 = synchronisé
    val syncedFirebase: Int = 0, // 0 = non synchronisé, 1 = synchronisé avec Firebase
    val sourceDeviceId: String = "" // ID de l'appareil source
)

typealias SyncQueueEntity = SyncQueue
