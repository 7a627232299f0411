package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.normera.app.data.database.Converters
import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.TypeContributionPersonnalise
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName", "REDUNDANT_PROJECTION", "DEPRECATION"])
public class BudgetDao_Impl(
  __db: RoomDatabase,
) : BudgetDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  private val __insertAdapterOfBudget: EntityInsertAdapter<Budget>

  private val __insertAdapterOfContributionEntity: EntityInsertAdapter<ContributionEntity>
      =   ContributionEntityInsertAdapter()

  private val __insertAdapterOfDepense: EntityInsertAdapter<Depense>

  private val __insertAdapterOfTypeContributionPersonnalise:
      EntityInsertAdapter<TypeContributionPersonnalise>

  private val __deleteAdapterOfBudget: EntityDeleteOrUpdateAdapter<Budget>
      =   BudgetDeleteAdapter()

  private val __deleteAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>
      =   ContributionEntityDeleteAdapter()

  private val __deleteAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>
      =   DepenseDeleteAdapter()

  private val __deleteAdapterOfTypeContributionPersonnalise:
      EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>
      =   TypeContributionPersonnaliseDeleteAdapter()

  private val __updateAdapterOfBudget: EntityDeleteOrUpdateAdapter<Budget>

  private val __updateAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>
      =   ContributionEntityUpdateAdapter()

  private val __updateAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>

  private val __updateAdapterOfTypeContributionPersonnalise:
      EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>

  init {
    this.__db = __db
    this.__insertAdapterOfBudget = object : EntityInsertAdapter<Budget>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. A Budget with id 0
      // gets the next free id, for example 42, while one with id 7 replaces row 7. With OR
      // REPLACE, a conflict on the primary key or a unique constraint deletes the existing row
      // before this one is written, so the whole row is overwritten, not merged.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `budgets` (`id`,`nom`,`description`,`montantPrevu`,`montantUtilise`,`typebudget`,`statut`,`dateDebut`,`dateFin`,`district`,`circuit`,`eglise`,`responsable`,`dateCreation`,`dateModification`,`creePar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and must follow the column order in the INSERT text exactly. Adding,
      // removing or reordering a column means shifting every index after it.
      protected override fun bind(statement: SQLiteStatement, entity: Budget) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.description)
        statement.bindLong(4, entity.montantPrevu)
        // montantUtilise is bound as a REAL, while montantPrevu at position 4 is bound as an
        // integer.
        statement.bindDouble(5, entity.montantUtilise)
        // Enums are stored as the text the Converters function returns. Rows already on disk only
        // read back correctly while that text stays the same for each value.
        val _tmp: String = __converters.fromTypeBudget(entity.typebudget)
        statement.bindText(6, _tmp)
        val _tmp_1: String = __converters.fromStatutBudget(entity.statut)
        statement.bindText(7, _tmp_1)
        statement.bindText(8, entity.dateDebut)
        statement.bindText(9, entity.dateFin)
        statement.bindText(10, entity.district)
        // Nullable columns take an explicit SQL NULL when the property is null. Both positions
        // stay filled either way, so the remaining indices do not move.
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        statement.bindText(13, entity.responsable)
        statement.bindText(14, entity.dateCreation)
        statement.bindText(15, entity.dateModification)
        statement.bindText(16, entity.creePar)
      }
    }
    this.__insertAdapterOfDepense = object : EntityInsertAdapter<Depense>() {
      // The same nullif(?, 0) rule applies, so an expense with id 0 is inserted as a new row and
      // any other id overwrites that row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `depenses` (`id`,`budgetId`,`description`,`montant`,`typeDepense`,`dateDepense`,`beneficiaire`,`methodePayement`,`numeroFacture`,`district`,`circuit`,`eglise`,`approuvePar`,`dateApprobation`,`dateCreation`,`creePar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Depense) {
        statement.bindLong(1, entity.id)
        // A null budgetId is stored as NULL, not as 0, so it never matches a budget id.
        val _tmpBudgetId: Long? = entity.budgetId
        if (_tmpBudgetId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpBudgetId)
        }
        statement.bindText(3, entity.description)
        statement.bindDouble(4, entity.montant)
        val _tmp: String = __converters.fromTypeDepense(entity.typeDepense)
        statement.bindText(5, _tmp)
        statement.bindText(6, entity.dateDepense)
        statement.bindText(7, entity.beneficiaire)
        val _tmp_1: String = __converters.fromMethodePayement(entity.methodePayement)
        statement.bindText(8, _tmp_1)
        val _tmpNumeroFacture: String? = entity.numeroFacture
        if (_tmpNumeroFacture == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNumeroFacture)
        }
        statement.bindText(10, entity.district)
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        val _tmpApprouvePar: String? = entity.approuvePar
        if (_tmpApprouvePar == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpApprouvePar)
        }
        // dateApprobation is bound as an integer, unlike dateCreation at position 15, which is
        // stored as text.
        val _tmpDateApprobation: Long? = entity.dateApprobation
        if (_tmpDateApprobation == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDateApprobation)
        }
        statement.bindText(15, entity.dateCreation)
        statement.bindText(16, entity.creePar)
      }
    }
    this.__insertAdapterOfTypeContributionPersonnalise = object :
        EntityInsertAdapter<TypeContributionPersonnalise>() {
      // This list has 15 columns, one fewer than budgets and depenses, so the last index bound
      // below is 15.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `types_contributions` (`id`,`nom`,`description`,`estObligatoire`,`montantSuggere`,`frequence`,`niveauApplication`,`district`,`circuit`,`eglise`,`estActif`,`dateCreation`,`dateModification`,`creePar`,`roleCreateur`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TypeContributionPersonnalise) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDescription)
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Readers
        // must compare against those integers.
        val _tmp: Int = if (entity.estObligatoire) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpMontantSuggere: Long? = entity.montantSuggere
        if (_tmpMontantSuggere == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpMontantSuggere)
        }
        val _tmp_1: String = __converters.fromFrequenceContribution(entity.frequence)
        statement.bindText(6, _tmp_1)
        val _tmp_2: String = __converters.fromNiveauApplication(entity.niveauApplication)
        statement.bindText(7, _tmp_2)
        statement.bindText(8, entity.district)
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEglise)
        }
        val _tmp_3: Int = if (entity.estActif) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        statement.bindText(12, entity.dateCreation)
        statement.bindText(13, entity.dateModification)
        statement.bindText(14, entity.creePar)
        statement.bindText(15, entity.roleCreateur)
      }
    }
    this.__updateAdapterOfBudget = object : EntityDeleteOrUpdateAdapter<Budget>() {
      // On a constraint violation, OR ABORT undoes only this statement and raises an error.
      // Earlier changes in the same transaction are kept. If no row has this id, zero rows change
      // and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `budgets` SET `id` = ?,`nom` = ?,`description` = ?,`montantPrevu` = ?,`montantUtilise` = ?,`typebudget` = ?,`statut` = ?,`dateDebut` = ?,`dateFin` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`responsable` = ?,`dateCreation` = ?,`dateModification` = ?,`creePar` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Budget) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.description)
        statement.bindLong(4, entity.montantPrevu)
        statement.bindDouble(5, entity.montantUtilise)
        val _tmp: String = __converters.fromTypeBudget(entity.typebudget)
        statement.bindText(6, _tmp)
        val _tmp_1: String = __converters.fromStatutBudget(entity.statut)
        statement.bindText(7, _tmp_1)
        statement.bindText(8, entity.dateDebut)
        statement.bindText(9, entity.dateFin)
        statement.bindText(10, entity.district)
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        statement.bindText(13, entity.responsable)
        statement.bindText(14, entity.dateCreation)
        statement.bindText(15, entity.dateModification)
        statement.bindText(16, entity.creePar)
        // The 17th parameter is the WHERE key. SET `id` at position 1 uses the same entity.id, so
        // the row's id never changes through this statement.
        statement.bindLong(17, entity.id)
      }
    }
    this.__updateAdapterOfDepense = object : EntityDeleteOrUpdateAdapter<Depense>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `depenses` SET `id` = ?,`budgetId` = ?,`description` = ?,`montant` = ?,`typeDepense` = ?,`dateDepense` = ?,`beneficiaire` = ?,`methodePayement` = ?,`numeroFacture` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`approuvePar` = ?,`dateApprobation` = ?,`dateCreation` = ?,`creePar` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Depense) {
        statement.bindLong(1, entity.id)
        val _tmpBudgetId: Long? = entity.budgetId
        if (_tmpBudgetId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpBudgetId)
        }
        statement.bindText(3, entity.description)
        statement.bindDouble(4, entity.montant)
        val _tmp: String = __converters.fromTypeDepense(entity.typeDepense)
        statement.bindText(5, _tmp)
        statement.bindText(6, entity.dateDepense)
        statement.bindText(7, entity.beneficiaire)
        val _tmp_1: String = __converters.fromMethodePayement(entity.methodePayement)
        statement.bindText(8, _tmp_1)
        val _tmpNumeroFacture: String? = entity.numeroFacture
        if (_tmpNumeroFacture == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNumeroFacture)
        }
        statement.bindText(10, entity.district)
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        val _tmpApprouvePar: String? = entity.approuvePar
        if (_tmpApprouvePar == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpApprouvePar)
        }
        val _tmpDateApprobation: Long? = entity.dateApprobation
        if (_tmpDateApprobation == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDateApprobation)
        }
        statement.bindText(15, entity.dateCreation)
        statement.bindText(16, entity.creePar)
        statement.bindLong(17, entity.id)
      }
    }
    this.__updateAdapterOfTypeContributionPersonnalise = object :
        EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>() {
      // SET covers 15 columns, so the WHERE key lands at position 16 instead of 17.
      protected override fun createQuery(): String = "UPDATE OR ABORT `types_contributions` SET `id` = ?,`nom` = ?,`description` = ?,`estObligatoire` = ?,`montantSuggere` = ?,`frequence` = ?,`niveauApplication` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`estActif` = ?,`dateCreation` = ?,`dateModification` = ?,`creePar` = ?,`roleCreateur` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TypeContributionPersonnalise) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDescription)
        }
        val _tmp: Int = if (entity.estObligatoire) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpMontantSuggere: Long? = entity.montantSuggere
        if (_tmpMontantSuggere == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpMontantSuggere)
        }
        val _tmp_1: String = __converters.fromFrequenceContribution(entity.frequence)
        statement.bindText(6, _tmp_1)
        val _tmp_2: String = __converters.fromNiveauApplication(entity.niveauApplication)
        statement.bindText(7, _tmp_2)
        statement.bindText(8, entity.district)
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCircuit)
        }
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEglise)
        }
        val _tmp_3: Int = if (entity.estActif) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        statement.bindText(12, entity.dateCreation)
        statement.bindText(13, entity.dateModification)
        statement.bindText(14, entity.creePar)
        statement.bindText(15, entity.roleCreateur)
        // The same id appears in both SET and WHERE, so this statement cannot move a row to a new
        // id.
        statement.bindLong(16, entity.id)
      }
    }
  }

  /**
   * performSuspending runs the insert off the caller's thread, as a write (not read-only) and
   * inside a transaction. The returned Long is the rowid of the written row. With id 0, that is
   * the newly assigned id the caller should keep.
   */
  public override suspend fun insertBudget(budget: Budget): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfBudget.insertAndReturnId(_connection, budget)
    _result
  }

  /**
   * This follows the same write-transaction pattern as insertBudget, so the returned value is the
   * id of the stored contribution.
   */
  public override suspend fun insertContribution(contribution: ContributionEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfContributionEntity.insertAndReturnId(_connection,
        contribution)
    _result
  }

  public override suspend fun insertDepense(depense: Depense): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfDepense.insertAndReturnId(_connection, depense)
    _result
  }

  public override suspend fun insertTypeContribution(typeContribution: TypeContributionPersonnalise): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long =
        __insertAdapterOfTypeContributionPersonnalise.insertAndReturnId(_connection, typeContribution)
    _result
  }

  /**
   * The delete also runs as a write inside its own transaction, so it is not interleaved with a
   * concurrent insert through this DAO.
   */
  public override suspend fun deleteBudget(budget: Budget): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfBudget.handle(_connection, budget)
  }

  public companion object {
    /**
     * This list is empty because this class builds its own Converters instance at construction
     * instead of receiving one from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
