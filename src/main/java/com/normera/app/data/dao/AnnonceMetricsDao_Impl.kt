/*
 * Implements AnnonceMetricsDao on a RoomDatabase by running fixed SQL against the annonce_metrics
 * and annonce_interactions tables, and joins annonces for the aggregated views. Entities are
 * written through three adapters built once in init; their bind methods fill placeholders in the
 * exact column order of their INSERT or UPDATE text. Rows are read back by stepping a prepared
 * statement and copying its columns into model constructors. Writes run through performSuspending
 * as writable transactions, reads run read-only without one, and one query is exposed as a Flow
 * that re-runs when annonce_metrics changes. Every statement prepared here is closed in a finally
 * block.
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
import com.normera.app.data.model.AnnonceInteraction
import com.normera.app.data.model.AnnonceMetrics
import com.normera.app.data.model.AnnonceMetricsAggregated
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.TendanceMetrique
import com.normera.app.data.model.TypeInteraction

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds one RoomDatabase and the adapters for its whole life, so it keeps no state between calls.
 * Each method gets its connection from the database through performSuspending or createFlow and
 * runs its SQL on it.
 */
@Suppress("UNCHECKED_CAST", "REDUNDANT_NULLABLE")
public class AnnonceMetricsDao_Impl(
  __db: RoomDatabase,
) : AnnonceMetricsDao {
  /**
   * Shared by every query and adapter call below; performSuspending and createFlow take it to
   * acquire the connection each block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Used only to turn the stored statut text into StatutAnnonce in the two aggregated queries; it
   * is built here, which matches the empty list returned by getRequiredConverters.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfAnnonceMetrics: EntityInsertAdapter<AnnonceMetrics>

  private val __insertAdapterOfAnnonceInteraction: EntityInsertAdapter<AnnonceInteraction>

  private val __updateAdapterOfAnnonceMetrics: EntityDeleteOrUpdateAdapter<AnnonceMetrics>
  /**
   * Builds the three adapters once per instance, and every insert and update call reuses them.
   */
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a row that collides with an existing one on a key or unique
    // constraint is deleted and replaced instead of failing. nullif(?, 0) turns an id of 0 into
    // NULL, so the database supplies the key for an entity with id 0, while a nonzero id writes to
    // that exact key. Example: id 0 becomes NULL, and insertAndReturnId hands back the assigned
    // rowid.
    this.__insertAdapterOfAnnonceMetrics = object : EntityInsertAdapter<AnnonceMetrics>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `annonce_metrics` (`id`,`annonceId`,`nombreVues`,`nombrePartages`,`nombreCommentaires`,`nombreLikes`,`nombreDislikes`,`tempsLectureMoyen`,`tauxEngagement`,`nombreClicsMedia`,`nombreTelechargements`,`dernierVue`,`premierVue`,`vuesMobile`,`vuesDesktop`,`vuesParHeure`,`vuesParJour`,`dateCreation`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers must follow the column list in createQuery one for one; if either side
      // is reordered, values are stored in the wrong columns without any error. Int counters are
      // widened with toLong, and the Float tauxEngagement is stored as a double.
      protected override fun bind(statement: SQLiteStatement, entity: AnnonceMetrics) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.annonceId)
        statement.bindLong(3, entity.nombreVues.toLong())
        statement.bindLong(4, entity.nombrePartages.toLong())
        statement.bindLong(5, entity.nombreCommentaires.toLong())
        statement.bindLong(6, entity.nombreLikes.toLong())
        statement.bindLong(7, entity.nombreDislikes.toLong())
        statement.bindLong(8, entity.tempsLectureMoyen)
        statement.bindDouble(9, entity.tauxEngagement.toDouble())
        statement.bindLong(10, entity.nombreClicsMedia.toLong())
        statement.bindLong(11, entity.nombreTelechargements.toLong())
        // Only dernierVue and premierVue are nullable among these columns, so only they need the
        // bindNull branch; the text fields at positions 16 to 19 are bound directly.
        val _tmpDernierVue: String? = entity.dernierVue
        if (_tmpDernierVue == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDernierVue)
        }
        val _tmpPremierVue: String? = entity.premierVue
        if (_tmpPremierVue == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPremierVue)
        }
        statement.bindLong(14, entity.vuesMobile.toLong())
        statement.bindLong(15, entity.vuesDesktop.toLong())
        statement.bindText(16, entity.vuesParHeure)
        statement.bindText(17, entity.vuesParJour)
        statement.bindText(18, entity.dateCreation)
        statement.bindText(19, entity.dateModification)
      }
    }
    // Follows the same REPLACE and nullif(?, 0) rules as the metrics adapter. typeInteraction is
    // stored as the uppercase name from __TypeInteraction_enumToString, and the count queries
    // compare against that text with literals such as 'VUE'.
    this.__insertAdapterOfAnnonceInteraction = object : EntityInsertAdapter<AnnonceInteraction>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `annonce_interactions` (`id`,`annonceId`,`userId`,`userName`,`typeInteraction`,`dateInteraction`,`dureeVue`,`dispositif`,`localisation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AnnonceInteraction) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.annonceId)
        statement.bindText(3, entity.userId)
        statement.bindText(4, entity.userName)
        statement.bindText(5, __TypeInteraction_enumToString(entity.typeInteraction))
        statement.bindText(6, entity.dateInteraction)
        statement.bindLong(7, entity.dureeVue)
        statement.bindText(8, entity.dispositif)
        // localisation is the one nullable interaction column; every other value is bound as
        // non-null.
        val _tmpLocalisation: String? = entity.localisation
        if (_tmpLocalisation == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLocalisation)
        }
      }
    }
    // With UPDATE OR ABORT, a constraint failure stops the statement, undoes its own changes and
    // raises the error. The row is found by the entity's id, and the SET list also writes id back
    // with that same value; an entity whose id matches no row changes nothing.
    this.__updateAdapterOfAnnonceMetrics = object : EntityDeleteOrUpdateAdapter<AnnonceMetrics>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `annonce_metrics` SET `id` = ?,`annonceId` = ?,`nombreVues` = ?,`nombrePartages` = ?,`nombreCommentaires` = ?,`nombreLikes` = ?,`nombreDislikes` = ?,`tempsLectureMoyen` = ?,`tauxEngagement` = ?,`nombreClicsMedia` = ?,`nombreTelechargements` = ?,`dernierVue` = ?,`premierVue` = ?,`vuesMobile` = ?,`vuesDesktop` = ?,`vuesParHeure` = ?,`vuesParJour` = ?,`dateCreation` = ?,`dateModification` = ? WHERE `id` = ?"

      // Placeholders 1 to 19 are bound exactly as in the insert adapter, so the two bind methods
      // must be kept in step whenever a column changes.
      protected override fun bind(statement: SQLiteStatement, entity: AnnonceMetrics) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.annonceId)
        statement.bindLong(3, entity.nombreVues.toLong())
        statement.bindLong(4, entity.nombrePartages.toLong())
        statement.bindLong(5, entity.nombreCommentaires.toLong())
        statement.bindLong(6, entity.nombreLikes.toLong())
        statement.bindLong(7, entity.nombreDislikes.toLong())
        statement.bindLong(8, entity.tempsLectureMoyen)
        statement.bindDouble(9, entity.tauxEngagement.toDouble())
        statement.bindLong(10, entity.nombreClicsMedia.toLong())
        statement.bindLong(11, entity.nombreTelechargements.toLong())
        val _tmpDernierVue: String? = entity.dernierVue
        if (_tmpDernierVue == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDernierVue)
        }
        val _tmpPremierVue: String? = entity.premierVue
        if (_tmpPremierVue == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPremierVue)
        }
        statement.bindLong(14, entity.vuesMobile.toLong())
        statement.bindLong(15, entity.vuesDesktop.toLong())
        statement.bindText(16, entity.vuesParHeure)
        statement.bindText(17, entity.vuesParJour)
        statement.bindText(18, entity.dateCreation)
        statement.bindText(19, entity.dateModification)
        // Binds the WHERE id. It has to be placeholder 20 because the SET list already uses 1 to
        // 19.
        statement.bindLong(20, entity.id)
      }
    }
  }

  /**
   * Runs inside a write transaction (read-only false, transaction true) and returns the rowid of
   * the inserted or replacing row, so a caller that inserts with id 0 learns the assigned key.
   */
  public override suspend fun insertMetrics(metrics: AnnonceMetrics): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAnnonceMetrics.insertAndReturnId(_connection, metrics)
    _result
  }

  /**
   * Uses the same write-transaction path as insertMetrics and returns the rowid of the stored
   * interaction.
   */
  public override suspend fun insertInteraction(interaction: AnnonceInteraction): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAnnonceInteraction.insertAndReturnId(_connection, interaction)
    _result
  }

  /**
   * handle returns the affected row count, but this method drops it, so callers cannot tell
   * whether any row matched the id.
   */
  public override suspend fun updateMetrics(metrics: AnnonceMetrics) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfAnnonceMetrics.handle(_connection, metrics)
    }
  }

  /**
   * Columns are looked up by name because SELECT * follows the table's column order, and
   * getColumnIndexOrThrow fails at once if a column is missing. Only the first row is mapped, and
   * the query has no ORDER BY, so if several rows share an annonceId, which one comes first is not
   * defined.
   */
  public override suspend fun getMetricsByAnnonceId(annonceId: Long): AnnonceMetrics? {
    val _sql: String = "SELECT * FROM annonce_metrics WHERE annonceId = ?"
    // Runs read-only and outside a transaction: the flags are (read-only true, transaction false),
    // the reverse of the write methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAnnonceId: Int = getColumnIndexOrThrow(_stmt, "annonceId")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfNombrePartages: Int = getColumnIndexOrThrow(_stmt, "nombrePartages")
        val _columnIndexOfNombreCommentaires: Int = getColumnIndexOrThrow(_stmt, "nombreCommentaires")
        val _columnIndexOfNombreLikes: Int = getColumnIndexOrThrow(_stmt, "nombreLikes")
        val _columnIndexOfNombreDislikes: Int = getColumnIndexOrThrow(_stmt, "nombreDislikes")
        val _columnIndexOfTempsLectureMoyen: Int = getColumnIndexOrThrow(_stmt, "tempsLectureMoyen")
        val _columnIndexOfTauxEngagement: Int = getColumnIndexOrThrow(_stmt, "tauxEngagement")
        val _columnIndexOfNombreClicsMedia: Int = getColumnIndexOrThrow(_stmt, "nombreClicsMedia")
        val _columnIndexOfNombreTelechargements: Int = getColumnIndexOrThrow(_stmt, "nombreTelechargements")
        val _columnIndexOfDernierVue: Int = getColumnIndexOrThrow(_stmt, "dernierVue")
        val _columnIndexOfPremierVue: Int = getColumnIndexOrThrow(_stmt, "premierVue")
        val _columnIndexOfVuesMobile: Int = getColumnIndexOrThrow(_stmt, "vuesMobile")
        val _columnIndexOfVuesDesktop: Int = getColumnIndexOrThrow(_stmt, "vuesDesktop")
        val _columnIndexOfVuesParHeure: Int = getColumnIndexOrThrow(_stmt, "vuesParHeure")
        val _columnIndexOfVuesParJour: Int = getColumnIndexOrThrow(_stmt, "vuesParJour")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: AnnonceMetrics?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAnnonceId: Long
          _tmpAnnonceId = _stmt.getLong(_columnIndexOfAnnonceId)
          val _tmpNombreVues: Int
          // Counters come back as Long and are narrowed with toInt(), which keeps the low 32 bits;
          // tauxEngagement comes back through getDouble and toFloat.
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpNombrePartages: Int
          _tmpNombrePartages = _stmt.getLong(_columnIndexOfNombrePartages).toInt()
          val _tmpNombreCommentaires: Int
          _tmpNombreCommentaires = _stmt.getLong(_columnIndexOfNombreCommentaires).toInt()
          val _tmpNombreLikes: Int
          _tmpNombreLikes = _stmt.getLong(_columnIndexOfNombreLikes).toInt()
          val _tmpNombreDislikes: Int
          _tmpNombreDislikes = _stmt.getLong(_columnIndexOfNombreDislikes).toInt()
          val _tmpTempsLectureMoyen: Long
          _tmpTempsLectureMoyen = _stmt.getLong(_columnIndexOfTempsLectureMoyen)
          val _tmpTauxEngagement: Float
          _tmpTauxEngagement = _stmt.getDouble(_columnIndexOfTauxEngagement).toFloat()
          val _tmpNombreClicsMedia: Int
          _tmpNombreClicsMedia = _stmt.getLong(_columnIndexOfNombreClicsMedia).toInt()
          val _tmpNombreTelechargements: Int
          _tmpNombreTelechargements = _stmt.getLong(_columnIndexOfNombreTelechargements).toInt()
          val _tmpDernierVue: String?
          if (_stmt.isNull(_columnIndexOfDernierVue)) {
            _tmpDernierVue = null
          } else {
            _tmpDernierVue = _stmt.getText(_columnIndexOfDernierVue)
          }
          val _tmpPremierVue: String?
          if (_stmt.isNull(_columnIndexOfPremierVue)) {
            _tmpPremierVue = null
          } else {
            _tmpPremierVue = _stmt.getText(_columnIndexOfPremierVue)
          }
          val _tmpVuesMobile: Int
          _tmpVuesMobile = _stmt.getLong(_columnIndexOfVuesMobile).toInt()
          val _tmpVuesDesktop: Int
          _tmpVuesDesktop = _stmt.getLong(_columnIndexOfVuesDesktop).toInt()
          val _tmpVuesParHeure: String
          _tmpVuesParHeure = _stmt.getText(_columnIndexOfVuesParHeure)
          val _tmpVuesParJour: String
          _tmpVuesParJour = _stmt.getText(_columnIndexOfVuesParJour)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          _result = AnnonceMetrics(_tmpId,_tmpAnnonceId,_tmpNombreVues,_tmpNombrePartages,_tmpNombreCommentaires,_tmpNombreLikes,_tmpNombreDislikes,_tmpTempsLectureMoyen,_tmpTauxEngagement,_tmpNombreClicsMedia,_tmpNombreTelechargements,_tmpDernierVue,_tmpPremierVue,_tmpVuesMobile,_tmpVuesDesktop,_tmpVuesParHeure,_tmpVuesParJour,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when mapping throws, for example on a
        // missing column.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the metrics row, or null when there is none, and re-runs the query whenever
   * annonce_metrics is invalidated. That includes writes for other annonces, so collectors may
   * receive the same value again. The false argument means the query block does not run in a
   * transaction.
   */
  public override fun observeMetricsByAnnonceId(annonceId: Long): Flow<AnnonceMetrics?> {
    val _sql: String = "SELECT * FROM annonce_metrics WHERE annonceId = ?"
    return createFlow(__db, false, arrayOf("annonce_metrics")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAnnonceId: Int = getColumnIndexOrThrow(_stmt, "annonceId")
        val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
        val _columnIndexOfNombrePartages: Int = getColumnIndexOrThrow(_stmt, "nombrePartages")
        val _columnIndexOfNombreCommentaires: Int = getColumnIndexOrThrow(_stmt, "nombreCommentaires")
        val _columnIndexOfNombreLikes: Int = getColumnIndexOrThrow(_stmt, "nombreLikes")
        val _columnIndexOfNombreDislikes: Int = getColumnIndexOrThrow(_stmt, "nombreDislikes")
        val _columnIndexOfTempsLectureMoyen: Int = getColumnIndexOrThrow(_stmt, "tempsLectureMoyen")
        val _columnIndexOfTauxEngagement: Int = getColumnIndexOrThrow(_stmt, "tauxEngagement")
        val _columnIndexOfNombreClicsMedia: Int = getColumnIndexOrThrow(_stmt, "nombreClicsMedia")
        val _columnIndexOfNombreTelechargements: Int = getColumnIndexOrThrow(_stmt, "nombreTelechargements")
        val _columnIndexOfDernierVue: Int = getColumnIndexOrThrow(_stmt, "dernierVue")
        val _columnIndexOfPremierVue: Int = getColumnIndexOrThrow(_stmt, "premierVue")
        val _columnIndexOfVuesMobile: Int = getColumnIndexOrThrow(_stmt, "vuesMobile")
        val _columnIndexOfVuesDesktop: Int = getColumnIndexOrThrow(_stmt, "vuesDesktop")
        val _columnIndexOfVuesParHeure: Int = getColumnIndexOrThrow(_stmt, "vuesParHeure")
        val _columnIndexOfVuesParJour: Int = getColumnIndexOrThrow(_stmt, "vuesParJour")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: AnnonceMetrics?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAnnonceId: Long
          _tmpAnnonceId = _stmt.getLong(_columnIndexOfAnnonceId)
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpNombrePartages: Int
          _tmpNombrePartages = _stmt.getLong(_columnIndexOfNombrePartages).toInt()
          val _tmpNombreCommentaires: Int
          _tmpNombreCommentaires = _stmt.getLong(_columnIndexOfNombreCommentaires).toInt()
          val _tmpNombreLikes: Int
          _tmpNombreLikes = _stmt.getLong(_columnIndexOfNombreLikes).toInt()
          val _tmpNombreDislikes: Int
          _tmpNombreDislikes = _stmt.getLong(_columnIndexOfNombreDislikes).toInt()
          val _tmpTempsLectureMoyen: Long
          _tmpTempsLectureMoyen = _stmt.getLong(_columnIndexOfTempsLectureMoyen)
          val _tmpTauxEngagement: Float
          _tmpTauxEngagement = _stmt.getDouble(_columnIndexOfTauxEngagement).toFloat()
          val _tmpNombreClicsMedia: Int
          _tmpNombreClicsMedia = _stmt.getLong(_columnIndexOfNombreClicsMedia).toInt()
          val _tmpNombreTelechargements: Int
          _tmpNombreTelechargements = _stmt.getLong(_columnIndexOfNombreTelechargements).toInt()
          val _tmpDernierVue: String?
          if (_stmt.isNull(_columnIndexOfDernierVue)) {
            _tmpDernierVue = null
          } else {
            _tmpDernierVue = _stmt.getText(_columnIndexOfDernierVue)
          }
          val _tmpPremierVue: String?
          if (_stmt.isNull(_columnIndexOfPremierVue)) {
            _tmpPremierVue = null
          } else {
            _tmpPremierVue = _stmt.getText(_columnIndexOfPremierVue)
          }
          val _tmpVuesMobile: Int
          _tmpVuesMobile = _stmt.getLong(_columnIndexOfVuesMobile).toInt()
          val _tmpVuesDesktop: Int
          _tmpVuesDesktop = _stmt.getLong(_columnIndexOfVuesDesktop).toInt()
          val _tmpVuesParHeure: String
          _tmpVuesParHeure = _stmt.getText(_columnIndexOfVuesParHeure)
          val _tmpVuesParJour: String
          _tmpVuesParJour = _stmt.getText(_columnIndexOfVuesParJour)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          _result = AnnonceMetrics(_tmpId,_tmpAnnonceId,_tmpNombreVues,_tmpNombrePartages,_tmpNombreCommentaires,_tmpNombreLikes,_tmpNombreDislikes,_tmpTempsLectureMoyen,_tmpTauxEngagement,_tmpNombreClicsMedia,_tmpNombreTelechargements,_tmpDernierVue,_tmpPremierVue,_tmpVuesMobile,_tmpVuesDesktop,_tmpVuesParHeure,_tmpVuesParJour,_tmpDateCreation,_tmpDateModification)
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
   * Returns every interaction for the annonce, newest first, and an empty list when there are
   * none. dateInteraction is sorted as text, which matches time order only when all values share
   * one fixed-width format such as ISO-8601.
   */
  public override suspend fun getInteractionsByAnnonceId(annonceId: Long): List<AnnonceInteraction> {
    val _sql: String = "SELECT * FROM annonce_interactions WHERE annonceId = ? ORDER BY dateInteraction DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAnnonceId: Int = getColumnIndexOrThrow(_stmt, "annonceId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfTypeInteraction: Int = getColumnIndexOrThrow(_stmt, "typeInteraction")
        val _columnIndexOfDateInteraction: Int = getColumnIndexOrThrow(_stmt, "dateInteraction")
        val _columnIndexOfDureeVue: Int = getColumnIndexOrThrow(_stmt, "dureeVue")
        val _columnIndexOfDispositif: Int = getColumnIndexOrThrow(_stmt, "dispositif")
        val _columnIndexOfLocalisation: Int = getColumnIndexOrThrow(_stmt, "localisation")
        val _result: MutableList<AnnonceInteraction> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnnonceInteraction
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAnnonceId: Long
          _tmpAnnonceId = _stmt.getLong(_columnIndexOfAnnonceId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpTypeInteraction: TypeInteraction
          // Throws IllegalArgumentException if the stored type is not one of the eight known
          // names, which fails the whole call rather than skipping that row.
          _tmpTypeInteraction = __TypeInteraction_stringToEnum(_stmt.getText(_columnIndexOfTypeInteraction))
          val _tmpDateInteraction: String
          _tmpDateInteraction = _stmt.getText(_columnIndexOfDateInteraction)
          val _tmpDureeVue: Long
          _tmpDureeVue = _stmt.getLong(_columnIndexOfDureeVue)
          val _tmpDispositif: String
          _tmpDispositif = _stmt.getText(_columnIndexOfDispositif)
          val _tmpLocalisation: String?
          if (_stmt.isNull(_columnIndexOfLocalisation)) {
            _tmpLocalisation = null
          } else {
            _tmpLocalisation = _stmt.getText(_columnIndexOfLocalisation)
          }
          _item =
              AnnonceInteraction(_tmpId,_tmpAnnonceId,_tmpUserId,_tmpUserName,_tmpTypeInteraction,_tmpDateInteraction,_tmpDureeVue,_tmpDispositif,_tmpLocalisation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps rows exactly as getInteractionsByAnnonceId does, but with a bound LIMIT. A limit of 5
   * returns at most the five newest rows, 0 returns an empty list, and in SQLite a negative limit
   * means no upper bound.
   */
  public override suspend fun getRecentInteractions(annonceId: Long, limit: Int): List<AnnonceInteraction> {
    val _sql: String = "SELECT * FROM annonce_interactions WHERE annonceId = ? ORDER BY dateInteraction DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        // The second placeholder is the LIMIT value, so the index moves to 2 after annonceId is
        // bound.
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAnnonceId: Int = getColumnIndexOrThrow(_stmt, "annonceId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfTypeInteraction: Int = getColumnIndexOrThrow(_stmt, "typeInteraction")
        val _columnIndexOfDateInteraction: Int = getColumnIndexOrThrow(_stmt, "dateInteraction")
        val _columnIndexOfDureeVue: Int = getColumnIndexOrThrow(_stmt, "dureeVue")
        val _columnIndexOfDispositif: Int = getColumnIndexOrThrow(_stmt, "dispositif")
        val _columnIndexOfLocalisation: Int = getColumnIndexOrThrow(_stmt, "localisation")
        val _result: MutableList<AnnonceInteraction> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnnonceInteraction
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAnnonceId: Long
          _tmpAnnonceId = _stmt.getLong(_columnIndexOfAnnonceId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpTypeInteraction: TypeInteraction
          _tmpTypeInteraction = __TypeInteraction_stringToEnum(_stmt.getText(_columnIndexOfTypeInteraction))
          val _tmpDateInteraction: String
          _tmpDateInteraction = _stmt.getText(_columnIndexOfDateInteraction)
          val _tmpDureeVue: Long
          _tmpDureeVue = _stmt.getLong(_columnIndexOfDureeVue)
          val _tmpDispositif: String
          _tmpDispositif = _stmt.getText(_columnIndexOfDispositif)
          val _tmpLocalisation: String?
          if (_stmt.isNull(_columnIndexOfLocalisation)) {
            _tmpLocalisation = null
          } else {
            _tmpLocalisation = _stmt.getText(_columnIndexOfLocalisation)
          }
          _item =
              AnnonceInteraction(_tmpId,_tmpAnnonceId,_tmpUserId,_tmpUserName,_tmpTypeInteraction,_tmpDateInteraction,_tmpDureeVue,_tmpDispositif,_tmpLocalisation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The LEFT JOIN keeps the annonce even when it has no annonce_metrics row, and COALESCE turns
   * the missing metrics into 0 or 0.0. Example: an annonce without metrics yields nombreVues 0 and
   * tauxEngagement 0.0 instead of being dropped. The method returns null only when no annonce has
   * the given id.
   */
  public override suspend fun getAggregatedMetrics(annonceId: Long): AnnonceMetricsAggregated? {
    val _sql: String = """
        |
        |        SELECT 
        |            a.id as annonceId,
        |            a.titre,
        |            a.auteur,
        |            a.dateCreation,
        |            a.statut,
        |            COALESCE(m.nombreVues, 0) as nombreVues,
        |            COALESCE(m.nombrePartages, 0) as nombrePartages,
        |            COALESCE(m.nombreCommentaires, 0) as nombreCommentaires,
        |            COALESCE(m.nombreLikes, 0) as nombreLikes,
        |            COALESCE(m.nombreDislikes, 0) as nombreDislikes,
        |            COALESCE(m.tauxEngagement, 0.0) as tauxEngagement,
        |            COALESCE(m.tempsLectureMoyen, 0) as tempsLectureMoyen,
        |            COALESCE(m.nombreClicsMedia, 0) as nombreClicsMedia,
        |            0.0 as scorePopularite,
        |            0 as vuesAujourdhui,
        |            0 as vuesCetteSemaine,
        |            0 as vuesCeMois,
        |            COALESCE(m.vuesMobile, 0) as vuesMobile,
        |            COALESCE(m.vuesDesktop, 0) as vuesDesktop,
        |            'STABLE' as tendanceVues,
        |            'STABLE' as tendanceEngagement
        |        FROM annonces a
        |            LEFT JOIN annonce_metrics m ON a.id = m.annonceId
        |            WHERE a.id = ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        // Column positions are fixed by the order of the SELECT list, not looked up by name.
        // Moving or inserting a column in the SQL means shifting these indices to match.
        val _columnIndexOfAnnonceId: Int = 0
        val _columnIndexOfTitre: Int = 1
        val _columnIndexOfAuteur: Int = 2
        val _columnIndexOfDateCreation: Int = 3
        val _columnIndexOfStatut: Int = 4
        val _columnIndexOfNombreVues: Int = 5
        val _columnIndexOfNombrePartages: Int = 6
        val _columnIndexOfNombreCommentaires: Int = 7
        val _columnIndexOfNombreLikes: Int = 8
        val _columnIndexOfNombreDislikes: Int = 9
        val _columnIndexOfTauxEngagement: Int = 10
        val _columnIndexOfTempsLectureMoyen: Int = 11
        val _columnIndexOfNombreClicsMedia: Int = 12
        // scorePopularite and the three per-period view counts are literal zeros in this query;
        // getVuesAujourdhui, getVuesCetteSemaine and getVuesCeMois compute those counts
        // separately.
        val _columnIndexOfScorePopularite: Int = 13
        val _columnIndexOfVuesAujourdhui: Int = 14
        val _columnIndexOfVuesCetteSemaine: Int = 15
        val _columnIndexOfVuesCeMois: Int = 16
        val _columnIndexOfVuesMobile: Int = 17
        val _columnIndexOfVuesDesktop: Int = 18
        val _columnIndexOfTendanceVues: Int = 19
        val _columnIndexOfTendanceEngagement: Int = 20
        val _result: AnnonceMetricsAggregated?
        if (_stmt.step()) {
          val _tmpAnnonceId: Long
          _tmpAnnonceId = _stmt.getLong(_columnIndexOfAnnonceId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpStatut: StatutAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatut)
          // statut is read as text and converted through the shared Converters instance; titre,
          // auteur and dateCreation are read directly as text.
          _tmpStatut = __converters.toStatutAnnonce(_tmp)
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpNombrePartages: Int
          _tmpNombrePartages = _stmt.getLong(_columnIndexOfNombrePartages).toInt()
          val _tmpNombreCommentaires: Int
          _tmpNombreCommentaires = _stmt.getLong(_columnIndexOfNombreCommentaires).toInt()
          val _tmpNombreLikes: Int
          _tmpNombreLikes = _stmt.getLong(_columnIndexOfNombreLikes).toInt()
          val _tmpNombreDislikes: Int
          _tmpNombreDislikes = _stmt.getLong(_columnIndexOfNombreDislikes).toInt()
          val _tmpTauxEngagement: Float
          _tmpTauxEngagement = _stmt.getDouble(_columnIndexOfTauxEngagement).toFloat()
          val _tmpTempsLectureMoyen: Long
          _tmpTempsLectureMoyen = _stmt.getLong(_columnIndexOfTempsLectureMoyen)
          val _tmpNombreClicsMedia: Int
          _tmpNombreClicsMedia = _stmt.getLong(_columnIndexOfNombreClicsMedia).toInt()
          val _tmpScorePopularite: Float
          _tmpScorePopularite = _stmt.getDouble(_columnIndexOfScorePopularite).toFloat()
          val _tmpVuesAujourdhui: Int
          _tmpVuesAujourdhui = _stmt.getLong(_columnIndexOfVuesAujourdhui).toInt()
          val _tmpVuesCetteSemaine: Int
          _tmpVuesCetteSemaine = _stmt.getLong(_columnIndexOfVuesCetteSemaine).toInt()
          val _tmpVuesCeMois: Int
          _tmpVuesCeMois = _stmt.getLong(_columnIndexOfVuesCeMois).toInt()
          val _tmpVuesMobile: Int
          _tmpVuesMobile = _stmt.getLong(_columnIndexOfVuesMobile).toInt()
          val _tmpVuesDesktop: Int
          _tmpVuesDesktop = _stmt.getLong(_columnIndexOfVuesDesktop).toInt()
          val _tmpTendanceVues: TendanceMetrique
          // Both trend columns are the literal 'STABLE' in the SQL, so they always map to
          // TendanceMetrique.STABLE here.
          _tmpTendanceVues = __TendanceMetrique_stringToEnum(_stmt.getText(_columnIndexOfTendanceVues))
          val _tmpTendanceEngagement: TendanceMetrique
          _tmpTendanceEngagement = __TendanceMetrique_stringToEnum(_stmt.getText(_columnIndexOfTendanceEngagement))
          _result =
              AnnonceMetricsAggregated(_tmpAnnonceId,_tmpTitre,_tmpAuteur,_tmpDateCreation,_tmpStatut,_tmpNombreVues,_tmpNombrePartages,_tmpNombreCommentaires,_tmpNombreLikes,_tmpNombreDislikes,_tmpTauxEngagement,_tmpTempsLectureMoyen,_tmpNombreClicsMedia,_tmpScorePopularite,_tmpVuesAujourdhui,_tmpVuesCetteSemaine,_tmpVuesCeMois,_tmpVuesMobile,_tmpVuesDesktop,_tmpTendanceVues,_tmpTendanceEngagement)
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
   * Lists annonces by view count, highest first, up to limit rows. Annonces without a metrics row
   * still appear and sort as 0 views through COALESCE, and tied rows have no defined order.
   * Example: views of 40, none and 12 with a limit of 2 yield the 40 row, then the 12 row.
   */
  public override suspend fun getTopAnnoncesParVues(limit: Int): List<AnnonceMetricsAggregated> {
    val _sql: String = """
        |
        |        SELECT 
        |            a.id as annonceId,
        |            a.titre,
        |            a.auteur,
        |            a.dateCreation,
        |            a.statut,
        |            COALESCE(m.nombreVues, 0) as nombreVues,
        |            COALESCE(m.nombrePartages, 0) as nombrePartages,
        |            COALESCE(m.nombreCommentaires, 0) as nombreCommentaires,
        |            COALESCE(m.nombreLikes, 0) as nombreLikes,
        |            COALESCE(m.nombreDislikes, 0) as nombreDislikes,
        |            COALESCE(m.tauxEngagement, 0.0) as tauxEngagement,
        |            COALESCE(m.tempsLectureMoyen, 0) as tempsLectureMoyen,
        |            COALESCE(m.nombreClicsMedia, 0) as nombreClicsMedia,
        |            0.0 as scorePopularite,
        |            0 as vuesAujourdhui,
        |            0 as vuesCetteSemaine,
        |            0 as vuesCeMois,
        |            COALESCE(m.vuesMobile, 0) as vuesMobile,
        |            COALESCE(m.vuesDesktop, 0) as vuesDesktop,
        |            'STABLE' as tendanceVues,
        |            'STABLE' as tendanceEngagement,
        |            0.0 as vuesAujourdhui,
        |            0 as vuesCetteSemaine,
        |            0 as vuesCeMois
        |        FROM annonces a
        |            LEFT JOIN annonce_metrics m ON a.id = m.annonceId
        |            ORDER BY COALESCE(m.nombreVues, 0) DESC
        |            LIMIT ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        // Fixed positions 0 to 20 follow the order of the SELECT list, as in getAggregatedMetrics.
        val _columnIndexOfAnnonceId: Int = 0
        val _columnIndexOfTitre: Int = 1
        val _columnIndexOfAuteur: Int = 2
        val _columnIndexOfDateCreation: Int = 3
        val _columnIndexOfStatut: Int = 4
        val _columnIndexOfNombreVues: Int = 5
        val _columnIndexOfNombrePartages: Int = 6
        val _columnIndexOfNombreCommentaires: Int = 7
        val _columnIndexOfNombreLikes: Int = 8
        val _columnIndexOfNombreDislikes: Int = 9
        val _columnIndexOfTauxEngagement: Int = 10
        val _columnIndexOfTempsLectureMoyen: Int = 11
        val _columnIndexOfNombreClicsMedia: Int = 12
        val _columnIndexOfScorePopularite: Int = 13
        val _columnIndexOfVuesAujourdhui: Int = 14
        val _columnIndexOfVuesCetteSemaine: Int = 15
        val _columnIndexOfVuesCeMois: Int = 16
        val _columnIndexOfVuesMobile: Int = 17
        val _columnIndexOfVuesDesktop: Int = 18
        val _columnIndexOfTendanceVues: Int = 19
        val _columnIndexOfTendanceEngagement: Int = 20
        val _result: MutableList<AnnonceMetricsAggregated> = mutableListOf()
        // Each row goes through the same mapping as getAggregatedMetrics, including the Converters
        // call for statut and the STABLE trend literals.
        while (_stmt.step()) {
          val _item: AnnonceMetricsAggregated
          val _tmpAnnonceId: Long
          _tmpAnnonceId = _stmt.getLong(_columnIndexOfAnnonceId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpStatut: StatutAnnonce
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutAnnonce(_tmp)
          val _tmpNombreVues: Int
          _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
          val _tmpNombrePartages: Int
          _tmpNombrePartages = _stmt.getLong(_columnIndexOfNombrePartages).toInt()
          val _tmpNombreCommentaires: Int
          _tmpNombreCommentaires = _stmt.getLong(_columnIndexOfNombreCommentaires).toInt()
          val _tmpNombreLikes: Int
          _tmpNombreLikes = _stmt.getLong(_columnIndexOfNombreLikes).toInt()
          val _tmpNombreDislikes: Int
          _tmpNombreDislikes = _stmt.getLong(_columnIndexOfNombreDislikes).toInt()
          val _tmpTauxEngagement: Float
          _tmpTauxEngagement = _stmt.getDouble(_columnIndexOfTauxEngagement).toFloat()
          val _tmpTempsLectureMoyen: Long
          _tmpTempsLectureMoyen = _stmt.getLong(_columnIndexOfTempsLectureMoyen)
          val _tmpNombreClicsMedia: Int
          _tmpNombreClicsMedia = _stmt.getLong(_columnIndexOfNombreClicsMedia).toInt()
          val _tmpScorePopularite: Float
          _tmpScorePopularite = _stmt.getDouble(_columnIndexOfScorePopularite).toFloat()
          val _tmpVuesAujourdhui: Int
          _tmpVuesAujourdhui = _stmt.getLong(_columnIndexOfVuesAujourdhui).toInt()
          val _tmpVuesCetteSemaine: Int
          _tmpVuesCetteSemaine = _stmt.getLong(_columnIndexOfVuesCetteSemaine).toInt()
          val _tmpVuesCeMois: Int
          _tmpVuesCeMois = _stmt.getLong(_columnIndexOfVuesCeMois).toInt()
          val _tmpVuesMobile: Int
          _tmpVuesMobile = _stmt.getLong(_columnIndexOfVuesMobile).toInt()
          val _tmpVuesDesktop: Int
          _tmpVuesDesktop = _stmt.getLong(_columnIndexOfVuesDesktop).toInt()
          val _tmpTendanceVues: TendanceMetrique
          _tmpTendanceVues = __TendanceMetrique_stringToEnum(_stmt.getText(_columnIndexOfTendanceVues))
          val _tmpTendanceEngagement: TendanceMetrique
          _tmpTendanceEngagement = __TendanceMetrique_stringToEnum(_stmt.getText(_columnIndexOfTendanceEngagement))
          _item =
              AnnonceMetricsAggregated(_tmpAnnonceId,_tmpTitre,_tmpAuteur,_tmpDateCreation,_tmpStatut,_tmpNombreVues,_tmpNombrePartages,_tmpNombreCommentaires,_tmpNombreLikes,_tmpNombreDislikes,_tmpTauxEngagement,_tmpTempsLectureMoyen,_tmpNombreClicsMedia,_tmpScorePopularite,_tmpVuesAujourdhui,_tmpVuesCetteSemaine,_tmpVuesCeMois,_tmpVuesMobile,_tmpVuesDesktop,_tmpTendanceVues,_tmpTendanceEngagement)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts views of the current day only. In SQLite, date('now') is the current UTC date, and
   * date(dateInteraction) yields NULL for text it cannot parse, so such rows never match. 'VUE'
   * matches the string written by __TypeInteraction_enumToString.
   */
  public override suspend fun getVuesAujourdhui(annonceId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM annonce_interactions 
        |        WHERE annonceId = ? 
        |        AND typeInteraction = 'VUE' 
        |        AND date(dateInteraction) = date('now')
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _result: Int
        // COUNT(*) yields one non-null row, so the result is the count itself; the fallbacks to 0
        // cover a missing row or a null value.
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp ?: 0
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
   * The bound is inclusive and compares calendar dates, so the window covers today plus the seven
   * previous days. A view dated seven days ago counts; one dated eight days ago does not.
   */
  public override suspend fun getVuesCetteSemaine(annonceId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM annonce_interactions 
        |        WHERE annonceId = ? 
        |        AND typeInteraction = 'VUE' 
        |        AND date(dateInteraction) >= date('now', '-7 days')
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp ?: 0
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
   * Uses the same rule with a 30-day offset: today plus 30 earlier calendar dates, 31 in all. It
   * is a sliding window, not the current calendar month.
   */
  public override suspend fun getVuesCeMois(annonceId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM annonce_interactions 
        |        WHERE annonceId = ? 
        |        AND typeInteraction = 'VUE' 
        |        AND date(dateInteraction) >= date('now', '-30 days')
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp ?: 0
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
   * Counts a row only if the dispositif argument equals the stored text; with no match the result
   * is 0.
   */
  public override suspend fun getVuesParDispositif(annonceId: Long, dispositif: String): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM annonce_interactions 
        |        WHERE annonceId = ? 
        |        AND typeInteraction = 'VUE' 
        |        AND dispositif = ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        _argIndex = 2
        _stmt.bindText(_argIndex, dispositif)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp ?: 0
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
   * Gives the engagement rate as a percentage: LIKE, PARTAGE and COMMENTAIRE interactions divided
   * by VUE interactions, times 100. A CASE without ELSE yields NULL for other types, and COUNT
   * skips NULLs. The casts force floating division, since integer division would turn 3/12 into 0.
   * Example: 3 engaging interactions and 12 views give 3.0/12.0*100 = 25.0.
   */
  public override suspend fun calculateTauxEngagement(annonceId: Long): Float? {
    val _sql: String = """
        |
        |        SELECT 
        |            (CAST(COUNT(CASE WHEN typeInteraction IN ('LIKE', 'PARTAGE', 'COMMENTAIRE') THEN 1 END) AS FLOAT) / 
        |             CAST(COUNT(CASE WHEN typeInteraction = 'VUE' THEN 1 END) AS FLOAT)) * 100
        |        FROM annonce_interactions 
        |        WHERE annonceId = ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _result: Float?
        if (_stmt.step()) {
          // With zero views, including an annonce with no interactions at all, SQLite's division
          // by zero yields NULL, and the method returns null rather than 0.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0).toFloat()
          }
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
   * Averages durations over VUE interactions whose dureeVue is above 0, so views of zero length do
   * not lower the mean. AVG returns NULL when no row qualifies, which becomes null.
   */
  public override suspend fun getTempsLectureMoyen(annonceId: Long): Long? {
    val _sql: String = """
        |
        |        SELECT AVG(dureeVue) FROM annonce_interactions 
        |        WHERE annonceId = ? 
        |        AND typeInteraction = 'VUE' 
        |        AND dureeVue > 0
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            // AVG yields a real value, and getLong converts it to an integer by dropping the
            // fraction: durations of 10 and 15 average 12.5 and come back as 12.
            _result = _stmt.getLong(0)
          }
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
   * Returns one row per calendar day that has at least one view, from 30 days back through today,
   * newest day first. Days without views are missing, not zero. date() returns YYYY-MM-DD, whose
   * text order matches date order, so sorting by jour is chronological.
   */
  public override suspend fun getVuesParJour(annonceId: Long): List<VueParJour> {
    val _sql: String = """
        |
        |        SELECT 
        |            date(dateInteraction) as jour,
        |            COUNT(*) as vues
        |        FROM annonce_interactions 
        |        WHERE annonceId = ? 
        |        AND typeInteraction = 'VUE'
        |        AND date(dateInteraction) >= date('now', '-30 days')
        |        GROUP BY date(dateInteraction)
        |        ORDER BY jour DESC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        // Positions 0 and 1 follow the SELECT order of jour and vues.
        val _columnIndexOfJour: Int = 0
        val _columnIndexOfVues: Int = 1
        val _result: MutableList<VueParJour> = mutableListOf()
        while (_stmt.step()) {
          val _item: VueParJour
          val _tmpJour: String
          _tmpJour = _stmt.getText(_columnIndexOfJour)
          val _tmpVues: Int
          _tmpVues = _stmt.getLong(_columnIndexOfVues).toInt()
          _item = VueParJour(_tmpJour,_tmpVues)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts today's views grouped by the hour in dateInteraction. strftime('%H') returns a
   * two-digit hour from 00 to 23, so text order equals numeric order. Hours without views are
   * missing from the list.
   */
  public override suspend fun getVuesParHeure(annonceId: Long): List<VueParHeure> {
    val _sql: String = """
        |
        |        SELECT 
        |            strftime('%H', dateInteraction) as heure,
        |            COUNT(*) as vues
        |        FROM annonce_interactions 
        |        WHERE annonceId = ? 
        |        AND typeInteraction = 'VUE'
        |        AND date(dateInteraction) = date('now')
        |        GROUP BY strftime('%H', dateInteraction)
        |        ORDER BY heure
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        val _columnIndexOfHeure: Int = 0
        val _columnIndexOfVues: Int = 1
        val _result: MutableList<VueParHeure> = mutableListOf()
        while (_stmt.step()) {
          val _item: VueParHeure
          val _tmpHeure: String
          _tmpHeure = _stmt.getText(_columnIndexOfHeure)
          val _tmpVues: Int
          _tmpVues = _stmt.getLong(_columnIndexOfVues).toInt()
          _item = VueParHeure(_tmpHeure,_tmpVues)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Totals over every annonce_metrics row. COALESCE inside AVG counts a NULL rate as 0, so rates
   * of 20 and NULL average 10, not 20. An aggregate without GROUP BY yields one row even for an
   * empty table.
   */
  public override suspend fun getMetriquesGlobales(): MetriquesGlobales? {
    val _sql: String = """
        |
        |        SELECT 
        |            SUM(COALESCE(nombreVues, 0)) as totalVues,
        |            SUM(COALESCE(nombreLikes, 0)) as totalLikes,
        |            SUM(COALESCE(nombrePartages, 0)) as totalPartages,
        |            AVG(COALESCE(tauxEngagement, 0)) as tauxEngagementMoyen
        |        FROM annonce_metrics
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTotalVues: Int = 0
        val _columnIndexOfTotalLikes: Int = 1
        val _columnIndexOfTotalPartages: Int = 2
        val _columnIndexOfTauxEngagementMoyen: Int = 3
        val _result: MetriquesGlobales?
        if (_stmt.step()) {
          val _tmpTotalVues: Int
          // Sums are read as Long and narrowed with toInt(), so only the low 32 bits are kept if a
          // total exceeds the Int range.
          _tmpTotalVues = _stmt.getLong(_columnIndexOfTotalVues).toInt()
          val _tmpTotalLikes: Int
          _tmpTotalLikes = _stmt.getLong(_columnIndexOfTotalLikes).toInt()
          val _tmpTotalPartages: Int
          _tmpTotalPartages = _stmt.getLong(_columnIndexOfTotalPartages).toInt()
          val _tmpTauxEngagementMoyen: Float
          _tmpTauxEngagementMoyen = _stmt.getDouble(_columnIndexOfTauxEngagementMoyen).toFloat()
          _result =
              MetriquesGlobales(_tmpTotalVues,_tmpTotalLikes,_tmpTotalPartages,_tmpTauxEngagementMoyen)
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
   * Removes every metrics row for one annonce inside a write transaction. A single step() runs the
   * DELETE, and finding no matching row is not an error.
   */
  public override suspend fun deleteMetricsByAnnonceId(annonceId: Long) {
    val _sql: String = "DELETE FROM annonce_metrics WHERE annonceId = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, annonceId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes interactions dated more than 90 days before the current UTC date. A row exactly 90
   * days old stays because the comparison is strict, and rows whose date text does not parse give
   * NULL in the comparison and are kept.
   */
  public override suspend fun cleanOldInteractions() {
    val _sql: String = "DELETE FROM annonce_interactions WHERE date(dateInteraction) < date('now', '-90 days')"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes metrics rows whose annonceId matches no id in annonces; annonce_interactions is not
   * touched.
   */
  public override suspend fun cleanOrphanedMetrics() {
    val _sql: String = "DELETE FROM annonce_metrics WHERE annonceId NOT IN (SELECT id FROM annonces)"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties annonce_metrics in a write transaction and leaves annonce_interactions as it is.
   */
  public override suspend fun clearAllMetrics() {
    val _sql: String = "DELETE FROM annonce_metrics"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties annonce_interactions only; metrics rows, including their stored counters, stay as they
   * are.
   */
  public override suspend fun clearAllInteractions() {
    val _sql: String = "DELETE FROM annonce_interactions"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes each TypeInteraction as its exact constant name. The when has no else branch, so a new
   * constant stops compilation until it gets a branch here, and it then needs a matching branch in
   * __TypeInteraction_stringToEnum. The literals 'VUE', 'LIKE', 'PARTAGE' and 'COMMENTAIRE' in the
   * queries depend on these spellings.
   */
  private fun __TypeInteraction_enumToString(_value: TypeInteraction): String = when (_value) {
    TypeInteraction.VUE -> "VUE"
    TypeInteraction.LIKE -> "LIKE"
    TypeInteraction.DISLIKE -> "DISLIKE"
    TypeInteraction.PARTAGE -> "PARTAGE"
    TypeInteraction.COMMENTAIRE -> "COMMENTAIRE"
    TypeInteraction.CLIC_MEDIA -> "CLIC_MEDIA"
    TypeInteraction.TELECHARGEMENT -> "TELECHARGEMENT"
    TypeInteraction.SIGNALEMENT -> "SIGNALEMENT"
  }

  /**
   * Reverses __TypeInteraction_enumToString. Matching is exact and case-sensitive, and any other
   * text throws IllegalArgumentException, which aborts the calling query.
   */
  private fun __TypeInteraction_stringToEnum(_value: String): TypeInteraction = when (_value) {
    "VUE" -> TypeInteraction.VUE
    "LIKE" -> TypeInteraction.LIKE
    "DISLIKE" -> TypeInteraction.DISLIKE
    "PARTAGE" -> TypeInteraction.PARTAGE
    "COMMENTAIRE" -> TypeInteraction.COMMENTAIRE
    "CLIC_MEDIA" -> TypeInteraction.CLIC_MEDIA
    "TELECHARGEMENT" -> TypeInteraction.TELECHARGEMENT
    "SIGNALEMENT" -> TypeInteraction.SIGNALEMENT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Accepts only HAUSSE, BAISSE and STABLE and throws IllegalArgumentException for anything else;
   * the aggregated queries here always supply 'STABLE'.
   */
  private fun __TendanceMetrique_stringToEnum(_value: String): TendanceMetrique = when (_value) {
    "HAUSSE" -> TendanceMetrique.HAUSSE
    "BAISSE" -> TendanceMetrique.BAISSE
    "STABLE" -> TendanceMetrique.STABLE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Reports no converter classes; the Converters used for statut is built directly in
     * __converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
