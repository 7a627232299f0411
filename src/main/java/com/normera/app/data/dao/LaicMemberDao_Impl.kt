/*
 * Stores, changes and reads LaicMember rows in the laic_members table of a RoomDatabase. On the
 * way in, each entity becomes 24 bound statement parameters; on the way out, each row is rebuilt
 * column by column into a new LaicMember. Writes run inside a read-write transaction through
 * performSuspending, either via one of three adapters built once in init (insert-or-replace,
 * delete by id, update by id) or via DELETE statements prepared per call. Reads either run once on
 * a read-only connection or are wrapped by createFlow, which re-runs the query and emits a fresh
 * list whenever laic_members changes. One shared Converters instance turns Genre and LaicPoste to
 * and from text, and booleans travel as 1/0 integers.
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
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements LaicMemberDao on top of one RoomDatabase. Each public method borrows a connection
 * from __db for the length of a single call. Each statement prepared in a method body is closed in
 * a finally block, so it does not outlive the call even when mapping a row throws. The
 * suppressions only silence warnings about casts, naming and unused lambda parameters; they do not
 * change behaviour.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
public class LaicMemberDao_Impl(
  __db: RoomDatabase,
) : LaicMemberDao {
  /**
   * Database whose connections every method borrows. It also sends the table-change signals that
   * make the Flow-returning queries re-run after a write to laic_members, whether that write comes
   * from this DAO or elsewhere.
   */
  private val __db: RoomDatabase

  /**
   * One insert-or-replace adapter serves insertLaicMember, insertOrUpdate and insertOrUpdateAll.
   * Any change to its SQL or bind order therefore changes all three methods at once.
   */
  private val __insertAdapterOfLaicMember: EntityInsertAdapter<LaicMember>

  /**
   * A single Converters instance is shared by both write adapters and every read method. The text
   * that fromGenre and fromLaicPoste write must be text that toGenre and toLaicPoste accept back;
   * otherwise rows written here cannot be read again.
   */
  private val __converters: Converters = Converters()

  /**
   * Delete adapter that matches on the id column alone. Every other field of the entity passed in
   * is ignored, so a stale copy of a member still deletes the current row with that id.
   */
  private val __deleteAdapterOfLaicMember: EntityDeleteOrUpdateAdapter<LaicMember>

  /**
   * Update adapter that rewrites all 24 columns of the row whose id equals the entity's id. It
   * never inserts a missing row.
   */
  private val __updateAdapterOfLaicMember: EntityDeleteOrUpdateAdapter<LaicMember>
  /**
   * The constructor parameter has the same name as the field, hence the explicit this. assignment.
   * The three adapters are created here once and reused by every call for the life of this DAO
   * instance, so they must be set before any method runs.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLaicMember = object : EntityInsertAdapter<LaicMember>() {
      // The id placeholder is wrapped in nullif(?, 0). An entity whose id is 0 is bound as NULL,
      // which lets SQLite pick a new key for the row, while any non-zero id is stored as given.
      // Because of OR REPLACE, an existing row with the same key is deleted and the new row takes
      // its place. For example, inserting two different entities with id 5 leaves one row holding
      // the second entity's fields. The column list must stay in the same order as the bind
      // indexes below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `laic_members` (`id`,`nom`,`prenom`,`contact`,`email`,`genre`,`poste`,`eglise`,`circuit`,`district`,`photoUrl`,`dateNaissance`,`lieuNaissance`,`adresse`,`dateInscription`,`statut`,`notes`,`profession`,`position`,`membreDistrictBureau`,`membreCircuitBureau`,`membreEgliseBureau`,`dateCreation`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the 24 placeholders in exactly the column order of createQuery: 1 is id, 2 nom, 3
      // prenom, and so on up to 24 dateModification. Adding or moving a column means editing the
      // SQL list and these indexes together. Otherwise values of a compatible type land silently
      // in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: LaicMember) {
        // id is always bound, even when it is 0. The nullif in the SQL, not this code, is what
        // turns 0 into NULL.
        statement.bindLong(1, entity.id.toLong())
        // nom, prenom and contact are non-null Strings and are bound straight away with no null
        // branch. district at position 10 is handled the same way.
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.prenom)
        statement.bindText(4, entity.contact)
        // Each nullable field follows one pattern: it is copied to a local so Kotlin can
        // smart-cast it after the null check, then either SQL NULL or the value is bound. Here
        // email goes to position 5, and a null email stays NULL in the table rather than becoming
        // text.
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEmail)
        }
        // genre is stored as the text returned by fromGenre, not as an enum ordinal. Queries
        // therefore see it as text, and reads turn it back with toGenre.
        val _tmp: String = __converters.fromGenre(entity.genre)
        statement.bindText(6, _tmp)
        // poste is stored as the value produced by fromLaicPoste. The ORDER BY poste used by
        // several reads sorts on this stored value, so the result order depends on what
        // fromLaicPoste returns for each LaicPoste.
        val _tmp_1: String = __converters.fromLaicPoste(entity.poste)
        statement.bindText(7, _tmp_1)
        // eglise and circuit are nullable and go to positions 8 and 9. A member saved with null
        // here never appears in getLaicMembersByEglise or getLaicMembersByCircuit, because an =
        // comparison with NULL is never true.
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCircuit)
        }
        // district is non-null and always bound as text at position 10, between the nullable
        // circuit and photoUrl. It is the value getLaicMembersByDistrict compares against.
        statement.bindText(10, entity.district)
        // photoUrl is position 11. It is stored exactly as given, with no check that it holds a
        // usable location.
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPhotoUrl)
        }
        // dateNaissance is a nullable String bound as text at position 12. By contrast,
        // dateInscription, dateCreation and dateModification are Long values bound as integers.
        val _tmpDateNaissance: String? = entity.dateNaissance
        if (_tmpDateNaissance == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDateNaissance)
        }
        // lieuNaissance (13) and adresse (14) follow the same nullable-text pattern. Neither
        // column is among those searchLaicMembers matches.
        val _tmpLieuNaissance: String? = entity.lieuNaissance
        if (_tmpLieuNaissance == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpLieuNaissance)
        }
        val _tmpAdresse: String? = entity.adresse
        if (_tmpAdresse == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAdresse)
        }
        // dateInscription is a nullable Long, so null and 0 stay distinct in the table: null is
        // bound as SQL NULL, while 0 is bound as the integer 0.
        val _tmpDateInscription: Long? = entity.dateInscription
        if (_tmpDateInscription == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDateInscription)
        }
        // statut is a non-null Int widened to Long for binding at position 16. Reads narrow it
        // back with toInt().
        statement.bindLong(16, entity.statut.toLong())
        // notes is stored at position 17, but it is not one of the columns searchLaicMembers
        // compares. Text that appears only in notes cannot be found by search.
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpNotes)
        }
        // profession at position 18 is searched by LIKE. It is also part of the duplicate key in
        // deleteDuplicateLaicMembers, where it is compared without trimming.
        val _tmpProfession: String? = entity.profession
        if (_tmpProfession == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpProfession)
        }
        // position is bound as an integer like statut. None of the queries in this DAO sort or
        // filter on it.
        statement.bindLong(19, entity.position.toLong())
        // SQLite has no boolean type, so each of the three flags is stored as 1 for true and 0 for
        // false at positions 20 to 22. The read side treats any non-zero value as true.
        val _tmp_2: Int = if (entity.membreDistrictBureau) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.membreCircuitBureau) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.membreEgliseBureau) 1 else 0
        statement.bindLong(22, _tmp_4.toLong())
        // dateCreation and dateModification are written exactly as the entity holds them. This
        // adapter never fills them in, so a caller that leaves them null gets NULL in the table.
        val _tmpDateCreation: Long? = entity.dateCreation
        if (_tmpDateCreation == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpDateCreation)
        }
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpDateModification)
        }
      }
    }
    // The delete statement uses only the id. Deleting an entity whose id matches no row is not an
    // error; handle simply reports 0 affected rows.
    this.__deleteAdapterOfLaicMember = object : EntityDeleteOrUpdateAdapter<LaicMember>() {
      protected override fun createQuery(): String = "DELETE FROM `laic_members` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LaicMember) {
        // Only placeholder 1 exists. Matching on more columns would need more placeholders in the
        // SQL and more binds here.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfLaicMember = object : EntityDeleteOrUpdateAdapter<LaicMember>() {
      // Every column is listed in SET, including id, so an update rewrites the whole row rather
      // than only the changed fields. A caller holding an older copy of the member will overwrite
      // any newer stored values. With OR ABORT, a constraint violation fails the statement with an
      // exception and undoes its changes, instead of skipping or replacing the row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `laic_members` SET `id` = ?,`nom` = ?,`prenom` = ?,`contact` = ?,`email` = ?,`genre` = ?,`poste` = ?,`eglise` = ?,`circuit` = ?,`district` = ?,`photoUrl` = ?,`dateNaissance` = ?,`lieuNaissance` = ?,`adresse` = ?,`dateInscription` = ?,`statut` = ?,`notes` = ?,`profession` = ?,`position` = ?,`membreDistrictBureau` = ?,`membreCircuitBureau` = ?,`membreEgliseBureau` = ?,`dateCreation` = ?,`dateModification` = ? WHERE `id` = ?"

      // Positions 1 to 24 are bound exactly as in the insert adapter, then position 25 supplies
      // the WHERE id. Keeping the two bind sequences in step is what makes insertOrUpdate and
      // updateLaicMember store a member identically.
      protected override fun bind(statement: SQLiteStatement, entity: LaicMember) {
        // Position 1 writes id back into the row. Because the same entity.id also fills position
        // 25, this statement never changes a row's key.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.prenom)
        statement.bindText(4, entity.contact)
        // From here the nullable fields follow the same null-or-value pattern as the insert. A
        // null in the entity clears the stored column, because the full row is rewritten.
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEmail)
        }
        // The same converter call as in the insert keeps the stored genre and poste text identical
        // whichever write path saved the member.
        val _tmp: String = __converters.fromGenre(entity.genre)
        statement.bindText(6, _tmp)
        val _tmp_1: String = __converters.fromLaicPoste(entity.poste)
        statement.bindText(7, _tmp_1)
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCircuit)
        }
        // district is rewritten on every update as well. Moving a member to another district makes
        // them disappear from one getLaicMembersByDistrict flow and appear in another.
        statement.bindText(10, entity.district)
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPhotoUrl)
        }
        val _tmpDateNaissance: String? = entity.dateNaissance
        if (_tmpDateNaissance == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDateNaissance)
        }
        val _tmpLieuNaissance: String? = entity.lieuNaissance
        if (_tmpLieuNaissance == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpLieuNaissance)
        }
        val _tmpAdresse: String? = entity.adresse
        if (_tmpAdresse == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAdresse)
        }
        // A null dateInscription in the entity erases any stored inscription date, since no column
        // is skipped.
        val _tmpDateInscription: Long? = entity.dateInscription
        if (_tmpDateInscription == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDateInscription)
        }
        statement.bindLong(16, entity.statut.toLong())
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpNotes)
        }
        val _tmpProfession: String? = entity.profession
        if (_tmpProfession == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpProfession)
        }
        statement.bindLong(19, entity.position.toLong())
        // The three flags are rewritten as 1 or 0 on every update, exactly as on insert.
        val _tmp_2: Int = if (entity.membreDistrictBureau) 1 else 0
        statement.bindLong(20, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.membreCircuitBureau) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.membreEgliseBureau) 1 else 0
        statement.bindLong(22, _tmp_4.toLong())
        val _tmpDateCreation: Long? = entity.dateCreation
        if (_tmpDateCreation == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpDateCreation)
        }
        // dateModification is written as the entity holds it. The update adds no timestamp of its
        // own, so callers must set it before calling if they want it changed.
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpDateModification)
        }
        // Binds the WHERE placeholder. If no row has this id, the UPDATE matches nothing and
        // handle returns 0. An id of 0 is matched literally here, with no nullif, so an unsaved
        // member with id 0 normally updates nothing.
        statement.bindLong(25, entity.id.toLong())
      }
    }
  }

  /**
   * Runs the insert adapter in a read-write transaction (performSuspending with isReadOnly false
   * and inTransaction true). It returns the row id SQLite reports for the inserted row. For an
   * entity with id 0 this is the new key, typically one more than the largest id in the table,
   * e.g. 12 when the largest is 11. For a non-zero id it is normally that same id.
   */
  public override suspend fun insertLaicMember(member: LaicMember): Long = performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfLaicMember.insertAndReturnId(_connection, member)
      _result
  }

  /**
   * Uses the same adapter in the same way as insertLaicMember, so the two calls behave
   * identically. An existing row with the same id is replaced by the new values, a missing row is
   * inserted, and the returned Long is the row id.
   */
  public override suspend fun insertOrUpdate(member: LaicMember): Long = performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfLaicMember.insertAndReturnId(_connection, member)
      _result
  }

  /**
   * Inserts each member in list order inside one transaction and returns their row ids in the same
   * order. For example, members with ids 0, 7 and 0 could yield 15, 7 and 16. If any insert
   * throws, the transaction is rolled back and no row from this call remains. An empty list
   * inserts nothing and returns an empty list.
   */
  public override suspend fun insertOrUpdateAll(members: List<LaicMember>): List<Long> = performSuspending(__db, false, true) { _connection ->
      val _result: List<Long> = __insertAdapterOfLaicMember.insertAndReturnIdsList(_connection, members)
      _result
  }

  /**
   * _result starts at 0 and adds the affected-row count from handle. The method therefore returns
   * 1 when a row with member.id existed and 0 when none did. It runs in its own write transaction.
   */
  public override suspend fun deleteLaicMember(member: LaicMember): Int = performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __deleteAdapterOfLaicMember.handle(_connection, member)
      _result
  }

  /**
   * Returns the number of rows changed: 1 when a row with member.id exists, 0 otherwise. It never
   * inserts, so a member not yet stored stays absent; insertOrUpdate is the call that inserts in
   * that case.
   */
  public override suspend fun updateLaicMember(member: LaicMember): Int = performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfLaicMember.handle(_connection, member)
      _result
  }

  /**
   * Returns a cold Flow, so nothing is queried until it is collected. createFlow runs the block on
   * collection and again after each change to the table named in arrayOf("laic_members"), emitting
   * a complete new list each time. Writes to other tables do not trigger a re-run.
   */
  public override fun getAllLaicMembers(): Flow<List<LaicMember>> {
    // poste is the only sort key. Members sharing a poste come back in whatever order SQLite
    // produces for them, which callers should not rely on.
    val _sql: String = "SELECT * FROM laic_members ORDER BY poste"
    // The false argument means the query does not run inside a transaction. The table name array
    // is what ties re-runs to writes on laic_members.
    return createFlow(__db, false, arrayOf("laic_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, before any row is stepped.
        // getColumnIndexOrThrow throws when a name is missing from the SELECT * result, so a
        // renamed column fails here instead of silently reading a wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // The list starts empty, so an empty table makes the flow emit an empty list rather than
        // null.
        val _result: MutableList<LaicMember> = mutableListOf()
        // step() moves to the next row and returns false after the last one, ending the loop. Each
        // pass builds exactly one LaicMember.
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          // id, statut and position are read through getLong and narrowed with toInt() to fit the
          // Int fields of LaicMember.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          // nom, prenom and contact are read without an isNull check because LaicMember declares
          // them non-null. Their columns are expected to always hold text.
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          // genre is read as text and handed to toGenre. How a value that toGenre does not
          // recognise is handled depends entirely on Converters.
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          // A stored 0 gives false and any other integer gives true, so both 1 and 2 read as true.
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          // Arguments are passed by position in the same order as the columns. LaicMember's
          // constructor parameter order must match this list, including the three booleans and the
          // two trailing dates; two swapped String fields would compile and mix up data.
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The finished list is the block's result, which createFlow emits to collectors.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL and row mapping as getAllLaicMembers, but it runs once on a read-only connection with
   * no transaction (isReadOnly true, inTransaction false) and returns a plain list. Later changes
   * to the table are not seen by the caller.
   */
  public override suspend fun getAllLaicMembersOnce(): List<LaicMember> {
    val _sql: String = "SELECT * FROM laic_members ORDER BY poste"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are recomputed on every call rather than cached, so the mapping keeps working if
        // SELECT * returns the columns in a different order.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          // The poste text is turned back into a LaicPoste by toLaicPoste. This is the same stored
          // value that the ORDER BY sorted on.
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            // dateInscription is read as a Long only when the column is not NULL, so null and 0
            // round-trip unchanged from the insert adapter.
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returns the list built so far. With no rows it is empty, and it is never null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of members whose district equals the argument exactly. It is re-run whenever laic_members
   * changes, not only when a row of that district changes. Under SQLite's default BINARY collation
   * the comparison is case-sensitive, so "Nord" does not match "nord" unless the column declares
   * another collation.
   */
  public override fun getLaicMembersByDistrict(district: String): Flow<List<LaicMember>> {
    // There is no ORDER BY, so the order of rows within each emitted list is whatever SQLite
    // chooses.
    val _sql: String = "SELECT * FROM laic_members WHERE district = ?"
    return createFlow(__db, false, arrayOf("laic_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is bound inside the flow block, so every re-run after a table change uses
        // the same district value captured when the Flow was created. A different district needs a
        // new call.
        _stmt.bindText(_argIndex, district)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          // In this query the district read back equals the bound argument for every row returned.
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // A district with no members makes the flow emit an empty list, and it keeps emitting on
        // later table changes.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of members whose circuit equals the argument. circuit is nullable and NULL = 'x' is never
   * true, so members stored without a circuit never appear here, whatever the argument.
   */
  public override fun getLaicMembersByCircuit(circuit: String): Flow<List<LaicMember>> {
    // Like the district query, this has no ORDER BY, so row order within a list is not fixed.
    val _sql: String = "SELECT * FROM laic_members WHERE circuit = ?"
    return createFlow(__db, false, arrayOf("laic_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only one placeholder, bound to the circuit text as given. No wildcards apply, because
        // this is = and not LIKE.
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
            // The isNull branch is still present, but in this query every returned row matched
            // circuit = ?, so circuit is never null here.
            _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Each emission is a complete list for that circuit, replacing the previous one.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of members whose eglise equals the argument. Since eglise is nullable, members saved with
   * no eglise are excluded from every result of this query.
   */
  public override fun getLaicMembersByEglise(eglise: String): Flow<List<LaicMember>> {
    val _sql: String = "SELECT * FROM laic_members WHERE eglise = ?"
    return createFlow(__db, false, arrayOf("laic_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The eglise text is bound once per run. The same value is reused on every re-run
        // triggered by a change to laic_members.
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
          val _tmpEglise: String?
          if (_stmt.isNull(_columnIndexOfEglise)) {
            _tmpEglise = null
          } else {
            // For the rows returned here eglise always equals the bound argument, so the null
            // branch does not apply.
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes no argument, and its SQL has no WHERE clause. It therefore returns every row in the
   * table, read once on a read-only connection.
   */
  public override suspend fun getModifiedSince(): List<LaicMember> {
    // Rows come back by id, highest first: ids 3, 9 and 5 are returned as 9, 5, 3.
    val _sql: String = "SELECT * FROM laic_members ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        // Each row yields one LaicMember, so the list size equals the number of rows in the table
        // at the time of the call.
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The list is returned as built, still in descending id order.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of the members ordered by poste. After skipping offset rows, LIMIT returns at
   * most limit rows: limit 20 with offset 40 yields the 41st to 60th rows, and an offset past the
   * end yields an empty list. In SQLite a negative limit means no upper bound.
   */
  public override suspend fun getLaicMembersPaged(limit: Int, offset: Int): List<LaicMember> {
    val _sql: String = "SELECT * FROM laic_members ORDER BY poste LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // limit goes to placeholder 1 and offset to placeholder 2, matching their order in the
        // SQL. Swapping them would swap the page size and the starting point.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        // At most limit passes run, since SQLite stops producing rows once the limit is reached.
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A suspend function with the same query and result as getAllLaicMembersOnce: one read on a
   * read-only connection, ordered by poste.
   */
  public override suspend fun getAllLaicMembersSync(): List<LaicMember> {
    val _sql: String = "SELECT * FROM laic_members ORDER BY poste"
    // Being read-only and outside a transaction, it sees the table as committed when the statement
    // runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot search in which a row matches when any of nine columns is LIKE the query. The same
   * text is bound to all nine placeholders and used as the pattern as-is, so wildcards must come
   * from the caller. "%ra%" matches any value containing ra, while "ra" matches only a value equal
   * to ra. LIKE ignores the case of ASCII letters by default.
   */
  public override suspend fun searchLaicMembers(query: String): List<LaicMember> {
    // For a row holding NULL in a nullable column such as email, circuit, eglise or profession,
    // that LIKE term is NULL rather than true. This removes only that one term, so the row can
    // still match on another column. poste is cast to text so the pattern is compared against its
    // text form.
    val _sql: String = "SELECT * FROM laic_members WHERE nom LIKE ? OR prenom LIKE ? OR contact LIKE ? OR email LIKE ? OR circuit LIKE ? OR eglise LIKE ? OR district LIKE ? OR profession LIKE ? OR CAST(poste AS TEXT) LIKE ? ORDER BY poste"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Nine placeholders need nine binds of the same query. Adding a searched column to the SQL
        // means adding a bind with the next index. Otherwise the extra placeholder stays unbound,
        // which SQLite treats as NULL, and that term never matches.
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
        // Index 9 belongs to the CAST(poste AS TEXT) term, the last LIKE before ORDER BY.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        // Matching rows are mapped exactly as in the other reads, and the result is sorted by
        // poste.
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same search as searchLaicMembers, but returns a Flow. It re-runs with the same query
   * text whenever laic_members changes, so a caller that wants to search for new text must make a
   * new call.
   */
  public override fun searchLaicMembersFlow(query: String): Flow<List<LaicMember>> {
    val _sql: String = "SELECT * FROM laic_members WHERE nom LIKE ? OR prenom LIKE ? OR contact LIKE ? OR email LIKE ? OR circuit LIKE ? OR eglise LIKE ? OR district LIKE ? OR profession LIKE ? OR CAST(poste AS TEXT) LIKE ? ORDER BY poste"
    // Not inside a transaction, and tied only to laic_members for re-runs.
    return createFlow(__db, false, arrayOf("laic_members")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // All nine binds happen on every re-run, because the statement is prepared anew each time
        // the flow executes.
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
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<LaicMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          _item = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the member with this id, or null if there is none. The delete and update statements
   * treat id as the row key, so at most one row is expected.
   */
  public override suspend fun getLaicMemberById(id: Int): LaicMember? {
    val _sql: String = "SELECT * FROM laic_members WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as given, with no nullif, so asking for id 0 looks for a row whose id
        // really is 0.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfPoste: Int = getColumnIndexOrThrow(_stmt, "poste")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfDateNaissance: Int = getColumnIndexOrThrow(_stmt, "dateNaissance")
        val _columnIndexOfLieuNaissance: Int = getColumnIndexOrThrow(_stmt, "lieuNaissance")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfDateInscription: Int = getColumnIndexOrThrow(_stmt, "dateInscription")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfProfession: Int = getColumnIndexOrThrow(_stmt, "profession")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // _result is assigned in exactly one of the two branches below, which Kotlin checks for a
        // val.
        val _result: LaicMember?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPoste: LaicPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toLaicPoste(_tmp_1)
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
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpDateNaissance: String?
          if (_stmt.isNull(_columnIndexOfDateNaissance)) {
            _tmpDateNaissance = null
          } else {
            _tmpDateNaissance = _stmt.getText(_columnIndexOfDateNaissance)
          }
          val _tmpLieuNaissance: String?
          if (_stmt.isNull(_columnIndexOfLieuNaissance)) {
            _tmpLieuNaissance = null
          } else {
            _tmpLieuNaissance = _stmt.getText(_columnIndexOfLieuNaissance)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          _tmpStatut = _stmt.getLong(_columnIndexOfStatut).toInt()
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpProfession: String?
          if (_stmt.isNull(_columnIndexOfProfession)) {
            _tmpProfession = null
          } else {
            _tmpProfession = _stmt.getText(_columnIndexOfProfession)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpMembreDistrictBureau: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMembreDistrictBureau).toInt()
          _tmpMembreDistrictBureau = _tmp_2 != 0
          val _tmpMembreCircuitBureau: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMembreCircuitBureau).toInt()
          _tmpMembreCircuitBureau = _tmp_3 != 0
          val _tmpMembreEgliseBureau: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfMembreEgliseBureau).toInt()
          _tmpMembreEgliseBureau = _tmp_4 != 0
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
          // The member is built from the single row the statement produced; any further rows would
          // not be read.
          _result = LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
        } else {
          // No row with that id leads to null, not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows in laic_members. COUNT(*) always yields exactly one row, so the
   * else branch that gives 0 is only a fallback.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM laic_members"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column of the result. The Long count is narrowed to Int.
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
   * Deletes every row in one write transaction. The DELETE returns no rows, so a single step()
   * executes it. Any Flow from this DAO then re-runs and emits an empty list.
   */
  public override suspend fun clearAllLaicMembers() {
    val _sql: String = "DELETE FROM laic_members"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The result of step() is ignored because a DELETE produces no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this id, if any, inside a write transaction. Unlike deleteLaicMember it
   * returns nothing, so the caller cannot tell whether a row was removed.
   */
  public override suspend fun deleteLaicMemberById(id: Int) {
    val _sql: String = "DELETE FROM laic_members WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound literally; an id that matches no row deletes nothing and raises no
        // error.
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps one row per group of members that share the same name, eglise, circuit, district, poste
   * and profession, and deletes the rest in one write transaction. The subquery keeps the smallest
   * id of each group, and every row whose id is not among those minimums is deleted. For example,
   * ids 4, 9 and 12 with equal key values leave only id 4.
   */
  public override suspend fun deleteDuplicateLaicMembers() {
    // rtrim removes trailing spaces only. "abc " and "abc" fall in the same group, but " abc" and
    // "ABC" do not. poste and profession are compared without trimming. GROUP BY puts NULLs
    // together, so two rows with NULL eglise can still count as duplicates of each other.
    val _sql: String = "DELETE FROM laic_members WHERE id NOT IN (SELECT MIN(id) FROM laic_members GROUP BY rtrim(nom), rtrim(prenom), rtrim(eglise), rtrim(circuit), rtrim(district), poste, profession)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step() runs the whole DELETE, subquery included. If it throws, the transaction is
        // rolled back and no row is deleted.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no converter needs to be supplied from outside. The Converters
     * used by this class is created directly in the __converters field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
