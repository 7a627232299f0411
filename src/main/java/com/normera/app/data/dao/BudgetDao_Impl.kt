/*
 * Stores budgets, expenses (depenses), contributions and contribution types in four SQLite tables
 * through Room, and reads them back either once, as suspend calls, or as Flows that re-run after
 * changes. Entity writes go through insert, update and delete adapters. Each pairs one SQL
 * statement with a bind routine that maps the entity's fields to numbered parameters, with enum
 * fields turned into text by the shared Converters instance. Reads prepare a statement, look up
 * each column's index by name, step through the rows and rebuild entities, turning text back into
 * enums and 0/1 integers back into booleans. One-shot reads and all writes run through
 * performSuspending, while list queries use createFlow with the name of the table they read. The
 * init block must build the adapters before any entity write, because those adapters are only
 * assigned there.
 */
package com.normera.app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.normera.app.data.database.Converters
import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeContribution
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.TypeDepense
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements BudgetDao on top of the RoomDatabase passed to the constructor. That database is kept
 * in __db and handed to every performSuspending and createFlow call, so each query and write in
 * this class runs against the same database and its table-change tracking. The suppressed warnings
 * cover the naming, casting and visibility style used in the body and have no effect at runtime.
 */
@Suppress(names = ["UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName", "REDUNDANT_PROJECTION", "DEPRECATION"])
public class BudgetDao_Impl(
  __db: RoomDatabase,
) : BudgetDao {
  /**
   * Assigned from the constructor parameter of the same name at the start of init. Every read and
   * write method passes it to Room's helpers, so it must be set before any method runs, which
   * Kotlin's init order guarantees.
   */
  private val __db: RoomDatabase

  /**
   * One Converters instance serves all bind and read paths. Enum fields are written with its from*
   * functions and read back with its to* functions on the same column, so a row only round-trips
   * if each pair maps the value back to the original enum constant.
   */
  private val __converters: Converters = Converters()

  /**
   * Assigned in init. It writes a Budget with INSERT OR REPLACE, so the same call both creates new
   * rows and overwrites a row that already has the entity's id.
   */
  private val __insertAdapterOfBudget: EntityInsertAdapter<Budget>

  /**
   * Built at declaration rather than in init. insertContribution is its only user and returns the
   * row id this adapter reports.
   */
  private val __insertAdapterOfContributionEntity: EntityInsertAdapter<ContributionEntity>
      =   ContributionEntityInsertAdapter()

  /**
   * Assigned in init. It writes all sixteen depenses columns, storing each nullable field,
   * budgetId included, as SQL NULL when the entity holds null.
   */
  private val __insertAdapterOfDepense: EntityInsertAdapter<Depense>

  /**
   * Assigned in init. It writes the fifteen types_contributions columns, storing the two booleans
   * as 0 or 1 and the frequency and application level as converter text.
   */
  private val __insertAdapterOfTypeContributionPersonnalise:
      EntityInsertAdapter<TypeContributionPersonnalise>

  /**
   * deleteBudget is its only user and discards whatever handle returns, so callers cannot tell
   * whether a row matched.
   */
  private val __deleteAdapterOfBudget: EntityDeleteOrUpdateAdapter<Budget>
      =   BudgetDeleteAdapter()

  /**
   * deleteContribution is its only user. It passes the entity straight through and ignores the
   * adapter's result.
   */
  private val __deleteAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>
      =   ContributionEntityDeleteAdapter()

  /**
   * deleteDepense is its only user. As with the other deletes, the result of handle is not
   * returned to the caller.
   */
  private val __deleteAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>
      =   DepenseDeleteAdapter()

  /**
   * deleteTypeContribution is its only user. desactiverTypeContribution is the alternative that
   * keeps the row and only clears estActif.
   */
  private val __deleteAdapterOfTypeContributionPersonnalise:
      EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>
      =   TypeContributionPersonnaliseDeleteAdapter()

  /**
   * Assigned in init. It rewrites every budgets column of the row whose id equals the entity's id,
   * and UPDATE OR ABORT stops the statement if a constraint is violated.
   */
  private val __updateAdapterOfBudget: EntityDeleteOrUpdateAdapter<Budget>

  /**
   * updateContribution is its only user. Like the other update adapters, it is given the whole
   * entity.
   */
  private val __updateAdapterOfContributionEntity: EntityDeleteOrUpdateAdapter<ContributionEntity>
      =   ContributionEntityUpdateAdapter()

  /**
   * Assigned in init. Its statement matches the expense by id and overwrites all sixteen columns
   * from the entity.
   */
  private val __updateAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>

  /**
   * Assigned in init. It overwrites all fifteen columns of one contribution type, estActif
   * included, so it can also turn a deactivated type back on.
   */
  private val __updateAdapterOfTypeContributionPersonnalise:
      EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>

  /**
   * Assigns __db and builds the six adapters left without an initializer above. Each anonymous
   * adapter captures this instance, so its bind can reach __converters. Binding happens later,
   * once per write call, on the connection that performSuspending supplies.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBudget = object : EntityInsertAdapter<Budget>() {
      // nullif(?, 0) turns an id of 0 into NULL. When id is the table's integer primary key,
      // SQLite then assigns a fresh rowid. Any other id is kept, and OR REPLACE removes an
      // existing row with that id before inserting. Example: a Budget with id 0 becomes a new row
      // whose generated id insertBudget returns, while a Budget with id 7 replaces row 7 if it
      // exists.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `budgets` (`id`,`nom`,`description`,`montantPrevu`,`montantUtilise`,`typebudget`,`statut`,`dateDebut`,`dateFin`,`district`,`circuit`,`eglise`,`responsable`,`dateCreation`,`dateModification`,`creePar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers follow the column list in createQuery exactly. Adding, removing or
      // reordering a column means changing both together, or values land in the wrong columns
      // without any error when types happen to fit.
      protected override fun bind(statement: SQLiteStatement, entity: Budget) {
        // entity.id is bound as is. The 0-to-NULL step happens inside the SQL through nullif, not
        // in Kotlin.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        statement.bindText(3, entity.description)
        // montantPrevu is bound as an integer and montantUtilise below as a double. This matches
        // the Long and Double types the read paths use for these two columns.
        statement.bindLong(4, entity.montantPrevu)
        statement.bindDouble(5, entity.montantUtilise)
        // The budget type is stored as the converter's text, not as an ordinal. Reads call
        // toTypeBudget on the same column, so renaming an enum constant can leave stored rows that
        // no longer convert back.
        val _tmp: String = __converters.fromTypeBudget(entity.typebudget)
        statement.bindText(6, _tmp)
        // The status goes through the same converter that getBudgetsByStatut and
        // getBudgetCountByStatut use for their filter, so the text stored here is what those
        // queries compare against.
        val _tmp_1: String = __converters.fromStatutBudget(entity.statut)
        statement.bindText(7, _tmp_1)
        statement.bindText(8, entity.dateDebut)
        statement.bindText(9, entity.dateFin)
        statement.bindText(10, entity.district)
        // Nullable fields are copied into a local first so Kotlin can smart-cast it to String
        // after the null check. A null circuit is stored as SQL NULL, not as empty text, and
        // equality filters never match NULL.
        val _tmpCircuit: String? = entity.circuit
        if (_tmpCircuit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCircuit)
        }
        // eglise follows the same null rule as circuit. A budget with only a district set
        // therefore has NULL in both of these columns.
        val _tmpEglise: String? = entity.eglise
        if (_tmpEglise == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEglise)
        }
        // The last four fields are non-null in Budget and are bound directly. Reads call getText
        // on them without a NULL check, so they must never hold NULL in the table.
        statement.bindText(13, entity.responsable)
        statement.bindText(14, entity.dateCreation)
        statement.bindText(15, entity.dateModification)
        statement.bindText(16, entity.creePar)
      }
    }
    this.__insertAdapterOfDepense = object : EntityInsertAdapter<Depense>() {
      // The same id rule as the budget insert applies: nullif turns 0 into NULL so a new key is
      // assigned, and any other id replaces the expense that already has it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `depenses` (`id`,`budgetId`,`description`,`montant`,`typeDepense`,`dateDepense`,`beneficiaire`,`methodePayement`,`numeroFacture`,`district`,`circuit`,`eglise`,`approuvePar`,`dateApprobation`,`dateCreation`,`creePar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Sixteen parameters in the order of the column list above. Six of them are nullable and get
      // their own null branch.
      protected override fun bind(statement: SQLiteStatement, entity: Depense) {
        statement.bindLong(1, entity.id)
        // budgetId may be null, so an expense can be saved without a budget. getDepensesByBudget
        // never returns such a row, because NULL is not equal to any bound id.
        val _tmpBudgetId: Long? = entity.budgetId
        if (_tmpBudgetId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpBudgetId)
        }
        statement.bindText(3, entity.description)
        // The expense amount is stored as a double, while contribution amounts and montantPrevu
        // are whole numbers.
        statement.bindDouble(4, entity.montant)
        // The expense type is stored as converter text. getDepensesByType binds its argument
        // through the same fromTypeDepense, so the filter and the stored value stay in step.
        val _tmp: String = __converters.fromTypeDepense(entity.typeDepense)
        statement.bindText(5, _tmp)
        statement.bindText(6, entity.dateDepense)
        statement.bindText(7, entity.beneficiaire)
        // Unlike contributions, whose payment method is a plain String, an expense's payment
        // method is an enum and goes through the converter on both write and read.
        val _tmp_1: String = __converters.fromMethodePayement(entity.methodePayement)
        statement.bindText(8, _tmp_1)
        // An invoice number is optional. Null becomes SQL NULL, and every expense read path turns
        // it back into null.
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
        // The approver stays NULL until approval is recorded. This adapter writes whatever the
        // entity holds and adds no rule tying it to dateApprobation.
        val _tmpApprouvePar: String? = entity.approuvePar
        if (_tmpApprouvePar == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpApprouvePar)
        }
        // dateApprobation is a nullable Long bound as an integer, while the other dates in this
        // table are text. Mixing the two forms matters to any code that compares or sorts them.
        val _tmpDateApprobation: Long? = entity.dateApprobation
        if (_tmpDateApprobation == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDateApprobation)
        }
        // dateCreation is the column that every expense list query orders by, newest first.
        statement.bindText(15, entity.dateCreation)
        statement.bindText(16, entity.creePar)
      }
    }
    this.__insertAdapterOfTypeContributionPersonnalise = object :
        EntityInsertAdapter<TypeContributionPersonnalise>() {
      // Fifteen columns, one fewer than the other two inserts, with roleCreateur last. nullif on
      // the first parameter gives the same new-row behaviour for an id of 0.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `types_contributions` (`id`,`nom`,`description`,`estObligatoire`,`montantSuggere`,`frequence`,`niveauApplication`,`district`,`circuit`,`eglise`,`estActif`,`dateCreation`,`dateModification`,`creePar`,`roleCreateur`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds fifteen parameters. Two of them are booleans turned into integers, and two are enums
      // turned into text.
      protected override fun bind(statement: SQLiteStatement, entity: TypeContributionPersonnalise) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nom)
        // In this table the description is nullable, unlike in budgets and expenses, where it is
        // bound without a null check.
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDescription)
        }
        // Booleans are stored as 1 for true and 0 for false. Reads treat any nonzero value as
        // true, and the active-type queries filter on estActif = 1 literally.
        val _tmp: Int = if (entity.estObligatoire) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // The suggested amount is an optional whole number. Null is stored as NULL rather than 0,
        // so readers can tell "no suggestion" apart from "zero".
        val _tmpMontantSuggere: Long? = entity.montantSuggere
        if (_tmpMontantSuggere == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpMontantSuggere)
        }
        // The frequency and application level are stored as converter text and read back with
        // toFrequenceContribution and toNiveauApplication.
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
        // estActif is written from the entity on every insert. A type inserted with estActif false
        // is stored but never shows up in the three active-only list queries.
        val _tmp_3: Int = if (entity.estActif) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        statement.bindText(12, entity.dateCreation)
        statement.bindText(13, entity.dateModification)
        statement.bindText(14, entity.creePar)
        // The creator's role is a required text field and is the last parameter of this insert.
        statement.bindText(15, entity.roleCreateur)
      }
    }
    this.__updateAdapterOfBudget = object : EntityDeleteOrUpdateAdapter<Budget>() {
      // SET includes id itself. Parameters 1 and 17 both come from entity.id, so the row keeps its
      // key. If no row has that id, the statement changes nothing and no new row is created.
      protected override fun createQuery(): String = "UPDATE OR ABORT `budgets` SET `id` = ?,`nom` = ?,`description` = ?,`montantPrevu` = ?,`montantUtilise` = ?,`typebudget` = ?,`statut` = ?,`dateDebut` = ?,`dateFin` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`responsable` = ?,`dateCreation` = ?,`dateModification` = ?,`creePar` = ? WHERE `id` = ?"

      // Binds the same sixteen values as the insert in the same order, then entity.id once more
      // for the WHERE clause.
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
        // Parameter 17 is the WHERE id. It must stay last to match the final placeholder in the
        // statement.
        statement.bindLong(17, entity.id)
      }
    }
    this.__updateAdapterOfDepense = object : EntityDeleteOrUpdateAdapter<Depense>() {
      // UPDATE OR ABORT stops this statement on a constraint violation. Because it runs inside the
      // transaction that performSuspending opens, the failure reaches the caller of updateDepense
      // as an exception.
      protected override fun createQuery(): String = "UPDATE OR ABORT `depenses` SET `id` = ?,`budgetId` = ?,`description` = ?,`montant` = ?,`typeDepense` = ?,`dateDepense` = ?,`beneficiaire` = ?,`methodePayement` = ?,`numeroFacture` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`approuvePar` = ?,`dateApprobation` = ?,`dateCreation` = ?,`creePar` = ? WHERE `id` = ?"

      // The binding mirrors the expense insert for positions 1 to 16 and adds the id at 17.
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
        // The WHERE id comes last, after the sixteen SET values.
        statement.bindLong(17, entity.id)
      }
    }
    this.__updateAdapterOfTypeContributionPersonnalise = object :
        EntityDeleteOrUpdateAdapter<TypeContributionPersonnalise>() {
      // Sixteen placeholders: fifteen SET values followed by the WHERE id.
      protected override fun createQuery(): String = "UPDATE OR ABORT `types_contributions` SET `id` = ?,`nom` = ?,`description` = ?,`estObligatoire` = ?,`montantSuggere` = ?,`frequence` = ?,`niveauApplication` = ?,`district` = ?,`circuit` = ?,`eglise` = ?,`estActif` = ?,`dateCreation` = ?,`dateModification` = ?,`creePar` = ?,`roleCreateur` = ? WHERE `id` = ?"

      // The binding mirrors the type insert, booleans as 0/1 included, and adds the id at the end.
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
        // Parameter 16 is the WHERE id here, one place earlier than in the other two updates,
        // because this table has fifteen columns.
        statement.bindLong(16, entity.id)
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true) and returns the
   * id the adapter reports for the inserted row. For an entity with id 0, that is the key the
   * database chose, which callers need because the passed Budget still holds 0.
   */
  public override suspend fun insertBudget(budget: Budget): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfBudget.insertAndReturnId(_connection, budget)
    _result
  }

  /**
   * Writes the contribution in its own write transaction and returns the adapter's row id. Any
   * Flow that reads the contributions table re-runs after the commit.
   */
  public override suspend fun insertContribution(contribution: ContributionEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfContributionEntity.insertAndReturnId(_connection,
        contribution)
    _result
  }

  /**
   * Callers that insert with id 0 and then link records to this expense should use the returned
   * id, not depense.id.
   */
  public override suspend fun insertDepense(depense: Depense): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfDepense.insertAndReturnId(_connection, depense)
    _result
  }

  /**
   * The returned id is what getTypeContributionById, updateTypeContribution and
   * desactiverTypeContribution expect for the new type.
   */
  public override suspend fun insertTypeContribution(typeContribution: TypeContributionPersonnalise): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long =
        __insertAdapterOfTypeContributionPersonnalise.insertAndReturnId(_connection, typeContribution)
    _result
  }

  /**
   * Deletes through the budget delete adapter in a write transaction. Nothing in this method
   * touches depenses, so expenses that referenced this budget keep their budgetId here.
   */
  public override suspend fun deleteBudget(budget: Budget): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfBudget.handle(_connection, budget)
  }

  /**
   * The expense delete runs in its own transaction and returns no count, so deleting an expense
   * that is not stored looks the same to the caller as a real delete.
   */
  public override suspend fun deleteDepense(depense: Depense): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDepense.handle(_connection, depense)
  }

  /**
   * Removes the type row outright. desactiverTypeContribution keeps the row and only hides it from
   * the active lists.
   */
  public override suspend fun deleteTypeContribution(typeContribution: TypeContributionPersonnalise): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTypeContributionPersonnalise.handle(_connection, typeContribution)
  }

  /**
   * The contribution delete runs in a write transaction. Flows over contributions re-run
   * afterwards and emit the list without it.
   */
  public override suspend fun deleteContribution(contribution: ContributionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfContributionEntity.handle(_connection, contribution)
  }

  /**
   * Replaces every column of the budget. Any field that is stale on the passed Budget overwrites
   * the stored value, whereas updateMontantUtilise changes only the amount used and the
   * modification date.
   */
  public override suspend fun updateBudget(budget: Budget): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBudget.handle(_connection, budget)
  }

  /**
   * Overwrites all expense columns, budgetId included, so passing null there detaches the expense
   * from its budget.
   */
  public override suspend fun updateDepense(depense: Depense): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDepense.handle(_connection, depense)
  }

  /**
   * Because estActif is among the columns written, passing a copy with estActif true reactivates a
   * type that desactiverTypeContribution turned off.
   */
  public override suspend fun updateTypeContribution(typeContribution: TypeContributionPersonnalise): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTypeContributionPersonnalise.handle(_connection, typeContribution)
  }

  /**
   * Overwrites the contribution through the update adapter in a write transaction and returns
   * nothing about whether a row matched.
   */
  public override suspend fun updateContribution(contribution: ContributionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfContributionEntity.handle(_connection, contribution)
  }

  /**
   * Returns a cold Flow. Room runs the query when it is collected and again after each committed
   * write to budgets, emitting a new list each time. Rows come newest first by dateCreation, which
   * is stored as text and so sorts character by character. That matches time order only for
   * sortable formats such as ISO-8601: "2024-03-01" sorts after "2024-02-28", but "1/3/2024" would
   * not.
   */
  public override fun getAllBudgets(): Flow<List<Budget>> {
    val _sql: String = "SELECT * FROM budgets ORDER BY dateCreation DESC"
    // false means the query block is not wrapped in a transaction. The array names the tables
    // whose changes make the Flow run the query again.
    return createFlow(__db, false, arrayOf("budgets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once per run, so the order of the columns returned by
        // SELECT * does not matter. A column missing from the table throws here, before any row is
        // read.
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
        // A new list on each run. Collectors receive a separate list per emission, so changing an
        // earlier list does not affect a later one.
        val _result: MutableList<Budget> = mutableListOf()
        // step() returns false after the last row. With no budgets the Flow emits an empty list,
        // never null.
        while (_stmt.step()) {
          val _item: Budget
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          // Text columns without a NULL check rely on the table never holding NULL there, because
          // the Budget fields they feed are non-null Strings.
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
          // The stored text goes to toTypeBudget as it is. What happens with text the converter
          // does not recognise is decided inside Converters, and an exception there ends this run
          // of the Flow.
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
          // circuit and eglise are checked with isNull before reading, so a stored NULL becomes a
          // null field rather than empty text.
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
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          // Budget is built from positional arguments, so this order must match its constructor
          // parameters. Two adjacent String fields in the wrong order would compile and silently
          // swap values.
          _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read, run read-only (true) and outside a transaction (false). It returns the budget
   * with the given id, or null when none exists. Unlike the Flow queries, it does not update when
   * the row changes later.
   */
  public override suspend fun getBudgetById(id: Long): Budget? {
    val _sql: String = "SELECT * FROM budgets WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // _argIndex starts at 1 because SQLite parameters count from 1, while the column indexes
      // from getColumnIndexOrThrow count from 0.
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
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
        val _result: Budget?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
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
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _result = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
        } else {
          // A missing budget is reported as null, not as an exception, so callers must handle the
          // null case.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the budgets of one district, newest first. The match is exact: with SQLite's default
   * comparison, "Nord" does not match "nord" or "Nord " with a trailing space, unless the column
   * declares another collation.
   */
  public override fun getBudgetsByDistrict(district: String): Flow<List<Budget>> {
    val _sql: String = "SELECT * FROM budgets WHERE district = ? ORDER BY dateCreation DESC"
    // The Flow watches only budgets. Changes to expenses do not re-run it, even when they relate
    // to these budgets.
    return createFlow(__db, false, arrayOf("budgets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district is bound as a parameter, not pasted into the SQL, so quotes or other
        // special characters in a name cannot change the statement.
        _stmt.bindText(_argIndex, district)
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
        // An unknown district matches nothing and produces an empty list rather than an error.
        while (_stmt.step()) {
          val _item: Budget
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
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
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          // The constructor call is the same as in the other budget queries. A change to Budget's
          // fields means changing it in every budget read path in this class.
          _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the budgets of one circuit. circuit is nullable in Budget, but = with a bound string
   * never matches NULL, so budgets with no circuit never appear here, whatever their district.
   */
  public override fun getBudgetsByCircuit(circuit: String): Flow<List<Budget>> {
    val _sql: String = "SELECT * FROM budgets WHERE circuit = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("budgets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is non-null, so there is no way to ask this query for budgets whose circuit
        // is NULL.
        _stmt.bindText(_argIndex, circuit)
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
        // Results keep the dateCreation DESC order from the SQL. The loop only appends, so the
        // list order is the database's order.
        while (_stmt.step()) {
          val _item: Budget
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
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
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the budgets of one church (eglise) by exact match. As with circuit, rows with NULL
   * eglise are never returned.
   */
  public override fun getBudgetsByEglise(eglise: String): Flow<List<Budget>> {
    val _sql: String = "SELECT * FROM budgets WHERE eglise = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("budgets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the church name as parameter 1, the only placeholder in the statement.
        _stmt.bindText(_argIndex, eglise)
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
          val _item: Budget
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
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
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          // Maps the row in the same way as the other budget list queries.
          _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the budgets with the given status, newest first. The status is turned into text with the
   * same converter used when budgets are written, so the filter matches only if fromStatutBudget
   * gives the same text in both places.
   */
  public override fun getBudgetsByStatut(statut: StatutBudget): Flow<List<Budget>> {
    val _sql: String = "SELECT * FROM budgets WHERE statut = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("budgets")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Converting and binding happen in one call. The converter runs each time the Flow
        // re-runs, not once when the Flow is built.
        _stmt.bindText(_argIndex, __converters.fromStatutBudget(statut))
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
          val _item: Budget
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontantPrevu: Long
          _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
          val _tmpMontantUtilise: Double
          _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
          val _tmpTypebudget: TypeBudget
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypebudget)
          _tmpTypebudget = __converters.toTypeBudget(_tmp)
          val _tmpStatut: StatutBudget
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          // Reading statut back through toStatutBudget should give the enum that was passed in,
          // since the row was selected by that enum's text.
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
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
          _result.add(_item)
        }
        // As the last expression in use, the list becomes the block's value and the Flow's
        // emission.
        _result
      }
    }
  }

  // Runs the caller's statut query on the given connection and maps each row to a Budget.
  private fun readBudgetsByStatut(
    _sql: String,
    statut: StatutBudget,
    _connection: SQLiteConnection,
  ): List<Budget> {
    // Prepares whatever SQL the caller passes and binds exactly one text parameter. That SQL must
    // return every budget column looked up below, or getColumnIndexOrThrow throws before any row
    // is read. The connection comes from the caller, so this helper opens no transaction of its
    // own.
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The converted status goes into _tmp, so the two enum columns below use _tmp_1 and _tmp_2
      // to keep the names apart.
      val _tmp: String = __converters.fromStatutBudget(statut)
      _stmt.bindText(_argIndex, _tmp)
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
      // Each row becomes a Budget in the same way as in the Flow-based queries, and the list is
      // returned once the statement has no more rows.
      while (_stmt.step()) {
        val _item: Budget
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNom: String
        _tmpNom = _stmt.getText(_columnIndexOfNom)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpMontantPrevu: Long
        _tmpMontantPrevu = _stmt.getLong(_columnIndexOfMontantPrevu)
        val _tmpMontantUtilise: Double
        _tmpMontantUtilise = _stmt.getDouble(_columnIndexOfMontantUtilise)
        val _tmpTypebudget: TypeBudget
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfTypebudget)
        _tmpTypebudget = __converters.toTypeBudget(_tmp_1)
        val _tmpStatut: StatutBudget
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        _tmpStatut = __converters.toStatutBudget(_tmp_2)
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
        val _tmpDateModification: String
        _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
        val _tmpCreePar: String
        _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
        _item = Budget(_tmpId,_tmpNom,_tmpDescription,_tmpMontantPrevu,_tmpMontantUtilise,_tmpTypebudget,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpResponsable,_tmpDateCreation,_tmpDateModification,_tmpCreePar)
        _result.add(_item)
      }
      // As the last expression of use, the list is returned and the statement is closed straight
      // after.
      _result
    }
  }

  /**
   * Emits every contribution, newest first by dateCreation text. Unlike budgets and expenses,
   * typeContribution and methodePayement come back as plain Strings here, with no converter on the
   * read path.
   */
  public override fun getAllContributions(): Flow<List<ContributionEntity>> {
    val _sql: String = "SELECT * FROM contributions ORDER BY dateCreation DESC"
    // The Flow re-runs after writes to contributions, including clearAllContributions, which makes
    // it emit an empty list.
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // typeContribution is looked up like any other column, and its value is passed to
        // ContributionEntity as stored text.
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
          // The type is kept as raw text. getContributionsByType still binds its argument through
          // fromTypeContribution, so stored rows are found only if they hold that converter's text
          // for the type.
          _tmpTypeContribution = _stmt.getText(_columnIndexOfTypeContribution)
          val _tmpMontant: Long
          // In this table montant is read as a whole number, while expense amounts are read as
          // doubles.
          _tmpMontant = _stmt.getLong(_columnIndexOfMontant)
          // The contributor is optional. NULL becomes null, for example for a contribution
          // recorded without a name.
          val _tmpContributeur: String?
          if (_stmt.isNull(_columnIndexOfContributeur)) {
            _tmpContributeur = null
          } else {
            _tmpContributeur = _stmt.getText(_columnIndexOfContributeur)
          }
          val _tmpMethodePayement: String
          // The payment method is read as plain text. This entity does not turn it into the
          // MethodePayement enum that expenses use.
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
          // The receipt number is optional and follows the same NULL-to-null rule as description.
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
          // ContributionEntity takes thirteen positional arguments, and their order must match its
          // constructor.
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits contributions of one district, newest first. The district must match the stored text
   * exactly.
   */
  public override fun getContributionsByDistrict(district: String): Flow<List<ContributionEntity>>
      {
    // The filter is only on district, so contributions from every circuit and church inside that
    // district are included.
    val _sql: String = "SELECT * FROM contributions WHERE district = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the district as text at position 1.
        _stmt.bindText(_argIndex, district)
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
        // Each row is mapped independently. A failure while converting one row ends the whole run,
        // so no partial list is emitted.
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

  /**
   * Emits contributions whose circuit matches exactly. Rows with a NULL circuit never match.
   */
  public override fun getContributionsByCircuit(circuit: String): Flow<List<ContributionEntity>>
      {
    val _sql: String = "SELECT * FROM contributions WHERE circuit = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the circuit name into the only placeholder in the statement.
        _stmt.bindText(_argIndex, circuit)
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
          // The same thirteen-field mapping as the other contribution reads.
          _item = ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the contributions of one church. A contribution recorded only at district or circuit
   * level has NULL eglise and is left out.
   */
  override fun getContributionsByEglise(eglise: String): Flow<List<ContributionEntity>> {
    val _sql: String = "SELECT * FROM contributions WHERE eglise = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The church name is bound as text, so the comparison is on exact stored text.
        _stmt.bindText(_argIndex, eglise)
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
          _item =
              ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits contributions of one type. The enum is turned into text before binding, and the type
   * column is later read back as that text without conversion.
   */
  override fun getContributionsByType(type: TypeContribution): Flow<List<ContributionEntity>> {
    val _sql: String =
        "SELECT * FROM contributions WHERE typeContribution = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The conversion runs each time the query runs. Its output must equal the text stored in
        // typeContribution for any row to match.
        val _tmp: String = __converters.fromTypeContribution(type)
        _stmt.bindText(_argIndex, _tmp)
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
          _item =
              ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of a single contribution by id, run read-only and outside a transaction. It
   * returns null when no row has that id.
   */
  override suspend fun getContributionById(id: Long): ContributionEntity? {
    val _sql: String = "SELECT * FROM contributions WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as an integer to match the integer key column.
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
          _result =
              ContributionEntity(_tmpId,_tmpTypeContribution,_tmpMontant,_tmpContributeur,_tmpMethodePayement,_tmpDateContribution,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpDescription,_tmpNumeroRecu,_tmpDateCreation,_tmpCreePar)
        } else {
          // A missing contribution yields null, leaving the caller to handle a stale or deleted
          // id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every expense, newest first, re-running after writes to depenses. Type and payment
   * method go back through the converters, and the nullable fields come back as null when NULL is
   * stored.
   */
  override fun getAllDepenses(): Flow<List<Depense>> {
    val _sql: String = "SELECT * FROM depenses ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // budgetId is looked up even though it may hold NULL. The read below checks for NULL
        // before calling getLong.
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
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Checking isNull first keeps a NULL budgetId as null. Without the check, getLong would
          // return 0, which is a different value from "no budget".
          val _tmpBudgetId: Long?
          if (_stmt.isNull(_columnIndexOfBudgetId)) {
            _tmpBudgetId = null
          } else {
            _tmpBudgetId = _stmt.getLong(_columnIndexOfBudgetId)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          // Read as a double, matching the double it was written as by the expense adapters.
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTypeDepense)
          val _tmpTypeDepense: TypeDepense
          // The expense type is rebuilt from text with toTypeDepense, the inverse of the
          // fromTypeDepense used when writing.
          _tmpTypeDepense = __converters.toTypeDepense(_tmp)
          val _tmpDateDepense: String
          _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfMethodePayement)
          val _tmpMethodePayement: MethodePayement
          // The payment method is rebuilt from text. This is the converter path that contributions
          // do not use.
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
          // As with budgetId, the NULL check stops a missing approval date from turning into 0.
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
          // Depense takes sixteen positional arguments, in the same order as the columns in the
          // insert statement.
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the expenses linked to one budget, newest first. It watches only depenses, so deleting
   * or editing the budget itself does not re-run it unless expenses change too.
   */
  public override fun getDepensesByBudget(budgetId: Long): Flow<List<Depense>> {
    val _sql: String = "SELECT * FROM depenses WHERE budgetId = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the budget id as an integer. Expenses with NULL budgetId never match, whatever id
        // is passed.
        _stmt.bindLong(_argIndex, budgetId)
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
        // A budget with no expenses gives an empty list, not null.
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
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
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the expenses of one district by exact text match, newest first.
   */
  public override fun getDepensesByDistrict(district: String): Flow<List<Depense>> {
    val _sql: String = "SELECT * FROM depenses WHERE district = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The district is bound as parameter 1, the only value this query needs.
        _stmt.bindText(_argIndex, district)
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
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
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
          // The same mapping as every other expense read, so the entities look the same whichever
          // filter produced them.
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the expenses of one circuit. Expenses with NULL circuit are never matched.
   */
  public override fun getDepensesByCircuit(circuit: String): Flow<List<Depense>> {
    val _sql: String = "SELECT * FROM depenses WHERE circuit = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the circuit text. An empty string would match only rows that store an empty
        // string, not NULL ones.
        _stmt.bindText(_argIndex, circuit)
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
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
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
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the expenses of one church by exact match on eglise.
   */
  public override fun getDepensesByEglise(eglise: String): Flow<List<Depense>> {
    val _sql: String = "SELECT * FROM depenses WHERE eglise = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The church name is bound as text. Rows whose eglise is NULL are left out.
        _stmt.bindText(_argIndex, eglise)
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
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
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
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of one expense by id, read-only and outside a transaction. It returns null for
   * an unknown id.
   */
  public override suspend fun getDepenseById(id: Long): Depense? {
    val _sql: String = "SELECT * FROM depenses WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as an integer.
        _stmt.bindLong(_argIndex, id)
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
        val _result: Depense?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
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
          _result =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
        } else {
          // null means no expense with that id at the time of the read.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the expenses of one type, newest first. The enum is turned into text with
   * fromTypeDepense before binding.
   */
  public override fun getDepensesByType(type: TypeDepense): Flow<List<Depense>> {
    val _sql: String = "SELECT * FROM depenses WHERE typeDepense = ? ORDER BY dateCreation DESC"
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The converted type text must equal what the expense adapters stored, since both sides
        // use fromTypeDepense.
        val _tmp: String = __converters.fromTypeDepense(type)
        _stmt.bindText(_argIndex, _tmp)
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
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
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
          // _tmp already holds the bound argument, so the enum columns read in the loop use _tmp_1
          // and _tmp_2.
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTypeDepense)
          _tmpTypeDepense = __converters.toTypeDepense(_tmp_1)
          val _tmpDateDepense: String
          _tmpDateDepense = _stmt.getText(_columnIndexOfDateDepense)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpMethodePayement: MethodePayement
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfMethodePayement)
          _tmpMethodePayement = __converters.toMethodePayement(_tmp_2)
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
          _item =
              Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sums montantPrevu over one district's budgets whose stored statut is the literal text ACTIF.
   * SQLite's SUM returns NULL when no row matches, which comes out as null, not 0. Example: active
   * budgets of 1500 and 2500 give 4000.0, and a district with no active budget gives null.
   */
  public override suspend fun getTotalBudgetDistrict(district: String): Double? {
    // 'ACTIF' is written into the SQL rather than produced by fromStatutBudget, so this matches
    // only when the converter stores exactly that text for the active status.
    val _sql: String = "SELECT SUM(montantPrevu) FROM budgets WHERE statut = 'ACTIF' AND district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
        // An aggregate query always returns one row, so step() normally succeeds. The null case
        // comes from the isNull check on column 0.
        val _result: Double?
        if (_stmt.step()) {
          // SUM over integer montantPrevu values gives an integer, and getDouble turns it into a
          // Double for the return type.
          _result = if (_stmt.isNull(0)) null else _stmt.getDouble(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sums montantUtilise over the same set of active budgets in one district. Comparing it with
   * getTotalBudgetDistrict for the same district gives planned versus used amounts over identical
   * rows.
   */
  public override suspend fun getTotalUtiliseDistrict(district: String): Double? {
    val _sql: String = "SELECT SUM(montantUtilise) FROM budgets WHERE statut = 'ACTIF' AND district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
        val _result: Double?
        if (_stmt.step()) {
          // montantUtilise is stored as a double, so the sum can have fractions, for example 120.5
          // + 79.5 = 200.0. No matching rows gives null.
          _result = if (_stmt.isNull(0)) null else _stmt.getDouble(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sums all contributions of one district with no type or status filter. The amounts are whole
   * numbers but come back as a Double: 300 and 450 give 750.0. A district with no contributions
   * gives null.
   */
  public override suspend fun getTotalContributionsDistrict(district: String): Double? {
    val _sql: String = "SELECT SUM(montant) FROM contributions WHERE district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, district)
        val _result: Double?
        if (_stmt.step()) {
          // The isNull test tells "no contributions", which is null, apart from a real total that
          // could be 0.0.
          _result = if (_stmt.isNull(0)) null else _stmt.getDouble(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the SQL passed in against the caller's connection, binding eglise as parameter 1 and
   * mapping every expense column. The return inside try still runs finally, so the statement is
   * closed after the list is built. It opens no transaction of its own.
   */
  private fun queryDepensesByEglise(sql: String, eglise: String, _connection: SQLiteConnection): List<Depense> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, eglise)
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
      // Maps each row in the same way as the Flow-based expense queries and collects them in
      // order.
      while (_stmt.step()) {
        val _item: Depense
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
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
        _item =
            Depense(_tmpId,_tmpBudgetId,_tmpDescription,_tmpMontant,_tmpTypeDepense,_tmpDateDepense,_tmpBeneficiaire,_tmpMethodePayement,_tmpNumeroFacture,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpApprouvePar,_tmpDateApprobation,_tmpDateCreation,_tmpCreePar)
        _result.add(_item)
      }
      // Returning from inside try is allowed here. finally closes the statement before control
      // leaves the method.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sums contribution amounts for one type within one district. It returns null when no
   * contribution matches both filters.
   */
  override suspend fun getTotalContributionsByType(type: TypeContribution, district: String):
      Double? {
    val _sql: String =
        "SELECT SUM(montant) FROM contributions WHERE typeContribution = ? AND district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The type is turned into text with the same converter used for getContributionsByType, so
        // both queries agree on which rows have a given type.
        val _tmp: String = __converters.fromTypeContribution(type)
        _stmt.bindText(_argIndex, _tmp)
        // Moving to parameter 2 before binding the district keeps the two values in the positions
        // the SQL expects.
        _argIndex = 2
        _stmt.bindText(_argIndex, district)
        // Here the if/else is the lambda's result. step() returns a row for any aggregate, and the
        // inner check turns a NULL sum into null.
        if (_stmt.step()) {
          val _result: Double?
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0)
          }
          _result
        } else  {
          // Returned only if the aggregate produced no row. The inner null check above is the
          // usual way this method returns null.
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sums every expense amount in one district, with no status or budget filter, unlike the budget
   * totals, which count only ACTIF rows. Example: expenses of 40.25 and 59.75 give 100.0.
   */
  override suspend fun getTotalDepensesDistrict(district: String): Double? {
    val _sql: String = "SELECT SUM(montant) FROM depenses WHERE district = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Binds the district as the single parameter.
        _stmt.bindText(_argIndex, district)
        if (_stmt.step()) {
          val _result: Double?
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0)
          }
          _result
        } else  {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the budgets that have the given status. COUNT(*) returns 0 rather than NULL when
   * nothing matches, so this result is never null. The Long from the database is narrowed to Int
   * with toInt.
   */
  override suspend fun getBudgetCountByStatut(statut: StatutBudget): Int {
    val _sql: String = "SELECT COUNT(*) FROM budgets WHERE statut = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The status is turned into text with the same converter as on writes, so the count agrees
        // with what getBudgetsByStatut would list.
        val _tmp: String = __converters.fromStatutBudget(statut)
        _stmt.bindText(_argIndex, _tmp)
        if (_stmt.step()) {
          val _result: Int
          // toInt narrows the count. Counts small enough for an Int pass through unchanged.
          _result = _stmt.getLong(0).toInt()
          _result
        } else  {
          // Returned only if the statement produced no row, which does not happen for COUNT(*), so
          // the caller receives a plain 0.
          0
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of a contribution type by id. There is no estActif filter, so it returns
   * deactivated types too, unlike the three list queries, and null only when no row has the id.
   */
  override suspend fun getTypeContributionById(id: Long): TypeContributionPersonnalise? {
    val _sql: String = "SELECT * FROM types_contributions WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Binds the id as an integer at position 1.
        _stmt.bindLong(_argIndex, id)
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
        val _result: TypeContributionPersonnalise?
        if (_stmt.step()) {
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
          // The boolean is read back as the stored integer. Any nonzero value, not only 1, becomes
          // true.
          _tmp = _stmt.getLong(_columnIndexOfEstObligatoire).toInt()
          _tmpEstObligatoire = _tmp != 0
          val _tmpMontantSuggere: Long?
          if (_stmt.isNull(_columnIndexOfMontantSuggere)) {
            _tmpMontantSuggere = null
          } else {
            // A NULL suggested amount stays null instead of becoming 0.
            _tmpMontantSuggere = _stmt.getLong(_columnIndexOfMontantSuggere)
          }
          val _tmpFrequence: FrequenceContribution
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfFrequence)
          // The frequency text goes back through toFrequenceContribution, the inverse of the
          // converter used when writing.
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
          // estActif is read back with the same nonzero rule as estObligatoire.
          _tmpEstActif = _tmp_3 != 0
          val _tmpDateCreation: String
          _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          val _tmpDateModification: String
          _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          val _tmpCreePar: String
          _tmpCreePar = _stmt.getText(_columnIndexOfCreePar)
          val _tmpRoleCreateur: String
          _tmpRoleCreateur = _stmt.getText(_columnIndexOfRoleCreateur)
          // TypeContributionPersonnalise takes fifteen positional arguments, in the order of the
          // table's columns.
          _result =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
        } else  {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the active contribution types only, sorted by name ascending, and re-runs after writes
   * to types_contributions. A type drops out of this list once desactiverTypeContribution commits.
   */
  override fun getAllTypesContributions(): Flow<List<TypeContributionPersonnalise>> {
    // ORDER BY nom uses SQLite's default text ordering, which compares character codes unless the
    // column declares a collation. Upper-case names therefore come before lower-case ones: "Zone"
    // sorts before "annuel".
    val _sql: String = "SELECT * FROM types_contributions WHERE estActif = 1 ORDER BY nom ASC"
    return createFlow(__db, false, arrayOf("types_contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
        // Each active row becomes one entity. Because of the SQL filter, every estActif read in
        // this loop comes out true.
        while (_stmt.step()) {
          val _item: TypeContributionPersonnalise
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
          _item =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the active types of one district, sorted by name. Both conditions must hold, so an
   * inactive type of that district is left out.
   */
  override fun getTypesContributionsByDistrict(district: String):
      Flow<List<TypeContributionPersonnalise>> {
    val _sql: String = "SELECT * FROM types_contributions WHERE district = ? AND estActif = 1 ORDER BY nom ASC"
    return createFlow(__db, false, arrayOf("types_contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the district at position 1. estActif = 1 is literal in the SQL and needs no
        // parameter.
        _stmt.bindText(_argIndex, district)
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
        // Rows arrive already sorted by nom, and the loop keeps that order.
        while (_stmt.step()) {
          val _item: TypeContributionPersonnalise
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
          _item =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the active types of one circuit, sorted by name. Types with NULL circuit never match.
   */
  override fun getTypesContributionsByCircuit(circuit: String):
      Flow<List<TypeContributionPersonnalise>> {
    val _sql: String = "SELECT * FROM types_contributions WHERE circuit = ? AND estActif = 1 ORDER BY nom ASC"
    return createFlow(__db, false, arrayOf("types_contributions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The circuit is bound as text. The active filter and the ordering are part of the SQL
        // itself.
        _stmt.bindText(_argIndex, circuit)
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
          val _item: TypeContributionPersonnalise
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
          // The mapping is the same as in the other type queries.
          _item =
              TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Maps the rows of getTypesContributionsByCircuit's query, bound to the given circuit.
  private fun readTypesContributionsByCircuit(_sql: String, circuit: String, _connection: SQLiteConnection): List<TypeContributionPersonnalise> {
    // use closes the statement when the block ends. The SQL comes from the caller, so whether
    // inactive types are filtered out depends on the query it passes.
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Binds the circuit as the single parameter that the passed SQL is expected to contain.
      _stmt.bindText(_argIndex, circuit)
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
      // Builds one entity per row, with the same NULL and boolean handling as the Flow queries.
      while (_stmt.step()) {
        val _item: TypeContributionPersonnalise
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
        _item = TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Emits the active types of one church, sorted by name. The query block is passed as an explicit
   * argument in the parentheses rather than as a trailing lambda, which changes nothing at
   * runtime.
   */
  override fun getTypesContributionsByEglise(eglise: String): Flow<List<TypeContributionPersonnalise>> {
    val _sql: String = "SELECT * FROM types_contributions WHERE eglise = ? AND estActif = 1 ORDER BY nom ASC"
    return createFlow(__db, false, arrayOf("types_contributions"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the church name. Types defined only at district or circuit level have NULL eglise
        // and are not returned.
        _stmt.bindText(_argIndex, eglise)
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
          val _item: TypeContributionPersonnalise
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
          // The same fifteen-argument construction as the other type queries.
          _item = TypeContributionPersonnalise(_tmpId,_tmpNom,_tmpDescription,_tmpEstObligatoire,_tmpMontantSuggere,_tmpFrequence,_tmpNiveauApplication,_tmpDistrict,_tmpCircuit,_tmpEglise,_tmpEstActif,_tmpDateCreation,_tmpDateModification,_tmpCreePar,_tmpRoleCreateur)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Changes only the used amount and the modification date of one budget, leaving the other
   * columns as stored. An id with no matching row changes nothing and raises no error. Example: id
   * 4, 350.0 and a new date set those two fields on budget 4 alone.
   */
  override suspend fun updateMontantUtilise(
    id: Long,
    montantUtilise: Double,
    dateModification: String,
  ) {
    // Three parameters: montantUtilise at 1, dateModification at 2, and the id in the WHERE clause
    // at 3.
    val _sql: String = "UPDATE budgets SET montantUtilise = ?, dateModification = ? WHERE id = ?"
    // Runs as a write inside a transaction, so Flows over budgets re-run after it commits and show
    // the new amount.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, montantUtilise)
        _argIndex = 2
        _stmt.bindText(_argIndex, dateModification)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // step() runs the UPDATE. Its return value is not used, so the caller gets no count of
        // changed rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A soft delete: sets estActif to 0 and stamps the modification date, keeping the row.
   * getTypeContributionById still finds it, while the active-only lists drop it. Reactivating
   * means writing estActif true through updateTypeContribution.
   */
  override suspend fun desactiverTypeContribution(id: Long, dateModification: String) {
    // 0 is written into the SQL, matching the 0/1 form the type adapters use for false.
    val _sql: String = "UPDATE types_contributions SET estActif = 0, dateModification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The date at position 1 and the id at position 2 follow the placeholder order in the SQL.
        _stmt.bindText(_argIndex, dateModification)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every budget in one write transaction. Every Flow on budgets then emits an empty list.
   * Expenses keep whatever budgetId they had, since this method touches only the budgets table.
   */
  override suspend fun clearAllBudgets() {
    val _sql: String = "DELETE FROM budgets"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the contributions table in one transaction. Contribution Flows re-emit empty lists,
   * and the district totals return null from then on, since SUM over no rows is NULL.
   */
  override suspend fun clearAllContributions() {
    val _sql: String = "DELETE FROM contributions"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the depenses table in one transaction. getTotalDepensesDistrict then returns null for
   * every district until new expenses are inserted.
   */
  override suspend fun clearAllDepenses() {
    val _sql: String = "DELETE FROM depenses"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list. This class builds its own Converters instance in
   * __converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
