package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite

/**
 * Implements SyncObserverDao. Each method loads the rows of one table whose id is in the given
 * list and maps them to the matching model.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SyncObserverDao_Impl(
  private val __converters: Converters,
  private val __db: RoomDatabase,
) : SyncObserverDao {
  public override suspend fun getCircuitsByIds(ids: List<Long>): List<Circuit> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM circuits WHERE id IN (")
    val _inputSize: Int = ids.size
    // One "?" is appended per id, so three ids give "IN (?,?,?)". An empty list gives "IN ()",
    // which SQLite accepts and which matches no rows, so the result is an empty list. The size of
    // the list is bounded by SQLite's limit on bound parameters in one statement.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The query runs on a read-only connection and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices start at 1, not 0.
        var _argIndex: Int = 1
        // Ids are bound in list order to the placeholders built above, so the two loops must stay
        // in step. Duplicate ids do not duplicate rows, and ids with no matching row are simply
        // absent from the result.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Columns are looked up by name because the query uses "SELECT *". A missing column throws
        // here, before any row is read. Each index is resolved once and reused for every row.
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
        // No ORDER BY is given, so the order of the returned circuits is not tied to the order of
        // ids.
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
          // The count is stored as a 64-bit integer and narrowed with toInt(). Values outside the
          // Int range wrap instead of failing.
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
          // Arguments are positional and must follow the Circuit constructor order.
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
   * Same IN-list query, binding and row reading as getCircuitsByIds, applied to the districts
   * table.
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
          // Narrowed from 64-bit storage as in getCircuitsByIds.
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
          // Positional arguments; they must follow the District constructor order, including its
          // five nullable trailing fields.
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
   * Same IN-list query, binding and row reading as getCircuitsByIds, applied to the activites
   * table.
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
          // The activity type is stored as text and turned into TypeActivite by the converters.
          // The stored value must be one the converter accepts.
          _tmp = _stmt.getText(_columnIndexOfTypeActivite)
          val _tmpTypeActivite: TypeActivite
          _tmpTypeActivite = __converters.toTypeActivite(_tmp)
          val _tmp_1: String
          // The status is stored as text and mapped through the converters, like the type above.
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
          // Unlike eglise and circuit, district is read without a null check and is treated as
          // always present.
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
          // The flag is stored as an integer. Any non-zero value reads as true, so 1 and 2 both
          // give true and only 0 gives false.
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
          // Positional arguments; they must follow the Activite constructor order of 23 fields.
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
   * The SQL is built the same way as in the other methods, and an empty list again yields "IN ()".
   */
  public override suspend fun getAnnoncesByIds(ids: List<Long>): List<Annonce> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM annonces WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The query runs on a read-only connection outside a transaction. The built SQL and the ids
    // are passed on together so the placeholders and the bound values match.
    return performSuspending(__db, true, false) { _connection ->
      _connection.loadAnnoncesByIds(_sql, ids, this)
    }
  }

}
