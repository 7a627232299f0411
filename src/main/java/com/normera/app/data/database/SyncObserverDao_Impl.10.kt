package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.normera.app.data.model.Document
import com.normera.app.data.model.PrioriteProjet
import com.normera.app.data.model.Projet
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.StatutProjet
import com.normera.app.data.model.TypeDocument
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class SyncObserverDao_Impl(
  __db: RoomDatabase,
) : SyncObserverDao {
  private val __db: RoomDatabase

  /**
   * Created here for this DAO alone, and used only for the documents type column.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  /**
   * Loads every projet whose id is in ids, with the same id order and duplicate rules as the other
   * lookups here.
   */
  public override suspend fun getProjetsByIds(ids: List<Long>): List<Projet> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM projets WHERE id IN (")
    val _inputSize = ids.size
    // Appends one "?" per id, comma separated, so three ids give "IN (?,?,?)". This count must
    // match the number of values the loop below binds.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    // The flags open the connection read-only and without a transaction. The block's value, the
    // mapped list, is what the call returns.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, so the first id binds to 1 and the last to
        // ids.size.
        var _argIndex = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Column positions are resolved once, before stepping. A missing column throws here,
        // before any row is read.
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
        // Rows come back in SQLite's order, not the order of ids. An id with no row is left out,
        // and a repeated id still matches its row only once.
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
          // The stored text must match a StatutProjet name exactly, including case. Any other
          // value throws IllegalArgumentException and fails the whole call, not just this row.
          _tmpStatut = __StatutProjet_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpResponsable: String
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          // Nullable columns are checked with isNull before reading. Non-null columns such as
          // titre are read directly.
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
          // Same rule as statut: an unknown priorite string throws and no list is returned.
          _tmpPriorite = __PrioriteProjet_stringToEnum(_stmt.getText(_columnIndexOfPriorite))
          val _tmpProgression: Int
          // toInt keeps only the low 32 bits, so a stored 4294967301 comes back as 5.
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
   * Loads documents by id. The ids are Int here but are bound as 64-bit integers.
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
          // Widening Int to Long keeps the value, so the id matches the stored integer key.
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
          // Unlike statut and priorite, this column is converted through Converters, so what
          // happens with an unknown type is decided there.
          _tmpType = __converters.toTypeDocument(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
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
   * Loads share counts by id. created_at and updated_at may be null, and all other columns must be
   * present.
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
   * Maps stored statut text to StatutProjet. Adding a constant to the enum without adding a branch
   * here makes rows holding that value throw.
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
   * Maps stored priorite text to PrioriteProjet, with the same rule: an unlisted string throws
   * IllegalArgumentException.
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
     * Lists no converter classes for the database to supply; this DAO creates its own Converters
     * instance above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
