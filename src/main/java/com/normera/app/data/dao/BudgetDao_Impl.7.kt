package com.normera.app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.`data`.database.Converters
import com.normera.app.`data`.model.Depense
import com.normera.app.`data`.model.MethodePayement
import com.normera.app.`data`.model.TypeDepense
import kotlinx.coroutines.flow.Flow

/**
 * Depense rows are built positionally, so the column reads below must follow the parameter order
 * of the Depense constructor.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class BudgetDao_Impl(
  private val __db: RoomDatabase,
) : BudgetDao {
  /**
   * One converter instance serves every query; it maps the enum columns to and from their stored
   * text form.
   */
  private val __converters: Converters = Converters()

  public override suspend fun getDepenseById(id: Long): Depense? {
    val _sql: String = "SELECT * FROM depenses WHERE id = ?"
    // Runs as a read-only call outside a transaction; the single lookup needs no atomicity with
    // other statements.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or an enum conversion
      // throws midway.
      try {
        // Bind indices are 1-based in SQLite, while result column indices start at 0.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // With SELECT *, every named column must exist in the depenses table, or
        // getColumnIndexOrThrow fails before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBudgetId: Int = getColumnIndexOrThrow(_stmt, "budgetId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfTypeDepense: Int = getColumnIndexOrThrow(_stmt, "typeDepense")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "dateDepense")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfNumeroFacture: Int = getColumnIndexOrThrow(_stmt, "numeroFacture")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfApprouvePar: Int = getColumnIndexOrThrow(_stmt, "approuvePar")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: Depense?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBudgetId: Long?
          if (_stmt.isNull(_columnIndexOfBudgetId)) {
            _tmpBudgetId = null
          } else {
            _tmpBudgetId = _stmt.getLong(_columnIndexOfBudgetId)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpTypeDepense: TypeDepense
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeDepense)
          // The stored text must match a value the converter recognises; the converter decides
          // what happens with any other text.
          _tmpTypeDepense = __converters.toTypeDepense(_tmp)
          val _tmpDateDepense: String
          _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpMethodePayement: MethodePayement
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfMethodePayement)
          _tmpMethodePayement = __converters.toMethodePayement(_tmp_1)
          val _tmpNumeroFacture: String?
          if (_stmt.isNull(_columnIndexOfNumeroFacture)) {
            _tmpNumeroFacture = null
          } else {
            _tmpNumeroFacture = _stmt.getText(_columnIndexOfNumeroFacture)
          }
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
          val _tmpApprouvePar: String?
          if (_stmt.isNull(_columnIndexOfApprouvePar)) {
            _tmpApprouvePar = null
          } else {
            _tmpApprouvePar = _stmt.getText(_columnIndexOfApprouvePar)
          }
          // Checked for the same reason as budgetId: without it a NULL approval date would read as
          // 0.
          val _tmpDateApprobation: Long?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getLong(_columnIndexOfDateApprobation)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          // All sixteen values go in by position; a column added to Depense needs a matching read
          // here, in the same place.
          _result =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getDepensesByType(type: TypeDepense): Flow<List<Depense>> {
    // The rows come back with the largest dateCreation value first, using SQLite's comparison of
    // the stored values; for text dates that means newest first only if the format sorts as text.
    val _sql: String = "SELECT * FROM depenses WHERE typeDepense = ? ORDER BY dateCreation DESC"
    // The flow re-runs this query whenever the depenses table changes and emits a fresh list;
    // writes to other tables do not trigger it.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The enum is bound through the same converter used to read it back, so the filter matches
        // the stored text form.
        val _tmp: String = __converters.fromTypeDepense(type)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBudgetId: Int = getColumnIndexOrThrow(_stmt, "budgetId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfTypeDepense: Int = getColumnIndexOrThrow(_stmt, "typeDepense")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "dateDepense")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfNumeroFacture: Int = getColumnIndexOrThrow(_stmt, "numeroFacture")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfApprouvePar: Int = getColumnIndexOrThrow(_stmt, "approuvePar")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Depense> = mutableListOf()
        // When no row matches, the loop never runs and the flow emits an empty list, never null.
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBudgetId: Long?
          if (_stmt.isNull(_columnIndexOfBudgetId)) {
            _tmpBudgetId = null
          } else {
            _tmpBudgetId = _stmt.getLong(_columnIndexOfBudgetId)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpTypeDepense: TypeDepense
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTypeDepense)
          _tmpTypeDepense = __converters.toTypeDepense(_tmp_1)
          val _tmpDateDepense: String
          _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpMethodePayement: MethodePayement
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfMethodePayement)
          _tmpMethodePayement = __converters.toMethodePayement(_tmp_2)
          val _tmpNumeroFacture: String?
          if (_stmt.isNull(_columnIndexOfNumeroFacture)) {
            _tmpNumeroFacture = null
          } else {
            _tmpNumeroFacture = _stmt.getText(_columnIndexOfNumeroFacture)
          }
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
          val _tmpApprouvePar: String?
          if (_stmt.isNull(_columnIndexOfApprouvePar)) {
            _tmpApprouvePar = null
          } else {
            _tmpApprouvePar = _stmt.getText(_columnIndexOfApprouvePar)
          }
          val _tmpDateApprobation: Long?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getLong(_columnIndexOfDateApprobation)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTotalBudgetDistrict(district: String): Double? {
    // Only budgets whose statut is exactly 'ACTIF' are counted; the filter is case-sensitive text
    // equality.
    val _sql: String = "SELECT SUM(montantPrevu) FROM budgets WHERE statut = 'ACTIF' AND district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
        val _result: Double?
        if (_stmt.step()) {
          // SUM gives NULL when no row matches or every value is NULL, so null here means nothing
          // to add, not a total of zero. With rows of 100 and 250, the result is 350.0.
          _result = if (_stmt.isNull(0)) null else _stmt.getDouble(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTotalUtiliseDistrict(district: String): Double? {
    // Same filter as getTotalBudgetDistrict, so planned and used totals for a district cover the
    // same set of budgets.
    val _sql: String = "SELECT SUM(montantUtilise) FROM budgets WHERE statut = 'ACTIF' AND district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
        val _result: Double?
        if (_stmt.step()) {
          // Callers must treat null as no matching budgets; getDouble also turns an integer sum
          // into a double.
          _result = if (_stmt.isNull(0)) null else _stmt.getDouble(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTotalContributionsDistrict(district: String): Double? {
    // Unlike the budget totals, this sum has no statut filter and counts every contribution in the
    // district.
    val _sql: String = "SELECT SUM(montant) FROM contributions WHERE district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
        val _result: Double?
        if (_stmt.step()) {
          // A district with no contributions yields null, not 0.0.
          _result = if (_stmt.isNull(0)) null else _stmt.getDouble(0)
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
   * The caller provides the SQL, which must have the eglise placeholder as parameter 1 and return
   * every Depense column, since each one is looked up by name.
   */
  private fun queryDepensesByEglise(sql: String, eglise: String, _connection: SQLiteConnection): List<Depense> {
    // This runs on the caller's connection, so it joins whatever read or transaction that
    // connection is already in.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, eglise)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBudgetId: Int = getColumnIndexOrThrow(_stmt, "budgetId")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfTypeDepense: Int = getColumnIndexOrThrow(_stmt, "typeDepense")
      val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "dateDepense")
      val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
      val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
      val _columnIndexOfNumeroFacture: Int = getColumnIndexOrThrow(_stmt, "numeroFacture")
      val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
      val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
      val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
      val _columnIndexOfApprouvePar: Int = getColumnIndexOrThrow(_stmt, "approuvePar")
      val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
      val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
      val _result: MutableList<Depense> = mutableListOf()
      while (_stmt.step()) {
        val _item: Depense
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpBudgetId: Long?
        if (_stmt.isNull(_columnIndexOfBudgetId)) {
          _tmpBudgetId = null
        } else {
          _tmpBudgetId = _stmt.getLong(_columnIndexOfBudgetId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpTypeDepense: TypeDepense
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfTypeDepense)
        _tmpTypeDepense = __converters.toTypeDepense(_tmp)
        val _tmpDateDepense: String
        _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
        val _tmpBeneficiaire: String
        _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
        val _tmpMethodePayement: MethodePayement
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfMethodePayement)
        _tmpMethodePayement = __converters.toMethodePayement(_tmp_1)
        val _tmpNumeroFacture: String?
        if (_stmt.isNull(_columnIndexOfNumeroFacture)) {
          _tmpNumeroFacture = null
        } else {
          _tmpNumeroFacture = _stmt.getText(_columnIndexOfNumeroFacture)
        }
        val _tmpDistrict: String
        _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
        val _tmpCircuit: String?
        if (_stmt.isNull(_columnIndexOfCircuit)) {
          _tmpCircuit = null
        } else {
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
        }
        // Rows whose eglise column is NULL never match an equality filter on eglise, but the
        // column is still read as nullable.
        val _tmpEglise: String?
        if (_stmt.isNull(_columnIndexOfEglise)) {
          _tmpEglise = null
        } else {
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
        }
        val _tmpApprouvePar: String?
        if (_stmt.isNull(_columnIndexOfApprouvePar)) {
          _tmpApprouvePar = null
        } else {
          _tmpApprouvePar = _stmt.getText(_columnIndexOfApprouvePar)
        }
        val _tmpDateApprobation: Long?
        if (_stmt.isNull(_columnIndexOfDateApprobation)) {
          _tmpDateApprobation = null
        } else {
          _tmpDateApprobation = _stmt.getLong(_columnIndexOfDateApprobation)
        }
        val _tmpDateCreation: String
        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
        val _tmpCreePar: String
        _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
        _item =
            Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
        _result.add(_item)
      }
      // Returning inside try still runs the finally block, so the statement is closed before the
      // list reaches the caller.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
