package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.Genre
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.TypeAnnonce

/**
 * Each query method builds a SELECT with one placeholder per id in the IN list, binds the ids in
 * list order and maps every returned row. Ids that match no row are simply absent from the result.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
class SyncObserverDao_Impl(
    private val __converters: Converters,
    private val __db: RoomDatabase,
) : SyncObserverDao {
  // Runs the given IN query with the ids bound in order and maps every row to an Annonce.
  private fun getAnnoncesByIdsLambda(
    _sql: String,
    ids: List<Long>,
    _connection: SQLiteConnection,
  ): List<Annonce> {
    // The statement is closed in the finally block, so it is released even when binding, a column
    // lookup or a converter throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Bind indices start at 1, and their count must equal the placeholders already written into
      // _sql. For ids [7, 9], _sql must hold two placeholders, bound as 1→7 and 2→9.
      var _argIndex: Int = 1
      for (_item: Long in ids) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      // Columns are found by name, so the column order of the query does not matter. A missing
      // column throws here, before any row is read.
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
      // There is no ORDER BY, so rows are not returned in the order of ids. A duplicated id yields
      // its row once, because IN tests membership. No matching rows gives an empty list, not null.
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
        // Enum columns are stored as text and turned back into values by __converters. Text the
        // converter cannot map fails the whole read.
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
        // toInt keeps only the low 32 bits. A stored 4294967297 becomes 1.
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
        // Unlike the date columns above, which are read as text, dateModification is read as an
        // integer.
        val _tmpDateModification: Long?
        if (_stmt.isNull(_columnIndexOfDateModification)) {
          _tmpDateModification = null
        } else {
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        }
        _result.add(
            Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpTypeAnnonce,_tmpPriorite,_tmpDateCreation,_tmpDatePublication,_tmpDateExpiration,_tmpDateEvenement,_tmpLieuEvenement,_tmpAuteur,_tmpAuteurRole,_tmpStatut,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpCible,_tmpImageUrl,_tmpLienExterne,_tmpNombreVues,_tmpValidePar,_tmpDateValidation,_tmpCommentaireValidation,_tmpFichierJoint,_tmpDateModification))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * For three ids the SQL is "SELECT * FROM nouveaux_chretiens WHERE id IN (?,?,?)". An empty list
   * yields "IN ()", which SQLite accepts and which matches nothing. A very long list can pass
   * SQLite's limit on host parameters and fail at prepare.
   */
  override suspend fun getNouveauxChretiensByIds(ids: List<Int>): List<NouveauChretien> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM nouveaux_chretiens WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs as a read-only access outside a transaction. The lambda's last expression is the value
    // returned to the caller.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          // The ids are Int, but they are widened to Long because binding only takes 64-bit
          // integers.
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
          // The id is stored as a 64-bit integer and narrowed to Int, so ids above Int.MAX_VALUE
          // would wrap.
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
          // The flag is narrowed to Int before the zero test. Any non-zero value such as 2 reads
          // as true, but 4294967296 truncates to 0 and reads as false.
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
          // Unlike genre, statut does not go through __converters. Changing the converters leaves
          // how this column is read unchanged.
          _tmpStatut = __StatutNouveauChretien_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpDateModification: Long?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          }
          _result.add(NouveauChretien(_tmpId,_tmpGenre,_tmpNom,_tmpPrenoms,_tmpTelephone,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDateInscription,_tmpDateNaissance,_tmpAdresse,_tmpProfession,_tmpSitueMatrimoniale,_tmpEstBaptise,_tmpDateBapteme,_tmpObservations,_tmpInscritPar,_tmpStatut,_tmpDateModification))
        }
        // This list is the lambda's result and becomes the return value of performSuspending.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query shape as above, on registre_dominical. An empty ids list matches no rows, and the
   * rows come back in no set order.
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
          // Here the date is a 64-bit integer, whereas Annonce keeps its dates as text.
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpHommes: Int
          // The counts are narrowed from Long to Int, so a stored value above Int.MAX_VALUE would
          // wrap.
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
          _result.add(RegistreDominical(_tmpId,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpDate,_tmpHommes,_tmpFemmes,_tmpEnfants,_tmpNouveauxFideles,_tmpDateModification,_tmpObservations))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
