package com.normera.app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.database.Converters
import com.normera.app.data.model.Depense
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.TypeDepense
import kotlinx.coroutines.flow.Flow

/**
 * Reads rows of the depenses table into Depense for four lookups. Each method returns a Flow whose
 * query runs again whenever the depenses table changes, so every emission is a new list read from
 * the table. When no row matches, the Flow emits an empty list, not null.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class BudgetDao_Impl(
  private val __converters: Converters,
  private val __db: RoomDatabase,
) : BudgetDao {
  /**
   * Rows whose budgetId is NULL are never returned, because NULL = ? is never true in SQL.
   */
  public override fun getDepensesByBudget(budgetId: Long): Flow<List<Depense>> {
    // ORDER BY on dateCreation compares the stored text, so newest first holds only while every
    // value uses one fixed-width format that sorts in time order as text.
    val _sql: String = "SELECT * FROM depenses WHERE budgetId = ? ORDER BY dateCreation DESC"
    // false runs the read outside a transaction. The array lists the tables the Flow watches, so a
    // query that also read another table would need that table here to refresh on its changes.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind positions start at 1, matching the single ? in the query.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, budgetId)
        // Indices are looked up by name because SELECT * returns columns in table order. A renamed
        // or dropped column throws here, before any row is read.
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
          // Columns read without an isNull check rely on the table keeping them non-null, because
          // they fill non-null properties.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // isNull is checked first because getLong returns 0 for a NULL column, which would turn
          // a missing budget link into budget id 0.
          val _tmpBudgetId: Long?
          if (_stmt.isNull(_columnIndexOfBudgetId)) {
            _tmpBudgetId = null
          } else {
            _tmpBudgetId = _stmt.getLong(_columnIndexOfBudgetId)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          // getDouble also accepts whole numbers stored as integers and returns them as Double.
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpTypeDepense: TypeDepense
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeDepense)
          // The stored text goes through the shared Converters instance, so values in this column
          // must be ones that toTypeDepense accepts.
          _tmpTypeDepense = __converters.toTypeDepense(_tmp)
          val _tmpDateDepense: String
          _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpMethodePayement: MethodePayement
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfMethodePayement)
          // The same rule applies to methodePayement with toMethodePayement. A value it cannot map
          // fails the whole emission, not just this row.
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
          // dateApprobation gets the same check as budgetId, so NULL stays null and never becomes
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
          // Arguments are positional and must follow the Depense constructor order. Swapping two
          // String values would still compile but would store each in the wrong property.
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        // This list is the value the Flow emits for this run of the query.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same column mapping and ordering as getDepensesByBudget, filtered on district, which is read
   * as non-null.
   */
  public override fun getDepensesByDistrict(district: String): Flow<List<Depense>> {
    // = on text is an exact comparison, case-sensitive under SQLite's default BINARY collation, so
    // a district spelled with different case or spacing matches nothing.
    val _sql: String = "SELECT * FROM depenses WHERE district = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district is bound as a parameter, not pasted into the SQL, so quotes in it cannot
        // change the query.
        _stmt.bindText(_argIndex, district)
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

  /**
   * Same column mapping and ordering as getDepensesByBudget, filtered on circuit. circuit is
   * nullable, and rows where it is NULL are never returned.
   */
  public override fun getDepensesByCircuit(circuit: String): Flow<List<Depense>> {
    // An empty string matches only rows storing an empty string, never rows where circuit is NULL.
    val _sql: String = "SELECT * FROM depenses WHERE circuit = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // circuit is a non-null String here, so this method cannot select rows with no circuit.
        _stmt.bindText(_argIndex, circuit)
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

  /**
   * Same column mapping and ordering as getDepensesByBudget, filtered on eglise. eglise is
   * nullable, and rows where it is NULL are never returned.
   */
  public override fun getDepensesByEglise(eglise: String): Flow<List<Depense>> {
    // Matching is exact text comparison, as for district.
    val _sql: String = "SELECT * FROM depenses WHERE eglise = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // eglise is a non-null String here, so rows with no eglise cannot be selected through this
        // method.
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

}
