/*
 * Maps rows of the activites table to Activite objects and back, for each read and write that
 * ActiviteDao declares. Writes go through three adapters built once in init, which bind every
 * Activite field to a fixed placeholder position. Reads prepare a SELECT, look up each column's
 * index by name, then turn each row into an Activite by position. Enum and Boolean values pass
 * through a shared Converters instance or 0/1 integers on both paths, so the two directions must
 * stay in step. Single writes run inside a transaction, one-shot reads run read-only, and Flow
 * reads re-run whenever the activites table changes.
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
import com.normera.app.data.model.Activite
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements ActiviteDao over a RoomDatabase. Every method borrows a connection from __db for the
 * length of one call and closes each statement it prepares before returning. The only state kept
 * between calls is the three write adapters and the Converters instance. That state is set once in
 * init and never reassigned, so one instance can serve all callers of the database.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ActiviteDao_Impl(
  __db: RoomDatabase,
) : ActiviteDao {
  /**
   * Source of connections for every method, through performSuspending for one-shot work and
   * through createFlow for observed queries. It is the only link to the database, and every method
   * reaches the table through it.
   */
  private val __db: RoomDatabase

  /**
   * Turns an Activite into one INSERT OR REPLACE row. insertActivite relies on it to get back the
   * row id the database ends up using.
   */
  private val __insertAdapterOfActivite: EntityInsertAdapter<Activite>

  /**
   * Deletes the row whose id equals entity.id. No other field of the entity is read, so a copy
   * that carries only the right id deletes the same row.
   */
  private val __deleteAdapterOfActivite: EntityDeleteOrUpdateAdapter<Activite>

  /**
   * Overwrites all 23 columns of the row matched by entity.id, including id itself, which is
   * written back unchanged.
   */
  private val __updateAdapterOfActivite: EntityDeleteOrUpdateAdapter<Activite>

  /**
   * One Converters object shared by all three adapters and by every read. Enums are written with
   * its from* methods and read back with its to* methods, so whatever text fromTypeActivite or
   * fromStatutActivite produces must be accepted by toTypeActivite or toStatutActivite on the way
   * back.
   */
  private val __converters: Converters = Converters()
  /**
   * __db is assigned before the adapters are built. The adapters capture this instance through
   * this@ActiviteDao_Impl so they can reach __converters when bind runs. __converters already has
   * its value here, because its initializer is declared above this block.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfActivite = object : EntityInsertAdapter<Activite>() {
      // The column list and the 23 placeholders must stay in the same order as the bind indices
      // below. nullif(?, 0) turns an id of 0 into NULL, so the database assigns the key. Any other
      // id is stored as given, and OR REPLACE swaps out an existing row that clashes with it
      // instead of failing. Example: id 0 gets a fresh key, while id 42 replaces the row stored
      // under 42.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `activites` (`id`,`titre`,`description`,`dateDebut`,`dateFin`,`heureDebut`,`heureFin`,`lieu`,`organisateur`,`typeActivite`,`statut`,`eglise`,`circuit`,`district`,`participants`,`budget`,`dateCreation`,`creePar`,`publiee`,`dateModification`,`image`,`fichierJoint`,`dateActivite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions start at 1 and follow the column list exactly: 1 is id, 10 is
      // typeActivite, 19 is publiee, 23 is dateActivite. Adding a column means inserting it in the
      // SQL and shifting every later index by one, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Activite) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.dateDebut)
        statement.bindText(5, entity.dateFin)
        statement.bindText(6, entity.heureDebut)
        statement.bindText(7, entity.heureFin)
        statement.bindText(8, entity.lieu)
        statement.bindText(9, entity.organisateur)
        // The enum is stored as text from the shared converter. The declared String result means a
        // non-null value is always bound here, unlike the nullable columns further down.
        val _tmp: String = this@ActiviteDao_Impl.__converters.fromTypeActivite(entity.typeActivite)
        statement.bindText(10, _tmp)
        val _tmp_1: String = this@ActiviteDao_Impl.__converters.fromStatutActivite(entity.statut)
        statement.bindText(11, _tmp_1)
        // Nullable fields need an explicit branch because bindText takes a non-null String. A null
        // eglise writes SQL NULL rather than any text, and reads later test isNull to bring it
        // back as null.
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCircuit)
        }
        statement.bindText(14, entity.district)
        // participants is an Int widened to Long for binding. Any stored value therefore fits back
        // into an Int when the read path narrows it with toInt.
        statement.bindLong(15, entity.participants.toLong())
        // budget is bound as a floating-point value, so it is read back with getDouble. A value
        // such as 12.5 round-trips unchanged.
        statement.bindDouble(16, entity.budget)
        statement.bindText(17, entity.dateCreation)
        statement.bindText(18, entity.creePar)
        // The Boolean is written as 1 or 0. Reads treat any non-zero value as true, and
        // getActivitesPubliees filters on exactly 1, which is what this line writes for true.
        val _tmp_2: Int = if (entity.publiee) 1 else 0
        statement.bindLong(19, _tmp_2.toLong())
        // dateModification is the only nullable field stored as an integer. null becomes SQL NULL,
        // and any other value is bound as a Long without conversion.
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpDateModification)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpImage)
        }
        val _tmpFichierJoint: String? = entity.fichierJoint
        if (_tmpFichierJoint == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpFichierJoint)
        }
        val _tmpDateActivite: String? = entity.dateActivite
        if (_tmpDateActivite == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpDateActivite)
        }
      }
    }
    // The delete statement binds a single value, so the only thing that must be right on the
    // passed entity is its id.
    this.__deleteAdapterOfActivite = object : EntityDeleteOrUpdateAdapter<Activite>() {
      // If no row has this id, the statement changes nothing and raises no error. deleteActivite
      // does not report the number of rows it removed.
      protected override fun createQuery(): String = "DELETE FROM `activites` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Activite) {
        statement.bindLong(1, entity.id)
      }
    }
    // The update adapter binds the same 23 values as the insert, plus the id again for the WHERE
    // clause, for 24 placeholders in total.
    this.__updateAdapterOfActivite = object : EntityDeleteOrUpdateAdapter<Activite>() {
      // OR ABORT makes a constraint violation undo this statement and raise an error rather than
      // replace another row, unlike the insert. If no row matches the id, nothing is written.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `activites` SET `id` = ?,`titre` = ?,`description` = ?,`dateDebut` = ?,`dateFin` = ?,`heureDebut` = ?,`heureFin` = ?,`lieu` = ?,`organisateur` = ?,`typeActivite` = ?,`statut` = ?,`eglise` = ?,`circuit` = ?,`district` = ?,`participants` = ?,`budget` = ?,`dateCreation` = ?,`creePar` = ?,`publiee` = ?,`dateModification` = ?,`image` = ?,`fichierJoint` = ?,`dateActivite` = ? WHERE `id` = ?"

      // Positions 1 through 23 match the insert binder one for one. A change to either binder's
      // column order has to be made in both places.
      protected override fun bind(statement: SQLiteStatement, entity: Activite) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.dateDebut)
        statement.bindText(5, entity.dateFin)
        statement.bindText(6, entity.heureDebut)
        statement.bindText(7, entity.heureFin)
        statement.bindText(8, entity.lieu)
        statement.bindText(9, entity.organisateur)
        val _tmp: String = this@ActiviteDao_Impl.__converters.fromTypeActivite(entity.typeActivite)
        statement.bindText(10, _tmp)
        val _tmp_1: String = this@ActiviteDao_Impl.__converters.fromStatutActivite(entity.statut)
        statement.bindText(11, _tmp_1)
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCircuit)
        }
        statement.bindText(14, entity.district)
        statement.bindLong(15, entity.participants.toLong())
        statement.bindDouble(16, entity.budget)
        statement.bindText(17, entity.dateCreation)
        statement.bindText(18, entity.creePar)
        val _tmp_2: Int = if (entity.publiee) 1 else 0
        statement.bindLong(19, _tmp_2.toLong())
        val _tmpDateModification: Long? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpDateModification)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpImage)
        }
        val _tmpFichierJoint: String? = entity.fichierJoint
        if (_tmpFichierJoint == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpFichierJoint)
        }
        val _tmpDateActivite: String? = entity.dateActivite
        if (_tmpDateActivite == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpDateActivite)
        }
        // The key used for matching is bound last, at position 24. Because it is the same
        // entity.id set at position 1, an update can never move a row to a different id.
        statement.bindLong(24, entity.id)
      }
    }
  }

  /**
   * Runs the insert as a write inside a transaction: performSuspending with isReadOnly false and
   * inTransaction true. It returns the row id the database reports. With id 0 that is the newly
   * assigned key, and with a non-zero id it is that id.
   */
  public override suspend fun insertActivite(activite: Activite): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfActivite.insertAndReturnId(_connection, activite)
    _result
  }

  /**
   * Runs the delete in a write transaction. The affected-row count from handle is not returned, so
   * a caller cannot tell whether any row matched.
   */
  public override suspend fun deleteActivite(activite: Activite): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfActivite.handle(_connection, activite)
  }

  /**
   * Runs the full-row update in a write transaction. As with delete, a missing id goes unreported,
   * and the Unit result carries no row count.
   */
  public override suspend fun updateActivite(activite: Activite): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfActivite.handle(_connection, activite)
  }

  /**
   * Returns a Flow instead of a list. The query runs when collection starts and again each time
   * the activites table is changed through this database, so collectors receive a fresh full list
   * after each write.
   */
  public override fun getAllActivites(): Flow<List<Activite>> {
    // dateDebut is compared as text, so newest-first holds only when the stored strings sort like
    // the dates they stand for, for example with the year first and zero-padded parts.
    val _sql: String = "SELECT * FROM activites ORDER BY dateDebut DESC"
    // The table name array is what ties re-running to writes. A query that read another table
    // would need that table listed here too, or changes to it would not trigger a new emission.
    // false means no transaction is opened around each run.
    return createFlow(__db, false, arrayOf("activites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once per run, before the row loop. A column missing from
        // the result makes getColumnIndexOrThrow throw, so a schema that no longer matches fails
        // loudly instead of reading the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        // An empty table skips the loop and yields an empty list, never null.
        val _result: MutableList<Activite> = mutableListOf()
        // step advances to the next row and returns false after the last one. Each pass reads the
        // current row only, so the values must be copied out before the next step.
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          // The stored text is handed back to the converter to rebuild the enum. Whatever the
          // converter does with text it does not recognise happens here, in the middle of building
          // the list.
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
          // isNull is checked before reading, so an SQL NULL becomes Kotlin null rather than
          // whatever getText would return for it.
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
          val _tmpParticipants: Int
          // The integer is read as a Long and narrowed to Int. Values written by this class came
          // from an Int, so the narrowing keeps them exact.
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          // Any non-zero integer reads as true, and only 0 reads as false.
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          // The Activite constructor is called by position, in the same order as the column list.
          // Reordering the constructor parameters without changing this call would put values in
          // the wrong fields, and for fields of the same type that would still compile.
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        // The list is the block's result, which createFlow emits to collectors.
        _result
      } finally {
        // The statement is closed even when a lookup, a conversion or a step throws, so a failed
        // run does not leave it open.
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getAllActivites, but suspends, runs once and returns a plain list
   * with no later updates.
   */
  public override suspend fun getAllActivitesOnce(): List<Activite> {
    val _sql: String = "SELECT * FROM activites ORDER BY dateDebut DESC"
    // isReadOnly true and inTransaction false: a plain read with no transaction around it. The
    // result reflects the table at the moment it runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: MutableList<Activite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a row by its numeric key and returns null when none exists.
   */
  public override suspend fun getActiviteById(id: Long): Activite? {
    val _sql: String = "SELECT * FROM activites WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only one placeholder exists, so the index stays 1. The Long is bound as is.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: Activite?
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _result =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
        } else {
          // No row for this id gives null, not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose publiee column is exactly 1. The SQL has no ORDER BY, so the order of
   * the list is whatever the database returns.
   */
  public override suspend fun getActivitesPubliees(): List<Activite> {
    // Rows written by this class hold only 0 or 1 here, so this filter matches exactly the rows
    // that read back as publiee true.
    val _sql: String = "SELECT * FROM activites WHERE publiee = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: MutableList<Activite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same lookup as getActiviteById, but the key comes in as a String.
   */
  public override suspend fun getActiviteByStringId(id: String): Activite? {
    val _sql: String = "SELECT * FROM activites WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as text, not as a number. Whether '42' then matches a stored 42 follows
        // SQLite's type affinity rules for the id column.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: Activite?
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _result =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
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
   * A Flow of one district's rows, newest dateDebut first. It re-runs on any change to activites,
   * including changes to rows in other districts.
   */
  public override fun getActivitesByDistrict(district: String): Flow<List<Activite>> {
    val _sql: String = "SELECT * FROM activites WHERE district = ? ORDER BY dateDebut DESC"
    return createFlow(__db, false, arrayOf("activites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only rows whose district equals this string exactly are returned, with SQLite's default
        // case-sensitive text comparison.
        _stmt.bindText(_argIndex, district)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: MutableList<Activite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A Flow of one circuit's rows. Rows whose circuit is NULL never match, because a comparison
   * with NULL is never true.
   */
  public override fun getActivitesByCircuit(circuit: String): Flow<List<Activite>> {
    val _sql: String = "SELECT * FROM activites WHERE circuit = ? ORDER BY dateDebut DESC"
    return createFlow(__db, false, arrayOf("activites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is a non-null String, so this method cannot be used to ask for rows that
        // have no circuit.
        _stmt.bindText(_argIndex, circuit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: MutableList<Activite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A Flow of one eglise's rows, ordered newest dateDebut first. As with circuit, rows with a NULL
   * eglise never appear.
   */
  public override fun getActivitesByEglise(eglise: String): Flow<List<Activite>> {
    val _sql: String = "SELECT * FROM activites WHERE eglise = ? ORDER BY dateDebut DESC"
    return createFlow(__db, false, arrayOf("activites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // eglise is matched by exact text equality, so differences in case or surrounding spaces
        // mean no match.
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: MutableList<Activite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of the same newest-first order that getAllActivites uses.
   */
  public override suspend fun getActivitesPaged(limit: Int, offset: Int): List<Activite> {
    // LIMIT takes up to that many rows after skipping OFFSET rows. Example: limit 20, offset 40
    // returns the 41st to 60th rows, or fewer near the end, and an empty list past it. Rows that
    // share a dateDebut have no fixed order among themselves, so their placement across pages is
    // not guaranteed. In SQLite a negative limit means no upper bound.
    val _sql: String = "SELECT * FROM activites ORDER BY dateDebut DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows the order of the placeholders in the SQL: limit first at 1, then offset
        // at 2.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: MutableList<Activite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query, mapping and read-only mode as getAllActivitesOnce, and it also suspends rather
   * than blocking the caller.
   */
  public override suspend fun getAllActivitesSync(): List<Activite> {
    val _sql: String = "SELECT * FROM activites ORDER BY dateDebut DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heureDebut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heureFin")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfOrganisateur: Int = getColumnIndexOrThrow(_stmt, "organisateur")
        val _columnIndexOfTypeActivite: Int = getColumnIndexOrThrow(_stmt, "typeActivite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfPubliee: Int = getColumnIndexOrThrow(_stmt, "publiee")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _columnIndexOfDateActivite: Int = getColumnIndexOrThrow(_stmt, "dateActivite")
        val _result: MutableList<Activite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activite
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
          val _tmpHeureDebut: String
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          val _tmpHeureFin: String
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          val _tmpLieu: String
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          val _tmpOrganisateur: String
          _tmpOrganisateur = _stmt.getText(_columnIndexOfOrganisateur)
          val _tmpTypeActivite: TypeActivite
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          _tmpTypeActivite = this@ActiviteDao_Impl.__converters.toTypeActivite(_tmp)
          val _tmpStatut: StatutActivite
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = this@ActiviteDao_Impl.__converters.toStatutActivite(_tmp_1)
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
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpPubliee: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          _tmpPubliee = _tmp_2 != 0
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpFichierJoint: String?
          if (_stmt.isNull(_columnIndexOfFichierJoint)) {
            _tmpFichierJoint = null
          } else {
            _tmpFichierJoint = _stmt.getText(_columnIndexOfFichierJoint)
          }
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row in activites.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM activites"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns one row even on an empty table, so the first step normally succeeds and
        // an empty table gives 0 through column 0.
        if (_stmt.step()) {
          val _tmp: Int
          // The aggregate is the only column, so it is read by index 0 rather than by name. The
          // Long count is narrowed to Int.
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
   * Sets only the publiee flag of one row, in a write transaction. Every other column is left as
   * it is.
   */
  public override suspend fun validerActivite(activiteId: String, publiee: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE activites SET publiee = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Encodes the flag with the same 1/0 rule as the entity binders, so getActivitesPubliees
      // sees the change.
      val _tmp: Int = if (publiee) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      // The id is bound as text, as in getActiviteByStringId.
      _stmt.bindText(_argIndex, activiteId)
      // A single step executes the UPDATE. An id that matches no row changes nothing and raises no
      // error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces the fichierJoint column of one row in a write transaction and leaves every other
   * field unchanged.
   */
  public override suspend fun updateFichierJointActivite(activiteId: String,
      fichierJoint: String?): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE activites SET fichierJoint = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Passing null clears the column to SQL NULL, which reads back as a null fichierJoint.
      if (fichierJoint == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, fichierJoint)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, activiteId)
      // Executes the update. Flows observing activites re-run after this write commits.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every row of activites in a write transaction.
   */
  public override suspend fun clearAllActivites(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM activites"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // One step runs the DELETE. Afterwards every open Flow on activites re-runs and emits an
      // empty list, and getCount returns 0.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports which type converters the database must supply to this class. The list is empty
   * because __converters is created directly in this class rather than supplied by the database.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
