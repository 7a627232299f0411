package com.normera.app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.database.Converters
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TypeContribution
import com.normera.app.data.model.TypeContributionPersonnalise

import kotlinx.coroutines.flow.Flow

/**
 * Room-backed BudgetDao. Every query prepares its own statement and closes it in a finally block,
 * so a failing bind, read or conversion never leaves a statement open.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class BudgetDao_Impl(
  __db: RoomDatabase,
) : BudgetDao {
  private val __db: RoomDatabase

  /**
   * Enums are stored as text. The value bound in a WHERE clause must match the stored text
   * exactly, or the filter silently matches nothing.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }


  override suspend fun getTotalContributionsByType(type: TypeContribution, district: String):
      Double? {
    val _sql: String =
        "SELECT SUM(montant) FROM contributions WHERE typeContribution = ? AND district = ?"
    // Runs on a read-only connection without a transaction. SUM returns NULL rather than 0 when no
    // row matches, so callers must treat null as "no contributions" instead of an error.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The enum is converted to its stored text before binding. Parameter indexes start at 1.
        val _tmp: String = __converters.fromTypeContribution(type)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        _stmt.bindText(_argIndex, district)
        // An aggregate query without GROUP BY yields exactly one row, so the null branch below
        // covers both "no row" and "SUM over zero rows".
        if (_stmt.step()) {
          val _result: Double?
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            // Integer amounts are widened to Double. For example, stored amounts 1500 and 2500
            // come back as 4000.0.
            _result = _stmt.getDouble(0)
          }
          _result
        } else  {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getTotalDepensesDistrict(district: String): Double? {
    val _sql: String = "SELECT SUM(montant) FROM depenses WHERE district = ?"
    // Same contract as the contribution total. It returns null, not 0.0, for a district with no
    // expenses.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, district)
        if (_stmt.step()) {
          val _result: Double?
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0)
          }
          _result
        } else  {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getBudgetCountByStatut(statut: StatutBudget): Int {
    val _sql: String = "SELECT COUNT(*) FROM budgets WHERE statut = ?"
    // COUNT(*) is never NULL, so the result is 0 or more whenever a row is returned.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        val _tmp: String = __converters.fromStatutBudget(statut)
        _stmt.bindText(_argIndex, _tmp)
        if (_stmt.step()) {
          val _result: Int
          // This narrows the 64-bit count to Int. Counts above Int.MAX_VALUE would wrap.
          _result = _stmt.getLong(0).toInt()
          _result
        } else  {
          // Unreachable for COUNT(*), but it keeps the return type non-null.
          0
        }
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getTypeContributionById(id: Long): TypeContributionPersonnalise? {
    val _sql: String = "SELECT * FROM types_contributions WHERE id = ?"
    // Returns null when no row has this id. Only the first row is read.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        // Columns are resolved by name, not by position, so the column order of SELECT * does not
        // matter. A missing column throws before any row is read.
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
        val _result: TypeContributionPersonnalise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          // nom is read without a null check. This relies on the column never holding NULL.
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
          // Booleans are stored as integers, and any nonzero value maps to true.
          _tmpEstObligatoire = _tmp != 0
          val _tmpMontantSuggere: Long?
          if (_stmt.isNull(_columnIndexOfMontantSuggere)) {
            _tmpMontantSuggere = null
          } else {
            // Null and 0 stay distinct here: null means no suggested amount.
            _tmpMontantSuggere = _stmt.getLong(_columnIndexOfMontantSuggere)
          }
          val _tmpFrequence: FrequenceContribution
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfFrequence)
          // The stored text must be one that the converter recognises. Its behaviour on unknown
          // text decides what happens with a bad row.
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
          // Dates are kept as raw text with no parsing or validation here.
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpRoleCreateur: String
          _tmpRoleCreateur = _stmt.getText(_columnIndexOfRoleCreateur)
          _result =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
        } else  {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getAllTypesContributions(): Flow<List<TypeContributionPersonnalise>> {
    // The filter matches estActif exactly equal to 1. A row holding another nonzero value is
    // excluded, even though the mapping below would read it as true.
    val _sql: String = "SELECT * FROM types_contributions WHERE estActif = 1 ORDER BY nom ASC"
    // Emits a fresh list each time types_contributions is invalidated. Writes to other tables do
    // not re-run this query.
    return createFlow(__db, false, arrayOf("types_contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
        // The list is rebuilt from scratch on every emission. If no type is active, the flow emits
        // an empty list, not null.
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
          _item =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getTypesContributionsByDistrict(district: String):
      Flow<List<TypeContributionPersonnalise>> {
    // ORDER BY uses SQLite's default binary collation, so sorting is case-sensitive. For example,
    // "Zone" sorts before "aide".
    val _sql: String = "SELECT * FROM types_contributions WHERE district = ? AND estActif = 1 ORDER BY nom ASC"
    return createFlow(__db, false, arrayOf("types_contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district is bound as a parameter rather than concatenated, so quotes in the value
        // cannot change the query.
        _stmt.bindText(_argIndex, district)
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
          _item =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getTypesContributionsByCircuit(circuit: String):
      Flow<List<TypeContributionPersonnalise>> {
    // circuit = ? never matches rows whose circuit is NULL. Types defined only at district level
    // are therefore absent from this result.
    val _sql: String = "SELECT * FROM types_contributions WHERE circuit = ? AND estActif = 1 ORDER BY nom ASC"
    return createFlow(__db, false, arrayOf("types_contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding happens inside try so that the statement is still closed if binding throws.
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfEstObligatoire: Int = getColumnIndexOrThrow(_stmt, "estObligatoire")
        val _columnIndexOfMontantSuggere: Int = getColumnIndexOrThrow(_stmt, "montantSuggere")
        val _columnIndexOfFrequence: Int = getColumnIndexOrThrow(_stmt, "frequence")
        val _columnIndexOfNiveauApplication: Int = getColumnIndexOrThrow(_stmt, "niveauApplication")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        // The circuit column is nullable in the entity. Rows returned here always have a non-null
        // circuit because of the WHERE clause.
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
          // roleCreateur is read as non-null text, like creePar and the dates.
          _tmpRoleCreateur = _stmt.getText(_columnIndexOfRoleCreateur)
          _item =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

}
