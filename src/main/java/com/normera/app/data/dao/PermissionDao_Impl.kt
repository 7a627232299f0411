/*
 * Stores and reads Permission rows in the SQLite table `permissions` through a Room database.
 * Three adapters, built once in init, bind a Permission's fields to statement parameters for
 * insert-or-replace, delete by id and update by id. The suspend write methods run these adapters,
 * or plain DELETE statements, through performSuspending on a writable connection inside a
 * transaction. Read methods either return a Flow from createFlow, which runs its query again
 * whenever `permissions` changes, or run one query on a read-only connection. Every row is mapped
 * back by looking up column indexes by name, turning the integer isGranted into a Boolean and SQL
 * NULL into Kotlin null.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Permission
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements PermissionDao on top of the RoomDatabase it is given. Each method takes its own
 * connection from that database and creates and closes its own statements, so the instance keeps
 * no per-call state beyond the three adapters.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REDUNDANT_NULLABLE")
public class PermissionDao_Impl(
  __db: RoomDatabase,
) : PermissionDao {
  /**
   * Every method gets its connection from this database, either through performSuspending or
   * through createFlow.
   */
  private val __db: RoomDatabase

  /**
   * insertPermission and insertPermissions both use this adapter, so the two share one SQL string
   * and one bind routine.
   */
  private val __insertAdapterOfPermission: EntityInsertAdapter<Permission>

  /**
   * Deletes match on the id alone, so the other fields of the Permission passed in do not affect
   * which row is removed.
   */
  private val __deleteAdapterOfPermission: EntityDeleteOrUpdateAdapter<Permission>

  /**
   * Updates find the row by id and overwrite every column, including nullable ones that are now
   * null.
   */
  private val __updateAdapterOfPermission: EntityDeleteOrUpdateAdapter<Permission>
  /**
   * The adapters are built once per DAO instance, and every call after that reuses them.
   */
  init {
    this.__db = __db
    // INSERT OR REPLACE replaces an existing row on a key conflict instead of failing. For
    // example, inserting a Permission whose id is 5 while row 5 exists overwrites row 5.
    this.__insertAdapterOfPermission = object : EntityInsertAdapter<Permission>() {
      // An id of 0 lets SQLite assign a new row id
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `permissions` (`id`,`module`,`action`,`role`,`isGranted`,`scope`,`conditions`,`dateCreation`,`dateModification`,`creePar`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 11 must follow the column list in createQuery exactly. Moving a
      // column in the SQL without renumbering here would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Permission) {
        // The Int id is widened to Long for binding. An id of 0 becomes NULL through nullif in the
        // SQL.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.module)
        statement.bindText(3, entity.action)
        statement.bindText(4, entity.role)
        // isGranted is stored as 1 or 0. The readers below turn any nonzero value back into true.
        val _tmp: Int = if (entity.isGranted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        // Nullable columns are bound with bindNull when the field is null, because bindText takes
        // only a non-null String.
        val _tmpScope: String? = entity.scope
        if (_tmpScope == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpScope)
        }
        val _tmpConditions: String? = entity.conditions
        if (_tmpConditions == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpConditions)
        }
        // dateCreation, dateModification and creePar are non-null in Permission, so they are bound
        // as text with no null check.
        statement.bindText(8, entity.dateCreation)
        statement.bindText(9, entity.dateModification)
        statement.bindText(10, entity.creePar)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDescription)
        }
      }
    }
    // Only the id is bound. A Permission whose id matches no row deletes nothing and raises no
    // error.
    this.__deleteAdapterOfPermission = object : EntityDeleteOrUpdateAdapter<Permission>() {
      protected override fun createQuery(): String = "DELETE FROM `permissions` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Permission) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // UPDATE OR ABORT stops the statement on a constraint violation and undoes its changes. The
    // row is chosen by the id at parameter 12, and parameter 1 writes the same id back.
    this.__updateAdapterOfPermission = object : EntityDeleteOrUpdateAdapter<Permission>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `permissions` SET `id` = ?,`module` = ?,`action` = ?,`role` = ?,`isGranted` = ?,`scope` = ?,`conditions` = ?,`dateCreation` = ?,`dateModification` = ?,`creePar` = ?,`description` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Permission) {
        // Parameters 1 to 11 use the same order and null handling as the insert adapter, and the
        // two bind routines must stay in step with each other.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.module)
        statement.bindText(3, entity.action)
        statement.bindText(4, entity.role)
        val _tmp: Int = if (entity.isGranted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpScope: String? = entity.scope
        if (_tmpScope == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpScope)
        }
        val _tmpConditions: String? = entity.conditions
        if (_tmpConditions == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpConditions)
        }
        statement.bindText(8, entity.dateCreation)
        statement.bindText(9, entity.dateModification)
        statement.bindText(10, entity.creePar)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDescription)
        }
        // The same entity.id fills the WHERE clause. Because parameter 1 receives the same value,
        // an update can never change a row's id.
        statement.bindLong(12, entity.id.toLong())
      }
    }
  }

  /**
   * The write runs on a writable connection in a transaction. insertAndReturnId gives back the row
   * id of the inserted row. A Permission with id 0 gets a new id from SQLite, while a nonzero id
   * returns that same id, whether the row was added or replaced.
   */
  public override suspend fun insertPermission(permission: Permission): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPermission.insertAndReturnId(_connection, permission)
    _result
  }

  /**
   * The whole list is written inside one transaction, so a failure partway through rolls back the
   * rows already inserted. An empty list writes nothing.
   */
  public override suspend fun insertPermissions(permissions: List<Permission>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPermission.insert(_connection, permissions)
  }

  /**
   * handle reports how many rows were affected, but the count is dropped here, so callers cannot
   * tell whether the row existed.
   */
  public override suspend fun deletePermission(permission: Permission): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPermission.handle(_connection, permission)
  }

  /**
   * As with delete, the affected-row count is dropped. Updating a Permission whose id is not in
   * the table silently changes nothing.
   */
  public override suspend fun updatePermission(permission: Permission): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPermission.handle(_connection, permission)
  }

  /**
   * Returns every row, in no particular order because the query has no ORDER BY. The Flow watches
   * the table named in the array and runs the block again after each change to it, emitting a
   * fresh list each time.
   */
  public override fun getAllPermissions(): Flow<List<Permission>> {
    val _sql: String = "SELECT * FROM permissions"
    return createFlow(__db, false, arrayOf("permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by column name once per query, not once per row.
        // getColumnIndexOrThrow throws when the table lacks a column, so a schema change shows up
        // here as an error rather than as wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModule: Int = getColumnIndexOrThrow(_stmt, "module")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfIsGranted: Int = getColumnIndexOrThrow(_stmt, "isGranted")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfConditions: Int = getColumnIndexOrThrow(_stmt, "conditions")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Permission> = mutableListOf()
        // step returns false after the last row, so an empty table gives an empty list rather than
        // null.
        while (_stmt.step()) {
          val _item: Permission
          val _tmpId: Int
          // SQLite integers are read as Long and narrowed to Int to fit Permission.id.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpModule: String
          _tmpModule = _stmt.getText(_columnIndexOfModule)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpIsGranted: Boolean
          val _tmp: Int
          // For example, a stored 1 gives true and a stored 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsGranted).toInt()
          _tmpIsGranted = _tmp != 0
          // Nullable columns are checked with isNull before getText, so a stored NULL becomes
          // Kotlin null.
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpConditions: String?
          if (_stmt.isNull(_columnIndexOfConditions)) {
            _tmpConditions = null
          } else {
            _tmpConditions = _stmt.getText(_columnIndexOfConditions)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // The constructor arguments are positional, so their order must match the order of
          // Permission's constructor parameters.
          _item = Permission(_tmpId,_tmpModule,_tmpAction,_tmpRole,_tmpIsGranted,_tmpScope,_tmpConditions,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows whose role equals the argument exactly, as a Flow that runs again after each
   * change to `permissions`. No match gives an empty list.
   */
  public override fun getPermissionsByRole(role: String): Flow<List<Permission>> {
    val _sql: String = "SELECT * FROM permissions WHERE role = ?"
    return createFlow(__db, false, arrayOf("permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // role fills the single placeholder. SQLite's default text comparison is case-sensitive,
        // so a role of "Admin" does not match "admin".
        _stmt.bindText(_argIndex, role)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModule: Int = getColumnIndexOrThrow(_stmt, "module")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfIsGranted: Int = getColumnIndexOrThrow(_stmt, "isGranted")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfConditions: Int = getColumnIndexOrThrow(_stmt, "conditions")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Permission> = mutableListOf()
        // Each row is turned into a Permission the same way as in getAllPermissions. A change to
        // the mapping has to be made in every query method.
        while (_stmt.step()) {
          val _item: Permission
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpModule: String
          _tmpModule = _stmt.getText(_columnIndexOfModule)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpIsGranted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGranted).toInt()
          _tmpIsGranted = _tmp != 0
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpConditions: String?
          if (_stmt.isNull(_columnIndexOfConditions)) {
            _tmpConditions = null
          } else {
            _tmpConditions = _stmt.getText(_columnIndexOfConditions)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Permission(_tmpId,_tmpModule,_tmpAction,_tmpRole,_tmpIsGranted,_tmpScope,_tmpConditions,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows for one module, with the same matching and re-emission behaviour as
   * getPermissionsByRole.
   */
  public override fun getPermissionsByModule(module: String): Flow<List<Permission>> {
    val _sql: String = "SELECT * FROM permissions WHERE module = ?"
    return createFlow(__db, false, arrayOf("permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModule: Int = getColumnIndexOrThrow(_stmt, "module")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfIsGranted: Int = getColumnIndexOrThrow(_stmt, "isGranted")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfConditions: Int = getColumnIndexOrThrow(_stmt, "conditions")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Permission> = mutableListOf()
        while (_stmt.step()) {
          val _item: Permission
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpModule: String
          _tmpModule = _stmt.getText(_columnIndexOfModule)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpIsGranted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGranted).toInt()
          _tmpIsGranted = _tmp != 0
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpConditions: String?
          if (_stmt.isNull(_columnIndexOfConditions)) {
            _tmpConditions = null
          } else {
            _tmpConditions = _stmt.getText(_columnIndexOfConditions)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Permission(_tmpId,_tmpModule,_tmpAction,_tmpRole,_tmpIsGranted,_tmpScope,_tmpConditions,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both conditions must hold. role is bound to placeholder 1 and module to placeholder 2, in the
   * order they appear in the SQL.
   */
  public override fun getPermissionsByRoleAndModule(role: String, module: String): Flow<List<Permission>> {
    val _sql: String = "SELECT * FROM permissions WHERE role = ? AND module = ?"
    return createFlow(__db, false, arrayOf("permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, role)
        // Swapping these indexes would compare role with module's value and return the wrong rows
        // without any error.
        _argIndex = 2
        _stmt.bindText(_argIndex, module)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModule: Int = getColumnIndexOrThrow(_stmt, "module")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfIsGranted: Int = getColumnIndexOrThrow(_stmt, "isGranted")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfConditions: Int = getColumnIndexOrThrow(_stmt, "conditions")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Permission> = mutableListOf()
        while (_stmt.step()) {
          val _item: Permission
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpModule: String
          _tmpModule = _stmt.getText(_columnIndexOfModule)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpIsGranted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGranted).toInt()
          _tmpIsGranted = _tmp != 0
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpConditions: String?
          if (_stmt.isNull(_columnIndexOfConditions)) {
            _tmpConditions = null
          } else {
            _tmpConditions = _stmt.getText(_columnIndexOfConditions)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Permission(_tmpId,_tmpModule,_tmpAction,_tmpRole,_tmpIsGranted,_tmpScope,_tmpConditions,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs one query on a read-only connection without a transaction and returns a single
   * Permission, or null when no row matches. Unlike the Flow methods, the result is not refreshed
   * when the table changes later.
   */
  public override suspend fun getPermission(
    role: String,
    module: String,
    actionType: String,
  ): Permission? {
    // `action` is backtick-quoted so SQLite reads it as a column name. The Kotlin parameter
    // actionType fills that placeholder.
    val _sql: String = "SELECT * FROM permissions WHERE role = ? AND module = ? AND `action` = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, role)
        _argIndex = 2
        _stmt.bindText(_argIndex, module)
        _argIndex = 3
        _stmt.bindText(_argIndex, actionType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModule: Int = getColumnIndexOrThrow(_stmt, "module")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfIsGranted: Int = getColumnIndexOrThrow(_stmt, "isGranted")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfConditions: Int = getColumnIndexOrThrow(_stmt, "conditions")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: Permission?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpModule: String
          _tmpModule = _stmt.getText(_columnIndexOfModule)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpIsGranted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGranted).toInt()
          _tmpIsGranted = _tmp != 0
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpConditions: String?
          if (_stmt.isNull(_columnIndexOfConditions)) {
            _tmpConditions = null
          } else {
            _tmpConditions = _stmt.getText(_columnIndexOfConditions)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _result = Permission(_tmpId,_tmpModule,_tmpAction,_tmpRole,_tmpIsGranted,_tmpScope,_tmpConditions,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpDescription)
        } else {
          // An empty result gives null rather than an exception, and callers must handle that
          // case.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like getPermission, with scope as a fourth condition. In SQL, NULL never equals a bound value,
   * so rows whose scope is NULL can never be returned by this method.
   */
  public override suspend fun getPermissionWithScope(
    role: String,
    module: String,
    actionType: String,
    scope: String,
  ): Permission? {
    val _sql: String = "SELECT * FROM permissions WHERE role = ? AND module = ? AND `action` = ? AND scope = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, role)
        _argIndex = 2
        _stmt.bindText(_argIndex, module)
        _argIndex = 3
        _stmt.bindText(_argIndex, actionType)
        _argIndex = 4
        // scope is the fourth placeholder, after the three conditions it shares with
        // getPermission.
        _stmt.bindText(_argIndex, scope)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModule: Int = getColumnIndexOrThrow(_stmt, "module")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfIsGranted: Int = getColumnIndexOrThrow(_stmt, "isGranted")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfConditions: Int = getColumnIndexOrThrow(_stmt, "conditions")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: Permission?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpModule: String
          _tmpModule = _stmt.getText(_columnIndexOfModule)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpIsGranted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGranted).toInt()
          _tmpIsGranted = _tmp != 0
          val _tmpScope: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmpScope = null
          } else {
            _tmpScope = _stmt.getText(_columnIndexOfScope)
          }
          val _tmpConditions: String?
          if (_stmt.isNull(_columnIndexOfConditions)) {
            _tmpConditions = null
          } else {
            _tmpConditions = _stmt.getText(_columnIndexOfConditions)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _result = Permission(_tmpId,_tmpModule,_tmpAction,_tmpRole,_tmpIsGranted,_tmpScope,_tmpConditions,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpDescription)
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
   * Lists each distinct role once, sorted by SQLite's ordering of the role text. The list is
   * emitted again after any change to `permissions`.
   */
  public override fun getAllRoles(): Flow<List<String>> {
    val _sql: String = "SELECT DISTINCT role FROM permissions ORDER BY role"
    return createFlow(__db, false, arrayOf("permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The query selects a single column, so the text is read at index 0 with no name lookup.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the distinct module values in sorted order, built the same way as getAllRoles.
   */
  public override fun getAllModules(): Flow<List<String>> {
    val _sql: String = "SELECT DISTINCT module FROM permissions ORDER BY module"
    return createFlow(__db, false, arrayOf("permissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts a role's granted rows with a single read-only query. COUNT(*) always yields exactly one
   * row, so the result is 0 for a role with no rows and the else branch is a fallback.
   */
  public override suspend fun getGrantedPermissionsCount(role: String): Int {
    // The adapters only ever store 1 or 0 in isGranted, so an exact match on 1 finds every granted
    // row they wrote.
    val _sql: String = "SELECT COUNT(*) FROM permissions WHERE role = ? AND isGranted = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, role)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count arrives as a Long and is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts a role's denied rows, stored as 0. Together with getGrantedPermissionsCount, this
   * covers every row the adapters wrote for that role.
   */
  public override suspend fun getDeniedPermissionsCount(role: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM permissions WHERE role = ? AND isGranted = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, role)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row for a role in one write transaction. use closes the statement after step
   * runs it. The number of rows deleted is not returned, and a role with no rows changes nothing.
   */
  public override suspend fun deletePermissionsByRole(role: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM permissions WHERE role = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, role)
      _stmt.step()
    }
  }

  /**
   * Removes every row for a module, in the same way as deletePermissionsByRole.
   */
  public override suspend fun deletePermissionsByModule(module: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM permissions WHERE module = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, module)
      _stmt.step()
    }
  }

  /**
   * Empties the table in one write transaction. Every active Flow from this DAO then emits an
   * empty list.
   */
  public override suspend fun clearAllPermissions(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM permissions"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Every field is a String, an Int or a Boolean that the code above converts itself, so this DAO
   * needs no type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
