package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.normera.app.`data`.model.Activite
import com.normera.app.`data`.model.Annonce
import com.normera.app.`data`.model.Circuit
import com.normera.app.`data`.model.District
import com.normera.app.`data`.model.NiveauAnnonce
import com.normera.app.`data`.model.StatutActivite
import com.normera.app.`data`.model.TypeActivite
import com.normera.app.`data`.model.TypeAnnonce
import com.normera.app.`data`.model.VisibiliteAnnonce
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the circuits, districts, activites and annonces tables as observable lists. On every
 * emission each method runs the full query again and builds new row objects, so the cost grows
 * with table size, not with the size of the change.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass"])
public class SyncObserverDao_Impl(
  __db: RoomDatabase,
) : SyncObserverDao {
  private val __db: RoomDatabase

  /**
   * One Converters instance serves all four queries. Enum columns are stored as text and are
   * turned back into enum values only through it.
   */
  private val __converters: Converters = Converters()
  init {
    this.__db = __db
  }

  public override fun observeCircuits(): Flow<List<Circuit>> {
    // Rows with the highest id come first, and the emitted list keeps that order. This holds for
    // each of the four methods.
    val _sql: String = "SELECT * FROM circuits ORDER BY id DESC"
    // `false` means the query does not run inside a transaction. The table-name array is the only
    // thing that triggers a new emission: a write to "circuits" runs the lambda again, but writes
    // to any other table do not. If this query ever joins another table, that table's name must be
    // added here.
    return createFlow(__db, false, arrayOf("circuits"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping. The physical column order
        // in the table therefore does not matter. A renamed or dropped column throws here on the
        // first emission instead of returning wrong data.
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
        // An empty table produces an empty list, never null.
        val _result: MutableList<Circuit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Circuit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          // Non-null columns are read with no isNull check. The schema must keep them NOT NULL to
          // match the non-null model fields.
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDistrictNom: String
          _tmpDistrictNom = _stmt.getText(_columnIndexOfDistrictNom)
          val _tmpRegion: String
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          val _tmpPasteurResponsable: String
          _tmpPasteurResponsable = _stmt.getText(_columnIndexOfPasteurResponsable)
          val _tmpNombreEglises: Int
          // SQLite stores integers as 64-bit, and `toInt()` keeps only the low 32 bits. An
          // out-of-range count wraps instead of failing. For example, 3_000_000_000 becomes
          // -1_294_967_296.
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
          // Arguments are passed by position. Reordering Circuit's constructor parameters would
          // shift the values into the wrong fields. When two neighbouring fields share a type,
          // nothing would fail to flag it.
          _item =
              Circuit(_tmpId,_tmpNom,_tmpDistrictNom,_tmpRegion,_tmpPasteurResponsable,_tmpNombreEglises,_tmpNombreMembres,_tmpBudgetAnnuel,_tmpEmail,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a column lookup, a converter or a constructor throws
        // partway through the rows. Any rows already read are then discarded along with the
        // exception.
        _stmt.close()
      }
    })
  }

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
          // Passed by position in the order of District's constructor. Many neighbouring String
          // fields share a type, so a parameter reorder there would compile and mis-map silently.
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
          // Raw text from the column is handed to the converter. Any value it cannot map surfaces
          // while reading this row and ends the whole emission, not just this item.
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
          // The district column is read as non-null, although eglise and circuit above may be
          // NULL. A row with no district is outside what this mapping accepts.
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
          // Booleans are stored as integers, and any non-zero value counts as true. For example, 0
          // reads as false, while both 1 and 2 read as true.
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
          val _tmpDateActivite: String?
          if (_stmt.isNull(_columnIndexOfDateActivite)) {
            _tmpDateActivite = null
          } else {
            _tmpDateActivite = _stmt.getText(_columnIndexOfDateActivite)
          }
          // Activite takes 23 positional arguments, many of them consecutive Strings, such as the
          // start and end dates and the start and end times. The order must track the constructor
          // exactly.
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

  public override fun observeAnnonces(): Flow<List<Annonce>> {
    val _sql: String = "SELECT * FROM annonces ORDER BY id DESC"
    // Only writes to "annonces" cause a new emission. Changes to the activites, circuits or
    // districts tables do not refresh this list, even when the text fields here name them.
    return createFlow(__db, false, arrayOf("annonces"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfContenu: Int = getColumnIndexOrThrow(_stmt, "contenu")
        val _columnIndexOfDatePublication: Int = getColumnIndexOrThrow(_stmt, "datePublication")
        val _columnIndexOfTypeAnnonce: Int = getColumnIndexOrThrow(_stmt, "typeAnnonce")
        val _columnIndexOfNiveau: Int = getColumnIndexOrThrow(_stmt, "niveau")
        val _columnIndexOfAuteur: Int = getColumnIndexOrThrow(_stmt, "auteur")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfImportante: Int = getColumnIndexOrThrow(_stmt, "importante")
        val _columnIndexOfEpingle: Int = getColumnIndexOrThrow(_stmt, "epingle")
        val _columnIndexOfVisiblePour: Int = getColumnIndexOrThrow(_stmt, "visiblePour")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "dateModification")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFichierJoint: Int = getColumnIndexOrThrow(_stmt, "fichierJoint")
        val _result: MutableList<Annonce> = mutableListOf()
        while (_stmt.step()) {
          val _item: Annonce
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpContenu: String
          _tmpContenu = _stmt.getText(_columnIndexOfContenu)
          val _tmpDatePublication: String
          _tmpDatePublication = _stmt.getText(_columnIndexOfDatePublication)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeAnnonce)
          val _tmpTypeAnnonce: TypeAnnonce
          // Type and niveau both come from text columns through the shared converters. Whatever
          // the converter does with unknown text applies here too.
          _tmpTypeAnnonce = __converters.toTypeAnnonce(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfNiveau)
          val _tmpNiveau: NiveauAnnonce
          _tmpNiveau = __converters.toNiveauAnnonce(_tmp_1)
          val _tmpAuteur: String
          _tmpAuteur = _stmt.getText(_columnIndexOfAuteur)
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
          val _tmp_2: Int
          // Both importante and epingle follow the integer-to-boolean rule: non-zero is true.
          _tmp_2 = _stmt.getLong(_columnIndexOfImportante).toInt()
          val _tmpImportante: Boolean
          _tmpImportante = _tmp_2 != 0
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfEpingle).toInt()
          val _tmpEpingle: Boolean
          _tmpEpingle = _tmp_3 != 0
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfVisiblePour)
          val _tmpVisiblePour: VisibiliteAnnonce
          // visiblePour is stored as text and mapped through the converter, like the other enum
          // columns.
          _tmpVisiblePour = __converters.toVisibiliteAnnonce(_tmp_4)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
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
          // Passed by position in the order of Annonce's constructor. importante and epingle are
          // adjacent Booleans, so swapping them would compile unnoticed.
          _item =
              Annonce(_tmpId,_tmpTitre,_tmpContenu,_tmpDatePublication,_tmpTypeAnnonce,_tmpNiveau,_tmpAuteur,_tmpEglise,_tmpCircuit,_tmpDistrict,_tmpImportante,_tmpEpingle,_tmpVisiblePour,_tmpCreePar,_tmpDateModification,_tmpImage,_tmpFichierJoint)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }
}
