package com.normera.app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.database.Converters
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.TypeContributionPersonnalise
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class BudgetDao_Impl(
  __db: RoomDatabase,
) : BudgetDao {
  private val __db: RoomDatabase

  /**
   * One Converters instance is created per DAO and reused for every row.
   */
  private val __converters: Converters =
    Converters()

  init {
    this.__db = __db
  }

  // Maps the rows of getTypesContributionsByCircuit's query, bound to the given circuit.
  private fun readTypesContributionsByCircuit(_sql: String, circuit: String, _connection: SQLiteConnection): List<TypeContributionPersonnalise> {
    // `use` closes the statement even when mapping throws, in the same way as the try/finally
    // blocks below.
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, circuit)
      // Columns are looked up by name once, before the loop. This lets SELECT * return them in any
      // order, and a renamed or missing column throws here instead of misreading data.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfEstObligatoire: Int = getColumnIndexOrThrow(_stmt, "estObligatoire")
      val _columnIndexOfMontantSuggere: Int = getColumnIndexOrThrow(_stmt, "montantSuggere")
      val _columnIndexOfFrequence: Int = getColumnIndexOrThrow(_stmt, "frequence")
      val _columnIndexOfNiveauApplication: Int = getColumnIndexOrThrow(_stmt, "niveauApplication")
      val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
      val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
      val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
      val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
      val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
      val _columnIndexOfRoleCreateur: Int = getColumnIndexOrThrow(_stmt, "roleCreateur")
      val _result: MutableList<TypeContributionPersonnalise> = mutableListOf()
      while (_stmt.step()) {
        val _item: TypeContributionPersonnalise
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNom: String
        _tmpNom = _stmt.getText(_columnIndexOfNom)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpEstObligatoire: Boolean
        val _tmp: Int
        // The integer column is read as a boolean: 0 is false and any other value, such as 1, is
        // true.
        _tmp = _stmt.getLong(_columnIndexOfEstObligatoire).toInt()
        _tmpEstObligatoire = _tmp != 0
        val _tmpMontantSuggere: Long?
        if (_stmt.isNull(_columnIndexOfMontantSuggere)) {
          _tmpMontantSuggere = null
        } else {
          _tmpMontantSuggere = _stmt.getLong(_columnIndexOfMontantSuggere)
        }
        val _tmpFrequence: FrequenceContribution
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfFrequence)
        // Frequency and level are stored as text and turned back into enum values by the shared
        // Converters instance.
        _tmpFrequence = __converters.toFrequenceContribution(_tmp_1)
        val _tmpNiveauApplication: NiveauApplication
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfNiveauApplication)
        _tmpNiveauApplication = __converters.toNiveauApplication(_tmp_2)
        val _tmpDistrict: String
        _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
        val _tmpCircuit: String?
        if (_stmt.isNull(_columnIndexOfCircuit)) {
          _tmpCircuit = null
        } else {
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
        }
        val _tmpEglise: String?
        if (_stmt.isNull(_columnIndexOfEglise)) {
          _tmpEglise = null
        } else {
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
        }
        val _tmpEstActif: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfEstActif).toInt()
        _tmpEstActif = _tmp_3 != 0
        val _tmpDateCreation: String
        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
        val _tmpDateModification: String
        _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
        val _tmpCreePar: String
        _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
        val _tmpRoleCreateur: String
        _tmpRoleCreateur = _stmt.getText(_columnIndexOfRoleCreateur)
        _item = TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
        _result.add(_item)
      }
      _result
    }
  }

  override fun getTypesContributionsByEglise(eglise: String): Flow<List<TypeContributionPersonnalise>> {
    // Only active rows are returned, sorted by name. No match emits an empty list, not null.
    val _sql: String = "SELECT * FROM types_contributions WHERE eglise = ? AND estActif = 1 ORDER BY nom ASC"
    // The flow watches only types_contributions, so any write to that table, including
    // desactiverTypeContribution, re-runs this query and emits a fresh list. Passing false runs
    // each read outside a transaction.
    return createFlow(__db, false, arrayOf("types_contributions"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
        // This uses the same column lookup and row mapping as readTypesContributionsByCircuit.
        // Keep the two in step when the entity changes.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfEstObligatoire: Int = getColumnIndexOrThrow(_stmt, "estObligatoire")
        val _columnIndexOfMontantSuggere: Int = getColumnIndexOrThrow(_stmt, "montantSuggere")
        val _columnIndexOfFrequence: Int = getColumnIndexOrThrow(_stmt, "frequence")
        val _columnIndexOfNiveauApplication: Int = getColumnIndexOrThrow(_stmt, "niveauApplication")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfRoleCreateur: Int = getColumnIndexOrThrow(_stmt, "roleCreateur")
        val _result: MutableList<TypeContributionPersonnalise> = mutableListOf()
        while (_stmt.step()) {
          val _item: TypeContributionPersonnalise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpEstObligatoire: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstObligatoire).toInt()
          _tmpEstObligatoire = _tmp != 0
          val _tmpMontantSuggere: Long?
          if (_stmt.isNull(_columnIndexOfMontantSuggere)) {
            _tmpMontantSuggere = null
          } else {
            _tmpMontantSuggere = _stmt.getLong(_columnIndexOfMontantSuggere)
          }
          val _tmpFrequence: FrequenceContribution
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfFrequence)
          _tmpFrequence = __converters.toFrequenceContribution(_tmp_1)
          val _tmpNiveauApplication: NiveauApplication
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfNiveauApplication)
          _tmpNiveauApplication = __converters.toNiveauApplication(_tmp_2)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpEstActif: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_3 != 0
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpRoleCreateur: String
          _tmpRoleCreateur = _stmt.getText(_columnIndexOfRoleCreateur)
          _item = TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every run of the flow, including when mapping throws.
        _stmt.close()
      }
    })
  }

  override suspend fun updateMontantUtilise(
    id: Long,
    montantUtilise: Double,
    dateModification: String,
  ) {
    val _sql: String = "UPDATE budgets SET montantUtilise = ?, dateModification = ? WHERE id = ?"
    // Arguments are write access (not read-only) and running inside a transaction. If no row has
    // this id, nothing changes and no error is raised.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind positions follow the order of the ? placeholders in the SQL: 1 is the amount, 2 the
        // date, 3 the id. Reordering the SQL means renumbering these.
        _stmt.bindDouble(_argIndex, montantUtilise)
        _argIndex = 2
        _stmt.bindText(_argIndex, dateModification)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // A single step executes the UPDATE; it returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun desactiverTypeContribution(id: Long, dateModification: String) {
    // This is a soft delete: the row stays in the table but drops out of
    // getTypesContributionsByEglise, which keeps only estActif = 1.
    val _sql: String = "UPDATE types_contributions SET estActif = 0, dateModification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dateModification)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun clearAllBudgets() {
    // This has no WHERE clause, so every budget row is removed. Each clearAll call runs in its own
    // transaction, so calling several in a row is not atomic as a group.
    val _sql: String = "DELETE FROM budgets"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun clearAllContributions() {
    val _sql: String = "DELETE FROM contributions"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun clearAllDepenses() {
    val _sql: String = "DELETE FROM depenses"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Converters is created directly by this class, so the database builder does not need to
     * supply any converter instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
