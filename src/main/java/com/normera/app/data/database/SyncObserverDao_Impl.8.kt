package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.TypeDepense

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LOCAL_VARIABLE_EMPLOYED_AS_RETURN_VALUE",
        "REDUNDANT_NULLABLE", "REMOVE_REDUNDANT_CALLS_OF_CONVERSION_METHOD", "unused")
/**
 * Implements SyncObserverDao with id-list lookups on the budgets, contributions, depenses and
 * types_contributions tables. Each lookup returns the full rows mapped to their model class.
 */
class SyncObserverDao_Impl(
  __db: RoomDatabase,
) : SyncObserverDao {
  private val __db: RoomDatabase

  /**
   * One converter instance serves every query in this DAO. It maps stored text to TypeBudget,
   * StatutBudget, TypeDepense and MethodePayement.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  override suspend fun getBudgetsByIds(ids: List<Long>): List<Budget> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM budgets WHERE id IN (")
    val _inputSize: Int = ids.size
    // One "?" is appended per id, so the placeholder count always equals ids.size. With an empty
    // list the text becomes "IN ()", which SQLite accepts and which matches no row. A list longer
    // than SQLite's host-parameter limit makes prepare throw instead.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The second argument opens the connection read-only and the third leaves the query outside a
    // transaction. Each call therefore sees one statement's snapshot, not a view consistent with
    // the other lookups in this class.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so three ids bind to indexes 1, 2 and 3 in list order.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Columns are looked up by name once, before stepping, so the column order produced by
        // SELECT * does not matter. A column that is missing from the table throws here, before
        // any row is read.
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
        // There is no ORDER BY, so rows come back in whatever order SQLite scans them, not in the
        // order of ids. An id listed twice still yields its row once, and an id with no matching
        // row is simply absent from the result.
        while (_stmt.step()) {
          val _item_1: Budget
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
          // Stored text is turned into the enum by the shared converter. Whatever that converter
          // does with an unknown value ends the whole query, not just this row.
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
          // Nullable columns are tested with isNull before reading. This keeps SQL NULL as null
          // rather than letting it become an empty or zero value.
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
          // Arguments are passed by position, so they must follow the order of Budget's
          // constructor parameters. Reordering that constructor without changing this call
          // silently swaps same-typed fields such as dateDebut and dateFin.
          _item_1 = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as getBudgetsByIds. Here typeContribution and methodePayement stay plain strings;
   * they are not converted to enums.
   */
  override suspend fun getContributionsByIds(ids: List<Long>): List<ContributionEntity> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM contributions WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt,
            "typeContribution")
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
          val _item_1: ContributionEntity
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
          // The positional order must match ContributionEntity's constructor, which has several
          // adjacent nullable String parameters that would swap without any type error.
          _item_1 = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as getBudgetsByIds, but montant is read as a Double here.
   */
  override suspend fun getDepensesByIds(ids: List<Long>): List<Depense> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM depenses WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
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
          val _item_1: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // budgetId is nullable, so a depense may have no budget. The isNull check matters
          // because getLong on NULL returns 0, which would look like a reference to a budget with
          // id 0.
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
          // Unlike the date columns stored as text, dateApprobation is stored as an integer. A
          // NULL means not yet approved and stays distinct from 0.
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
          // The positional order must match Depense's constructor; approuvePar and dateApprobation
          // sit between the text fields and dateCreation.
          _item_1 = Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is the only table here that carries the sync bookkeeping columns, such as needs_sync,
   * local_version, server_version and retry_count.
   */
  override suspend fun getTypesContributionsByIds(ids: List<Long>): List<TypeContributionPersonnalise> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM types_contributions WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontantDefaut: Int = getColumnIndexOrThrow(_stmt, "montantDefaut")
        val _columnIndexOfEstObligatoire: Int = getColumnIndexOrThrow(_stmt, "estObligatoire")
        val _columnIndexOfFrequence: Int = getColumnIndexOrThrow(_stmt, "frequence")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfNeedsSync: Int = getColumnIndexOrThrow(_stmt, "needs_sync")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "sync_error")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
        val _columnIndexOfServerVersion: Int = getColumnIndexOrThrow(_stmt, "server_version")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfSyncPriority: Int = getColumnIndexOrThrow(_stmt, "sync_priority")
        val _result: MutableList<TypeContributionPersonnalise> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TypeContributionPersonnalise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpMontantDefaut: Double
          _tmpMontantDefaut = _stmt.getDouble(_columnIndexOfMontantDefaut)
          // SQLite has no boolean type, so the flag is stored as an integer and any nonzero value
          // reads as true. For example, 1 and 2 both give true, and only 0 gives false.
          val _tmpEstObligatoire: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstObligatoire).toInt()
          _tmpEstObligatoire = _tmp != 0
          val _tmpFrequence: String
          _tmpFrequence = _stmt.getText(_columnIndexOfFrequence)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          // A NULL synced_at stays null rather than 0, so a row that has never been synced is not
          // mistaken for one synced at time 0.
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpNeedsSync: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfNeedsSync).toInt()
          _tmpNeedsSync = _tmp_2 != 0
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpLocalVersion: Long
          _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion)
          // server_version is nullable while local_version is not. A row can therefore carry a
          // local version before any server version is recorded.
          val _tmpServerVersion: Long?
          if (_stmt.isNull(_columnIndexOfServerVersion)) {
            _tmpServerVersion = null
          } else {
            _tmpServerVersion = _stmt.getLong(_columnIndexOfServerVersion)
          }
          val _tmpRetryCount: Int
          // retry_count and sync_priority are read as 64-bit values and narrowed to Int to fit the
          // model's fields.
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpSyncPriority: Int
          _tmpSyncPriority = _stmt.getLong(_columnIndexOfSyncPriority).toInt()
          // The positional order must match TypeContributionPersonnalise's nineteen-parameter
          // constructor. The Long and Int sync fields near the end are easy to swap without a type
          // error.
          _item_1 = TypeContributionPersonnalise(_tmpId,_tmpEglise,_tmpNom,_tmpDescription,_tmpMontantDefaut,_tmpEstObligatoire,_tmpFrequence,_tmpCreePar,_tmpDateCreation,_tmpIsDeleted,_tmpSyncedAt,_tmpNeedsSync,_tmpLastUpdated,_tmpSyncError,_tmpDeviceId,_tmpLocalVersion,_tmpServerVersion,_tmpRetryCount,_tmpSyncPriority)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
