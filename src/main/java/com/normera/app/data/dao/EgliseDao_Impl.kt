/*
 * Stores and reads church records in the eglises table of a Room database, mapping each row to an
 * Eglise and back. Writes go through two entity adapters (insert-or-replace, update by id) or
 * through single SQL statements, and each write runs inside a write transaction via
 * performSuspending. Reads either run once as suspending calls on a read-only connection, or
 * return a Flow from createFlow that re-runs its query whenever the eglises table changes, so any
 * write here makes open list flows emit again. Each query prepares a statement, binds arguments
 * from index 1, steps through rows and closes the statement in a finally block.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Eglise
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVE_REDUNDANT_CALLS_OF_CONVERSION_METHOD")
public class EgliseDao_Impl(
  private val db: RoomDatabase,
) : EgliseDao {
  /**
   * Turns one Eglise into one INSERT OR REPLACE; a row that collides with an existing one on a
   * unique constraint such as id replaces it rather than failing.
   */
  private val insertAdapterOfEglise: EntityInsertAdapter<Eglise> = object : EntityInsertAdapter<Eglise>() {
    // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key: id 0 inserts a new
    // row with a fresh id, while id 7 writes exactly row 7, replacing it if present. The column
    // list and the twelve placeholders must stay in the same order as the bind indexes below.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `eglises` (`id`,`nom`,`circuitNom`,`districtNom`,`adresse`,`pasteurResponsable`,`nombreMembres`,`nombreActivites`,`budgetAnnuel`,`circuitId`,`pasteur`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Indexes are 1-based and follow the column list in the query: 1 is id, 12 is
    // dateModification.
    protected override fun bind(statement: SQLiteStatement, entity: Eglise) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.nom)
      statement.bindText(3, entity.circuitNom)
      statement.bindText(4, entity.districtNom)
      statement.bindText(5, entity.adresse)
      statement.bindText(6, entity.pasteurResponsable)
      // Int counts are widened to Long because SQLite binds integers as 64-bit values; reading
      // them back narrows them again with toInt().
      statement.bindLong(7, entity.nombreMembres.toLong())
      statement.bindLong(8, entity.nombreActivites.toLong())
      statement.bindDouble(9, entity.budgetAnnuel)
      statement.bindLong(10, entity.circuitId.toLong())
      // pasteur and dateModification are the only nullable fields, so they need an explicit
      // bindNull; bindText and bindLong take non-null values.
      val _tmpPasteur: String? = entity.pasteur
      if (_tmpPasteur == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpPasteur)
      }
      val _tmpDateModification: Long? = entity.dateModification
      if (_tmpDateModification == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpDateModification)
      }
    }
  }

  /**
   * Turns one Eglise into an UPDATE OR ABORT keyed on its id; on a constraint violation the
   * statement is aborted and the error propagates to the caller.
   */
  private val updateAdapterOfEglise: EntityDeleteOrUpdateAdapter<Eglise> = object : EntityDeleteOrUpdateAdapter<Eglise>() {
    // id is set to itself as well as used in the WHERE clause, so all thirteen placeholders must
    // be bound for the statement to run.
    protected override fun createQuery(): String = "UPDATE OR ABORT `eglises` SET `id` = ?,`nom` = ?,`circuitNom` = ?,`districtNom` = ?,`adresse` = ?,`pasteurResponsable` = ?,`nombreMembres` = ?,`nombreActivites` = ?,`budgetAnnuel` = ?,`circuitId` = ?,`pasteur` = ?,`dateModification` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Eglise) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.nom)
      statement.bindText(3, entity.circuitNom)
      statement.bindText(4, entity.districtNom)
      statement.bindText(5, entity.adresse)
      statement.bindText(6, entity.pasteurResponsable)
      statement.bindLong(7, entity.nombreMembres.toLong())
      statement.bindLong(8, entity.nombreActivites.toLong())
      statement.bindDouble(9, entity.budgetAnnuel)
      statement.bindLong(10, entity.circuitId.toLong())
      val _tmpPasteur: String? = entity.pasteur
      if (_tmpPasteur == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpPasteur)
      }
      val _tmpDateModification: Long? = entity.dateModification
      if (_tmpDateModification == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpDateModification)
      }
      // The 13th placeholder feeds WHERE id = ?, so the row updated is the one whose id the entity
      // already carries; if no row has that id, nothing changes and no error is raised.
      statement.bindLong(13, entity.id)
    }
  }

  /**
   * Returns the rowid of the row just written; for an entity with id 0 this is the newly assigned
   * key, which the caller needs because the passed Eglise still holds 0.
   */
  public override suspend fun insertEglise(eglise: Eglise): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = insertAdapterOfEglise.insertAndReturnId(_connection, eglise)
    _result
  }

  /**
   * The affected-row count from handle is not returned, so a caller gets Unit whether or not a row
   * with that id existed.
   */
  public override suspend fun updateEglise(eglise: Eglise): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfEglise.handle(_connection, eglise)
  }

  /**
   * Emits the full table sorted by nom ascending, then emits again each time a write to eglises is
   * committed; an empty table emits an empty list, not null.
   */
  public override fun getAllEglises(): Flow<List<Eglise>> {
    val _sql: String = "SELECT * FROM eglises ORDER BY nom ASC"
    // false means the query block does not run in a transaction; the array names the tables whose
    // changes trigger a re-query.
    return createFlow(db, false, arrayOf("eglises")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query, so the mapping below keeps
        // working even if SELECT * returns columns in another order; a missing column throws here
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Eglise> = mutableListOf()
        // step() advances to the next row and returns false after the last one, so the loop reads
        // every matching row exactly once.
        while (_stmt.step()) {
          val _item: Eglise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          // toInt() keeps only the low 32 bits of the stored value: 25 reads back as 25, but
          // 4294967297 would read back as 1.
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Arguments are positional, so their order must match Eglise's constructor parameters
          // exactly; swapping two String columns would compile and silently mix fields.
          _item = Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one church by primary key and returns null when no row has that id.
   */
  public override suspend fun getEgliseById(id: Long): Eglise? {
    val _sql: String = "SELECT * FROM eglises WHERE id = ?"
    // true, false runs the block on a read-only connection without a transaction, unlike the
    // writes, which pass false, true.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: Eglise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result = Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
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
   * Emits the churches whose circuitNom equals the argument exactly as stored; there is no ORDER
   * BY, so the list order is whatever SQLite returns, and it re-emits after every write to
   * eglises.
   */
  public override fun getEglisesByCircuit(circuitNom: String): Flow<List<Eglise>> {
    val _sql: String = "SELECT * FROM eglises WHERE circuitNom = ?"
    return createFlow(db, false, arrayOf("eglises")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, circuitNom)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Eglise> = mutableListOf()
        while (_stmt.step()) {
          val _item: Eglise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as the circuit query but filtered on districtNom; an unknown district name emits an empty
   * list rather than null.
   */
  public override fun getEglisesByDistrict(districtNom: String): Flow<List<Eglise>> {
    val _sql: String = "SELECT * FROM eglises WHERE districtNom = ?"
    return createFlow(db, false, arrayOf("eglises")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, districtNom)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Eglise> = mutableListOf()
        while (_stmt.step()) {
          val _item: Eglise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row in eglises with a single aggregate query.
   */
  public override suspend fun getEglisesCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM eglises"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, even on an empty table, so an empty table gives 0
        // through the first branch; the else branch is only a guard.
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
   * Counts rows whose circuitNom matches exactly; a name with no rows gives 0.
   */
  public override suspend fun getEglisesCountByCircuit(circuitNom: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM eglises WHERE circuitNom = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, circuitNom)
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
   * Counts rows whose districtNom matches exactly; a name with no rows gives 0.
   */
  public override suspend fun getEglisesCountByDistrict(districtNom: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM eglises WHERE districtNom = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, districtNom)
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
   * Looks up a church by nom and returns null when none matches.
   */
  public override suspend fun getEgliseByName(nom: String): Eglise? {
    val _sql: String = "SELECT * FROM eglises WHERE nom = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, nom)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: Eglise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result = Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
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
   * Returns the same rows and order as getAllEglises, but as a single snapshot that does not
   * update after later writes.
   */
  public override suspend fun getAllEglisesOnce(): List<Eglise> {
    val _sql: String = "SELECT * FROM eglises ORDER BY nom ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Eglise> = mutableListOf()
        while (_stmt.step()) {
          val _item: Eglise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with the given id inside a write transaction; an id with no row deletes
   * nothing and raises no error.
   */
  public override suspend fun deleteEgliseById(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM eglises WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // A DELETE returns no rows, so a single step() executes it completely.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the whole table in one statement; open list flows then emit empty lists and the counts
   * return 0.
   */
  public override suspend fun deleteAllEglises(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM eglises"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adjusts nombreMembres inside SQL, so the new value is computed from what is stored at that
   * moment instead of from a copy read earlier: with 12 stored, a delta of -3 leaves 9. A negative
   * delta is not clamped, and an unknown egliseId changes nothing.
   */
  public override suspend fun updateNombreMembres(egliseId: Long, delta: Int): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE eglises SET nombreMembres = nombreMembres + ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Bind order follows the placeholders: index 1 is the delta in SET, index 2 is the id in
      // WHERE.
      _stmt.bindLong(_argIndex, delta.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, egliseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same DELETE FROM eglises as deleteAllEglises, with the same effect on flows and
   * counts.
   */
  public override suspend fun clearAllEglises(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM eglises"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to a String, Long, Int or Double,
     * so no type converters are involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
