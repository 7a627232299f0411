/*
 * Persists and reads `Transfert` records in the `transferts` table through Room, turning each
 * entity into SQL parameters on the way in and rebuilding entities from result rows on the way
 * out. The three write paths (insert, delete, update) use adapter objects built once in the
 * constructor, each pairing a fixed SQL string with a `bind` routine. Every other method prepares
 * its own statement on the connection Room hands it, binds arguments starting at index 1, and
 * closes the statement in a `finally` block. List queries return `Flow`s that re-run when the
 * `transferts` table changes, while single lookups, counts and deletes are suspend calls that run
 * once.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.Transfert

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements `TransfertDao` over one `RoomDatabase`, so every query and adapter here goes through
 * that database's connections. The column list and its order are spelled out in the insert SQL,
 * the update SQL, every `bind` routine and every `Transfert(...)` call, so adding or reordering a
 * field means changing all of them together.
 */
@Suppress("UNCHECKED_CAST", "ConvertToStringTemplate", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSemicolon", "RemoveRedundantQualifierName", "UnusedImport")
public class TransfertDao_Impl(
  __db: RoomDatabase,
) : TransfertDao {
  /**
   * The database handed to the constructor; every `performSuspending` and `createFlow` call below
   * borrows its connections from it.
   */
  private val __db: RoomDatabase

  /**
   * Writes a full row and reports the new row id; used only by `insertTransfert`.
   */
  private val __insertAdapterOfTransfert: EntityInsertAdapter<Transfert>

  /**
   * Deletes by primary key only; `bind` reads just `entity.id`, so the other fields of the passed
   * entity play no part.
   */
  private val __deleteAdapterOfTransfert: EntityDeleteOrUpdateAdapter<Transfert>

  /**
   * Rewrites every column of the row whose `id` matches the entity's `id`; used only by
   * `updateTransfert`.
   */
  private val __updateAdapterOfTransfert: EntityDeleteOrUpdateAdapter<Transfert>
  /**
   * Stores the database first, then builds the three adapters; none of them touches the database
   * while being built, and they only receive a connection later, when a write method passes one
   * in.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfTransfert = object : EntityInsertAdapter<Transfert>() {
      // `INSERT OR REPLACE` means a row that clashes on a unique key is deleted and the new one
      // written in its place, rather than the insert failing. `nullif(?, 0)` sends NULL instead of
      // the id when the entity's id is 0, so an entity with id 0 is written without an explicit
      // id, while id 7 is written as 7 and replaces any existing row 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transferts` (`id`,`membreId`,`nomMembre`,`prenomMembre`,`egliseOrigine`,`circuitOrigine`,`egliseDestination`,`circuitDestination`,`motif`,`typeTransfert`,`dateTransfert`,`statut`,`observations`,`dateCreation`,`dateApprobation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers follow the column order of the insert SQL, 1 for `id` through 15 for
      // `dateApprobation`, and must stay aligned with it. Non-null Kotlin fields bind directly,
      // and the two nullable fields are checked first.
      protected override fun bind(statement: SQLiteStatement, entity: Transfert) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.membreId)
        statement.bindText(3, entity.nomMembre)
        statement.bindText(4, entity.prenomMembre)
        statement.bindText(5, entity.egliseOrigine)
        statement.bindText(6, entity.circuitOrigine)
        statement.bindText(7, entity.egliseDestination)
        statement.bindText(8, entity.circuitDestination)
        statement.bindText(9, entity.motif)
        statement.bindText(10, entity.typeTransfert)
        statement.bindText(11, entity.dateTransfert)
        statement.bindText(12, entity.statut)
        // `observations` is nullable, so a null value is bound as SQL NULL at position 13 rather
        // than passed to `bindText`, which takes a non-null `String`.
        val _tmpObservations: String? = entity.observations
        if (_tmpObservations == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpObservations)
        }
        // `dateCreation` is non-null and is the column every list query below sorts on.
        statement.bindText(14, entity.dateCreation)
        // `dateApprobation` is the second nullable column; a null value is stored as SQL NULL at
        // position 15.
        val _tmpDateApprobation: String? = entity.dateApprobation
        if (_tmpDateApprobation == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDateApprobation)
        }
      }
    }
    // The `WHERE id = ?` match means an entity whose id is not in the table deletes nothing and
    // raises no error.
    this.__deleteAdapterOfTransfert = object : EntityDeleteOrUpdateAdapter<Transfert>() {
      protected override fun createQuery(): String = "DELETE FROM `transferts` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Transfert) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfTransfert = object : EntityDeleteOrUpdateAdapter<Transfert>() {
      // The `SET` list covers all 15 columns, including `id`, followed by a 16th parameter for the
      // `WHERE` clause. `OR REPLACE` here means a unique-key clash caused by the new values
      // removes the clashing row rather than aborting the update.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `transferts` SET `id` = ?,`membreId` = ?,`nomMembre` = ?,`prenomMembre` = ?,`egliseOrigine` = ?,`circuitOrigine` = ?,`egliseDestination` = ?,`circuitDestination` = ?,`motif` = ?,`typeTransfert` = ?,`dateTransfert` = ?,`statut` = ?,`observations` = ?,`dateCreation` = ?,`dateApprobation` = ? WHERE `id` = ?"

      // Positions 1 to 15 fill the `SET` list in the same order as the insert binding. Nullable
      // `observations` and `dateApprobation` become NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: Transfert) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.membreId)
        statement.bindText(3, entity.nomMembre)
        statement.bindText(4, entity.prenomMembre)
        statement.bindText(5, entity.egliseOrigine)
        statement.bindText(6, entity.circuitOrigine)
        statement.bindText(7, entity.egliseDestination)
        statement.bindText(8, entity.circuitDestination)
        statement.bindText(9, entity.motif)
        statement.bindText(10, entity.typeTransfert)
        statement.bindText(11, entity.dateTransfert)
        statement.bindText(12, entity.statut)
        val _tmpObservations: String? = entity.observations
        if (_tmpObservations == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpObservations)
        }
        statement.bindText(14, entity.dateCreation)
        val _tmpDateApprobation: String? = entity.dateApprobation
        if (_tmpDateApprobation == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDateApprobation)
        }
        // The `WHERE` parameter takes the same `entity.id` as position 1. For an entity with id 7
        // the statement runs as `SET id = 7, ... WHERE id = 7`, so the key is unchanged and only
        // the other columns change. An id with no row matches nothing.
        statement.bindLong(16, entity.id)
      }
    }
  }

  /**
   * Runs as a write (`false` for read-only) inside a transaction (`true`). It returns the row id
   * that `insertAndReturnId` reports for the written row, which is how a caller learns the id of
   * an entity passed in with id 0.
   */
  public override suspend fun insertTransfert(transfert: Transfert): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfTransfert.insertAndReturnId(_connection, transfert)
    _result
  }

  /**
   * Removes the row whose id equals `transfert.id` in a write transaction. The result of `handle`
   * is discarded, so the caller cannot tell whether a row was actually removed.
   */
  public override suspend fun deleteTransfert(transfert: Transfert): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfTransfert.handle(_connection, transfert)
  }

  /**
   * Overwrites the stored row that has the same id as `transfert` in a write transaction. Like
   * delete, it returns nothing about how many rows changed.
   */
  public override suspend fun updateTransfert(transfert: Transfert): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfTransfert.handle(_connection, transfert)
  }

  /**
   * Emits every transfer, newest `dateCreation` first. `dateCreation` is a `String`, so the order
   * comes from SQLite comparing stored text, and the format in which dates are written decides
   * whether that order is chronological.
   */
  public override fun getAllTransferts(): Flow<List<Transfert>> {
    val _sql: String = "SELECT * FROM transferts ORDER BY dateCreation DESC"
    // `createFlow` runs the block when collected and again each time Room sees `transferts`
    // invalidated by a write. The `false` means the query is not wrapped in a transaction. Each
    // emission is a fresh list.
    return createFlow(__db, false, arrayOf("transferts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in `finally`, so an exception from a column lookup or a read still
      // releases it before the error leaves the block.
      try {
        // Column positions are looked up by name once per run, before stepping through rows. A
        // column missing from the result throws here instead of yielding wrong values later.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfNomMembre: Int = getColumnIndexOrThrow(_stmt, "nomMembre")
        val _columnIndexOfPrenomMembre: Int = getColumnIndexOrThrow(_stmt, "prenomMembre")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfCircuitOrigine: Int = getColumnIndexOrThrow(_stmt, "circuitOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfCircuitDestination: Int = getColumnIndexOrThrow(_stmt,
            "circuitDestination")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _columnIndexOfTypeTransfert: Int = getColumnIndexOrThrow(_stmt, "typeTransfert")
        val _columnIndexOfDateTransfert: Int = getColumnIndexOrThrow(_stmt, "dateTransfert")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _result: MutableList<Transfert> = mutableListOf()
        // `step()` advances one row at a time and returns false when rows run out. An empty table
        // leaves the loop at once and emits an empty list, never null.
        while (_stmt.step()) {
          val _item: Transfert
          // `id` and `membreId` are read with `getLong`; the text columns that follow use
          // `getText` and are typed non-null, matching the non-null fields of `Transfert`.
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMembreId: Long
          _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId)
          val _tmpNomMembre: String
          _tmpNomMembre = _stmt.getText(_columnIndexOfNomMembre)
          val _tmpPrenomMembre: String
          _tmpPrenomMembre = _stmt.getText(_columnIndexOfPrenomMembre)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpCircuitOrigine: String
          _tmpCircuitOrigine = _stmt.getText(_columnIndexOfCircuitOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmpCircuitDestination: String
          _tmpCircuitDestination = _stmt.getText(_columnIndexOfCircuitDestination)
          val _tmpMotif: String
          _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          val _tmpTypeTransfert: String
          _tmpTypeTransfert = _stmt.getText(_columnIndexOfTypeTransfert)
          val _tmpDateTransfert: String
          _tmpDateTransfert = _stmt.getText(_columnIndexOfDateTransfert)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          // Nullable columns are tested with `isNull` first, so a SQL NULL becomes Kotlin `null`;
          // the non-null text columns above are read without this check.
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateApprobation: String?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getText(_columnIndexOfDateApprobation)
          }
          // Arguments are passed by position in the same 15-column order as the SELECT lookups.
          // Swapping two `String` arguments here would still compile but put values in the wrong
          // fields.
          _item =
              Transfert(_tmpId,_tmpMembreId,_tmpNomMembre,_tmpPrenomMembre,_tmpEgliseOrigine,_tmpCircuitOrigine,_tmpEgliseDestination,_tmpCircuitDestination,_tmpMotif,_tmpTypeTransfert,_tmpDateTransfert,_tmpStatut,_tmpObservations,_tmpDateCreation,_tmpDateApprobation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one transfer by primary key and returns null when no row has that id.
   */
  public override suspend fun getTransfertById(id: Long): Transfert? {
    val _sql: String = "SELECT * FROM transferts WHERE id = ?"
    // Runs once as a read-only query (`true`) with no transaction (`false`); unlike the list
    // methods, it does not keep watching the table.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is the id, bound as a 64-bit integer at index 1.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfNomMembre: Int = getColumnIndexOrThrow(_stmt, "nomMembre")
        val _columnIndexOfPrenomMembre: Int = getColumnIndexOrThrow(_stmt, "prenomMembre")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfCircuitOrigine: Int = getColumnIndexOrThrow(_stmt, "circuitOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfCircuitDestination: Int = getColumnIndexOrThrow(_stmt,
            "circuitDestination")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _columnIndexOfTypeTransfert: Int = getColumnIndexOrThrow(_stmt, "typeTransfert")
        val _columnIndexOfDateTransfert: Int = getColumnIndexOrThrow(_stmt, "dateTransfert")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        // `step()` is called at most once. A matching row becomes the result, any further rows are
        // never read, and an empty result falls to the `else` branch.
        val _result: Transfert?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMembreId: Long
          _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId)
          val _tmpNomMembre: String
          _tmpNomMembre = _stmt.getText(_columnIndexOfNomMembre)
          val _tmpPrenomMembre: String
          _tmpPrenomMembre = _stmt.getText(_columnIndexOfPrenomMembre)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpCircuitOrigine: String
          _tmpCircuitOrigine = _stmt.getText(_columnIndexOfCircuitOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmpCircuitDestination: String
          _tmpCircuitDestination = _stmt.getText(_columnIndexOfCircuitDestination)
          val _tmpMotif: String
          _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          val _tmpTypeTransfert: String
          _tmpTypeTransfert = _stmt.getText(_columnIndexOfTypeTransfert)
          val _tmpDateTransfert: String
          _tmpDateTransfert = _stmt.getText(_columnIndexOfDateTransfert)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateApprobation: String?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getText(_columnIndexOfDateApprobation)
          }
          _result =
              Transfert(_tmpId,_tmpMembreId,_tmpNomMembre,_tmpPrenomMembre,_tmpEgliseOrigine,_tmpCircuitOrigine,_tmpEgliseDestination,_tmpCircuitDestination,_tmpMotif,_tmpTypeTransfert,_tmpDateTransfert,_tmpStatut,_tmpObservations,_tmpDateCreation,_tmpDateApprobation)
        } else {
          // No row matched the id, so the caller gets null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every transfer of one member, newest `dateCreation` first, and re-emits whenever
   * `transferts` changes, including changes to other members' rows.
   */
  public override fun getTransfertsByMembre(membreId: Long): Flow<List<Transfert>> {
    val _sql: String = "SELECT * FROM transferts WHERE membreId = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("transferts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // `membreId` is bound as a long at the single placeholder; an id with no rows yields an
        // empty list.
        _stmt.bindLong(_argIndex, membreId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfNomMembre: Int = getColumnIndexOrThrow(_stmt, "nomMembre")
        val _columnIndexOfPrenomMembre: Int = getColumnIndexOrThrow(_stmt, "prenomMembre")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfCircuitOrigine: Int = getColumnIndexOrThrow(_stmt, "circuitOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfCircuitDestination: Int = getColumnIndexOrThrow(_stmt,
            "circuitDestination")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _columnIndexOfTypeTransfert: Int = getColumnIndexOrThrow(_stmt, "typeTransfert")
        val _columnIndexOfDateTransfert: Int = getColumnIndexOrThrow(_stmt, "dateTransfert")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _result: MutableList<Transfert> = mutableListOf()
        while (_stmt.step()) {
          val _item: Transfert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMembreId: Long
          _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId)
          val _tmpNomMembre: String
          _tmpNomMembre = _stmt.getText(_columnIndexOfNomMembre)
          val _tmpPrenomMembre: String
          _tmpPrenomMembre = _stmt.getText(_columnIndexOfPrenomMembre)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpCircuitOrigine: String
          _tmpCircuitOrigine = _stmt.getText(_columnIndexOfCircuitOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmpCircuitDestination: String
          _tmpCircuitDestination = _stmt.getText(_columnIndexOfCircuitDestination)
          val _tmpMotif: String
          _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          val _tmpTypeTransfert: String
          _tmpTypeTransfert = _stmt.getText(_columnIndexOfTypeTransfert)
          val _tmpDateTransfert: String
          _tmpDateTransfert = _stmt.getText(_columnIndexOfDateTransfert)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateApprobation: String?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getText(_columnIndexOfDateApprobation)
          }
          _item =
              Transfert(_tmpId,_tmpMembreId,_tmpNomMembre,_tmpPrenomMembre,_tmpEgliseOrigine,_tmpCircuitOrigine,_tmpEgliseDestination,_tmpCircuitDestination,_tmpMotif,_tmpTypeTransfert,_tmpDateTransfert,_tmpStatut,_tmpObservations,_tmpDateCreation,_tmpDateApprobation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the transfers whose `statut` equals the argument under SQLite's `=` comparison, newest
   * `dateCreation` first. A status string that no row carries produces an empty list.
   */
  public override fun getTransfertsByStatut(statut: String): Flow<List<Transfert>> {
    val _sql: String = "SELECT * FROM transferts WHERE statut = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("transferts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status is bound as text, so it is compared as a string value and never spliced into
        // the SQL.
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfNomMembre: Int = getColumnIndexOrThrow(_stmt, "nomMembre")
        val _columnIndexOfPrenomMembre: Int = getColumnIndexOrThrow(_stmt, "prenomMembre")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfCircuitOrigine: Int = getColumnIndexOrThrow(_stmt, "circuitOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfCircuitDestination: Int = getColumnIndexOrThrow(_stmt,
            "circuitDestination")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _columnIndexOfTypeTransfert: Int = getColumnIndexOrThrow(_stmt, "typeTransfert")
        val _columnIndexOfDateTransfert: Int = getColumnIndexOrThrow(_stmt, "dateTransfert")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _result: MutableList<Transfert> = mutableListOf()
        while (_stmt.step()) {
          val _item: Transfert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMembreId: Long
          _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId)
          val _tmpNomMembre: String
          _tmpNomMembre = _stmt.getText(_columnIndexOfNomMembre)
          val _tmpPrenomMembre: String
          _tmpPrenomMembre = _stmt.getText(_columnIndexOfPrenomMembre)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpCircuitOrigine: String
          _tmpCircuitOrigine = _stmt.getText(_columnIndexOfCircuitOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmpCircuitDestination: String
          _tmpCircuitDestination = _stmt.getText(_columnIndexOfCircuitDestination)
          val _tmpMotif: String
          _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          val _tmpTypeTransfert: String
          _tmpTypeTransfert = _stmt.getText(_columnIndexOfTypeTransfert)
          val _tmpDateTransfert: String
          _tmpDateTransfert = _stmt.getText(_columnIndexOfDateTransfert)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateApprobation: String?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getText(_columnIndexOfDateApprobation)
          }
          _item =
              Transfert(_tmpId,_tmpMembreId,_tmpNomMembre,_tmpPrenomMembre,_tmpEgliseOrigine,_tmpCircuitOrigine,_tmpEgliseDestination,_tmpCircuitDestination,_tmpMotif,_tmpTypeTransfert,_tmpDateTransfert,_tmpStatut,_tmpObservations,_tmpDateCreation,_tmpDateApprobation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits transfers that leave from or arrive at the given circuit, newest `dateCreation` first. A
   * row matching on both sides appears once: circuit "A" against a row with origin "A" and
   * destination "A" gives one list entry, because `OR` filters rows rather than joining them.
   */
  public override fun getTransfertsByCircuit(circuit: String): Flow<List<Transfert>> {
    val _sql: String =
        "SELECT * FROM transferts WHERE circuitOrigine = ? OR circuitDestination = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("transferts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, circuit)
        // The same value fills the second placeholder, which tests `circuitDestination`; both
        // placeholders need a binding for the `OR` to cover both sides.
        _argIndex = 2
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfNomMembre: Int = getColumnIndexOrThrow(_stmt, "nomMembre")
        val _columnIndexOfPrenomMembre: Int = getColumnIndexOrThrow(_stmt, "prenomMembre")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfCircuitOrigine: Int = getColumnIndexOrThrow(_stmt, "circuitOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfCircuitDestination: Int = getColumnIndexOrThrow(_stmt,
            "circuitDestination")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _columnIndexOfTypeTransfert: Int = getColumnIndexOrThrow(_stmt, "typeTransfert")
        val _columnIndexOfDateTransfert: Int = getColumnIndexOrThrow(_stmt, "dateTransfert")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _result: MutableList<Transfert> = mutableListOf()
        while (_stmt.step()) {
          val _item: Transfert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMembreId: Long
          _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId)
          val _tmpNomMembre: String
          _tmpNomMembre = _stmt.getText(_columnIndexOfNomMembre)
          val _tmpPrenomMembre: String
          _tmpPrenomMembre = _stmt.getText(_columnIndexOfPrenomMembre)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpCircuitOrigine: String
          _tmpCircuitOrigine = _stmt.getText(_columnIndexOfCircuitOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmpCircuitDestination: String
          _tmpCircuitDestination = _stmt.getText(_columnIndexOfCircuitDestination)
          val _tmpMotif: String
          _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          val _tmpTypeTransfert: String
          _tmpTypeTransfert = _stmt.getText(_columnIndexOfTypeTransfert)
          val _tmpDateTransfert: String
          _tmpDateTransfert = _stmt.getText(_columnIndexOfDateTransfert)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateApprobation: String?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getText(_columnIndexOfDateApprobation)
          }
          _item =
              Transfert(_tmpId,_tmpMembreId,_tmpNomMembre,_tmpPrenomMembre,_tmpEgliseOrigine,_tmpCircuitOrigine,_tmpEgliseDestination,_tmpCircuitDestination,_tmpMotif,_tmpTypeTransfert,_tmpDateTransfert,_tmpStatut,_tmpObservations,_tmpDateCreation,_tmpDateApprobation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits transfers whose origin or destination church equals the argument, newest `dateCreation`
   * first. As with circuits, a row matching on both sides is listed once.
   */
  public override fun getTransfertsByEglise(eglise: String): Flow<List<Transfert>> {
    val _sql: String =
        "SELECT * FROM transferts WHERE egliseOrigine = ? OR egliseDestination = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("transferts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
        // The second placeholder, the `egliseDestination` test, receives the same value as the
        // first.
        _argIndex = 2
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfNomMembre: Int = getColumnIndexOrThrow(_stmt, "nomMembre")
        val _columnIndexOfPrenomMembre: Int = getColumnIndexOrThrow(_stmt, "prenomMembre")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfCircuitOrigine: Int = getColumnIndexOrThrow(_stmt, "circuitOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfCircuitDestination: Int = getColumnIndexOrThrow(_stmt,
            "circuitDestination")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _columnIndexOfTypeTransfert: Int = getColumnIndexOrThrow(_stmt, "typeTransfert")
        val _columnIndexOfDateTransfert: Int = getColumnIndexOrThrow(_stmt, "dateTransfert")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _result: MutableList<Transfert> = mutableListOf()
        while (_stmt.step()) {
          val _item: Transfert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMembreId: Long
          _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId)
          val _tmpNomMembre: String
          _tmpNomMembre = _stmt.getText(_columnIndexOfNomMembre)
          val _tmpPrenomMembre: String
          _tmpPrenomMembre = _stmt.getText(_columnIndexOfPrenomMembre)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpCircuitOrigine: String
          _tmpCircuitOrigine = _stmt.getText(_columnIndexOfCircuitOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmpCircuitDestination: String
          _tmpCircuitDestination = _stmt.getText(_columnIndexOfCircuitDestination)
          val _tmpMotif: String
          _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          val _tmpTypeTransfert: String
          _tmpTypeTransfert = _stmt.getText(_columnIndexOfTypeTransfert)
          val _tmpDateTransfert: String
          _tmpDateTransfert = _stmt.getText(_columnIndexOfDateTransfert)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateApprobation: String?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getText(_columnIndexOfDateApprobation)
          }
          _item =
              Transfert(_tmpId,_tmpMembreId,_tmpNomMembre,_tmpPrenomMembre,_tmpEgliseOrigine,_tmpCircuitOrigine,_tmpEgliseDestination,_tmpCircuitDestination,_tmpMotif,_tmpTypeTransfert,_tmpDateTransfert,_tmpStatut,_tmpObservations,_tmpDateCreation,_tmpDateApprobation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows whose `statut` is the literal 'En attente'. The match is exact, so a status stored
   * with different spelling, case or spacing is not counted. It runs once as a read-only query.
   */
  public override suspend fun getTransfertsEnAttenteCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM transferts WHERE statut = 'En attente'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // `COUNT(*)` always yields one row, so this branch is the path taken in practice; with no
        // matching rows that row holds 0.
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite returns the count as a 64-bit value; `toInt()` keeps the low 32 bits, so a
          // count above `Int.MAX_VALUE` would not come back unchanged.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Reached only if `step()` finds no row; the method then reports 0.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows whose `statut` is exactly 'Approuvé' and whose `dateTransfert` lies between
   * `dateDebut` and `dateFin`, both ends included. The bounds are compared as text against the
   * stored strings, and a `dateDebut` greater than `dateFin` matches nothing, so the count is 0.
   */
  public override suspend fun getTransfertsApprouvesCount(dateDebut: String, dateFin: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM transferts WHERE statut = 'Approuvé' AND dateTransfert BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 is the lower `BETWEEN` bound and index 2 the upper; passing them in reverse
        // order turns the range empty.
        _stmt.bindText(_argIndex, dateDebut)
        _argIndex = 2
        _stmt.bindText(_argIndex, dateFin)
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
   * Deletes by id alone, without needing a whole `Transfert`, inside a write transaction. An id
   * with no row deletes nothing and raises no error.
   */
  public override suspend fun deleteTransfertById(id: Long): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM transferts WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // One `step()` runs the `DELETE`. The statement returns no rows, so the return value is
      // ignored, and the number of removed rows is not reported.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists the type converter classes this DAO needs from the database.
   */
  public companion object {
    /**
     * Empty because every column maps straight to `Long`, `String` or nullable `String`, which the
     * statements bind and read directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
