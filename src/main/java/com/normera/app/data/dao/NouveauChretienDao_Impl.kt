/*
 * Maps NouveauChretien objects to and from rows of the nouveaux_chretiens SQLite table through
 * Room, implementing the queries and writes of NouveauChretienDao. Writes go through three
 * statement adapters built once in init. Each adapter binds the entity's nineteen properties to
 * positional parameters in column order, and the update binds the key a second time. Reads prepare
 * a statement per call, look up column indexes by name and rebuild each entity property by
 * property. Suspending one-shot methods run on a connection obtained through performSuspending.
 * List queries return Flows from createFlow that run again after writes to nouveaux_chretiens are
 * observed on the same RoomDatabase. Genre passes through one shared Converters instance and
 * StatutNouveauChretien through two private name-based mappers, so each pair must stay exact
 * inverses for stored rows to read back.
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
import com.normera.app.data.model.Genre
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the database, one Converters instance and three write adapters as final fields, all set
 * during construction. Each public method gets its own connection and prepared statement per call,
 * so the instance carries no per-query state between calls. Every read and write here addresses
 * the single table nouveaux_chretiens.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class NouveauChretienDao_Impl(
  __db: RoomDatabase,
) : NouveauChretienDao {
  /**
   * Database that performSuspending and createFlow draw connections from. createFlow also uses it
   * to track writes to nouveaux_chretiens so that Flows can re-emit. It is assigned from the
   * constructor parameter of the same name in init.
   */
  private val __db: RoomDatabase

  /**
   * Shared by every read and write of the genre column. fromGenre turns the enum into the text
   * that is bound on insert and update, and toGenre turns that text back into a Genre for each row
   * read. A row only round-trips if the two functions stay inverses.
   */
  private val __converters: Converters = Converters()

  /**
   * Writes one entity as an INSERT OR REPLACE. Only insertNouveauChretien uses it, through
   * insertAndReturnId.
   */
  private val __insertAdapterOfNouveauChretien: EntityInsertAdapter<NouveauChretien>

  /**
   * Deletes by key. Only deleteNouveauChretien uses it, and the adapter reads nothing from the
   * entity except id.
   */
  private val __deleteAdapterOfNouveauChretien: EntityDeleteOrUpdateAdapter<NouveauChretien>

  /**
   * Overwrites every column of the row whose id matches the entity. Only updateNouveauChretien
   * uses it.
   */
  private val __updateAdapterOfNouveauChretien: EntityDeleteOrUpdateAdapter<NouveauChretien>
  /**
   * Each adapter object only supplies its SQL text and a bind function. The Room adapter base
   * class prepares the statement on the connection it is handed, calls bind, and steps it. The
   * bind functions capture __converters and the private status mapper from this instance, so both
   * must already be set before any adapter is used.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfNouveauChretien = object : EntityInsertAdapter<NouveauChretien>() {
      // The column list and the nineteen placeholders must stay in the same order as the bind
      // indexes below. nullif(?, 0) turns an id of 0 into NULL, so an entity that still has id 0
      // is inserted without an explicit key and insertAndReturnId reports the row id the database
      // assigned. A non-zero id is written as given. OR REPLACE then removes any existing row that
      // would break a uniqueness constraint with the new one before inserting, instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `nouveaux_chretiens` (`id`,`genre`,`nom`,`prenoms`,`telephone`,`eglise`,`circuit`,`district`,`dateInscription`,`dateNaissance`,`adresse`,`profession`,`situeMatrimoniale`,`estBaptise`,`dateBapteme`,`observations`,`inscritPar`,`statut`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and follow the column list: 1 id, 2 genre, 3 nom, 4 prenoms, 5
      // telephone, 6 eglise, 7 circuit, 8 district, 9 dateInscription, 10 dateNaissance, 11
      // adresse, 12 profession, 13 situeMatrimoniale, 14 estBaptise, 15 dateBapteme, 16
      // observations, 17 inscritPar, 18 statut, 19 dateModification. Non-null properties are bound
      // directly. Each nullable one is tested and bound as SQL NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: NouveauChretien) {
        // The Int id is widened to Long for bindLong. A value of 0 is then replaced by NULL inside
        // the SQL through nullif.
        statement.bindLong(1, entity.id.toLong())
        // The enum is converted to text before binding, because the statement only accepts text,
        // long, null and similar primitive kinds.
        val _tmp: String = __converters.fromGenre(entity.genre)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.nom)
        statement.bindText(4, entity.prenoms)
        val _tmpTelephone: String? = entity.telephone
        // A null telephone stores SQL NULL in the column, not an empty string. The readers turn
        // that NULL back into null through their isNull check.
        if (_tmpTelephone == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTelephone)
        }
        statement.bindText(6, entity.eglise)
        statement.bindText(7, entity.circuit)
        statement.bindText(8, entity.district)
        // dateInscription is a non-null Long bound as is. It is the column every list query in
        // this class sorts on, newest (largest value) first.
        statement.bindLong(9, entity.dateInscription)
        val _tmpDateNaissance: Long? = entity.dateNaissance
        // Optional dates are stored as NULL when unknown. The same test-and-bind pattern repeats
        // for adresse, profession, situeMatrimoniale, dateBapteme, observations, inscritPar and
        // dateModification.
        if (_tmpDateNaissance == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDateNaissance)
        }
        val _tmpAdresse: String? = entity.adresse
        if (_tmpAdresse == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAdresse)
        }
        val _tmpProfession: String? = entity.profession
        if (_tmpProfession == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpProfession)
        }
        val _tmpSitueMatrimoniale: String? = entity.situeMatrimoniale
        if (_tmpSitueMatrimoniale == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSitueMatrimoniale)
        }
        // The Boolean is stored as integer 1 for true and 0 for false. The readers treat any
        // non-zero integer as true.
        val _tmp_1: Int = if (entity.estBaptise) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        val _tmpDateBapteme: Long? = entity.dateBapteme
        if (_tmpDateBapteme == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDateBapteme)
        }
        val _tmpObservations: String? = entity.observations
        if (_tmpObservations == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpObservations)
        }
        val _tmpInscritPar: String? = entity.inscritPar
        if (_tmpInscritPar == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpInscritPar)
        }
        // The status is stored as its constant name, for example StatutNouveauChretien.BAPTISE as
        // the text BAPTISE. The filter and count queries bind text through the same mapper, so a
        // stored row only matches a status query when both sides go through this function.
        statement.bindText(18, __StatutNouveauChretien_enumToString(entity.statut))
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpDateModification)
        }
      }
    }
    // Only id is used to pick the row, so the other properties of the passed entity do not matter.
    // An entity whose id matches no row deletes nothing, and the adapter raises no error for that
    // case.
    this.__deleteAdapterOfNouveauChretien = object : EntityDeleteOrUpdateAdapter<NouveauChretien>() {
      protected override fun createQuery(): String = "DELETE FROM `nouveaux_chretiens` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NouveauChretien) {
        // The single placeholder of the DELETE receives the id, widened to Long.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // UPDATE OR ABORT rewrites all nineteen columns of the row whose id equals the entity's id. A
    // constraint violation aborts this one statement and is thrown to the caller. An id with no
    // matching row changes nothing. The SET list also writes id, but because the value comes from
    // the same property as the WHERE key, the row keeps its key.
    this.__updateAdapterOfNouveauChretien = object : EntityDeleteOrUpdateAdapter<NouveauChretien>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `nouveaux_chretiens` SET `id` = ?,`genre` = ?,`nom` = ?,`prenoms` = ?,`telephone` = ?,`eglise` = ?,`circuit` = ?,`district` = ?,`dateInscription` = ?,`dateNaissance` = ?,`adresse` = ?,`profession` = ?,`situeMatrimoniale` = ?,`estBaptise` = ?,`dateBapteme` = ?,`observations` = ?,`inscritPar` = ?,`statut` = ?,`dateModification` = ? WHERE `id` = ?"

      // Positions 1 to 19 repeat the insert binding exactly. When a column is added to or
      // reordered in the table, both bind functions and both column lists must change together.
      protected override fun bind(statement: SQLiteStatement, entity: NouveauChretien) {
        // There is no nullif in this statement, so an id of 0 is written and compared as the
        // number 0. It only targets a row actually stored under key 0.
        statement.bindLong(1, entity.id.toLong())
        val _tmp: String = __converters.fromGenre(entity.genre)
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.nom)
        statement.bindText(4, entity.prenoms)
        val _tmpTelephone: String? = entity.telephone
        if (_tmpTelephone == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTelephone)
        }
        statement.bindText(6, entity.eglise)
        statement.bindText(7, entity.circuit)
        statement.bindText(8, entity.district)
        statement.bindLong(9, entity.dateInscription)
        val _tmpDateNaissance: Long? = entity.dateNaissance
        if (_tmpDateNaissance == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDateNaissance)
        }
        val _tmpAdresse: String? = entity.adresse
        if (_tmpAdresse == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAdresse)
        }
        val _tmpProfession: String? = entity.profession
        if (_tmpProfession == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpProfession)
        }
        val _tmpSitueMatrimoniale: String? = entity.situeMatrimoniale
        if (_tmpSitueMatrimoniale == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSitueMatrimoniale)
        }
        val _tmp_1: Int = if (entity.estBaptise) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        val _tmpDateBapteme: Long? = entity.dateBapteme
        if (_tmpDateBapteme == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDateBapteme)
        }
        val _tmpObservations: String? = entity.observations
        if (_tmpObservations == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpObservations)
        }
        val _tmpInscritPar: String? = entity.inscritPar
        if (_tmpInscritPar == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpInscritPar)
        }
        // The same name mapping as the insert. A stored status written here reads back through
        // __StatutNouveauChretien_stringToEnum without error.
        statement.bindText(18, __StatutNouveauChretien_enumToString(entity.statut))
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpDateModification)
        }
        // Parameter 20 feeds the WHERE clause. It holds the same id as parameter 1, so the update
        // can replace any column value but cannot move the data to a different row.
        statement.bindLong(20, entity.id.toLong())
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction; the two boolean arguments are
   * read-only false and in-transaction true. The method returns the row id the insert produced,
   * which for an entity with id 0 is the newly assigned key. Open Flows over nouveaux_chretiens
   * re-query once the write is observed.
   */
  public override suspend fun insertNouveauChretien(chretien: NouveauChretien): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfNouveauChretien.insertAndReturnId(_connection, chretien)
    _result
  }

  /**
   * The row count that handle produces is not returned. Callers therefore cannot tell whether a
   * matching row existed and was removed.
   */
  public override suspend fun deleteNouveauChretien(chretien: NouveauChretien): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNouveauChretien.handle(_connection, chretien)
  }

  /**
   * As with delete, the number of rows changed is dropped. An update of an unknown id completes
   * normally after changing nothing.
   */
  public override suspend fun updateNouveauChretien(chretien: NouveauChretien): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNouveauChretien.handle(_connection, chretien)
  }

  /**
   * The returned Flow runs the query when collected and again after each observed write to
   * nouveaux_chretiens. Each emission is the whole table with the largest dateInscription first.
   * An empty table emits an empty list rather than null. Rows sharing a dateInscription have no
   * defined relative order.
   */
  public override fun getAllNouveauxChretiens(): Flow<List<NouveauChretien>> {
    val _sql: String = "SELECT * FROM nouveaux_chretiens ORDER BY dateInscription DESC"
    // The second argument, false, runs each query without a transaction. The array names the one
    // table whose writes trigger a new emission.
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is prepared on every run of this block and closed in finally. An exception
      // while mapping, such as an unknown status text, therefore still releases the statement
      // before reaching the Flow collector.
      try {
        // Indexes are looked up by column name rather than assumed, because SELECT * returns
        // columns in table order. If any of these nineteen columns is missing, the lookup throws
        // here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // Rows are collected into a fresh list on each run, so an emitted list is never changed by
        // later runs.
        val _result: MutableList<NouveauChretien> = mutableListOf()
        // step() moves to the next row and returns false after the last one. A table with zero
        // rows skips the loop and emits the empty list.
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          // The key is read as Long and narrowed with toInt(), which keeps only the low 32 bits of
          // any value outside the Int range.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          // genre is read without a null check and handed straight to toGenre, so the column is
          // expected to hold text in every row.
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          // Nullable columns are tested with isNull first so that SQL NULL becomes Kotlin null,
          // mirroring the bindNull branches in the write adapters. Non-null columns such as
          // eglise, circuit and district below are read directly.
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          // dateInscription is the non-null Long used for sorting and is read directly, like the
          // other required columns.
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          // The stored integer becomes a Boolean by comparing with zero: 0 gives false, while 1 or
          // any other value such as 2 gives true.
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          // Text maps back to the enum by exact, case-sensitive name. A value outside the six
          // known names, for example lowercase baptise, throws IllegalArgumentException. That
          // aborts the whole emission instead of skipping the row.
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Constructor arguments are positional and must follow the NouveauChretien parameter
          // order. That order is the same nineteen-field order used by the column lists of the
          // write adapters.
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        // The finished list becomes the value of this run of the block, which createFlow emits to
        // the collector.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same SQL and row mapping as getAllNouveauxChretiens, but runs once and returns a
   * plain list. Later writes are not reflected in the list it returned.
   */
  public override suspend fun getAllNouveauxChretiensOnce(): List<NouveauChretien> {
    val _sql: String = "SELECT * FROM nouveaux_chretiens ORDER BY dateInscription DESC"
    // The arguments true and false mean read-only with no transaction, since the single SELECT
    // needs neither a write lock nor atomic grouping.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<NouveauChretien> = mutableListOf()
        // Rows are read the same way as in the Flow version, so both paths produce equal lists for
        // the same table contents.
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          // An unknown status text throws here and makes the suspend call fail, where the Flow
          // version fails its collector instead.
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        // The list is returned to the suspended caller and the statement is closed in finally, in
        // that order.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one entity by key in a read-only, non-transactional call. It returns null when no row
   * has that id.
   */
  public override suspend fun getNouveauChretienById(id: Int): NouveauChretien? {
    val _sql: String = "SELECT * FROM nouveaux_chretiens WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the only placeholder of this query is at
        // position 1.
        var _argIndex: Int = 1
        // The Int id is widened to Long for binding, so any Int value can be bound without loss.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: NouveauChretien?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
        } else {
          // No row matched the id, so the method returns null rather than throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every entity whose eglise column equals the argument under SQL equality, newest first.
   * Tracking is per table, so the Flow also re-queries after writes to rows of other churches, and
   * it can emit an equal list again.
   */
  public override fun getNouveauxChretiensByEglise(eglise: String): Flow<List<NouveauChretien>> {
    val _sql: String = "SELECT * FROM nouveaux_chretiens WHERE eglise = ? ORDER BY dateInscription DESC"
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is bound as a parameter, so its text is compared as a value and never
        // becomes part of the SQL.
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<NouveauChretien> = mutableListOf()
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          // The eglise column is read back from the row even though the WHERE clause fixed its
          // value. This keeps the mapping identical across all list queries.
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as the church query but filtered on circuit. An empty string only matches rows
   * whose circuit is stored as an empty string.
   */
  public override fun getNouveauxChretiensByCircuit(circuit: String): Flow<List<NouveauChretien>> {
    val _sql: String = "SELECT * FROM nouveaux_chretiens WHERE circuit = ? ORDER BY dateInscription DESC"
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The circuit text fills the single placeholder of the WHERE clause.
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<NouveauChretien> = mutableListOf()
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape again, filtered on district. It emits an empty list when no row carries the given
   * district.
   */
  public override fun getNouveauxChretiensByDistrict(district: String): Flow<List<NouveauChretien>> {
    val _sql: String = "SELECT * FROM nouveaux_chretiens WHERE district = ? ORDER BY dateInscription DESC"
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district text fills the single placeholder of the WHERE clause.
        _stmt.bindText(_argIndex, district)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<NouveauChretien> = mutableListOf()
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the entities whose stored status text equals the name of the given constant, newest
   * first.
   */
  public override fun getNouveauxChretiensByStatut(statut: StatutNouveauChretien): Flow<List<NouveauChretien>> {
    val _sql: String = "SELECT * FROM nouveaux_chretiens WHERE statut = ? ORDER BY dateInscription DESC"
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The enum is turned into its stored name before binding. For example EN_DISCIPLESHIP is
        // compared as the text EN_DISCIPLESHIP against the statut column.
        _stmt.bindText(_argIndex, __StatutNouveauChretien_enumToString(statut))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<NouveauChretien> = mutableListOf()
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Combines three optional filters with one chosen sort in a single query. A null filter argument
   * disables that filter, and triPar selects the sort key by name. The method returns a Flow that
   * re-queries after writes to the table.
   */
  public override fun getNouveauxChretiensFiltres(
    circuit: String?,
    eglise: String?,
    statut: StatutNouveauChretien?,
    triPar: String,
  ): Flow<List<NouveauChretien>> {
    // Each WHERE term is true when its parameter is NULL, so that filter does not restrict.
    // Otherwise the term requires an equal column. In ORDER BY, each CASE gives the empty string
    // for every row unless triPar equals its name, so at most one term sorts. dateInscription DESC
    // breaks ties. Example: with triPar set to nom, rows sort by nom ascending, and two rows with
    // the same nom put the later dateInscription first. With triPar set to any other text, such as
    // date, the order is only dateInscription DESC.
    val _sql: String = """
        |
        |        SELECT * FROM nouveaux_chretiens 
        |        WHERE (? IS NULL OR circuit = ?)
        |        AND (? IS NULL OR eglise = ?)
        |        AND (? IS NULL OR statut = ?)
        |        ORDER BY 
        |            CASE WHEN ? = 'circuit' THEN circuit ELSE '' END,
        |            CASE WHEN ? = 'eglise' THEN eglise ELSE '' END,
        |            CASE WHEN ? = 'nom' THEN nom ELSE '' END,
        |            dateInscription DESC
        |    
    """.trimMargin()
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each filter value is bound twice because the SQL tests it for NULL and compares it
        // through separate placeholders. A null circuit binds NULL at positions 1 and 2. Position
        // 1 makes the first test true, so the circuit term passes for every row.
        if (circuit == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, circuit)
        }
        // Indexes are assigned explicitly because the nine placeholders are numbered in the order
        // they appear in the SQL text, and each bind must land on the matching one.
        _argIndex = 2
        if (circuit == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, circuit)
        }
        _argIndex = 3
        // The same two-slot pattern applies to eglise. For example, eglise set to one church and
        // circuit null filters by church alone.
        if (eglise == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, eglise)
        }
        _argIndex = 4
        if (eglise == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, eglise)
        }
        _argIndex = 5
        // A non-null status is bound through the enum-to-name mapper in both slots, so it matches
        // rows written by the adapters above.
        if (statut == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, __StatutNouveauChretien_enumToString(statut))
        }
        _argIndex = 6
        if (statut == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, __StatutNouveauChretien_enumToString(statut))
        }
        _argIndex = 7
        // triPar fills all three ORDER BY slots. The comparison in each CASE is an exact text
        // match, so a value such as Nom matches none of the three terms and leaves only the date
        // order.
        _stmt.bindText(_argIndex, triPar)
        _argIndex = 8
        _stmt.bindText(_argIndex, triPar)
        _argIndex = 9
        _stmt.bindText(_argIndex, triPar)
        // The row mapping below does not depend on which filters or sort were chosen.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<NouveauChretien> = mutableListOf()
        // Rows arrive already filtered and ordered by SQLite, so the loop only converts them in
        // the order they come.
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows whose circuit equals the argument in a single read-only call.
   */
  public override suspend fun getCountByCircuit(circuit: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM nouveaux_chretiens WHERE circuit = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The circuit text is bound as the only parameter of the COUNT query.
        _stmt.bindText(_argIndex, circuit)
        val _result: Int
        // COUNT(*) yields one row even when nothing matches, so a circuit with no entities returns
        // 0 from the count itself. The else branch only applies if the statement yields no row at
        // all.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column. The Long count is narrowed to Int.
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
   * Same counting pattern, restricted to rows whose eglise equals the argument.
   */
  public override suspend fun getCountByEglise(eglise: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM nouveaux_chretiens WHERE eglise = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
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
   * Same counting pattern for a status. The constant is compared by its stored name.
   */
  public override suspend fun getCountByStatut(statut: StatutNouveauChretien): Int {
    val _sql: String = "SELECT COUNT(*) FROM nouveaux_chretiens WHERE statut = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding through the enum mapper keeps the count consistent with the rows that
        // getNouveauxChretiensByStatut would list.
        _stmt.bindText(_argIndex, __StatutNouveauChretien_enumToString(statut))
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
   * Counts every row in the table, with no parameters to bind.
   */
  public override suspend fun getTotalNouveauxChretiens(): Int {
    val _sql: String = "SELECT COUNT(*) FROM nouveaux_chretiens"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // A table with no rows gives 0 here, since COUNT(*) still yields its single row.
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
   * Emits entities whose nom or prenoms contains the search text anywhere, newest first. SQLite
   * LIKE ignores case for ASCII letters by default, so a search for dup matches Dupont. An empty
   * search string matches every row with non-null nom or prenoms. A % or _ inside the search text
   * acts as a LIKE wildcard.
   */
  public override fun rechercherNouveauxChretiens(recherche: String): Flow<List<NouveauChretien>> {
    // The pattern is built in SQL by concatenating % on both sides of the parameter, so the
    // argument itself needs no wildcards to match a substring.
    val _sql: String = """
        |
        |        SELECT * FROM nouveaux_chretiens 
        |        WHERE nom LIKE '%' || ? || '%' 
        |        OR prenoms LIKE '%' || ? || '%'
        |        ORDER BY dateInscription DESC
        |    
    """.trimMargin()
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same search text is bound twice, once for the nom test and once for the prenoms
        // test. A row qualifies when either test matches.
        _stmt.bindText(_argIndex, recherche)
        _argIndex = 2
        _stmt.bindText(_argIndex, recherche)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenoms: Int = getColumnIndexOrThrow(_stmt, "prenoms")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfSitueMatrimoniale: Int = getColumnIndexOrThrow(_stmt, "situeMatrimoniale")
        val _columnIndexOfEstBaptise: Int = getColumnIndexOrThrow(_stmt, "estBaptise")
        val _columnIndexOfDateBapteme: Int = getColumnIndexOrThrow(_stmt, "dateBapteme")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfInscritPar: Int = getColumnIndexOrThrow(_stmt, "inscritPar")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<NouveauChretien> = mutableListOf()
        // Each matching row is mapped exactly as in the other list queries. A row with an unknown
        // status still fails the emission here.
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenoms: String
          _tmpPrenoms = _stmt.getText(_columnIndexOfPrenoms)
          val _tmpTelephone: String?
          if (_stmt.isNull(_columnIndexOfTelephone)) {
            _tmpTelephone = null
          } else {
            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          }
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          val _tmpDateNaissance: Long?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getLong(_columnIndexOfDateNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpSitueMatrimoniale: String?
          if (_stmt.isNull(_columnIndexOfSitueMatrimoniale)) {
            _tmpSitueMatrimoniale = null
          } else {
            _tmpSitueMatrimoniale = _stmt.getText(_columnIndexOfSitueMatrimoniale)
          }
          val _tmpEstBaptise: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          _tmpEstBaptise = _tmp_1 != 0
          val _tmpDateBapteme: Long?
          if (_stmt.isNull(_columnIndexOfDateBapteme)) {
            _tmpDateBapteme = null
          } else {
            _tmpDateBapteme = _stmt.getLong(_columnIndexOfDateBapteme)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpInscritPar: String?
          if (_stmt.isNull(_columnIndexOfInscritPar)) {
            _tmpInscritPar = null
          } else {
            _tmpInscritPar = _stmt.getText(_columnIndexOfInscritPar)
          }
          val _tmpStatut: StatutNouveauChretien
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets only the statut column of the row with the given id, inside a write transaction.
   * dateModification and every other column keep their stored values. An unknown id changes
   * nothing and does not throw.
   */
  public override suspend fun updateStatut(id: Int, statut: StatutNouveauChretien): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE nouveaux_chretiens SET statut = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The status is stored by its constant name, the same text the insert and update adapters
      // write, so status filters and counts see the change.
      _stmt.bindText(_argIndex, __StatutNouveauChretien_enumToString(statut))
      _argIndex = 2
      _stmt.bindLong(_argIndex, id.toLong())
      // A single step() executes the UPDATE. It produces no result rows, so the return value is
      // not used.
      _stmt.step()
    } finally {
      // The statement is closed in finally, even when the step throws.
      _stmt.close()
    }
  }

  /**
   * Deletes every row of nouveaux_chretiens inside a write transaction. Open Flows on the table
   * then re-query and emit empty lists.
   */
  public override suspend fun clearAllNouveauxChretiens(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM nouveaux_chretiens"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // One step() runs the DELETE. The number of removed rows is not reported.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when covers all six constants without an else, so adding a constant to
   * StatutNouveauChretien stops this from compiling until a branch is added. The stored text
   * equals each constant's name.
   */
  private fun __StatutNouveauChretien_enumToString(_value: StatutNouveauChretien): String {
    val _result: String = when (_value) {
      StatutNouveauChretien.NOUVEAU -> "NOUVEAU"
      StatutNouveauChretien.EN_DISCIPLESHIP -> "EN_DISCIPLESHIP"
      StatutNouveauChretien.BAPTISE -> "BAPTISE"
      StatutNouveauChretien.MEMBRE_ACTIF -> "MEMBRE_ACTIF"
      StatutNouveauChretien.TRANSFERE -> "TRANSFERE"
      StatutNouveauChretien.INACTIF -> "INACTIF"
    }
    return _result
  }

  /**
   * Inverse of the function above. Any text without a branch throws IllegalArgumentException, so
   * renaming a constant leaves existing rows unreadable until their stored text is updated to the
   * new name.
   */
  private fun __StatutNouveauChretien_stringToEnum(_value: String): StatutNouveauChretien = when (_value) {
    "NOUVEAU" -> StatutNouveauChretien.NOUVEAU
    "EN_DISCIPLESHIP" -> StatutNouveauChretien.EN_DISCIPLESHIP
    "BAPTISE" -> StatutNouveauChretien.BAPTISE
    "MEMBRE_ACTIF" -> StatutNouveauChretien.MEMBRE_ACTIF
    "TRANSFERE" -> StatutNouveauChretien.TRANSFERE
    "INACTIF" -> StatutNouveauChretien.INACTIF
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * getRequiredConverters reports no converters supplied from outside the database. This class
   * builds its own Converters instance in __converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
