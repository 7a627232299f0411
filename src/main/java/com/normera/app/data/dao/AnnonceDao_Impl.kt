/*
 * Implements the AnnonceDao operations against the annonces SQLite table through Room's connection
 * API, turning Annonce objects into bound statement parameters and result rows back into Annonce
 * objects. Three statement adapters built once in init handle insert, delete and whole-row update,
 * while the narrower updates prepare their own SQL on each call. Reads either run once inside
 * performSuspending or return a Flow from createFlow that runs the query again after writes to
 * annonces. Every read binds its arguments, looks up column indices by name, then walks the rows,
 * decoding enum columns through the shared Converters instance and nullable columns through isNull
 * checks. Each prepared statement is closed in a finally block or by use, whether the work
 * succeeds or throws.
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
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.TypeAnnonce

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Silences the warnings caused by the underscore-prefixed locals and by the _argIndex counters,
 * which in single-argument queries are assigned but never changed or read again.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "LocalVariableName", "MemberVisibilityCanBePrivate")
public class AnnonceDao_Impl(
  __db: RoomDatabase,
) : AnnonceDao {
  /**
   * Database handle passed to every performSuspending, createFlow and adapter call. The
   * constructor parameter of the same name shadows it, so it is set explicitly in init before any
   * adapter or query can run.
   */
  private val __db: RoomDatabase

  /**
   * One Converters instance performs every enum conversion in both directions. The text stored for
   * a TypeAnnonce, PrioriteAnnonce, StatutAnnonce or CibleAnnonce is whatever its from-method
   * returns, and each read expects that same text back from the matching to-method.
   */
  private val __converters: Converters = Converters()

  /**
   * Holds the INSERT OR REPLACE statement text and its binding rules for insertAnnonce; the object
   * is created once in init and reused on every call.
   */
  private val __insertAdapterOfAnnonce: EntityInsertAdapter<Annonce>

  /**
   * Holds the delete-by-id statement for deleteAnnonce; only the entity's id takes part in the
   * statement.
   */
  private val __deleteAdapterOfAnnonce: EntityDeleteOrUpdateAdapter<Annonce>

  /**
   * Holds the whole-row UPDATE OR ABORT statement for updateAnnonce, keyed on the entity's id.
   */
  private val __updateAdapterOfAnnonce: EntityDeleteOrUpdateAdapter<Annonce>
  /**
   * Assigns __db first. The adapter objects only read __converters and the entity during bind, so
   * the order of the three adapter assignments after it does not matter.
   */
  init {
    this.__db = __db
    // The insert adapter writes all 25 columns in the order of the column list in createQuery.
    // Adding a field to Annonce means extending both the column list and bind, keeping the
    // placeholder positions aligned.
    this.__insertAdapterOfAnnonce = object : EntityInsertAdapter<Annonce>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the key for an integer rowid
      // primary key, while any other id is stored as given. With OR REPLACE, a row that already
      // holds that id, or that clashes on any other unique constraint, is deleted and replaced by
      // the new row instead of raising an error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `annonces` (`id`,`titre`,`contenu`,`typeAnnonce`,`priorite`,`dateCreation`,`datePublication`,`dateExpiration`,`dateEvenement`,`lieuEvenement`,`auteur`,`auteurRole`,`statut`,`eglise`,`circuit`,`district`,`cible`,`imageUrl`,`lienExterne`,`nombreVues`,`validePar`,`dateValidation`,`commentaireValidation`,`fichierJoint`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list exactly: 1 is id, 4, 5, 13 and 17 are the enum
      // columns, 20 is nombreVues and 25 is dateModification. Binding a value to the wrong index
      // silently stores it in another column whenever the types are compatible.
      protected override fun bind(statement: SQLiteStatement, entity: Annonce) {
        // The id is bound as is; the nullif in the SQL, not this code, decides whether 0 becomes a
        // fresh key.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.contenu)
        // TypeAnnonce is stored as the text Converters produces, so renaming the enum's constants
        // or changing the converter changes what the column holds for rows written from now on.
        val _tmp: String = __converters.fromTypeAnnonce(entity.typeAnnonce)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __converters.fromPrioriteAnnonce(entity.priorite)
        statement.bindText(5, _tmp_1)
        // dateCreation is non-null in the entity and bound straight as text; the read queries sort
        // by this column.
        statement.bindText(6, entity.dateCreation)
        // Each nullable field follows the same pattern: bindNull when the property is null,
        // otherwise bindText. This keeps SQL NULL and an empty string distinct, which matters to
        // later isNull checks and to WHERE comparisons that never match NULL.
        val _tmpDatePublication: String? = entity.datePublication
        if (_tmpDatePublication == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDatePublication)
        }
        val _tmpDateExpiration: String? = entity.dateExpiration
        if (_tmpDateExpiration == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDateExpiration)
        }
        val _tmpDateEvenement: String? = entity.dateEvenement
        if (_tmpDateEvenement == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDateEvenement)
        }
        val _tmpLieuEvenement: String? = entity.lieuEvenement
        if (_tmpLieuEvenement == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLieuEvenement)
        }
        // auteur and auteurRole are non-null in the entity, so they are bound directly without a
        // null branch.
        statement.bindText(11, entity.auteur)
        statement.bindText(12, entity.auteurRole)
        // The status goes through the same converter that the status filters use when they bind
        // their arguments, so stored values and query arguments compare equal only as long as both
        // sides use fromStatutAnnonce.
        val _tmp_2: String = __converters.fromStatutAnnonce(entity.statut)
        statement.bindText(13, _tmp_2)
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCircuit)
        }
        val _tmpDistrict: String? = entity.district
        if (_tmpDistrict == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDistrict)
        }
        // The target audience enum is stored as converter text, like the other three enum columns.
        val _tmp_3: String = __converters.fromCibleAnnonce(entity.cible)
        statement.bindText(17, _tmp_3)
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpImageUrl)
        }
        val _tmpLienExterne: String? = entity.lienExterne
        if (_tmpLienExterne == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpLienExterne)
        }
        // nombreVues is an Int widened to Long for binding; no value is lost on the way in, and
        // reads narrow it back with toInt.
        statement.bindLong(20, entity.nombreVues.toLong())
        val _tmpValidePar: String? = entity.validePar
        if (_tmpValidePar == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpValidePar)
        }
        val _tmpDateValidation: String? = entity.dateValidation
        if (_tmpDateValidation == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpDateValidation)
        }
        val _tmpCommentaireValidation: String? = entity.commentaireValidation
        if (_tmpCommentaireValidation == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCommentaireValidation)
        }
        val _tmpFichierJoint: String? = entity.fichierJoint
        if (_tmpFichierJoint == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpFichierJoint)
        }
        // dateModification is the only nullable integer column. It is bound with bindLong rather
        // than as text, so unlike the text dates it compares numerically in SQL.
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDateModification)
        }
      }
    }
    // The delete adapter ignores every property except id; an Annonce whose other fields are out
    // of date still deletes the row with that key.
    this.__deleteAdapterOfAnnonce = object : EntityDeleteOrUpdateAdapter<Annonce>() {
      // If no row has the given id, the statement deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `annonces` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Annonce) {
        // Only one placeholder exists, so the id always goes to index 1.
        statement.bindLong(1, entity.id)
      }
    }
    // The update adapter rewrites every column of the row matched by id, so fields left at default
    // values in the passed Annonce overwrite what was stored.
    this.__updateAdapterOfAnnonce = object : EntityDeleteOrUpdateAdapter<Annonce>() {
      // UPDATE OR ABORT aborts just this statement on a constraint violation and raises an error,
      // leaving the row unchanged. The SET list includes id itself, but bind writes the same value
      // to SET and WHERE, so the key never changes through this path.
      protected override fun createQuery(): String = "UPDATE OR ABORT `annonces` SET `id` = ?,`titre` = ?,`contenu` = ?,`typeAnnonce` = ?,`priorite` = ?,`dateCreation` = ?,`datePublication` = ?,`dateExpiration` = ?,`dateEvenement` = ?,`lieuEvenement` = ?,`auteur` = ?,`auteurRole` = ?,`statut` = ?,`eglise` = ?,`circuit` = ?,`district` = ?,`cible` = ?,`imageUrl` = ?,`lienExterne` = ?,`nombreVues` = ?,`validePar` = ?,`dateValidation` = ?,`commentaireValidation` = ?,`fichierJoint` = ?,`dateModification` = ? WHERE `id` = ?"

      // Uses 26 placeholders: the first 25 mirror the insert binding column for column, and the
      // 26th supplies the WHERE id.
      protected override fun bind(statement: SQLiteStatement, entity: Annonce) {
        // Placeholder 1 sets the id column to the entity's own id, the same value that placeholder
        // 26 matches on.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.contenu)
        // Converts the enums exactly as the insert adapter does, so rows written by insert and
        // update hold identical text for the same enum value.
        val _tmp: String = __converters.fromTypeAnnonce(entity.typeAnnonce)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __converters.fromPrioriteAnnonce(entity.priorite)
        statement.bindText(5, _tmp_1)
        statement.bindText(6, entity.dateCreation)
        val _tmpDatePublication: String? = entity.datePublication
        if (_tmpDatePublication == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDatePublication)
        }
        val _tmpDateExpiration: String? = entity.dateExpiration
        if (_tmpDateExpiration == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDateExpiration)
        }
        val _tmpDateEvenement: String? = entity.dateEvenement
        if (_tmpDateEvenement == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDateEvenement)
        }
        val _tmpLieuEvenement: String? = entity.lieuEvenement
        if (_tmpLieuEvenement == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLieuEvenement)
        }
        statement.bindText(11, entity.auteur)
        statement.bindText(12, entity.auteurRole)
        val _tmp_2: String = __converters.fromStatutAnnonce(entity.statut)
        statement.bindText(13, _tmp_2)
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCircuit)
        }
        val _tmpDistrict: String? = entity.district
        if (_tmpDistrict == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDistrict)
        }
        val _tmp_3: String = __converters.fromCibleAnnonce(entity.cible)
        statement.bindText(17, _tmp_3)
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpImageUrl)
        }
        val _tmpLienExterne: String? = entity.lienExterne
        if (_tmpLienExterne == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpLienExterne)
        }
        // nombreVues is rewritten with the in-memory count. An update made from a stale copy can
        // therefore undo views added meanwhile by incrementerVues.
        statement.bindLong(20, entity.nombreVues.toLong())
        val _tmpValidePar: String? = entity.validePar
        if (_tmpValidePar == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpValidePar)
        }
        val _tmpDateValidation: String? = entity.dateValidation
        if (_tmpDateValidation == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpDateValidation)
        }
        val _tmpCommentaireValidation: String? = entity.commentaireValidation
        if (_tmpCommentaireValidation == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCommentaireValidation)
        }
        val _tmpFichierJoint: String? = entity.fichierJoint
        if (_tmpFichierJoint == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpFichierJoint)
        }
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDateModification)
        }
        // The WHERE key comes from the same entity.id as placeholder 1. When no row has that id,
        // nothing is updated and no error is raised; nothing is inserted either.
        statement.bindLong(26, entity.id)
      }
    }
  }

  /**
   * Runs the insert as a write inside a transaction (read-only false, transaction true) and
   * returns the rowid of the row written. Example: an Annonce with id 0 gets a fresh key, say 12,
   * and 12 is returned; an Annonce with id 5 replaces any existing row 5 and returns 5.
   */
  public override suspend fun insertAnnonce(annonce: Annonce): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAnnonce.insertAndReturnId(_connection, annonce)
  }

  /**
   * Deletes inside a write transaction. The row count that handle reports is dropped, so callers
   * cannot tell whether a row existed.
   */
  public override suspend fun deleteAnnonce(annonce: Annonce): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAnnonce.handle(_connection, annonce)
  }

  /**
   * Updates inside a write transaction. As with delete, the affected-row count is not returned, so
   * a missing id passes silently.
   */
  public override suspend fun updateAnnonce(annonce: Annonce): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAnnonce.handle(_connection, annonce)
  }

  /**
   * Applies no status filter: its SQL and row mapping are the same as getAllAnnonces, so both
   * flows emit the same lists for the same table contents.
   */
  public override fun getAllAnnoncesWithStatus(): Flow<List<Annonce>> {
    // dateCreation is text, so DESC compares strings character by character rather than as dates.
    // Example: "9" sorts after "10" because '9' > '1'. Chronological order therefore holds only
    // when every stored value uses one fixed-width format with the largest unit first.
    val _sql: String = "SELECT * FROM annonces ORDER BY dateCreation DESC"
    // createFlow watches the annonces table and runs the block again after a write to it through
    // this database, emitting the new list. The false argument means the query is not wrapped in a
    // transaction; nothing runs until the Flow is collected.
    return createFlow(__db, false, arrayOf("annonces")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, before the row loop, and reused for
        // every row. getColumnIndexOrThrow throws if the table has no such column, for example
        // after a schema change that drops or renames one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // Starts empty, so a table with no rows yields an empty list, never null.
        val _result: MutableList<Annonce> = mutableListOf()
        // step advances to the next row and returns false after the last, ending the loop; rows
        // are read in the order the ORDER BY gives.
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          // The id is always read as a Long; no null check is made because the key column is
          // treated as always filled.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          // Decodes the stored text back into TypeAnnonce through the converter; what happens for
          // text the converter does not recognise is decided inside Converters.
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          // dateCreation is read without a null check because the entity declares it non-null.
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          // Each nullable column is tested with isNull before reading, so a SQL NULL becomes a
          // Kotlin null instead of being read as text.
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          // The status read back here is what the filtered queries compare against, so its
          // decoding must stay the inverse of fromStatutAnnonce.
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          // The stored integer is narrowed from Long to Int by keeping its low 32 bits. Example: a
          // stored 2147483648 (2^31) is read back as -2147483648.
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          // dateModification is read with getLong, matching the bindLong used when writing it.
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Arguments are passed by position, so their order must match the order of Annonce's
          // constructor parameters. Reordering those parameters without changing this call would
          // swap values silently wherever two neighbouring parameters share a type, such as the
          // many String? fields.
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // The list is the block's value and becomes the Flow's next emission.
        _result
      } finally {
        // Runs on success and when a lookup or conversion throws, so the native statement is never
        // left open.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the rows whose status equals the given one, newest dateCreation first, and runs the
   * query again after each write to annonces.
   */
  public override fun getAnnoncesByStatut(statut: StatutAnnonce): Flow<List<Annonce>> {
    // The single placeholder is the status; rows are compared by their stored text, not by enum
    // identity.
    val _sql: String = "SELECT * FROM annonces WHERE statut = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("annonces")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Converts the argument with the same function the adapters use when writing, so the bound
        // text equals the stored text for that status. Example: if fromStatutAnnonce gives
        // "PUBLIEE" for a status, only rows stored as exactly "PUBLIEE" match.
        val _tmp: String = __converters.fromStatutAnnonce(statut)
        // Binding happens before any step, as SQLite requires; each createFlow run prepares a new
        // statement and binds it again.
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // No matching status gives an empty list rather than an error.
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp_1)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_2)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfStatut)
          // Every returned row has this status, because the WHERE clause compared the stored text
          // against the converted argument.
          _tmpStatut = __converters.toStatutAnnonce(_tmp_3)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_4)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Builds each Annonce with the same positional order as the unfiltered query; both must
          // change together if Annonce does.
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every row sorted by dateCreation descending; it shares its query with
   * getAllAnnoncesWithStatus and its ordering rules with the other flows.
   */
  public override fun getAllAnnonces(): Flow<List<Annonce>> {
    val _sql: String = "SELECT * FROM annonces ORDER BY dateCreation DESC"
    // Each collector gets its own query runs; a new list is emitted after inserts, updates,
    // deletes and clearAllAnnonces, since all of them write the annonces table.
    return createFlow(__db, false, arrayOf("annonces")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // The last emitted list reflects the table as of the most recent run, not a live view; a
        // collector sees later changes only through a new emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row once, newest dateCreation first, and returns a plain list. The read-only flag
   * with no transaction means the result is one snapshot that is not refreshed afterwards.
   */
  public override suspend fun getAllAnnoncesOnce(): List<Annonce> {
    val _sql: String = "SELECT * FROM annonces ORDER BY dateCreation DESC"
    // Unlike the Flow variants, this suspends until the whole list is built and then returns it.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // An empty table returns an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the single Annonce with the given id, or null when no row has it.
   */
  public override suspend fun getAnnonceById(id: Long): Annonce? {
    val _sql: String = "SELECT * FROM annonces WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as given; an id of 0 matches nothing unless a row was stored with that
        // exact key.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // Declared without an initial value so that each branch below assigns it exactly once.
        val _result: Annonce?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Built with the same positional argument order as the list queries.
          _result = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
        } else {
          // No row means the caller gets null, not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns, once, the rows whose stored status text is one of two fixed strings.
   */
  public override suspend fun getAnnoncesPubliees(): List<Annonce> {
    // The two literals are compared with the text in the statut column, so a match depends on
    // fromStatutAnnonce writing exactly these strings. Without an ORDER BY, the row order is
    // whatever SQLite produces and can differ from the dateCreation order used elsewhere.
    val _sql: String = "SELECT * FROM annonces WHERE statut = 'VALIDEE' OR statut = 'PUBLIEE'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        // Collects the rows of both statuses into one list, in the order SQLite returns them.
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // Returns the list built from the matching rows; no match gives an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the rows for one district and one status, newest dateCreation first, and runs the query
   * again after each write to annonces.
   */
  public override fun getAnnoncesByDistrict(district: String, statut: StatutAnnonce):
      Flow<List<Annonce>> {
    // Both conditions must hold. Rows whose district is NULL never match, since comparing NULL
    // with = is never true.
    val _sql: String = "SELECT * FROM annonces WHERE district = ? AND statut = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("annonces")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district string is bound as given, so the comparison uses SQLite's default
        // case-sensitive equality for text; "Nord" and "nord" are different districts here.
        _stmt.bindText(_argIndex, district)
        // The second placeholder is the status; the argument order must follow the placeholder
        // order in the SQL.
        _argIndex = 2
        // Converted with the same function used on write, so the bound value matches stored status
        // text.
        val _tmp: String = __converters.fromStatutAnnonce(statut)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp_1)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_2)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_3)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_4)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // An empty list is emitted when the district or status has no rows.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as the district query but filtered on circuit, with the same NULL and exact-match
   * rules.
   */
  public override fun getAnnoncesByCircuit(circuit: String, statut: StatutAnnonce):
      Flow<List<Annonce>> {
    // A row whose circuit is NULL is never emitted here, whatever its status.
    val _sql: String = "SELECT * FROM annonces WHERE circuit = ? AND statut = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("annonces")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the circuit text at index 1, ahead of the status at index 2, in the order of the
        // placeholders.
        _stmt.bindText(_argIndex, circuit)
        _argIndex = 2
        // The status text comes from fromStatutAnnonce, as in every other status filter.
        val _tmp: String = __converters.fromStatutAnnonce(statut)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp_1)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_2)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_3)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_4)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // Each emission is a complete new list for the current table contents.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on eglise and status with the same exact-match and NULL rules as the district and
   * circuit flows.
   */
  public override fun getAnnoncesByEglise(eglise: String, statut: StatutAnnonce): Flow<List<Annonce>> {
    // Rows with a NULL eglise are never returned.
    val _sql: String = "SELECT * FROM annonces WHERE eglise = ? AND statut = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("annonces")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the church name at index 1; the status follows at index 2.
        _stmt.bindText(_argIndex, eglise)
        _argIndex = 2
        // Status text comes from the shared converter, keeping the filter consistent with stored
        // rows.
        val _tmp: String = __converters.fromStatutAnnonce(statut)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp_1)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_2)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_3)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_4)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // No matching row gives an empty list in the emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of rows ordered by dateCreation descending. Example: limit 20 and offset 40
   * skip the first 40 rows and return rows 41 to 60, or fewer at the end of the table; an offset
   * past the last row returns an empty list.
   */
  public override suspend fun getAnnoncesPaged(limit: Int, offset: Int): List<Annonce> {
    // Pages are only stable if the ordering is; rows sharing a dateCreation value have no
    // tie-breaker, so their relative order between pages is not fixed, and rows inserted between
    // calls shift later pages.
    val _sql: String = "SELECT * FROM annonces ORDER BY dateCreation DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int arguments are widened to Long. SQLite treats a negative LIMIT as no limit, so
        // limit -1 returns every row after the offset.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        // OFFSET is bound second, matching the order of the placeholders in the SQL.
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // Returns at most limit rows.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Another one-shot read of every row, with the same SQL and mode as getAllAnnoncesOnce.
   */
  public override suspend fun getAllAnnoncesSync(): List<Annonce> {
    val _sql: String = "SELECT * FROM annonces ORDER BY dateCreation DESC"
    // Despite the name it suspends like the other one-shot reads; the read-only, no-transaction
    // mode is identical.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // Returns the full snapshot as a mutable list typed as List.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns, once, the rows whose title or content matches the query under SQL LIKE, newest
   * dateCreation first.
   */
  public override suspend fun searchAnnonces(query: String): List<Annonce> {
    // The query is used as the LIKE pattern itself, with no wildcards added here. Example: "culte"
    // matches only a title or content equal to "culte" (ignoring ASCII case), while "%culte%"
    // matches any text containing it, so callers must add the % signs for substring search.
    val _sql: String = "SELECT * FROM annonces WHERE titre LIKE ? OR contenu LIKE ? ORDER BY dateCreation DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same string is bound to both placeholders, once for titre and once for contenu.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        // The second binding lets a row match on content even when its title does not.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt, "dateEvenement")
        val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt, "lieuEvenement")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
        val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt, "dateValidation")
        val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt, "commentaireValidation")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpTypeAnnonce: TypeAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmpPriorite: PrioriteAnnonce
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteAnnonce(_tmp_1)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDatePublication: String?
          if (_stmt.isNull(_columnIndexOfDatePublication)) {
            _tmpDatePublication = null
          } else {
            _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          }
          val _tmpDateExpiration: String?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getText(_columnIndexOfDateExpiration)
          }
          val _tmpDateEvenement: String?
          if (_stmt.isNull(_columnIndexOfDateEvenement)) {
            _tmpDateEvenement = null
          } else {
            _tmpDateEvenement = _stmt.getText(_columnIndexOfDateEvenement)
          }
          val _tmpLieuEvenement: String?
          if (_stmt.isNull(_columnIndexOfLieuEvenement)) {
            _tmpLieuEvenement = null
          } else {
            _tmpLieuEvenement = _stmt.getText(_columnIndexOfLieuEvenement)
          }
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpAuteurRole: String
          _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
          val _tmpStatut: StatutAnnonce
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp_2)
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
          val _tmpDistrict: String?
          if (_stmt.isNull(_columnIndexOfDistrict)) {
            _tmpDistrict = null
          } else {
            _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          }
          val _tmpCible: CibleAnnonce
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfCible)
          _tmpCible = __converters.toCibleAnnonce(_tmp_3)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpLienExterne: String?
          if (_stmt.isNull(_columnIndexOfLienExterne)) {
            _tmpLienExterne = null
          } else {
            _tmpLienExterne = _stmt.getText(_columnIndexOfLienExterne)
          }
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpValidePar: String?
          if (_stmt.isNull(_columnIndexOfValidePar)) {
            _tmpValidePar = null
          } else {
            _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
          }
          val _tmpDateValidation: String?
          if (_stmt.isNull(_columnIndexOfDateValidation)) {
            _tmpDateValidation = null
          } else {
            _tmpDateValidation = _stmt.getText(_columnIndexOfDateValidation)
          }
          val _tmpCommentaireValidation: String?
          if (_stmt.isNull(_columnIndexOfCommentaireValidation)) {
            _tmpCommentaireValidation = null
          } else {
            _tmpCommentaireValidation = _stmt.getText(_columnIndexOfCommentaireValidation)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item = Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
          _result.add(_item)
        }
        // No match gives an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row in the table once; the count is not refreshed afterwards.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM annonces"
    // Runs read-only with no transaction, like the other one-shot reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, so this branch is taken and an empty table gives 0
        // through the count itself.
        if (_stmt.step()) {
          val _tmp: Int
          // The count arrives as a Long and is narrowed to Int by keeping its low 32 bits.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Kept as a fallback so that _result is always assigned even if the statement yields no
          // row.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the validation fields of one Annonce (status, validator, validation date and comment)
   * inside a write transaction; every other column stays as it is.
   */
  public override suspend fun validerAnnonce(
    annonceId: Long,
    statut: StatutAnnonce,
    validePar: String,
    dateValidation: String,
    commentaire: String?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE annonces SET statut = ?, validePar = ?, dateValidation = ?, commentaireValidation = ? WHERE id = ?"
    // use closes the statement whether step succeeds or throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The new status is stored as converter text, so status filters and the fixed strings in
      // getAnnoncesPubliees see it exactly as written.
      val _tmp: String = __converters.fromStatutAnnonce(statut)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex = 2
      _stmt.bindText(_argIndex, validePar)
      _argIndex = 3
      // The validation date is stored as given; no format is checked here.
      _stmt.bindText(_argIndex, dateValidation)
      _argIndex = 4
      // A null comment writes SQL NULL, clearing any comment left by an earlier validation instead
      // of keeping it.
      if (commentaire == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, commentaire)
      }
      _argIndex = 5
      // The id goes last, matching the WHERE placeholder; an id with no row changes nothing and
      // raises no error.
      _stmt.bindLong(_argIndex, annonceId)
      // A single step executes the UPDATE; its return value is not used because an UPDATE produces
      // no rows.
      _stmt.step()
    }
  }

  /**
   * Sets status and publication date for one Annonce in a write transaction, leaving every other
   * column unchanged.
   */
  public override suspend fun publierAnnonce(
    annonceId: Long,
    statut: StatutAnnonce,
    datePublication: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE annonces SET statut = ?, datePublication = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The status is converted to stored text before binding, like every status write.
      val _tmp: String = __converters.fromStatutAnnonce(statut)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex = 2
      // The publication date is stored as given text; the archiving query compares dateExpiration,
      // not this column.
      _stmt.bindText(_argIndex, datePublication)
      _argIndex = 3
      // An unknown id leaves the table unchanged without error.
      _stmt.bindLong(_argIndex, annonceId)
      _stmt.step()
    }
  }

  /**
   * Adds one to the view count inside SQL, so concurrent calls each count once instead of
   * overwriting one another as a read-then-write in Kotlin could. A missing id changes nothing.
   */
  public override suspend fun incrementerVues(annonceId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE annonces SET nombreVues = nombreVues + 1 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The id is the only placeholder.
      _stmt.bindLong(_argIndex, annonceId)
      _stmt.step()
    }
  }

  /**
   * Moves every row whose expiry is before dateActuelle and whose status equals statutActuel to
   * nouveauStatut, in one UPDATE inside a write transaction.
   */
  public override suspend fun archiverAnnoncesExpirees(
    dateActuelle: String,
    nouveauStatut: StatutAnnonce,
    statutActuel: StatutAnnonce,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE annonces SET statut = ? WHERE dateExpiration < ? AND statut = ?"
    // Rows with a NULL dateExpiration are never changed, because comparing NULL with < is never
    // true. Passing the same status as nouveauStatut and statutActuel rewrites matching rows with
    // their current value.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Placeholder 1 is the status to set.
      val _tmp: String = __converters.fromStatutAnnonce(nouveauStatut)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex = 2
      // The comparison is textual, so "9" counts as later than "10"; expiry strings and
      // dateActuelle must share one fixed-width, largest-unit-first format for the earlier-than
      // test to match chronology.
      _stmt.bindText(_argIndex, dateActuelle)
      _argIndex = 3
      // Placeholder 3 limits the update to rows currently stored with this status text.
      val _tmp_1: String = __converters.fromStatutAnnonce(statutActuel)
      _stmt.bindText(_argIndex, _tmp_1)
      // One step updates every matching row at once; the number changed is not reported.
      _stmt.step()
    }
  }

  /**
   * Replaces the attachment reference of one Annonce in a write transaction, leaving other columns
   * untouched.
   */
  public override suspend fun updateFichierJointAnnonce(annonceId: Long, fichierJoint: String?):
      Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE annonces SET fichierJoint = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Passing null stores SQL NULL, clearing any attachment reference previously stored.
      if (fichierJoint == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, fichierJoint)
      }
      _argIndex = 2
      // The id is bound last to match the WHERE placeholder; an unknown id changes nothing.
      _stmt.bindLong(_argIndex, annonceId)
      _stmt.step()
    }
  }

  /**
   * Deletes every row of annonces in one statement inside a write transaction. The write also
   * makes every active Flow from this class run its query again and emit an empty list.
   */
  public override suspend fun clearAllAnnonces(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM annonces"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The companion exposes the converters this class expects the database to supply.
   */
  public companion object {
    /**
     * The list is empty because __converters is built directly in this class rather than taken
     * from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
