/*
 * Seeds and resets the app's local Room database. initializeDatabase runs on the calling thread
 * and works in order: it ensures a SUPER_ADMIN user exists, then performs a one-time wipe of data
 * tables guarded by a preference flag. After that it inserts a default district and six circuits,
 * but only when their tables are empty. resetDatabaseData deletes rows from a fixed list of data
 * tables with foreign keys switched off, removes every non-SUPER_ADMIN user and clears the
 * demo-data preferences. resetDatabase is a blocking wrapper around that same reset.
 */
package com.normera.app.data

import android.content.Context
import android.util.Log

import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

object DatabaseInitializer {

    private const val TAG = "DatabaseInitializer"

    /**
     * Blocks the calling thread until every step finishes. Any exception is logged and swallowed,
     * so the steps after the failing one are skipped without the caller being told.
     */
    fun initializeDatabase(context: Context) {
        runBlocking {
            try {
                val db = AppDatabase.getDatabase(context)
                val prefs = PreferencesManager.getInstance(context)

                Log.d(TAG, "🚀 INITIALISATION BASE DE DONNÉES")
                Log.d(TAG, "   • demoLoaded = ${prefs.getDemoDataLoaded()}")
                Log.d(TAG, "   • demoVersion = ${prefs.getDemoDataVersion()}")
                // The target version is only logged here; nothing in this method compares the
                // stored version against it.
                Log.d(TAG, "   • targetVersion = 9")

                // 1. SuperAdmin par défaut
                val superAdminExists = db.userDao().getAllUsers().first()
                    .any { it.role == UserRole.SUPER_ADMIN }
                // The check matches on role alone, so an existing SUPER_ADMIN with any name or
                // email prevents a second one from being inserted.
                if (!superAdminExists) {
                    val id = db.userDao().insertUser(
                        User(
                            prenom        = "Admin",
                            nom           = "SuperAdmin",
                            contact       = "",
                            email         = "admin@app.example",
                            role          = UserRole.SUPER_ADMIN,
                            district      = null,
                            circuit       = null,
                            eglise        = "Akelho"
                        )
                    )
                    Log.d(TAG, "✅ 1. SuperAdmin créé (id=$id) — Utilisateur par défaut")
                } else {
                    Log.d(TAG, "ℹ️ 1. SuperAdmin déjà présent")
                }

                // ── Réinitialisation des données de démo (1 fois, conserve les structures et le superadmin) ──
                if (!prefs.getDemoDataWipedV1()) {
                    // This runs after the super-admin step, and the reset keeps SUPER_ADMIN users,
                    // so the admin created above survives the wipe.
                    resetDatabaseData(db, prefs)
                    // resetDatabaseData catches its own exceptions, so this flag is set whether or
                    // not the wipe completed, and the wipe is not attempted again.
                    prefs.setDemoDataWipedV1(true)
                    Log.d(TAG, "🧹 Données de démo vidées (1 fois) — structures + superadmin conservés")
                }

                // 2. District par défaut
                val districtCount = db.districtDao().getDistrictsCount()
                // Seeding depends only on the table being empty: if any district exists, even a
                // different one, the default is not inserted.
                if (districtCount == 0) {
                    db.districtDao().insertDistrict(
                        District(
                            nom                      = "District Abobo",
                            code                     = "ABOBO-001",
                            region                   = "Abidjan Nord",
                            surintendant             = "Très Rév. Dr. Jean Martin",
                            nombreCircuits           = 6,
                            nombreEglises            = 0,
                            budgetAnnuel             = 0.0,
                            pays                     = "Côte d'Ivoire",
                            email                    = "district.abobo@app.example",
                            secretaireSurintendant   = "Rév. Paul Durand",
                            dateCreation             = "2020-01-01",
                            adresse                  = "Abobo Gare, face à la Mairie",
                            telephone                = "+000 00 00 00 00",
                            description              = "District d'Abobo de l'EMU-CI"
                        )
                    )
                    Log.d(TAG, "✅ 2. District Abobo créé")
                }

                // 3. Circuits par défaut
                val circuitCount = db.circuitDao().getTotalCircuitCount()
                if (circuitCount == 0) {
                    val listeCircuits = listOf(
                        "AKEIKOI",
                        "ABOBO GARE",
                        "ABOBO BAOULE",
                        "ANONKOUA KOUTE",
                        "GUEBO",
                        "PLATEAU DOKUI"
                    )
                    // Each of the six names gets a "Circuit " prefix, for example "Circuit GUEBO".
                    // Every circuit points to its district by the name string, which must match
                    // the district name inserted above.
                    listeCircuits.forEach { nomCircuit ->
                        db.circuitDao().insertCircuit(
                            Circuit(
                                nom            = "Circuit $nomCircuit",
                                districtNom    = "District Abobo",
                                region         = "Abidjan Nord",
                                pasteurResponsable = "",
                                nombreEglises  = 0,
                                nombreMembres  = 0,
                                budgetAnnuel   = 0.0,
                                email          = null
                            )
                        )
                    }
                    Log.d(TAG, "✅ 3. ${listeCircuits.size} circuits par défaut créés")
                }

                // 4. Le chargement des données de démo est une action manuelle, pas une création automatique.
                Log.d(TAG, "ℹ️ 4. Chargement démo désactivé au démarrage — action manuelle requise")

                Log.d(TAG, "🎯 Base de données prête")

            } catch (e: Exception) {
                Log.e(TAG, "❌ Erreur initializeDatabase", e)
                // The stack trace is printed as well as logged.
                e.printStackTrace()
            }
        }
    }

    /**
     * Vide les tables de données (membres, registres, finances, etc.)
     * et les utilisateurs autres que SUPER_ADMIN, en conservant les structures.
     * Les contraintes de clés étrangères sont désactivées durant la suppression.
     */
    suspend fun resetDatabaseData(db: AppDatabase, prefs: PreferencesManager) {
        try {
            // Raw SQL goes through the writable database directly, bypassing the DAOs. Foreign
            // keys are switched off first so rows can be deleted no matter which tables reference
            // each other.
            val wdb = db.openHelper.writableDatabase
            wdb.execSQL("PRAGMA foreign_keys=OFF")
            try {
                // Tables de DONNÉES uniquement — les structures ne sont pas vidées
                val tables = listOf(
                    "laic_members", "pastoral_members",
                    "registre_dominical", "registre_transfert", "registre_mariage",
                    "registre_bapteme", "registre_deces", "registre_naissance",
                    "annonces", "activites", "annonce_metrics", "annonce_interactions",
                    "budgets", "contributions", "depenses", "types_contributions",
                    "nouveaux_chretiens", "transferts", "projets",
                    "documents", "notifications", "audit_logs",
                    "share_counts", "sync_queue"
                )
                // Table names are quoted with backticks. If a listed table is absent, execSQL
                // throws, the remaining tables are skipped, and the outer catch is reached,
                // leaving users and preferences untouched.
                tables.forEach { wdb.execSQL("DELETE FROM `$it`") }
            } finally {
                // The finally block restores the constraint even when a DELETE throws, so later
                // DAO work runs with foreign keys enforced.
                wdb.execSQL("PRAGMA foreign_keys=ON")
            }
            // Supprimer tous les utilisateurs sauf SUPER_ADMIN
            val allUsers = db.userDao().getAllUsers().first()
            // Users are removed one at a time through the DAO, after the constraint is back on,
            // using a single snapshot taken with first().
            allUsers.filter { it.role != UserRole.SUPER_ADMIN }.forEach {
                db.userDao().deleteUser(it)
            }
            // The demo flags are cleared so stored preferences match the now-empty data tables.
            prefs.setDemoDataLoaded(false)
            prefs.setDemoDataVersion(0)
            Log.d(TAG, "✅ Base réinitialisée — structures + superadmin conservés")
        } catch (e: Exception) {
            // Errors are logged but not rethrown, so callers cannot tell a partial reset from a
            // complete one.
            Log.e(TAG, "❌ Erreur resetDatabaseData", e)
        }
    }

    /** Réinitialise les données en conservant les structures et le SuperAdmin */
    @Throws(InterruptedException::class)
    fun resetDatabase(context: Context) {
        // Blocks the caller's thread for the whole reset.
        runBlocking {
            resetDatabaseData(AppDatabase.getDatabase(context), PreferencesManager.getInstance(context))
        }
    }
}
