/*
 * Builds and checks the on-device SQLite schema behind the app's Room database and hands out the
 * DAO objects that read and write it. When Room opens the file it asks createOpenDelegate for a
 * delegate: a new file gets its 30 tables, indexes and identity row from createAllTables, every
 * open turns on foreign keys and starts change tracking, and onValidateSchema compares each table
 * on disk with the expected columns, keys and indexes. The same table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a table change has to be made in all of them together. DAO objects are built lazily on first
 * request and then reused.
 */
package com.normera.app.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.dao.ActiviteDao_Impl
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.dao.AnnonceDao_Impl
import com.normera.app.data.dao.AnnonceMetricsDao
import com.normera.app.data.dao.AnnonceMetricsDao_Impl
import com.normera.app.data.dao.AuditLogDao
import com.normera.app.data.dao.AuditLogDao_Impl
import com.normera.app.data.dao.BudgetDao
import com.normera.app.data.dao.BudgetDao_Impl
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.CircuitDao_Impl
import com.normera.app.data.dao.ContributionDao
import com.normera.app.data.dao.ContributionDao_Impl
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.dao.DistrictDao_Impl
import com.normera.app.data.dao.DocumentDao
import com.normera.app.data.dao.DocumentDao_Impl
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.dao.EgliseDao_Impl
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.LaicMemberDao_Impl
import com.normera.app.data.dao.NotificationDao
import com.normera.app.data.dao.NotificationDao_Impl
import com.normera.app.data.dao.NouveauChretienDao
import com.normera.app.data.dao.NouveauChretienDao_Impl
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.PastoralMemberDao_Impl
import com.normera.app.data.dao.PermissionDao
import com.normera.app.data.dao.PermissionDao_Impl
import com.normera.app.data.dao.ProjetDao
import com.normera.app.data.dao.ProjetDao_Impl
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.dao.RegistreDao_Impl
import com.normera.app.data.dao.RolePermissionDao
import com.normera.app.data.dao.RolePermissionDao_Impl
import com.normera.app.data.dao.ShareCountDao
import com.normera.app.data.dao.ShareCountDao_Impl
import com.normera.app.data.dao.SyncQueueDao
import com.normera.app.data.dao.SyncQueueDao_Impl
import com.normera.app.data.dao.TransfertDao
import com.normera.app.data.dao.TransfertDao_Impl
import com.normera.app.data.dao.UserDao
import com.normera.app.data.dao.UserDao_Impl

import kotlin.reflect.KClass

/**
 * The concrete database class Room instantiates for AppDatabase: it supplies the schema delegate,
 * the change tracker, the converter and migration hooks, and the DAO instances. Every DAO
 * implementation is constructed with this very instance as its argument, so all DAOs work against
 * one database object and one invalidation tracker. Anything that needs the database, whether a
 * DAO or a migration hook, reaches it through this object rather than through a separate
 * connection of its own.
 */
@Suppress("unused")
class AppDatabase_Impl : AppDatabase() {

    /**
     * Each DAO sits behind a Kotlin lazy delegate, so its implementation is built on the first
     * call to its accessor rather than when the database is constructed, and the same instance is
     * returned afterwards. The default lazy mode is synchronized, so two threads calling userDao()
     * at the same moment still share a single UserDao_Impl. The pattern repeats for every field
     * below; adding a DAO means a field here, an accessor at the end of the class and an entry in
     * getRequiredTypeConverterClasses.
     */
    private val _userDao: Lazy<UserDao> = lazy { UserDao_Impl(this) }
    private val _laicMemberDao: Lazy<LaicMemberDao> = lazy { LaicMemberDao_Impl(this) }

    private val _pastoralMemberDao: Lazy<PastoralMemberDao> = lazy { PastoralMemberDao_Impl(this) }
    private val _registreDao: Lazy<RegistreDao> = lazy { RegistreDao_Impl(this) }
    private val _egliseDao: Lazy<EgliseDao> = lazy { EgliseDao_Impl(this) }
    private val _circuitDao: Lazy<CircuitDao> = lazy { CircuitDao_Impl(this) }
    private val _districtDao: Lazy<DistrictDao> = lazy { DistrictDao_Impl(this) }
    private val _documentDao: Lazy<DocumentDao> = lazy { DocumentDao_Impl(this) }
    private val _notificationDao: Lazy<NotificationDao> = lazy { NotificationDao_Impl(this) }
    private val _auditLogDao: Lazy<AuditLogDao> = lazy { AuditLogDao_Impl(this) }
    private val _transfertDao: Lazy<TransfertDao> = lazy { TransfertDao_Impl(this) }
    private val _activiteDao: Lazy<ActiviteDao> = lazy { ActiviteDao_Impl(this) }
    private val _annonceDao: Lazy<AnnonceDao> = lazy { AnnonceDao_Impl(this) }
    private val _annonceMetricsDao: Lazy<AnnonceMetricsDao> = lazy { AnnonceMetricsDao_Impl(this) }
    private val _projetDao: Lazy<ProjetDao> = lazy { ProjetDao_Impl(this) }
    private val _budgetDao: Lazy<BudgetDao> = lazy { BudgetDao_Impl(this) }
    private val _contributionDao: Lazy<ContributionDao> = lazy { ContributionDao_Impl(this) }
    private val _rolePermissionDao: Lazy<RolePermissionDao> = lazy { RolePermissionDao_Impl(this) }
    private val _permissionDao: Lazy<PermissionDao> = lazy { PermissionDao_Impl(this) }
    private val _nouveauChretienDao: Lazy<NouveauChretienDao> = lazy { NouveauChretienDao_Impl(this) }
    private val _syncQueueDao: Lazy<SyncQueueDao> = lazy { SyncQueueDao_Impl(this) }
    private val _shareCountDao: Lazy<ShareCountDao> = lazy { ShareCountDao_Impl(this) }
    /**
     * SyncObserverDao and SyncObserverDao_Impl are named without an import line, so Kotlin
     * resolves them from this same package; moving them into the dao package alongside the others
     * would require imports here before this field, the converter map entry and the accessor
     * compile again.
     */
    private val _syncObserverDao: Lazy<SyncObserverDao> = lazy { SyncObserverDao_Impl(this) }

    /**
     * Room calls this while opening the database to get the hooks that create, drop, open, migrate
     * and check the schema. The delegate is built fresh on each call and keeps no state of its
     * own; every hook works only through the SQLiteConnection Room passes in, so each runs on
     * whichever connection Room is using for setup at that moment.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version, 26, is compared with the version stored in the file: an older file needs a
        // migration path before its tables are used, and a new file is stamped with this number
        // once createAllTables has run. The identity hash must equal the string written into
        // room_master_table at the end of createAllTables, and Room also accepts the legacy hash
        // as a match for the stored value. Editing a table without updating the hash in both
        // places makes an existing install fail the identity check on open.
        val _openDelegate = object : RoomOpenDelegate(
            /* version = */ 26,
            /* identityHash = */ "a01347ef0e54afff256b49a1ba5eaac5",
            /* legacyHash = */ "912630e346dbce9f0337d8bb44c3562c",
        ) {
            // Room runs this when the file has no schema yet, issuing one statement per table or
            // index in a single pass. Every statement uses IF NOT EXISTS, so running it on a
            // partly built file only adds what is absent and leaves existing tables and rows
            // alone; a table that already exists in a different shape is not corrected here and is
            // left for onValidateSchema to reject. Identifiers are backtick-quoted throughout,
            // which is what lets words such as table and count serve as column names.
            override fun createAllTables(connection: SQLiteConnection) {
                // Account rows: nomUtilisateur, email, password and codePin are NOT NULL, while
                // district, circuit and eglise are all nullable, unlike the register tables that
                // require all three. Both dates are TEXT here, whereas many other tables keep
                // dateModification as an INTEGER, so comparing user dates with those tables needs
                // a conversion first. No UNIQUE constraint covers nomUtilisateur or email, so the
                // schema itself accepts two accounts with the same login name; any uniqueness rule
                // has to be enforced by the code that inserts accounts.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `users` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`prenom` TEXT NOT NULL, " +
                        "`nomUtilisateur` TEXT NOT NULL, " +
                        "`contact` TEXT, " +
                        "`email` TEXT NOT NULL, " +
                        "`photoUrl` TEXT, " +
                        "`genre` TEXT, " +
                        "`role` TEXT NOT NULL, " +
                        "`district` TEXT, " +
                        "`circuit` TEXT, " +
                        "`eglise` TEXT, " +
                        "`password` TEXT NOT NULL, " +
                        "`codePin` TEXT NOT NULL, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`dateModification` TEXT NOT NULL, " +
                        "`estActif` INTEGER NOT NULL)",
                )

                // Lay members: contact, genre, poste and district are required, while email,
                // eglise and circuit may be NULL. The three membre...Bureau columns are
                // independent INTEGER NOT NULL flags, so one member can sit on a district, a
                // circuit and a church bureau at once, for example 1, 0, 1. dateNaissance is TEXT
                // while dateInscription, dateCreation and dateModification are INTEGER, and statut
                // is an INTEGER here, unlike the TEXT statut columns in transferts, activites,
                // annonces and other tables.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `laic_members` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`prenom` TEXT NOT NULL, " +
                        "`contact` TEXT NOT NULL, " +
                        "`email` TEXT, " +
                        "`genre` TEXT NOT NULL, " +
                        "`poste` TEXT NOT NULL, " +
                        "`eglise` TEXT, " +
                        "`circuit` TEXT, " +
                        "`district` TEXT NOT NULL, " +
                        "`photoUrl` TEXT, " +
                        "`dateNaissance` TEXT, " +
                        "`lieuNaissance` TEXT, " +
                        "`adresse` TEXT, " +
                        "`dateInscription` INTEGER, " +
                        "`statut` INTEGER NOT NULL, " +
                        "`notes` TEXT, " +
                        "`profession` TEXT, " +
                        "`position` INTEGER NOT NULL, " +
                        "`membreDistrictBureau` INTEGER NOT NULL, " +
                        "`membreCircuitBureau` INTEGER NOT NULL, " +
                        "`membreEgliseBureau` INTEGER NOT NULL, " +
                        "`dateCreation` INTEGER, " +
                        "`dateModification` INTEGER)",
                )

                // Mirrors laic_members for names, position and the three bureau flags, but contact
                // is nullable and email required, the reverse of laic_members, and titre is added
                // as NOT NULL. No column links a pastoral row to a laic row or to users, so the
                // same person entered in two of these tables is stored as unrelated records.
                // position is INTEGER NOT NULL with no default, so every insert has to supply an
                // ordering value.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `pastoral_members` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`prenom` TEXT NOT NULL, " +
                        "`contact` TEXT, " +
                        "`email` TEXT NOT NULL, " +
                        "`genre` TEXT NOT NULL, " +
                        "`photoUrl` TEXT, " +
                        "`poste` TEXT NOT NULL, " +
                        "`titre` TEXT NOT NULL, " +
                        "`position` INTEGER NOT NULL, " +
                        "`eglise` TEXT, " +
                        "`circuit` TEXT, " +
                        "`district` TEXT NOT NULL, " +
                        "`membreDistrictBureau` INTEGER NOT NULL, " +
                        "`membreCircuitBureau` INTEGER NOT NULL, " +
                        "`membreEgliseBureau` INTEGER NOT NULL, " +
                        "`dateCreation` INTEGER, " +
                        "`dateModification` INTEGER)",
                )

                // One row per attendance entry: hommes, femmes, enfants and nouveauxFideles are
                // separate NOT NULL counts and there is no total column, so a total such as 40 +
                // 55 + 20 = 115 has to be computed when reading. date is an INTEGER and the
                // location is three required TEXT names. There is no unique constraint on eglise
                // together with date, so two entries for the same church and day are both stored
                // and a report summing by date would count both.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `registre_dominical` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`eglise` TEXT NOT NULL, " +
                        "`circuit` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`hommes` INTEGER NOT NULL, " +
                        "`femmes` INTEGER NOT NULL, " +
                        "`enfants` INTEGER NOT NULL, " +
                        "`nouveauxFideles` INTEGER NOT NULL, " +
                        "`dateModification` INTEGER, " +
                        "`observations` TEXT)",
                )

                // Unlike the other registre_ tables this one has no circuit or district column,
                // only egliseOrigine and egliseDestination, so filtering these rows by district
                // has to go through the church names. autreEglise is an INTEGER NOT NULL flag and
                // nombre a count of people moved in one entry. It is a separate table from
                // transferts further down, which holds one named member per row and stores its
                // dates as TEXT.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `registre_transfert` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`egliseOrigine` TEXT NOT NULL, " +
                        "`egliseDestination` TEXT NOT NULL, " +
                        "`autreEglise` INTEGER NOT NULL, " +
                        "`nombre` INTEGER NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`observations` TEXT, " +
                        "`dateModification` INTEGER, " +
                        "`motif` TEXT)",
                )

                // The smallest register shape: location names, an INTEGER date and a single nombre
                // count, with optional observations. registre_bapteme, registre_deces and
                // registre_naissance repeat this layout and add their own breakdown columns, so a
                // change to the shared columns has to be made in all four CREATE statements and in
                // their four validation blocks, or the untouched ones will fail validation.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `registre_mariage` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`eglise` TEXT NOT NULL, " +
                        "`circuit` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`nombre` INTEGER NOT NULL, " +
                        "`dateModification` INTEGER, " +
                        "`observations` TEXT)",
                )

                // nombre sits beside nombreEnfants and nombreAdultes, all NOT NULL, and the schema
                // has no CHECK tying them together: a row with nombre 10, nombreEnfants 4 and
                // nombreAdultes 5 is stored exactly as given. Any rule that the total equals the
                // sum of its parts must be enforced by the code writing the row, and readers
                // should decide which figure they trust.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `registre_bapteme` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`eglise` TEXT NOT NULL, " +
                        "`circuit` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`nombre` INTEGER NOT NULL, " +
                        "`dateModification` INTEGER, " +
                        "`nombreEnfants` INTEGER NOT NULL, " +
                        "`nombreAdultes` INTEGER NOT NULL, " +
                        "`observations` TEXT)",
                )

                // Splits deaths into nombreEnfants, nombreHommes and nombreFemmes next to nombre.
                // Unlike the neighbouring registers it has no observations column at all, so code
                // shared across register types cannot read or write observations for this table,
                // and a query naming that column against registre_deces fails.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `registre_deces` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`eglise` TEXT NOT NULL, " +
                        "`circuit` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`nombre` INTEGER NOT NULL, " +
                        "`dateModification` INTEGER, " +
                        "`nombreEnfants` INTEGER NOT NULL, " +
                        "`nombreHommes` INTEGER NOT NULL, " +
                        "`nombreFemmes` INTEGER NOT NULL)",
                )

                // Adds nombreGarcons and nombreFilles to the common register layout. As in the
                // other registers the breakdown columns are NOT NULL with no default, so an insert
                // that only knows a total still has to write a value for both, and nothing checks
                // that boys plus girls equals nombre.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `registre_naissance` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`eglise` TEXT NOT NULL, " +
                        "`circuit` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`nombre` INTEGER NOT NULL, " +
                        "`dateModification` INTEGER, " +
                        "`nombreGarcons` INTEGER NOT NULL, " +
                        "`nombreFilles` INTEGER NOT NULL, " +
                        "`observations` TEXT)",
                )

                // circuitId is INTEGER NOT NULL but no FOREIGN KEY points it at circuits, so
                // deleting a circuit leaves its churches in place with their circuitId unchanged.
                // circuitNom and districtNom hold the names too, so renaming a circuit or district
                // is not reflected here unless these rows are updated as well. budgetAnnuel is
                // REAL, so amounts are stored as floating-point values.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `eglises` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`circuitNom` TEXT NOT NULL, " +
                        "`districtNom` TEXT NOT NULL, " +
                        "`adresse` TEXT NOT NULL, " +
                        "`pasteurResponsable` TEXT NOT NULL, " +
                        "`nombreMembres` INTEGER NOT NULL, " +
                        "`nombreActivites` INTEGER NOT NULL, " +
                        "`budgetAnnuel` REAL NOT NULL, " +
                        "`circuitId` INTEGER NOT NULL, " +
                        "`pasteur` TEXT, " +
                        "`dateModification` INTEGER)",
                )

                // A circuit refers to its district only by the districtNom text; there is no
                // district id column. nombreEglises and nombreMembres are stored counts rather
                // than values computed from eglises or member rows, so they change only when a
                // circuit row is written with new figures.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `circuits` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`districtNom` TEXT NOT NULL, " +
                        "`region` TEXT NOT NULL, " +
                        "`pasteurResponsable` TEXT NOT NULL, " +
                        "`nombreEglises` INTEGER NOT NULL, " +
                        "`nombreMembres` INTEGER NOT NULL, " +
                        "`budgetAnnuel` REAL NOT NULL, " +
                        "`email` TEXT, " +
                        "`dateModification` INTEGER)",
                )

                // The widest structure table: pays, adresse and telephone are required, while
                // email, secretaireSurintendant and description are optional. dateCreation is TEXT
                // but dateModification is INTEGER within the same row, so the two cannot be
                // compared without conversion. code is NOT NULL but not unique, so two districts
                // may share a code and a lookup by code can return several rows.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `districts` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`code` TEXT NOT NULL, " +
                        "`region` TEXT NOT NULL, " +
                        "`surintendant` TEXT NOT NULL, " +
                        "`nombreCircuits` INTEGER NOT NULL, " +
                        "`nombreEglises` INTEGER NOT NULL, " +
                        "`budgetAnnuel` REAL NOT NULL, " +
                        "`pays` TEXT NOT NULL, " +
                        "`adresse` TEXT NOT NULL, " +
                        "`telephone` TEXT NOT NULL, " +
                        "`email` TEXT, " +
                        "`secretaireSurintendant` TEXT, " +
                        "`dateCreation` TEXT, " +
                        "`description` TEXT, " +
                        "`dateModification` INTEGER)",
                )

                // A document can be attached to a member, church, circuit or district through four
                // nullable INTEGER ids, none declared as a foreign key, so a row with all four
                // NULL is valid and deleting the owner leaves the document row in place. url is
                // required and there is no BLOB column, so a row points at the file by url rather
                // than holding its content; taille records a size as an integer.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `documents` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`membreId` INTEGER, " +
                        "`egliseId` INTEGER, " +
                        "`circuitId` INTEGER, " +
                        "`districtId` INTEGER, " +
                        "`dateAjout` INTEGER NOT NULL, " +
                        "`taille` INTEGER NOT NULL, " +
                        "`description` TEXT)",
                )

                // destinataireId is required and expediteurId optional, which allows notifications
                // with no sending user. lu is the INTEGER read flag, and dateCreation and
                // dateExpiration are INTEGER, so filters for unread or unexpired notifications
                // compare numbers. No index covers destinataireId, so reading one recipient's
                // notifications scans the whole table.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `notifications` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`titre` TEXT NOT NULL, " +
                        "`message` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`destinataireId` INTEGER NOT NULL, " +
                        "`expediteurId` INTEGER, " +
                        "`dateCreation` INTEGER NOT NULL, " +
                        "`dateExpiration` INTEGER, " +
                        "`lu` INTEGER NOT NULL, " +
                        "`priorite` TEXT NOT NULL, " +
                        "`actionUrl` TEXT)",
                )

                // The column named table is an SQL keyword and works only because every identifier
                // in these statements is backtick-quoted; a hand-written query must quote it the
                // same way, as in SELECT `table` FROM audit_logs, or it will not parse.
                // ancienneValeur and nouvelleValeur are free TEXT, so the before and after states
                // are whatever strings the caller serialised, and userId is an INTEGER with no
                // link to users.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `audit_logs` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`userId` INTEGER NOT NULL, " +
                        "`userName` TEXT NOT NULL, " +
                        "`action` TEXT NOT NULL, " +
                        "`table` TEXT NOT NULL, " +
                        "`recordId` INTEGER NOT NULL, " +
                        "`ancienneValeur` TEXT, " +
                        "`nouvelleValeur` TEXT, " +
                        "`dateAction` INTEGER NOT NULL, " +
                        "`adresseIP` TEXT, " +
                        "`details` TEXT)",
                )

                // One row per transferred member, naming both churches and both circuits as text.
                // membreId is an INTEGER with no foreign key, and nomMembre and prenomMembre hold
                // the name inside this row, so later edits to a member record do not change
                // existing transfers. Every date here, including dateTransfert and dateCreation,
                // is TEXT, and only observations and dateApprobation may be NULL.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `transferts` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`membreId` INTEGER NOT NULL, " +
                        "`nomMembre` TEXT NOT NULL, " +
                        "`prenomMembre` TEXT NOT NULL, " +
                        "`egliseOrigine` TEXT NOT NULL, " +
                        "`circuitOrigine` TEXT NOT NULL, " +
                        "`egliseDestination` TEXT NOT NULL, " +
                        "`circuitDestination` TEXT NOT NULL, " +
                        "`motif` TEXT NOT NULL, " +
                        "`typeTransfert` TEXT NOT NULL, " +
                        "`dateTransfert` TEXT NOT NULL, " +
                        "`statut` TEXT NOT NULL, " +
                        "`observations` TEXT, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`dateApprobation` TEXT)",
                )

                // Scheduling is spread over TEXT columns dateDebut, dateFin, heureDebut and
                // heureFin plus an optional dateActivite, so ORDER BY on these columns sorts the
                // strings, which gives date order only if the stored format sorts that way.
                // publiee is an INTEGER flag, budget a REAL, and district is the only location
                // column that must be set.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `activites` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`titre` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`dateDebut` TEXT NOT NULL, " +
                        "`dateFin` TEXT NOT NULL, " +
                        "`heureDebut` TEXT NOT NULL, " +
                        "`heureFin` TEXT NOT NULL, " +
                        "`lieu` TEXT NOT NULL, " +
                        "`organisateur` TEXT NOT NULL, " +
                        "`typeActivite` TEXT NOT NULL, " +
                        "`statut` TEXT NOT NULL, " +
                        "`eglise` TEXT, " +
                        "`circuit` TEXT, " +
                        "`district` TEXT NOT NULL, " +
                        "`participants` INTEGER NOT NULL, " +
                        "`budget` REAL NOT NULL, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`creePar` TEXT NOT NULL, " +
                        "`publiee` INTEGER NOT NULL, " +
                        "`dateModification` INTEGER, " +
                        "`image` TEXT, " +
                        "`fichierJoint` TEXT, " +
                        "`dateActivite` TEXT)",
                )

                // Parent table for annonce_metrics and annonce_interactions, whose rows are
                // removed together with their annonce through ON DELETE CASCADE. Here eglise,
                // circuit and district may all be NULL, while cible is required. nombreVues is
                // stored on the annonce itself as well as in annonce_metrics, and nothing in the
                // schema keeps the two counts equal.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `annonces` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`titre` TEXT NOT NULL, " +
                        "`contenu` TEXT NOT NULL, " +
                        "`typeAnnonce` TEXT NOT NULL, " +
                        "`priorite` TEXT NOT NULL, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`datePublication` TEXT, " +
                        "`dateExpiration` TEXT, " +
                        "`dateEvenement` TEXT, " +
                        "`lieuEvenement` TEXT, " +
                        "`auteur` TEXT NOT NULL, " +
                        "`auteurRole` TEXT NOT NULL, " +
                        "`statut` TEXT NOT NULL, " +
                        "`eglise` TEXT, " +
                        "`circuit` TEXT, " +
                        "`district` TEXT, " +
                        "`cible` TEXT NOT NULL, " +
                        "`imageUrl` TEXT, " +
                        "`lienExterne` TEXT, " +
                        "`nombreVues` INTEGER NOT NULL, " +
                        "`validePar` TEXT, " +
                        "`dateValidation` TEXT, " +
                        "`commentaireValidation` TEXT, " +
                        "`fichierJoint` TEXT, " +
                        "`dateModification` INTEGER)",
                )

                // Per-annonce counters, with the breakdowns vuesParHeure and vuesParJour as NOT
                // NULL TEXT, so those must be serialised to strings before insert. While foreign
                // keys are on, every annonceId must name an existing annonces row: deleting
                // annonce 7 deletes the metrics rows with annonceId 7, and inserting metrics for
                // an absent annonce fails. annonceId is not unique, so the schema allows more than
                // one metrics row per annonce.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `annonce_metrics` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`annonceId` INTEGER NOT NULL, " +
                        "`nombreVues` INTEGER NOT NULL, " +
                        "`nombrePartages` INTEGER NOT NULL, " +
                        "`nombreCommentaires` INTEGER NOT NULL, " +
                        "`nombreLikes` INTEGER NOT NULL, " +
                        "`nombreDislikes` INTEGER NOT NULL, " +
                        "`tempsLectureMoyen` INTEGER NOT NULL, " +
                        "`tauxEngagement` REAL NOT NULL, " +
                        "`nombreClicsMedia` INTEGER NOT NULL, " +
                        "`nombreTelechargements` INTEGER NOT NULL, " +
                        "`dernierVue` TEXT, " +
                        "`premierVue` TEXT, " +
                        "`vuesMobile` INTEGER NOT NULL, " +
                        "`vuesDesktop` INTEGER NOT NULL, " +
                        "`vuesParHeure` TEXT NOT NULL, " +
                        "`vuesParJour` TEXT NOT NULL, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`dateModification` TEXT NOT NULL, " +
                        "FOREIGN KEY(`annonceId`) REFERENCES `annonces`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE )",
                )
                // Indexes the child column of the foreign key. Without it, each delete in annonces
                // would scan annonce_metrics to find the rows to cascade; the index also has to be
                // listed in onValidateSchema with this exact name, or validation fails even though
                // the table itself works.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_annonce_metrics_annonceId` ON `annonce_metrics` (`annonceId`)",
                )

                // Individual interactions with an annonce. userId is TEXT here while
                // audit_logs.userId is INTEGER, so joining the two needs a cast. dureeVue is a
                // required integer duration and dispositif a required device label, while
                // localisation may be NULL. The same CASCADE rule as annonce_metrics removes these
                // rows with their annonce.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `annonce_interactions` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`annonceId` INTEGER NOT NULL, " +
                        "`userId` TEXT NOT NULL, " +
                        "`userName` TEXT NOT NULL, " +
                        "`typeInteraction` TEXT NOT NULL, " +
                        "`dateInteraction` TEXT NOT NULL, " +
                        "`dureeVue` INTEGER NOT NULL, " +
                        "`dispositif` TEXT NOT NULL, " +
                        "`localisation` TEXT, " +
                        "FOREIGN KEY(`annonceId`) REFERENCES `annonces`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE )",
                )
                // Serves annonce_interactions the way the metrics index serves annonce_metrics:
                // lookups and cascading deletes by annonceId use it instead of scanning, and its
                // name, column and order are checked in onValidateSchema.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_annonce_interactions_annonceId` " +
                        "ON `annonce_interactions` (`annonceId`)",
                )

                // budget and budgetUtilise are both REAL, and progression is an INTEGER with no
                // CHECK range, so a value such as 130 is stored as given. Unlike most tables,
                // dateModification is TEXT NOT NULL here, so an insert must supply it from the
                // first write.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `projets` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`titre` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`dateDebut` TEXT NOT NULL, " +
                        "`dateFin` TEXT NOT NULL, " +
                        "`statut` TEXT NOT NULL, " +
                        "`budget` REAL NOT NULL, " +
                        "`budgetUtilise` REAL NOT NULL, " +
                        "`responsable` TEXT NOT NULL, " +
                        "`eglise` TEXT, " +
                        "`circuit` TEXT, " +
                        "`district` TEXT NOT NULL, " +
                        "`priorite` TEXT NOT NULL, " +
                        "`progression` INTEGER NOT NULL, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`dateModification` TEXT NOT NULL, " +
                        "`creePar` TEXT NOT NULL)",
                )

                // montantPrevu is declared INTEGER while montantUtilise is REAL; with SQLite type
                // affinity a planned 5000 is stored as an integer and a used 1250.5 as a real, so
                // a remaining amount of 3749.5 mixes both kinds. district is required and circuit
                // and eglise optional. depenses.budgetId can hold a budget id, but no foreign key
                // ties the two tables.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `budgets` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`montantPrevu` INTEGER NOT NULL, " +
                        "`montantUtilise` REAL NOT NULL, " +
                        "`typebudget` TEXT NOT NULL, " +
                        "`statut` TEXT NOT NULL, " +
                        "`dateDebut` TEXT NOT NULL, " +
                        "`dateFin` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`circuit` TEXT, " +
                        "`eglise` TEXT, " +
                        "`responsable` TEXT NOT NULL, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`dateModification` TEXT NOT NULL, " +
                        "`creePar` TEXT NOT NULL)",
                )

                // montant is declared INTEGER here but REAL in depenses, so a balance of
                // contributions minus expenses combines the two column types. contributeur is
                // optional, so a contribution can be stored without a contributor name, and
                // numeroRecu is optional and not unique, so two contributions may carry the same
                // receipt number.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `contributions` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`typeContribution` TEXT NOT NULL, " +
                        "`montant` INTEGER NOT NULL, " +
                        "`contributeur` TEXT, " +
                        "`methodePayement` TEXT NOT NULL, " +
                        "`dateContribution` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`circuit` TEXT, " +
                        "`eglise` TEXT, " +
                        "`description` TEXT, " +
                        "`numeroRecu` TEXT, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`creePar` TEXT NOT NULL)",
                )

                // budgetId is nullable and not a foreign key, so an expense may stand alone or
                // carry a budget id that no longer exists in budgets. dateDepense is TEXT while
                // dateApprobation is INTEGER, and approuvePar and dateApprobation are both
                // optional, so a row can exist with neither set.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `depenses` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`budgetId` INTEGER, " +
                        "`description` TEXT NOT NULL, " +
                        "`montant` REAL NOT NULL, " +
                        "`typeDepense` TEXT NOT NULL, " +
                        "`dateDepense` TEXT NOT NULL, " +
                        "`beneficiaire` TEXT NOT NULL, " +
                        "`methodePayement` TEXT NOT NULL, " +
                        "`numeroFacture` TEXT, " +
                        "`district` TEXT NOT NULL, " +
                        "`circuit` TEXT, " +
                        "`eglise` TEXT, " +
                        "`approuvePar` TEXT, " +
                        "`dateApprobation` INTEGER, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`creePar` TEXT NOT NULL)",
                )

                // Contribution types scoped to a required district with optional circuit and
                // eglise. estObligatoire and estActif are INTEGER flags, montantSuggere may be
                // NULL, and roleCreateur is required along with creePar. Nothing makes nom unique,
                // so two types with the same name in one district are both accepted.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `types_contributions` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`description` TEXT, " +
                        "`estObligatoire` INTEGER NOT NULL, " +
                        "`montantSuggere` INTEGER, " +
                        "`frequence` TEXT NOT NULL, " +
                        "`niveauApplication` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`circuit` TEXT, " +
                        "`eglise` TEXT, " +
                        "`estActif` INTEGER NOT NULL, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`dateModification` TEXT NOT NULL, " +
                        "`creePar` TEXT NOT NULL, " +
                        "`roleCreateur` TEXT NOT NULL)",
                )

                // Three INTEGER permission flags per role and module pair, plus isActive and
                // INTEGER createdAt and updatedAt. No unique index covers roleId with moduleId, so
                // the schema accepts duplicate pairs, and any reader that expects one row per pair
                // has to decide which row wins.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `role_permissions` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`roleId` TEXT NOT NULL, " +
                        "`moduleId` TEXT NOT NULL, " +
                        "`canRead` INTEGER NOT NULL, " +
                        "`canWrite` INTEGER NOT NULL, " +
                        "`canDelete` INTEGER NOT NULL, " +
                        "`isActive` INTEGER NOT NULL, " +
                        "`createdAt` INTEGER NOT NULL, " +
                        "`updatedAt` INTEGER NOT NULL)",
                )

                // A second permission shape keyed by module, action and role text with an
                // isGranted flag; scope and conditions are optional free text. It shares no key
                // with role_permissions, so the two tables can hold different answers for the same
                // role, and nothing in the schema reconciles them.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `permissions` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`module` TEXT NOT NULL, " +
                        "`action` TEXT NOT NULL, " +
                        "`role` TEXT NOT NULL, " +
                        "`isGranted` INTEGER NOT NULL, " +
                        "`scope` TEXT, " +
                        "`conditions` TEXT, " +
                        "`dateCreation` TEXT NOT NULL, " +
                        "`dateModification` TEXT NOT NULL, " +
                        "`creePar` TEXT NOT NULL, " +
                        "`description` TEXT)",
                )

                // Unlike laic_members, eglise, circuit and district are all required here, and
                // dateInscription is a required INTEGER. estBaptise is a NOT NULL flag while
                // dateBapteme is nullable, so the schema does not require a baptism date when the
                // flag is set, nor forbid one when it is clear.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `nouveaux_chretiens` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`genre` TEXT NOT NULL, " +
                        "`nom` TEXT NOT NULL, " +
                        "`prenoms` TEXT NOT NULL, " +
                        "`telephone` TEXT, " +
                        "`eglise` TEXT NOT NULL, " +
                        "`circuit` TEXT NOT NULL, " +
                        "`district` TEXT NOT NULL, " +
                        "`dateInscription` INTEGER NOT NULL, " +
                        "`dateNaissance` INTEGER, " +
                        "`adresse` TEXT, " +
                        "`profession` TEXT, " +
                        "`situeMatrimoniale` TEXT, " +
                        "`estBaptise` INTEGER NOT NULL, " +
                        "`dateBapteme` INTEGER, " +
                        "`observations` TEXT, " +
                        "`inscritPar` TEXT, " +
                        "`statut` TEXT NOT NULL, " +
                        "`dateModification` INTEGER)",
                )

                // Each row describes one change to replicate: entityType and entityId name the
                // record, operation the kind of change and timestamp an INTEGER time. synced and
                // the second sync flag are independent NOT NULL integers, so an entry can be
                // finished for one target and still pending for the other. sourceDeviceId is
                // required on every row, and entityId carries no foreign key to any entity table.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sync_queue` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`entityType` TEXT NOT NULL, " +
                        "`entityId` INTEGER NOT NULL, " +
                        "`operation` TEXT NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`synced` INTEGER NOT NULL, " +
                        "`syncedFirebase` INTEGER NOT NULL, " +
                        "`sourceDeviceId` TEXT NOT NULL)",
                )
                // The composite index serves lookups by entityType alone or by entityType and
                // entityId together, such as finding the queued entries for one record; a lookup
                // by entityId alone cannot use it, because entityType is its leading column.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_sync_queue_entityType_entityId` " +
                        "ON `sync_queue` (`entityType`, `entityId`)",
                )
                // Lets queries that filter on the synced flag, such as listing entries still to
                // send, avoid scanning the whole queue. Both sync_queue indexes must also appear
                // in onValidateSchema with the same names, columns and ascending order.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_sync_queue_synced` " +
                        "ON `sync_queue` (`synced`)",
                )

                // One counter per type. created_at and updated_at use snake_case names and
                // nullable TEXT, unlike the camelCase date columns elsewhere, so queries must use
                // these exact names.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `share_counts` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`count` INTEGER NOT NULL, " +
                        "`created_at` TEXT, " +
                        "`updated_at` TEXT)",
                )
                // The UNIQUE index is what limits the table to one row per type: inserting a
                // second row with the same type fails with a constraint error, or replaces the
                // first row if the insert uses a REPLACE conflict strategy. Apart from primary
                // keys it is the only uniqueness rule in this schema.
                connection.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_share_counts_type` ON `share_counts` (`type`)",
                )

                // Room's own bookkeeping table, holding the identity hash of the schema that built
                // the file. It is left out of dropAllTables, clearAllTables and the tracker list,
                // so clearing data does not erase it.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)",
                )
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running the setup
                // overwrites the hash instead of adding a second row. The literal must match the
                // identityHash passed to the delegate character for character, or the next open
                // reports an identity mismatch.
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) " +
                        "VALUES(42, 'a01347ef0e54afff256b49a1ba5eaac5')",
                )
            }

            // Used when Room has to rebuild the schema from nothing; it drops the 30 entity tables
            // with IF EXISTS, so an absent table is not an error. Dropping a table also drops its
            // indexes, which is why no DROP INDEX statements are needed. This list must stay in
            // step with createAllTables: a table left out here survives a rebuild in its old
            // shape, IF NOT EXISTS then skips it, and onValidateSchema rejects it.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `users`")
                connection.execSQL("DROP TABLE IF EXISTS `laic_members`")
                connection.execSQL("DROP TABLE IF EXISTS `pastoral_members`")
                connection.execSQL("DROP TABLE IF EXISTS `registre_dominical`")
                connection.execSQL("DROP TABLE IF EXISTS `registre_transfert`")
                connection.execSQL("DROP TABLE IF EXISTS `registre_mariage`")
                connection.execSQL("DROP TABLE IF EXISTS `registre_bapteme`")
                connection.execSQL("DROP TABLE IF EXISTS `registre_deces`")
                connection.execSQL("DROP TABLE IF EXISTS `registre_naissance`")
                connection.execSQL("DROP TABLE IF EXISTS `eglises`")
                connection.execSQL("DROP TABLE IF EXISTS `circuits`")
                connection.execSQL("DROP TABLE IF EXISTS `districts`")
                connection.execSQL("DROP TABLE IF EXISTS `documents`")
                connection.execSQL("DROP TABLE IF EXISTS `notifications`")
                connection.execSQL("DROP TABLE IF EXISTS `audit_logs`")
                connection.execSQL("DROP TABLE IF EXISTS `transferts`")
                connection.execSQL("DROP TABLE IF EXISTS `activites`")
                connection.execSQL("DROP TABLE IF EXISTS `annonces`")
                connection.execSQL("DROP TABLE IF EXISTS `annonce_metrics`")
                connection.execSQL("DROP TABLE IF EXISTS `annonce_interactions`")
                connection.execSQL("DROP TABLE IF EXISTS `projets`")
                connection.execSQL("DROP TABLE IF EXISTS `budgets`")
                connection.execSQL("DROP TABLE IF EXISTS `contributions`")
                connection.execSQL("DROP TABLE IF EXISTS `depenses`")
                connection.execSQL("DROP TABLE IF EXISTS `types_contributions`")
                connection.execSQL("DROP TABLE IF EXISTS `role_permissions`")
                connection.execSQL("DROP TABLE IF EXISTS `permissions`")
                connection.execSQL("DROP TABLE IF EXISTS `nouveaux_chretiens`")
                connection.execSQL("DROP TABLE IF EXISTS `sync_queue`")
                connection.execSQL("DROP TABLE IF EXISTS `share_counts`")
            }

            // Left empty, so a new database starts with no rows in any entity table; only the
            // identity row exists after creation.
            override fun onCreate(connection: SQLiteConnection) { }

            // Runs on each open after creation, migration and validation have finished, so
            // settings made here hold for this connection from then on.
            override fun onOpen(connection: SQLiteConnection) {
                // SQLite leaves foreign key enforcement off until a connection turns it on, so
                // without this line the ON DELETE CASCADE rules on annonce_metrics and
                // annonce_interactions would not run and rows pointing at absent annonces could be
                // inserted.
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Attaches Room's InvalidationTracker to this connection so writes to the tracked
                // tables are reported to observers; without it, observed queries would not be told
                // to refresh after writes.
                internalInitInvalidationTracker(connection)
            }

            // Before migration statements run, sync triggers for FTS tables are dropped so that
            // altering tables does not fire them; createAllTables declares no FTS tables, so in
            // this schema there are none to find.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing runs after migrations apart from Room's own validation, so any data
            // correction an upgrade needs has to be written into the migrations themselves.
            override fun onPostMigrate(connection: SQLiteConnection) { }

            // Checks the 30 tables in a fixed order: build the expected TableInfo from columns,
            // foreign keys and indexes, read the live table with TableInfo.read, and compare with
            // equals. The first mismatch returns a failed result naming that table, so later
            // tables are not checked in that pass; success is returned only when every comparison
            // matches. A table absent from the file reads back with no columns and so fails too.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsUsers = LinkedHashMap<String, TableInfo.Column>()
                // Column arguments are name, declared type, NOT NULL flag, primary key position,
                // default value and origin. id is the only column given position 1, making it the
                // sole primary key, and 0 means a column is outside the key. Each NOT NULL flag
                // must match its CREATE statement: users.contact was created nullable, so it is
                // passed false, and changing one side without the other fails validation.
                _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("prenom", TableInfo.Column("prenom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("nomUtilisateur", TableInfo.Column("nomUtilisateur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("contact", TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("district", TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("password", TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("codePin", TableInfo.Column("codePin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("dateModification", TableInfo.Column("dateModification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUsers.put("estActif", TableInfo.Column("estActif", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUsers = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesUsers = LinkedHashSet<TableInfo.Index>()
                // The columns, foreign keys and indexes combine into the expected description;
                // LinkedHashMap and LinkedHashSet keep declaration order for readable failure
                // output, while equality compares the contents.
                val _infoUsers = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
                // TableInfo.read queries the live table's columns, foreign keys and indexes
                // through the connection, which is what makes this a check of the actual file
                // rather than of the code's own expectations.
                val _existingUsers = TableInfo.read(connection, "users")
                if (!_infoUsers.equals(_existingUsers)) {
                    // The message lists Expected then Found, the quickest way to spot the
                    // differing part, for example a column declared TEXT on one side and INTEGER
                    // on the other. Room treats a failed result as an error when opening the
                    // database.
                    return RoomOpenDelegate.ValidationResult(false, "users(com.normera.app.data.model.User).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers)
                }
                // The lay member check expects 24 columns, with dateNaissance as TEXT while the
                // other date columns are INTEGER; this mixture has to stay exactly as created, or
                // existing files are rejected.
                val _columnsLaicMembers = LinkedHashMap<String, TableInfo.Column>()
                _columnsLaicMembers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("prenom", TableInfo.Column("prenom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("contact", TableInfo.Column("contact", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("genre", TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("poste", TableInfo.Column("poste", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("dateNaissance", TableInfo.Column("dateNaissance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("lieuNaissance", TableInfo.Column("lieuNaissance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("adresse", TableInfo.Column("adresse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("dateInscription", TableInfo.Column("dateInscription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("statut", TableInfo.Column("statut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("profession", TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("membreDistrictBureau", TableInfo.Column("membreDistrictBureau", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("membreCircuitBureau", TableInfo.Column("membreCircuitBureau", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("membreEgliseBureau", TableInfo.Column("membreEgliseBureau", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("dateCreation", TableInfo.Column("dateCreation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLaicMembers.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLaicMembers = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesLaicMembers = LinkedHashSet<TableInfo.Index>()
                val _infoLaicMembers = TableInfo("laic_members", _columnsLaicMembers, _foreignKeysLaicMembers, _indicesLaicMembers)
                val _existingLaicMembers = TableInfo.read(connection, "laic_members")
                if (!_infoLaicMembers.equals(_existingLaicMembers)) {
                    return RoomOpenDelegate.ValidationResult(false, "laic_members(com.normera.app.data.model.LaicMember).\n Expected:\n" + _infoLaicMembers + "\n Found:\n" + _existingLaicMembers)
                }
                // contact is passed false and email true, reversing laic_members; copying a column
                // line between these two blocks without adjusting the flag produces a mismatch on
                // every install.
                val _columnsPastoralMembers = LinkedHashMap<String, TableInfo.Column>()
                _columnsPastoralMembers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("prenom", TableInfo.Column("prenom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("contact", TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("genre", TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("poste", TableInfo.Column("poste", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("membreDistrictBureau", TableInfo.Column("membreDistrictBureau", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("membreCircuitBureau", TableInfo.Column("membreCircuitBureau", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("membreEgliseBureau", TableInfo.Column("membreEgliseBureau", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("dateCreation", TableInfo.Column("dateCreation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPastoralMembers.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPastoralMembers = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesPastoralMembers = LinkedHashSet<TableInfo.Index>()
                val _infoPastoralMembers = TableInfo("pastoral_members", _columnsPastoralMembers, _foreignKeysPastoralMembers, _indicesPastoralMembers)
                val _existingPastoralMembers = TableInfo.read(connection, "pastoral_members")
                if (!_infoPastoralMembers.equals(_existingPastoralMembers)) {
                    return RoomOpenDelegate.ValidationResult(false, "pastoral_members(com.normera.app.data.model.PastoralMember).\n Expected:\n" + _infoPastoralMembers + "\n Found:\n" + _existingPastoralMembers)
                }
                // Every count column is NOT NULL with a null default value, matching CREATE
                // statements that declare no DEFAULT; adding a DEFAULT clause there would require
                // the same default string here instead of null.
                val _columnsRegistreDominical = LinkedHashMap<String, TableInfo.Column>()
                _columnsRegistreDominical.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("eglise", TableInfo.Column("eglise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("circuit", TableInfo.Column("circuit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("hommes", TableInfo.Column("hommes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("femmes", TableInfo.Column("femmes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("enfants", TableInfo.Column("enfants", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("nouveauxFideles", TableInfo.Column("nouveauxFideles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDominical.put("observations", TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRegistreDominical = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesRegistreDominical = LinkedHashSet<TableInfo.Index>()
                val _infoRegistreDominical = TableInfo("registre_dominical", _columnsRegistreDominical, _foreignKeysRegistreDominical, _indicesRegistreDominical)
                val _existingRegistreDominical = TableInfo.read(connection, "registre_dominical")
                if (!_infoRegistreDominical.equals(_existingRegistreDominical)) {
                    return RoomOpenDelegate.ValidationResult(false, "registre_dominical(com.normera.app.data.model.RegistreDominical).\n Expected:\n" + _infoRegistreDominical + "\n Found:\n" + _existingRegistreDominical)
                }
                // Only this register block omits circuit and district, matching its shorter CREATE
                // statement, so the expected map has nine columns rather than the common register
                // layout.
                val _columnsRegistreTransfert = LinkedHashMap<String, TableInfo.Column>()
                _columnsRegistreTransfert.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("egliseOrigine", TableInfo.Column("egliseOrigine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("egliseDestination", TableInfo.Column("egliseDestination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("autreEglise", TableInfo.Column("autreEglise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("nombre", TableInfo.Column("nombre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("observations", TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreTransfert.put("motif", TableInfo.Column("motif", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRegistreTransfert = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesRegistreTransfert = LinkedHashSet<TableInfo.Index>()
                val _infoRegistreTransfert = TableInfo("registre_transfert", _columnsRegistreTransfert, _foreignKeysRegistreTransfert, _indicesRegistreTransfert)
                val _existingRegistreTransfert = TableInfo.read(connection, "registre_transfert")
                if (!_infoRegistreTransfert.equals(_existingRegistreTransfert)) {
                    return RoomOpenDelegate.ValidationResult(false, "registre_transfert(com.normera.app.data.model.RegistreTransfert).\n Expected:\n" + _infoRegistreTransfert + "\n Found:\n" + _existingRegistreTransfert)
                }
                val _columnsRegistreMariage = LinkedHashMap<String, TableInfo.Column>()
                _columnsRegistreMariage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreMariage.put("eglise", TableInfo.Column("eglise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreMariage.put("circuit", TableInfo.Column("circuit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreMariage.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreMariage.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreMariage.put("nombre", TableInfo.Column("nombre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreMariage.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreMariage.put("observations", TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRegistreMariage = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesRegistreMariage = LinkedHashSet<TableInfo.Index>()
                val _infoRegistreMariage = TableInfo("registre_mariage", _columnsRegistreMariage, _foreignKeysRegistreMariage, _indicesRegistreMariage)
                val _existingRegistreMariage = TableInfo.read(connection, "registre_mariage")
                if (!_infoRegistreMariage.equals(_existingRegistreMariage)) {
                    return RoomOpenDelegate.ValidationResult(false, "registre_mariage(com.normera.app.data.model.RegistreMariage).\n Expected:\n" + _infoRegistreMariage + "\n Found:\n" + _existingRegistreMariage)
                }
                val _columnsRegistreBapteme = LinkedHashMap<String, TableInfo.Column>()
                _columnsRegistreBapteme.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("eglise", TableInfo.Column("eglise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("circuit", TableInfo.Column("circuit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("nombre", TableInfo.Column("nombre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("nombreEnfants", TableInfo.Column("nombreEnfants", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("nombreAdultes", TableInfo.Column("nombreAdultes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreBapteme.put("observations", TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRegistreBapteme = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesRegistreBapteme = LinkedHashSet<TableInfo.Index>()
                val _infoRegistreBapteme = TableInfo("registre_bapteme", _columnsRegistreBapteme, _foreignKeysRegistreBapteme, _indicesRegistreBapteme)
                val _existingRegistreBapteme = TableInfo.read(connection, "registre_bapteme")
                if (!_infoRegistreBapteme.equals(_existingRegistreBapteme)) {
                    return RoomOpenDelegate.ValidationResult(false, "registre_bapteme(com.normera.app.data.model.RegistreBapteme).\n Expected:\n" + _infoRegistreBapteme + "\n Found:\n" + _existingRegistreBapteme)
                }
                // The expected columns end with nombreFemmes and have no observations entry,
                // matching the CREATE statement for this register.
                val _columnsRegistreDeces = LinkedHashMap<String, TableInfo.Column>()
                _columnsRegistreDeces.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("eglise", TableInfo.Column("eglise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("circuit", TableInfo.Column("circuit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("nombre", TableInfo.Column("nombre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("nombreEnfants", TableInfo.Column("nombreEnfants", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("nombreHommes", TableInfo.Column("nombreHommes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreDeces.put("nombreFemmes", TableInfo.Column("nombreFemmes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRegistreDeces = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesRegistreDeces = LinkedHashSet<TableInfo.Index>()
                val _infoRegistreDeces = TableInfo("registre_deces", _columnsRegistreDeces, _foreignKeysRegistreDeces, _indicesRegistreDeces)
                val _existingRegistreDeces = TableInfo.read(connection, "registre_deces")
                if (!_infoRegistreDeces.equals(_existingRegistreDeces)) {
                    return RoomOpenDelegate.ValidationResult(false, "registre_deces(com.normera.app.data.model.RegistreDeces).\n Expected:\n" + _infoRegistreDeces + "\n Found:\n" + _existingRegistreDeces)
                }
                val _columnsRegistreNaissance = LinkedHashMap<String, TableInfo.Column>()
                _columnsRegistreNaissance.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("eglise", TableInfo.Column("eglise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("circuit", TableInfo.Column("circuit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("nombre", TableInfo.Column("nombre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("nombreGarcons", TableInfo.Column("nombreGarcons", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("nombreFilles", TableInfo.Column("nombreFilles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRegistreNaissance.put("observations", TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRegistreNaissance = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesRegistreNaissance = LinkedHashSet<TableInfo.Index>()
                val _infoRegistreNaissance = TableInfo("registre_naissance", _columnsRegistreNaissance, _foreignKeysRegistreNaissance, _indicesRegistreNaissance)
                val _existingRegistreNaissance = TableInfo.read(connection, "registre_naissance")
                if (!_infoRegistreNaissance.equals(_existingRegistreNaissance)) {
                    return RoomOpenDelegate.ValidationResult(false, "registre_naissance(com.normera.app.data.model.RegistreNaissance).\n Expected:\n" + _infoRegistreNaissance + "\n Found:\n" + _existingRegistreNaissance)
                }
                // budgetAnnuel is expected as REAL; making the field an integer type would change
                // the expected type to INTEGER, and existing files would fail this comparison
                // until migrated.
                val _columnsEglises = LinkedHashMap<String, TableInfo.Column>()
                _columnsEglises.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("circuitNom", TableInfo.Column("circuitNom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("districtNom", TableInfo.Column("districtNom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("adresse", TableInfo.Column("adresse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("pasteurResponsable", TableInfo.Column("pasteurResponsable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("nombreMembres", TableInfo.Column("nombreMembres", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("nombreActivites", TableInfo.Column("nombreActivites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("budgetAnnuel", TableInfo.Column("budgetAnnuel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("circuitId", TableInfo.Column("circuitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("pasteur", TableInfo.Column("pasteur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEglises.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEglises = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesEglises = LinkedHashSet<TableInfo.Index>()
                val _infoEglises = TableInfo("eglises", _columnsEglises, _foreignKeysEglises, _indicesEglises)
                val _existingEglises = TableInfo.read(connection, "eglises")
                if (!_infoEglises.equals(_existingEglises)) {
                    return RoomOpenDelegate.ValidationResult(false, "eglises(com.normera.app.data.model.Eglise).\n Expected:\n" + _infoEglises + "\n Found:\n" + _existingEglises)
                }
                val _columnsCircuits = LinkedHashMap<String, TableInfo.Column>()
                _columnsCircuits.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("districtNom", TableInfo.Column("districtNom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("region", TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("pasteurResponsable", TableInfo.Column("pasteurResponsable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("nombreEglises", TableInfo.Column("nombreEglises", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("nombreMembres", TableInfo.Column("nombreMembres", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("budgetAnnuel", TableInfo.Column("budgetAnnuel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCircuits.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCircuits = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesCircuits = LinkedHashSet<TableInfo.Index>()
                val _infoCircuits = TableInfo("circuits", _columnsCircuits, _foreignKeysCircuits, _indicesCircuits)
                val _existingCircuits = TableInfo.read(connection, "circuits")
                if (!_infoCircuits.equals(_existingCircuits)) {
                    return RoomOpenDelegate.ValidationResult(false, "circuits(com.normera.app.data.model.Circuit).\n Expected:\n" + _infoCircuits + "\n Found:\n" + _existingCircuits)
                }
                // Sixteen columns are expected, with dateCreation as TEXT and dateModification as
                // INTEGER; both types have to be kept as created.
                val _columnsDistricts = LinkedHashMap<String, TableInfo.Column>()
                _columnsDistricts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("region", TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("surintendant", TableInfo.Column("surintendant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("nombreCircuits", TableInfo.Column("nombreCircuits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("nombreEglises", TableInfo.Column("nombreEglises", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("budgetAnnuel", TableInfo.Column("budgetAnnuel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("pays", TableInfo.Column("pays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("adresse", TableInfo.Column("adresse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("telephone", TableInfo.Column("telephone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("secretaireSurintendant", TableInfo.Column("secretaireSurintendant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDistricts.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDistricts = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesDistricts = LinkedHashSet<TableInfo.Index>()
                val _infoDistricts = TableInfo("districts", _columnsDistricts, _foreignKeysDistricts, _indicesDistricts)
                val _existingDistricts = TableInfo.read(connection, "districts")
                if (!_infoDistricts.equals(_existingDistricts)) {
                    return RoomOpenDelegate.ValidationResult(false, "districts(com.normera.app.data.model.District).\n Expected:\n" + _infoDistricts + "\n Found:\n" + _existingDistricts)
                }
                // All four owner ids are expected nullable and the foreign key set stays empty, so
                // the links exist only by convention and no delete cascades into documents.
                val _columnsDocuments = LinkedHashMap<String, TableInfo.Column>()
                _columnsDocuments.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("membreId", TableInfo.Column("membreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("egliseId", TableInfo.Column("egliseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("circuitId", TableInfo.Column("circuitId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("districtId", TableInfo.Column("districtId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("dateAjout", TableInfo.Column("dateAjout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("taille", TableInfo.Column("taille", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocuments.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDocuments = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesDocuments = LinkedHashSet<TableInfo.Index>()
                val _infoDocuments = TableInfo("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments)
                val _existingDocuments = TableInfo.read(connection, "documents")
                if (!_infoDocuments.equals(_existingDocuments)) {
                    return RoomOpenDelegate.ValidationResult(false, "documents(com.normera.app.data.model.Document).\n Expected:\n" + _infoDocuments + "\n Found:\n" + _existingDocuments)
                }
                // The index set is empty, matching the CREATE section where no index is built for
                // notifications; adding an index means adding the CREATE INDEX statement and an
                // entry here together.
                val _columnsNotifications = LinkedHashMap<String, TableInfo.Column>()
                _columnsNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("destinataireId", TableInfo.Column("destinataireId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("expediteurId", TableInfo.Column("expediteurId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("dateCreation", TableInfo.Column("dateCreation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("dateExpiration", TableInfo.Column("dateExpiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("lu", TableInfo.Column("lu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("priorite", TableInfo.Column("priorite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNotifications.put("actionUrl", TableInfo.Column("actionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNotifications = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesNotifications = LinkedHashSet<TableInfo.Index>()
                val _infoNotifications = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
                val _existingNotifications = TableInfo.read(connection, "notifications")
                if (!_infoNotifications.equals(_existingNotifications)) {
                    return RoomOpenDelegate.ValidationResult(false, "notifications(com.normera.app.data.model.Notification).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications)
                }
                val _columnsAuditLogs = LinkedHashMap<String, TableInfo.Column>()
                _columnsAuditLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("action", TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The map key and column name are the bare word table; backtick quoting is needed
                // only inside SQL text, not in these strings.
                _columnsAuditLogs.put("table", TableInfo.Column("table", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("recordId", TableInfo.Column("recordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("ancienneValeur", TableInfo.Column("ancienneValeur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("nouvelleValeur", TableInfo.Column("nouvelleValeur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("dateAction", TableInfo.Column("dateAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("adresseIP", TableInfo.Column("adresseIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAuditLogs.put("details", TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAuditLogs = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesAuditLogs = LinkedHashSet<TableInfo.Index>()
                val _infoAuditLogs = TableInfo("audit_logs", _columnsAuditLogs, _foreignKeysAuditLogs, _indicesAuditLogs)
                val _existingAuditLogs = TableInfo.read(connection, "audit_logs")
                if (!_infoAuditLogs.equals(_existingAuditLogs)) {
                    return RoomOpenDelegate.ValidationResult(false, "audit_logs(com.normera.app.data.model.AuditLog).\n Expected:\n" + _infoAuditLogs + "\n Found:\n" + _existingAuditLogs)
                }
                // Every date and status field is TEXT here, and observations with dateApprobation
                // are the only nullable columns.
                val _columnsTransferts = LinkedHashMap<String, TableInfo.Column>()
                _columnsTransferts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("membreId", TableInfo.Column("membreId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("nomMembre", TableInfo.Column("nomMembre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("prenomMembre", TableInfo.Column("prenomMembre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("egliseOrigine", TableInfo.Column("egliseOrigine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("circuitOrigine", TableInfo.Column("circuitOrigine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("egliseDestination", TableInfo.Column("egliseDestination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("circuitDestination", TableInfo.Column("circuitDestination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("motif", TableInfo.Column("motif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("typeTransfert", TableInfo.Column("typeTransfert", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("dateTransfert", TableInfo.Column("dateTransfert", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("statut", TableInfo.Column("statut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("observations", TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTransferts.put("dateApprobation", TableInfo.Column("dateApprobation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTransferts = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesTransferts = LinkedHashSet<TableInfo.Index>()
                val _infoTransferts = TableInfo("transferts", _columnsTransferts, _foreignKeysTransferts, _indicesTransferts)
                val _existingTransferts = TableInfo.read(connection, "transferts")
                if (!_infoTransferts.equals(_existingTransferts)) {
                    return RoomOpenDelegate.ValidationResult(false, "transferts(com.normera.app.data.model.Transfert).\n Expected:\n" + _infoTransferts + "\n Found:\n" + _existingTransferts)
                }
                // publiee sits with the INTEGER flags and budget is REAL; dateActivite is the last
                // expected column and nullable, so rows without an activity date are valid.
                val _columnsActivites = LinkedHashMap<String, TableInfo.Column>()
                _columnsActivites.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("dateDebut", TableInfo.Column("dateDebut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("dateFin", TableInfo.Column("dateFin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("heureDebut", TableInfo.Column("heureDebut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("heureFin", TableInfo.Column("heureFin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("lieu", TableInfo.Column("lieu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("organisateur", TableInfo.Column("organisateur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("typeActivite", TableInfo.Column("typeActivite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("statut", TableInfo.Column("statut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("participants", TableInfo.Column("participants", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("budget", TableInfo.Column("budget", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("creePar", TableInfo.Column("creePar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("publiee", TableInfo.Column("publiee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("fichierJoint", TableInfo.Column("fichierJoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsActivites.put("dateActivite", TableInfo.Column("dateActivite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysActivites = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesActivites = LinkedHashSet<TableInfo.Index>()
                val _infoActivites = TableInfo("activites", _columnsActivites, _foreignKeysActivites, _indicesActivites)
                val _existingActivites = TableInfo.read(connection, "activites")
                if (!_infoActivites.equals(_existingActivites)) {
                    return RoomOpenDelegate.ValidationResult(false, "activites(com.normera.app.data.model.Activite).\n Expected:\n" + _infoActivites + "\n Found:\n" + _existingActivites)
                }
                // district is expected nullable here, unlike most tables where district is
                // required; making it required would mean changing createAllTables and this line
                // together, plus a migration that fills existing NULL values.
                val _columnsAnnonces = LinkedHashMap<String, TableInfo.Column>()
                _columnsAnnonces.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("contenu", TableInfo.Column("contenu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("typeAnnonce", TableInfo.Column("typeAnnonce", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("priorite", TableInfo.Column("priorite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("datePublication", TableInfo.Column("datePublication", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("dateExpiration", TableInfo.Column("dateExpiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("dateEvenement", TableInfo.Column("dateEvenement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("lieuEvenement", TableInfo.Column("lieuEvenement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("auteur", TableInfo.Column("auteur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("auteurRole", TableInfo.Column("auteurRole", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("statut", TableInfo.Column("statut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("district", TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("cible", TableInfo.Column("cible", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("lienExterne", TableInfo.Column("lienExterne", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("nombreVues", TableInfo.Column("nombreVues", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("validePar", TableInfo.Column("validePar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("dateValidation", TableInfo.Column("dateValidation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("commentaireValidation", TableInfo.Column("commentaireValidation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("fichierJoint", TableInfo.Column("fichierJoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonces.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAnnonces = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesAnnonces = LinkedHashSet<TableInfo.Index>()
                val _infoAnnonces = TableInfo("annonces", _columnsAnnonces, _foreignKeysAnnonces, _indicesAnnonces)
                val _existingAnnonces = TableInfo.read(connection, "annonces")
                if (!_infoAnnonces.equals(_existingAnnonces)) {
                    return RoomOpenDelegate.ValidationResult(false, "annonces(com.normera.app.data.model.Annonce).\n Expected:\n" + _infoAnnonces + "\n Found:\n" + _existingAnnonces)
                }
                // vuesParHeure and vuesParJour are expected as TEXT NOT NULL, and both dates are
                // TEXT NOT NULL, unlike the many tables whose dateModification is a nullable
                // INTEGER.
                val _columnsAnnonceMetrics = LinkedHashMap<String, TableInfo.Column>()
                _columnsAnnonceMetrics.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("annonceId", TableInfo.Column("annonceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("nombreVues", TableInfo.Column("nombreVues", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("nombrePartages", TableInfo.Column("nombrePartages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("nombreCommentaires", TableInfo.Column("nombreCommentaires", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("nombreLikes", TableInfo.Column("nombreLikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("nombreDislikes", TableInfo.Column("nombreDislikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("tempsLectureMoyen", TableInfo.Column("tempsLectureMoyen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("tauxEngagement", TableInfo.Column("tauxEngagement", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("nombreClicsMedia", TableInfo.Column("nombreClicsMedia", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("nombreTelechargements", TableInfo.Column("nombreTelechargements", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("dernierVue", TableInfo.Column("dernierVue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("premierVue", TableInfo.Column("premierVue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("vuesMobile", TableInfo.Column("vuesMobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("vuesDesktop", TableInfo.Column("vuesDesktop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("vuesParHeure", TableInfo.Column("vuesParHeure", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("vuesParJour", TableInfo.Column("vuesParJour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceMetrics.put("dateModification", TableInfo.Column("dateModification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAnnonceMetrics = LinkedHashSet<TableInfo.ForeignKey>()
                // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
                // action, the child columns and the parent columns, in that order; swapping
                // CASCADE and NO ACTION would describe a different key and no longer match the
                // table.
                _foreignKeysAnnonceMetrics.add(TableInfo.ForeignKey("annonces", "CASCADE", "NO ACTION", listOf("annonceId"), listOf("id")))
                val _indicesAnnonceMetrics = LinkedHashSet<TableInfo.Index>()
                // Index arguments are name, unique flag, columns and sort orders; ASC matches the
                // CREATE INDEX statement, which states no order and therefore sorts ascending.
                _indicesAnnonceMetrics.add(TableInfo.Index("index_annonce_metrics_annonceId", false, listOf("annonceId"), listOf("ASC")))
                val _infoAnnonceMetrics = TableInfo("annonce_metrics", _columnsAnnonceMetrics, _foreignKeysAnnonceMetrics, _indicesAnnonceMetrics)
                val _existingAnnonceMetrics = TableInfo.read(connection, "annonce_metrics")
                if (!_infoAnnonceMetrics.equals(_existingAnnonceMetrics)) {
                    return RoomOpenDelegate.ValidationResult(false, "annonce_metrics(com.normera.app.data.model.AnnonceMetrics).\n Expected:\n" + _infoAnnonceMetrics + "\n Found:\n" + _existingAnnonceMetrics)
                }
                // Same foreign key and index pattern as the metrics block; userId is expected as
                // TEXT here, so a numeric column type would fail.
                val _columnsAnnonceInteractions = LinkedHashMap<String, TableInfo.Column>()
                _columnsAnnonceInteractions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("annonceId", TableInfo.Column("annonceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("typeInteraction", TableInfo.Column("typeInteraction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("dateInteraction", TableInfo.Column("dateInteraction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("dureeVue", TableInfo.Column("dureeVue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("dispositif", TableInfo.Column("dispositif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAnnonceInteractions.put("localisation", TableInfo.Column("localisation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAnnonceInteractions = LinkedHashSet<TableInfo.ForeignKey>()
                _foreignKeysAnnonceInteractions.add(TableInfo.ForeignKey("annonces", "CASCADE", "NO ACTION", listOf("annonceId"), listOf("id")))
                val _indicesAnnonceInteractions = LinkedHashSet<TableInfo.Index>()
                _indicesAnnonceInteractions.add(TableInfo.Index("index_annonce_interactions_annonceId", false, listOf("annonceId"), listOf("ASC")))
                val _infoAnnonceInteractions = TableInfo("annonce_interactions", _columnsAnnonceInteractions, _foreignKeysAnnonceInteractions, _indicesAnnonceInteractions)
                val _existingAnnonceInteractions = TableInfo.read(connection, "annonce_interactions")
                if (!_infoAnnonceInteractions.equals(_existingAnnonceInteractions)) {
                    return RoomOpenDelegate.ValidationResult(false, "annonce_interactions(com.normera.app.data.model.AnnonceInteraction).\n Expected:\n" + _infoAnnonceInteractions + "\n Found:\n" + _existingAnnonceInteractions)
                }
                val _columnsProjets = LinkedHashMap<String, TableInfo.Column>()
                _columnsProjets.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("titre", TableInfo.Column("titre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("dateDebut", TableInfo.Column("dateDebut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("dateFin", TableInfo.Column("dateFin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("statut", TableInfo.Column("statut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("budget", TableInfo.Column("budget", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("budgetUtilise", TableInfo.Column("budgetUtilise", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("responsable", TableInfo.Column("responsable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("priorite", TableInfo.Column("priorite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("progression", TableInfo.Column("progression", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("dateModification", TableInfo.Column("dateModification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProjets.put("creePar", TableInfo.Column("creePar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysProjets = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesProjets = LinkedHashSet<TableInfo.Index>()
                val _infoProjets = TableInfo("projets", _columnsProjets, _foreignKeysProjets, _indicesProjets)
                val _existingProjets = TableInfo.read(connection, "projets")
                if (!_infoProjets.equals(_existingProjets)) {
                    return RoomOpenDelegate.ValidationResult(false, "projets(com.normera.app.data.model.Projet).\n Expected:\n" + _infoProjets + "\n Found:\n" + _existingProjets)
                }
                // montantPrevu INTEGER and montantUtilise REAL are checked separately, so making
                // both REAL requires a migration of the budgets table before files pass.
                val _columnsBudgets = LinkedHashMap<String, TableInfo.Column>()
                _columnsBudgets.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("montantPrevu", TableInfo.Column("montantPrevu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("montantUtilise", TableInfo.Column("montantUtilise", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("typebudget", TableInfo.Column("typebudget", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("statut", TableInfo.Column("statut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("dateDebut", TableInfo.Column("dateDebut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("dateFin", TableInfo.Column("dateFin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("responsable", TableInfo.Column("responsable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("dateModification", TableInfo.Column("dateModification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBudgets.put("creePar", TableInfo.Column("creePar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBudgets = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesBudgets = LinkedHashSet<TableInfo.Index>()
                val _infoBudgets = TableInfo("budgets", _columnsBudgets, _foreignKeysBudgets, _indicesBudgets)
                val _existingBudgets = TableInfo.read(connection, "budgets")
                if (!_infoBudgets.equals(_existingBudgets)) {
                    return RoomOpenDelegate.ValidationResult(false, "budgets(com.normera.app.data.model.Budget).\n Expected:\n" + _infoBudgets + "\n Found:\n" + _existingBudgets)
                }
                // montant must be INTEGER in the file; contributeur, description and numeroRecu
                // are nullable along with circuit and eglise.
                val _columnsContributions = LinkedHashMap<String, TableInfo.Column>()
                _columnsContributions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("typeContribution", TableInfo.Column("typeContribution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("montant", TableInfo.Column("montant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("contributeur", TableInfo.Column("contributeur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("methodePayement", TableInfo.Column("methodePayement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("dateContribution", TableInfo.Column("dateContribution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("numeroRecu", TableInfo.Column("numeroRecu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsContributions.put("creePar", TableInfo.Column("creePar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysContributions = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesContributions = LinkedHashSet<TableInfo.Index>()
                val _infoContributions = TableInfo("contributions", _columnsContributions, _foreignKeysContributions, _indicesContributions)
                val _existingContributions = TableInfo.read(connection, "contributions")
                if (!_infoContributions.equals(_existingContributions)) {
                    return RoomOpenDelegate.ValidationResult(false, "contributions(com.normera.app.data.model.ContributionEntity).\n Expected:\n" + _infoContributions + "\n Found:\n" + _existingContributions)
                }
                // budgetId is expected nullable with no foreign key entry; linking it to budgets
                // would take a ForeignKey line here, a FOREIGN KEY clause in createAllTables and a
                // migration.
                val _columnsDepenses = LinkedHashMap<String, TableInfo.Column>()
                _columnsDepenses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("budgetId", TableInfo.Column("budgetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("montant", TableInfo.Column("montant", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("typeDepense", TableInfo.Column("typeDepense", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("dateDepense", TableInfo.Column("dateDepense", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("beneficiaire", TableInfo.Column("beneficiaire", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("methodePayement", TableInfo.Column("methodePayement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("numeroFacture", TableInfo.Column("numeroFacture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("approuvePar", TableInfo.Column("approuvePar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("dateApprobation", TableInfo.Column("dateApprobation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDepenses.put("creePar", TableInfo.Column("creePar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDepenses = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesDepenses = LinkedHashSet<TableInfo.Index>()
                val _infoDepenses = TableInfo("depenses", _columnsDepenses, _foreignKeysDepenses, _indicesDepenses)
                val _existingDepenses = TableInfo.read(connection, "depenses")
                if (!_infoDepenses.equals(_existingDepenses)) {
                    return RoomOpenDelegate.ValidationResult(false, "depenses(com.normera.app.data.model.Depense).\n Expected:\n" + _infoDepenses + "\n Found:\n" + _existingDepenses)
                }
                // Fifteen columns are expected, ending with roleCreateur; montantSuggere and
                // description are the nullable non-location columns.
                val _columnsTypesContributions = LinkedHashMap<String, TableInfo.Column>()
                _columnsTypesContributions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("estObligatoire", TableInfo.Column("estObligatoire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("montantSuggere", TableInfo.Column("montantSuggere", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("frequence", TableInfo.Column("frequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("niveauApplication", TableInfo.Column("niveauApplication", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("circuit", TableInfo.Column("circuit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("eglise", TableInfo.Column("eglise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("estActif", TableInfo.Column("estActif", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("dateModification", TableInfo.Column("dateModification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("creePar", TableInfo.Column("creePar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTypesContributions.put("roleCreateur", TableInfo.Column("roleCreateur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTypesContributions = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesTypesContributions = LinkedHashSet<TableInfo.Index>()
                val _infoTypesContributions = TableInfo("types_contributions", _columnsTypesContributions, _foreignKeysTypesContributions, _indicesTypesContributions)
                val _existingTypesContributions = TableInfo.read(connection, "types_contributions")
                if (!_infoTypesContributions.equals(_existingTypesContributions)) {
                    return RoomOpenDelegate.ValidationResult(false, "types_contributions(com.normera.app.data.model.TypeContributionPersonnalise).\n Expected:\n" + _infoTypesContributions + "\n Found:\n" + _existingTypesContributions)
                }
                // No index is expected, so lookups by roleId and moduleId scan the table; an index
                // added for speed must be declared both in createAllTables and here.
                val _columnsRolePermissions = LinkedHashMap<String, TableInfo.Column>()
                _columnsRolePermissions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("roleId", TableInfo.Column("roleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("moduleId", TableInfo.Column("moduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("canRead", TableInfo.Column("canRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("canWrite", TableInfo.Column("canWrite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("canDelete", TableInfo.Column("canDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRolePermissions.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRolePermissions = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesRolePermissions = LinkedHashSet<TableInfo.Index>()
                val _infoRolePermissions = TableInfo("role_permissions", _columnsRolePermissions, _foreignKeysRolePermissions, _indicesRolePermissions)
                val _existingRolePermissions = TableInfo.read(connection, "role_permissions")
                if (!_infoRolePermissions.equals(_existingRolePermissions)) {
                    return RoomOpenDelegate.ValidationResult(false, "role_permissions(com.normera.app.data.model.RolePermission).\n Expected:\n" + _infoRolePermissions + "\n Found:\n" + _existingRolePermissions)
                }
                // module, action and role are checked as required TEXT; scope, conditions and
                // description are the only nullable columns.
                val _columnsPermissions = LinkedHashMap<String, TableInfo.Column>()
                _columnsPermissions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("module", TableInfo.Column("module", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("action", TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("isGranted", TableInfo.Column("isGranted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("scope", TableInfo.Column("scope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("conditions", TableInfo.Column("conditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("dateCreation", TableInfo.Column("dateCreation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("dateModification", TableInfo.Column("dateModification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("creePar", TableInfo.Column("creePar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPermissions.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPermissions = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesPermissions = LinkedHashSet<TableInfo.Index>()
                val _infoPermissions = TableInfo("permissions", _columnsPermissions, _foreignKeysPermissions, _indicesPermissions)
                val _existingPermissions = TableInfo.read(connection, "permissions")
                if (!_infoPermissions.equals(_existingPermissions)) {
                    return RoomOpenDelegate.ValidationResult(false, "permissions(com.normera.app.data.model.Permission).\n Expected:\n" + _infoPermissions + "\n Found:\n" + _existingPermissions)
                }
                // dateInscription is checked as a required INTEGER, while dateNaissance and
                // dateBapteme are nullable INTEGER columns.
                val _columnsNouveauxChretiens = LinkedHashMap<String, TableInfo.Column>()
                _columnsNouveauxChretiens.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("genre", TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("nom", TableInfo.Column("nom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("prenoms", TableInfo.Column("prenoms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("telephone", TableInfo.Column("telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("eglise", TableInfo.Column("eglise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("circuit", TableInfo.Column("circuit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("district", TableInfo.Column("district", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("dateInscription", TableInfo.Column("dateInscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("dateNaissance", TableInfo.Column("dateNaissance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("adresse", TableInfo.Column("adresse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("profession", TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("situeMatrimoniale", TableInfo.Column("situeMatrimoniale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("estBaptise", TableInfo.Column("estBaptise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("dateBapteme", TableInfo.Column("dateBapteme", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("observations", TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("inscritPar", TableInfo.Column("inscritPar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("statut", TableInfo.Column("statut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNouveauxChretiens.put("dateModification", TableInfo.Column("dateModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNouveauxChretiens = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesNouveauxChretiens = LinkedHashSet<TableInfo.Index>()
                val _infoNouveauxChretiens = TableInfo("nouveaux_chretiens", _columnsNouveauxChretiens, _foreignKeysNouveauxChretiens, _indicesNouveauxChretiens)
                val _existingNouveauxChretiens = TableInfo.read(connection, "nouveaux_chretiens")
                if (!_infoNouveauxChretiens.equals(_existingNouveauxChretiens)) {
                    return RoomOpenDelegate.ValidationResult(false, "nouveaux_chretiens(com.normera.app.data.model.NouveauChretien).\n Expected:\n" + _infoNouveauxChretiens + "\n Found:\n" + _existingNouveauxChretiens)
                }
                // The expected description includes two indexes, so a file lacking either index
                // fails here even when every column matches.
                val _columnsSyncQueue = LinkedHashMap<String, TableInfo.Column>()
                _columnsSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncQueue.put("entityType", TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncQueue.put("entityId", TableInfo.Column("entityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncQueue.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncQueue.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncQueue.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncQueue.put("syncedFirebase", TableInfo.Column("syncedFirebase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncQueue.put("sourceDeviceId", TableInfo.Column("sourceDeviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSyncQueue = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesSyncQueue = LinkedHashSet<TableInfo.Index>()
                // Column order inside the composite index is part of the comparison: listing
                // entityId before entityType would describe a different index and fail.
                _indicesSyncQueue.add(TableInfo.Index("index_sync_queue_entityType_entityId", false, listOf("entityType", "entityId"), listOf("ASC", "ASC")))
                _indicesSyncQueue.add(TableInfo.Index("index_sync_queue_synced", false, listOf("synced"), listOf("ASC")))
                val _infoSyncQueue = TableInfo("sync_queue", _columnsSyncQueue, _foreignKeysSyncQueue, _indicesSyncQueue)
                val _existingSyncQueue = TableInfo.read(connection, "sync_queue")
                if (!_infoSyncQueue.equals(_existingSyncQueue)) {
                    return RoomOpenDelegate.ValidationResult(false, "sync_queue(com.normera.app.data.model.SyncQueue).\n Expected:\n" + _infoSyncQueue + "\n Found:\n" + _existingSyncQueue)
                }
                val _columnsShareCounts = LinkedHashMap<String, TableInfo.Column>()
                _columnsShareCounts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsShareCounts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsShareCounts.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsShareCounts.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsShareCounts.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysShareCounts = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesShareCounts = LinkedHashSet<TableInfo.Index>()
                // true marks the index unique; a file with a plain index of the same name and
                // column would fail, because uniqueness differs.
                _indicesShareCounts.add(TableInfo.Index("index_share_counts_type", true, listOf("type"), listOf("ASC")))
                val _infoShareCounts = TableInfo("share_counts", _columnsShareCounts, _foreignKeysShareCounts, _indicesShareCounts)
                val _existingShareCounts = TableInfo.read(connection, "share_counts")
                if (!_infoShareCounts.equals(_existingShareCounts)) {
                    return RoomOpenDelegate.ValidationResult(false, "share_counts(com.normera.app.data.model.ShareCount).\n Expected:\n" + _infoShareCounts + "\n Found:\n" + _existingShareCounts)
                }
                // Reached only when all 30 comparisons matched; the message stays null on success.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        // Returned to Room without caching, so each call builds a new delegate with the same
        // version and hashes.
        return _openDelegate
    }

    /**
     * Registers the tables whose changes Room reports to observers; names must be the real table
     * names, and a table left out of this list cannot be observed, so it must be added here
     * whenever a table is added to the schema.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty: one would link FTS tables to their content tables and the other
        // database views to the tables they read, and this schema declares neither.
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "users",
            "laic_members",
            "pastoral_members",
            "registre_dominical",
            "registre_transfert",
            "registre_mariage",
            "registre_bapteme",
            "registre_deces",
            "registre_naissance",
            "eglises",
            "circuits",
            "districts",
            "documents",
            "notifications",
            "audit_logs",
            "transferts",
            "activites",
            "annonces",
            "annonce_metrics",
            "annonce_interactions",
            "projets",
            "budgets",
            "contributions",
            "depenses",
            "types_contributions",
            "role_permissions",
            "permissions",
            "nouveaux_chretiens",
            "sync_queue",
            "share_counts",
        )
    }

    /**
     * Deletes all rows from the 30 listed tables while keeping their structure; room_master_table
     * is not listed, so the identity hash survives. The true argument tells Room the schema has
     * foreign keys, which matters because annonce_metrics and annonce_interactions reference
     * annonces.
     */
    public override fun clearAllTables() {
        super.performClear(true, "users", "laic_members", "pastoral_members", "registre_dominical", "registre_transfert", "registre_mariage", "registre_bapteme", "registre_deces", "registre_naissance", "eglises", "circuits", "districts", "documents", "notifications", "audit_logs", "transferts", "activites", "annonces", "annonce_metrics", "annonce_interactions", "projets", "budgets", "contributions", "depenses", "types_contributions", "role_permissions", "permissions", "nouveaux_chretiens", "sync_queue", "share_counts")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation asks for, so Room can
     * check the converters supplied when the database is built; a new DAO needs a line here too.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(LaicMemberDao::class, LaicMemberDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PastoralMemberDao::class, PastoralMemberDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(RegistreDao::class, RegistreDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(EgliseDao::class, EgliseDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CircuitDao::class, CircuitDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DistrictDao::class, DistrictDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DocumentDao::class, DocumentDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(AuditLogDao::class, AuditLogDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TransfertDao::class, TransfertDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ActiviteDao::class, ActiviteDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(AnnonceDao::class, AnnonceDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(AnnonceMetricsDao::class, AnnonceMetricsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ProjetDao::class, ProjetDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(BudgetDao::class, BudgetDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ContributionDao::class, ContributionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(RolePermissionDao::class, RolePermissionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PermissionDao::class, PermissionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NouveauChretienDao::class, NouveauChretienDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SyncQueueDao::class, SyncQueueDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ShareCountDao::class, ShareCountDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SyncObserverDao::class, SyncObserverDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * An empty set: no AutoMigrationSpec classes are required, so building the database needs no
     * spec instances.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations are produced, so upgrading a file from an earlier version to 26
     * depends entirely on migrations supplied when the database is built; without a path, Room
     * cannot keep the old data under this schema.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Each accessor reads its lazy field, so the first call builds the DAO and every later call
     * returns that same object; callers may keep the reference or call the accessor again with the
     * same result.
     */
    public override fun userDao(): UserDao = _userDao.value

    public override fun laicMemberDao(): LaicMemberDao = _laicMemberDao.value

    public override fun pastoralMemberDao(): PastoralMemberDao = _pastoralMemberDao.value

    public override fun registreDao(): RegistreDao = _registreDao.value

    public override fun egliseDao(): EgliseDao = _egliseDao.value

    public override fun circuitDao(): CircuitDao = _circuitDao.value

    public override fun districtDao(): DistrictDao = _districtDao.value

    public override fun documentDao(): DocumentDao = _documentDao.value

    public override fun notificationDao(): NotificationDao = _notificationDao.value

    public override fun auditLogDao(): AuditLogDao = _auditLogDao.value

    public override fun transfertDao(): TransfertDao = _transfertDao.value

    public override fun activiteDao(): ActiviteDao = _activiteDao.value

    public override fun annonceDao(): AnnonceDao = _annonceDao.value

    public override fun annonceMetricsDao(): AnnonceMetricsDao = _annonceMetricsDao.value

    public override fun projetDao(): ProjetDao = _projetDao.value

    public override fun budgetDao(): BudgetDao = _budgetDao.value

    public override fun contributionDao(): ContributionDao = _contributionDao.value

    public override fun rolePermissionDao(): RolePermissionDao = _rolePermissionDao.value

    public override fun permissionDao(): PermissionDao = _permissionDao.value

    public override fun nouveauChretienDao(): NouveauChretienDao = _nouveauChretienDao.value

    public override fun syncQueueDao(): SyncQueueDao = _syncQueueDao.value

    public override fun shareCountDao(): ShareCountDao = _shareCountDao.value

    /**
     * Same lazy pattern for SyncObserverDao; its implementation also receives this database
     * instance, so it sees the same tables and tracker as the other DAOs.
     */
    public override fun syncObserverDao(): SyncObserverDao = _syncObserverDao.value
}
