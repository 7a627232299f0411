/*
 * Room data access for permission rows, each keyed by role, module, actionType and scope, with a
 * power flag of 1 for granted and 0 for denied. Streams filter by role, module or both, and list
 * the distinct modules and roles. Single lookups return the first match. Counts per role report
 * granted and denied totals.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Permission
import kotlinx.coroutines.flow.Flow

@Dao
interface PermissionDao {
    
    /**
     * Exact match on role. The stream re-emits when the permissions table changes.
     */
    @Query("SELECT * FROM permissions WHERE role = :role")
    fun getPermissionsByRole(role: String): Flow<List<Permission>>
    
    @Query("SELECT * FROM permissions WHERE module = :module")
    fun getPermissionsByModule(module: String): Flow<List<Permission>>
    
    /**
     * Returns every action and scope for one role and module pair.
     */
    @Query("SELECT * FROM permissions WHERE role = :role AND module = :module")
    fun getPermissionsByRoleAndModule(role: String, module: String): Flow<List<Permission>>
    
    /**
     * Ignores scope and has no ORDER BY. When several rows differ only in scope, which one is
     * returned is not defined.
     */
    @Query("SELECT * FROM permissions WHERE role = :role AND module = :module AND actionType = :actionType LIMIT 1")
    suspend fun getPermission(role: String, module: String, actionType: String): Permission?
    
    @Query("SELECT * FROM permissions WHERE role = :role AND module = :module AND actionType = :actionType AND scope = :scope LIMIT 1")
    suspend fun getPermissionWithScope(role: String, module: String, actionType: String, scope: String): Permission?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPermission(permission: Permission): Long
    
    /**
     * Room matches the row by primary key. An absent key changes nothing.
     */
    @Update
    suspend fun updatePermission(permission: Permission)
    
    /**
     * Removes every permission row for that role across all modules.
     */
    @Query("DELETE FROM permissions WHERE role = :role")
    suspend fun deletePermissionsByRole(role: String)
    
    /**
     * Removes every permission row for that module across all roles.
     */
    @Query("DELETE FROM permissions WHERE module = :module")
    suspend fun deletePermissionsByModule(module: String)
    
    /**
     * Each module name appears once, in alphabetical order.
     */
    @Query("SELECT DISTINCT module FROM permissions ORDER BY module")
    fun getAllModules(): Flow<List<String>>
    
    /**
     * Each role name appears once, in alphabetical order.
     */
    @Query("SELECT DISTINCT role FROM permissions ORDER BY role")
    fun getAllRoles(): Flow<List<String>>
    
    @Query("SELECT * FROM permissions")
    fun getAllPermissions(): Flow<List<Permission>>
    
    /**
     * Deletes by primary key.
     */
    @Delete
    suspend fun deletePermission(permission: Permission)
    
    /**
     * Empties the table.
     */
    @Query("DELETE FROM permissions")
    suspend fun clearAllPermissions()
    
    /**
     * Room inserts the whole list in one transaction. Rows whose key already exists are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPermissions(permissions: List<Permission>)
    
    // Statistiques pour le module de gestion des droits
    @Query("SELECT COUNT(*) FROM permissions WHERE role = :role AND power = 1")
    suspend fun getGrantedPermissionsCount(role: String): Int
    
    /**
     * Counts rows where power is 0. A row with any other power value is counted by neither this
     * query nor the granted one.
     */
    @Query("SELECT COUNT(*) FROM permissions WHERE role = :role AND power = 0")
    suspend fun getDeniedPermissionsCount(role: String): Int
}
