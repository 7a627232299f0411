/*
 * Stores and reads Projet records in the `projets` SQLite table through a RoomDatabase, as the
 * ProjetDao implementation. Three statement adapters, built once in init, handle whole-entity
 * insert, delete and update. The query methods prepare SQL on a connection, bind parameters, step
 * through the rows and rebuild Projet objects column by column. Suspending calls go through
 * performSuspending, with writes run in a transaction and reads run read-only; list queries return
 * Flows from createFlow, which re-run after the projets table changes. StatutProjet and
 * PrioriteProjet are stored as their constant names through four private mapping functions, so
 * stored text must match those names exactly or reads throw.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.PrioriteProjet
import com.normera.app.data.model.Projet
import com.normera.app.data.model.StatutProjet

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Silences warnings about casts, unchecked casts and the underscore-prefixed local names used
 * throughout the class; it has no effect at run time.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class ProjetDao_Impl(
  __db: RoomDatabase,
) : ProjetDao {
  /**
   * Database handle passed to every performSuspending and createFlow call; all connections and
   * change tracking for the projets table come from it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertProjet call, so the INSERT text and its binding
   * order are defined in one place.
   */
  private val __insertAdapterOfProjet: EntityInsertAdapter<Projet>

  /**
   * Deletes by primary key only; the rest of the Projet passed in is never read.
   */
  private val __deleteAdapterOfProjet: EntityDeleteOrUpdateAdapter<Projet>

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfProjet: EntityDeleteOrUpdateAdapter<Projet>

  init {
    this.__db = __db
    // The adapter's query and bind must agree: bind fills the placeholders in the exact column
    // order listed in createQuery.
    this.__insertAdapterOfProjet = object : EntityInsertAdapter<Projet>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a fresh Projet with id 0 is inserted without
      // an explicit key. OR REPLACE means a row that clashes on a unique constraint, such as an
      // existing id, is deleted and replaced rather than causing an error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `projets` (`id`,`titre`,`description`,`dateDebut`,`dateFin`,`statut`,`budget`,`budgetUtilise`,`responsable`,`eglise`,`circuit`,`district`,`priorite`,`progression`,`dateCreation`,`dateModification`,`creePar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based and must follow the column list in createQuery; moving a
      // field here without moving it in the SQL would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Projet) {
        // Goes into nullif at position 1. For example, id 0 is stored as NULL so the database
        // picks a key, while id 7 is stored as 7 and replaces any existing row 7.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.dateDebut)
        statement.bindText(5, entity.dateFin)
        // The status is stored as its constant name, for example EN_COURS becomes the text
        // "EN_COURS", so queries that filter on statut must compare against those same names.
        statement.bindText(6, __StatutProjet_enumToString(entity.statut))
        statement.bindDouble(7, entity.budget)
        statement.bindDouble(8, entity.budgetUtilise)
        statement.bindText(9, entity.responsable)
        // eglise is nullable, so an absent value is written as SQL NULL rather than as text; the
        // surrounding text fields are non-null and go straight to bindText.
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEglise)
        }
        // Same null handling as eglise: a null circuit becomes SQL NULL, which the circuit filter
        // query can never match.
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        statement.bindText(12, entity.district)
        // The priority is stored as its constant name, for example HAUTE becomes "HAUTE", and is
        // read back through __PrioriteProjet_stringToEnum.
        statement.bindText(13, __PrioriteProjet_enumToString(entity.priorite))
        // progression is an Int widened to a 64-bit integer for SQLite; readers narrow it back
        // with toInt, so any value written from an Int comes back unchanged.
        statement.bindLong(14, entity.progression.toLong())
        statement.bindText(15, entity.dateCreation)
        statement.bindText(16, entity.dateModification)
        statement.bindText(17, entity.creePar)
      }
    }
    // Matches rows on id alone; if no row has that id, the statement changes nothing and raises no
    // error.
    this.__deleteAdapterOfProjet = object : EntityDeleteOrUpdateAdapter<Projet>() {
      protected override fun createQuery(): String = "DELETE FROM `projets` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Projet) {
        // Only the key is bound, so a Projet whose other fields are stale still deletes the right
        // row.
        statement.bindLong(1, entity.id)
      }
    }
    // OR ABORT makes a constraint violation fail this statement and undo its own changes, instead
    // of replacing or ignoring the row.
    this.__updateAdapterOfProjet = object : EntityDeleteOrUpdateAdapter<Projet>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `projets` SET `id` = ?,`titre` = ?,`description` = ?,`dateDebut` = ?,`dateFin` = ?,`statut` = ?,`budget` = ?,`budgetUtilise` = ?,`responsable` = ?,`eglise` = ?,`circuit` = ?,`district` = ?,`priorite` = ?,`progression` = ?,`dateCreation` = ?,`dateModification` = ?,`creePar` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Projet) {
        // The id is bound twice, at 1 for the SET list and at 18 for the WHERE clause. For
        // entity.id = 12, the statement is SET id = 12 … WHERE id = 12, so the key itself never
        // changes.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.dateDebut)
        statement.bindText(5, entity.dateFin)
        statement.bindText(6, __StatutProjet_enumToString(entity.statut))
        statement.bindDouble(7, entity.budget)
        statement.bindDouble(8, entity.budgetUtilise)
        statement.bindText(9, entity.responsable)
        // Nullable eglise is written as SQL NULL when absent, the same as on insert.
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEglise)
        }
        // Nullable circuit is written as SQL NULL when absent, the same as on insert.
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        statement.bindText(12, entity.district)
        statement.bindText(13, __PrioriteProjet_enumToString(entity.priorite))
        statement.bindLong(14, entity.progression.toLong())
        statement.bindText(15, entity.dateCreation)
        statement.bindText(16, entity.dateModification)
        statement.bindText(17, entity.creePar)
        // Selects the row to update; if nothing has this id, zero rows change and the call still
        // returns normally.
        statement.bindLong(18, entity.id)
      }
    }
  }

  /**
   * performSuspending(__db, false, true) opens a writable connection inside a transaction. The
   * returned Long is the row id reported for the inserted row, which callers can use as the new
   * Projet's id when they passed 0.
   */
  public override suspend fun insertProjet(projet: Projet): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfProjet.insertAndReturnId(_connection, projet)
    // The row id from insertAndReturnId is returned as-is, with no check for a failed insert here.
    _result
  }

  /**
   * Runs the delete adapter in a writable transaction; the number of deleted rows that handle
   * computes is not returned.
   */
  public override suspend fun deleteProjet(projet: Projet): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfProjet.handle(_connection, projet)
  }

  /**
   * Runs the update adapter in a writable transaction; callers cannot tell from the Unit result
   * whether a row was actually changed.
   */
  public override suspend fun updateProjet(projet: Projet): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfProjet.handle(_connection, projet)
  }

  /**
   * Returns a Flow instead of a suspend result: collecting it runs the query, and the query runs
   * again after each committed change to projets.
   */
  public override fun getAllProjets(): Flow<List<Projet>> {
    // Ordering compares the stored dateCreation text, so newest-first holds only if those strings
    // sort lexically in time order.
    val _sql: String = "SELECT * FROM projets ORDER BY dateCreation DESC"
    // The false means no wrapping transaction; arrayOf("projets") names the table whose changes
    // trigger a new query run and a fresh list emission.
    return createFlow(__db, false, arrayOf("projets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are resolved by name, so the order of columns returned by SELECT * does not
        // matter; a missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        // Starts empty, so a table with no rows emits an empty list, never null.
        val _result: MutableList<Projet> = mutableListOf()
        // step advances to the next row and returns false once the results are exhausted, ending
        // the loop.
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpStatut: StatutProjet
          // An unrecognized statut text throws in __StatutProjet_stringToEnum, which fails the
          // whole query rather than skipping the row.
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          // isNull is checked before getText so that a NULL eglise becomes Kotlin null instead of
          // being read as text.
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPriorite: PrioriteProjet
          // An unrecognized priorite text throws here, the same as for statut.
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          // Narrowed back from the 64-bit value stored by bind; values written from an Int fit
          // exactly.
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          // The arguments are positional and must follow the Projet constructor's parameter order;
          // swapping two String fields would still compile but would misplace data.
          _item =
              Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even when a conversion throws, so a bad row never leaves the statement open.
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read: performSuspending(__db, true, false) uses a read-only connection without a
   * transaction, and the result does not update later.
   */
  public override suspend fun getProjetById(id: Long): Projet? {
    val _sql: String = "SELECT * FROM projets WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The only placeholder is the id, bound at position 1.
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        // Only the first row is read with a single step; if no row has this id, the result is
        // null.
        val _result: Projet?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpStatut: StatutProjet
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPriorite: PrioriteProjet
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _result =
              Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
        } else {
          // A missing id yields null rather than an exception, so callers must handle the absent
          // case.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getAllProjets, restricted to one district and still ordered newest-first
   * by dateCreation text.
   */
  public override fun getProjetsByDistrict(district: String): Flow<List<Projet>> {
    val _sql: String = "SELECT * FROM projets WHERE district = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("projets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district is compared with = against the stored text, so only exact matches are
        // returned.
        _stmt.bindText(_argIndex, district)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Projet> = mutableListOf()
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpStatut: StatutProjet
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPriorite: PrioriteProjet
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item =
              Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows whose circuit is NULL never satisfy circuit = ?, so projects without a circuit do not
   * appear for any argument.
   */
  public override fun getProjetsByCircuit(circuit: String): Flow<List<Projet>> {
    val _sql: String = "SELECT * FROM projets WHERE circuit = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("projets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The non-null argument is bound as text; this query cannot ask for rows that have no
        // circuit.
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Projet> = mutableListOf()
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpStatut: StatutProjet
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPriorite: PrioriteProjet
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item =
              Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like the circuit query: rows with a NULL eglise never match, because NULL = value is never
   * true in SQL.
   */
  public override fun getProjetsByEglise(eglise: String): Flow<List<Projet>> {
    val _sql: String = "SELECT * FROM projets WHERE eglise = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("projets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The eglise argument is bound as text and matched exactly against the column.
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Projet> = mutableListOf()
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpStatut: StatutProjet
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPriorite: PrioriteProjet
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item =
              Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The enum argument goes through the same name mapping used on insert, so a filter on EN_PAUSE
   * compares against the text "EN_PAUSE".
   */
  public override fun getProjetsByStatut(statut: StatutProjet): Flow<List<Projet>> {
    val _sql: String = "SELECT * FROM projets WHERE statut = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("projets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding the mapped name rather than the enum keeps the filter consistent with how bind
        // stores statut.
        _stmt.bindText(_argIndex, __StatutProjet_enumToString(statut))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Projet> = mutableListOf()
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpStatut: StatutProjet
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPriorite: PrioriteProjet
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item =
              Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on the non-null responsable text with exact matching; the results keep the same
   * newest-first order.
   */
  public override fun getProjetsByResponsable(responsable: String): Flow<List<Projet>> {
    val _sql: String = "SELECT * FROM projets WHERE responsable = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("projets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only one placeholder exists, so _argIndex stays at 1.
        _stmt.bindText(_argIndex, responsable)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Projet> = mutableListOf()
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpStatut: StatutProjet
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          }
          val _tmpCircuit: String?
          if (_stmt.isNull(_columnIndexOfCircuit)) {
            _tmpCircuit = null
          } else {
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPriorite: PrioriteProjet
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item =
              Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot count of every row, cancelled ones included, read through a read-only connection.
   */
  public override suspend fun getTotalProjets(): Int {
    val _sql: String = "SELECT COUNT(*) FROM projets"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always produces one row, even on an empty table, where it holds 0; the else
        // branch covers the case of no row being returned at all.
        if (_stmt.step()) {
          val _tmp: Int
          // The 64-bit count from SQLite is narrowed to Int to match the interface's return type.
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
   * Counts rows with one status; for example, three EN_COURS rows and one TERMINE row give 3 for
   * EN_COURS and 0 for ANNULE.
   */
  public override suspend fun getProjetsByStatutCount(statut: StatutProjet): Int {
    val _sql: String = "SELECT COUNT(*) FROM projets WHERE statut = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The status is mapped to its stored name before binding, as in getProjetsByStatut.
        _stmt.bindText(_argIndex, __StatutProjet_enumToString(statut))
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
   * Sums budget over every project not marked ANNULE. For example, budgets 100, 250 and a
   * cancelled 50 give 350.0.
   */
  public override suspend fun getTotalBudget(): Double? {
    // The literal 'ANNULE' must equal the string __StatutProjet_enumToString produces for
    // StatutProjet.ANNULE; renaming that mapping without changing this SQL would let cancelled
    // projects into the total.
    val _sql: String = "SELECT SUM(budget) FROM projets WHERE statut != 'ANNULE'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SUM over zero qualifying rows yields SQL NULL, not 0, so an empty or fully cancelled
        // table returns null and callers must supply their own default.
        val _result: Double?
        if (_stmt.step()) {
          // A NULL aggregate is checked before getDouble, so it reaches the caller as Kotlin null.
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
          }
          _result = _tmp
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
   * Same rule as getTotalBudget, but it sums budgetUtilise; the two totals cover the same set of
   * non-cancelled rows, so they can be compared directly.
   */
  public override suspend fun getTotalBudgetUtilise(): Double? {
    val _sql: String = "SELECT SUM(budgetUtilise) FROM projets WHERE statut != 'ANNULE'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // As with getTotalBudget, null means no non-cancelled project exists, not a total of zero.
        val _result: Double?
        if (_stmt.step()) {
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
          }
          _result = _tmp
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
   * Changes only statut and dateModification for one id, leaving every other column as stored; an
   * unknown id updates nothing and raises no error.
   */
  public override suspend fun updateStatutProjet(
    id: Long,
    statut: StatutProjet,
    dateModification: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE projets SET statut = ?, dateModification = ? WHERE id = ?"
    // The SQL is prepared inside the writable transaction opened by performSuspending(__db, false,
    // true).
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    try {
      // Placeholders are filled in SQL order: status name at 1, timestamp text at 2 and row key at
      // 3.
      _stmt.bindText(_argIndex, __StatutProjet_enumToString(statut))
      _argIndex = 2
      _stmt.bindText(_argIndex, dateModification)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // A single step runs the UPDATE; its result and the changed-row count are not inspected.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets progression to the given value as-is; nothing here checks a range such as 0 to 100, so
   * any Int is stored.
   */
  public override suspend fun updateProgressionProjet(
    id: Long,
    progression: Int,
    dateModification: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE projets SET progression = ?, dateModification = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    try {
      // The Int is widened to a 64-bit integer, matching how the insert and update adapters store
      // progression.
      _stmt.bindLong(_argIndex, progression.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, dateModification)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces budgetUtilise with the given amount rather than adding to it. For example, an
   * existing 40.0 and an argument of 15.0 leave 15.0 stored.
   */
  public override suspend fun updateBudgetUtilise(
    id: Long,
    budgetUtilise: Double,
    dateModification: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE projets SET budgetUtilise = ?, dateModification = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    try {
      // Bound as a double at position 1, in the same order as the SET clause.
      _stmt.bindDouble(_argIndex, budgetUtilise)
      _argIndex = 2
      _stmt.bindText(_argIndex, dateModification)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row of projets in one transaction; observers of the table's Flows then receive
   * empty lists.
   */
  public override suspend fun clearAllProjets(): Unit = performSuspending(__db, false, true) {
      // The statement has no placeholders, so nothing is bound before step.
      _connection ->
    val _sql: String = "DELETE FROM projets"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Gives the text stored for each status. Because the when expression must cover every constant,
   * adding a StatutProjet value fails to compile until a branch is added here.
   */
  private fun __StatutProjet_enumToString(_value: StatutProjet): String = when (_value) {
    StatutProjet.PLANIFIE -> "PLANIFIE"
    StatutProjet.EN_COURS -> "EN_COURS"
    StatutProjet.EN_PAUSE -> "EN_PAUSE"
    StatutProjet.TERMINE -> "TERMINE"
    StatutProjet.ANNULE -> "ANNULE"
  }

  /**
   * Gives the text stored for each priority, with the same exhaustive when, so new constants need
   * a branch.
   */
  private fun __PrioriteProjet_enumToString(_value: PrioriteProjet): String = when (_value) {
    PrioriteProjet.BASSE -> "BASSE"
    PrioriteProjet.NORMALE -> "NORMALE"
    PrioriteProjet.HAUTE -> "HAUTE"
    PrioriteProjet.URGENTE -> "URGENTE"
  }

  /**
   * Reverses __StatutProjet_enumToString. Any other text, including different letter case, throws
   * IllegalArgumentException, which aborts whichever query is reading the row.
   */
  private fun __StatutProjet_stringToEnum(_value: String): StatutProjet = when (_value) {
    "PLANIFIE" -> StatutProjet.PLANIFIE
    "EN_COURS" -> StatutProjet.EN_COURS
    "EN_PAUSE" -> StatutProjet.EN_PAUSE
    "TERMINE" -> StatutProjet.TERMINE
    "ANNULE" -> StatutProjet.ANNULE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * Reverses __PrioriteProjet_enumToString and rejects unknown text the same way, so the two
   * mappings must change together.
   */
  private fun __PrioriteProjet_stringToEnum(_value: String): PrioriteProjet = when (_value) {
    "BASSE" -> PrioriteProjet.BASSE
    "NORMALE" -> PrioriteProjet.NORMALE
    "HAUTE" -> PrioriteProjet.HAUTE
    "URGENTE" -> PrioriteProjet.URGENTE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * Exposes class-level metadata without requiring an instance.
   */
  public companion object {
    /**
     * Returns an empty list because enum columns are handled by the private mapping functions
     * rather than by type converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
