package com.normera.app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.database.Converters
import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TypeBudget
import kotlinx.coroutines.flow.Flow

/**
 * Unchecked-cast and early-declaration warnings are silenced for the whole class, so new code
 * added here gets no such warnings either.
 */
@Suppress("UNCHECKED_CAST", "LOCAL_VARIABLE_EARLY_DECLARATION")
class BudgetDao_Impl(
  private val __converters: Converters,
  private val __db: RoomDatabase,
) : BudgetDao {

  // Runs the caller's statut query on the given connection and maps each row to a Budget.
  private fun readBudgetsByStatut(
    _sql: String,
    statut: StatutBudget,
    _connection: SQLiteConnection,
  ): List<Budget> {
    // use closes the prepared statement even when a column lookup or a converter throws, so the
    // connection is never left holding it.
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The statut is bound in the same text form the converter reads back in toStatutBudget, so
      // rows only match when both directions of the converter agree.
      val _tmp: String = __converters.fromStatutBudget(statut)
      _stmt.bindText(_argIndex, _tmp)
      // Column positions are looked up by name once, before the loop, so the select list may be in
      // any order, but a missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfMontantPrevu: Int = getColumnIndexOrThrow(_stmt, "montantPrevu")
      val _columnIndexOfMontantUtilise: Int = getColumnIndexOrThrow(_stmt, "montantUtilise")
      val _columnIndexOfTypebudget: Int = getColumnIndexOrThrow(_stmt, "typebudget")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
      val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
      val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
      val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
      val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
      val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
      val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
      val _result: MutableList<Budget> = mutableListOf()
      while (_stmt.step()) {
        val _item: Budget
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNom: String
        _tmpNom = _stmt.getText(_columnIndexOfNom)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpMontantPrevu: Long
        _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
        val _tmpMontantUtilise: Double
        // montantUtilise is read as a Double while montantPrevu is read as a Long, so the two
        // amounts do not share a numeric type in Budget.
        _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
        val _tmpTypebudget: TypeBudget
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfTypebudget)
        // Each stored type and statut string goes through the converter, so an unrecognised value
        // fails or maps however Converters decides, row by row.
        _tmpTypebudget = __converters.toTypeBudget(_tmp_1)
        val _tmpStatut: StatutBudget
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        _tmpStatut = __converters.toStatutBudget(_tmp_2)
        val _tmpDateDebut: String
        _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
        val _tmpDateFin: String
        _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
        val _tmpDistrict: String
        _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
        // Only circuit and eglise are checked for NULL here, which makes them the only Budget
        // fields allowed to be absent in the table.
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
        val _tmpResponsable: String
        _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
        val _tmpDateCreation: String
        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
        val _tmpDateModification: String
        _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
        val _tmpCreePar: String
        _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
        // Arguments are positional and must follow the Budget constructor's parameter order;
        // adding or reordering a field there means changing this call.
        _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
        _result.add(_item)
      }
      // No matching rows yields an empty list, never null.
      _result
    }
  }

  /**
   * Emits a fresh list each time the contributions table changes, newest dateCreation first as
   * SQLite compares the stored values.
   */
  public override fun getAllContributions(): Flow<List<ContributionEntity>> {
    val _sql: String = "SELECT * FROM contributions ORDER BY dateCreation DESC"
    // The table list is what triggers re-query; a query that read another table would not re-emit
    // when only that table changed. The false flag runs the read outside a transaction.
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
        // Rows are read in the order the query returns them, so the list keeps the ORDER BY
        // dateCreation DESC ordering.
        while (_stmt.step()) {
          val _item: ContributionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
          _tmpMontant = _stmt.getLong(_columnIndexOfMontant)
          // contributeur, circuit, eglise, description and numeroRecu are the nullable columns;
          // every other column is read straight as non-null.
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
          // Positional arguments must match the ContributionEntity constructor order, in which
          // methodePayement comes right after contributeur.
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getContributionsByDistrict(district: String): Flow<List<ContributionEntity>>
      {
    // Filters by exact equality on district, so a district with no contributions emits an empty
    // list rather than nothing.
    val _sql: String = "SELECT * FROM contributions WHERE district = ? ORDER BY dateCreation DESC"
    // Observes the whole contributions table, so a change to another district's rows also re-runs
    // this query and emits an equal list again.
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district is bound as a parameter, not concatenated into _sql, so quotes in the value
        // cannot alter the query.
        _stmt.bindText(_argIndex, district)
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
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getContributionsByCircuit(circuit: String): Flow<List<ContributionEntity>>
      {
    // A NULL circuit never equals a bound value in SQL, so contributions stored without a circuit
    // never appear in these results.
    val _sql: String = "SELECT * FROM contributions WHERE circuit = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // circuit is a non-null String here, so there is no way to ask this query for the
        // contributions that have no circuit.
        _stmt.bindText(_argIndex, circuit)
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
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
