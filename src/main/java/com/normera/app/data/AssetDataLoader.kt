/*
 * Seeds the Room database with demonstration data read from JSON asset files. loadDemoData first
 * checks that every required asset can be opened, then empties all tables, then runs the ten
 * loaders in a fixed order. Each loader is wrapped so that an exception is logged and the next
 * section still runs. The circuits loader returns a name-to-id map that the churches loader uses
 * to fill circuitId, so circuits must load first. Dates stored as offsets are added to the current
 * time at load, and enum strings either fall back to a default or abort the section, depending on
 * the loader.
 */
package com.normera.app.data

import android.content.Context
import android.util.Log
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeDepense
import org.json.JSONArray
import org.json.JSONObject

/**
 * Charge les données JSON depuis assets/ dans Room.
 *
 *  - Chaque section est isolée dans runSection() : si une section échoue,
 *    les autres continuent
 *  - Validation des assets avant de commencer (liste REQUIRED_ASSETS)
 */
object AssetDataLoader {

    private const val TAG = "AssetDataLoader"
    /**
     * Public constant; inside this object it only appears in the opening log message of
     * loadDemoData.
     */
    const val DEMO_DATA_VERSION = 9

    /**
     * Fallback district name used when a church, member or new-believer record has no district of
     * its own; churches always receive it.
     */
    private const val DISTRICT_NAME = "District Abobo"

    /**
     * One file per loader section; all of them are checked before any table is cleared, so a
     * missing file aborts the load while existing data is still intact.
     */
    private val REQUIRED_ASSETS = listOf(
        "demo_district.json",
        "demo_circuits.json",
        "demo_eglises.json",
        "demo_membres_pastoraux.json",
        "demo_membres_laics.json",
        "demo_chretiens.json",
        "demo_registres.json",
        "demo_budget.json",
        "demo_annonces.json",
        "demo_activites.json"
    )

    // ═══════════════════════════════════════════════════════════════════════════
    // POINT D'ENTRÉE
    // ═══════════════════════════════════════════════════════════════════════════

    suspend fun loadDemoData(context: Context, db: AppDatabase) {
        Log.d(TAG, "📂 Chargement JSON → Room (v$DEMO_DATA_VERSION)")

        // Each file is opened and closed at once just to probe it; any exception, not only a
        // missing file, counts it as missing.
        val missing = REQUIRED_ASSETS.filter { file ->
            try { context.assets.open(file).close(); false } catch (e: Exception) { true }
        }
        // Unlike section errors, this failure is thrown to the caller, and it happens before
        // clearAll, so nothing has been deleted yet.
        if (missing.isNotEmpty()) {
            Log.e(TAG, "❌ Fichiers assets manquants : $missing")
            throw IllegalStateException("Fichiers assets manquants : $missing")
        }
        Log.d(TAG, "✅ Tous les fichiers assets sont présents (${REQUIRED_ASSETS.size} fichiers)")

        // Tables are emptied before any insert so a reload replaces the demo data instead of
        // appending a second copy.
        clearAll(db)

        // runSection isole chaque section : un crash n'arrête pas les suivantes
        runSection("district") { loadDistrict(context, db) }
        // If the circuits section throws, the map is empty and churches are still inserted, each
        // with circuitId 0.
        val circuitMap = runSectionWithResult("circuits") { loadCircuits(context, db) } ?: emptyMap()
        // Must run after circuits because it reads circuitMap; the remaining sections take nothing
        // from one another here.
        runSection("eglises")             { loadEglises(context, db, circuitMap) }
        runSection("membres_pastoraux")   { loadMembresPastoraux(context, db) }
        runSection("membres_laics")       { loadMembresLaics(context, db) }
        runSection("chretiens")           { loadChretiens(context, db) }
        runSection("registres")           { loadRegistres(context, db) }
        runSection("budget")              { loadBudget(context, db) }
        runSection("annonces")            { loadAnnonces(context, db) }
        runSection("activites")           { loadActivites(context, db) }

        Log.d(TAG, "✅ Chargement terminé")
    }

    /** Exécute une section de façon sécurisée. Log l'erreur et continue. */
    private suspend fun runSection(name: String, block: suspend () -> Unit) {
        // Catches Exception only; nothing here rolls back rows that a failing section inserted
        // before it threw, so a section can be left half loaded.
        try {
            block()
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur section '$name': ${e.message}", e)
            // On continue avec les autres sections
        }
    }

    /** Comme runSection, mais retourne le résultat de la section, ou null en cas d'erreur. */
    private suspend fun <T> runSectionWithResult(name: String, block: suspend () -> T): T? {
        // Same error handling as runSection, but the null return lets the caller pick a fallback,
        // as loadDemoData does with emptyMap().
        return try {
            block()
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur section '$name': ${e.message}", e)
            null
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // VIDAGE DES TABLES
    // ═══════════════════════════════════════════════════════════════════════════

    private suspend fun clearAll(db: AppDatabase) {
        // Each delete has its own try so one failing table only logs a warning and the rest are
        // still cleared. The order runs roughly opposite to the load order: announcements,
        // activities, budget, registers and members first, then churches, circuits and finally
        // districts.
        try { db.annonceDao().clearAllAnnonces() } catch (e: Exception) { Log.w(TAG, "clearAnnonces: ${e.message}") }
        try { db.activiteDao().clearAllActivites() } catch (e: Exception) { Log.w(TAG, "clearActivites: ${e.message}") }
        try { db.budgetDao().clearAllBudgets() } catch (e: Exception) { Log.w(TAG, "clearBudgets: ${e.message}") }
        try { db.budgetDao().clearAllContributions() } catch (e: Exception) { Log.w(TAG, "clearContributions: ${e.message}") }
        try { db.budgetDao().clearAllDepenses() } catch (e: Exception) { Log.w(TAG, "clearDepenses: ${e.message}") }
        try { db.registreDao().clearAllRegistreDominical() } catch (e: Exception) { Log.w(TAG, "clearDominical: ${e.message}") }
        try { db.registreDao().clearAllRegistreBapteme() } catch (e: Exception) { Log.w(TAG, "clearBapteme: ${e.message}") }
        try { db.registreDao().clearAllRegistreMariage() } catch (e: Exception) { Log.w(TAG, "clearMariage: ${e.message}") }
        try { db.registreDao().clearAllRegistreNaissance() } catch (e: Exception) { Log.w(TAG, "clearNaissance: ${e.message}") }
        try { db.registreDao().clearAllRegistreDeces() } catch (e: Exception) { Log.w(TAG, "clearDeces: ${e.message}") }
        try { db.registreDao().clearAllRegistreTransfert() } catch (e: Exception) { Log.w(TAG, "clearTransfert: ${e.message}") }
        try { db.nouveauChretienDao().clearAllNouveauxChretiens() } catch (e: Exception) { Log.w(TAG, "clearChretiens: ${e.message}") }
        try { db.laicMemberDao().clearAllLaicMembers() } catch (e: Exception) { Log.w(TAG, "clearLaics: ${e.message}") }
        try { db.pastoralMemberDao().clearAllPastoralMembers() } catch (e: Exception) { Log.w(TAG, "clearPastoraux: ${e.message}") }
        try { db.egliseDao().clearAllEglises() } catch (e: Exception) { Log.w(TAG, "clearEglises: ${e.message}") }
        try { db.circuitDao().clearAllCircuits() } catch (e: Exception) { Log.w(TAG, "clearCircuits: ${e.message}") }
        try { db.districtDao().clearAllDistricts() } catch (e: Exception) { Log.w(TAG, "clearDistricts: ${e.message}") }
        Log.d(TAG, "🗑️ Tables vidées")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // DISTRICT
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadDistrict(context: Context, db: AppDatabase) {
        // The district asset holds a single JSON object, not an array. getString throws when nom,
        // code, region or surintendant is absent, which fails the whole section. optString returns
        // "" for a missing key: ifEmpty swaps it for a default country, takeIf turns it into null,
        // and adresse and telephone keep the empty string.
        val obj = JSONObject(readAsset(context, "demo_district.json"))
        val id = db.districtDao().insertDistrict(
            District(
                nom                  = obj.getString("nom"),
                code                 = obj.getString("code"),
                region               = obj.getString("region"),
                surintendant         = obj.getString("surintendant"),
                nombreCircuits       = obj.optInt("nombreCircuits", 0),
                nombreEglises        = obj.optInt("nombreEglises", 0),
                budgetAnnuel         = obj.optDouble("budgetAnnuel", 0.0),
                pays                 = obj.optString("pays").ifEmpty { "Côte d'Ivoire" },
                adresse              = obj.optString("adresse"),
                telephone            = obj.optString("telephone"),
                email                = obj.optString("email").takeIf { it.isNotEmpty() },
                secretaireSurintendant = obj.optString("secretaireSurintendant").takeIf { it.isNotEmpty() },
                dateCreation         = obj.optString("dateCreation").takeIf { it.isNotEmpty() },
                description          = obj.optString("description").takeIf { it.isNotEmpty() }
            )
        )
        // The id is the value returned by the insert and is only logged; nothing else reads it.
        Log.d(TAG, "🏛️ District inséré (id=$id)")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // CIRCUITS
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadCircuits(context: Context, db: AppDatabase): Map<String, Long> {
        // Returns a map from circuit name to inserted id. For example, circuits "A" then "B" that
        // get ids 1 and 2 give {"A"=1, "B"=2}. There is no per-record try, so one bad record stops
        // the loop and the section returns nothing.
        val arr    = JSONArray(readAsset(context, "demo_circuits.json"))
        val result = mutableMapOf<String, Long>()
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            val id  = db.circuitDao().insertCircuit(
                Circuit(
                    nom              = obj.getString("nom"),
                    districtNom      = obj.getString("districtNom"),
                    region           = obj.getString("region"),
                    pasteurResponsable = obj.getString("pasteurResponsable"),
                    nombreEglises    = obj.optInt("nombreEglises", 0),
                    nombreMembres    = obj.optInt("nombreMembres", 0),
                    budgetAnnuel     = obj.optDouble("budgetAnnuel", 0.0),
                    email            = obj.optString("email").takeIf { it.isNotEmpty() }
                )
            )
            // Keyed by name, so a duplicate circuit name keeps only the id of the last record with
            // that name.
            result[obj.getString("nom")] = id
        }
        Log.d(TAG, "🔄 ${result.size} circuits insérés")
        return result
    }

    internal suspend fun loadEglises(
        context: Context,
        db: AppDatabase,
        circuitMap: Map<String, Long>
    ) {
        // There is no per-record try; an entry without nom or circuitNom throws and stops the
        // remaining churches.
        val arr   = JSONArray(readAsset(context, "demo_eglises.json"))
        var count = 0
        for (i in 0 until arr.length()) {
            val obj         = arr.getJSONObject(i)
            // circuitNom must match a circuit nom exactly to find its id; with no match circuitId
            // becomes 0. The same name also builds the default address, e.g. circuit "Nord" gives
            // "Nord, Abobo".
            val circuitNom  = obj.getString("circuitNom")
            val nom         = obj.getString("nom")
            // Only nom, circuitNom and adresse come from the JSON. Members and budget
            // are the same constants for every church, and the pastor fields are built from the
            // church name, e.g. "Pasteur X".
            db.egliseDao().insertEglise(
                Eglise(
                    nom            = nom,
                    circuitNom     = circuitNom,
                    districtNom    = DISTRICT_NAME,
                    adresse        = obj.optString("adresse").ifEmpty { "$circuitNom, Abobo" },
                    pasteurResponsable = "Pasteur $nom",
                    nombreMembres  = 120,
                    budgetAnnuel   = 3_000_000.0,
                    circuitId      = (circuitMap[circuitNom] ?: 0L).toInt(),
                    pasteur        = "Rév. Pasteur $nom"
                )
            )
            count++
        }
        Log.d(TAG, "⛪ $count églises insérées")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // MEMBRES PASTORAUX
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadMembresPastoraux(context: Context, db: AppDatabase) {
        // Each record has its own try, so a faulty member is logged and skipped while the others
        // still load, and count holds only successful inserts. poste uses getString, so a missing
        // poste throws and skips that member. Unknown or blank genre, poste or titre values fall
        // back to the defaults through safeEnum. An absent email stays "", while an absent contact
        // becomes null.
        val arr   = JSONArray(readAsset(context, "demo_membres_pastoraux.json"))
        var count = 0
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            try {
                db.pastoralMemberDao().insertPastoralMember(
                    PastoralMember(
                        nom             = obj.getString("nom"),
                        prenom          = obj.getString("prenom"),
                        contact         = obj.optString("contact").takeIf { it.isNotEmpty() },
                        email           = obj.optString("email"),
                        genre           = safeEnum(obj.optString("genre"),  Genre.HOMME),
                        poste           = safeEnum(obj.getString("poste"),  PastoralPoste.PASTEUR_EGLISE),
                        titre           = safeEnum(obj.optString("titre"),  TitrePastoral.REV),
                        position        = obj.optInt("position", 0),
                        eglise          = obj.optString("eglise").takeIf { it.isNotEmpty() },
                        circuit         = obj.optString("circuit").takeIf { it.isNotEmpty() },
                        district        = obj.optString("district").ifEmpty { DISTRICT_NAME },
                        membreDistrictBureau = obj.optBoolean("membreDistrictBureau", false),
                        membreCircuitBureau  = obj.optBoolean("membreCircuitBureau", false),
                        membreEgliseBureau   = obj.optBoolean("membreEgliseBureau", false)
                    )
                )
                count++
            } catch (e: Exception) {
                // optString is used here so a record that failed for lacking nom does not throw
                // again inside the catch.
                Log.w(TAG, "⚠️ Membre pastoral ignoré [${obj.optString("nom")}]: ${e.message}")
            }
        }
        Log.d(TAG, "👨‍💼 $count membres pastoraux insérés")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // MEMBRES LAÏCS
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadMembresLaics(context: Context, db: AppDatabase) {
        // Same per-record skipping as the pastoral loader. Here contact keeps "" when absent while
        // email becomes null, the reverse of the pastoral mapping. An unknown poste becomes
        // SECRETAIRE_DISTRICT.
        val arr   = JSONArray(readAsset(context, "demo_membres_laics.json"))
        var count = 0
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            try {
                db.laicMemberDao().insertLaicMember(
                    LaicMember(
                        nom         = obj.getString("nom"),
                        prenom      = obj.getString("prenom"),
                        contact     = obj.optString("contact"),
                        email       = obj.optString("email").takeIf { it.isNotEmpty() },
                        genre       = safeEnum(obj.optString("genre"), Genre.HOMME),
                        poste       = safeEnum(obj.getString("poste"), LaicPoste.SECRETAIRE_DISTRICT),
                        eglise      = obj.optString("eglise").takeIf { it.isNotEmpty() },
                        circuit     = obj.optString("circuit").takeIf { it.isNotEmpty() },
                        district    = obj.optString("district").ifEmpty { DISTRICT_NAME }
                    )
                )
                count++
            } catch (e: Exception) {
                Log.w(TAG, "⚠️ Membre laïc ignoré [${obj.optString("nom")}]: ${e.message}")
            }
        }
        Log.d(TAG, "👥 $count membres laïcs insérés")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // NOUVELLES ÂMES
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadChretiens(context: Context, db: AppDatabase) {
        // Reading the clock once gives every record the same base time. Offsets are in
        // milliseconds to match currentTimeMillis, so dateInscription -86_400_000 means one day
        // before the load. Genre and statut use plain valueOf, so a value like "homme" throws and
        // ends the section, and the records already inserted stay.
        val arr = JSONArray(readAsset(context, "demo_chretiens.json"))
        val now = System.currentTimeMillis()
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            db.nouveauChretienDao().insertNouveauChretien(
                NouveauChretien(
                    genre              = Genre.valueOf(obj.optString("genre").ifEmpty { "HOMME" }),
                    nom                = obj.getString("nom"),
                    prenoms            = obj.getString("prenoms"),
                    telephone          = obj.optString("telephone").takeIf { it.isNotEmpty() },
                    eglise             = obj.getString("eglise"),
                    circuit            = obj.getString("circuit"),
                    district           = obj.optString("district").ifEmpty { DISTRICT_NAME },
                    dateInscription    = now + obj.optLong("dateInscription", 0L),
                    adresse            = obj.optString("adresse").takeIf { it.isNotEmpty() },
                    profession         = obj.optString("profession").takeIf { it.isNotEmpty() },
                    situeMatrimoniale  = obj.optString("situeMatrimoniale").takeIf { it.isNotEmpty() },
                    estBaptise         = obj.optBoolean("estBaptise", false),
                    dateBapteme        = if (obj.has("dateBapteme")) {
                        // has() only checks that the key exists; a value that is not a number
                        // makes optLong return 0, so the baptism date becomes the load time
                        // itself.
                        now + obj.optLong("dateBapteme", 0L)
                    } else null,
                    observations       = obj.optString("observations").takeIf { it.isNotEmpty() },
                    inscritPar         = obj.optString("inscritPar").takeIf { it.isNotEmpty() },
                    statut             = StatutNouveauChretien.valueOf(
                        obj.optString("statut").ifEmpty { "NOUVEAU" }
                    )
                )
            )
        }
        // This log is reached only when every record was inserted, so arr.length() equals the
        // number of rows added.
        Log.d(TAG, "✝️ ${arr.length()} Nouvelles Âmes insérés")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // REGISTRES
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadRegistres(context: Context, db: AppDatabase) {
        // All six arrays are read with getJSONArray and processed in sequence. A missing or faulty
        // array stops everything after it. If "mariage" is absent, for example, the dominical and
        // baptism rows are kept, but marriages, births, deaths and transfers are skipped. Every
        // date is the shared load time plus a required dateOffset.
        val root = JSONObject(readAsset(context, "demo_registres.json"))
        val now  = System.currentTimeMillis()

        // Attendance rows need all four counts; getInt throws when any of them is missing.
        val dom = root.getJSONArray("dominical")
        for (i in 0 until dom.length()) {
            val o = dom.getJSONObject(i)
            db.registreDao().insertRegistreDominical(
                RegistreDominical(
                    eglise            = o.getString("eglise"),
                    circuit           = o.getString("circuit"),
                    district          = o.getString("district"),
                    date              = now + o.getLong("dateOffset"),
                    hommes            = o.getInt("hommes"),
                    femmes            = o.getInt("femmes"),
                    enfants           = o.getInt("enfants"),
                    nouveauxFideles   = o.getInt("nouveauxFideles")
                )
            )
        }

        // Baptism, marriage, birth and death rows share the same shape: a place triple, an offset
        // date and a count.
        val bap = root.getJSONArray("bapteme")
        for (i in 0 until bap.length()) {
            val o = bap.getJSONObject(i)
            db.registreDao().insertRegistreBapteme(
                RegistreBapteme(
                    eglise      = o.getString("eglise"),
                    circuit     = o.getString("circuit"),
                    district    = o.getString("district"),
                    date        = now + o.getLong("dateOffset"),
                    nombre      = o.getInt("nombre")
                )
            )
        }

        val mar = root.getJSONArray("mariage")
        for (i in 0 until mar.length()) {
            val o = mar.getJSONObject(i)
            db.registreDao().insertRegistreMariage(
                RegistreMariage(
                    eglise      = o.getString("eglise"),
                    circuit     = o.getString("circuit"),
                    district    = o.getString("district"),
                    date        = now + o.getLong("dateOffset"),
                    nombre      = o.getInt("nombre")
                )
            )
        }

        val nais = root.getJSONArray("naissance")
        for (i in 0 until nais.length()) {
            val o = nais.getJSONObject(i)
            db.registreDao().insertRegistreNaissance(
                RegistreNaissance(
                    eglise      = o.getString("eglise"),
                    circuit     = o.getString("circuit"),
                    district    = o.getString("district"),
                    date        = now + o.getLong("dateOffset"),
                    nombre      = o.getInt("nombre")
                )
            )
        }

        val dec = root.getJSONArray("deces")
        for (i in 0 until dec.length()) {
            val o = dec.getJSONObject(i)
            db.registreDao().insertRegistreDeces(
                RegistreDeces(
                    eglise      = o.getString("eglise"),
                    circuit     = o.getString("circuit"),
                    district    = o.getString("district"),
                    date        = now + o.getLong("dateOffset"),
                    nombre      = o.getInt("nombre")
                )
            )
        }

        // Transfers name an origin and a destination church instead of the eglise, circuit and
        // district triple; autreEglise defaults to false.
        val trf = root.getJSONArray("transfert")
        for (i in 0 until trf.length()) {
            val o = trf.getJSONObject(i)
            db.registreDao().insertRegistreTransfert(
                RegistreTransfert(
                    egliseOrigine      = o.getString("egliseOrigine"),
                    egliseDestination  = o.getString("egliseDestination"),
                    autreEglise        = o.optBoolean("autreEglise", false),
                    nombre             = o.getInt("nombre"),
                    date               = now + o.getLong("dateOffset"),
                    observations       = o.optString("observations").takeIf { it.isNotEmpty() }
                )
            )
        }

        Log.d(TAG, "📖 Registres insérés")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // BUDGET — budgets, contributions et dépenses
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadBudget(context: Context, db: AppDatabase) {
        // Budgets, then contributions, then expenses are read from one object, and a failure in an
        // earlier array skips the later ones. montantPrevu and contribution montant are read as
        // Long, while expense montant is a Double.
        val root = JSONObject(readAsset(context, "demo_budget.json"))

        // ── Budgets ───────────────────────────────────────────────────────────────
        val budgets = root.getJSONArray("budgets")
        // typebudget and statut use plain valueOf, so an unknown value ends the whole budget
        // section. Android's optString turns a JSON null into the text "null", so that text is
        // also mapped to null for circuit and eglise.
        for (i in 0 until budgets.length()) {
            val o = budgets.getJSONObject(i)
            db.budgetDao().insertBudget(
                Budget(
                    nom             = o.getString("nom"),
                    description     = o.getString("description"),
                    montantPrevu    = o.getLong("montantPrevu"),
                    typebudget      = TypeBudget.valueOf(o.getString("typebudget")),
                    statut          = StatutBudget.valueOf(o.getString("statut")),
                    dateDebut       = o.getString("dateDebut"),
                    dateFin         = o.getString("dateFin"),
                    district        = o.getString("district"),
                    circuit         = o.optString("circuit").takeIf { it.isNotEmpty() && it != "null" },
                    eglise          = o.optString("eglise").takeIf { it.isNotEmpty() && it != "null" },
                    responsable     = o.getString("responsable"),
                    dateCreation    = o.getString("dateCreation"),
                    dateModification = o.getString("dateModification"),
                    creePar         = o.getString("creePar")
                )
            )
        }

        // ── Contributions — depuis JSON uniquement ────────────────────────────────
        val contributions = root.getJSONArray("contributions")
        // typeContribution and methodePayement are stored as raw strings, so no enum check or
        // fallback applies to contributions.
        for (i in 0 until contributions.length()) {
            val o = contributions.getJSONObject(i)
            db.budgetDao().insertContribution(
                ContributionEntity(
                    typeContribution = o.getString("typeContribution"),
                    montant          = o.getLong("montant"),
                    contributeur     = o.optString("contributeur").takeIf { it.isNotEmpty() },
                    methodePayement  = o.getString("methodePayement"),
                    dateContribution = o.getString("dateContribution"),
                    district         = o.getString("district"),
                    circuit          = o.optString("circuit").takeIf { it.isNotEmpty() && it != "null" },
                    eglise           = o.optString("eglise").takeIf { it.isNotEmpty() && it != "null" },
                    description      = o.optString("description").takeIf { it.isNotEmpty() },
                    numeroRecu       = o.optString("numeroRecu").takeIf { it.isNotEmpty() },
                    dateCreation     = o.getString("dateCreation"),
                    creePar          = o.getString("creePar")
                )
            )
        }

        // ── Dépenses — depuis JSON uniquement ────────────────────────────────────
        val depenses = root.getJSONArray("depenses")
        for (i in 0 until depenses.length()) {
            val o = depenses.getJSONObject(i)
            val rawType = o.getString("typeDepense")
            // Only unknown names are caught here: an unknown expense type becomes AUTRE with a
            // warning instead of failing the section.
            val typeDepense = try {
                TypeDepense.valueOf(rawType)
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "TypeDepense inconnu '$rawType' → AUTRE")
                TypeDepense.AUTRE
            }
            val rawMethode = o.getString("methodePayement")
            // An unknown payment method becomes ESPECES in the same way; a missing key still
            // throws from getString and stops the section.
            val methodePayement = try {
                MethodePayement.valueOf(rawMethode)
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "MethodePayement inconnue '$rawMethode' → ESPECES")
                MethodePayement.ESPECES
            }
            db.budgetDao().insertDepense(
                Depense(
                    description     = o.getString("description"),
                    montant         = o.getDouble("montant"),
                    typeDepense     = typeDepense,
                    dateDepense     = o.getString("dateDepense"),
                    beneficiaire    = o.getString("beneficiaire"),
                    methodePayement = methodePayement,
                    district        = o.getString("district"),
                    circuit         = o.optString("circuit").takeIf { it.isNotEmpty() && it != "null" },
                    eglise          = o.optString("eglise").takeIf { it.isNotEmpty() && it != "null" },
                    dateCreation    = o.getString("dateCreation"),
                    creePar         = o.getString("creePar")
                )
            )
        }

        Log.d(TAG, "💰 Budget insérés")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // ANNONCES
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadAnnonces(context: Context, db: AppDatabase) {
        // Absent priorite, statut and cible fall back to NORMALE, PUBLIEE and TOUS. typeAnnonce
        // has no fallback, so an unknown or missing type ends the section. district filters out
        // only the empty string, not the text "null" as eglise and circuit do. dateModification
        // reads the clock for each record, so values can differ slightly from one announcement to
        // the next.
        val arr = JSONArray(readAsset(context, "demo_annonces.json"))
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            db.annonceDao().insertAnnonce(
                Annonce(
                    titre               = o.getString("titre"),
                    contenu             = o.getString("contenu"),
                    typeAnnonce         = TypeAnnonce.valueOf(o.getString("typeAnnonce")),
                    priorite            = PrioriteAnnonce.valueOf(
                        o.optString("priorite").ifEmpty { "NORMALE" }
                    ),
                    dateCreation        = o.getString("dateCreation"),
                    datePublication     = o.optString("datePublication").takeIf { it.isNotEmpty() },
                    dateExpiration      = o.optString("dateExpiration").takeIf { it.isNotEmpty() },
                    dateEvenement       = o.optString("dateEvenement").takeIf { it.isNotEmpty() && it != "null" },
                    lieuEvenement       = o.optString("lieuEvenement").takeIf { it.isNotEmpty() && it != "null" },
                    auteur              = o.getString("auteur"),
                    auteurRole          = o.getString("auteurRole"),
                    statut              = StatutAnnonce.valueOf(
                        o.optString("statut").ifEmpty { "PUBLIEE" }
                    ),
                    eglise              = o.optString("eglise").takeIf { it.isNotEmpty() && it != "null" },
                    circuit             = o.optString("circuit").takeIf { it.isNotEmpty() && it != "null" },
                    district            = o.optString("district").takeIf { it.isNotEmpty() },
                    cible               = CibleAnnonce.valueOf(
                        o.optString("cible").ifEmpty { "TOUS" }
                    ),
                    nombreVues          = o.optInt("nombreVues", 0),
                    dateModification    = System.currentTimeMillis()
                )
            )
        }
        Log.d(TAG, "📢 ${arr.length()} annonces insérées")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // ACTIVITÉS
    // ═══════════════════════════════════════════════════════════════════════════

    internal suspend fun loadActivites(context: Context, db: AppDatabase) {
        // Absent statut defaults to PLANIFIEE and absent publiee to true. typeActivite has no
        // fallback, so an unknown value ends the section, leaving earlier activities inserted. As
        // with announcements, dateModification is the clock at each insert.
        val arr = JSONArray(readAsset(context, "demo_activites.json"))
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            db.activiteDao().insertActivite(
                Activite(
                    titre                = o.getString("titre"),
                    description          = o.getString("description"),
                    dateDebut            = o.getString("dateDebut"),
                    dateFin              = o.getString("dateFin"),
                    heureDebut           = o.getString("heureDebut"),
                    heureFin             = o.getString("heureFin"),
                    lieu                 = o.getString("lieu"),
                    organisateur         = o.getString("organisateur"),
                    typeActivite         = TypeActivite.valueOf(o.getString("typeActivite")),
                    statut               = StatutActivite.valueOf(
                        o.optString("statut").ifEmpty { "PLANIFIEE" }
                    ),
                    eglise               = o.optString("eglise").takeIf { it.isNotEmpty() && it != "null" },
                    circuit              = o.optString("circuit").takeIf { it.isNotEmpty() && it != "null" },
                    district             = o.getString("district"),
                    participants         = o.optInt("participants", 0),
                    budget               = o.optDouble("budget", 0.0),
                    dateCreation         = o.getString("dateCreation"),
                    creePar              = o.getString("creePar"),
                    publiee              = o.optBoolean("publiee", true),
                    dateModification     = System.currentTimeMillis()
                )
            )
        }
        Log.d(TAG, "📅 ${arr.length()} activités insérées")
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // UTILITAIRES
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Retourne l'enum correspondant à [value], ou [default] si la valeur
     * est absente ou inconnue (évite les crashes sur valeurs JSON inattendues).
     */
    private inline fun <reified T : Enum<T>> safeEnum(value: String, default: T): T {
        // A blank string returns the default without logging. Otherwise the name must match a
        // constant exactly, case included. With default HOMME, "" gives HOMME silently, while
        // "XYZ" logs a warning and then gives HOMME.
        if (value.isBlank()) return default
        return try {
            enumValueOf<T>(value)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Enum ${T::class.simpleName} valeur inconnue '$value' → $default")
            default
        }
    }

    /**
     * Reads the whole asset into memory as UTF-8 text, and use closes the stream even on failure.
     * A missing file throws here, which the calling section's runSection catches.
     */
    private fun readAsset(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
