package com.normera.app

import android.os.Environment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.normera.app.data.CurrentUser
import com.normera.app.data.UserSession
import com.normera.app.data.model.*
import com.normera.app.data.network.PublicApiService
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.utils.ExcelExportUtil
import com.normera.app.utils.PDFExportUtil
import com.normera.app.viewmodel.RapportDistrictViewModel
import com.normera.app.viewmodel.RegistreViewModel
import com.normera.app.viewmodel.StatistiquesViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Statistics, district synthesis, exports and reports, reached from the dashboard as the admin. */
@Config(qualifiers = "w411dp-h2400dp-xhdpi")
class StatsReportsTest : AppTest() {

    private fun <T> io(block: suspend () -> T): T = runBlocking { block() }

    /** The number shown next to [label] (StatistiqueItem and stat cards put it just before). */
    private fun shown(label: String, offset: Int = -1): Int? {
        val lines = screenText().lines()
        return lines.indexOf(label).takeIf { it >= 0 }?.let { lines.getOrNull(it + offset)?.trim()?.toIntOrNull() }
    }

    /** A button of the top bar (profile, synthesis, reports, settings), by its word. */
    private fun topBarButton(label: String) {
        rule.onNode(androidx.compose.ui.test.hasText(label) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    /** Logs in (the first start's splash has set the database up by then), adds [seed], opens the report. */
    private fun openReport(title: String, seed: suspend () -> Unit = {}) {
        login()
        io(seed)
        topBarButton("Rapports")
        click(title)
    }

    private val now get() = System.currentTimeMillis()
    private fun dateCreation(daysAgo: Int) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(now - daysAgo * 86_400_000L))

    private fun activite(titre: String, type: TypeActivite, daysAgo: Int) =
        Activite(titre = titre, description = "d", dateDebut = "2024-01-01", dateFin = "2024-01-01", heureDebut = "10:00",
            heureFin = "11:00", lieu = "Temple", organisateur = "Org", typeActivite = type, district = "Abobo",
            dateCreation = dateCreation(daysAgo), creePar = "admin")

    private fun circuit(nom: String) =
        Circuit(nom = nom, districtNom = "Abobo", region = "R", pasteurResponsable = "P", nombreEglises = 1,
            nombreMembres = 10, budgetAnnuel = 0.0, email = null)

    @Test
    fun statisticsDashboard() {
        login()
        // marriages recorded in the church the Église filter opens on and in another one
        val eglise = io { db.egliseDao().getAllEglises().first() }.firstOrNull()?.nom ?: "Église par défaut"
        io {
            db.registreDao().insertRegistreMariage(RegistreMariage(eglise = eglise, circuit = "C", date = now, nombre = 2))
            db.registreDao().insertRegistreMariage(RegistreMariage(eglise = "Autre église", circuit = "C", date = now, nombre = 5))
        }
        fun mariages(eglise: String? = null) =
            io { db.registreDao().getAllRegistreMariage().first() }.filter { eglise == null || it.eglise == eglise }.sumOf { it.nombre }
        navigate("home")
        click("Statistiques")
        // a district-level role is offered every scope
        waitFor { listOf("District", "Circuit", "Église").all { hasText(it) } }
        waitFor { mariages() >= 7 && shown("Mariages") == mariages() }
        // the screen's opening sync loads the user's own scope when it ends (with the members by sex): pick after it
        val stats = screenViewModel(RegistreViewModel::class.java)
        waitFor(60_000) { stats.statistiquesMembresSexe.value.isNotEmpty() }
        click("Église")
        // the scoped load syncs first, which may wait on a background sync
        waitFor(60_000) { shown("Mariages") == mariages(eglise) }
    }

    @Test
    fun publicDistrictStatistics() {
        val registres = io { PublicApiService.getRegistresStats() }.getOrThrow()
        // the admin's device sends a marriage register to the server (under an id of its own, as a background sync
        // may send it too), then logs out
        login()
        val sync = hilt<SyncRepository>()
        val id = (now % 1_000_000_000).toInt()
        io {
            sync.recordChange(RegistreMariage(id, eglise = "E", circuit = "Circuit public", date = now, nombre = 3), "CREATE")
            sync.syncData().getOrThrow()
        }
        rule.onNode(hasContentDescription("Menu")).performClick()
        click("Déconnexion")
        rule.onNode(androidx.compose.ui.test.hasText("Se déconnecter") and hasClickAction()).performClick()
        click("Statistiques du district")
        waitForText("Métriques Générales")
        // the public screen, without the scope filters of the members' statistics
        assertFalse(hasText("Église"))
        waitFor { shown("Mariages") == registres.mariages + 3 }
    }

    @Test
    fun globalCountsByDistrictAndCircuit() {
        login()
        io {
            db.circuitDao().insertCircuit(circuit("Circuit G"))
            listOf("E1", "E2").forEach { db.egliseDao().insertEglise(Eglise(nom = it, circuitNom = "Circuit G")) }
            db.circuitDao().insertCircuit(circuit("Circuit H").copy(districtNom = "District H"))
            db.egliseDao().insertEglise(Eglise(nom = "E3", circuitNom = "Circuit H"))
            repeat(2) { db.laicMemberDao().insertLaicMember(LaicMember(nom = "L$it", district = "District G")) }
            db.pastoralMemberDao().insertPastoralMember(PastoralMember(nom = "P", prenom = "Q", contact = null,
                email = "p@x", poste = PastoralPoste.PASTEUR_CIRCUIT, district = "District G"))
        }
        val vm = viewModel<StatistiquesViewModel>()
        waitFor { vm.getStatistiquesParDistrict("District G").totalMembres == 3 }
        assertEquals(2, vm.getStatistiquesParCircuit("Circuit G").totalEglises)
        // a district counts the churches of its own circuits
        assertEquals(2, vm.getStatistiquesParDistrict("Abobo").totalEglises)
        assertEquals(0, vm.getStatistiquesParCircuit("Circuit inconnu").totalEglises)
    }

    @Test
    fun districtSynthesisAndRefresh() {
        login()
        val dominical = { io { db.registreDao().getAllRegistreDominical().first() } }
        val old = RegistreDominical(eglise = "E", circuit = "C", date = now - 100 * 86_400_000L, hommes = 1000, femmes = 0,
            enfants = 0, nouveauxFideles = 0)
        io {
            db.laicMemberDao().insertLaicMember(LaicMember(nom = "Synthese"))
            db.registreDao().insertRegistreMariage(RegistreMariage(eglise = "E", circuit = "C", date = now, nombre = 2))
            db.registreDao().insertRegistreDominical(old)
        }
        topBarButton("Synthèse")
        // opening syncs, purges the registers older than 90 days, then counts
        waitFor {
            dominical().none { it.hommes == 1000 } && shown("Hommes") == dominical().sumOf { it.hommes } &&
                shown("Laïcs") == io { db.laicMemberDao().getAllLaicMembers().first().size } &&
                shown("Mariages") == io { db.registreDao().getAllRegistreMariage().first().sumOf { it.nombre } }
        }
        io { db.registreDao().insertRegistreDominical(old) }
        waitFor { shown("Hommes") == dominical().sumOf { it.hommes } && dominical().any { it.hommes == 1000 } }
        rule.onNode(hasContentDescription("Rafraîchir")).performClick()
        waitFor { dominical().none { it.hommes == 1000 } && shown("Hommes") == dominical().sumOf { it.hommes } }
    }

    @Test
    fun synthesisDetail() {
        login()
        io {
            db.registreDao().insertRegistreDominical(RegistreDominical(eglise = "E", circuit = "C", date = now,
                hommes = 4, femmes = 5, enfants = 2, nouveauxFideles = 1))
            db.registreDao().insertRegistreNaissance(RegistreNaissance(eglise = "E", circuit = "C", date = now, nombre = 2))
            db.registreDao().insertRegistreMariage(RegistreMariage(eglise = "E", circuit = "C", date = now, nombre = 3))
        }
        topBarButton("Synthèse")
        click("Détails de la synthèse")
        waitForText("Registre Dominical")
        val dominical = io { db.registreDao().getAllRegistreDominical().first() }
        waitFor {
            shown("Hommes", 2) == dominical.sumOf { it.hommes } && shown("Femmes", 2) == dominical.sumOf { it.femmes } &&
                shown("Naissances", 2) == io { db.registreDao().getAllRegistreNaissance().first().sumOf { it.nombre } } &&
                shown("Mariages", 2) == io { db.registreDao().getAllRegistreMariage().first().sumOf { it.nombre } }
        }
    }

    /** The synthesis screen's export buttons can't run under the compose test's effect dispatcher: the utilities. */
    @Test
    fun exportDistrictSynthesis() {
        val circuits = mapOf("Circuit Export" to 12)
        val pdf = File(PDFExportUtil(context).exportSyntheseDistrict(12, 10, 7, 5, circuits, 1000.0, 400.0, 600.0, 40f))
        val xlsx = File(ExcelExportUtil(context).exportSyntheseDistrict(12, 10, 7, 5, circuits, 1000.0, 400.0, 600.0, 40f))
        val downloads = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NormeRa")
        assertEquals(listOf(downloads, downloads), listOf(pdf.parentFile, xlsx.parentFile))
        val text = PdfReader(pdf.path).use { PdfTextExtractor(it).getTextFromPage(1) }
        assertTrue(text, "Circuit Export" in text && "SYNTHÈSE COMPLÈTE DU DISTRICT" in text)
        XSSFWorkbook(xlsx).use { book ->
            val cells = (0 until book.numberOfSheets).flatMap { book.getSheetAt(it).flatMap { row -> row.map { c -> c.toString() } } }
            assertTrue(cells.toString(), "Circuit Export" in cells)
        }
    }

    @Test
    fun reportsMenu() {
        login()
        topBarButton("Rapports")
        waitForText("Point des Activités")
        // the super administrator reaches every report
        assertTrue(hasText("Rapports accessibles : 6"))
        listOf("Rapports du District", "Rapports des Circuits", "Rapports des Églises Locales", "Rapports des Activités",
            "Annonces & Activités", "Rapport Consolidé").forEach { assertTrue(it, hasText(it)) }
    }

    @Test
    fun reportAccessFollowsRoleAndAssignment() {
        fun user(role: UserRole, circuit: String? = null, eglise: String? = null) {
            UserSession.currentUser = CurrentUser(1, "N", "P", null, "e@x", role, "", eglise, circuit, null)
        }
        user(UserRole.PASTEUR_CIRCUIT)
        assertFalse(UserSession.canAccessReport("circuits"))
        user(UserRole.PASTEUR_CIRCUIT, circuit = "C1")
        assertTrue(UserSession.canAccessReport("circuits") && UserSession.canAccessReport("activites"))
        assertFalse(UserSession.canAccessReport("district") || UserSession.canAccessReport("consolide"))
        user(UserRole.PASTEUR_LOCAL, eglise = "E1")
        assertTrue(UserSession.canAccessReport("eglises"))
        assertFalse(UserSession.canAccessReport("circuits"))
        user(UserRole.SURINTENDANT)
        assertTrue(UserSession.canAccessReport("consolide") && UserSession.canAccessReport("circuits"))
    }

    @Test
    fun districtReport() {
        openReport("Rapports du District") {
            db.registreDao().insertRegistreBapteme(RegistreBapteme(eglise = "E", circuit = "C", date = now, nombre = 3))
            db.laicMemberDao().insertLaicMember(LaicMember(nom = "Rapport"))
        }
        waitForText("Rapport du District")
        waitFor {
            shown("Baptêmes", 1) == io { db.registreDao().getAllRegistreBapteme().first().sumOf { it.nombre } } &&
                // the administrator has no district: the report reads the members of district ""
                shown("Total Membres") == io { db.laicMemberDao().getLaicMembersByDistrict("").first().size +
                    db.pastoralMemberDao().getPastoralMembersByDistrict("").first().size }
        }
        // a circuit's report counts the transfers of its churches
        io {
            db.egliseDao().insertEglise(Eglise(nom = "Église du Rapport", circuitNom = "Circuit du Rapport"))
            db.registreDao().insertRegistreTransfert(RegistreTransfert(egliseOrigine = "Église du Rapport", egliseDestination = "Ailleurs", nombre = 2, date = now))
        }
        UserSession.currentUser = CurrentUser(1, "N", "P", null, "e@x", UserRole.PASTEUR_CIRCUIT, "", null, "Circuit du Rapport", null)
        val rapports = viewModel<RapportDistrictViewModel>().apply { chargerRapport("") }
        waitFor { rapports.rapportData.value?.transferts == 2 }
    }

    @Test
    fun circuitAndChurchReports() {
        openReport("Rapports des Circuits") {
            db.registreDao().insertRegistreNaissance(RegistreNaissance(eglise = "E", circuit = "C", date = now, nombre = 4))
        }
        waitForText("Vue District - Tous les circuits")
        assertTrue(hasText("Rôle: SuperAdmin"))
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("Rapports des Églises Locales")
        waitForText("Rapport des Églises")
        waitFor { shown("Naissances", 1) == io { db.registreDao().getAllRegistreNaissance().first().sumOf { it.nombre } } }
    }

    @Test
    fun activitiesReportPeriodFilter() {
        openReport("Rapports des Activités") {
            db.activiteDao().insertActivite(activite("Culte récent", TypeActivite.CULTE, 2))
            db.activiteDao().insertActivite(activite("Formation ancienne", TypeActivite.FORMATION, 60))
        }
        waitForText("Culte récent")
        waitFor { !hasText("Formation ancienne") }
        click("Ce trimestre")
        waitForText("Formation ancienne")
        click("FORMATION")
        waitFor { !hasText("Culte récent") && hasText("Formation ancienne") }
    }

    @Test
    fun announcementsAndActivitiesReport() {
        openReport("Annonces & Activités") {
            db.activiteDao().insertActivite(activite("Conférence ancienne", TypeActivite.CONFERENCE, 60))
            db.activiteDao().insertActivite(activite("Réunion récente", TypeActivite.REUNION, 1))
        }
        waitForText("Statistiques des Annonces")
        waitFor { hasText("REUNION") && !hasText("CONFERENCE") }
        click("Ce mois")
        click("Ce trimestre")
        waitForText("CONFERENCE")
        rule.onNode(hasContentDescription("Réinitialiser")).performClick()
        waitForText("Réinitialiser les activités")
        rule.onNode(androidx.compose.ui.test.hasText("Réinitialiser") and hasClickAction()).performClick()
        waitForText("Activités réinitialisées")
    }

    @Test
    fun consolidatedReport() {
        openReport("Rapport Consolidé") {
            db.circuitDao().insertCircuit(circuit("Circuit Consolidé"))
            db.egliseDao().insertEglise(Eglise(nom = "Église Consolidée", circuitNom = "Circuit Consolidé"))
        }
        waitForText("Synthèse générale")
        waitFor {
            shown("Circuits") == io { db.circuitDao().getAllCircuits().first().size } &&
                shown("Églises") == io { db.egliseDao().getAllEglises().first().size }
        }
    }
}
