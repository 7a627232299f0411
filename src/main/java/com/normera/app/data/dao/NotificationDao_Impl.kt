/*
 * Implements NotificationDao on top of a RoomDatabase by turning each Notification into a row of
 * the notifications table and back. Writes use one of three adapters built once in init
 * (insert-or-replace, delete by id, update by id) or a short SQL statement. performSuspending runs
 * each write inside a write transaction. The list queries return Flows from createFlow, which run
 * their SELECT again whenever the notifications table changes and map every row back to a
 * Notification. The two counts run once as read-only suspending queries. Enum fields pass through
 * one shared Converters instance in both directions, so stored text and query arguments always use
 * the same form.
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
import com.normera.app.data.model.Notification
import com.normera.app.data.model.PrioriteNotification
import com.normera.app.data.model.TypeNotification
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Keeps the database handle, the three entity adapters and the converter for its whole life. Each
 * public method takes a connection from __db for the length of one call, so no query state is held
 * between calls.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  /**
   * Supplies the connection for every read and write here. Changes to its notifications table are
   * what make the Flows emit again.
   */
  private val __db: RoomDatabase

  /**
   * Writes a whole Notification with INSERT OR REPLACE. Every insertNotification call reuses this
   * adapter.
   */
  private val __insertAdapterOfNotification: EntityInsertAdapter<Notification>

  /**
   * Deletes by primary key only. The other fields of the passed entity play no part.
   */
  private val __deleteAdapterOfNotification: EntityDeleteOrUpdateAdapter<Notification>

  /**
   * Rewrites all eleven columns of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfNotification: EntityDeleteOrUpdateAdapter<Notification>

  /**
   * Maps TypeNotification and PrioriteNotification to stored text and back. Writes, row mapping
   * and query arguments all use this one instance, so every direction agrees on the text form.
   */
  private val __converters: Converters = Converters()

  init {
    // Inside init the bare name __db means the constructor parameter, so this copies it into the
    // property of the same name.
    this.__db = __db
    this.__insertAdapterOfNotification = object : EntityInsertAdapter<Notification>() {
      // nullif(?, 0) stores an id of 0 as NULL, which SQLite fills with a new rowid when the key
      // is an integer primary key; any other id is used as given. OR REPLACE removes a row that
      // conflicts on a unique key, such as the same id, and writes the new one in its place.
      // Example: id 0 adds a fresh row, while id 7 with row 7 present overwrites row 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notifications` (`id`,`titre`,`message`,`type`,`destinataireId`,`expediteurId`,`dateCreation`,`dateExpiration`,`lu`,`priorite`,`actionUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binds parameters 1 to 11 in the exact order of the column list in the query. If that list
      // changes without reordering these calls, values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.message)
        // type is stored as the text the converter returns for the enum, bound as TEXT.
        val _tmp: String = __converters.fromTypeNotification(entity.type)
        statement.bindText(4, _tmp)
        statement.bindLong(5, entity.destinataireId.toLong())
        // Nullable fields get an explicit bindNull when absent. The same pattern follows for
        // dateExpiration and actionUrl.
        val _tmpExpediteurId: Int? = entity.expediteurId
        if (_tmpExpediteurId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpExpediteurId.toLong())
        }
        statement.bindLong(7, entity.dateCreation)
        val _tmpDateExpiration: Long? = entity.dateExpiration
        if (_tmpDateExpiration == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDateExpiration)
        }
        // lu is stored as 1 for read and 0 for unread. The unread queries and counts below filter
        // on lu = 0.
        val _tmp_1: Int = if (entity.lu) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // priorite is stored as converter text, just like type.
        val _tmp_2: String = __converters.fromPrioriteNotification(entity.priorite)
        statement.bindText(10, _tmp_2)
        val _tmpActionUrl: String? = entity.actionUrl
        if (_tmpActionUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpActionUrl)
        }
      }
    }
    this.__deleteAdapterOfNotification = object : EntityDeleteOrUpdateAdapter<Notification>() {
      // Removes at most one row, the one whose id equals the bound value.
      protected override fun createQuery(): String = "DELETE FROM `notifications` WHERE `id` = ?"

      // Only the id is bound, so a Notification with stale titles or flags still deletes the row
      // with its id.
      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfNotification = object : EntityDeleteOrUpdateAdapter<Notification>() {
      // OR ABORT makes a constraint violation cancel this statement with an error rather than
      // replace another row. The WHERE uses the entity's own id, so a Notification with no
      // matching row changes nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `notifications` SET `id` = ?,`titre` = ?,`message` = ?,`type` = ?,`destinataireId` = ?,`expediteurId` = ?,`dateCreation` = ?,`dateExpiration` = ?,`lu` = ?,`priorite` = ?,`actionUrl` = ? WHERE `id` = ?"

      // Parameters 1 to 11 follow the same order as the insert binding. Parameter 12 is the WHERE
      // id, so the key column is set to the value it already holds.
      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.titre)
        statement.bindText(3, entity.message)
        val _tmp: String = __converters.fromTypeNotification(entity.type)
        statement.bindText(4, _tmp)
        statement.bindLong(5, entity.destinataireId.toLong())
        val _tmpExpediteurId: Int? = entity.expediteurId
        if (_tmpExpediteurId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpExpediteurId.toLong())
        }
        statement.bindLong(7, entity.dateCreation)
        val _tmpDateExpiration: Long? = entity.dateExpiration
        if (_tmpDateExpiration == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDateExpiration)
        }
        val _tmp_1: Int = if (entity.lu) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: String = __converters.fromPrioriteNotification(entity.priorite)
        statement.bindText(10, _tmp_2)
        val _tmpActionUrl: String? = entity.actionUrl
        if (_tmpActionUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpActionUrl)
        }
        statement.bindLong(12, entity.id.toLong())
      }
    }
  }

  /**
   * Runs in a write transaction: the flags mean not read-only, inside a transaction. Returns the
   * rowid that insertAndReturnId reports for the written row, which for an id of 0 is the newly
   * assigned key.
   */
  public override suspend fun insertNotification(notification: Notification): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfNotification.insertAndReturnId(_connection, notification)
    _result
  }

  /**
   * Removes the row whose id equals notification.id. The affected-row count from handle is
   * dropped, so deleting an absent row raises nothing.
   */
  public override suspend fun deleteNotification(notification: Notification): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNotification.handle(_connection, notification)
  }

  /**
   * Saves every field of an existing notification. Unlike insertNotification, an absent row is not
   * created.
   */
  public override suspend fun updateNotification(notification: Notification): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNotification.handle(_connection, notification)
  }

  /**
   * Emits every notification, newest dateCreation first, and emits again after any write to
   * notifications. Example: rows with dateCreation 100, 300 and 200 come out as 300, 200, 100.
   */
  public override fun getAllNotifications(): Flow<List<Notification>> {
    val _sql: String = "SELECT * FROM notifications ORDER BY dateCreation DESC"
    // createFlow watches the tables named in the array and runs this block again on each change.
    // The false argument means the read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even when an index lookup or a converter throws, so a bad row
      // does not leave the prepared statement open.
      try {
        // Column positions are looked up by name on each run of the query. getColumnIndexOrThrow
        // fails at once if the result lacks a column that Notification needs.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDestinataireId: Int = getColumnIndexOrThrow(_stmt, "destinataireId")
        val _columnIndexOfExpediteurId: Int = getColumnIndexOrThrow(_stmt, "expediteurId")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfLu: Int = getColumnIndexOrThrow(_stmt, "lu")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
        // An empty table yields an empty list, not null.
        val _result: MutableList<Notification> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt to the Int fields of
          // Notification.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpType: TypeNotification
          val _tmp: String
          // Stored text goes back through the converter to get the enum. The text must be a form
          // that toTypeNotification accepts.
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeNotification(_tmp)
          val _tmpDestinataireId: Int
          _tmpDestinataireId = _stmt.getLong(_columnIndexOfDestinataireId).toInt()
          val _tmpExpediteurId: Int?
          if (_stmt.isNull(_columnIndexOfExpediteurId)) {
            _tmpExpediteurId = null
          } else {
            _tmpExpediteurId = _stmt.getLong(_columnIndexOfExpediteurId).toInt()
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateExpiration: Long?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getLong(_columnIndexOfDateExpiration)
          }
          val _tmpLu: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLu).toInt()
          // Any non-zero stored value counts as read, not only 1.
          _tmpLu = _tmp_1 != 0
          val _tmpPriorite: PrioriteNotification
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteNotification(_tmp_2)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          // Constructor arguments are positional, so their order must follow Notification's
          // parameter list.
          _item = Notification(_tmpId,_tmpTitre,_tmpMessage,_tmpType,_tmpDestinataireId,_tmpExpediteurId,_tmpDateCreation,_tmpDateExpiration,_tmpLu,_tmpPriorite,_tmpActionUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as getAllNotifications but keeps only rows whose destinataireId
   * equals userId. Newest rows come first.
   */
  public override fun getNotificationsByUser(userId: Int): Flow<List<Notification>> {
    val _sql: String = "SELECT * FROM notifications WHERE destinataireId = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId fills the single placeholder at index 1. This binding repeats on every run the
        // flow makes.
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDestinataireId: Int = getColumnIndexOrThrow(_stmt, "destinataireId")
        val _columnIndexOfExpediteurId: Int = getColumnIndexOrThrow(_stmt, "expediteurId")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfLu: Int = getColumnIndexOrThrow(_stmt, "lu")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
        val _result: MutableList<Notification> = mutableListOf()
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Int
          // Same narrowing from Long to Int as in the other list queries.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpType: TypeNotification
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeNotification(_tmp)
          val _tmpDestinataireId: Int
          _tmpDestinataireId = _stmt.getLong(_columnIndexOfDestinataireId).toInt()
          val _tmpExpediteurId: Int?
          if (_stmt.isNull(_columnIndexOfExpediteurId)) {
            _tmpExpediteurId = null
          } else {
            _tmpExpediteurId = _stmt.getLong(_columnIndexOfExpediteurId).toInt()
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateExpiration: Long?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getLong(_columnIndexOfDateExpiration)
          }
          val _tmpLu: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLu).toInt()
          _tmpLu = _tmp_1 != 0
          val _tmpPriorite: PrioriteNotification
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteNotification(_tmp_2)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          _item = Notification(_tmpId,_tmpTitre,_tmpMessage,_tmpType,_tmpDestinataireId,_tmpExpediteurId,_tmpDateCreation,_tmpDateExpiration,_tmpLu,_tmpPriorite,_tmpActionUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Also requires lu = 0, so markAsRead or markAllAsReadForUser removes the matching items from
   * the next list this flow emits.
   */
  public override fun getUnreadNotificationsByUser(userId: Int): Flow<List<Notification>> {
    val _sql: String = "SELECT * FROM notifications WHERE destinataireId = ? AND lu = 0 ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the user id before stepping; the lu filter needs no argument.
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDestinataireId: Int = getColumnIndexOrThrow(_stmt, "destinataireId")
        val _columnIndexOfExpediteurId: Int = getColumnIndexOrThrow(_stmt, "expediteurId")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfLu: Int = getColumnIndexOrThrow(_stmt, "lu")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
        val _result: MutableList<Notification> = mutableListOf()
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpType: TypeNotification
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeNotification(_tmp)
          val _tmpDestinataireId: Int
          _tmpDestinataireId = _stmt.getLong(_columnIndexOfDestinataireId).toInt()
          val _tmpExpediteurId: Int?
          if (_stmt.isNull(_columnIndexOfExpediteurId)) {
            _tmpExpediteurId = null
          } else {
            _tmpExpediteurId = _stmt.getLong(_columnIndexOfExpediteurId).toInt()
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateExpiration: Long?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getLong(_columnIndexOfDateExpiration)
          }
          val _tmpLu: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLu).toInt()
          // The WHERE already requires lu = 0, so every item built here has lu false.
          _tmpLu = _tmp_1 != 0
          val _tmpPriorite: PrioriteNotification
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteNotification(_tmp_2)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          _item = Notification(_tmpId,_tmpTitre,_tmpMessage,_tmpType,_tmpDestinataireId,_tmpExpediteurId,_tmpDateCreation,_tmpDateExpiration,_tmpLu,_tmpPriorite,_tmpActionUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches rows whose stored type text equals the converter's text for the given enum value.
   * Results are newest first.
   */
  public override fun getNotificationsByType(type: TypeNotification): Flow<List<Notification>> {
    val _sql: String = "SELECT * FROM notifications WHERE type = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is converted with the same converter used when writing, which is what lets
        // the equality in the WHERE match stored rows.
        val _tmp: String = __converters.fromTypeNotification(type)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDestinataireId: Int = getColumnIndexOrThrow(_stmt, "destinataireId")
        val _columnIndexOfExpediteurId: Int = getColumnIndexOrThrow(_stmt, "expediteurId")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfLu: Int = getColumnIndexOrThrow(_stmt, "lu")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
        val _result: MutableList<Notification> = mutableListOf()
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpType: TypeNotification
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfType)
          // The temporaries are numbered from _tmp_1 because _tmp already holds the bound
          // argument.
          _tmpType = __converters.toTypeNotification(_tmp_1)
          val _tmpDestinataireId: Int
          _tmpDestinataireId = _stmt.getLong(_columnIndexOfDestinataireId).toInt()
          val _tmpExpediteurId: Int?
          if (_stmt.isNull(_columnIndexOfExpediteurId)) {
            _tmpExpediteurId = null
          } else {
            _tmpExpediteurId = _stmt.getLong(_columnIndexOfExpediteurId).toInt()
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateExpiration: Long?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getLong(_columnIndexOfDateExpiration)
          }
          val _tmpLu: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLu).toInt()
          _tmpLu = _tmp_2 != 0
          val _tmpPriorite: PrioriteNotification
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfPriorite)
          _tmpPriorite = __converters.toPrioriteNotification(_tmp_3)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          _item = Notification(_tmpId,_tmpTitre,_tmpMessage,_tmpType,_tmpDestinataireId,_tmpExpediteurId,_tmpDateCreation,_tmpDateExpiration,_tmpLu,_tmpPriorite,_tmpActionUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches rows whose stored priorite text equals the converter's text for the given value.
   * Results are newest first.
   */
  public override fun getNotificationsByPriorite(priorite: PrioriteNotification): Flow<List<Notification>> {
    val _sql: String = "SELECT * FROM notifications WHERE priorite = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Uses the same conversion as the insert and update bindings, so the filter compares like
        // with like.
        val _tmp: String = __converters.fromPrioriteNotification(priorite)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDestinataireId: Int = getColumnIndexOrThrow(_stmt, "destinataireId")
        val _columnIndexOfExpediteurId: Int = getColumnIndexOrThrow(_stmt, "expediteurId")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt, "dateExpiration")
        val _columnIndexOfLu: Int = getColumnIndexOrThrow(_stmt, "lu")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfActionUrl: Int = getColumnIndexOrThrow(_stmt, "actionUrl")
        val _result: MutableList<Notification> = mutableListOf()
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpType: TypeNotification
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toTypeNotification(_tmp_1)
          val _tmpDestinataireId: Int
          _tmpDestinataireId = _stmt.getLong(_columnIndexOfDestinataireId).toInt()
          val _tmpExpediteurId: Int?
          if (_stmt.isNull(_columnIndexOfExpediteurId)) {
            _tmpExpediteurId = null
          } else {
            _tmpExpediteurId = _stmt.getLong(_columnIndexOfExpediteurId).toInt()
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateExpiration: Long?
          if (_stmt.isNull(_columnIndexOfDateExpiration)) {
            _tmpDateExpiration = null
          } else {
            _tmpDateExpiration = _stmt.getLong(_columnIndexOfDateExpiration)
          }
          val _tmpLu: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfLu).toInt()
          _tmpLu = _tmp_2 != 0
          val _tmpPriorite: PrioriteNotification
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfPriorite)
          // The stored text goes back through toPrioriteNotification, the inverse of the call that
          // built the filter argument.
          _tmpPriorite = __converters.toPrioriteNotification(_tmp_3)
          val _tmpActionUrl: String?
          if (_stmt.isNull(_columnIndexOfActionUrl)) {
            _tmpActionUrl = null
          } else {
            _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)
          }
          _item = Notification(_tmpId,_tmpTitre,_tmpMessage,_tmpType,_tmpDestinataireId,_tmpExpediteurId,_tmpDateCreation,_tmpDateExpiration,_tmpLu,_tmpPriorite,_tmpActionUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts one user's unread rows once, not as a Flow. Runs read-only and outside a transaction,
   * as the flags true, false show.
   */
  public override suspend fun getUnreadCount(userId: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE destinataireId = ? AND lu = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        val _result: Int
        // COUNT(*) always yields exactly one row, so the 0 branch is only a fallback. With no
        // unread rows, that single row itself holds 0.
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
   * Counts all of one user's rows, read or not. The result is always at least getUnreadCount for
   * the same user, since that adds the lu = 0 condition to the same filter.
   */
  public override suspend fun getTotalCount(userId: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE destinataireId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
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
   * Deletes by id without a full Notification. An unknown id deletes nothing and raises nothing.
   */
  public override suspend fun deleteNotificationById(id: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications WHERE id = ?"
    // use closes the statement once the single step finishes or throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      _stmt.step()
    }
  }

  /**
   * Sets lu to 1 for one id. A row that is already read stays 1, and an unknown id changes
   * nothing. Like any write, it makes the list flows emit again.
   */
  public override suspend fun markAsRead(id: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET lu = 1 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      _stmt.step()
    }
  }

  /**
   * Marks every notification of one user as read in one statement. Afterwards getUnreadCount for
   * that user returns 0.
   */
  public override suspend fun markAllAsReadForUser(userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET lu = 1 WHERE destinataireId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes rows whose dateExpiration is strictly earlier than currentTime, which must use the
   * same unit as the stored values. Rows with no expiry are kept. Example: currentTime 1000
   * deletes a row expiring at 999 and keeps one expiring at 1000.
   */
  public override suspend fun deleteExpiredNotifications(currentTime: Long) {
    val _sql: String = "DELETE FROM notifications WHERE dateExpiration < ? AND dateExpiration IS NOT NULL"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, currentTime)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every notification addressed to userId, read or not. Messages the user sent to others
   * stay, because only destinataireId is tested.
   */
  public override suspend fun deleteAllNotificationsForUser(userId: Int) {
    val _sql: String = "DELETE FROM notifications WHERE destinataireId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no converter instance is expected from outside; this class builds
     * its own Converters in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
