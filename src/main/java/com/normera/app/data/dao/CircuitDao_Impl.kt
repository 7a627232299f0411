/*
 * Stores and reads Circuit rows in the SQLite table circuits through a Room database, mapping the
 * ten columns to and from the Circuit constructor in one fixed order. Inserts, deletes and updates
 * go through three adapter objects built once in the init block. Each of these writes runs inside
 * performSuspending on a writable connection within a transaction. Each read prepares a statement,
 * binds arguments by 1-based index, finds result columns by name, steps through the rows and
 * closes the statement in a finally block even when mapping throws. The two Flow queries watch the
 * circuits table through createFlow, so after changes to that table they can emit a fresh list;
 * every other read runs once per call.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Circuit
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The suppressions only silence warnings about unchecked casts and underscore-prefixed local
 * names; they do not change behaviour.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class CircuitDao_Impl(
  __db: RoomDatabase,
) : CircuitDao {
  /**
   * Single database handle shared by every adapter and query; it supplies the connections that
   * performSuspending and createFlow hand to each block.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertCircuit call; it holds the INSERT text and the
   * binding of a Circuit's fields to its ten parameters.
   */
  private val __insertAdapterOfCircuit: EntityInsertAdapter<Circuit>

  /**
   * Used only by deleteCircuit; it binds just the id, so the other fields of the Circuit passed in
   * do not affect which row is removed.
   */
  private val __deleteAdapterOfCircuit: EntityDeleteOrUpdateAdapter<Circuit>

  /**
   * Used only by updateCircuit; it binds all ten columns plus the id again for the WHERE clause.
   */
  private val __updateAdapterOfCircuit: EntityDeleteOrUpdateAdapter<Circuit>
  /**
   * Fields are assigned here rather than at declaration, so the adapters below are ready before
   * any DAO method can run.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCircuit = object : EntityInsertAdapter<Circuit>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a new Circuit with id 0 is inserted without a
      // fixed key, while any other id is stored as given. OR IGNORE makes a row that breaks a
      // constraint, such as an id that already exists, be skipped instead of raising an error.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `circuits` (`id`,`nom`,`districtNom`,`region`,`pasteurResponsable`,`nombreEglises`,`nombreMembres`,`budgetAnnuel`,`email`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter numbers must follow the column order in the INSERT text above. For example, nom
      // fills ?2 and email fills ?9. Reordering either the SQL or these calls would silently store
      // values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Circuit) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.districtNom)
        statement.bindText(4, entity.region)
        statement.bindText(5, entity.pasteurResponsable)
        // Int counts are widened to Long because the statement binds SQLite integers as 64-bit
        // values.
        statement.bindLong(6, entity.nombreEglises.toLong())
        statement.bindLong(7, entity.nombreMembres.toLong())
        statement.bindDouble(8, entity.budgetAnnuel)
        // Email is optional. A null value is bound as SQL NULL, since bindText takes only a
        // non-null String.
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEmail)
        }
        // Same null handling for the optional modification timestamp, which is bound as a Long
        // when present.
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDateModification)
        }
      }
    }
    this.__deleteAdapterOfCircuit = object : EntityDeleteOrUpdateAdapter<Circuit>() {
      // Matches only by primary key. A Circuit whose id matches no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `circuits` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Circuit) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCircuit = object : EntityDeleteOrUpdateAdapter<Circuit>() {
      // Every column is rewritten, including id. OR ABORT makes a constraint violation stop the
      // statement with an error instead of skipping it.
      protected override fun createQuery(): String = "UPDATE OR ABORT `circuits` SET `id` = ?,`nom` = ?,`districtNom` = ?,`region` = ?,`pasteurResponsable` = ?,`nombreEglises` = ?,`nombreMembres` = ?,`budgetAnnuel` = ?,`email` = ?,`dateModification` = ? WHERE `id` = ?"

      // Parameters 1 to 10 mirror the insert binding. Parameter 11 feeds the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: Circuit) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.districtNom)
        statement.bindText(4, entity.region)
        statement.bindText(5, entity.pasteurResponsable)
        statement.bindLong(6, entity.nombreEglises.toLong())
        statement.bindLong(7, entity.nombreMembres.toLong())
        statement.bindDouble(8, entity.budgetAnnuel)
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEmail)
        }
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDateModification)
        }
        // Bound from the same entity.id as parameter 1, so the SET id = ? never moves a row to a
        // different key.
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Runs as a write (read-only false, transaction true). Room's insertAndReturnId gives the new
   * row id, or -1 when OR IGNORE skipped the row.
   */
  public override suspend fun insertCircuit(circuit: Circuit): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCircuit.insertAndReturnId(_connection, circuit)
    _result
  }

  /**
   * The result is the number of rows removed: 1 when a row had this id, 0 when none did.
   */
  public override suspend fun deleteCircuit(circuit: Circuit): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfCircuit.handle(_connection, circuit)
    _result
  }

  /**
   * Returns the number of rows changed. A Circuit whose id is absent yields 0 and inserts nothing.
   */
  public override suspend fun updateCircuit(circuit: Circuit): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfCircuit.handle(_connection, circuit)
    _result
  }

  /**
   * Emits the whole table sorted by nom in ascending order, and can emit again after later writes
   * to circuits. Callers collect the Flow instead of calling it again.
   */
  public override fun getAllCircuits(): Flow<List<Circuit>> {
    val _sql: String = "SELECT * FROM circuits ORDER BY nom ASC"
    // false means the query block runs outside a transaction. arrayOf("circuits") names the table
    // whose changes make the Flow re-run this block.
    return createFlow(__db, false, arrayOf("circuits")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name because of SELECT *. A missing column makes
        // getColumnIndexOrThrow throw rather than read the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Circuit> = mutableListOf()
        // Each step advances to the next row. An empty table ends the loop at once and emits an
        // empty list.
        while (_stmt.step()) {
          val _item: Circuit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          // SQLite returns integers as Long. toInt keeps only the low 32 bits, so values within
          // Int range map back unchanged.
          _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          // isNull is checked before getText so a NULL email becomes Kotlin null instead of being
          // read as text.
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Arguments are positional, so their order must match the Circuit constructor: id, nom,
          // districtNom, region, pasteurResponsable, the two counts, budget, email,
          // dateModification.
          _item = Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read-only lookup (read-only true, no transaction). It returns the Circuit with this
   * id, or null when no row matches.
   */
  public override suspend fun getCircuitById(id: Long): Circuit? {
    val _sql: String = "SELECT * FROM circuits WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Placeholders are numbered from 1. This query has only the one id argument.
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: Circuit?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result = Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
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
   * Same row mapping as getAllCircuits, filtered by exact districtNom and sorted by nom. The Flow
   * watches the whole circuits table, so writes to other districts can also make it emit.
   */
  public override fun getCircuitsByDistrict(districtNom: String): Flow<List<Circuit>> {
    val _sql: String = "SELECT * FROM circuits WHERE districtNom = ? ORDER BY nom ASC"
    return createFlow(__db, false, arrayOf("circuits")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, districtNom)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Circuit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Circuit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts circuits whose districtNom equals the argument exactly.
   */
  public override suspend fun getCircuitCountByDistrict(districtNom: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM circuits WHERE districtNom = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, districtNom)
        val _result: Int
        // COUNT(*) always yields one row, so the else branch returning 0 is only a fallback. A
        // district with no circuits reads 0 from column 0.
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
   * Exact match on nom. With no ORDER BY, if several circuits share a name, which one comes first
   * is up to SQLite, and only that one is returned.
   */
  public override suspend fun getCircuitByNom(nom: String): Circuit? {
    val _sql: String = "SELECT * FROM circuits WHERE nom = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, nom)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: Circuit?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result = Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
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
   * Total row count of circuits, read once. An empty table gives 0.
   */
  public override suspend fun getTotalCircuitCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM circuits"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
   * True only when some row matches both nom and districtNom exactly. The same name in another
   * district does not count.
   */
  public override suspend fun circuitExists(nom: String, districtNom: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM circuits WHERE nom = ? AND districtNom = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, nom)
        // Second placeholder, bound to districtNom after nom took index 1.
        _argIndex = 2
        _stmt.bindText(_argIndex, districtNom)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          // EXISTS yields 1 or 0, so any nonzero value maps to true.
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getAllCircuits but returns a single snapshot list. It does not track
   * later changes.
   */
  public override suspend fun getAllCircuitsOnce(): List<Circuit> {
    val _sql: String = "SELECT * FROM circuits ORDER BY nom ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Circuit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Circuit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row in one write transaction. Stepping the statement once executes it, and
   * nothing is returned.
   */
  public override suspend fun deleteAllCircuits(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM circuits"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE produces no result rows, so the value returned by step is not used.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same DELETE with the same transaction settings as deleteAllCircuits, so calling
   * either one empties the table.
   */
  public override suspend fun clearAllCircuits(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM circuits"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every Circuit field is a String, Int, Long, Double or nullable String/Long
     * that the statement binds directly, so no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
