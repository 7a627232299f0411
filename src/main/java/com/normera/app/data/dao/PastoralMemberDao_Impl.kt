/*
 * Stores PastoralMember objects as rows of the pastoral_members table on a RoomDatabase and reads
 * them back, turning each Kotlin field into a bound SQL parameter and each result column back into
 * a constructor argument. Writes go through three adapters built once in init. Each adapter pairs
 * a fixed SQL string with a bind routine, and each write runs inside a write transaction through
 * performSuspending. Reads either run once through performSuspending as read-only work, or are
 * wrapped by createFlow so the query runs again whenever pastoral_members changes. The Genre,
 * PastoralPoste and TitrePastoral fields pass through one shared Converters instance in both
 * directions; booleans travel as 1 or 0, and nullable fields as SQL NULL.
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
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements PastoralMemberDao against the database given to the constructor. Each field is
 * assigned once, and each call gets its own connection and its own prepared statement from the
 * Room helpers it calls. Every list-returning read builds a new list of new PastoralMember objects
 * and closes its statement in a finally block. Entity reads look up column positions by name
 * before stepping through rows.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
class PastoralMemberDao_Impl(
  __db: RoomDatabase,
) : PastoralMemberDao {
  /**
   * Every method passes this database to performSuspending or createFlow. The init block copies
   * the constructor parameter of the same name into it before any adapter exists.
   */
  private val __db: RoomDatabase

  /**
   * The one Converters instance used by the three write adapters and by every read method. It
   * turns Genre, PastoralPoste and TitrePastoral into text and back. Text written by a fromX call
   * is later handed to the matching toX call when the row is read, so the two directions must
   * agree.
   */
  private val __converters: Converters = Converters()

  /**
   * Builds and binds the insert statement. It is created once and reused by every
   * insertPastoralMember call, so the SQL text and the bind order stay fixed for the life of this
   * object.
   */
  private val __insertAdapterOfPastoralMember: EntityInsertAdapter<PastoralMember>

  /**
   * Deletes by primary key only. Every other field of the passed member is ignored, so a stale
   * copy that still has the right id removes the row.
   */
  private val __deleteAdapterOfPastoralMember: EntityDeleteOrUpdateAdapter<PastoralMember>

  /**
   * Rewrites every column of the row whose id matches the member. Its statement is the only one
   * with 19 parameters, because id appears both in SET and in WHERE.
   */
  private val __updateAdapterOfPastoralMember: EntityDeleteOrUpdateAdapter<PastoralMember>
  /**
   * Assigns __db first, then builds the three adapters as anonymous subclasses. Their bind methods
   * read __converters when they are called, not when they are created.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfPastoralMember = object : EntityInsertAdapter<PastoralMember>() {
      // With OR REPLACE, an insert that collides on a uniqueness constraint does not fail: SQLite
      // deletes the clashing row and stores the new one. The id placeholder is wrapped in
      // nullif(?, 0), so a member whose id is 0 is written with NULL in that column instead of 0;
      // any other id is written unchanged. Example: id 0 binds NULL, while id 7 binds 7 and
      // replaces row 7 if it exists.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pastoral_members` (`id`,`nom`,`prenom`,`contact`,`email`,`genre`,`photoUrl`,`poste`,`titre`,`position`,`eglise`,`circuit`,`district`,`membreDistrictBureau`,`membreCircuitBureau`,`membreEgliseBureau`,`dateCreation`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers follow the column list in createQuery, from 1 for id to 18 for
      // dateModification. Adding, removing or reordering a field means changing the SQL and every
      // index below together, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: PastoralMember) {
        // Bound as a Long even though id is an Int. A value of 0 reaches nullif and becomes NULL,
        // as described for the query.
        statement.bindLong(1, entity.id.toLong())
        // nom, prenom, email and district have no null branch, because the entity types them as
        // non-null. They therefore always arrive as text.
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.prenom)
        // Nullable fields are copied to a local first, so the null test and the bind use a single
        // read of the property. A null becomes SQL NULL, not an empty string.
        val _tmpContact: String? = entity.contact
        if (_tmpContact == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpContact)
        }
        statement.bindText(5, entity.email)
        // The genre is stored as whatever text fromGenre returns. Reading it back depends on
        // toGenre accepting that same text.
        val _tmp: String = __converters.fromGenre(entity.genre)
        statement.bindText(6, _tmp)
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhotoUrl)
        }
        // poste is stored as converter text, and every ORDER BY poste in this class sorts on that
        // text. Changing fromPastoralPoste therefore changes list order as well as the stored
        // data.
        val _tmp_1: String = __converters.fromPastoralPoste(entity.poste)
        statement.bindText(8, _tmp_1)
        // titre also goes through the converter. The search queries compare their pattern against
        // this stored text.
        val _tmp_2: String = __converters.fromTitrePastoral(entity.titre)
        statement.bindText(9, _tmp_2)
        // position is widened from Int to Long for the bind; the read side narrows it back with
        // toInt.
        statement.bindLong(10, entity.position.toLong())
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCircuit)
        }
        statement.bindText(13, entity.district)
        // Booleans have no SQL type of their own here: true is written as 1 and false as 0. The
        // readers treat any non-zero value as true.
        val _tmp_3: Int = if (entity.membreDistrictBureau) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.membreCircuitBureau) 1 else 0
        statement.bindLong(15, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.membreEgliseBureau) 1 else 0
        statement.bindLong(16, _tmp_5.toLong())
        // dateCreation and dateModification are nullable Longs. A null is kept as SQL NULL, so a
        // missing date stays distinct from 0.
        val _tmpDateCreation: Long? = entity.dateCreation
        if (_tmpDateCreation == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpDateCreation)
        }
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpDateModification)
        }
      }
    }
    // handle reports how many rows the WHERE clause removed, but deletePastoralMember discards
    // that number. Deleting a member with no matching row therefore completes without any signal.
    this.__deleteAdapterOfPastoralMember = object : EntityDeleteOrUpdateAdapter<PastoralMember>() {
      protected override fun createQuery(): String =
          "DELETE FROM `pastoral_members` WHERE `id` = ?"

      // Only parameter 1 exists, so only the id of the passed entity matters.
      protected override fun bind(statement: SQLiteStatement, entity: PastoralMember) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // UPDATE OR ABORT makes a constraint violation fail the statement and undo its changes. The
    // error then propagates out of updatePastoralMember rather than being absorbed.
    this.__updateAdapterOfPastoralMember = object : EntityDeleteOrUpdateAdapter<PastoralMember>() {
      // Every column, id included, is rewritten from the entity. A row is touched only when its
      // current id equals the member's id, and because the SET writes that same id back, the row's
      // key does not change.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `pastoral_members` SET `id` = ?,`nom` = ?,`prenom` = ?,`contact` = ?,`email` = ?,`genre` = ?,`photoUrl` = ?,`poste` = ?,`titre` = ?,`position` = ?,`eglise` = ?,`circuit` = ?,`district` = ?,`membreDistrictBureau` = ?,`membreCircuitBureau` = ?,`membreEgliseBureau` = ?,`dateCreation` = ?,`dateModification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PastoralMember) {
        // Parameters 1 to 18 are bound exactly as in the insert adapter, except that id is bound
        // directly with no nullif. An entity with id 0 therefore only matches a row whose id is 0.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.prenom)
        val _tmpContact: String? = entity.contact
        if (_tmpContact == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpContact)
        }
        statement.bindText(5, entity.email)
        val _tmp: String = __converters.fromGenre(entity.genre)
        statement.bindText(6, _tmp)
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhotoUrl)
        }
        val _tmp_1: String = __converters.fromPastoralPoste(entity.poste)
        statement.bindText(8, _tmp_1)
        val _tmp_2: String = __converters.fromTitrePastoral(entity.titre)
        statement.bindText(9, _tmp_2)
        statement.bindLong(10, entity.position.toLong())
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCircuit)
        }
        statement.bindText(13, entity.district)
        val _tmp_3: Int = if (entity.membreDistrictBureau) 1 else 0
        statement.bindLong(14, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.membreCircuitBureau) 1 else 0
        statement.bindLong(15, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.membreEgliseBureau) 1 else 0
        statement.bindLong(16, _tmp_5.toLong())
        val _tmpDateCreation: Long? = entity.dateCreation
        if (_tmpDateCreation == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpDateCreation)
        }
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpDateModification)
        }
        // Parameter 19 feeds the WHERE clause and repeats the value bound to parameter 1. This is
        // what keeps the key fixed while the other 17 columns are overwritten.
        statement.bindLong(19, entity.id.toLong())
      }
    }
  }

  /**
   * Runs the insert as write work inside a transaction (isReadOnly false, inTransaction true). It
   * returns the row id that insertAndReturnId reports for the stored row. With OR REPLACE, that is
   * the id of the replacing row.
   */
  public override suspend fun insertPastoralMember(member: PastoralMember): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPastoralMember.insertAndReturnId(_connection, member)
    _result
  }

  /**
   * Deletes in its own write transaction and returns nothing.
   */
  public override suspend fun deletePastoralMember(member: PastoralMember): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPastoralMember.handle(_connection, member)
  }

  /**
   * Returns the number of rows changed: 0 when no row has the member's id, otherwise the count
   * reported by handle. The accumulator starts at 0 and adds the single handle result.
   */
  public override suspend fun updatePastoralMember(member: PastoralMember): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfPastoralMember.handle(_connection, member)
    _result
  }

  /**
   * Streams every member and reloads the whole list each time pastoral_members is written. There
   * is no filter, so each emission holds all rows sorted by the stored poste text. Rows that share
   * a poste come back in no promised order.
   */
  public override fun getAllPastoralMembers(): Flow<List<PastoralMember>> {
    // SELECT * must return every column the mapping looks up below. A column added to the table
    // but not named in the mapping is fetched and ignored.
    val _sql: String = "SELECT * FROM pastoral_members ORDER BY poste"
    // The table-name array tells createFlow which table to watch. A query that also read another
    // table would need it listed here, or changes there would not trigger a new emission.
    // inTransaction false means each rerun is a plain read.
    return createFlow(__db, false, arrayOf("pastoral_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by name once per run, before stepping, and reused for every row.
        // A missing column throws here, before any member is built.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // A new list is created on every run, and this code never changes a list after returning
        // it.
        val _result: MutableList<PastoralMember> = mutableListOf()
        // step moves to the next row and returns false after the last one. An empty table ends the
        // loop at once and yields an empty list.
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          // Ids are read as Long and narrowed to Int. A stored value outside the Int range would
          // keep only its low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          // The stored text is handed to toGenre. If that conversion throws, the finally block
          // still closes the statement and the whole read fails.
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          // position is read like id, as a Long narrowed to Int. It plays no part in sorting,
          // because every ordered query here sorts by poste only.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          // Reads 1 back as true and 0 as false. Any other non-zero number in that column also
          // reads as true.
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Arguments are positional and must follow the order of PastoralMember's constructor
          // parameters. Swapping two arguments of the same type, such as nom and prenom, would
          // compile and silently swap the data.
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a converter or a column
        // lookup throws partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same query and mapping as getAllPastoralMembers, but runs a single time and returns
   * the list instead of observing later changes.
   */
  public override suspend fun getAllPastoralMembersOnce(): List<PastoralMember> {
    val _sql: String = "SELECT * FROM pastoral_members ORDER BY poste"
    // isReadOnly is true and inTransaction is false, so the query runs as a single read without
    // opening a transaction of its own.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        // The loop body matches the Flow version field for field. A change to the mapping has to
        // be repeated in every read method of this class.
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of members in poste order: OFFSET skips that many rows, then LIMIT caps how
   * many are returned. Example: limit 20 with offset 40 returns the 41st to 60th rows. An offset
   * at or beyond the row count returns an empty list.
   */
  public override suspend fun getPastoralMembersPaged(limit: Int, offset: Int): List<PastoralMember>
      {
    // limit and offset are bound as parameters instead of being written into the SQL, so the same
    // statement text serves every page. In SQLite, a negative LIMIT means no limit.
    val _sql: String = "SELECT * FROM pastoral_members ORDER BY poste LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter 1 is the limit and parameter 2 the offset, matching the order of the
        // placeholders in the SQL.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        // Each step yields one row of the page. The last page can return fewer than limit rows.
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same SQL and mapping as getAllPastoralMembersOnce, and suspends through
   * performSuspending like the other one-shot reads.
   */
  public override suspend fun getAllPastoralMembersSync(): List<PastoralMember> {
    val _sql: String = "SELECT * FROM pastoral_members ORDER BY poste"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        // Rows are appended in the order the query returns them, so the list keeps the poste
        // ordering.
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns members for which any of nine columns matches the pattern with LIKE, sorted by stored
   * poste. The query string is used as the pattern unchanged, with no wildcards added. "jean" only
   * matches a column equal to it (ASCII letters compare without regard to case), while "%jean%"
   * matches it anywhere. A % or _ inside query acts as a wildcard.
   */
  public override suspend fun searchPastoralMembers(query: String): List<PastoralMember> {
    // A NULL contact, circuit or eglise makes that one LIKE term NULL, which counts as no match,
    // but the other ORed terms can still select the row. The CAST makes poste and titre compare as
    // text.
    val _sql: String =
        "SELECT * FROM pastoral_members WHERE nom LIKE ? OR prenom LIKE ? OR contact LIKE ? OR email LIKE ? OR circuit LIKE ? OR eglise LIKE ? OR district LIKE ? OR CAST(poste AS TEXT) LIKE ? OR CAST(titre AS TEXT) LIKE ? ORDER BY poste"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same query value is bound to all nine placeholders, one index at a time. Adding a
        // searched column to the SQL needs one more bind at the next index; otherwise SQLite
        // treats that placeholder as NULL and its term never matches.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        _argIndex = 6
        _stmt.bindText(_argIndex, query)
        _argIndex = 7
        _stmt.bindText(_argIndex, query)
        _argIndex = 8
        _stmt.bindText(_argIndex, query)
        _argIndex = 9
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        // A row that matches several columns still appears once, because the conditions are ORed
        // inside a single WHERE clause.
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable version of searchPastoralMembers, using the same nine-way LIKE. The pattern is
   * fixed when the Flow is created, and every write to pastoral_members reruns the search with
   * that same pattern.
   */
  public override fun searchPastoralMembersFlow(query: String): Flow<List<PastoralMember>> {
    val _sql: String =
        "SELECT * FROM pastoral_members WHERE nom LIKE ? OR prenom LIKE ? OR contact LIKE ? OR email LIKE ? OR circuit LIKE ? OR eglise LIKE ? OR district LIKE ? OR CAST(poste AS TEXT) LIKE ? OR CAST(titre AS TEXT) LIKE ? ORDER BY poste"
    return createFlow(__db, false, arrayOf("pastoral_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding happens inside the block, so each rerun prepares a fresh statement and binds
        // query again.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        _argIndex = 6
        _stmt.bindText(_argIndex, query)
        _argIndex = 7
        _stmt.bindText(_argIndex, query)
        _argIndex = 8
        _stmt.bindText(_argIndex, query)
        _argIndex = 9
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // Each rerun builds a separate list, so a collector can keep an earlier result while a
        // newer one is produced.
        val _result: MutableList<PastoralMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Streams members whose district equals the argument exactly. Under SQLite's default BINARY
   * collation, unless the column declares another one, the comparison is case-sensitive. There is
   * no ORDER BY, so list order is whatever SQLite returns.
   */
  public override fun getPastoralMembersByDistrict(district: String): Flow<List<PastoralMember>> {
    val _sql: String = "SELECT * FROM pastoral_members WHERE district = ?"
    return createFlow(__db, false, arrayOf("pastoral_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Trailing spaces count in this comparison, unlike in deleteDuplicatePastoralMembers,
        // which trims them before grouping.
        _stmt.bindText(_argIndex, district)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows with a NULL circuit never match, because comparing NULL with = is not true. The argument
   * is non-null, so this method cannot list members that have no circuit.
   */
  public override fun getPastoralMembersByCircuit(circuit: String): Flow<List<PastoralMember>> {
    val _sql: String = "SELECT * FROM pastoral_members WHERE circuit = ?"
    return createFlow(__db, false, arrayOf("pastoral_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
            // The WHERE clause rejects NULL circuits, so for rows returned here this read always
            // takes the text path.
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Streams members of one eglise by exact match. Members whose eglise is NULL are left out of
   * every result, whatever value is passed.
   */
  public override fun getPastoralMembersByEglise(eglise: String): Flow<List<PastoralMember>> {
    val _sql: String = "SELECT * FROM pastoral_members WHERE eglise = ?"
    return createFlow(__db, false, arrayOf("pastoral_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            // The WHERE clause excludes NULL eglise values, yet the read still checks for NULL, as
            // in the other mappings.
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the member with this id, or null when no row has it.
   */
  public override suspend fun getPastoralMemberById(id: Int): PastoralMember? {
    val _sql: String = "SELECT * FROM pastoral_members WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id is bound as a Long, so it is compared numerically with the stored integer.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt,
            "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: PastoralMember?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: PastoralPoste
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
          val _tmpTitre: TitrePastoral
          _tmpTitre = __converters.toTitrePastoral(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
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
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_3 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_4 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_5 != 0
          val _tmpDateCreation: Long?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result = PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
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
   * Counts all rows in pastoral_members with a single read-only query.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM pastoral_members"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, so an empty table returns 0 from that row
        // itself; the else branch is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read from column 0, the only column of the result, and narrowed to Int.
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
   * Removes every row in one statement inside a write transaction. Active Flows on the table then
   * run again and emit empty lists.
   */
  public override suspend fun clearAllPastoralMembers(): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM pastoral_members"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // step runs the DELETE to completion. Its return value is not checked, because a DELETE
      // produces no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes by id without needing a full entity. An unknown id deletes nothing and raises no
   * error.
   */
  public override suspend fun deletePastoralMemberById(id: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM pastoral_members WHERE id = ?"
    // Prepared on the connection that performSuspending supplies, and closed in finally even if
    // step throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keeps one row per group of members that share nom, prenom, eglise, circuit and district (after
   * trailing spaces are removed) plus the same poste and titre; the rest are deleted. The row kept
   * is the one with the smallest id. Example: row 3 with nom "Paul " and row 9 with nom "Paul",
   * equal in every other key field, fall in one group, so row 9 is deleted.
   */
  public override suspend fun deleteDuplicatePastoralMembers(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM pastoral_members WHERE id NOT IN (SELECT MIN(id) FROM pastoral_members GROUP BY rtrim(nom), rtrim(prenom), rtrim(eglise), rtrim(circuit), rtrim(district), poste, titre)"
    // rtrim strips only trailing spaces, so leading spaces and letter case still keep rows apart:
    // "paul" and "Paul" stay separate. GROUP BY puts NULLs together, so two members with no eglise
    // can still count as duplicates. Fields outside the key, such as email or contact, are not
    // compared, and the kept row keeps its own values for them.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The MIN(id) set is computed from the table as it stands before anything is deleted. The
      // whole statement runs in one write transaction, so either every duplicate is removed or
      // none is.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The list is empty; Converters is constructed directly in __converters rather than obtained
   * from the database.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
