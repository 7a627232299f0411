/*
 * Implements RegistreDao over six SQLite tables (registre_dominical, registre_transfert,
 * registre_mariage, registre_bapteme, registre_deces, registre_naissance) with Room's connection
 * helpers. Inserts and deletes run through performSuspending on a writable connection inside a
 * transaction. Lookups by id and the two transfer totals run once on a read-only connection. List
 * queries are Flows built by createFlow, which re-run whenever their table is written, so an
 * insert or delete here refreshes every open list of that table. Each read prepares a statement,
 * binds parameters by 1-based index, finds columns by name, builds one model per row and closes
 * the statement in finally.
 */
package com.normera.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert

import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * After init, the only state is the database handle and six insert adapters, none of them
 * reassigned. Each method prepares and closes its own statement, so concurrent calls never share
 * one. The Suppress list only silences warnings and changes nothing at run time.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class RegistreDao_Impl(
  __db: RoomDatabase,
) : RegistreDao {
  /**
   * Source of every connection used below, both for the suspending calls and for the Flows. Its
   * invalidation tracking is what tells createFlow that a table changed and that a query must run
   * again.
   */
  private val __db: RoomDatabase

  /**
   * Turns a RegistreDominical into an INSERT on its table and reports the new row id.
   * insertRegistreDominical is its only user. The SQL and conflict handling live in the adapter
   * class, not here.
   */
  private val __insertAdapterOfRegistreDominical: EntityInsertAdapter<RegistreDominical>

  /**
   * Insert adapter for RegistreTransfert, used only by insertRegistreTransfert.
   */
  private val __insertAdapterOfRegistreTransfert: EntityInsertAdapter<RegistreTransfert>

  /**
   * Insert adapter for RegistreMariage, used only by insertRegistreMariage.
   */
  private val __insertAdapterOfRegistreMariage: EntityInsertAdapter<RegistreMariage>

  /**
   * Insert adapter for RegistreBapteme, used only by insertRegistreBapteme.
   */
  private val __insertAdapterOfRegistreBapteme: EntityInsertAdapter<RegistreBapteme>

  /**
   * Insert adapter for RegistreDeces, used only by insertRegistreDeces.
   */
  private val __insertAdapterOfRegistreDeces: EntityInsertAdapter<RegistreDeces>

  /**
   * Insert adapter for RegistreNaissance, used only by insertRegistreNaissance.
   */
  private val __insertAdapterOfRegistreNaissance: EntityInsertAdapter<RegistreNaissance>

  /**
   * Runs once at construction: it stores the database and builds one insert adapter per entity.
   * The adapter constructors take no arguments, so nothing ties them to this database until an
   * insert passes a connection in. Every field is set here before any method can be called.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRegistreDominical = RegistreDominicalInsertAdapter()
    this.__insertAdapterOfRegistreTransfert = RegistreTransfertInsertAdapter()
    this.__insertAdapterOfRegistreMariage = RegistreMariageInsertAdapter()
    this.__insertAdapterOfRegistreBapteme = RegistreBaptemeInsertAdapter()
    this.__insertAdapterOfRegistreDeces = RegistreDecesInsertAdapter()
    this.__insertAdapterOfRegistreNaissance = RegistreNaissanceInsertAdapter()
  }

  /**
   * Runs on a writable connection (isReadOnly false) inside a transaction (inTransaction true), so
   * a failing insert leaves the table unchanged. Returns the Long row id the adapter reports for
   * the new row. getRegistreDominicalById and deleteRegistreDominicalById take an Int, so a caller
   * passes this value on with toInt(), which keeps ids up to 2147483647 intact. The commit
   * invalidates registre_dominical, and the list Flows of that table emit again.
   */
  public override suspend fun insertRegistreDominical(registre: RegistreDominical): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRegistreDominical.insertAndReturnId(_connection, registre)
    _result
  }

  /**
   * Same write path as insertRegistreDominical. For this table the returned Long matches the Long
   * id taken by getRegistreTransfertById and deleteRegistreTransfertById, so it can be passed on
   * without narrowing. Both list Flows over registre_transfert re-run after the commit. The total
   * queries do not re-run, because they are one-shot reads.
   */
  public override suspend fun insertRegistreTransfert(registre: RegistreTransfert): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRegistreTransfert.insertAndReturnId(_connection, registre)
    _result
  }

  /**
   * Writes one RegistreMariage row in its own transaction and returns its row id. The Int-typed
   * lookup and delete for this table need that Long narrowed.
   */
  public override suspend fun insertRegistreMariage(registre: RegistreMariage): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRegistreMariage.insertAndReturnId(_connection, registre)
    _result
  }

  /**
   * Same pattern for RegistreBapteme, with one transaction per call. Inserting many rows through
   * repeated calls therefore commits each one separately, and a failure midway keeps the rows
   * already written.
   */
  public override suspend fun insertRegistreBapteme(registre: RegistreBapteme): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRegistreBapteme.insertAndReturnId(_connection, registre)
    _result
  }

  /**
   * Inserts a RegistreDeces row. getAllRegistreDeces is the only Flow over this table, so it is
   * the only list refreshed by the commit.
   */
  public override suspend fun insertRegistreDeces(registre: RegistreDeces): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRegistreDeces.insertAndReturnId(_connection, registre)
    _result
  }

  /**
   * Inserts a RegistreNaissance row and returns its Long row id. The four naissance list Flows
   * re-run after the commit.
   */
  public override suspend fun insertRegistreNaissance(registre: RegistreNaissance): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRegistreNaissance.insertAndReturnId(_connection, registre)
    _result
  }

  /**
   * Builds a cold Flow: nothing touches the database until it is collected. The query then runs
   * once, and again each time registre_dominical is invalidated. Every run emits a complete new
   * list rather than a set of changes. The lambda below is the whole per-run work, from preparing
   * the statement to closing it.
   */
  public override fun getAllRegistreDominical(): Flow<List<RegistreDominical>> {
    // DESC puts the largest date first, so the newest entries lead the list. Rows with an equal
    // date come in an order SQLite does not promise, and that order may differ between emissions.
    val _sql: String = "SELECT * FROM registre_dominical ORDER BY date DESC"
    // inTransaction is false, so the query runs without a wrapping transaction. The array names
    // the tables watched for changes. If the SQL ever reads another table, that name must be added
    // here, or writes to it would not refresh this Flow.
    return createFlow(__db, false, arrayOf("registre_dominical")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement on every exit, including when a column lookup throws or a row
      // fails to map. A failed run therefore does not leave a prepared statement open on the
      // connection.
      try {
        // Columns are resolved by name once per run, before stepping, so the order in which SELECT
        // * returns them does not matter. A column missing from the table throws here, and the
        // Flow fails instead of emitting.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfHommes: Int = getColumnIndexOrThrow(_stmt, "hommes")
        val _columnIndexOfFemmes: Int = getColumnIndexOrThrow(_stmt, "femmes")
        val _columnIndexOfEnfants: Int = getColumnIndexOrThrow(_stmt, "enfants")
        val _columnIndexOfNouveauxFideles: Int = getColumnIndexOrThrow(_stmt, "nouveauxFideles")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        // Starts empty, so a table with no rows emits an empty list, never null.
        val _result: MutableList<RegistreDominical> = mutableListOf()
        // step() moves to the next row and returns false once the rows are exhausted, which ends
        // the loop. Each pass builds one item from the current row only.
        while (_stmt.step()) {
          val _item: RegistreDominical
          val _tmpId: Int
          // The id is read as a 64-bit integer and narrowed. Long.toInt keeps the low 32 bits, so
          // 2147483647 survives, while 2147483648 would read back as -2147483648.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          // eglise, circuit and district are read without an isNull check and typed as non-null
          // String, unlike the nullable columns handled further down.
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          // date stays a full Long. Nothing here fixes its unit; the ORDER BY, the filters and
          // deleteRegistreDominicalOlderThan all compare it as a plain number.
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpHommes: Int
          // The four head counts are stored as integers and narrowed to Int in the same way as id.
          _tmpHommes = _stmt.getLong(_columnIndexOfHommes).toInt()
          val _tmpFemmes: Int
          _tmpFemmes = _stmt.getLong(_columnIndexOfFemmes).toInt()
          val _tmpEnfants: Int
          _tmpEnfants = _stmt.getLong(_columnIndexOfEnfants).toInt()
          val _tmpNouveauxFideles: Int
          _tmpNouveauxFideles = _stmt.getLong(_columnIndexOfNouveauxFideles).toInt()
          // dateModification is nullable, so isNull is tested first. Reading a NULL with getLong
          // would return 0, and the model could not tell an absent value from a stored 0.
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // observations gets the same null check, which gives Kotlin null for a NULL column
          // rather than text.
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          // Arguments are positional and must follow RegistreDominical's constructor order.
          // hommes, femmes, enfants and nouveauxFideles are all Int, so swapping two of them would
          // compile and quietly mix up the counts.
          _item =
              RegistreDominical(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpHommes,_tmpFemmes,_tmpEnfants,_tmpNouveauxFideles,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        // The list is the lambda's value, and createFlow emits it as the result of this run.
        _result
      } finally {
        // Closed once per run; the next invalidation prepares a fresh statement.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same per-row mapping as getAllRegistreDominical, limited to rows whose district
   * equals the argument. Under SQLite's default BINARY comparison this match is exact and
   * case-sensitive, so 'Nord' and 'nord' are different districts. A district with no rows emits an
   * empty list.
   */
  public override fun getRegistreDominicalByDistrict(district: String): Flow<List<RegistreDominical>> {
    val _sql: String = "SELECT * FROM registre_dominical WHERE district = ? ORDER BY date DESC"
    // The district argument is captured by the lambda, so every re-run after a write filters on
    // the value given at call time. Filtering on a different district needs a new call and a new
    // Flow.
    return createFlow(__db, false, arrayOf("registre_dominical")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter indexes start at 1, and index 1 is the only ? in this query.
        var _argIndex: Int = 1
        // The value is bound rather than pasted into the SQL text, so a name containing a quote is
        // compared literally.
        _stmt.bindText(_argIndex, district)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfHommes: Int = getColumnIndexOrThrow(_stmt, "hommes")
        val _columnIndexOfFemmes: Int = getColumnIndexOrThrow(_stmt, "femmes")
        val _columnIndexOfEnfants: Int = getColumnIndexOrThrow(_stmt, "enfants")
        val _columnIndexOfNouveauxFideles: Int = getColumnIndexOrThrow(_stmt, "nouveauxFideles")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreDominical> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegistreDominical
          val _tmpId: Int
          // From here on the mapping matches getAllRegistreDominical field for field. A column
          // change must be made in all five dominical readers.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpHommes: Int
          _tmpHommes = _stmt.getLong(_columnIndexOfHommes).toInt()
          val _tmpFemmes: Int
          _tmpFemmes = _stmt.getLong(_columnIndexOfFemmes).toInt()
          val _tmpEnfants: Int
          _tmpEnfants = _stmt.getLong(_columnIndexOfEnfants).toInt()
          val _tmpNouveauxFideles: Int
          _tmpNouveauxFideles = _stmt.getLong(_columnIndexOfNouveauxFideles).toInt()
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
          _item =
              RegistreDominical(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpHommes,_tmpFemmes,_tmpEnfants,_tmpNouveauxFideles,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters registre_dominical on an exact eglise match, newest first. Like the district and
   * circuit variants, it watches the whole table. A write to a row of another church therefore
   * still re-runs this query, and it may emit a list equal to the previous one.
   */
  public override fun getRegistreDominicalByEglise(eglise: String): Flow<List<RegistreDominical>> {
    val _sql: String = "SELECT * FROM registre_dominical WHERE eglise = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_dominical")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the church name to the single placeholder. bindText takes a non-null String, so
        // this method cannot ask for rows with a NULL eglise.
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfHommes: Int = getColumnIndexOrThrow(_stmt, "hommes")
        val _columnIndexOfFemmes: Int = getColumnIndexOrThrow(_stmt, "femmes")
        val _columnIndexOfEnfants: Int = getColumnIndexOrThrow(_stmt, "enfants")
        val _columnIndexOfNouveauxFideles: Int = getColumnIndexOrThrow(_stmt, "nouveauxFideles")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreDominical> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegistreDominical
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
          val _tmpHommes: Int
          _tmpHommes = _stmt.getLong(_columnIndexOfHommes).toInt()
          val _tmpFemmes: Int
          _tmpFemmes = _stmt.getLong(_columnIndexOfFemmes).toInt()
          val _tmpEnfants: Int
          _tmpEnfants = _stmt.getLong(_columnIndexOfEnfants).toInt()
          val _tmpNouveauxFideles: Int
          _tmpNouveauxFideles = _stmt.getLong(_columnIndexOfNouveauxFideles).toInt()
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
          _item =
              RegistreDominical(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpHommes,_tmpFemmes,_tmpEnfants,_tmpNouveauxFideles,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact circuit match on registre_dominical, newest first. The three filtered variants differ
   * only in the column named in WHERE and the argument bound to it.
   */
  public override fun getRegistreDominicalByCircuit(circuit: String): Flow<List<RegistreDominical>> {
    val _sql: String = "SELECT * FROM registre_dominical WHERE circuit = ? ORDER BY date DESC"
    // Each collector of this cold Flow runs the query on its own, so two collectors read the table
    // twice.
    return createFlow(__db, false, arrayOf("registre_dominical")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 again; the index variable is never advanced, because there is only one
        // placeholder.
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfHommes: Int = getColumnIndexOrThrow(_stmt, "hommes")
        val _columnIndexOfFemmes: Int = getColumnIndexOrThrow(_stmt, "femmes")
        val _columnIndexOfEnfants: Int = getColumnIndexOrThrow(_stmt, "enfants")
        val _columnIndexOfNouveauxFideles: Int = getColumnIndexOrThrow(_stmt, "nouveauxFideles")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreDominical> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegistreDominical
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
          val _tmpHommes: Int
          _tmpHommes = _stmt.getLong(_columnIndexOfHommes).toInt()
          val _tmpFemmes: Int
          _tmpFemmes = _stmt.getLong(_columnIndexOfFemmes).toInt()
          val _tmpEnfants: Int
          _tmpEnfants = _stmt.getLong(_columnIndexOfEnfants).toInt()
          val _tmpNouveauxFideles: Int
          _tmpNouveauxFideles = _stmt.getLong(_columnIndexOfNouveauxFideles).toInt()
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
          _item =
              RegistreDominical(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpHommes,_tmpFemmes,_tmpEnfants,_tmpNouveauxFideles,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read: it runs once on a read-only connection (isReadOnly true) with no transaction
   * (inTransaction false). It returns the row for this id, or null. Because it is a suspend call
   * and not a Flow, its result does not change when the row is later edited or deleted; callers
   * needing updates must call again.
   */
  public override suspend fun getRegistreDominicalById(id: Int): RegistreDominical? {
    val _sql: String = "SELECT * FROM registre_dominical WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is widened to Long for binding, which never loses information.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfHommes: Int = getColumnIndexOrThrow(_stmt, "hommes")
        val _columnIndexOfFemmes: Int = getColumnIndexOrThrow(_stmt, "femmes")
        val _columnIndexOfEnfants: Int = getColumnIndexOrThrow(_stmt, "enfants")
        val _columnIndexOfNouveauxFideles: Int = getColumnIndexOrThrow(_stmt, "nouveauxFideles")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        // The result is nullable and only one step() is made. If several rows shared an id, only
        // the first would be returned; with none, the value is null.
        val _result: RegistreDominical?
        if (_stmt.step()) {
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
          val _tmpHommes: Int
          _tmpHommes = _stmt.getLong(_columnIndexOfHommes).toInt()
          val _tmpFemmes: Int
          _tmpFemmes = _stmt.getLong(_columnIndexOfFemmes).toInt()
          val _tmpEnfants: Int
          _tmpEnfants = _stmt.getLong(_columnIndexOfEnfants).toInt()
          val _tmpNouveauxFideles: Int
          _tmpNouveauxFideles = _stmt.getLong(_columnIndexOfNouveauxFideles).toInt()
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
          _result =
              RegistreDominical(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpHommes,_tmpFemmes,_tmpEnfants,_tmpNouveauxFideles,_tmpDateModification,_tmpObservations)
        } else {
          // No row has this id, which includes ids removed by deleteRegistreDominicalById or
          // clearAllRegistreDominical.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every RegistreTransfert newest first and re-emits whenever registre_transfert is
   * written.
   */
  public override fun getAllRegistreTransferts(): Flow<List<RegistreTransfert>> {
    val _sql: String = "SELECT * FROM registre_transfert ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_transfert")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          val _item: RegistreTransfert
          val _tmpId: Long
          // Unlike the other five tables, id is read as a full Long with no narrowing. This
          // matches the Long id used by insertRegistreTransfert, getRegistreTransfertById and
          // deleteRegistreTransfertById.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmp: Int
          // autreEglise is stored as an integer and decoded into a Boolean: 0 gives false and any
          // other value gives true, so 1, 2 and -1 all read as true.
          _tmp = _stmt.getLong(_columnIndexOfAutreEglise).toInt()
          val _tmpAutreEglise: Boolean
          _tmpAutreEglise = _tmp != 0
          val _tmpNombre: Int
          // nombre is narrowed to Int; it is the value the two total queries sum.
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          // Here observations is read before dateModification, and motif after both. This follows
          // RegistreTransfert's constructor order rather than the order of the other tables.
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
          // motif is nullable and handled like the other optional columns.
          val _tmpMotif: String?
          if (_stmt.isNull(_columnIndexOfMotif)) {
            _tmpMotif = null
          } else {
            _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          }
          // Nine positional arguments. egliseOrigine and egliseDestination are both String, so
          // their order must match the constructor exactly, or every transfer would read reversed.
          _item =
              RegistreTransfert(_tmpId,_tmpEgliseOrigine,_tmpEgliseDestination,_tmpAutreEglise,_tmpNombre,_tmpDate,_tmpObservations,_tmpDateModification,_tmpMotif)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns transfers where the church appears on either side. OR tests each row once, so a row
   * naming the same church as both origin and destination is listed once. This query has no ORDER
   * BY, so unlike every other list here its row order is not set by the SQL and may change between
   * emissions.
   */
  public override fun getRegistreTransfertsByEglise(eglise: String): Flow<List<RegistreTransfert>> {
    val _sql: String = "SELECT * FROM registre_transfert WHERE egliseOrigine = ? OR egliseDestination = ?"
    return createFlow(__db, false, arrayOf("registre_transfert")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
        // Each ? is its own parameter, so the same name is bound at index 1 and again at index 2.
        // Left unbound, index 2 would be NULL, and egliseDestination = NULL is never true, so
        // every incoming transfer would be dropped.
        _argIndex = 2
        _stmt.bindText(_argIndex, eglise)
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
          val _item: RegistreTransfert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAutreEglise).toInt()
          val _tmpAutreEglise: Boolean
          _tmpAutreEglise = _tmp != 0
          val _tmpNombre: Int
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
          _item =
              RegistreTransfert(_tmpId,_tmpEgliseOrigine,_tmpEgliseDestination,_tmpAutreEglise,_tmpNombre,_tmpDate,_tmpObservations,_tmpDateModification,_tmpMotif)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds up nombre over transfers leaving eglise (an egliseOrigine match) dated within
   * dateDebut..dateFin; BETWEEN includes both ends. Example: nombre 3 on date 10 and nombre 5 on
   * date 20 give 8 for 10..20 and 3 for 10..19. The range 11..19 gives null, because SUM over no
   * rows is NULL rather than 0. With dateDebut greater than dateFin nothing matches, and the
   * result is null. Runs once on a read-only connection.
   */
  public override suspend fun getTotalSortiesParEglise(
    eglise: String,
    dateDebut: Long,
    dateFin: Long,
  ): Int? {
    // SUM skips rows whose nombre is NULL. The date bounds must use the same unit as the stored
    // date values.
    val _sql: String = "SELECT SUM(nombre) FROM registre_transfert WHERE egliseOrigine = ? AND date BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
        // Binding follows the placeholders from left to right: church, lower bound, upper bound.
        // Swapping indexes 2 and 3 would turn any range with dateDebut below dateFin into an empty
        // one.
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateDebut)
        _argIndex = 3
        _stmt.bindLong(_argIndex, dateFin)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // A total above 2147483647 would wrap when narrowed to Int.
            _tmp = _stmt.getLong(0).toInt()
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
   * Mirror of getTotalSortiesParEglise for incoming transfers. It filters on egliseDestination,
   * with the same inclusive date range and the same rule of null for no rows. A caller combining
   * the two into a balance must turn each null into 0 first: for example, 8 out and null in gives
   * a net of -8 only after that mapping.
   */
  public override suspend fun getTotalEntreesParEglise(
    eglise: String,
    dateDebut: Long,
    dateFin: Long,
  ): Int? {
    // Only the column in the first condition differs from the outgoing total; the placeholder
    // order is the same.
    val _sql: String = "SELECT SUM(nombre) FROM registre_transfert WHERE egliseDestination = ? AND date BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateDebut)
        _argIndex = 3
        _stmt.bindLong(_argIndex, dateFin)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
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
   * One-shot lookup of a single transfer by its Long id on a read-only connection; returns null
   * when no row has that id.
   */
  public override suspend fun getRegistreTransfertById(id: Long): RegistreTransfert? {
    val _sql: String = "SELECT * FROM registre_transfert WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Long id is bound as is, with no widening.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfAutreEglise: Int = getColumnIndexOrThrow(_stmt, "autreEglise")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _result: RegistreTransfert?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmp: Int
          // Same integer-to-Boolean rule for autreEglise as in the list queries.
          _tmp = _stmt.getLong(_columnIndexOfAutreEglise).toInt()
          val _tmpAutreEglise: Boolean
          _tmpAutreEglise = _tmp != 0
          val _tmpNombre: Int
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
          _result =
              RegistreTransfert(_tmpId,_tmpEgliseOrigine,_tmpEgliseDestination,_tmpAutreEglise,_tmpNombre,_tmpDate,_tmpObservations,_tmpDateModification,_tmpMotif)
        } else {
          // No row has this id, which includes one removed by deleteRegistreTransfertById.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Newest-first RegistreMariage rows, re-emitted on each write to registre_mariage. This entity
   * carries a single nombre count alongside dateModification and observations.
   */
  public override fun getAllRegistreMariage(): Flow<List<RegistreMariage>> {
    val _sql: String = "SELECT * FROM registre_mariage ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_mariage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          val _item: RegistreMariage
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
          // nombre is the only count this table stores; it is narrowed to Int like id.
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
          // Eight positional arguments in RegistreMariage's constructor order, with
          // dateModification before observations.
          _item =
              RegistreMariage(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact district match on registre_mariage, newest first. It re-runs on any write to that table,
   * even if the changed row belongs to another district.
   */
  public override fun getRegistreMariageByDistrict(district: String): Flow<List<RegistreMariage>> {
    val _sql: String = "SELECT * FROM registre_mariage WHERE district = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_mariage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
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
          val _item: RegistreMariage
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
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreMariage(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact eglise match on registre_mariage. The mapping is the same as in getAllRegistreMariage,
   * so a schema change must be mirrored across all five marriage readers.
   */
  public override fun getRegistreMariageByEglise(eglise: String): Flow<List<RegistreMariage>> {
    val _sql: String = "SELECT * FROM registre_mariage WHERE eglise = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_mariage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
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
          val _item: RegistreMariage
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
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreMariage(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exact circuit match on registre_mariage, newest first.
   */
  public override fun getRegistreMariageByCircuit(circuit: String): Flow<List<RegistreMariage>> {
    val _sql: String = "SELECT * FROM registre_mariage WHERE circuit = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_mariage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, circuit)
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
          val _item: RegistreMariage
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
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreMariage(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the RegistreMariage with this id, or null, from a single read-only query. The Int id
   * is widened to Long for binding.
   */
  public override suspend fun getRegistreMariageById(id: Int): RegistreMariage? {
    val _sql: String = "SELECT * FROM registre_mariage WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: RegistreMariage?
        if (_stmt.step()) {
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
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _result =
              RegistreMariage(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpObservations)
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
   * Newest-first RegistreBapteme rows, re-emitted on each write to registre_bapteme. Besides
   * nombre, each row carries nombreEnfants and nombreAdultes.
   */
  public override fun getAllRegistreBapteme(): Flow<List<RegistreBapteme>> {
    val _sql: String = "SELECT * FROM registre_bapteme ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_bapteme")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          val _item: RegistreBapteme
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
          // nombre, nombreEnfants and nombreAdultes are read as three independent columns. Nothing
          // here checks that nombre equals the other two added together, so rows of 5, 2, 3 and of
          // 5, 1, 1 are both mapped as stored.
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpNombreEnfants: Int
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreAdultes: Int
          _tmpNombreAdultes = _stmt.getLong(_columnIndexOfNombreAdultes).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          // Ten positional arguments. The three Int counts sit in positions 6, 8 and 9, with
          // dateModification between them, so any reordering must follow RegistreBapteme's
          // constructor.
          _item =
              RegistreBapteme(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreAdultes,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * District filter on registre_bapteme, exact and case-sensitive, newest first.
   */
  public override fun getRegistreBaptemeByDistrict(district: String): Flow<List<RegistreBapteme>> {
    val _sql: String = "SELECT * FROM registre_bapteme WHERE district = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_bapteme")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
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
          val _item: RegistreBapteme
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
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreAdultes: Int
          _tmpNombreAdultes = _stmt.getLong(_columnIndexOfNombreAdultes).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreBapteme(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreAdultes,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Church filter on registre_bapteme. Like the other filtered Flows it watches the whole table,
   * so unrelated writes can cause an emission with an unchanged list.
   */
  public override fun getRegistreBaptemeByEglise(eglise: String): Flow<List<RegistreBapteme>> {
    val _sql: String = "SELECT * FROM registre_bapteme WHERE eglise = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_bapteme")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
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
          val _item: RegistreBapteme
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
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreAdultes: Int
          _tmpNombreAdultes = _stmt.getLong(_columnIndexOfNombreAdultes).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreBapteme(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreAdultes,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Circuit filter on registre_bapteme, newest first.
   */
  public override fun getRegistreBaptemeByCircuit(circuit: String): Flow<List<RegistreBapteme>> {
    val _sql: String = "SELECT * FROM registre_bapteme WHERE circuit = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_bapteme")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, circuit)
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
          val _item: RegistreBapteme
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
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreAdultes: Int
          _tmpNombreAdultes = _stmt.getLong(_columnIndexOfNombreAdultes).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreBapteme(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreAdultes,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single RegistreBapteme by Int id on a read-only connection, or null.
   */
  public override suspend fun getRegistreBaptemeById(id: Int): RegistreBapteme? {
    val _sql: String = "SELECT * FROM registre_bapteme WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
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
        val _result: RegistreBapteme?
        if (_stmt.step()) {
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
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreAdultes: Int
          _tmpNombreAdultes = _stmt.getLong(_columnIndexOfNombreAdultes).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _result =
              RegistreBapteme(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreAdultes,_tmpObservations)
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
   * Newest-first RegistreDeces rows, re-emitted on each write to registre_deces. This is the only
   * Flow over that table. Unlike the other registers it has no district, church or circuit filter,
   * and the table has no observations column.
   */
  public override fun getAllRegistreDeces(): Flow<List<RegistreDeces>> {
    val _sql: String = "SELECT * FROM registre_deces ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_deces")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfNombreEnfants: Int = getColumnIndexOrThrow(_stmt, "nombreEnfants")
        // nombre and dateModification are followed by three counts: nombreEnfants, nombreHommes
        // and nombreFemmes. As with RegistreBapteme, nombre is not checked against them.
        val _columnIndexOfNombreHommes: Int = getColumnIndexOrThrow(_stmt, "nombreHommes")
        val _columnIndexOfNombreFemmes: Int = getColumnIndexOrThrow(_stmt, "nombreFemmes")
        val _result: MutableList<RegistreDeces> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegistreDeces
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
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreHommes: Int
          _tmpNombreHommes = _stmt.getLong(_columnIndexOfNombreHommes).toInt()
          val _tmpNombreFemmes: Int
          _tmpNombreFemmes = _stmt.getLong(_columnIndexOfNombreFemmes).toInt()
          // Ten positional arguments ending in three Int counts; swapping any two of them would
          // compile unnoticed.
          _item =
              RegistreDeces(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreHommes,_tmpNombreFemmes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single RegistreDeces by Int id, or null. No Flow exists for one row of this table, so this
   * result does not track later edits.
   */
  public override suspend fun getRegistreDecesById(id: Int): RegistreDeces? {
    val _sql: String = "SELECT * FROM registre_deces WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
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
        val _result: RegistreDeces?
        if (_stmt.step()) {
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
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreHommes: Int
          _tmpNombreHommes = _stmt.getLong(_columnIndexOfNombreHommes).toInt()
          val _tmpNombreFemmes: Int
          _tmpNombreFemmes = _stmt.getLong(_columnIndexOfNombreFemmes).toInt()
          _result =
              RegistreDeces(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreHommes,_tmpNombreFemmes)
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
   * Newest-first RegistreNaissance rows, re-emitted on each write to registre_naissance. Each row
   * carries nombreGarcons and nombreFilles after nombre and dateModification.
   */
  public override fun getAllRegistreNaissance(): Flow<List<RegistreNaissance>> {
    val _sql: String = "SELECT * FROM registre_naissance ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_naissance")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          val _item: RegistreNaissance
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
          // nombreGarcons and nombreFilles are narrowed to Int and mapped as stored, without being
          // compared to nombre.
          _tmpNombreGarcons = _stmt.getLong(_columnIndexOfNombreGarcons).toInt()
          val _tmpNombreFilles: Int
          _tmpNombreFilles = _stmt.getLong(_columnIndexOfNombreFilles).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreNaissance(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreGarcons,_tmpNombreFilles,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * District filter on registre_naissance, newest first.
   */
  public override fun getRegistreNaissanceByDistrict(district: String): Flow<List<RegistreNaissance>> {
    val _sql: String = "SELECT * FROM registre_naissance WHERE district = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_naissance")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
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
          val _item: RegistreNaissance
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
          _tmpNombreGarcons = _stmt.getLong(_columnIndexOfNombreGarcons).toInt()
          val _tmpNombreFilles: Int
          _tmpNombreFilles = _stmt.getLong(_columnIndexOfNombreFilles).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreNaissance(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreGarcons,_tmpNombreFilles,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Church filter on registre_naissance, newest first.
   */
  public override fun getRegistreNaissanceByEglise(eglise: String): Flow<List<RegistreNaissance>> {
    val _sql: String = "SELECT * FROM registre_naissance WHERE eglise = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_naissance")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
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
          val _item: RegistreNaissance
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
          _tmpNombreGarcons = _stmt.getLong(_columnIndexOfNombreGarcons).toInt()
          val _tmpNombreFilles: Int
          _tmpNombreFilles = _stmt.getLong(_columnIndexOfNombreFilles).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreNaissance(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreGarcons,_tmpNombreFilles,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Circuit filter on registre_naissance, newest first. The district, church and circuit filters
   * each bind one text argument at index 1; only getRegistreTransfertsByEglise binds two.
   */
  public override fun getRegistreNaissanceByCircuit(circuit: String): Flow<List<RegistreNaissance>> {
    val _sql: String = "SELECT * FROM registre_naissance WHERE circuit = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("registre_naissance")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, circuit)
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
          val _item: RegistreNaissance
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
          _tmpNombreGarcons = _stmt.getLong(_columnIndexOfNombreGarcons).toInt()
          val _tmpNombreFilles: Int
          _tmpNombreFilles = _stmt.getLong(_columnIndexOfNombreFilles).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item =
              RegistreNaissance(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreGarcons,_tmpNombreFilles,_tmpObservations)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single RegistreNaissance by Int id, or null.
   */
  public override suspend fun getRegistreNaissanceById(id: Int): RegistreNaissance? {
    val _sql: String = "SELECT * FROM registre_naissance WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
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
        val _result: RegistreNaissance?
        if (_stmt.step()) {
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
          _tmpNombreGarcons = _stmt.getLong(_columnIndexOfNombreGarcons).toInt()
          val _tmpNombreFilles: Int
          _tmpNombreFilles = _stmt.getLong(_columnIndexOfNombreFilles).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _result =
              RegistreNaissance(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreGarcons,_tmpNombreFilles,_tmpObservations)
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
   * Deletes the dominical row with this id on a writable connection inside a transaction. An id
   * with no row deletes nothing and raises no error. The Boolean from step() is discarded, so the
   * caller cannot tell which case happened. A delete invalidates registre_dominical, and the four
   * dominical list Flows re-run.
   */
  public override suspend fun deleteRegistreDominicalById(id: Int) {
    val _sql: String = "DELETE FROM registre_dominical WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // A single step() runs the whole DELETE, which produces no result rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every dominical row whose date is strictly below cutoffTimestamp, in one statement and
   * one transaction. With a cutoff of 1000, a row dated 999 is deleted and one dated 1000 is kept.
   * The cutoff must use the same unit as the stored date values, because the comparison is purely
   * numeric. A cutoff of Long.MIN_VALUE deletes nothing.
   */
  public override suspend fun deleteRegistreDominicalOlderThan(cutoffTimestamp: Long) {
    val _sql: String = "DELETE FROM registre_dominical WHERE date < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cutoffTimestamp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes a transfer by its Long id. Both transfer list Flows re-run afterwards, while totals
   * already returned by getTotalSortiesParEglise or getTotalEntreesParEglise stay as they were.
   */
  public override suspend fun deleteRegistreTransfertById(id: Long) {
    val _sql: String = "DELETE FROM registre_transfert WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes one RegistreMariage by Int id, widened to Long for binding; a missing id is a silent
   * no-op.
   */
  public override suspend fun deleteRegistreMariageById(id: Int) {
    val _sql: String = "DELETE FROM registre_mariage WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes one RegistreBapteme by Int id, with the same transaction and invalidation behaviour as
   * the other deletes.
   */
  public override suspend fun deleteRegistreBaptemeById(id: Int) {
    val _sql: String = "DELETE FROM registre_bapteme WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes one RegistreDeces by Int id; getAllRegistreDeces is the only Flow refreshed.
   */
  public override suspend fun deleteRegistreDecesById(id: Int) {
    val _sql: String = "DELETE FROM registre_deces WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes one RegistreNaissance by Int id; the four naissance list Flows re-run after the
   * commit.
   */
  public override suspend fun deleteRegistreNaissanceById(id: Int) {
    val _sql: String = "DELETE FROM registre_naissance WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties registre_dominical with a DELETE that has no WHERE clause and no parameters to bind.
   * It runs in one transaction, so a failure leaves every row in place. Afterwards the dominical
   * list Flows emit empty lists.
   */
  public override suspend fun clearAllRegistreDominical() {
    val _sql: String = "DELETE FROM registre_dominical"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties registre_transfert. Both transfer totals then return null for any range, since SUM
   * over no rows is NULL.
   */
  public override suspend fun clearAllRegistreTransfert() {
    val _sql: String = "DELETE FROM registre_transfert"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties registre_mariage in one statement; afterwards getRegistreMariageById returns null for
   * every id.
   */
  public override suspend fun clearAllRegistreMariage() {
    val _sql: String = "DELETE FROM registre_mariage"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties registre_bapteme in one transaction; the four baptism list Flows then emit empty
   * lists.
   */
  public override suspend fun clearAllRegistreBapteme() {
    val _sql: String = "DELETE FROM registre_bapteme"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties registre_deces; getAllRegistreDeces then emits an empty list.
   */
  public override suspend fun clearAllRegistreDeces() {
    val _sql: String = "DELETE FROM registre_deces"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties registre_naissance. Each of the six tables is cleared by its own method, so wiping
   * them all takes six separate calls and six transactions.
   */
  public override suspend fun clearAllRegistreNaissance() {
    val _sql: String = "DELETE FROM registre_naissance"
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
     * Empty, because every column here is read with getLong, getText and isNull and bound with
     * bindLong or bindText, so this DAO depends on no type-converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
