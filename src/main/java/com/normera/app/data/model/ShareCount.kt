/*
 * Keeps a running counter per share channel in its own table, keyed by a generated integer.
 */
package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "share_counts")
data class ShareCount(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    
    val type: String = "whatsapp",
    val count: Int = 0,
    
    val created_at: String? = null,
    val updated_at: String? = null
)
