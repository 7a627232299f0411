package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SyncObserverDao_Impl(
  __db: RoomDatabase,
) : SyncObserverDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  // Runs the laic-members-by-id query on the given connection and maps each row.
  private fun readLaicMembers(
    _connection: SQLiteConnection,
    _sql: String,
    ids: List<Int>,
  ): List<LaicMember> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    return try {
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
        _item =
            LaicMember(_tmpId,_tmpNom,_tmpPrenom,_tmpContact,_tmpEmail,_tmpGenre,_tmpPoste,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpPhotoUrl,_tmpDateNaissance,_tmpLieuNaissance,_tmpAdresse,_tmpDateInscription,_tmpStatut,_tmpNotes,_tmpProfession,_tmpPosition,_tmpMembreDistrictBureau,_tmpMembreCircuitBureau,_tmpMembreEgliseBureau,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getPastoralMembersByIds(ids: List<Int>): List<PastoralMember> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM pastoral_members WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
