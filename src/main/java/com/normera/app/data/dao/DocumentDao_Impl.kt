/*
 * Stores Document rows in the SQLite table documents and reads them back through a RoomDatabase.
 * Writes go through three statement adapters built once in init, which bind each Document field to
 * a positional parameter. The TypeDocument field passes through one shared Converters instance on
 * the way in and on the way back out. List lookups return Flows from createFlow that rerun their
 * SELECT whenever the documents table is reported changed. Single-row lookups, counts and the id
 * delete run once inside performSuspending, and each row-returning query maps columns to Document
 * by name and closes its statement in a finally block.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.database.Converters
import com.normera.app.data.model.Document
import com.normera.app.data.model.TypeDocument
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The constructor argument is stored into the field of the same name in init, and every method
 * reaches the database only through that field.
 */
public class DocumentDao_Impl(
  __db: RoomDatabase,
) : DocumentDao {
  /**
   * Source of connections for all reads and writes, assigned once in init from the constructor
   * parameter.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by the insert and update adapters and by every query, so a
   * TypeDocument is written and read back by the same pair of conversions.
   */
  private val __converters: Converters = Converters()

  /**
   * Prepares and binds the INSERT OR REPLACE statement that insertDocument runs; assigned in init.
   */
  private val __insertAdapterOfDocument: EntityInsertAdapter<Document>

  /**
   * Prepares and binds the key-only DELETE that deleteDocument runs; assigned in init.
   */
  private val __deleteAdapterOfDocument: EntityDeleteOrUpdateAdapter<Document>

  /**
   * Prepares and binds the full-row UPDATE that updateDocument runs; assigned in init.
   */
  private val __updateAdapterOfDocument: EntityDeleteOrUpdateAdapter<Document>
  init {
    this.__db = __db
    // __converters is initialized by its declaration above, which runs before this init block, so
    // the bind methods below can already call it.
    this.__insertAdapterOfDocument = object : EntityInsertAdapter<Document>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so such a Document goes in without a
      // caller-chosen key and the table assigns one; any other id is stored as given. OR REPLACE
      // removes a row that clashes on a unique or primary key before inserting. Example: id 0 is
      // bound, becomes NULL, and gets a new key; id 7 with a row 7 already present replaces row 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `documents` (`id`,`nom`,`type`,`url`,`membreId`,`egliseId`,`circuitId`,`districtId`,`dateAjout`,`taille`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions follow the column list in createQuery, with id at 1 and description at
      // 11; reordering one side without the other would put values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Document) {
        // Bound as a plain number even when it is 0; the nullif in the SQL, not this line, handles
        // the 0 case.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.nom)
        // The enum is stored as whatever text Converters returns, and reads reverse it with
        // toTypeDocument, so both conversions must change together.
        val _tmp: String = __converters.fromTypeDocument(entity.type)
        statement.bindText(3, _tmp)
        statement.bindText(4, entity.url)
        val _tmpMembreId: Int? = entity.membreId
        // A null link is bound as SQL NULL rather than a number, so a missing member stays
        // distinct from a member with id 0.
        if (_tmpMembreId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpMembreId.toLong())
        }
        val _tmpEgliseId: Int? = entity.egliseId
        if (_tmpEgliseId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpEgliseId.toLong())
        }
        val _tmpCircuitId: Int? = entity.circuitId
        if (_tmpCircuitId == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpCircuitId.toLong())
        }
        // districtId follows the same null-or-number pattern as the three links above it.
        val _tmpDistrictId: Int? = entity.districtId
        if (_tmpDistrictId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDistrictId.toLong())
        }
        // dateAjout and taille are non-null Longs and are bound directly without a null test.
        statement.bindLong(9, entity.dateAjout)
        statement.bindLong(10, entity.taille)
        val _tmpDescription: String? = entity.description
        // description is the only nullable text column and is bound as NULL when absent.
        if (_tmpDescription == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDescription)
        }
      }
    }
    this.__deleteAdapterOfDocument = object : EntityDeleteOrUpdateAdapter<Document>() {
      // Matches on id only, so the other fields of the passed Document play no part; an id with no
      // row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `documents` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Document) {
        // The single parameter is the key taken from the Document.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfDocument = object : EntityDeleteOrUpdateAdapter<Document>() {
      // OR ABORT makes a constraint violation fail the statement and undo its change. id is both
      // the new value at position 1 and the row selector at position 12, both bound from the same
      // field, so an update never moves a row to a different key. A Document whose id matches no
      // row changes nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `documents` SET `id` = ?,`nom` = ?,`type` = ?,`url` = ?,`membreId` = ?,`egliseId` = ?,`circuitId` = ?,`districtId` = ?,`dateAjout` = ?,`taille` = ?,`description` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Document) {
        // Positions 1 to 11 mirror the insert binding exactly; only position 12 is added for the
        // WHERE clause.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.nom)
        // Uses the same fromTypeDocument conversion as the insert, so an updated row reads back
        // the same way as an inserted one.
        val _tmp: String = __converters.fromTypeDocument(entity.type)
        statement.bindText(3, _tmp)
        statement.bindText(4, entity.url)
        val _tmpMembreId: Int? = entity.membreId
        if (_tmpMembreId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpMembreId.toLong())
        }
        val _tmpEgliseId: Int? = entity.egliseId
        if (_tmpEgliseId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpEgliseId.toLong())
        }
        val _tmpCircuitId: Int? = entity.circuitId
        if (_tmpCircuitId == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpCircuitId.toLong())
        }
        val _tmpDistrictId: Int? = entity.districtId
        if (_tmpDistrictId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDistrictId.toLong())
        }
        statement.bindLong(9, entity.dateAjout)
        statement.bindLong(10, entity.taille)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDescription)
        }
        // Fills the WHERE id = ? at the end of the statement, selecting the row to overwrite.
        statement.bindLong(12, entity.id.toLong())
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction. The result is the row id SQLite reports
   * for the inserted row, so a caller passing id 0 learns the key the row received.
   */
  public override suspend fun insertDocument(document: Document): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfDocument.insertAndReturnId(_connection, document)
    _result
  }

  /**
   * Runs in a write transaction. The count of removed rows is not returned, so deleting an absent
   * Document completes normally.
   */
  public override suspend fun deleteDocument(document: Document): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfDocument.handle(_connection, document)
  }

  /**
   * Runs in a write transaction, and a matching count of zero is not reported. A constraint
   * failure raised by OR ABORT surfaces as an exception from this call.
   */
  public override suspend fun updateDocument(document: Document): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfDocument.handle(_connection, document)
  }

  /**
   * The Flow emits a fresh list each time the query reruns, which happens when the documents table
   * is invalidated by writes through this database; an empty table emits an empty list, not null.
   */
  public override fun getAllDocuments(): Flow<List<Document>> {
    // Largest dateAjout comes first; rows with equal dateAjout come back in no set order.
    val _sql: String = "SELECT * FROM documents ORDER BY dateAjout DESC"
    // The false argument keeps the read outside a transaction, and the array names the table whose
    // changes trigger a rerun.
    return createFlow(__db, false, arrayOf("documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once per run, before stepping, so the column order of
        // SELECT * does not matter; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        // Each step advances to the next row and returns false once the rows run out, ending the
        // loop.
        while (_stmt.step()) {
          val _item: Document
          val _tmpId: Int
          // toInt keeps the low 32 bits of the stored integer, so an id must fit in Int to come
          // back unchanged.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          // nom, url and type are read without a null check, so every row is expected to hold text
          // in these columns.
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          // Reverses the fromTypeDocument conversion used by the write adapters.
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          // Read as a full Long, so no narrowing applies to dateAjout or taille.
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // Arguments are positional and must follow the parameter order of the Document
          // constructor.
          _item = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a read or a conversion throws
        // partway through the loop.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same mapping and ordering as getAllDocuments, limited to one membreId. A row whose
   * membreId is NULL never matches, since a comparison with NULL is not true in SQL.
   */
  public override fun getDocumentsByMembre(membreId: Int): Flow<List<Document>> {
    val _sql: String = "SELECT * FROM documents WHERE membreId = ? ORDER BY dateAjout DESC"
    return createFlow(__db, false, arrayOf("documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // membreId is the only parameter, bound at index 1 as a 64-bit integer.
        _stmt.bindLong(_argIndex, membreId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        // Rows arrive already filtered and sorted by SQLite; no extra filtering happens here.
        while (_stmt.step()) {
          val _item: Document
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        // Each rerun of the Flow prepares and frees its own statement, so no statement outlives a
        // single emission.
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as the membre lookup, filtering on egliseId; only the bound column differs from the
   * membre, circuit and district lookups.
   */
  public override fun getDocumentsByEglise(egliseId: Int): Flow<List<Document>> {
    val _sql: String = "SELECT * FROM documents WHERE egliseId = ? ORDER BY dateAjout DESC"
    return createFlow(__db, false, arrayOf("documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int argument widens to Long without loss before binding.
        _stmt.bindLong(_argIndex, egliseId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        // Each run builds a new list, so a collector holding an earlier list does not see later
        // changes in it.
        while (_stmt.step()) {
          val _item: Document
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // Built from the same positional argument order as in every other row-returning query
          // here.
          _item = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists documents tied to one circuitId, largest dateAjout first; a circuitId with no rows emits
   * an empty list.
   */
  public override fun getDocumentsByCircuit(circuitId: Int): Flow<List<Document>> {
    val _sql: String = "SELECT * FROM documents WHERE circuitId = ? ORDER BY dateAjout DESC"
    return createFlow(__db, false, arrayOf("documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound once per run of the Flow, before the column lookups.
        _stmt.bindLong(_argIndex, circuitId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        while (_stmt.step()) {
          val _item: Document
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            // Read back from the row, so it equals the argument for every row this query returns.
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        // Released on both normal completion and failure of the read.
        _stmt.close()
      }
    }
  }

  /**
   * Lists documents tied to one districtId with the same mapping; rows whose districtId is NULL
   * are never included.
   */
  public override fun getDocumentsByDistrict(districtId: Int): Flow<List<Document>> {
    val _sql: String = "SELECT * FROM documents WHERE districtId = ? ORDER BY dateAjout DESC"
    return createFlow(__db, false, arrayOf("documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // districtId fills the single ? in the WHERE clause.
        _stmt.bindLong(_argIndex, districtId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        while (_stmt.step()) {
          val _item: Document
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            // The same low-32-bit narrowing applies as for the other id columns.
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The TypeDocument argument becomes its stored text through the same converter the write
   * adapters use, so the WHERE compares text with text.
   */
  public override fun getDocumentsByType(type: TypeDocument): Flow<List<Document>> {
    val _sql: String = "SELECT * FROM documents WHERE type = ? ORDER BY dateAjout DESC"
    return createFlow(__db, false, arrayOf("documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // _tmp holds the bound text; the row loop below uses _tmp_1 for each column value so the
        // two names don't clash.
        val _tmp: String = __converters.fromTypeDocument(type)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        while (_stmt.step()) {
          val _item: Document
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfType)
          // Converts each row's stored text back to a TypeDocument, which is expected to equal the
          // argument.
          _tmpType = __converters.toTypeDocument(_tmp_1)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs once on a read-only connection with no transaction, rather than as a Flow, so later
   * writes do not update the result.
   */
  public override suspend fun getDocumentById(id: Int): Document? {
    val _sql: String = "SELECT * FROM documents WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: Document?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _result = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
        } else {
          // No row matched the id, so the lookup returns null rather than throwing.
          _result = null
        }
        _result
      } finally {
        // Freed whether mapping the row succeeds or throws.
        _stmt.close()
      }
    }
  }

  /**
   * With % on both sides, LIKE matches any nom containing searchQuery anywhere. Example: "ann"
   * matches a nom of "Joanne". An empty searchQuery gives the pattern "%", which matches every
   * non-null nom. % and _ inside searchQuery are not escaped and act as wildcards, and SQLite's
   * LIKE ignores case only for ASCII letters by default.
   */
  public override fun searchDocuments(searchQuery: String): Flow<List<Document>> {
    val _sql: String = "SELECT * FROM documents WHERE nom LIKE '%' || ? || '%' ORDER BY dateAjout DESC"
    return createFlow(__db, false, arrayOf("documents")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as a parameter; the || in the SQL joins it with the % signs when the query runs.
        _stmt.bindText(_argIndex, searchQuery)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId: Int = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId: Int = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout: Int = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille: Int = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        while (_stmt.step()) {
          val _item: Document
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpType: TypeDocument
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMembreId: Int?
          if (_stmt.isNull(_columnIndexOfMembreId)) {
            _tmpMembreId = null
          } else {
            _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId).toInt()
          }
          val _tmpEgliseId: Int?
          if (_stmt.isNull(_columnIndexOfEgliseId)) {
            _tmpEgliseId = null
          } else {
            _tmpEgliseId = _stmt.getLong(_columnIndexOfEgliseId).toInt()
          }
          val _tmpCircuitId: Int?
          if (_stmt.isNull(_columnIndexOfCircuitId)) {
            _tmpCircuitId = null
          } else {
            _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          }
          val _tmpDistrictId: Int?
          if (_stmt.isNull(_columnIndexOfDistrictId)) {
            _tmpDistrictId = null
          } else {
            _tmpDistrictId = _stmt.getLong(_columnIndexOfDistrictId).toInt()
          }
          val _tmpDateAjout: Long
          _tmpDateAjout = _stmt.getLong(_columnIndexOfDateAjout)
          val _tmpTaille: Long
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) yields exactly one row, so the first step reads the total; the 0 in the else branch
   * applies only if no row comes back.
   */
  public override suspend fun getDocumentsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM documents"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column in the result; toInt keeps the low 32 bits of the count.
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
   * Works like getDocumentsCount with a type filter; a type that no row holds counts 0.
   */
  public override suspend fun getDocumentsCountByType(type: TypeDocument): Int {
    val _sql: String = "SELECT COUNT(*) FROM documents WHERE type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Converted with the same fromTypeDocument call as the inserts, so the text matches what
        // is stored.
        val _tmp: String = __converters.fromTypeDocument(type)
        _stmt.bindText(_argIndex, _tmp)
        val _result: Int
        if (_stmt.step()) {
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(0).toInt()
          _result = _tmp_1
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
   * Deletes by key without needing a full Document, in a write transaction like the adapter-based
   * writes; an id with no row deletes nothing and returns normally.
   */
  public override suspend fun deleteDocumentById(id: Int): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM documents WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      // A single step executes the DELETE; its boolean result is ignored because a DELETE returns
      // no rows.
      _stmt.step()
    } finally {
      // Released even if the step throws.
      _stmt.close()
    }
  }

  /**
   * The empty list means the database does not have to supply converter instances; this class
   * creates its own Converters when its fields are initialized.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
