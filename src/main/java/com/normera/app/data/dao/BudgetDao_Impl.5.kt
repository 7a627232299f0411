package com.normera.app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.database.Converters
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.TypeContribution
import com.normera.app.data.model.TypeDepense
import kotlinx.coroutines.flow.Flow

/*
 * Room-generated implementation of BudgetDao. Each query maps its result rows to the
 * matching entity.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE", "removal")
public class BudgetDao_Impl(
  __db: RoomDatabase,
) : BudgetDao {
  private val __db: RoomDatabase

  /**
   * One Converters instance is shared by every query in this DAO.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  override fun getContributionsByEglise(eglise: String): Flow<List<ContributionEntity>> {
    // Rows whose eglise is NULL never match, because in SQL "NULL = ?" is never true. Such rows
    // cannot be fetched through this method whatever string is passed.
    val _sql: String = "SELECT * FROM contributions WHERE eglise = ? ORDER BY dateCreation DESC"
    // The flow re-runs this query and emits a fresh list each time Room marks the "contributions"
    // table as changed, so a write to any row causes a full re-read. The false flag means the read
    // is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameter indexes start at 1, not 0.
        _stmt.bindText(_argIndex, eglise)
        // Each index is looked up by name in the "SELECT *" result. A renamed or dropped column
        // throws here before any row is read, rather than returning wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt, "typeContribution")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfContributeur: Int = getColumnIndexOrThrow(_stmt, "contributeur")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfDateContribution: Int = getColumnIndexOrThrow(_stmt, "dateContribution")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNumeroRecu: Int = getColumnIndexOrThrow(_stmt, "numeroRecu")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        // When no row matches, the list is left empty and an empty list is emitted, never null.
        val _result: MutableList<ContributionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContributionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          // typeContribution stays as raw text in ContributionEntity. No converter runs on read,
          // unlike typeDepense in getAllDepenses.
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
          // montant is read as a Long here but as a Double in depenses. The two tables store
          // amounts differently, so sums across them need a conversion.
          _tmpMontant = _stmt.getLong(_columnIndexOfMontant)
          // Nullable columns are checked with isNull before reading, so SQL NULL maps to Kotlin
          // null instead of a default value. Non-null columns are read directly.
          val _tmpContributeur: String?
          if (_stmt.isNull(_columnIndexOfContributeur)) {
            _tmpContributeur = null
          } else {
            _tmpContributeur = _stmt.getText(_columnIndexOfContributeur)
          }
          val _tmpMethodePayement: String
          _tmpMethodePayement = _stmt.getText(_columnIndexOfMethodePayement)
          val _tmpDateContribution: String
          _tmpDateContribution = _stmt.getText(_columnIndexOfDateContribution)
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
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpNumeroRecu: String?
          if (_stmt.isNull(_columnIndexOfNumeroRecu)) {
            _tmpNumeroRecu = null
          } else {
            _tmpNumeroRecu = _stmt.getText(_columnIndexOfNumeroRecu)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          // Arguments are positional. Their order must match the ContributionEntity constructor,
          // or values of the same type (the many String fields) would silently land in the wrong
          // property.
          _item =
              ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when column lookup or mapping throws, so a failed query
        // does not leak it.
        _stmt.close()
      }
    }
  }

  override fun getContributionsByType(type: TypeContribution): Flow<List<ContributionEntity>> {
    val _sql: String =
        "SELECT * FROM contributions WHERE typeContribution = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The enum goes through the same converter used for storage. The text bound here must
        // equal the text stored in typeContribution, or the query returns an empty list rather
        // than failing.
        val _tmp: String = __converters.fromTypeContribution(type)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt, "typeContribution")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfContributeur: Int = getColumnIndexOrThrow(_stmt, "contributeur")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfDateContribution: Int = getColumnIndexOrThrow(_stmt, "dateContribution")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNumeroRecu: Int = getColumnIndexOrThrow(_stmt, "numeroRecu")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<ContributionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContributionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
          _tmpMontant = _stmt.getLong(_columnIndexOfMontant)
          val _tmpContributeur: String?
          if (_stmt.isNull(_columnIndexOfContributeur)) {
            _tmpContributeur = null
          } else {
            _tmpContributeur = _stmt.getText(_columnIndexOfContributeur)
          }
          val _tmpMethodePayement: String
          _tmpMethodePayement = _stmt.getText(_columnIndexOfMethodePayement)
          val _tmpDateContribution: String
          _tmpDateContribution = _stmt.getText(_columnIndexOfDateContribution)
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
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpNumeroRecu: String?
          if (_stmt.isNull(_columnIndexOfNumeroRecu)) {
            _tmpNumeroRecu = null
          } else {
            _tmpNumeroRecu = _stmt.getText(_columnIndexOfNumeroRecu)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item =
              ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getContributionById(id: Long): ContributionEntity? {
    val _sql: String = "SELECT * FROM contributions WHERE id = ?"
    // The first flag marks the work as read-only and the second asks for no transaction. Any
    // future write added to this block would need those flags changed.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt, "typeContribution")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfContributeur: Int = getColumnIndexOrThrow(_stmt, "contributeur")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfDateContribution: Int = getColumnIndexOrThrow(_stmt, "dateContribution")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNumeroRecu: Int = getColumnIndexOrThrow(_stmt, "numeroRecu")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: ContributionEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
          _tmpMontant = _stmt.getLong(_columnIndexOfMontant)
          val _tmpContributeur: String?
          if (_stmt.isNull(_columnIndexOfContributeur)) {
            _tmpContributeur = null
          } else {
            _tmpContributeur = _stmt.getText(_columnIndexOfContributeur)
          }
          val _tmpMethodePayement: String
          _tmpMethodePayement = _stmt.getText(_columnIndexOfMethodePayement)
          val _tmpDateContribution: String
          _tmpDateContribution = _stmt.getText(_columnIndexOfDateContribution)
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
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpNumeroRecu: String?
          if (_stmt.isNull(_columnIndexOfNumeroRecu)) {
            _tmpNumeroRecu = null
          } else {
            _tmpNumeroRecu = _stmt.getText(_columnIndexOfNumeroRecu)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _result =
              ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
        } else {
          // Reached when no row has the given id. Callers receive null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getAllDepenses(): Flow<List<Depense>> {
    // Sorting by dateCreation DESC puts the newest rows first, as long as the stored values order
    // the same way as the dates they hold.
    val _sql: String = "SELECT * FROM depenses ORDER BY dateCreation DESC"
    // Only "depenses" is watched. Changes to other tables, including contributions, do not trigger
    // a new emission here.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          // budgetId is optional. A NULL stays null rather than becoming 0, so "no budget" stays
          // distinct from a budget with id 0.
          val _tmpBudgetId: Long?
          if (_stmt.isNull(_columnIndexOfBudgetId)) {
            _tmpBudgetId = null
          } else {
            _tmpBudgetId = _stmt.getLong(_columnIndexOfBudgetId)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          // A Double amount can carry rounding error. For example, 0.1 + 0.2 gives
          // 0.30000000000000004, so totals built from these values may not compare equal to exact
          // decimals.
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmp: String
          // The raw text is read first and then mapped to TypeDepense. What happens when a stored
          // value matches no enum entry is decided by Converters.
          _tmp = _stmt.getText(_columnIndexOfTypeDepense)
          val _tmpTypeDepense: TypeDepense
          _tmpTypeDepense = __converters.toTypeDepense(_tmp)
          val _tmpDateDepense: String
          _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmp_1: String
          // Same two-step read as typeDepense. The stored text must be one that toMethodePayement
          // accepts.
          _tmp_1 = _stmt.getText(_columnIndexOfMethodePayement)
          val _tmpMethodePayement: MethodePayement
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
          // dateApprobation is read as a Long while dateCreation and dateDepense are read as text.
          // Comparing or sorting across these fields needs a conversion first.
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
          // Positional arguments must follow the Depense constructor order. Misordering two String
          // or two Long fields would compile but store values in the wrong property.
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
