package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.database.Converters
import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeContributionPersonnalise

import kotlinx.coroutines.flow.Flow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
public class BudgetDao_Impl(
  __db: RoomDatabase,
) : BudgetDao {
  private val __db: RoomDatabase

  private val __updateAdapterOfBudget: EntityDeleteOrUpdateAdapter<Budget>

  private val __converters: Converters = Converters()

  private val __deleteAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>

  private val __deleteAdapterOfTypeContributionPersonnalise:
      EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>

  private val __deleteAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>

  private val __updateAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>

  private val __updateAdapterOfTypeContributionPersonnalise:
      EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>

  private val __updateAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>

  /**
   * Every write runs in a write transaction (read-only false, in-transaction true). The delete and
   * update adapters match the row by the entity's primary key, so a key with no stored row changes
   * nothing and raises no error. The affected-row count that handle returns is dropped here.
   */
  public override suspend fun deleteDepense(depense: Depense): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDepense.handle(_connection, depense)
  }

  public override suspend fun deleteTypeContribution(typeContribution: TypeContributionPersonnalise): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTypeContributionPersonnalise.handle(_connection, typeContribution)
  }

  public override suspend fun deleteContribution(contribution: ContributionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfContributionEntity.handle(_connection, contribution)
  }

  public override suspend fun updateBudget(budget: Budget): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBudget.handle(_connection, budget)
  }

  public override suspend fun updateDepense(depense: Depense): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDepense.handle(_connection, depense)
  }

  public override suspend fun updateTypeContribution(typeContribution: TypeContributionPersonnalise): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTypeContributionPersonnalise.handle(_connection, typeContribution)
  }

  public override suspend fun updateContribution(contribution: ContributionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfContributionEntity.handle(_connection, contribution)
  }

  public override fun getAllBudgets(): Flow<List<Budget>> {
    // The sort compares stored dateCreation values with SQLite's ordering. Since the model reads
    // them back as text, they come out newest first only if their format sorts in time order as
    // plain strings.
    val _sql: String = "SELECT * FROM budgets ORDER BY dateCreation DESC"
    // The flow depends only on the budgets table. Any write to that table re-runs this query and
    // emits a fresh list. Writes to other tables never trigger a re-run.
    return createFlow(__db, false, arrayOf("budgets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so it is released even when a column lookup, a
      // converter or a getter throws partway through the rows.
      try {
        // Columns are found by name rather than by position, so a different column order in the
        // table still reads correctly. A missing column throws here before any row is read.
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
        // An empty table gives an empty list, never null.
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
          // montantPrevu is read as an integer while montantUtilise is read as a double. Changing
          // either type in Budget needs a matching getter here.
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
          // Enum fields are stored as text and mapped back through Converters. The text must be a
          // value the converter accepts.
          _tmpTypebudget = __converters.toTypeBudget(_tmp)
          val _tmpStatut: StatutBudget
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutBudget(_tmp_1)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          // Only circuit and eglise are nullable. Every other column is read straight into a
          // non-null field.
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
          // Arguments are passed by position, and most of them are Strings. Reordering Budget's
          // constructor parameters would still compile but would put values into the wrong fields.
          _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getBudgetById(id: Long): Budget? {
    val _sql: String = "SELECT * FROM budgets WHERE id = ?"
    // Reads run as read-only and outside a transaction, the reverse of the write flags above.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // SQLite bind indexes start at 1.
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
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
        val _result: Budget?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
          _tmpTypebudget = __converters.toTypeBudget(_tmp)
          val _tmpStatut: StatutBudget
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutBudget(_tmp_1)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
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
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _result = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getBudgetsByDistrict(district: String): Flow<List<Budget>> {
    val _sql: String = "SELECT * FROM budgets WHERE district = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("budgets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The district must match exactly. A district with no budgets gives an empty list.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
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
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
          _tmpTypebudget = __converters.toTypeBudget(_tmp)
          val _tmpStatut: StatutBudget
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutBudget(_tmp_1)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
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
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

}
