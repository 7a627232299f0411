/*
 * Maps District objects to and from rows of the `districts` table through Room's SQLite statement
 * API. Writes go through three statement adapters built once in init, each binding a District's
 * fields to numbered parameters in the order its SQL lists the columns. Reads prepare a statement,
 * look up each column index by name, step through the rows, rebuild District objects and close the
 * statement in a finally block. Observable queries are wrapped with createFlow so they run again
 * whenever the `districts` table is reported changed, while one-shot queries and all writes run
 * once through performSuspending, writes inside a transaction. The only shared state is the
 * database handle and the three adapters, all read-only vals set in init.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.District

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The suppressed diagnostics cover casts, unchecked generics, unused values and explicit public
 * modifiers; suppressing them changes no runtime behaviour.
 */
@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "UNUSED_VALUE_TYPE",
    "RedundantVisibilityModifier",
)
/**
 * Implements DistrictDao over one RoomDatabase; each method borrows a connection from that
 * database inside its own call, so an instance keeps no open statement or connection between
 * calls.
 */
public class DistrictDao_Impl(
    __db: RoomDatabase,
) : DistrictDao {
    /**
     * Database handle passed to performSuspending and createFlow by every method; the constructor
     * parameter of the same name shadows it, which is why init assigns through this.
     */
    private val __db: RoomDatabase

    /**
     * Insert adapter reused by insertDistrict; because its SQL uses OR REPLACE, inserting a
     * District whose key already exists replaces the stored row instead of failing.
     */
    private val __insertAdapterOfDistrict: EntityInsertAdapter<District>

    /**
     * Delete adapter keyed only on the entity's id; every other field of the District passed in is
     * ignored when matching rows.
     */
    private val __deleteAdapterOfDistrict: EntityDeleteOrUpdateAdapter<District>

    /**
     * Update adapter keyed on the entity's id; it rewrites every column, id included, with the
     * entity's current values.
     */
    private val __updateAdapterOfDistrict: EntityDeleteOrUpdateAdapter<District>
    /**
     * The adapters are created once here and hold only SQL text and binding logic; the connection
     * is supplied on each call, so the same three objects serve every insert, update and delete.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfDistrict = object : EntityInsertAdapter<District>() {
          // With `nullif(?, 0)` an id of 0 is stored as NULL and any other id is stored as given.
          // For example id 0 inserts NULL into `id`, which, when `id` is an integer primary key,
          // makes SQLite pick a new row id; id 42 inserts 42 and, under OR REPLACE, first removes
          // any existing row with id 42 or with another conflicting unique value.
          protected override fun createQuery(): String = "INSERT OR REPLACE INTO `districts` (`id`,`nom`,`code`,`region`,`surintendant`,`nombreCircuits`,`nombreEglises`,`budgetAnnuel`,`pays`,`adresse`,`telephone`,`email`,`secretaireSurintendant`,`dateCreation`,`description`,`dateModification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

          // Parameter numbers 1 to 16 follow the column list in createQuery exactly; adding,
          // removing or reordering a column in one place without the other shifts every later
          // value into the wrong column.
          protected override fun bind(statement: SQLiteStatement, entity: District) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.nom)
            statement.bindText(3, entity.code)
            statement.bindText(4, entity.region)
            statement.bindText(5, entity.surintendant)
            // The Int counts are widened to Long because SQLite binds integers as 64-bit values;
            // the read methods narrow them back with toInt.
            statement.bindLong(6, entity.nombreCircuits.toLong())
            statement.bindLong(7, entity.nombreEglises.toLong())
            // The budget is bound as a floating-point value with bindDouble and read back with
            // getDouble; no scaling or rounding is applied on either side.
            statement.bindDouble(8, entity.budgetAnnuel)
            statement.bindText(9, entity.pays)
            statement.bindText(10, entity.adresse)
            statement.bindText(11, entity.telephone)
            // Each of the five nullable fields (email, secretaireSurintendant, dateCreation,
            // description, dateModification) binds SQL NULL when the property is null; the read
            // methods test isNull on the same five columns, so a null survives the round trip.
            val _tmpEmail: String? = entity.email
            if (_tmpEmail == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpEmail)
            }
            val _tmpSecretaireSurintendant: String? = entity.secretaireSurintendant
            if (_tmpSecretaireSurintendant == null) {
              statement.bindNull(13)
            } else {
              statement.bindText(13, _tmpSecretaireSurintendant)
            }
            // The two date-like fields use different storage: dateCreation is bound as text and
            // dateModification as a 64-bit integer, so code that sorts or compares them in SQL
            // must treat each by its own type.
            val _tmpDateCreation: String? = entity.dateCreation
            if (_tmpDateCreation == null) {
              statement.bindNull(14)
            } else {
              statement.bindText(14, _tmpDateCreation)
            }
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpDescription)
            }
            // The local copy lets the smart cast to a non-null Long work for bindLong, which takes
            // a non-null value; a null can only go through bindNull.
            val _tmpDateModification: Long? = entity.dateModification
            if (_tmpDateModification == null) {
              statement.bindNull(16)
            } else {
              statement.bindLong(16, _tmpDateModification)
            }
          }
        }
        // Deletion binds only the id, so a District whose id matches no stored row deletes nothing
        // and raises no error.
        this.__deleteAdapterOfDistrict = object : EntityDeleteOrUpdateAdapter<District>() {
          protected override fun createQuery(): String = "DELETE FROM `districts` WHERE `id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: District) {
            statement.bindLong(1, entity.id)
          }
        }
        this.__updateAdapterOfDistrict = object : EntityDeleteOrUpdateAdapter<District>() {
          // OR REPLACE applies to conflicts raised by the new values: if the updated row would
          // clash with another row on a unique constraint, that other row is deleted and the
          // update proceeds. Because SET `id` takes the same entity.id as the WHERE clause, the
          // row keeps its id; a District with an id not in the table updates nothing.
          protected override fun createQuery(): String = "UPDATE OR REPLACE `districts` SET `id` = ?,`nom` = ?,`code` = ?,`region` = ?,`surintendant` = ?,`nombreCircuits` = ?,`nombreEglises` = ?,`budgetAnnuel` = ?,`pays` = ?,`adresse` = ?,`telephone` = ?,`email` = ?,`secretaireSurintendant` = ?,`dateCreation` = ?,`description` = ?,`dateModification` = ? WHERE `id` = ?"

          // Parameters 1 to 16 mirror the insert binding one for one; parameter 17 feeds the WHERE
          // clause.
          protected override fun bind(statement: SQLiteStatement, entity: District) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.nom)
            statement.bindText(3, entity.code)
            statement.bindText(4, entity.region)
            statement.bindText(5, entity.surintendant)
            statement.bindLong(6, entity.nombreCircuits.toLong())
            statement.bindLong(7, entity.nombreEglises.toLong())
            statement.bindDouble(8, entity.budgetAnnuel)
            statement.bindText(9, entity.pays)
            statement.bindText(10, entity.adresse)
            statement.bindText(11, entity.telephone)
            val _tmpEmail: String? = entity.email
            if (_tmpEmail == null) {
              statement.bindNull(12)
            } else {
              statement.bindText(12, _tmpEmail)
            }
            val _tmpSecretaireSurintendant: String? = entity.secretaireSurintendant
            if (_tmpSecretaireSurintendant == null) {
              statement.bindNull(13)
            } else {
              statement.bindText(13, _tmpSecretaireSurintendant)
            }
            val _tmpDateCreation: String? = entity.dateCreation
            if (_tmpDateCreation == null) {
              statement.bindNull(14)
            } else {
              statement.bindText(14, _tmpDateCreation)
            }
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
              statement.bindNull(15)
            } else {
              statement.bindText(15, _tmpDescription)
            }
            val _tmpDateModification: Long? = entity.dateModification
            if (_tmpDateModification == null) {
              statement.bindNull(16)
            } else {
              statement.bindLong(16, _tmpDateModification)
            }
            // Binding entity.id a second time ties the SET and WHERE values together, so this
            // statement can only rewrite the row that already has that id; it cannot move a row to
            // a new id.
            statement.bindLong(17, entity.id)
          }
        }
    }

    /**
     * Runs the insert with write access inside a transaction (false, true to performSuspending
     * means not read-only and transactional) and returns the row id reported for the inserted row.
     * When `id` is the integer primary key, a District with id 0 gets back the new id chosen by
     * SQLite, and one with id 7 gets back 7.
     */
    public override suspend fun insertDistrict(district: District): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfDistrict.insertAndReturnId(_connection, district)
        _result
    }

    /**
     * Removes the row whose id equals district.id; the affected-row count from handle is
     * discarded, so callers cannot tell whether anything was deleted.
     */
    public override suspend fun deleteDistrict(district: District): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfDistrict.handle(_connection, district)
    }

    /**
     * Rewrites all columns of the matching row in one transactional call; like deleteDistrict it
     * returns Unit and drops the count of rows changed, so updating a District that was never
     * inserted changes nothing and reports nothing.
     */
    public override suspend fun updateDistrict(district: District): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfDistrict.handle(_connection, district)
    }

    /**
     * Returns a cold Flow: the query runs when collected and again each time Room reports the
     * `districts` table changed, for example after insertDistrict, updateDistrict or a delete, and
     * each run emits a freshly built list.
     */
    public override fun getAllDistricts(): Flow<List<District>> {
        // ORDER BY nom uses the column's collation, which is SQLite's byte-wise BINARY comparison
        // unless the schema declares another, so "Zeta" sorts before "alpha" because uppercase
        // letters have lower codes.
        val _sql: String = "SELECT * FROM districts ORDER BY nom ASC"
        // The false argument runs each re-query outside a transaction, and the array names the
        // only table whose changes trigger a new emission; a block that read further tables would
        // need them listed here too.
        return createFlow(__db, false, arrayOf("districts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the prepared statement even when a column lookup or row
            // read throws, so a failed run does not leave the statement open.
            try {
                // Indexes are looked up by column name rather than assumed from position, so
                // SELECT * works whatever the table's physical column order; a column missing from
                // the result makes getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _columnIndexOfSurintendant: Int = getColumnIndexOrThrow(_stmt, "surintendant")
                val _columnIndexOfNombreCircuits: Int = getColumnIndexOrThrow(_stmt, "nombreCircuits")
                val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
                val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
                val _columnIndexOfPays: Int = getColumnIndexOrThrow(_stmt, "pays")
                val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
                val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt, "secretaireSurintendant")
                val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
                // An empty table yields an empty list, never null.
                val _result: MutableList<District> = mutableListOf()
                // step advances one row per call and returns false after the last, so rows are
                // added in the order SQLite returns them, here sorted by nom.
                while (_stmt.step()) {
                  val _item: District
                  val _tmpId: Long
                  _tmpId = _stmt.getLong(_columnIndexOfId)
                  val _tmpNom: String
                  _tmpNom = _stmt.getText(_columnIndexOfNom)
                  val _tmpCode: String
                  _tmpCode = _stmt.getText(_columnIndexOfCode)
                  val _tmpRegion: String
                  _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                  val _tmpSurintendant: String
                  _tmpSurintendant = _stmt.getText(_columnIndexOfSurintendant)
                  val _tmpNombreCircuits: Int
                  // Counts come back as 64-bit values and toInt keeps only the low 32 bits, so a
                  // stored 5 reads as 5, and a stored 4294967301 would also read as 5.
                  _tmpNombreCircuits = _stmt.getLong(_columnIndexOfNombreCircuits).toInt()
                  val _tmpNombreEglises: Int
                  _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
                  val _tmpBudgetAnnuel: Double
                  _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
                  val _tmpPays: String
                  _tmpPays = _stmt.getText(_columnIndexOfPays)
                  val _tmpAdresse: String
                  _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
                  val _tmpTelephone: String
                  _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                  // The isNull test runs before the getter because only this branch turns a NULL
                  // column into Kotlin null; the same pattern repeats for the other four nullable
                  // fields.
                  val _tmpEmail: String?
                  if (_stmt.isNull(_columnIndexOfEmail)) {
                    _tmpEmail = null
                  } else {
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                  }
                  val _tmpSecretaireSurintendant: String?
                  if (_stmt.isNull(_columnIndexOfSecretaireSurintendant)) {
                    _tmpSecretaireSurintendant = null
                  } else {
                    _tmpSecretaireSurintendant = _stmt.getText(_columnIndexOfSecretaireSurintendant)
                  }
                  val _tmpDateCreation: String?
                  if (_stmt.isNull(_columnIndexOfDateCreation)) {
                    _tmpDateCreation = null
                  } else {
                    _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
                  }
                  val _tmpDescription: String?
                  if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                  } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                  }
                  // For this Long column the test matters most: SQLite's integer getter reads NULL
                  // as 0, so without it a missing dateModification would come back as 0 instead of
                  // null.
                  val _tmpDateModification: Long?
                  if (_stmt.isNull(_columnIndexOfDateModification)) {
                    _tmpDateModification = null
                  } else {
                    _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                  }
                  // Arguments are passed by position in District's constructor order; reordering
                  // constructor parameters of the same type, such as the String fields, would swap
                  // values here without any compile error.
                  _item =
                      District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
                  _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same query and row mapping as getAllDistricts, read once as a snapshot: (true, false) runs
     * it read-only outside a transaction, and later table changes are not seen by the returned
     * list.
     */
    public override suspend fun getAllDistrictsOnce(): List<District> {
        val _sql: String = "SELECT * FROM districts ORDER BY nom ASC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _columnIndexOfSurintendant: Int = getColumnIndexOrThrow(_stmt, "surintendant")
                val _columnIndexOfNombreCircuits: Int = getColumnIndexOrThrow(_stmt,
                    "nombreCircuits")
                val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
                val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
                val _columnIndexOfPays: Int = getColumnIndexOrThrow(_stmt, "pays")
                val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
                val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt,
                    "secretaireSurintendant")
                val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
                    "dateModification")
                val _result: MutableList<District> = mutableListOf()
                while (_stmt.step()) {
                    val _item: District
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNom: String
                    _tmpNom = _stmt.getText(_columnIndexOfNom)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpRegion: String
                    _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                    val _tmpSurintendant: String
                    _tmpSurintendant = _stmt.getText(_columnIndexOfSurintendant)
                    val _tmpNombreCircuits: Int
                    _tmpNombreCircuits = _stmt.getLong(_columnIndexOfNombreCircuits).toInt()
                    val _tmpNombreEglises: Int
                    _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
                    val _tmpBudgetAnnuel: Double
                    _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
                    val _tmpPays: String
                    _tmpPays = _stmt.getText(_columnIndexOfPays)
                    val _tmpAdresse: String
                    _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
                    val _tmpTelephone: String
                    _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpSecretaireSurintendant: String?
                    if (_stmt.isNull(_columnIndexOfSecretaireSurintendant)) {
                        _tmpSecretaireSurintendant = null
                    } else {
                        _tmpSecretaireSurintendant =
                                _stmt.getText(_columnIndexOfSecretaireSurintendant)
                    }
                    val _tmpDateCreation: String?
                    if (_stmt.isNull(_columnIndexOfDateCreation)) {
                        _tmpDateCreation = null
                    } else {
                        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpDateModification: Long?
                    if (_stmt.isNull(_columnIndexOfDateModification)) {
                        _tmpDateModification = null
                    } else {
                        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                    }
                    _item =
                             District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one district by numeric id and returns null when no row has that id.
     */
    public override suspend fun getDistrictById(id: Long): District? {
        // The id travels as a bound parameter rather than as part of the SQL text, so the
        // statement text is the same for every id.
        val _sql: String = "SELECT * FROM districts WHERE id = ?"
        // Read-only and outside a transaction, like the other one-shot queries.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameter positions start at 1, while the column positions used by the
                // getters start at 0.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _columnIndexOfSurintendant: Int = getColumnIndexOrThrow(_stmt, "surintendant")
                val _columnIndexOfNombreCircuits: Int = getColumnIndexOrThrow(_stmt,
                    "nombreCircuits")
                val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
                val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
                val _columnIndexOfPays: Int = getColumnIndexOrThrow(_stmt, "pays")
                val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
                val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt,
                    "secretaireSurintendant")
                val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
                    "dateModification")
                // Only one step is taken, so at most the first matching row is read; when `id` is
                // unique there is only ever one.
                val _result: District?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNom: String
                    _tmpNom = _stmt.getText(_columnIndexOfNom)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpRegion: String
                    _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                    val _tmpSurintendant: String
                    _tmpSurintendant = _stmt.getText(_columnIndexOfSurintendant)
                    val _tmpNombreCircuits: Int
                    _tmpNombreCircuits = _stmt.getLong(_columnIndexOfNombreCircuits).toInt()
                    val _tmpNombreEglises: Int
                    _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
                    val _tmpBudgetAnnuel: Double
                    _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
                    val _tmpPays: String
                    _tmpPays = _stmt.getText(_columnIndexOfPays)
                    val _tmpAdresse: String
                    _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
                    val _tmpTelephone: String
                    _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpSecretaireSurintendant: String?
                    if (_stmt.isNull(_columnIndexOfSecretaireSurintendant)) {
                        _tmpSecretaireSurintendant = null
                    } else {
                        _tmpSecretaireSurintendant =
                                _stmt.getText(_columnIndexOfSecretaireSurintendant)
                    }
                    val _tmpDateCreation: String?
                    if (_stmt.isNull(_columnIndexOfDateCreation)) {
                        _tmpDateCreation = null
                    } else {
                        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpDateModification: Long?
                    if (_stmt.isNull(_columnIndexOfDateModification)) {
                        _tmpDateModification = null
                    } else {
                        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                    }
                    _result =
                            District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
                } else {
                    // A missing row is reported as null rather than as an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same lookup as getDistrictById but binds the argument as text. When the `id` column has
     * INTEGER affinity, SQLite converts a text such as "12" to the integer 12 before comparing, so
     * it matches the row with id 12; text that does not read as a number, such as "abc", matches
     * no integer id and the method returns null.
     */
    public override suspend fun getDistrictByStringId(id: String): District? {
        val _sql: String = "SELECT * FROM districts WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _columnIndexOfSurintendant: Int = getColumnIndexOrThrow(_stmt, "surintendant")
                val _columnIndexOfNombreCircuits: Int = getColumnIndexOrThrow(_stmt,
                    "nombreCircuits")
                val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
                val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
                val _columnIndexOfPays: Int = getColumnIndexOrThrow(_stmt, "pays")
                val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
                val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt,
                    "secretaireSurintendant")
                val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
                    "dateModification")
                val _result: District?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNom: String
                    _tmpNom = _stmt.getText(_columnIndexOfNom)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpRegion: String
                    _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                    val _tmpSurintendant: String
                    _tmpSurintendant = _stmt.getText(_columnIndexOfSurintendant)
                    val _tmpNombreCircuits: Int
                    _tmpNombreCircuits = _stmt.getLong(_columnIndexOfNombreCircuits).toInt()
                    val _tmpNombreEglises: Int
                    _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
                    val _tmpBudgetAnnuel: Double
                    _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
                    val _tmpPays: String
                    _tmpPays = _stmt.getText(_columnIndexOfPays)
                    val _tmpAdresse: String
                    _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
                    val _tmpTelephone: String
                    _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpSecretaireSurintendant: String?
                    if (_stmt.isNull(_columnIndexOfSecretaireSurintendant)) {
                        _tmpSecretaireSurintendant = null
                    } else {
                        _tmpSecretaireSurintendant =
                                _stmt.getText(_columnIndexOfSecretaireSurintendant)
                    }
                    val _tmpDateCreation: String?
                    if (_stmt.isNull(_columnIndexOfDateCreation)) {
                        _tmpDateCreation = null
                    } else {
                        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpDateModification: Long?
                    if (_stmt.isNull(_columnIndexOfDateModification)) {
                        _tmpDateModification = null
                    } else {
                        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                    }
                    _result =
                            District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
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
     * Emits every district whose nom equals the argument, re-running on each change to
     * `districts`. The = comparison follows the column's collation, byte-wise by default, so
     * "Nord" does not match "nord"; with no ORDER BY, row order is whatever SQLite produces.
     */
    public override fun getDistrictsByNom(nom: String): Flow<List<District>> {
        val _sql: String = "SELECT * FROM districts WHERE nom = ?"
        return createFlow(__db, false, arrayOf("districts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, nom)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _columnIndexOfSurintendant: Int = getColumnIndexOrThrow(_stmt, "surintendant")
                val _columnIndexOfNombreCircuits: Int = getColumnIndexOrThrow(_stmt, "nombreCircuits")
                val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
                val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
                val _columnIndexOfPays: Int = getColumnIndexOrThrow(_stmt, "pays")
                val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
                val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt, "secretaireSurintendant")
                val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
                val _result: MutableList<District> = mutableListOf()
                while (_stmt.step()) {
                  val _item: District
                  val _tmpId: Long
                  _tmpId = _stmt.getLong(_columnIndexOfId)
                  val _tmpNom: String
                  _tmpNom = _stmt.getText(_columnIndexOfNom)
                  val _tmpCode: String
                  _tmpCode = _stmt.getText(_columnIndexOfCode)
                  val _tmpRegion: String
                  _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                  val _tmpSurintendant: String
                  _tmpSurintendant = _stmt.getText(_columnIndexOfSurintendant)
                  val _tmpNombreCircuits: Int
                  _tmpNombreCircuits = _stmt.getLong(_columnIndexOfNombreCircuits).toInt()
                  val _tmpNombreEglises: Int
                  _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
                  val _tmpBudgetAnnuel: Double
                  _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
                  val _tmpPays: String
                  _tmpPays = _stmt.getText(_columnIndexOfPays)
                  val _tmpAdresse: String
                  _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
                  val _tmpTelephone: String
                  _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                  val _tmpEmail: String?
                  if (_stmt.isNull(_columnIndexOfEmail)) {
                    _tmpEmail = null
                  } else {
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                  }
                  val _tmpSecretaireSurintendant: String?
                  if (_stmt.isNull(_columnIndexOfSecretaireSurintendant)) {
                    _tmpSecretaireSurintendant = null
                  } else {
                    _tmpSecretaireSurintendant = _stmt.getText(_columnIndexOfSecretaireSurintendant)
                  }
                  val _tmpDateCreation: String?
                  if (_stmt.isNull(_columnIndexOfDateCreation)) {
                    _tmpDateCreation = null
                  } else {
                    _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
                  }
                  val _tmpDescription: String?
                  if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                  } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                  }
                  val _tmpDateModification: Long?
                  if (_stmt.isNull(_columnIndexOfDateModification)) {
                    _tmpDateModification = null
                  } else {
                    _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                  }
                  _item =
                      District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
                  _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one district named nom, or null. LIMIT 1 stops after the first row, and without
     * ORDER BY the query does not fix which row comes back when several districts share a nom;
     * getDistrictsByNom returns all of them.
     */
    public override suspend fun getDistrictByNom(nom: String): District? {
        val _sql: String = "SELECT * FROM districts WHERE nom = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, nom)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _columnIndexOfSurintendant: Int = getColumnIndexOrThrow(_stmt, "surintendant")
                val _columnIndexOfNombreCircuits: Int = getColumnIndexOrThrow(_stmt,
                    "nombreCircuits")
                val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
                val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
                val _columnIndexOfPays: Int = getColumnIndexOrThrow(_stmt, "pays")
                val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
                val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt,
                    "secretaireSurintendant")
                val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
                    "dateModification")
                val _result: District?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNom: String
                    _tmpNom = _stmt.getText(_columnIndexOfNom)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpRegion: String
                    _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                    val _tmpSurintendant: String
                    _tmpSurintendant = _stmt.getText(_columnIndexOfSurintendant)
                    val _tmpNombreCircuits: Int
                    _tmpNombreCircuits = _stmt.getLong(_columnIndexOfNombreCircuits).toInt()
                    val _tmpNombreEglises: Int
                    _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
                    val _tmpBudgetAnnuel: Double
                    _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
                    val _tmpPays: String
                    _tmpPays = _stmt.getText(_columnIndexOfPays)
                    val _tmpAdresse: String
                    _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
                    val _tmpTelephone: String
                    _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpSecretaireSurintendant: String?
                    if (_stmt.isNull(_columnIndexOfSecretaireSurintendant)) {
                        _tmpSecretaireSurintendant = null
                    } else {
                        _tmpSecretaireSurintendant =
                                _stmt.getText(_columnIndexOfSecretaireSurintendant)
                    }
                    val _tmpDateCreation: String?
                    if (_stmt.isNull(_columnIndexOfDateCreation)) {
                        _tmpDateCreation = null
                    } else {
                        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpDateModification: Long?
                    if (_stmt.isNull(_columnIndexOfDateModification)) {
                        _tmpDateModification = null
                    } else {
                        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                    }
                    _result =
                            District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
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
     * Same shape as getDistrictsByNom but filters on region with the same exact, collation-based
     * match; it re-runs on every change to `districts`, including changes to rows in other
     * regions.
     */
    public override fun getDistrictsByRegion(region: String): Flow<List<District>> {
        val _sql: String = "SELECT * FROM districts WHERE region = ?"
        return createFlow(__db, false, arrayOf("districts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, region)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _columnIndexOfSurintendant: Int = getColumnIndexOrThrow(_stmt, "surintendant")
                val _columnIndexOfNombreCircuits: Int = getColumnIndexOrThrow(_stmt, "nombreCircuits")
                val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
                val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
                val _columnIndexOfPays: Int = getColumnIndexOrThrow(_stmt, "pays")
                val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
                val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt, "secretaireSurintendant")
                val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
                val _result: MutableList<District> = mutableListOf()
                while (_stmt.step()) {
                  val _item: District
                  val _tmpId: Long
                  _tmpId = _stmt.getLong(_columnIndexOfId)
                  val _tmpNom: String
                  _tmpNom = _stmt.getText(_columnIndexOfNom)
                  val _tmpCode: String
                  _tmpCode = _stmt.getText(_columnIndexOfCode)
                  val _tmpRegion: String
                  _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                  val _tmpSurintendant: String
                  _tmpSurintendant = _stmt.getText(_columnIndexOfSurintendant)
                  val _tmpNombreCircuits: Int
                  _tmpNombreCircuits = _stmt.getLong(_columnIndexOfNombreCircuits).toInt()
                  val _tmpNombreEglises: Int
                  _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
                  val _tmpBudgetAnnuel: Double
                  _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
                  val _tmpPays: String
                  _tmpPays = _stmt.getText(_columnIndexOfPays)
                  val _tmpAdresse: String
                  _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
                  val _tmpTelephone: String
                  _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                  val _tmpEmail: String?
                  if (_stmt.isNull(_columnIndexOfEmail)) {
                    _tmpEmail = null
                  } else {
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                  }
                  val _tmpSecretaireSurintendant: String?
                  if (_stmt.isNull(_columnIndexOfSecretaireSurintendant)) {
                    _tmpSecretaireSurintendant = null
                  } else {
                    _tmpSecretaireSurintendant = _stmt.getText(_columnIndexOfSecretaireSurintendant)
                  }
                  val _tmpDateCreation: String?
                  if (_stmt.isNull(_columnIndexOfDateCreation)) {
                    _tmpDateCreation = null
                  } else {
                    _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
                  }
                  val _tmpDescription: String?
                  if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                  } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                  }
                  val _tmpDateModification: Long?
                  if (_stmt.isNull(_columnIndexOfDateModification)) {
                    _tmpDateModification = null
                  } else {
                    _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                  }
                  _item =
                      District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
                  _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT(*) always returns exactly one row, so on an empty table step still succeeds and the
     * value read is 0; the else branch only covers a result with no row at all.
     */
    public override suspend fun getDistrictsCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM districts"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The count is read from column 0 by position since the result has no named
                    // entity column; toInt narrows it as with the other integer fields.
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
     * Deletes every row in one transactional write; the statement returns no rows, so a single
     * step executes it and its result is not used. Flows built by the query methods above then
     * emit empty lists.
     */
    public override suspend fun deleteAllDistricts(): Unit {
        val _sql: String = "DELETE FROM districts"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The SQL is built per call because the number of placeholders depends on the list size: three
     * names give DELETE FROM districts WHERE nom IN (?,?,?).
     */
    public override suspend fun deleteDistrictsByNoms(nomsDistricts: List<String>): Unit {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Names are matched with IN, which compares like =, so only names equal under the column's
        // collation are removed; a district whose name differs only in letter case stays.
        _stringBuilder.append("DELETE FROM districts WHERE nom IN (")
        val _inputSize: Int = nomsDistricts.size
        // With an empty list no placeholder is appended and the clause reads IN (), which SQLite
        // accepts and treats as matching no row, so nothing is deleted.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The SQL text is complete before a connection is borrowed; only binding and execution
        // happen inside the write transaction.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Names are bound in list order to positions 1 to n, one per placeholder; a name
                // listed twice is bound twice and still removes its rows only once.
                for (_item: String in nomsDistricts) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the same DELETE FROM districts statement as deleteAllDistricts with the same write and
     * transaction settings, so the two methods have identical effects.
     */
    public override suspend fun clearAllDistricts(): Unit {
        val _sql: String = "DELETE FROM districts"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports that this DAO needs no type converters: every District field is bound and read
     * directly as a Long, Int, Double or String value.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
