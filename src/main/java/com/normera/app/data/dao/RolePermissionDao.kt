/*
 * Room DAO over role_permission, whose rows hold a roleId, a moduleId and the flags canRead,
 * canWrite, canDelete and isActive. Writes are suspend calls. List reads return Flows that emit
 * again when the table changes, while single-row lookups and flag checks are one-shot suspend
 * queries.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.normera.app.data.model.RolePermission

import kotlinx.coroutines.flow.Flow

@Dao
interface RolePermissionDao {

    /**
     * REPLACE deletes any row that conflicts on a unique or primary key before inserting; the
     * returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPermission(permission: RolePermission): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPermissions(permissions: List<RolePermission>)

    @Update
    suspend fun updatePermission(permission: RolePermission)

    @Delete
    suspend fun deletePermission(permission: RolePermission)

    @Query("SELECT * FROM role_permission WHERE roleId = :roleId")
    fun getPermissionsByRole(roleId: String): Flow<List<RolePermission>>

    /**
     * Sorted by roleId, then moduleId, so the rows of one role stay together.
     */
    @Query("SELECT * FROM role_permission ORDER BY roleId, moduleId")
    fun getAllPermissions(): Flow<List<RolePermission>>

    /**
     * With no ORDER BY, LIMIT 1 returns whichever matching row SQLite reads first if roleId and
     * moduleId together are not unique.
     */
    @Query("SELECT * FROM role_permission WHERE roleId = :roleId AND moduleId = :moduleId LIMIT 1")
    suspend fun getPermission(roleId: String, moduleId: String): RolePermission?

    @Query("SELECT * FROM role_permission WHERE moduleId = :moduleId")
    fun getPermissionsByModule(moduleId: String): Flow<List<RolePermission>>

    /**
     * Each flag check reads one column of the row getPermission would return. A null return means
     * no row matched.
     */
    @Query("SELECT canDelete FROM role_permission WHERE roleId = :roleId AND moduleId = :moduleId LIMIT 1")
    suspend fun canDelete(roleId: String, moduleId: String): Boolean?

    @Query("SELECT canWrite FROM role_permission WHERE roleId = :roleId AND moduleId = :moduleId LIMIT 1")
    suspend fun canWrite(roleId: String, moduleId: String): Boolean?

    @Query("SELECT canRead FROM role_permission WHERE roleId = :roleId AND moduleId = :moduleId LIMIT 1")
    suspend fun canRead(roleId: String, moduleId: String): Boolean?

    @Query("SELECT isActive FROM role_permission WHERE roleId = :roleId AND moduleId = :moduleId LIMIT 1")
    suspend fun isModuleActive(roleId: String, moduleId: String): Boolean?

    @Query("DELETE FROM role_permission WHERE roleId = :roleId")
    suspend fun deletePermissionsByRole(roleId: String)

    /**
     * Removes this module's rows for every role.
     */
    @Query("DELETE FROM role_permission WHERE moduleId = :moduleId")
    suspend fun deletePermissionsByModule(moduleId: String)

    @Query("DELETE FROM role_permission")
    suspend fun deleteAllPermissions()
}
