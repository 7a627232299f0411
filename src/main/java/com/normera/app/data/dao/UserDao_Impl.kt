/*
 * Implements UserDao over the `users` table of a Room database, turning User objects into SQL
 * parameters and result rows back into User objects. Writes go through three adapters built once
 * in init: an INSERT OR REPLACE, a DELETE keyed on id and an UPDATE OR ABORT keyed on id.
 * performSuspending runs each of these writes in a write transaction. Lookups run single SELECT
 * statements on a read-only connection and decode every column by name into a User, returning null
 * when no row matches. The list and count methods return Flows from createFlow that re-run their
 * query whenever Room reports a change to `users`, so writes made here refresh them. One
 * Converters instance is shared for genre and role values in both directions.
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
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The suppressions cover the unchecked casts, underscore local names and nullable declarations
 * used throughout. The database passed in supplies every connection that the adapters and queries
 * below run on.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
public class UserDao_Impl(
  private val __db: RoomDatabase,
) : UserDao {
  /**
   * Shared by every bind and read path, so text written by fromGenre or fromUserRole is read back
   * by toGenre or toUserRole on the same instance. Changing that mapping changes what existing
   * rows decode to.
   */
  private val __converters: Converters = Converters()

  /**
   * Assigned in init and used only by insertUser. It binds all 17 columns of a User, including id.
   */
  private val __insertAdapterOfUser: EntityInsertAdapter<User>

  /**
   * Assigned in init and used only by deleteUser. It binds just the id, so the row is removed by
   * key whatever the other fields of the given User hold.
   */
  private val __deleteAdapterOfUser: EntityDeleteOrUpdateAdapter<User>

  /**
   * Assigned in init and used only by updateUser. It binds 18 parameters: the 17 column values,
   * then the id again for the WHERE clause.
   */
  private val __updateAdapterOfUser: EntityDeleteOrUpdateAdapter<User>
  /**
   * The adapters are created once per DAO instance and reused by every call. Each one pairs a
   * statement text with a bind function whose parameter order must match the placeholders in that
   * text.
   */
  init {
    this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the key when id is the
      // table's integer primary key; any other id is written as given. OR REPLACE means that a row
      // clashing on a unique constraint, such as an existing row with the same id, is deleted and
      // this one written in its place instead of the insert failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `users` (`id`,`nom`,`prenom`,`nomUtilisateur`,`contact`,`email`,`photoUrl`,`genre`,`role`,`district`,`circuit`,`eglise`,`password`,`codePin`,`dateCreation`,`dateModification`,`estActif`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list above: 1 id, 2 nom, 3 prenom, 4
      // nomUtilisateur, 5 contact, 6 email, 7 photoUrl, 8 genre, 9 role, 10 district, 11 circuit,
      // 12 eglise, 13 password, 14 codePin, 15 dateCreation, 16 dateModification, 17 estActif.
      // Reordering either the column list or these calls without the other puts values into the
      // wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: User) {
        // The Int id widens to Long with no loss. For example, an id of 0 is bound as 0 and then
        // becomes NULL through nullif in the statement.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.prenom)
        statement.bindText(4, entity.nomUtilisateur)
        // Each nullable field is copied to a local, so the null check and the bind read one value.
        // A Kotlin null is stored as SQL NULL, not as empty text.
        val _tmpContact: String? = entity.contact
        if (_tmpContact == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContact)
        }
        // email is bound with no null branch, so the User must hold a non-null String here. The
        // same holds for nom, prenom, nomUtilisateur, password, codePin and both dates.
        statement.bindText(6, entity.email)
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhotoUrl)
        }
        // A null genre skips the converter and stores NULL. A non-null genre goes through
        // fromGenre, and if that returns null the column is stored as NULL too.
        val _tmpGenre: Genre? = entity.genre
        val _tmp: String? = if (_tmpGenre == null) null else __converters.fromGenre(_tmpGenre)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        // role has no null branch: fromUserRole runs on every insert and its text is bound.
        // getUsersByRole uses the same conversion, so its filter matches what is stored here.
        val _tmp_1: String = __converters.fromUserRole(entity.role)
        statement.bindText(9, _tmp_1)
        val _tmpDistrict: String? = entity.district
        if (_tmpDistrict == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDistrict)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        // password and codePin are written exactly as the User holds them. The login lookups
        // compare against these stored strings with =, so the form written here is the form
        // callers must pass to login, loginByUsername, loginByPin and getUserByPin.
        statement.bindText(13, entity.password)
        statement.bindText(14, entity.codePin)
        // Both date fields are stored as the Strings in the User. This class neither creates nor
        // checks them, so their format is whatever callers put there.
        statement.bindText(15, entity.dateCreation)
        statement.bindText(16, entity.dateModification)
        // SQLite has no boolean type, so estActif is stored as 1 for true and 0 for false. The
        // readers below treat any nonzero value as true, and countActiveUsers counts rows equal to
        // 1.
        val _tmp_2: Int = if (entity.estActif) 1 else 0
        statement.bindLong(17, _tmp_2.toLong())
      }
    }
    // Only the key is bound. A User whose id matches no row deletes nothing and raises no error.
    this.__deleteAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      protected override fun createQuery(): String = "DELETE FROM `users` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // With OR ABORT, a constraint violation such as a clash on a unique column undoes this
    // statement and throws out of updateUser; no other row is replaced, unlike the insert's OR
    // REPLACE.
    this.__updateAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `users` SET `id` = ?,`nom` = ?,`prenom` = ?,`nomUtilisateur` = ?,`contact` = ?,`email` = ?,`photoUrl` = ?,`genre` = ?,`role` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`password` = ?,`codePin` = ?,`dateCreation` = ?,`dateModification` = ?,`estActif` = ? WHERE `id` = ?"

      // Parameters 1 to 17 follow the insert's order, but id is bound directly without nullif. An
      // id of 0 therefore matches only a row whose stored id is 0.
      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.prenom)
        statement.bindText(4, entity.nomUtilisateur)
        val _tmpContact: String? = entity.contact
        if (_tmpContact == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContact)
        }
        statement.bindText(6, entity.email)
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhotoUrl)
        }
        // Nullable columns 5, 7, 8, 10, 11 and 12 bind NULL for a Kotlin null, just as in the
        // insert. An update can therefore clear contact, photoUrl, genre, district, circuit or
        // eglise by passing null.
        val _tmpGenre: Genre? = entity.genre
        val _tmp: String? = if (_tmpGenre == null) null else __converters.fromGenre(_tmpGenre)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        // role cannot be cleared here: it is non-null and always converted, so every updated row
        // keeps a role text.
        val _tmp_1: String = __converters.fromUserRole(entity.role)
        statement.bindText(9, _tmp_1)
        val _tmpDistrict: String? = entity.district
        if (_tmpDistrict == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDistrict)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        statement.bindText(13, entity.password)
        statement.bindText(14, entity.codePin)
        statement.bindText(15, entity.dateCreation)
        // Both dates are written from the User as given. Nothing in this file sets
        // dateModification, so the caller supplies the new value.
        statement.bindText(16, entity.dateModification)
        val _tmp_2: Int = if (entity.estActif) 1 else 0
        statement.bindLong(17, _tmp_2.toLong())
        // The 18th parameter is the WHERE key. It is the same value as parameter 1, so the row
        // keeps its id, and a User whose id matches no row leaves the table unchanged.
        statement.bindLong(18, entity.id.toLong())
      }
    }
  }

  /**
   * Runs in a read-write transaction (isReadOnly false, inTransaction true). The returned Long is
   * the rowid SQLite reports for the written row, which is the assigned id when the User's id was
   * 0.
   */
  public override suspend fun insertUser(user: User): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfUser.insertAndReturnId(_connection, user)
    _result
  }

  /**
   * Wraps one DELETE keyed on user.id in a write transaction. The affected-row count from handle
   * is discarded, so a caller cannot tell whether a row was removed.
   */
  public override suspend fun deleteUser(user: User): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUser.handle(_connection, user)
  }

  /**
   * Wraps the UPDATE in a write transaction. The row count is dropped here as well, and a
   * constraint failure reaches the caller as an exception from this suspend call.
   */
  public override suspend fun updateUser(user: User): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUser.handle(_connection, user)
  }

  /**
   * Returns a Flow whose query runs when the Flow is collected. It runs again each time Room
   * invalidates `users`, for example after insertUser, updateUser, deleteUser or clearAllUsers
   * commit.
   */
  public override fun getAllUsers(): Flow<List<User>> {
    // A fixed query with no parameters, so nothing is bound before stepping.
    val _sql: String = "SELECT * FROM users"
    // inTransaction is false and `users` is the only observed table, so changes to other tables
    // never re-run this query.
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when a column lookup or a converter
      // throws, so the connection is not left holding an open statement.
      try {
        // SELECT * does not fix the column order, so each index is looked up by name once before
        // the loop. A missing column throws here before any row is read, rather than yielding a
        // User with misplaced fields.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // The list starts empty, so a table with no rows emits an empty list, not null.
        val _result: MutableList<User> = mutableListOf()
        // step() advances one row at a time and returns false after the last row. Rows come back
        // in whatever order SQLite scans the table, since the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Int
          // The stored integer is read as a Long and narrowed with toInt, which keeps the low 32
          // bits. For example, 42 stays 42, but 4294967338 (2^32 + 42) would also become 42.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          // The converter only ever sees non-null text: a NULL genre column decodes to a null
          // Genre without calling toGenre.
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          // The stored role text goes to toUserRole without a null branch, so how any stored value
          // decodes depends entirely on Converters.
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          // Any nonzero value decodes as true: 1 gives true, 0 gives false, and a stored 2 would
          // also give true.
          _tmpEstActif = _tmp_2 != 0
          // Arguments are positional and must follow the User constructor's parameter order.
          // Swapping two String fields such as nom and prenom would still type-check but put
          // values in the wrong property.
          _item = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
          _result.add(_item)
        }
        // The list is the value of the try block, so the finally closes the statement only after
        // every row has been turned into a User.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one user by key on a read-only connection without a transaction (isReadOnly true,
   * inTransaction false). The Long overload below runs the same query.
   */
  public override suspend fun getUserById(userId: Int): User? {
    val _sql: String = "SELECT * FROM users WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int key widens to Long for binding, and every Int value fits, so the id passed in is
        // matched exactly.
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // Only the first row is read: step() is called once, and false means no user has that id,
        // so the result is null.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * Runs the same query as the Int overload, but the key is bound as a Long unchanged. An id
   * returned by insertUser can therefore be passed in without narrowing.
   */
  public override suspend fun getUserById(userId: Long): User? {
    val _sql: String = "SELECT * FROM users WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // No narrowing happens on this path, so a key above Int range is still matched in SQL. The
        // id read back from the row is still narrowed by toInt.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          // Here the bound key and the decoded id can differ. Binding 2147483648 matches that row,
          // but toInt turns the stored id into -2147483648 in the returned User.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * Finds a row whose email and password both equal the given strings, compared with SQLite's =
   * against the stored text. A null result means no row matched both values, and the method does
   * not say which one failed.
   */
  public override suspend fun login(email: String, password: String): User? {
    val _sql: String = "SELECT * FROM users WHERE email = ? AND password = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Both values are bound as parameters, never spliced into the SQL text, so quotes or other
        // SQL syntax inside them are compared literally.
        _stmt.bindText(_argIndex, email)
        // Parameter 2 fills the password condition. The indexes must follow the order of the ?
        // marks in _sql.
        _argIndex = 2
        _stmt.bindText(_argIndex, password)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // If several rows share the same email and password, only the first one SQLite returns is
        // decoded, because step() is called once.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * Fetches the first row whose nomUtilisateur equals the argument. Without an ORDER BY, which row
   * wins among several with the same name is left to SQLite.
   */
  public override suspend fun getUserByUsername(nomUtilisateur: String): User? {
    val _sql: String = "SELECT * FROM users WHERE nomUtilisateur = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The name is bound exactly as received; this method applies no trimming or case change
        // before the comparison.
        _stmt.bindText(_argIndex, nomUtilisateur)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // Stays null when no row has this name, which is also what an empty table gives.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * Works like login, but identifies the user by nomUtilisateur instead of email. Both conditions
   * must hold on the same row.
   */
  public override suspend fun loginByUsername(nomUtilisateur: String, password: String): User? {
    val _sql: String = "SELECT * FROM users WHERE nomUtilisateur = ? AND password = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter 1 fills the nomUtilisateur condition and parameter 2 the password condition,
        // in the order the ? marks appear.
        _stmt.bindText(_argIndex, nomUtilisateur)
        _argIndex = 2
        _stmt.bindText(_argIndex, password)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // null covers both an unknown name and a wrong password for a known name, because the
        // single query cannot separate the two cases.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * Matches nomUtilisateur and codePin together on one row, both bound as text parameters. Only
   * the first matching row is decoded.
   */
  public override suspend fun loginByPin(nomUtilisateur: String, codePin: String): User? {
    val _sql: String = "SELECT * FROM users WHERE nomUtilisateur = ? AND codePin = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, nomUtilisateur)
        _argIndex = 2
        // codePin is bound as text, so a PIN such as 0042 is passed as the four characters 0042,
        // not as the number 42.
        _stmt.bindText(_argIndex, codePin)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // With no row matching both values the result is null, the same as for an unknown name.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * Looks up a user by PIN alone, with no name. The second condition keeps rows whose stored
   * codePin is empty text out of the result, and LIMIT 1 stops SQLite at the first match. When
   * several users share the PIN, which one is returned is not fixed, because there is no ORDER BY.
   */
  public override suspend fun getUserByPin(codePin: String): User? {
    val _sql: String = "SELECT * FROM users WHERE codePin = ? AND codePin != '' LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder serves only the first condition. The comparison with empty text
        // is a literal in the SQL, so nothing is bound for it.
        _stmt.bindText(_argIndex, codePin)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // LIMIT 1 allows at most one row, so a single step() decides between a User and null.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * The argument, named username, is bound to the email column. This lookup therefore matches on
   * email text only and never on nomUtilisateur.
   */
  public override suspend fun getUserByEmail(username: String): User? {
    val _sql: String = "SELECT * FROM users WHERE email = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The address is compared exactly as given; this method does no normalization before
        // binding it.
        _stmt.bindText(_argIndex, username)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // If more than one row has this email, the first one SQLite yields is returned and the
        // others are ignored.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpGenre: Genre?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp == null) null else __converters.toGenre(_tmp)
          val _tmpRole: UserRole
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRole)
          _tmpRole = __converters.toUserRole(_tmp_1)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_2 != 0
          _result = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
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
   * Returns a Flow of every user whose stored role text equals the converted role. Like
   * getAllUsers, it re-queries whenever `users` changes, including an update that moves a user
   * into or out of this role.
   */
  public override fun getUsersByRole(role: UserRole): Flow<List<User>> {
    val _sql: String = "SELECT * FROM users WHERE role = ?"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The role is converted with the same fromUserRole that the insert and update adapters
        // use, so the filter text matches how roles are stored. Rows stored under a different
        // mapping would not match.
        val _tmp: String = __converters.fromUserRole(role)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfNomUtilisateur: Int = getColumnIndexOrThrow(_stmt, "nomUtilisateur")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfCodePin: Int = getColumnIndexOrThrow(_stmt, "codePin")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
        // The list starts empty, so when no user has this role the Flow emits an empty list.
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.step()) {
          val _item: User
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpNomUtilisateur: String
          _tmpNomUtilisateur = _stmt.getText(_columnIndexOfNomUtilisateur)
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          // Genre decoding is the same null check followed by toGenre as in the other readers. The
          // temporaries are numbered from _tmp_1 because _tmp already holds the bound role text.
          val _tmpGenre: Genre?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGenre)
          }
          _tmpGenre = if (_tmp_1 == null) null else __converters.toGenre(_tmp_1)
          val _tmpRole: UserRole
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfRole)
          // The role still goes through toUserRole even though the WHERE clause fixed its text, so
          // the returned role is whatever toUserRole makes of that text.
          _tmpRole = __converters.toUserRole(_tmp_2)
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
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
          val _tmpPassword: String
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          val _tmpCodePin: String
          _tmpCodePin = _stmt.getText(_columnIndexOfCodePin)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpEstActif: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfEstActif).toInt()
          _tmpEstActif = _tmp_3 != 0
          _item = User(_tmpId,_tmpNom,_tmpPrenom,_tmpNomUtilisateur,_tmpContact,_tmpEmail,_tmpPhotoUrl,_tmpGenre,_tmpRole,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpPassword,_tmpCodePin,_tmpDateCreation,_tmpDateModification,_tmpEstActif)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the number of rows whose estActif is exactly 1 and re-counts after each change to
   * `users`. The adapters in this file only ever write 0 or 1, so for rows written here this
   * equals the number of users with estActif true.
   */
  public override fun countActiveUsers(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM users WHERE estActif = 1"
    // Observes the same single table as the list flows, so any write to `users` triggers a
    // re-count, even one that changes no estActif value.
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row even on an empty table, so step() returns true and an empty
        // table gives 0 from the column. The else branch is a fallback that also gives 0.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column. The count is narrowed to Int, which holds counts
          // up to 2147483647.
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
   * Counts every row whatever its estActif value. The difference from countActiveUsers is the
   * number of rows whose estActif is not 1.
   */
  public override fun countAllUsers(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM users"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
   * Deletes every row in one statement inside a write transaction. Collectors of getAllUsers,
   * getUsersByRole and the two counts then receive an empty list or 0 once the change is reported.
   */
  public override suspend fun clearAllUsers(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM users"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE produces no rows, so one step() runs it to completion; its return value is not
      // checked.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Room reads this list to learn which converter instances the database builder must supply. It
     * is empty because this class creates its own Converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
