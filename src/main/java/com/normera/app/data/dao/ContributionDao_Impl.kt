package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.model.ContributionEntity

import javax.`annotation`.processing.Generated

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("ANNOTATION", "CLASS_SIGNATURE", "ANONYMOUS_OBJECT_CAN_BE_SIMPLIFIED_OBJECT", "FINAL_UPPER_BOUND", "REDUNDANT_NULLABLE", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REMOVAL", "PrivatePropertyName", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class ContributionDao_Impl(
  __db: RoomDatabase,
) : ContributionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfContributionEntity: EntityInsertAdapter<ContributionEntity>

  private val __deleteAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>

  private val __updateAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfContributionEntity = object : EntityInsertAdapter<ContributionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `contributions` (`id`,`typeContribution`,`montant`,`contributeur`,`methodePayement`,`dateContribution`,`district`,`circuit`,`eglise`,`description`,`numeroRecu`,`dateCreation`,`creePar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContributionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.typeContribution)
        statement.bindLong(3, entity.montant)
        val _tmpContributeur: String? = entity.contributeur
        if (_tmpContributeur == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpContributeur)
        }
        statement.bindText(5, entity.methodePayement)
        statement.bindText(6, entity.dateContribution)
        statement.bindText(7, entity.district)
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEglise)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDescription)
        }
        val _tmpNumeroRecu: String? = entity.numeroRecu
        if (_tmpNumeroRecu == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpNumeroRecu)
        }
        statement.bindText(12, entity.dateCreation)
        statement.bindText(13, entity.creePar)
      }
    }
    this.__deleteAdapterOfContributionEntity = object : EntityDeleteOrUpdateAdapter<ContributionEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `contributions` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContributionEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfContributionEntity = object : EntityDeleteOrUpdateAdapter<ContributionEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `contributions` SET `id` = ?,`typeContribution` = ?,`montant` = ?,`contributeur` = ?,`methodePayement` = ?,`dateContribution` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`description` = ?,`numeroRecu` = ?,`dateCreation` = ?,`creePar` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContributionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.typeContribution)
        statement.bindLong(3, entity.montant)
        val _tmpContributeur: String? = entity.contributeur
        if (_tmpContributeur == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpContributeur)
        }
        statement.bindText(5, entity.methodePayement)
        statement.bindText(6, entity.dateContribution)
        statement.bindText(7, entity.district)
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEglise)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDescription)
        }
        val _tmpNumeroRecu: String? = entity.numeroRecu
        if (_tmpNumeroRecu == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpNumeroRecu)
        }
        statement.bindText(12, entity.dateCreation)
        statement.bindText(13, entity.creePar)
        statement.bindLong(14, entity.id)
      }
    }
  }

  public override suspend fun insertContribution(contribution: ContributionEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfContributionEntity.insertAndReturnId(_connection, contribution)
    _result
  }

  public override suspend fun deleteContribution(contribution: ContributionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfContributionEntity.handle(_connection, contribution)
  }

  public override suspend fun updateContribution(contribution: ContributionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfContributionEntity.handle(_connection, contribution)
  }

  public override fun getAllContributions(): Flow<List<ContributionEntity>> {
    val _sql: String = "SELECT * FROM contributions ORDER BY dateContribution DESC"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt, "typeContribution")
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
          val _item: ContributionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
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
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getContributionById(id: Long): ContributionEntity? {
    val _sql: String = "SELECT * FROM contributions WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt, "typeContribution")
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
        val _result: ContributionEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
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
          _result = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTotalMontant(): Long {
    val _sql: String = "SELECT SUM(montant) FROM contributions"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getContributionsByDistrict(district: String): Flow<List<ContributionEntity>> {
    val _sql: String = "SELECT * FROM contributions WHERE district = ?"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt,
            "typeContribution")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfContributeur: Int = getColumnIndexOrThrow(_stmt, "contributeur")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfDateContribution: Int = getColumnIndexOrThrow(_stmt,
            "dateContribution")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNumeroRecu: Int = getColumnIndexOrThrow(_stmt, "numeroRecu")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<ContributionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContributionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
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
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getContributionsByEglise(eglise: String): Flow<List<ContributionEntity>> {
    val _sql: String = "SELECT * FROM contributions WHERE eglise = ?"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eglise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTypeContribution: Int = getColumnIndexOrThrow(_stmt,
            "typeContribution")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfContributeur: Int = getColumnIndexOrThrow(_stmt, "contributeur")
        val _columnIndexOfMethodePayement: Int = getColumnIndexOrThrow(_stmt, "methodePayement")
        val _columnIndexOfDateContribution: Int = getColumnIndexOrThrow(_stmt,
            "dateContribution")
        val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
        val _columnIndexOfCircuit: Int = getColumnIndexOrThrow(_stmt, "circuit")
        val _columnIndexOfEglise: Int = getColumnIndexOrThrow(_stmt, "eglise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNumeroRecu: Int = getColumnIndexOrThrow(_stmt, "numeroRecu")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "dateCreation")
        val _columnIndexOfCreePar: Int = getColumnIndexOrThrow(_stmt, "creePar")
        val _result: MutableList<ContributionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContributionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTypeContribution: String
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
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
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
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
