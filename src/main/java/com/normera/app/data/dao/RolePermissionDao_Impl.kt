/*
 * Implements RolePermissionDao on a Room database for the role_permissions table, where each row
 * is a RolePermission with a role id, a module id, three access flags, an active flag and two Long
 * timestamps. The constructor builds three statement adapters once (insert-or-replace, delete by
 * id, update by id), and the single-entity write methods pass their entity to those adapters
 * inside a write transaction. List reads return Flows that rerun their SELECT whenever
 * role_permissions changes. Point reads and bulk deletes run once as suspending calls. Booleans
 * are stored as 0/1 integers and read back as true for any nonzero value.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.RolePermission
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Suppresses unchecked-cast and deprecation warnings across the whole class, so new code added
 * here will not show those warnings either.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RolePermissionDao_Impl(
  __db: RoomDatabase,
) : RolePermissionDao {
  /**
   * This is the single database handle behind every query, Flow and adapter in the class; all
   * connections come from it through performSuspending or createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Used by both insertPermission and insertPermissions, so any change to its SQL or bindings
   * affects both the single and the batch insert.
   */
  private val __insertAdapterOfRolePermission: EntityInsertAdapter<RolePermission>

  /**
   * Matches rows only by id, so the other fields of the entity passed in play no part in which row
   * is deleted.
   */
  private val __deleteAdapterOfRolePermission: EntityDeleteOrUpdateAdapter<RolePermission>

  /**
   * Rewrites every column of the row whose id equals the entity's id; the id is bound twice, once
   * as a SET value and once in the WHERE clause.
   */
  private val __updateAdapterOfRolePermission: EntityDeleteOrUpdateAdapter<RolePermission>
  /**
   * The adapters only build SQL text and bind values; they do nothing until a connection is handed
   * to them by the suspending methods below.
   */
  init {
    this.__db = __db
    // Each adapter's parameter order must match the column order in its SQL string, because
    // binding is positional and starts at index 1.
    this.__insertAdapterOfRolePermission = object : EntityInsertAdapter<RolePermission>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets the database assign a new id; any
      // other id is stored as given. OR REPLACE means a row that conflicts on a key is deleted and
      // replaced by this one instead of causing an error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `role_permissions` (`id`,`roleId`,`moduleId`,`canRead`,`canWrite`,`canDelete`,`isActive`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RolePermission) {
        // The raw id is bound here, and nullif in the SQL maps 0 to NULL, so a new entity with id
        // 0 never collides with an existing row at id 0.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.roleId)
        statement.bindText(3, entity.moduleId)
        // SQLite has no Boolean type, so each flag is stored as 1 or 0; for example, canRead =
        // true is stored as 1.
        val _tmp: Int = if (entity.canRead) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.canWrite) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.canDelete) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isActive) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        // Timestamps are bound exactly as given, with no conversion. Whatever unit the caller uses
        // is what later reads return.
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.updatedAt)
      }
    }
    this.__deleteAdapterOfRolePermission = object : EntityDeleteOrUpdateAdapter<RolePermission>() {
      // If no row has this id, the statement affects nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `role_permissions` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RolePermission) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfRolePermission = object : EntityDeleteOrUpdateAdapter<RolePermission>() {
      // OR ABORT makes a constraint violation fail the statement and undo its changes, rather than
      // replacing or ignoring rows. If the id matches no row, nothing is written.
      protected override fun createQuery(): String = "UPDATE OR ABORT `role_permissions` SET `id` = ?,`roleId` = ?,`moduleId` = ?,`canRead` = ?,`canWrite` = ?,`canDelete` = ?,`isActive` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RolePermission) {
        // Binding position 1 to the id again leaves the key unchanged, because the WHERE clause
        // selects the row by the same value.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.roleId)
        statement.bindText(3, entity.moduleId)
        val _tmp: Int = if (entity.canRead) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.canWrite) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.canDelete) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isActive) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.updatedAt)
        // Position 10 fills the WHERE id = ? placeholder. Without it, the statement would run with
        // that parameter unbound.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * performSuspending(__db, false, true) opens a writable connection and wraps the insert in a
   * transaction. The returned Long is the id the row ended up with, which differs from
   * permission.id when that id was 0.
   */
  public override suspend fun insertPermission(permission: RolePermission): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRolePermission.insertAndReturnId(_connection, permission)
    _result
  }

  /**
   * The whole list is written in one transaction, so an error while inserting part of it leaves
   * none of the list stored. An empty list writes nothing.
   */
  public override suspend fun insertPermissions(permissions: List<RolePermission>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRolePermission.insert(_connection, permissions)
  }

  /**
   * Deletes by permission.id only. A stale or hand-built entity with a matching id removes
   * whatever row currently has that id.
   */
  public override suspend fun deletePermission(permission: RolePermission): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfRolePermission.handle(_connection, permission)
  }

  /**
   * Every column of the stored row is overwritten with the entity's values, including isActive and
   * createdAt. Callers must pass a complete, current entity.
   */
  public override suspend fun updatePermission(permission: RolePermission): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRolePermission.handle(_connection, permission)
  }

  /**
   * Emits the full table as a list, then emits a fresh list after each write to role_permissions,
   * for as long as the Flow is collected.
   */
  public override fun getAllPermissions(): Flow<List<RolePermission>> {
    val _sql: String = "SELECT * FROM role_permissions"
    // The array lists the tables to watch. A change to any row of role_permissions reruns this
    // query; the false argument means the read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("role_permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Everything after prepare sits inside try so the statement is closed in finally even if a
      // column lookup or row read throws.
      try {
        // Columns are found by name rather than assumed positions, so SELECT * keeps working if
        // the table's column order changes. A missing column throws at this point.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "roleId")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
        val _columnIndexOfCanRead: Int = getColumnIndexOrThrow(_stmt, "canRead")
        val _columnIndexOfCanWrite: Int = getColumnIndexOrThrow(_stmt, "canWrite")
        val _columnIndexOfCanDelete: Int = getColumnIndexOrThrow(_stmt, "canDelete")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        // An empty table yields an empty list, never null.
        val _result: MutableList<RolePermission> = mutableListOf()
        // Each step() advances to the next row and returns false once the rows run out, which ends
        // the loop.
        while (_stmt.step()) {
          val _item: RolePermission
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRoleId: String
          _tmpRoleId = _stmt.getText(_columnIndexOfRoleId)
          val _tmpModuleId: String
          _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          val _tmpCanRead: Boolean
          val _tmp: Int
          // The stored integer is narrowed to Int before the comparison below.
          _tmp = _stmt.getLong(_columnIndexOfCanRead).toInt()
          // Any nonzero value counts as true, so a stored 2 also reads as canRead = true; only 0
          // reads as false.
          _tmpCanRead = _tmp != 0
          val _tmpCanWrite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanWrite).toInt()
          _tmpCanWrite = _tmp_1 != 0
          val _tmpCanDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanDelete).toInt()
          _tmpCanDelete = _tmp_2 != 0
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Constructor arguments are positional and must follow RolePermission's parameter order.
          // Swapping two Booleans here would compile but would silently mix up the flags.
          _item = RolePermission(_tmpId,_tmpRoleId,_tmpModuleId,_tmpCanRead,_tmpCanWrite,_tmpCanDelete,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing releases the prepared statement on each run; a new statement is prepared on
        // every re-query of the Flow.
        _stmt.close()
      }
    }
  }

  /**
   * Reruns on any change to role_permissions, including changes to rows of other roles, and may
   * then emit a list equal to the previous one.
   */
  public override fun getPermissionsByRole(roleId: String): Flow<List<RolePermission>> {
    val _sql: String = "SELECT * FROM role_permissions WHERE roleId = ?"
    // The roleId captured here is bound again each time the query reruns, so the Flow stays tied
    // to this role for its lifetime.
    return createFlow(__db, false, arrayOf("role_permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Binding goes through the parameter, so a roleId containing quotes or SQL text is matched
        // literally as a value.
        _stmt.bindText(_argIndex, roleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "roleId")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
        val _columnIndexOfCanRead: Int = getColumnIndexOrThrow(_stmt, "canRead")
        val _columnIndexOfCanWrite: Int = getColumnIndexOrThrow(_stmt, "canWrite")
        val _columnIndexOfCanDelete: Int = getColumnIndexOrThrow(_stmt, "canDelete")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<RolePermission> = mutableListOf()
        while (_stmt.step()) {
          val _item: RolePermission
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRoleId: String
          _tmpRoleId = _stmt.getText(_columnIndexOfRoleId)
          val _tmpModuleId: String
          _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          val _tmpCanRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCanRead).toInt()
          _tmpCanRead = _tmp != 0
          val _tmpCanWrite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanWrite).toInt()
          _tmpCanWrite = _tmp_1 != 0
          val _tmpCanDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanDelete).toInt()
          _tmpCanDelete = _tmp_2 != 0
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = RolePermission(_tmpId,_tmpRoleId,_tmpModuleId,_tmpCanRead,_tmpCanWrite,_tmpCanDelete,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs once and returns the first matching row, or null when the role has no row for this
   * module. Inactive rows are returned too, because this query does not filter on isActive.
   */
  public override suspend fun getPermission(roleId: String, moduleId: String): RolePermission? {
    // LIMIT 1 means that if several rows share this role and module, only one is returned, in
    // whatever order SQLite yields them.
    val _sql: String = "SELECT * FROM role_permissions WHERE roleId = ? AND moduleId = ? LIMIT 1"
    // performSuspending(__db, true, false) uses a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Placeholder 1 is roleId and placeholder 2 is moduleId, matching their order in the WHERE
        // clause.
        _stmt.bindText(_argIndex, roleId)
        _argIndex = 2
        _stmt.bindText(_argIndex, moduleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "roleId")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
        val _columnIndexOfCanRead: Int = getColumnIndexOrThrow(_stmt, "canRead")
        val _columnIndexOfCanWrite: Int = getColumnIndexOrThrow(_stmt, "canWrite")
        val _columnIndexOfCanDelete: Int = getColumnIndexOrThrow(_stmt, "canDelete")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        // A single nullable result replaces the list, since at most one row is read.
        val _result: RolePermission?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRoleId: String
          _tmpRoleId = _stmt.getText(_columnIndexOfRoleId)
          val _tmpModuleId: String
          _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          val _tmpCanRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCanRead).toInt()
          _tmpCanRead = _tmp != 0
          val _tmpCanWrite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanWrite).toInt()
          _tmpCanWrite = _tmp_1 != 0
          val _tmpCanDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanDelete).toInt()
          _tmpCanDelete = _tmp_2 != 0
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = RolePermission(_tmpId,_tmpRoleId,_tmpModuleId,_tmpCanRead,_tmpCanWrite,_tmpCanDelete,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          // No matching row gives null, not an exception, so callers must handle the absent case.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as getPermissionsByRole, but filtered by module. It lists every role's row for
   * this module, active or not.
   */
  public override fun getPermissionsByModule(moduleId: String): Flow<List<RolePermission>> {
    val _sql: String = "SELECT * FROM role_permissions WHERE moduleId = ?"
    // Watches the whole role_permissions table, so a write for any module triggers a rerun of this
    // query.
    return createFlow(__db, false, arrayOf("role_permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, moduleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoleId: Int = getColumnIndexOrThrow(_stmt, "roleId")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "moduleId")
        val _columnIndexOfCanRead: Int = getColumnIndexOrThrow(_stmt, "canRead")
        val _columnIndexOfCanWrite: Int = getColumnIndexOrThrow(_stmt, "canWrite")
        val _columnIndexOfCanDelete: Int = getColumnIndexOrThrow(_stmt, "canDelete")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<RolePermission> = mutableListOf()
        while (_stmt.step()) {
          val _item: RolePermission
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRoleId: String
          _tmpRoleId = _stmt.getText(_columnIndexOfRoleId)
          val _tmpModuleId: String
          _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          val _tmpCanRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCanRead).toInt()
          _tmpCanRead = _tmp != 0
          val _tmpCanWrite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanWrite).toInt()
          _tmpCanWrite = _tmp_1 != 0
          val _tmpCanDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfCanDelete).toInt()
          _tmpCanDelete = _tmp_2 != 0
          val _tmpIsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_3 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = RolePermission(_tmpId,_tmpRoleId,_tmpModuleId,_tmpCanRead,_tmpCanWrite,_tmpCanDelete,_tmpIsActive,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null in two cases: when no active row exists for the pair, and when the stored canRead
   * is NULL. Otherwise it returns the flag. For example, a row with isActive = 0 and canRead = 1
   * gives null, not true.
   */
  public override suspend fun canRead(roleId: String, moduleId: String): Boolean? {
    // Only the canRead column is selected, so it sits at index 0 in the result. The isActive = 1
    // filter means deactivated rows count as absent.
    val _sql: String = "SELECT canRead FROM role_permissions WHERE roleId = ? AND moduleId = ? AND isActive = 1 LIMIT 1"
    // This is a one-shot read, so it does not update when permissions change later.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, roleId)
        _argIndex = 2
        _stmt.bindText(_argIndex, moduleId)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          // A stored 0 becomes false and any other integer becomes true; a NULL stays null.
          _result = _tmp?.let { it != 0 }
        } else {
          // A caller that treats null as false gets deny-by-default for a missing or inactive row.
          // Treating null as true would grant access instead.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same lookup as canRead, but it reads the canWrite column. Null means there is no active row
   * for the pair or the stored value is NULL.
   */
  public override suspend fun canWrite(roleId: String, moduleId: String): Boolean? {
    val _sql: String = "SELECT canWrite FROM role_permissions WHERE roleId = ? AND moduleId = ? AND isActive = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, roleId)
        _argIndex = 2
        _stmt.bindText(_argIndex, moduleId)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same lookup as canRead, but it reads the canDelete column, with the same null meaning for a
   * missing or inactive row.
   */
  public override suspend fun canDelete(roleId: String, moduleId: String): Boolean? {
    val _sql: String = "SELECT canDelete FROM role_permissions WHERE roleId = ? AND moduleId = ? AND isActive = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, roleId)
        _argIndex = 2
        _stmt.bindText(_argIndex, moduleId)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the can* checks, this query does not filter on isActive. It can therefore return false
   * for an existing inactive row, and null only when there is no row or the value is NULL.
   */
  public override suspend fun isModuleActive(roleId: String, moduleId: String): Boolean? {
    // LIMIT 1 picks an arbitrary row if the pair has duplicates, so with mixed isActive values the
    // answer depends on row order.
    val _sql: String = "SELECT isActive FROM role_permissions WHERE roleId = ? AND moduleId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, roleId)
        _argIndex = 2
        _stmt.bindText(_argIndex, moduleId)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row for the role in one statement inside a write transaction. It returns
   * nothing, so callers cannot tell whether any row matched.
   */
  public override suspend fun deletePermissionsByRole(roleId: String) {
    val _sql: String = "DELETE FROM role_permissions WHERE roleId = ?"
    // The false, true arguments give a writable connection with a transaction, as the entity write
    // methods use.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, roleId)
        // One step() runs the whole DELETE; the statement returns no rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every role's row for this module in one transaction. Flows observing role_permissions
   * then re-emit without those rows.
   */
  public override suspend fun deletePermissionsByModule(moduleId: String) {
    val _sql: String = "DELETE FROM role_permissions WHERE moduleId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, moduleId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table in a single unconditional DELETE. Active Flows then emit empty lists.
   */
  public override suspend fun deleteAllPermissions() {
    val _sql: String = "DELETE FROM role_permissions"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exposes which type converter classes this DAO needs, for whatever code queries it through
   * getRequiredConverters.
   */
  public companion object {
    /**
     * The list is empty because every column maps directly to a Long, String or 0/1 integer, so no
     * converter class is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
