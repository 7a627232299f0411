package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Budget
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert

/**
 * Each method loads the rows of one table whose id is in the given list. SQLite picks the row
 * order, so it need not match the order of ids. An id listed twice gives one row, and an id with
 * no row is left out.
 */
@Suppress("CAST_NEverSUCCEEDS", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
public class SyncObserverDao_Impl(
  __db: RoomDatabase,
) : SyncObserverDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override suspend fun getRegistresTransfertByIds(ids: List<Long>): List<RegistreTransfert> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_transfert WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one "?" per id, comma-separated: three ids give "IN (?,?,?)". An empty list gives "IN
    // ()", which SQLite accepts and which matches no row. A very long list can pass SQLite's limit
    // on bound parameters, and then prepare fails.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs read-only and outside a transaction. The SQL is built before this block because it
    // depends only on the list size.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices start at 1. Binding must follow the order of ids so that each
        // "?" gets the matching value.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Columns are found by name, not by position, so a change in column order under SELECT *
        // does no harm. A renamed or dropped column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfAutreEglise: Int = getColumnIndexOrThrow(_stmt, "autreEglise")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _result: MutableList<RegistreTransfert> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreTransfert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEgliseOrigine: String
          // Read without a null check because this field is non-null in the model. The same holds
          // for every getText and getLong call below that has no isNull guard.
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmp: Int
          // The boolean is stored as an integer. Any non-zero value reads as true, not only 1.
          _tmp = _stmt.getLong(_columnIndexOfAutreEglise).toInt()
          val _tmpAutreEglise: Boolean
          _tmpAutreEglise = _tmp != 0
          val _tmpNombre: Int
          // toInt keeps only the low 32 bits, so a stored 4294967301 (2^32 + 5) reads as 5.
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpMotif: String?
          if (_stmt.isNull(_columnIndexOfMotif)) {
            _tmpMotif = null
          } else {
            _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          }
          // Arguments are positional. egliseOrigine and egliseDestination are both String, so
          // reordering the constructor parameters would swap them without any compile error.
          _item_1 =
              RegistreTransfert(_tmpId,_tmpEgliseOrigine,_tmpEgliseDestination,_tmpAutreEglise,_tmpNombre,_tmpDate,_tmpObservations,_tmpDateModification,_tmpMotif)
          _result.add(_item_1)
        }
        // Returns an empty list when no id matches. A failure to prepare or read throws, and no
        // partial list comes back.
        _result
      } finally {
        // In finally, so the statement is released even when a column lookup or a getter throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as getRegistresTransfertByIds, but ids are Int here.
   */
  public override suspend fun getRegistresMariageByIds(ids: List<Int>): List<RegistreMariage> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_mariage WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each Int id is widened to Long for binding, which never loses a value.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreMariage> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreMariage
          val _tmpId: Int
          // The id column is read as a long and cut to Int. An id above Int.MAX_VALUE would not
          // equal the id that was asked for.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          // Argument order must follow the RegistreMariage constructor. eglise, circuit and
          // district are all String and would swap without any error.
          _item_1 =
              RegistreMariage(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpObservations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as getRegistresMariageByIds, with counts for children and adults.
   */
  public override suspend fun getRegistresBaptemeByIds(ids: List<Int>): List<RegistreBapteme> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_bapteme WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfNombreEnfants: Int = getColumnIndexOrThrow(_stmt, "nombreEnfants")
        val _columnIndexOfNombreAdultes: Int = getColumnIndexOrThrow(_stmt, "nombreAdultes")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreBapteme> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreBapteme
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpNombreEnfants: Int
          // nombreEnfants and nombreAdultes are read with no null check. A NULL here reads as 0.
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreAdultes: Int
          _tmpNombreAdultes = _stmt.getLong(_columnIndexOfNombreAdultes).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          // Three String fields in a row and four Int-like counts depend on constructor order
          // alone.
          _item_1 =
              RegistreBapteme(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreAdultes,_tmpObservations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as the other Int-id methods. This table has no observations column read, and it
   * splits counts into children, men and women.
   */
  public override suspend fun getRegistresDecesByIds(ids: List<Int>): List<RegistreDeces> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_deces WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfNombreEnfants: Int = getColumnIndexOrThrow(_stmt, "nombreEnfants")
        val _columnIndexOfNombreHommes: Int = getColumnIndexOrThrow(_stmt, "nombreHommes")
        val _columnIndexOfNombreFemmes: Int = getColumnIndexOrThrow(_stmt, "nombreFemmes")
        val _result: MutableList<RegistreDeces> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreDeces
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpNombreEnfants: Int
          // All three counts are non-null Ints. A NULL stored value reads as 0.
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreHommes: Int
          _tmpNombreHommes = _stmt.getLong(_columnIndexOfNombreHommes).toInt()
          val _tmpNombreFemmes: Int
          _tmpNombreFemmes = _stmt.getLong(_columnIndexOfNombreFemmes).toInt()
          // Argument order must follow the RegistreDeces constructor. Swapping the three counts
          // would give no compile error.
          _item_1 =
              RegistreDeces(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreHommes,_tmpNombreFemmes)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as getRegistresBaptemeByIds, with counts for boys and girls.
   */
  public override suspend fun getRegistresNaissanceByIds(ids: List<Int>): List<RegistreNaissance> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_naissance WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfNombreGarcons: Int = getColumnIndexOrThrow(_stmt, "nombreGarcons")
        val _columnIndexOfNombreFilles: Int = getColumnIndexOrThrow(_stmt, "nombreFilles")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreNaissance> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreNaissance
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpNombreGarcons: Int
          // nombreGarcons and nombreFilles are read with no null check. A NULL reads as 0.
          _tmpNombreGarcons = _stmt.getLong(_columnIndexOfNombreGarcons).toInt()
          val _tmpNombreFilles: Int
          _tmpNombreFilles = _stmt.getLong(_columnIndexOfNombreFilles).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item_1 =
              RegistreNaissance(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreGarcons,_tmpNombreFilles,_tmpObservations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Ids are Long here, as in getRegistresTransfertByIds. The SQL text is built the same way.
   */
  public override suspend fun getBudgetsByIds(ids: List<Long>): List<Budget> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM budgets WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Row mapping is handed to queryBudgetsByIds on the same read-only connection. Binding the ids
    // and closing the statement happen inside that call.
    return performSuspending(__db, true, false) { _connection ->
      queryBudgetsByIds(_sql, ids, this@SyncObserverDao_Impl, _connection)
    }
  }
}
