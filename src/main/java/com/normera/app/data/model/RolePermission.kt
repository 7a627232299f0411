/*
 * Holds one row of read, write and delete flags per role and module pair. Room ties roleId and
 * moduleId to parent rows, so deleting a role or module also removes its rows.
 */
package com.normera.app.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "role_permissions",
    foreignKeys = [
        ForeignKey(
            entity = Role::class,
            parentColumns = ["id"],
            childColumns = ["roleId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Module::class,
            parentColumns = ["id"],
            childColumns = ["moduleId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("roleId"), Index("moduleId")]
)
/**
 * All three flags default to false, so a new row grants nothing until a flag is set. Both
 * timestamps read the clock when the object is built.
 */
data class RolePermission(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val roleId: String,
    val moduleId: String,
    val canRead: Boolean = false,
    val canWrite: Boolean = false,
    val canDelete: Boolean = false,
    val isActive: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)

typealias Role = UserRole

typealias Module = SystemModule
