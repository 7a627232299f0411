/*
 * Stores and reads audit-trail rows in the `audit_logs` table of a RoomDatabase. A single insert
 * adapter, built in `init`, writes each AuditLog. Three Flow queries read the rows back
 * newest-first by `dateAction`, and a suspend delete prunes rows older than a cutoff. The `action`
 * field is stored as text through one shared Converters instance: `fromActionAudit` on write and
 * when binding the action filter, `toActionAudit` on read. Every read flow watches `audit_logs`,
 * so an insert or a delete made through this database makes open flows run their query again.
 */
package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.database.Converters
import com.normera.app.data.model.ActionAudit
import com.normera.app.data.model.AuditLog

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements AuditLogDao against the given RoomDatabase; the database and the insert adapter are
 * fixed once the constructor's `init` block has run.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AuditLogDao_Impl(
  __db: RoomDatabase,
) : AuditLogDao {
  /**
   * Connection source for every insert, query and delete below; assigned in `init` from the
   * constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * One instance serves both the insert adapter and every read, so the text written for an
   * ActionAudit is decoded by the same converter.
   */
  private val __converters: Converters = Converters()

  /**
   * Holds the INSERT statement text and the column binding for AuditLog; created once in `init`
   * and reused by insertAuditLog.
   */
  private val __insertAdapterOfAuditLog: EntityInsertAdapter<AuditLog>
  init {
    this.__db = __db
    this.__insertAdapterOfAuditLog = object : EntityInsertAdapter<AuditLog>() {
      // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
      // is inserted as given, and OR ABORT makes a clash fail instead of replacing. Example: id 0
      // becomes NULL and gets the next rowid; id 5 with row 5 already present throws a constraint
      // error.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `audit_logs` (`id`,`userId`,`userName`,`action`,`table`,`recordId`,`ancienneValeur`,`nouvelleValeur`,`dateAction`,`adresseIP`,`details`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binds indices 1 to 11 in the same order as the column list in createQuery; reordering one
      // side without the other puts values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: AuditLog) {
        // An id of 0 here is what lets the `nullif` in the statement ask for a new rowid.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.userName)
        // The action goes in as converter text, and the read paths rely on `toActionAudit`
        // decoding exactly that text.
        val _tmp: String = __converters.fromActionAudit(entity.action)
        statement.bindText(4, _tmp)
        statement.bindText(5, entity.table)
        statement.bindLong(6, entity.recordId.toLong())
        // The four nullable columns need an explicit `bindNull`, because `bindText` takes only a
        // non-null String.
        val _tmpAncienneValeur: String? = entity.ancienneValeur
        if (_tmpAncienneValeur == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAncienneValeur)
        }
        val _tmpNouvelleValeur: String? = entity.nouvelleValeur
        if (_tmpNouvelleValeur == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNouvelleValeur)
        }
        // The same epoch-style Long that the queries sort on and that deleteOldLogs compares
        // against.
        statement.bindLong(9, entity.dateAction)
        val _tmpAdresseIP: String? = entity.adresseIP
        if (_tmpAdresseIP == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAdresseIP)
        }
        val _tmpDetails: String? = entity.details
        if (_tmpDetails == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDetails)
        }
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction and returns the row id. For an
   * id of 0 that is the id SQLite assigned; a conflict throws out of this call.
   */
  public override suspend fun insertAuditLog(auditLog: AuditLog): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAuditLog.insertAndReturnId(_connection, auditLog)
    _result
  }

  /**
   * Each emission prepares the statement again, steps through every row, and emits the whole list;
   * an empty table gives an empty list.
   */
  public override fun getAllAuditLogs(): Flow<List<AuditLog>> {
    val _sql: String = "SELECT * FROM audit_logs ORDER BY dateAction DESC"
    return createFlow(__db, false, arrayOf("audit_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, before stepping; a missing column
        // throws here rather than yielding misread rows.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfTable: Int = getColumnIndexOrThrow(_stmt, "table")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfAncienneValeur: Int = getColumnIndexOrThrow(_stmt, "ancienneValeur")
        val _columnIndexOfNouvelleValeur: Int = getColumnIndexOrThrow(_stmt, "nouvelleValeur")
        val _columnIndexOfDateAction: Int = getColumnIndexOrThrow(_stmt, "dateAction")
        val _columnIndexOfAdresseIP: Int = getColumnIndexOrThrow(_stmt, "adresseIP")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _result: MutableList<AuditLog> = mutableListOf()
        // `step` returns false after the last row, so the loop adds exactly one AuditLog per
        // result row.
        while (_stmt.step()) {
          val _item: AuditLog
          val _tmpId: Int
          // The INTEGER column is read as Long and narrowed with `toInt`, which keeps only the low
          // 32 bits of larger values.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpAction: ActionAudit
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAction)
          // Decodes the text written by `fromActionAudit` back to the enum.
          _tmpAction = __converters.toActionAudit(_tmp)
          val _tmpTable: String
          _tmpTable = _stmt.getText(_columnIndexOfTable)
          val _tmpRecordId: Int
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId).toInt()
          // Each nullable column is tested with `isNull` first, so a SQL NULL becomes a Kotlin
          // null instead of being read as text.
          val _tmpAncienneValeur: String?
          if (_stmt.isNull(_columnIndexOfAncienneValeur)) {
            _tmpAncienneValeur = null
          } else {
            _tmpAncienneValeur = _stmt.getText(_columnIndexOfAncienneValeur)
          }
          val _tmpNouvelleValeur: String?
          if (_stmt.isNull(_columnIndexOfNouvelleValeur)) {
            _tmpNouvelleValeur = null
          } else {
            _tmpNouvelleValeur = _stmt.getText(_columnIndexOfNouvelleValeur)
          }
          val _tmpDateAction: Long
          _tmpDateAction = _stmt.getLong(_columnIndexOfDateAction)
          val _tmpAdresseIP: String?
          if (_stmt.isNull(_columnIndexOfAdresseIP)) {
            _tmpAdresseIP = null
          } else {
            _tmpAdresseIP = _stmt.getText(_columnIndexOfAdresseIP)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          // The arguments are positional, so their order must match AuditLog's constructor
          // parameters.
          _item = AuditLog(_tmpId,_tmpUserId,_tmpUserName,_tmpAction,_tmpTable,_tmpRecordId,_tmpAncienneValeur,_tmpNouvelleValeur,_tmpDateAction,_tmpAdresseIP,_tmpDetails)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs on success and on exception alike, so the statement is always released before the
        // flow emits or fails.
        _stmt.close()
      }
    }
  }

  /**
   * Exact, case-sensitive match on `userName` under SQLite's default comparison; rows come
   * newest-first by `dateAction`.
   */
  public override fun getAuditLogsByUser(userName: String): Flow<List<AuditLog>> {
    val _sql: String = "SELECT * FROM audit_logs WHERE userName = ? ORDER BY dateAction DESC"
    return createFlow(__db, false, arrayOf("audit_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single `?` in the query is bound at index 1.
        _stmt.bindText(_argIndex, userName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfTable: Int = getColumnIndexOrThrow(_stmt, "table")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfAncienneValeur: Int = getColumnIndexOrThrow(_stmt, "ancienneValeur")
        val _columnIndexOfNouvelleValeur: Int = getColumnIndexOrThrow(_stmt, "nouvelleValeur")
        val _columnIndexOfDateAction: Int = getColumnIndexOrThrow(_stmt, "dateAction")
        val _columnIndexOfAdresseIP: Int = getColumnIndexOrThrow(_stmt, "adresseIP")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _result: MutableList<AuditLog> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuditLog
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpAction: ActionAudit
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAction)
          _tmpAction = __converters.toActionAudit(_tmp)
          val _tmpTable: String
          _tmpTable = _stmt.getText(_columnIndexOfTable)
          val _tmpRecordId: Int
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId).toInt()
          val _tmpAncienneValeur: String?
          if (_stmt.isNull(_columnIndexOfAncienneValeur)) {
            _tmpAncienneValeur = null
          } else {
            _tmpAncienneValeur = _stmt.getText(_columnIndexOfAncienneValeur)
          }
          val _tmpNouvelleValeur: String?
          if (_stmt.isNull(_columnIndexOfNouvelleValeur)) {
            _tmpNouvelleValeur = null
          } else {
            _tmpNouvelleValeur = _stmt.getText(_columnIndexOfNouvelleValeur)
          }
          val _tmpDateAction: Long
          _tmpDateAction = _stmt.getLong(_columnIndexOfDateAction)
          val _tmpAdresseIP: String?
          if (_stmt.isNull(_columnIndexOfAdresseIP)) {
            _tmpAdresseIP = null
          } else {
            _tmpAdresseIP = _stmt.getText(_columnIndexOfAdresseIP)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          _item = AuditLog(_tmpId,_tmpUserId,_tmpUserName,_tmpAction,_tmpTable,_tmpRecordId,_tmpAncienneValeur,_tmpNouvelleValeur,_tmpDateAction,_tmpAdresseIP,_tmpDetails)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The enum argument is converted with the same `fromActionAudit` used on insert, so it compares
   * equal to the stored text.
   */
  public override fun getAuditLogsByAction(actionType: ActionAudit): Flow<List<AuditLog>> {
    val _sql: String = "SELECT * FROM audit_logs WHERE `action` = ? ORDER BY dateAction DESC"
    return createFlow(__db, false, arrayOf("audit_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __converters.fromActionAudit(actionType)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfTable: Int = getColumnIndexOrThrow(_stmt, "table")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfAncienneValeur: Int = getColumnIndexOrThrow(_stmt, "ancienneValeur")
        val _columnIndexOfNouvelleValeur: Int = getColumnIndexOrThrow(_stmt, "nouvelleValeur")
        val _columnIndexOfDateAction: Int = getColumnIndexOrThrow(_stmt, "dateAction")
        val _columnIndexOfAdresseIP: Int = getColumnIndexOrThrow(_stmt, "adresseIP")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _result: MutableList<AuditLog> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuditLog
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpAction: ActionAudit
          // A separate name from `_tmp`, which already holds the bound query argument in this
          // block.
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfAction)
          _tmpAction = __converters.toActionAudit(_tmp_1)
          val _tmpTable: String
          _tmpTable = _stmt.getText(_columnIndexOfTable)
          val _tmpRecordId: Int
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId).toInt()
          val _tmpAncienneValeur: String?
          if (_stmt.isNull(_columnIndexOfAncienneValeur)) {
            _tmpAncienneValeur = null
          } else {
            _tmpAncienneValeur = _stmt.getText(_columnIndexOfAncienneValeur)
          }
          val _tmpNouvelleValeur: String?
          if (_stmt.isNull(_columnIndexOfNouvelleValeur)) {
            _tmpNouvelleValeur = null
          } else {
            _tmpNouvelleValeur = _stmt.getText(_columnIndexOfNouvelleValeur)
          }
          val _tmpDateAction: Long
          _tmpDateAction = _stmt.getLong(_columnIndexOfDateAction)
          val _tmpAdresseIP: String?
          if (_stmt.isNull(_columnIndexOfAdresseIP)) {
            _tmpAdresseIP = null
          } else {
            _tmpAdresseIP = _stmt.getText(_columnIndexOfAdresseIP)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          _item = AuditLog(_tmpId,_tmpUserId,_tmpUserName,_tmpAction,_tmpTable,_tmpRecordId,_tmpAncienneValeur,_tmpNouvelleValeur,_tmpDateAction,_tmpAdresseIP,_tmpDetails)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes in a write transaction using a strict less-than: with cutoff 1000, a row dated 999 is
   * removed and one dated 1000 stays. The open flows on `audit_logs` re-emit afterwards.
   */
  public override suspend fun deleteOldLogs(cutoffDate: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM audit_logs WHERE dateAction < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, cutoffDate)
      // One `step` runs the DELETE; no rows are returned or counted.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns no classes: the Converters used here is constructed by this class itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
