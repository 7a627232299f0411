/*
 * Reads rows from the app's SQLite database through Room and rebuilds each row as a model object.
 * Observe methods return a Flow over a whole table, highest id first, and Room re-runs the query
 * when that table changes; the suspend ByIds methods read once, for the rows whose ids are listed.
 * Every query takes the same path: prepare a statement, bind any ids, look up column positions by
 * name, step through the rows, read each field (checking for NULL only where the model field is
 * nullable), build the object and close the statement in a finally block. Text columns that hold
 * enum values go through the shared Converters instance or through three local functions that
 * throw on unknown text.
 */
package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.PrioriteProjet
import com.normera.app.data.model.Projet
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.StatutProjet
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.TypeDepense
import com.normera.app.data.model.TypeDocument
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room-generated queries that read laic members, pastoral members and
 * churches from the database and map each row into its model object.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SyncObserverDao_Impl(
  __db: RoomDatabase,
) : SyncObserverDao {
  /**
   * The database that every query runs on. createFlow uses it to watch the named tables and
   * rebuild the list when they change, and performSuspending uses it to get a connection for each
   * one-shot read. It is set once in init and never reassigned, so every method of one instance
   * reads the same database.
   */
  private val __db: RoomDatabase

  /**
   * The one Converters instance that every mapping loop uses to turn stored text into Genre,
   * LaicPoste, TypeAnnonce and the other model enums; getAnnoncesQuery reaches it through its dao
   * parameter. The DAO builds this instance itself instead of receiving it, which fits with
   * getRequiredConverters in the companion returning an empty list.
   */
  private val __converters: Converters = Converters()

  /**
   * The constructor parameter has the same name as the property, so the explicit this. is what
   * sends the value to the property. Without it the line would try to assign the parameter to
   * itself, which Kotlin rejects, and the property would never be initialised.
   */
  init {
    this.__db = __db
  }

  /**
   * Emits all laic members as LaicMember objects, highest id first. Because createFlow is told to
   * watch laic_members, it runs the query again and emits a new full list after each change to
   * that table. The false argument means each run happens outside a transaction. An empty table
   * gives an empty list, not a missing emission. Example: stored ids 3, 9 and 5 come out in the
   * order 9, 5, 3.
   */
  public override fun observeLaicMembers(): Flow<List<LaicMember>> {
    // SELECT * ties the result columns to the current table schema. Because the index lookups
    // below work by column name, reordering columns in the table does no harm, but renaming or
    // dropping one makes getColumnIndexOrThrow throw the next time the flow runs the query.
    val _sql: String = "SELECT * FROM laic_members ORDER BY id DESC"
    // The table array decides which changes make the flow emit again. A write to laic_members
    // produces a new list. Writes to other tables do not, even tables whose names appear as text
    // in the eglise, circuit or district fields of a row.
    return createFlow(__db, false, arrayOf("laic_members"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement whether the loop ends normally or a lookup
      // or converter throws. An error in one query therefore does not leave an open statement on
      // the connection, and the error still reaches the code that collects the flow.
      try {
        // Column positions are looked up by name once per query, before the first step, and then
        // reused for every row. If the statement has no column with the given name,
        // getColumnIndexOrThrow throws, which fails this query before any row is read.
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
        // Rows are added in the order step() returns them. Because of the ORDER BY, that puts the
        // highest id at index 0 of the emitted list.
        val _result: MutableList<LaicMember> = mutableListOf()
        // step() moves to the next row and returns false once the rows run out. With an empty
        // table the body never runs and the empty list is returned.
        while (_stmt.step()) {
          val _item: LaicMember
          val _tmpId: Int
          // The id is read as a 64-bit value and narrowed with toInt(), which keeps only the low
          // 32 bits. For example, a stored 4294967297 would become 1. LaicMember ids are therefore
          // only read correctly while they stay within the Int range.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          // nom, prenom and contact are read with no isNull check because the matching LaicMember
          // fields are non-null Strings. The mapping assumes these columns always hold text for
          // laic members.
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpContact: String
          _tmpContact = _stmt.getText(_columnIndexOfContact)
          // Nullable fields are read in two steps: isNull is checked first, so a NULL email
          // becomes Kotlin null and getText is never called on it. The same pattern repeats below
          // for eglise, circuit, photoUrl, the dates and the other optional columns.
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmp: String
          // genre is stored as text. The raw string goes into a temporary variable first because
          // the converter takes a String. There is no null check, so this column must hold a value
          // for every laic member row.
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          val _tmpPoste: LaicPoste
          // poste is decoded by toLaicPoste on the shared converter. What happens with text that
          // matches no LaicPoste value depends on Converters.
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
          // district is read as non-null, while eglise and circuit just above it may be null. A
          // laic member therefore always has a district name, but may have no church or circuit.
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
          // dateInscription is copied as a raw nullable Long; nothing in this layer turns it into
          // a date type.
          val _tmpDateInscription: Long?
          if (_stmt.isNull(_columnIndexOfDateInscription)) {
            _tmpDateInscription = null
          } else {
            _tmpDateInscription = _stmt.getLong(_columnIndexOfDateInscription)
          }
          val _tmpStatut: Int
          // statut is kept as a plain Int instead of going through Converters, so what each number
          // means is decided outside this mapping. The same toInt() narrowing as the id applies.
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
          // position is read as an Int, with no null check and the same toInt() narrowing.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          // Flags are stored as integers and decoded by comparing with zero: 0 gives false, and 1,
          // 2 or -1 all give true. The circuit and church bureau flags below use the same rule.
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
          // dateCreation and dateModification are nullable Longs here, while some other tables in
          // this class keep their dates as text. Callers comparing dates across models must check
          // each model's type.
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
          // The constructor arguments are positional, so their order must match LaicMember's
          // primary constructor exactly. Swapping two String arguments, such as eglise and
          // circuit, would still compile but would put each value in the wrong property.
          _item =
              LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The list is the last expression in the lambda, so it is the value createFlow emits. The
        // finally block still closes the statement after the list is produced.
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits all pastoral members, highest id first, and emits a new list whenever pastoral_members
   * changes. The loop follows the same steps as observeLaicMembers, but with a different set of
   * columns and different nullability.
   */
  public override fun observePastoralMembers(): Flow<List<PastoralMember>> {
    val _sql: String = "SELECT * FROM pastoral_members ORDER BY id DESC"
    // Only pastoral_members is watched, so a change to laic_members does not refresh this list,
    // and the reverse holds for the laic flow.
    return createFlow(__db, false, arrayOf("pastoral_members"), { _connection ->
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
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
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
          // Pastoral members have contact nullable and email required, the opposite of laic
          // members. Copying a field mapping between the two methods without checking this would
          // break either compilation or the NULL handling.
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
          // poste and titre are both stored as text and decoded by two different converters. Each
          // must have a value, because there is no null check before getText.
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
          // district is required for pastoral members too, while eglise and circuit may be null.
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          // The three bureau flags are decoded as nonzero means true, the same rule as for laic
          // members.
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
          // PastoralMember takes photoUrl between genre and poste, which differs from LaicMember's
          // argument order. The list must follow PastoralMember's own constructor.
          _item =
              PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits all churches from eglises, highest id first, and emits again after each change to that
   * table.
   */
  public override fun observeEglises(): Flow<List<Eglise>> {
    val _sql: String = "SELECT * FROM eglises ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("eglises"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Eglise> = mutableListOf()
        while (_stmt.step()) {
          val _item: Eglise
          val _tmpId: Long
          // Unlike the member tables, eglises ids are read as full Longs with no narrowing, so
          // large ids come through unchanged.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          // circuitNom and districtNom are copied as plain text next to the numeric circuitId.
          // Nothing here checks that the names match the circuit the id points to.
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          // The member and activity counts are read from stored columns; they are not counted from
          // other tables during this query.
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          // budgetAnnuel is read as a floating-point Double, so amounts carry the usual binary
          // rounding. For example, 0.1 plus 0.2 does not equal exactly 0.3.
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          // circuitId is narrowed to Int even though Eglise ids themselves stay Long, so a circuit
          // id above the Int range would wrap.
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Eglise takes twelve positional arguments. pasteurResponsable (required text) and
          // pasteur (nullable) are separate fields and must not be swapped.
          _item =
              Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits all circuits, highest id first, and emits again after each change to the circuits table.
   */
  public override fun observeCircuits(): Flow<List<Circuit>> {
    val _sql: String = "SELECT * FROM circuits ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("circuits"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt,
            "pasteurResponsable")
        val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "dateModification")
        val _result: MutableList<Circuit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Circuit
          val _tmpId: Long
          // Circuit ids are read as Longs with no narrowing.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          // email is the only optional text field in a circuit row; region and pasteurResponsable
          // must always hold a value.
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // The arguments follow Circuit's constructor order, with the Double budget placed before
          // the optional email.
          _item =
              Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits all districts, highest id first, and emits again after each change to the districts
   * table.
   */
  public override fun observeDistricts(): Flow<List<District>> {
    val _sql: String = "SELECT * FROM districts ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("districts"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          // code, region, surintendant, pays, adresse and telephone are all required text. A NULL
          // in any of them would not be caught by a null check here.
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
          // In districts, dateCreation is nullable text, while dateModification below is a
          // nullable Long. Code that sorts or compares district dates has to handle both types.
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
          // District takes sixteen positional arguments. description and dateCreation are
          // neighbouring nullable Strings, so swapping them would compile without any warning.
          _item =
              District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits all activities, highest id first, and emits again after each change to the activites
   * table.
   */
  public override fun observeActivites(): Flow<List<Activite>> {
    val _sql: String = "SELECT * FROM activites ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("activites"), { _connection ->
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
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "dateModification")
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
          // dateDebut, dateFin, heureDebut and heureFin are required text. Their format is not
          // checked or parsed here.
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
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          val _tmpTypeActivite: TypeActivite
          // typeActivite and statut are decoded by two separate converters, each from required
          // text.
          _tmpTypeActivite = __converters.toTypeActivite(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          val _tmpStatut: StatutActivite
          _tmpStatut = __converters.toStatutActivite(_tmp_1)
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
          // district is required, while eglise and circuit above are optional, the same pattern as
          // the member tables.
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpParticipants: Int
          _tmpParticipants = _stmt.getLong(_columnIndexOfParticipants).toInt()
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmp_2: Int
          // publiee is stored as an integer and becomes true for any nonzero value.
          _tmp_2 = _stmt.getLong(_columnIndexOfPubliee).toInt()
          val _tmpPubliee: Boolean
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
          // dateActivite is an optional text date, separate from dateDebut and dateFin. Rows
          // without it map to null.
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          // The last three arguments, image, fichierJoint and dateActivite, are all nullable
          // Strings. Their order must match Activite's constructor, because a swap would not cause
          // a compile error.
          _item =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits all announcements, highest id first, and emits again after each change to the annonces
   * table. The row mapping is done by getAnnoncesQuery.
   */
  public override fun observeAnnonces(): Flow<List<Annonce>> {
    val _sql: String = "SELECT * FROM annonces ORDER BY id DESC"
    // The DAO is passed as dao so the helper can reach __converters through it. Because the helper
    // is a member of the same class, dao and this refer to the same instance.
    return createFlow(__db, false, arrayOf("annonces"), { _connection ->
      getAnnoncesQuery(_sql, this@SyncObserverDao_Impl, _connection)
    })
  }

  // Maps every row returned by the announcements query to an Annonce.
  private fun getAnnoncesQuery(
    _sql: String,
    dao: SyncObserverDao_Impl,
    _connection: SQLiteConnection,
  ): List<Annonce> {
    // This helper prepares and closes its own statement, so the createFlow lambda that calls it
    // has no cleanup of its own to do.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
      // The column lookups run before the first step; if any of the twenty-five names is missing
      // from annonces, the whole emission fails.
      val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt,"typeAnnonce")
      val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt,"dateCreation")
      val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt,"datePublication")
      val _columnIndexOfDateExpiration: Int = getColumnIndexOrThrow(_stmt,"dateExpiration")
      val _columnIndexOfDateEvenement: Int = getColumnIndexOrThrow(_stmt,"dateEvenement")
      val _columnIndexOfLieuEvenement: Int = getColumnIndexOrThrow(_stmt,"lieuEvenement")
      val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
      val _columnIndexOfAuteurRole: Int = getColumnIndexOrThrow(_stmt, "auteurRole")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
      val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
      val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt,"district")
      val _columnIndexOfCible: Int = getColumnIndexOrThrow(_stmt, "cible")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
      val _columnIndexOfLienExterne: Int = getColumnIndexOrThrow(_stmt, "lienExterne")
      val _columnIndexOfNombreVues: Int = getColumnIndexOrThrow(_stmt, "nombreVues")
      val _columnIndexOfValidePar: Int = getColumnIndexOrThrow(_stmt, "validePar")
      val _columnIndexOfDateValidation: Int = getColumnIndexOrThrow(_stmt,"dateValidation")
      val _columnIndexOfCommentaireValidation: Int = getColumnIndexOrThrow(_stmt,"commentaireValidation")
      val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt,"fichierJoint")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,"dateModification")
      val _result: MutableList<Annonce> = mutableListOf()
      while (_stmt.step()) {
        val _item: Annonce
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpContenu: String
        _tmpContenu = _stmt.getText(_columnIndexOfContenu)
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
        val _tmpTypeAnnonce: TypeAnnonce
        // typeAnnonce, priorite, statut and cible are decoded through the converter reached via
        // dao, each from required text.
        _tmpTypeAnnonce = dao.__converters.toTypeAnnonce(_tmp)
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
        val _tmpPriorite: PrioriteAnnonce
        _tmpPriorite = dao.__converters.toPrioriteAnnonce(_tmp_1)
        val _tmpDateCreation: String
        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
        // The publication, expiration and event dates are optional text. A draft with none of them
        // set maps to three nulls rather than to empty strings.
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
        // auteur and auteurRole are required plain text; the role is not decoded into an enum
        // here.
        val _tmpAuteur: String
        _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
        val _tmpAuteurRole: String
        _tmpAuteurRole = _stmt.getText(_columnIndexOfAuteurRole)
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        val _tmpStatut: StatutAnnonce
        _tmpStatut = dao.__converters.toStatutAnnonce(_tmp_2)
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
        // For announcements, district is nullable, unlike the member, activity and church
        // mappings, where it is required. An announcement row can therefore have no district at
        // all.
        val _tmpDistrict: String?
        if (_stmt.isNull(_columnIndexOfDistrict)) {
          _tmpDistrict = null
        } else {
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
        }
        val _tmp_3: String
        _tmp_3 = _stmt.getText(_columnIndexOfCible)
        val _tmpCible: CibleAnnonce
        _tmpCible = dao.__converters.toCibleAnnonce(_tmp_3)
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
        // nombreVues is read from its column and narrowed to Int; it is not counted here.
        _tmpNombreVues = _stmt.getLong(_columnIndexOfNombreVues).toInt()
        val _tmpValidePar: String?
        if (_stmt.isNull(_columnIndexOfValidePar)) {
          _tmpValidePar = null
        } else {
          _tmpValidePar = _stmt.getText(_columnIndexOfValidePar)
        }
        // validePar, dateValidation and commentaireValidation are all optional, so a row that was
        // never validated maps to three nulls.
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
        // Annonce takes twenty-five positional arguments, with many neighbouring nullable Strings.
        // The order must follow the constructor exactly, because swapping two of them would
        // compile.
        _item =
            Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
        _result.add(_item)
      }
      // The return happens inside try, so the finally block closes the statement before the list
      // reaches createFlow.
      return _result
    } finally {
      _stmt.close()
    }
  }


  /**
   * Emits all new-believer records from nouveaux_chretiens, highest id first, and emits again
   * after each change to that table.
   */
  override fun observeNouveauxChretiens(): Flow<List<NouveauChretien>> {
    val _sql: String = "SELECT * FROM nouveaux_chretiens ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("nouveaux_chretiens")) { _connection ->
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
        while (_stmt.step()) {
          val _item: NouveauChretien
          val _tmpId: Int
          // The id is narrowed to Int, the same as for the member tables.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          val _tmpGenre: Genre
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
          // For this table, eglise, circuit and district are all required, unlike the member
          // models, where eglise and circuit are optional.
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDateInscription: Long
          // dateInscription is a required Long here, while dateNaissance and dateBapteme below are
          // nullable Longs.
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
          val _tmp_1: Int
          // estBaptise uses the nonzero-means-true rule. dateBapteme is read separately, and
          // nothing checks that it agrees with the flag.
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          val _tmpEstBaptise: Boolean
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
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          // statut goes through the local string-to-enum function instead of Converters. Text that
          // matches no constant throws IllegalArgumentException; the finally block then closes the
          // statement and the failure reaches the flow's collector.
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_tmp_2)
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // NouveauChretien takes genre as its second argument, before nom, which differs from the
          // member models, where genre comes after the contact fields.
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
   * Returns the laic members whose ids appear in ids, in one read-only query. Example: for ids [4,
   * 9, 12] the SQL becomes SELECT * FROM laic_members WHERE id IN (?,?,?), and the three values
   * are bound at parameters 1, 2 and 3.
   */
  override suspend fun getLaicMembersByIds(ids: List<Int>): List<LaicMember> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM laic_members WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders adds one question mark per id, separated by commas, so the number of
    // placeholders always equals ids.size. The binding loop relies on that match.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The arguments true and false ask for a read-only connection with no transaction. The row
    // reading is done by readLaicMembers on the connection Room provides.
    return performSuspending(__db, true, false) { _connection ->
      readLaicMembers(_connection, _sql, ids)
    }
  }

  // Runs the laic-members-by-id query on the given connection and maps each row.
  private fun readLaicMembers(
    _connection: SQLiteConnection,
    _sql: String,
    ids: List<Int>,
  ): List<LaicMember> {
    // This helper prepares the statement and closes it in its own finally block, so the caller
    // does nothing with the statement.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite numbers parameters from 1, so the counter starts at 1. Starting at 0 would make the
    // first bind fail.
    var _argIndex: Int = 1
    return try {
      // The ids are bound in list order, each Int widened to Long, which never changes its value.
      // Because the same list also sized the placeholders, every ? gets exactly one value.
      for (_item: Int in ids) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      // Column lookups happen after binding; binding does not change the result columns, so the
      // order of these two steps does not matter.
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
      // There is no ORDER BY, so rows come back in the order SQLite chooses, not the order of ids.
      // Ids with no matching row are simply missing from the result, and an id listed twice still
      // matches its row only once.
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
        // The genre and poste conversions here are the same as in observeLaicMembers, so a change
        // to one mapping needs the same change in the other.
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
        // This argument list must stay identical to the one in observeLaicMembers. The two loops
        // build the same LaicMember shape from the same columns.
        _item =
            LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the pastoral members whose ids appear in ids. The placeholder and binding steps are
   * the same as for laic members, but the statement is prepared, read and closed inline in the
   * lambda.
   */
  public override suspend fun getPastoralMembersByIds(ids: List<Int>): List<PastoralMember> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM pastoral_members WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The counter starts at the first SQLite parameter, number 1, and moves up by one for each
      // id.
      var _argIndex: Int = 1
      try {
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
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
        val _columnIndexOfMembreDistrictBureau: Int = getColumnIndexOrThrow(_stmt, "membreDistrictBureau")
        val _columnIndexOfMembreCircuitBureau: Int = getColumnIndexOrThrow(_stmt, "membreCircuitBureau")
        val _columnIndexOfMembreEgliseBureau: Int = getColumnIndexOrThrow(_stmt, "membreEgliseBureau")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<PastoralMember> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: PastoralMember
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          // contact is optional and email is required, matching observePastoralMembers but the
          // reverse of the laic member mapping.
          val _tmpContact: String?
          if (_stmt.isNull(_columnIndexOfContact)) {
            _tmpContact = null
          } else {
            _tmpContact = _stmt.getText(_columnIndexOfContact)
          }
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpGenre: Genre
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenre)
          _tmpGenre = __converters.toGenre(_tmp)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPoste: PastoralPoste
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPoste)
          _tmpPoste = __converters.toPastoralPoste(_tmp_1)
          val _tmpTitre: TitrePastoral
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTitre)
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
          // The result is named _item_1 because the binding loop above already uses _item; the
          // arguments must match observePastoralMembers exactly.
          _item_1 =
              PastoralMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPhotoUrl,_tmpPoste,_tmpTitre,_tmpPosition,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the churches whose Long ids appear in ids. The ids are bound directly, with no
   * widening, and the result order is not tied to the order of ids.
   */
  public override suspend fun getEglisesByIds(ids: List<Long>): List<Eglise> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM eglises WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each Long id goes to the next parameter. For ids [2, 7] the statement reads id IN (?,?),
        // with 2 bound at parameter 1 and 7 at parameter 2.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCircuitNom: Int = getColumnIndexOrThrow(_stmt, "circuitNom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt, "pasteurResponsable")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfNombreActivites: Int = getColumnIndexOrThrow(_stmt, "nombreActivites")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfCircuitId: Int = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfPasteur: Int = getColumnIndexOrThrow(_stmt, "pasteur")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Eglise> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Eglise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCircuitNom: String
          _tmpCircuitNom = _stmt.getText(_columnIndexOfCircuitNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpNombreActivites: Int
          _tmpNombreActivites = _stmt.getLong(_columnIndexOfNombreActivites).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpCircuitId: Int
          // circuitId is narrowed to Int here as well, even though the church id itself stays a
          // Long.
          _tmpCircuitId = _stmt.getLong(_columnIndexOfCircuitId).toInt()
          val _tmpPasteur: String?
          if (_stmt.isNull(_columnIndexOfPasteur)) {
            _tmpPasteur = null
          } else {
            _tmpPasteur = _stmt.getText(_columnIndexOfPasteur)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item_1 =
              Eglise(_tmpId,_tmpNom,_tmpCircuitNom,_tmpDistrictNom,_tmpAdresse,_tmpPasteurResponsable,_tmpNombreMembres,_tmpNombreActivites,_tmpBudgetAnnuel,_tmpCircuitId,_tmpPasteur,_tmpDateModification)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the circuits whose ids appear in ids. The mapping matches observeCircuits, and an
   * empty match gives an empty list.
   */
  public override suspend fun getCircuitsByIds(ids: List<Long>): List<Circuit> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM circuits WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDistrictNom: Int = getColumnIndexOrThrow(_stmt, "districtNom")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfPasteurResponsable: Int = getColumnIndexOrThrow(_stmt,
            "pasteurResponsable")
        val _columnIndexOfNombreEglises: Int = getColumnIndexOrThrow(_stmt, "nombreEglises")
        val _columnIndexOfNombreMembres: Int = getColumnIndexOrThrow(_stmt, "nombreMembres")
        val _columnIndexOfBudgetAnnuel: Int = getColumnIndexOrThrow(_stmt, "budgetAnnuel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<Circuit> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Circuit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          _tmpNombreEglises = _stmt.getLong(_columnIndexOfNombreEglises).toInt()
          val _tmpNombreMembres: Int
          _tmpNombreMembres = _stmt.getLong(_columnIndexOfNombreMembres).toInt()
          val _tmpBudgetAnnuel: Double
          _tmpBudgetAnnuel = _stmt.getDouble(_columnIndexOfBudgetAnnuel)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _item_1 =
              Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the districts whose ids appear in ids. dateCreation again comes back as optional text
   * and dateModification as an optional Long.
   */
  public override suspend fun getDistrictsByIds(ids: List<Long>): List<District> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM districts WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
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
        val _columnIndexOfSecretaireSurintendant: Int = getColumnIndexOrThrow(_stmt,
            "secretaireSurintendant")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _result: MutableList<District> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: District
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
          _item_1 =
              District(_tmpId,_tmpNom,_tmpCode,_tmpRegion,_tmpSurintendant,_tmpNombreCircuits,_tmpNombreEglises,_tmpBudgetAnnuel,_tmpPays,_tmpAdresse,_tmpTelephone,_tmpEmail,_tmpSecretaireSurintendant,_tmpDateCreation,_tmpDescription,_tmpDateModification)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the activities whose ids appear in ids. The column set and conversions match
   * observeActivites, so edits to one should be made to the other.
   */
  public override suspend fun getActivitesByIds(ids: List<Long>): List<Activite> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM activites WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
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
          val _item_1: Activite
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
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          val _tmpTypeActivite: TypeActivite
          _tmpTypeActivite = __converters.toTypeActivite(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          val _tmpStatut: StatutActivite
          _tmpStatut = __converters.toStatutActivite(_tmp_1)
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
          _item_1 =
              Activite(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpLieu,_tmpOrganisateur,_tmpTypeActivite,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpParticipants,_tmpBudget,_tmpDateCreation,_tmpCreePar,_tmpPubliee,_tmpDateModification,_tmpImage,_tmpFichierJoint,_tmpDateActivite)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the announcements whose ids appear in ids. The statement is prepared, bound, read and
   * closed by getAnnoncesByIdsLambda.
   */
  public override suspend fun getAnnoncesByIds(ids: List<Long>): List<Annonce> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM annonces WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      getAnnoncesByIdsLambda(_sql, ids, _connection)
    }
  }

  // Runs the given IN query with the ids bound in order and maps every row to an Annonce.
  private fun getAnnoncesByIdsLambda(
    _sql: String,
    ids: List<Long>,
    _connection: SQLiteConnection,
  ): List<Annonce> {
    // Unlike the createFlow helper, this one uses __converters directly instead of a dao
    // parameter; both refer to the same instance.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: Long in ids) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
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
      val _columnIndexOfCommentaireValidation: Int =
          getColumnIndexOrThrow(_stmt, "commentaireValidation")
      val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
      val _result: MutableList<Annonce> = mutableListOf()
      while (_stmt.step()) {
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
        // The Annonce is built inside add instead of through a temporary variable. The argument
        // order still has to match getAnnoncesQuery.
        _result.add(
            Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the new-believer records whose Int ids appear in ids. Each id is widened to Long for
   * binding.
   */
  override suspend fun getNouveauxChretiensByIds(ids: List<Int>): List<NouveauChretien> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM nouveaux_chretiens WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstBaptise).toInt()
          val _tmpEstBaptise: Boolean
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
          // The statut text is passed straight to the local enum function. An unknown value
          // throws, which makes the whole suspend call fail instead of skipping that row.
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result.add(NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns Sunday register rows whose ids appear in ids. Every count column is narrowed to Int
   * and date is a required Long.
   */
  override suspend fun getRegistresDominicalByIds(ids: List<Int>): List<RegistreDominical> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_dominical WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfHommes: Int = getColumnIndexOrThrow(_stmt, "hommes")
        val _columnIndexOfFemmes: Int = getColumnIndexOrThrow(_stmt, "femmes")
        val _columnIndexOfEnfants: Int = getColumnIndexOrThrow(_stmt, "enfants")
        val _columnIndexOfNouveauxFideles: Int = getColumnIndexOrThrow(_stmt, "nouveauxFideles")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreDominical> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpHommes: Int
          // hommes, femmes, enfants and nouveauxFideles are stored counts. No total is computed
          // here, so any sum is left to callers.
          _tmpHommes = _stmt.getLong(_columnIndexOfHommes).toInt()
          val _tmpFemmes: Int
          _tmpFemmes = _stmt.getLong(_columnIndexOfFemmes).toInt()
          val _tmpEnfants: Int
          _tmpEnfants = _stmt.getLong(_columnIndexOfEnfants).toInt()
          val _tmpNouveauxFideles: Int
          _tmpNouveauxFideles = _stmt.getLong(_columnIndexOfNouveauxFideles).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          // RegistreDominical takes dateModification before observations, which differs from the
          // column lookup order above.
          _result.add(RegistreDominical(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpHommes,_tmpFemmes,_tmpEnfants,_tmpNouveauxFideles,_tmpDateModification,_tmpObservations))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns transfer register rows for the listed Long ids. The row id stays a full Long, unlike
   * the other register tables, which narrow to Int.
   */
  public override suspend fun getRegistresTransfertByIds(ids: List<Long>): List<RegistreTransfert> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_transfert WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
        val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
        val _columnIndexOfAutreEglise: Int = getColumnIndexOrThrow(_stmt, "autreEglise")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
        val _result: MutableList<RegistreTransfert> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreTransfert
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEgliseOrigine: String
          _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
          val _tmpEgliseDestination: String
          _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
          val _tmp: Int
          // autreEglise is an integer flag decoded by the nonzero rule. egliseOrigine and
          // egliseDestination are still both required text.
          _tmp = _stmt.getLong(_columnIndexOfAutreEglise).toInt()
          val _tmpAutreEglise: Boolean
          _tmpAutreEglise = _tmp != 0
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpMotif: String?
          if (_stmt.isNull(_columnIndexOfMotif)) {
            _tmpMotif = null
          } else {
            _tmpMotif = _stmt.getText(_columnIndexOfMotif)
          }
          _item_1 =
              RegistreTransfert(_tmpId,_tmpEgliseOrigine,_tmpEgliseDestination,_tmpAutreEglise,_tmpNombre,_tmpDate,_tmpObservations,_tmpDateModification,_tmpMotif)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns marriage register rows for the listed Int ids. Each row has one nombre count and a
   * required date stored as a Long.
   */
  public override suspend fun getRegistresMariageByIds(ids: List<Int>): List<RegistreMariage> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_mariage WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreMariage> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreMariage
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item_1 =
              RegistreMariage(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpObservations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns baptism register rows for the listed ids. nombre, nombreEnfants and nombreAdultes are
   * read separately; nothing checks that the parts add up to the total.
   */
  public override suspend fun getRegistresBaptemeByIds(ids: List<Int>): List<RegistreBapteme> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_bapteme WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfNombreEnfants: Int = getColumnIndexOrThrow(_stmt, "nombreEnfants")
        val _columnIndexOfNombreAdultes: Int = getColumnIndexOrThrow(_stmt, "nombreAdultes")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreBapteme> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreBapteme
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpNombreEnfants: Int
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreAdultes: Int
          _tmpNombreAdultes = _stmt.getLong(_columnIndexOfNombreAdultes).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item_1 =
              RegistreBapteme(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreAdultes,_tmpObservations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns death register rows for the listed ids. This table has no observations column, so
   * RegistreDeces receives none.
   */
  public override suspend fun getRegistresDecesByIds(ids: List<Int>): List<RegistreDeces> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_deces WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfNombreEnfants: Int = getColumnIndexOrThrow(_stmt, "nombreEnfants")
        val _columnIndexOfNombreHommes: Int = getColumnIndexOrThrow(_stmt, "nombreHommes")
        val _columnIndexOfNombreFemmes: Int = getColumnIndexOrThrow(_stmt, "nombreFemmes")
        val _result: MutableList<RegistreDeces> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreDeces
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpNombreEnfants: Int
          _tmpNombreEnfants = _stmt.getLong(_columnIndexOfNombreEnfants).toInt()
          val _tmpNombreHommes: Int
          _tmpNombreHommes = _stmt.getLong(_columnIndexOfNombreHommes).toInt()
          val _tmpNombreFemmes: Int
          _tmpNombreFemmes = _stmt.getLong(_columnIndexOfNombreFemmes).toInt()
          _item_1 =
              RegistreDeces(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreEnfants,_tmpNombreHommes,_tmpNombreFemmes)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns birth register rows for the listed ids, with separate boy and girl counts read next to
   * the total nombre.
   */
  public override suspend fun getRegistresNaissanceByIds(ids: List<Int>): List<RegistreNaissance> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM registre_naissance WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_stmt, "nombre")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfNombreGarcons: Int = getColumnIndexOrThrow(_stmt, "nombreGarcons")
        val _columnIndexOfNombreFilles: Int = getColumnIndexOrThrow(_stmt, "nombreFilles")
        val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
        val _result: MutableList<RegistreNaissance> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: RegistreNaissance
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpEglise: String
          _tmpEglise = _stmt.getText(_columnIndexOfEglise)
          val _tmpCircuit: String
          _tmpCircuit = _stmt.getText(_columnIndexOfCircuit)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNombre: Int
          _tmpNombre = _stmt.getLong(_columnIndexOfNombre).toInt()
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          val _tmpNombreGarcons: Int
          _tmpNombreGarcons = _stmt.getLong(_columnIndexOfNombreGarcons).toInt()
          val _tmpNombreFilles: Int
          _tmpNombreFilles = _stmt.getLong(_columnIndexOfNombreFilles).toInt()
          val _tmpObservations: String?
          if (_stmt.isNull(_columnIndexOfObservations)) {
            _tmpObservations = null
          } else {
            _tmpObservations = _stmt.getText(_columnIndexOfObservations)
          }
          _item_1 =
              RegistreNaissance(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpNombre,_tmpDateModification,_tmpNombreGarcons,_tmpNombreFilles,_tmpObservations)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns budgets for the listed Long ids. Each budget has a required district and an optional
   * circuit and church.
   */
  override suspend fun getBudgetsByIds(ids: List<Long>): List<Budget> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM budgets WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontantPrevu: Int = getColumnIndexOrThrow(_stmt, "montantPrevu")
        val _columnIndexOfMontantUtilise: Int = getColumnIndexOrThrow(_stmt, "montantUtilise")
        val _columnIndexOfTypebudget: Int = getColumnIndexOrThrow(_stmt, "typebudget")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Budget> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Budget
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          // montantPrevu is read as a whole-number Long, while montantUtilise is a Double.
          // Arithmetic that mixes them has to convert one of the two.
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
          // typebudget, written in lower case in both the column and the model argument, and
          // statut are decoded by separate converters from required text.
          _tmpTypebudget = __converters.toTypeBudget(_tmp)
          val _tmpStatut: StatutBudget
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          _tmpStatut = __converters.toStatutBudget(_tmp_1)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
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
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          // In budgets, dateModification is required text, unlike the nullable Long used by the
          // member and church tables.
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item_1 = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns contributions for the listed Long ids. typeContribution and methodePayement stay plain
   * Strings and are not decoded into enums.
   */
  override suspend fun getContributionsByIds(ids: List<Long>): List<ContributionEntity> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM contributions WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt,
            "typeContribution")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfContributeur: Int = getColumnIndexOrThrow(_stmt, "contributeur")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfDateContribution: Int = getColumnIndexOrThrow(_stmt, "dateContribution")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNumeroRecu: Int = getColumnIndexOrThrow(_stmt, "numeroRecu")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<ContributionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ContributionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
          // montant is a whole-number Long here, while Depense amounts are Doubles.
          _tmpMontant = _stmt.getLong(_columnIndexOfMontant)
          val _tmpContributeur: String?
          if (_stmt.isNull(_columnIndexOfContributeur)) {
            _tmpContributeur = null
          } else {
            _tmpContributeur = _stmt.getText(_columnIndexOfContributeur)
          }
          val _tmpMethodePayement: String
          _tmpMethodePayement = _stmt.getText(_columnIndexOfMethodePayement)
          val _tmpDateContribution: String
          _tmpDateContribution = _stmt.getText(_columnIndexOfDateContribution)
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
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
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // numeroRecu is optional, so a contribution without a receipt maps to null.
          val _tmpNumeroRecu: String?
          if (_stmt.isNull(_columnIndexOfNumeroRecu)) {
            _tmpNumeroRecu = null
          } else {
            _tmpNumeroRecu = _stmt.getText(_columnIndexOfNumeroRecu)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item_1 = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns expenses for the listed Long ids. typeDepense and methodePayement are decoded through
   * Converters.
   */
  override suspend fun getDepensesByIds(ids: List<Long>): List<Depense> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM depenses WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBudgetId: Int = getColumnIndexOrThrow(_stmt, "budgetId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfTypeDepense: Int = getColumnIndexOrThrow(_stmt, "typeDepense")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "dateDepense")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfNumeroFacture: Int = getColumnIndexOrThrow(_stmt, "numeroFacture")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfApprouvePar: Int = getColumnIndexOrThrow(_stmt, "approuvePar")
        val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // budgetId is a nullable Long, so an expense row can hold no budget id. NULL stays null
          // instead of being read as 0.
          val _tmpBudgetId: Long?
          if (_stmt.isNull(_columnIndexOfBudgetId)) {
            _tmpBudgetId = null
          } else {
            _tmpBudgetId = _stmt.getLong(_columnIndexOfBudgetId)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpTypeDepense: TypeDepense
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeDepense)
          _tmpTypeDepense = __converters.toTypeDepense(_tmp)
          val _tmpDateDepense: String
          _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpMethodePayement: MethodePayement
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfMethodePayement)
          // Here methodePayement becomes a MethodePayement enum, while the contribution mapping
          // keeps the same column as raw text. The two models treat the field differently.
          _tmpMethodePayement = __converters.toMethodePayement(_tmp_1)
          val _tmpNumeroFacture: String?
          if (_stmt.isNull(_columnIndexOfNumeroFacture)) {
            _tmpNumeroFacture = null
          } else {
            _tmpNumeroFacture = _stmt.getText(_columnIndexOfNumeroFacture)
          }
          val _tmpDistrict: String
          _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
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
          val _tmpApprouvePar: String?
          if (_stmt.isNull(_columnIndexOfApprouvePar)) {
            _tmpApprouvePar = null
          } else {
            _tmpApprouvePar = _stmt.getText(_columnIndexOfApprouvePar)
          }
          // dateApprobation is a nullable Long, while dateDepense and dateCreation are required
          // text.
          val _tmpDateApprobation: Long?
          if (_stmt.isNull(_columnIndexOfDateApprobation)) {
            _tmpDateApprobation = null
          } else {
            _tmpDateApprobation = _stmt.getLong(_columnIndexOfDateApprobation)
          }
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item_1 = Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the custom contribution types for the listed Long ids. The statement is prepared and
   * closed here, and binding plus reading are done by getTypesContributionsByIdsLambda.
   */
  override suspend fun getTypesContributionsByIds(ids: List<Long>): List<TypeContributionPersonnalise> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM types_contributions WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The helper is given the open statement and the starting parameter index 1. Because it
        // does not close the statement, the finally block here is the only cleanup, and it runs
        // even if binding or mapping throws.
        getTypesContributionsByIdsLambda(_sql, ids, _connection, _stmt, 1)
      } finally {
        _stmt.close()
      }
    }
  }

  // Binds the ids starting at _argIndex and reads every matching row.
  private fun getTypesContributionsByIdsLambda(
    _sql: String,
    ids: List<Long>,
    _connection: SQLiteConnection,
    _stmt: SQLiteStatement,
    _argIndex: Int,
  ): List<TypeContributionPersonnalise> {
    // Kotlin parameters are read-only, so the starting index is copied into a var before being
    // incremented once per bound id.
    var __argIndex = _argIndex
    for (_item: Long in ids) {
      _stmt.bindLong(__argIndex, _item)
      __argIndex++
    }
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
    // Looking up fifteen columns by name means a schema change to types_contributions that drops
    // one of them fails the call before any row is read.
    val _columnIndexOfEstObligatoire: Int = getColumnIndexOrThrow(_stmt, "estObligatoire")
    val _columnIndexOfMontantSuggere: Int = getColumnIndexOrThrow(_stmt, "montantSuggere")
    val _columnIndexOfFrequence: Int = getColumnIndexOrThrow(_stmt, "frequence")
    val _columnIndexOfNiveauApplication: Int = getColumnIndexOrThrow(_stmt, "niveauApplication")
    val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
    val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
    val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
    val _columnIndexOfEstActif: Int = getColumnIndexOrThrow(_stmt, "estActif")
    val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
    val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "dateModification")
    val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
    val _columnIndexOfRoleCreateur: Int = getColumnIndexOrThrow(_stmt, "roleCreateur")
    val _result: MutableList<TypeContributionPersonnalise> = mutableListOf()
    while (_stmt.step()) {
      val _item_1: TypeContributionPersonnalise
      val _tmpId: Long
      _tmpId = _stmt.getLong(_columnIndexOfId)
      val _tmpNom: String
      _tmpNom = _stmt.getText(_columnIndexOfNom)
      val _tmpDescription: String?
      if (_stmt.isNull(_columnIndexOfDescription)) {
        _tmpDescription = null
      } else {
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
      }
      val _tmpEstObligatoire: Boolean
      val _tmp: Int
      _tmp = _stmt.getLong(_columnIndexOfEstObligatoire).toInt()
      // estObligatoire and estActif below both use the nonzero-means-true rule.
      _tmpEstObligatoire = _tmp != 0
      // montantSuggere is a nullable Long, so a type with no suggested amount maps to null instead
      // of 0.
      val _tmpMontantSuggere: Long?
      if (_stmt.isNull(_columnIndexOfMontantSuggere)) {
        _tmpMontantSuggere = null
      } else {
        _tmpMontantSuggere = _stmt.getLong(_columnIndexOfMontantSuggere)
      }
      val _tmpFrequence: FrequenceContribution
      val _tmp_1: String
      _tmp_1 = _stmt.getText(_columnIndexOfFrequence)
      // frequence and niveauApplication are decoded through Converters from required text.
      _tmpFrequence = __converters.toFrequenceContribution(_tmp_1)
      val _tmpNiveauApplication: NiveauApplication
      val _tmp_2: String
      _tmp_2 = _stmt.getText(_columnIndexOfNiveauApplication)
      _tmpNiveauApplication = __converters.toNiveauApplication(_tmp_2)
      val _tmpDistrict: String
      _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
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
      val _tmpEstActif: Boolean
      val _tmp_3: Int
      _tmp_3 = _stmt.getLong(_columnIndexOfEstActif).toInt()
      _tmpEstActif = _tmp_3 != 0
      val _tmpDateCreation: String
      _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
      val _tmpDateModification: String
      _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
      val _tmpCreePar: String
      _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
      val _tmpRoleCreateur: String
      _tmpRoleCreateur = _stmt.getText(_columnIndexOfRoleCreateur)
      // TypeContributionPersonnalise takes fifteen positional arguments, ending with creePar and
      // roleCreateur, two required Strings that would compile even if swapped.
      _item_1 =
          TypeContributionPersonnalise(_tmpId, _tmpNom, _tmpDescription, _tmpEstObligatoire,
          _tmpMontantSuggere, _tmpFrequence, _tmpNiveauApplication, _tmpDistrict, _tmpCircuit,
          _tmpEglise, _tmpEstActif, _tmpDateCreation, _tmpDateModification, _tmpCreePar,
          _tmpRoleCreateur)
      _result.add(_item_1)
    }
    return _result
  }

  /**
   * Binds each Int id, widened to Long, starting at the given index, then maps every users row
   * into a User. Like the contribution-type helper, it takes a statement that the caller owns, so
   * it neither prepares nor closes it; getUsersByIds is responsible for both.
   */
  private fun getUsersByIdsLambda(
    _sql: String,
    ids: List<Int>,
    _connection: SQLiteConnection,
    _stmt: SQLiteStatement,
    _argIndex: Int,
  ): List<User> {
    var __argIndex = _argIndex
    for (_item: Int in ids) {
      _stmt.bindLong(__argIndex, _item.toLong())
      __argIndex++
    }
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
    val _result: MutableList<User> = mutableListOf()
    while (_stmt.step()) {
      val _item_1: User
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
      // In users, genre may be NULL. The raw text is first checked with isNull, and the converter
      // only runs through let when text is present. A missing genre therefore stays null instead
      // of being passed to toGenre.
      val _tmpGenre: Genre?
      val _tmp: String?
      if (_stmt.isNull(_columnIndexOfGenre)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_columnIndexOfGenre)
      }
      _tmpGenre = _tmp?.let { __converters.toGenre(it) }
      val _tmpRole: UserRole
      val _tmp_1: String
      _tmp_1 = _stmt.getText(_columnIndexOfRole)
      // role is required and decoded by toUserRole. A NULL or unknown role fails according to what
      // that converter does.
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
      // password and codePin are read as required text and copied into User like any other field.
      // No transformation is applied to them here.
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
      // estActif uses the nonzero-means-true rule; 0 maps to an inactive user.
      _tmp_2 = _stmt.getLong(_columnIndexOfEstActif).toInt()
      _tmpEstActif = _tmp_2 != 0
      _item_1 = User(_tmpId, _tmpNom, _tmpPrenom, _tmpNomUtilisateur, _tmpContact, _tmpEmail,
          _tmpPhotoUrl, _tmpGenre, _tmpRole, _tmpDistrict, _tmpCircuit, _tmpEglise, _tmpPassword,
          _tmpCodePin, _tmpDateCreation, _tmpDateModification, _tmpEstActif)
      _result.add(_item_1)
    }
    return _result
  }

  /**
   * Binds each Long id starting at the given index, then maps every transferts row into a
   * Transfert. The caller prepares and closes the statement, as it does for the users helper.
   */
  private fun getTransfertsByIdsLambda(
    _sql: String,
    ids: List<Long>,
    _connection: SQLiteConnection,
    _stmt: SQLiteStatement,
    _argIndex: Int,
  ): List<Transfert> {
    var __argIndex = _argIndex
    for (_item: Long in ids) {
      _stmt.bindLong(__argIndex, _item)
      __argIndex++
    }
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfMembreId: Int = getColumnIndexOrThrow(_stmt, "membreId")
    val _columnIndexOfNomMembre: Int = getColumnIndexOrThrow(_stmt, "nomMembre")
    val _columnIndexOfPrenomMembre: Int = getColumnIndexOrThrow(_stmt, "prenomMembre")
    val _columnIndexOfEgliseOrigine: Int = getColumnIndexOrThrow(_stmt, "egliseOrigine")
    val _columnIndexOfCircuitOrigine: Int = getColumnIndexOrThrow(_stmt, "circuitOrigine")
    val _columnIndexOfEgliseDestination: Int = getColumnIndexOrThrow(_stmt, "egliseDestination")
    val _columnIndexOfCircuitDestination: Int =
        getColumnIndexOrThrow(_stmt, "circuitDestination")
    val _columnIndexOfMotif: Int = getColumnIndexOrThrow(_stmt, "motif")
    val _columnIndexOfTypeTransfert: Int = getColumnIndexOrThrow(_stmt, "typeTransfert")
    val _columnIndexOfDateTransfert: Int = getColumnIndexOrThrow(_stmt, "dateTransfert")
    val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
    val _columnIndexOfObservations: Int = getColumnIndexOrThrow(_stmt, "observations")
    val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
    val _columnIndexOfDateApprobation: Int = getColumnIndexOrThrow(_stmt, "dateApprobation")
    val _result: MutableList<Transfert> = mutableListOf()
    while (_stmt.step()) {
      val _item_1: Transfert
      val _tmpId: Long
      _tmpId = _stmt.getLong(_columnIndexOfId)
      val _tmpMembreId: Long
      // membreId is a required Long, and it is stored next to copies of the member's first and
      // last names read from the same row.
      _tmpMembreId = _stmt.getLong(_columnIndexOfMembreId)
      val _tmpNomMembre: String
      _tmpNomMembre = _stmt.getText(_columnIndexOfNomMembre)
      val _tmpPrenomMembre: String
      _tmpPrenomMembre = _stmt.getText(_columnIndexOfPrenomMembre)
      val _tmpEgliseOrigine: String
      _tmpEgliseOrigine = _stmt.getText(_columnIndexOfEgliseOrigine)
      val _tmpCircuitOrigine: String
      _tmpCircuitOrigine = _stmt.getText(_columnIndexOfCircuitOrigine)
      val _tmpEgliseDestination: String
      _tmpEgliseDestination = _stmt.getText(_columnIndexOfEgliseDestination)
      val _tmpCircuitDestination: String
      _tmpCircuitDestination = _stmt.getText(_columnIndexOfCircuitDestination)
      val _tmpMotif: String
      _tmpMotif = _stmt.getText(_columnIndexOfMotif)
      val _tmpTypeTransfert: String
      // typeTransfert and statut are kept as raw Strings and are not decoded into enums, unlike
      // the status fields of projects and announcements.
      _tmpTypeTransfert = _stmt.getText(_columnIndexOfTypeTransfert)
      val _tmpDateTransfert: String
      _tmpDateTransfert = _stmt.getText(_columnIndexOfDateTransfert)
      val _tmpStatut: String
      _tmpStatut = _stmt.getText(_columnIndexOfStatut)
      val _tmpObservations: String?
      if (_stmt.isNull(_columnIndexOfObservations)) {
        _tmpObservations = null
      } else {
        _tmpObservations = _stmt.getText(_columnIndexOfObservations)
      }
      val _tmpDateCreation: String
      _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
      // dateApprobation is optional text, so a transfer that has not been approved maps to null.
      val _tmpDateApprobation: String?
      if (_stmt.isNull(_columnIndexOfDateApprobation)) {
        _tmpDateApprobation = null
      } else {
        _tmpDateApprobation = _stmt.getText(_columnIndexOfDateApprobation)
      }
      _item_1 =
          Transfert(_tmpId, _tmpMembreId, _tmpNomMembre, _tmpPrenomMembre, _tmpEgliseOrigine,
          _tmpCircuitOrigine, _tmpEgliseDestination, _tmpCircuitDestination, _tmpMotif,
          _tmpTypeTransfert, _tmpDateTransfert, _tmpStatut, _tmpObservations, _tmpDateCreation,
          _tmpDateApprobation)
      _result.add(_item_1)
    }
    return _result
  }

  /**
   * Returns the users whose Int ids appear in ids. For ids [1, 5] the SQL is SELECT * FROM users
   * WHERE id IN (?,?), and the helper binds 1 and 5 at parameters 1 and 2.
   */
  public override suspend fun getUsersByIds(ids: List<Int>): List<User> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM users WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The helper's result is the value of the try block and therefore the lambda's result. The
        // finally block closes the statement after the helper returns or throws.
        getUsersByIdsLambda(_sql, ids, _connection, _stmt, 1)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the transfers whose Long ids appear in ids, using the same prepare, delegate and close
   * steps as getUsersByIds.
   */
  public override suspend fun getTransfertsByIds(ids: List<Long>): List<Transfert> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM transferts WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        getTransfertsByIdsLambda(_sql, ids, _connection, _stmt, 1)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the projects whose Long ids appear in ids. statut and priorite go through the local
   * enum functions rather than Converters.
   */
  public override suspend fun getProjetsByIds(ids: List<Long>): List<Projet> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM projets WHERE id IN (")
    val _inputSize = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDateDebut = getColumnIndexOrThrow(_stmt, "dateDebut")
        val _columnIndexOfDateFin = getColumnIndexOrThrow(_stmt, "dateFin")
        val _columnIndexOfStatut = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfBudget = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise = getColumnIndexOrThrow(_stmt, "budgetUtilise")
        val _columnIndexOfResponsable = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfEglise = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfPriorite = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfProgression = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateCreation = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfDateModification = getColumnIndexOrThrow(_stmt, "dateModification")
        val _columnIndexOfCreePar = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<Projet> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Projet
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
          val _tmpStatut: StatutProjet
          // Stored text that is not one of the five StatutProjet names throws
          // IllegalArgumentException, which fails the whole call.
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          // budget and budgetUtilise are both Doubles read as they are stored; no remaining amount
          // is computed here.
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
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
          val _tmpPriorite: PrioriteProjet
          // priorite is matched exactly against the four PrioriteProjet names, so a lower-case
          // value such as haute would throw.
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          // progression is a stored Int. Any range it is meant to stay in is not checked here.
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item_1 = Projet(_tmpId,_tmpTitre,_tmpDescription,_tmpDateDebut,_tmpDateFin,_tmpStatut,_tmpBudget,_tmpBudgetUtilise,_tmpResponsable,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPriorite,_tmpProgression,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the documents whose Int ids appear in ids. type is decoded through Converters, and the
   * four owner ids are optional.
   */
  public override suspend fun getDocumentsByIds(ids: List<Int>): List<Document> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM documents WHERE id IN (")
    val _inputSize = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNom = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMembreId = getColumnIndexOrThrow(_stmt, "membreId")
        val _columnIndexOfEgliseId = getColumnIndexOrThrow(_stmt, "egliseId")
        val _columnIndexOfCircuitId = getColumnIndexOrThrow(_stmt, "circuitId")
        val _columnIndexOfDistrictId = getColumnIndexOrThrow(_stmt, "districtId")
        val _columnIndexOfDateAjout = getColumnIndexOrThrow(_stmt, "dateAjout")
        val _columnIndexOfTaille = getColumnIndexOrThrow(_stmt, "taille")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Document> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Document
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          val _tmpType: TypeDocument
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          // Each owner id is narrowed to Int only when the column is not NULL. A document linked
          // only to a church, for example, has membreId, circuitId and districtId set to null.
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
          // taille is a full Long, so large sizes are not truncated the way the Int ids are.
          _tmpTaille = _stmt.getLong(_columnIndexOfTaille)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item_1 = Document(_tmpId,_tmpNom,_tmpType,_tmpUrl,_tmpMembreId,_tmpEgliseId,_tmpCircuitId,_tmpDistrictId,_tmpDateAjout,_tmpTaille,_tmpDescription)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns share counters for the listed Int ids. type stays plain text, and count is narrowed to
   * Int.
   */
  public override suspend fun getShareCountsByIds(ids: List<Int>): List<ShareCount> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM share_counts WHERE id IN (")
    val _inputSize = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCount = getColumnIndexOrThrow(_stmt, "count")
        // These two columns use snake_case names, unlike the camelCase names elsewhere in this
        // class. The lookup strings must match the table exactly, or getColumnIndexOrThrow throws.
        val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<ShareCount> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ShareCount
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpCreated_at: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpUpdated_at: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null
          } else {
            _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item_1 = ShareCount(_tmpId,_tmpType,_tmpCount,_tmpCreated_at,_tmpUpdated_at)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps stored text to StatutNouveauChretien by exact, case-sensitive comparison. BAPTISE
   * matches, but Baptise falls through to else and throws. Adding a constant to the enum without
   * adding a branch here makes every row that holds the new value fail to load.
   */
  private fun __StatutNouveauChretien_stringToEnum(_value: String): StatutNouveauChretien = when (_value) {
    "INACTIF" -> StatutNouveauChretien.INACTIF
    "NOUVEAU" -> StatutNouveauChretien.NOUVEAU
    "EN_DISCIPLESHIP" -> StatutNouveauChretien.EN_DISCIPLESHIP
    "TRANSFERE" -> StatutNouveauChretien.TRANSFERE
    "BAPTISE" -> StatutNouveauChretien.BAPTISE
    "MEMBRE_ACTIF" -> StatutNouveauChretien.MEMBRE_ACTIF
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * Maps stored text to StatutProjet by exact match across five names. Any other text, including
   * an empty string, ends in the IllegalArgumentException, and the message includes the rejected
   * value.
   */
  private fun __StatutProjet_stringToEnum(_value: String): StatutProjet = when (_value) {
    "PLANIFIE" -> StatutProjet.PLANIFIE
    "EN_COURS" -> StatutProjet.EN_COURS
    "EN_PAUSE" -> StatutProjet.EN_PAUSE
    "TERMINE" -> StatutProjet.TERMINE
    "ANNULE" -> StatutProjet.ANNULE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * Maps stored text to PrioriteProjet by exact match across four names, throwing for anything
   * else. The order of the branches has no effect, because each compares a different literal.
   */
  private fun __PrioriteProjet_stringToEnum(_value: String): PrioriteProjet = when (_value) {
    "NORMALE" -> PrioriteProjet.NORMALE
    "BASSE" -> PrioriteProjet.BASSE
    "HAUTE" -> PrioriteProjet.HAUTE
    "URGENTE" -> PrioriteProjet.URGENTE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  public companion object {
    /**
     * Returns an empty list, so this DAO declares no converter class that has to be supplied from
     * outside; it builds its own __converters instead.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
