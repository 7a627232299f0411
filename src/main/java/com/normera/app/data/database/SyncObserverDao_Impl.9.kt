package com.normera.app.data.database

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.Genre
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.Projet
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole

/**
 * Each by-ids query builds "IN (?,?,…)" with one placeholder per id, then binds the ids in list
 * order from index 1. For ids [4, 9, 4] the SQL ends "IN (?,?,?)" and binds 4, 9, 4 at indexes 1,
 * 2, 3.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class SyncObserverDao_Impl(
  private val __db: RoomDatabase,
) : SyncObserverDao {
  /**
   * One Converters instance serves every row. It turns stored text into the enum-typed fields.
   */
  private val __converters: Converters = Converters()

  // Binds the ids starting at _argIndex and reads every matching row.
  private fun getTypesContributionsByIdsLambda(
    _sql: String,
    ids: List<Long>,
    _connection: SQLiteConnection,
    _stmt: SQLiteStatement,
    _argIndex: Int,
  ): List<TypeContributionPersonnalise> {
    // SQLite parameter indexes are 1-based, and the statement holds exactly ids.size placeholders.
    // Binding more or fewer values than that would misalign the query.
    var __argIndex = _argIndex
    for (_item: Long in ids) {
      _stmt.bindLong(__argIndex, _item)
      __argIndex++
    }
    // Indexes are looked up by name once, before stepping. This makes the column order of SELECT *
    // irrelevant, and a missing column throws before any row is read.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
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
      // Booleans are stored as integers. Any non-zero value reads as true: 1 gives true, 0 gives
      // false.
      _tmp = _stmt.getLong(_columnIndexOfEstObligatoire).toInt()
      _tmpEstObligatoire = _tmp != 0
      val _tmpMontantSuggere: Long?
      if (_stmt.isNull(_columnIndexOfMontantSuggere)) {
        _tmpMontantSuggere = null
      } else {
        _tmpMontantSuggere = _stmt.getLong(_columnIndexOfMontantSuggere)
      }
      val _tmpFrequence: FrequenceContribution
      val _tmp_1: String
      _tmp_1 = _stmt.getText(_columnIndexOfFrequence)
      // frequence and niveauApplication are read as non-null text and must hold a value the
      // converter recognises.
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
   * Same binding and row mapping as the contribution types, for the users table.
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
      // Int ids are widened to Long because bindLong is the only integer binder.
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
      // The id column is read as a 64-bit value and narrowed to Int to match User's Int id.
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
      val _tmpGenre: Genre?
      val _tmp: String?
      if (_stmt.isNull(_columnIndexOfGenre)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_columnIndexOfGenre)
      }
      // The converter runs only when genre is present. A NULL column stays null without calling
      // it.
      _tmpGenre = _tmp?.let { __converters.toGenre(it) }
      val _tmpRole: UserRole
      val _tmp_1: String
      _tmp_1 = _stmt.getText(_columnIndexOfRole)
      // role is read as non-null text, so every user row needs a role the converter accepts.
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
   * statut and typeTransfert stay raw text with no converter. Only observations and
   * dateApprobation may be NULL.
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
   * Duplicate ids match each row once, so the result never has more rows than distinct matching
   * ids. SQL gives no ordering for IN, so rows need not follow the order of ids.
   */
  public override suspend fun getUsersByIds(ids: List<Int>): List<User> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM users WHERE id IN (")
    // An empty list yields "IN ()", which SQLite accepts and matches no rows, so the result is an
    // empty list. SQLite limits host parameters per statement, so a very long list fails when
    // prepared.
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The query runs on a read-only connection outside any transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        getUsersByIdsLambda(_sql, ids, _connection, _stmt, 1)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as getUsersByIds, against the transferts table with Long ids bound as-is.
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
   * Same pattern against the projets table. The statement is closed in finally regardless of how
   * mapping ends.
   */
  public override suspend fun getProjetsByIds(ids: List<Long>): List<Projet> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM projets WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        getProjetsByIdsLambda(_sql, ids, _connection, _stmt, 1)
      } finally {
        _stmt.close()
      }
    }
  }
}
