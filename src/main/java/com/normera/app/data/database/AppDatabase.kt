/*
 * Defines the app's Room database. It registers the table-backed entity classes at schema version
 * 26, plugs in Converters for enum columns, and exposes one DAO accessor per data area. Callers
 * get the single shared instance through getDatabase, which builds it under a lock on first use
 * and returns the cached object afterwards. When the file on the device is older than 26, Room
 * chains the registered Migration objects to reach the current version; if no chain reaches it, or
 * on a downgrade, the fallback settings drop and recreate every table and local data is lost. Each
 * migration's SQL must produce the columns the entity classes declare, because Room checks the
 * resulting schema against them after migrating.
 */
package com.normera.app.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.dao.AnnonceMetricsDao
import com.normera.app.data.dao.AuditLogDao
import com.normera.app.data.dao.BudgetDao
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.ContributionDao
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.dao.DocumentDao
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.NotificationDao
import com.normera.app.data.dao.NouveauChretienDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.dao.PermissionDao
import com.normera.app.data.dao.ProjetDao
import com.normera.app.data.dao.RegistreDao
import com.normera.app.data.dao.RolePermissionDao
import com.normera.app.data.dao.ShareCountDao
import com.normera.app.data.dao.SyncQueueDao
import com.normera.app.data.dao.TransfertDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.AnnonceInteraction
import com.normera.app.data.model.AnnonceMetrics
import com.normera.app.data.model.AuditLog
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.Contribution
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.Notification
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.Projet
import com.normera.app.data.model.Permission
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.RolePermission
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.SyncQueueEntity
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User

/**
 * Thirty entity classes are registered. Raising version is what makes Room run migrations on an
 * existing file, and exportSchema = false means no schema JSON is written at build time.
 */
@Database(
    entities = [
        User::class,
        Permission::class,
        RolePermission::class,
        LaicMember::class,
        PastoralMember::class,
        District::class,
        Circuit::class,
        Eglise::class,
        RegistreDominical::class,
        RegistreTransfert::class,
        RegistreMariage::class,
        RegistreBapteme::class,
        RegistreDeces::class,
        RegistreNaissance::class,
        NouveauChretien::class,
        Document::class,
        Notification::class,
        AuditLog::class,
        Transfert::class,
        Activite::class,
        Annonce::class,
        AnnonceMetrics::class,
        AnnonceInteraction::class,
        Projet::class,
        ShareCount::class,
        Budget::class,
        Depense::class,
        TypeContributionPersonnalise::class,
        Contribution::class,
        SyncQueueEntity::class,
    ], version = 26, exportSchema = false
)

/**
 * Applied database-wide, so every entity and DAO can store the enum types Converters maps as their
 * name strings.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun syncObserverDao(): SyncObserverDao
    abstract fun userDao(): UserDao
    abstract fun laicMemberDao(): LaicMemberDao
    abstract fun pastoralMemberDao(): PastoralMemberDao
    abstract fun districtDao(): DistrictDao
    abstract fun circuitDao(): CircuitDao
    abstract fun egliseDao(): EgliseDao
    abstract fun registreDao(): RegistreDao
    abstract fun nouveauChretienDao(): NouveauChretienDao
    abstract fun documentDao(): DocumentDao
    abstract fun notificationDao(): NotificationDao
    abstract fun auditLogDao(): AuditLogDao
    abstract fun activiteDao(): ActiviteDao
    abstract fun annonceDao(): AnnonceDao
    abstract fun annonceMetricsDao(): AnnonceMetricsDao
    abstract fun shareCountDao(): ShareCountDao
    abstract fun budgetDao(): BudgetDao
    abstract fun contributionDao(): ContributionDao
    abstract fun permissionDao(): PermissionDao
    abstract fun rolePermissionDao(): RolePermissionDao
    abstract fun syncQueueDao(): SyncQueueDao
    abstract fun projetDao(): ProjetDao
    abstract fun transfertDao(): TransfertDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Uses double-checked locking: the usual path reads INSTANCE without locking, and callers
         * only contend for the lock on the companion object while the database is first being
         * built.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-checks inside the lock because another thread may have built the database
                // while this one waited; the return leaves getDatabase directly, which works
                // because synchronized and let are inline.
                INSTANCE?.let { return it }
                // applicationContext keeps the singleton from holding an Activity or other
                // short-lived context. The order of addMigrations arguments does not matter, since
                // Room picks each migration by its start and end version. For example, a file at
                // version 25 runs only MIGRATION_25_26. A chain is used only if it reaches 26 in
                // full; otherwise the destructive fallback applies.
                val instance = Room.databaseBuilder(
                    context.applicationContext, AppDatabase::class.java, "normera_database"
                ).fallbackToDestructiveMigration(true)
                    .fallbackToDestructiveMigrationOnDowngrade(true).addMigrations(
                        MIGRATION_25_26,
                        MIGRATION_22_23,
                        MIGRATION_21_22,
                        MIGRATION_20_21,
                        MIGRATION_19_20,
                    ).build()
                // Stored before the lock is released, so later callers take the fast path and
                // never build a second database on the same file.
                INSTANCE = instance
                instance
            }
        }

        /**
         * Adds optional text notes and integer head counts to the six registre tables. SQLite only
         * lets ALTER TABLE add a NOT NULL column when the column has a non-null default. The count
         * columns therefore carry DEFAULT 0, so existing rows read 0, while the text columns start
         * as NULL.
         */
        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // registre_dominical : observations
                database.execSQL("ALTER TABLE `registre_dominical` ADD COLUMN observations TEXT DEFAULT NULL")

                // registre_transfert : motif
                database.execSQL("ALTER TABLE `registre_transfert` ADD COLUMN motif TEXT DEFAULT NULL")

                // registre_mariage : observations
                database.execSQL("ALTER TABLE `registre_mariage` ADD COLUMN observations TEXT DEFAULT NULL")

                // registre_bapteme : nombreEnfants, nombreAdultes, observations
                database.execSQL("ALTER TABLE `registre_bapteme` ADD COLUMN nombreEnfants INTEGER NOT NULL DEFAULT 0")
                // Each column needs its own statement because SQLite's ALTER TABLE accepts a
                // single ADD COLUMN at a time.
                database.execSQL("ALTER TABLE `registre_bapteme` ADD COLUMN nombreAdultes INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `registre_bapteme` ADD COLUMN observations TEXT DEFAULT NULL")

                // registre_deces : nombreEnfants, nombreHommes, nombreFemmes
                database.execSQL("ALTER TABLE `registre_deces` ADD COLUMN nombreEnfants INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `registre_deces` ADD COLUMN nombreHommes INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `registre_deces` ADD COLUMN nombreFemmes INTEGER NOT NULL DEFAULT 0")

                // registre_naissance : nombreGarcons, nombreFilles, observations
                database.execSQL("ALTER TABLE `registre_naissance` ADD COLUMN nombreGarcons INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `registre_naissance` ADD COLUMN nombreFilles INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `registre_naissance` ADD COLUMN observations TEXT DEFAULT NULL")
            }
        }

        /**
         * Adds nullable creation and modification timestamp columns to the twelve listed tables;
         * rows that already exist get NULL in both.
         */
        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val tables = listOf(
                    "laic_members",
                    "pastoral_members",
                    "nouveaux_chretiens",
                    "registre_dominical",
                    "registre_transfert",
                    "registre_mariage",
                    "registre_bapteme",
                    "registre_deces",
                    "registre_naissance",
                    "eglises",
                    "circuits",
                    "districts"
                )
                // Each table gets both columns in turn. If a table already has either column,
                // execSQL throws on the duplicate name and the tables after it in the list are not
                // altered by this call.
                tables.forEach { table ->
                    database.execSQL("ALTER TABLE `$table` ADD COLUMN dateModification INTEGER DEFAULT NULL")
                    database.execSQL("ALTER TABLE `$table` ADD COLUMN dateCreation INTEGER DEFAULT NULL")
                }
            }
        }

        // Migration vers la version 22 (sync_queue)
        private val MIGRATION_21_22 = object : Migration(21, 22) {
            // IF NOT EXISTS makes the statement do nothing when a table of that name is already
            // present, even if its columns differ. synced is an INTEGER used as a 0/1 flag and
            // starts at 0 for new rows.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS sync_queue (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    entityType TEXT NOT NULL,
                    entityId INTEGER NOT NULL,
                    operation TEXT NOT NULL,
                    timestamp INTEGER NOT NULL DEFAULT 0,
                    synced INTEGER NOT NULL DEFAULT 0,
                    sourceDeviceId TEXT NOT NULL DEFAULT ''
                )"""
                )

                // Index pour optimisation
                database.execSQL("CREATE INDEX IF NOT EXISTS index_sync_queue_entityType_entityId ON sync_queue (entityType, entityId)")
                // Both index names follow Room's default pattern, index_<table>_<columns>. One
                // serves lookups by sync state, the other lookups by a given entityType and
                // entityId pair.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_sync_queue_synced ON sync_queue (synced)")
            }
        }

        private val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Column names here are snake_case. date_inscription and statut are NOT NULL
                // integers with no default, so every insert must supply them.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS nouveau_chretien (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    nom TEXT NOT NULL,
                    prenom1 TEXT NOT NULL,
                    prenom2 TEXT,
                    date_naissance TEXT,
                    lieu_naissance TEXT,
                    telephone TEXT,
                    email TEXT,
                    adresse TEXT,
                    eglise TEXT,
                    circuit TEXT,
                    district TEXT,
                    pasteur_nom TEXT,
                    date_inscription INTEGER NOT NULL,
                    statut INTEGER NOT NULL,
                    notes TEXT
                )"""
                )
            }
        }

        private val MIGRATION_19_20 = object : Migration(19, 20) {
            // Creates the role-level and user-level permission tables. In both, can_read defaults
            // to 1 and the other flags to 0, so a row inserted with only its keys grants read
            // access alone.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS role_permission (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    role TEXT NOT NULL,
                    resource TEXT NOT NULL,
                    can_read INTEGER NOT NULL DEFAULT 1,
                    can_write INTEGER NOT NULL DEFAULT 0,
                    can_delete INTEGER NOT NULL DEFAULT 0,
                    can_approve INTEGER NOT NULL DEFAULT 0
                )"""
                )
                // Each permission row belongs to a user row. With SQLite foreign key enforcement
                // on, deleting that user deletes its permission rows, and inserting a user_id with
                // no matching user fails.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS permission (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    user_id INTEGER NOT NULL,
                    resource TEXT NOT NULL,
                    can_read INTEGER NOT NULL DEFAULT 1,
                    can_write INTEGER NOT NULL DEFAULT 0,
                    can_delete INTEGER NOT NULL DEFAULT 0,
                    can_approve INTEGER NOT NULL DEFAULT 0,
                    FOREIGN KEY (user_id) REFERENCES user(id) ON DELETE CASCADE
                )"""
                )
            }
        }
    }
}
