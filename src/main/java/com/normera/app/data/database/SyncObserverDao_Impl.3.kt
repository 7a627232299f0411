package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.TypeAnnonce
import kotlinx.coroutines.flow.Flow

@Suppress("ConvertSecondaryConstructorToPrimary", "ClassName", "LocalVariableName",
    "LongMethod", "RedundantVisibilityModifier", "RemoveRedundantQualifierName",
    "RemoveUnnecessaryParentheses", "SpellCheckingInspection", "UNCHECKED_CAST", "UnusedImport",
    "LocalVariableNaming")
public class SyncObserverDao_Impl(
    __db: RoomDatabase,
) : SyncObserverDao {
  private val __db: RoomDatabase

  /**
   * A single Converters instance serves every query of this DAO and is reused for each row.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  // Maps every row returned by the announcements query to an Annonce.
  private fun getAnnoncesQuery(
    _sql: String,
    dao: SyncObserverDao_Impl,
    _connection: SQLiteConnection,
  ): List<Annonce> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Indexes are resolved by name once, before the row loop, so the column order of the query
      // does not matter; a column missing from the result throws here before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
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
      // Returns an empty list, never null, when no row matches.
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
        // Enum-typed fields are stored as text and converted back through the shared Converters
        // instance; the converter decides what happens to text that names no known value.
        _tmpTypeAnnonce = dao.__converters.toTypeAnnonce(_tmp)
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfPriorite)
        val _tmpPriorite: PrioriteAnnonce
        _tmpPriorite = dao.__converters.toPrioriteAnnonce(_tmp_1)
        val _tmpDateCreation: String
        _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
        // Only columns read behind an isNull check can yield null; the others are read directly
        // into non-null fields.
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
        // The stored 64-bit value is narrowed to Int, so a count above Int.MAX_VALUE would wrap
        // rather than fail.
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
        // Unlike the other dates of Annonce, which are stored and returned as text,
        // dateModification is an integer column read as a Long.
        val _tmpDateModification: Long?
        if (_stmt.isNull(_columnIndexOfDateModification)) {
          _tmpDateModification = null
        } else {
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        }
        // Arguments are positional and must follow the Annonce constructor's parameter order
        // exactly; many neighbours are plain Strings, so a reordered constructor would still
        // compile but put values in the wrong fields.
        _item =
            Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification)
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is closed even when a converter or step() throws partway through the rows,
      // so a failed read does not leave it open on the connection.
      _stmt.close()
    }
  }


  override fun observeNouveauxChretiens(): Flow<List<NouveauChretien>> {
    // Newest-first by id: the row with the highest id comes first in every emitted list.
    val _sql: String = "SELECT * FROM nouveaux_chretiens ORDER BY id DESC"
    // The flow re-runs the whole query and emits a fresh list each time the nouveaux_chretiens
    // table is invalidated; writes to any other table never trigger it. The false means the read
    // is not wrapped in a transaction.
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
          // The id column is read as a Long and narrowed to Int, matching the Int id of
          // NouveauChretien; values outside the Int range would wrap.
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
          // The flag is stored as an integer; any non-zero value reads as true, and only 0 reads
          // as false.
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
          // This status is converted by the class's own string-to-enum helper, not by Converters
          // like the other enum fields.
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_tmp_2)
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          // Positional like the Annonce call: the order must match the NouveauChretien
          // constructor, where several adjacent String fields (nom, prenoms, eglise, circuit,
          // district) would silently swap if the order changed.
          _item =
              NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally so a failure while mapping a row still releases the statement before
        // the flow reports the error.
        _stmt.close()
      }
    }
  }

  override suspend fun getLaicMembersByIds(ids: List<Int>): List<LaicMember> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM laic_members WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, so three ids give "IN (?,?,?)" and an empty list gives "IN ()".
    // SQLite caps the number of host parameters per statement, so a very long id list can fail to
    // prepare.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs on a read-only connection without a transaction, suspending the caller until the rows
    // are read.
    return performSuspending(__db, true, false) { _connection ->
      getLaicMembersByIdsQuery(_sql, ids, this@SyncObserverDao_Impl, _connection)
    }
  }
}
