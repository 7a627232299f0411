package com.normera.app

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.viewmodel.RegistreViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.net.URL

/** Clicks the first node [matcher] finds, once one is there. */
internal fun AppTest.clickNode(matcher: SemanticsMatcher) {
    waitFor { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    rule.onAllNodes(matcher)[0].performClick()
    rule.waitForIdle()
}

/** The icon [description] (edit, delete...) of the list row showing [row]. */
internal fun AppTest.rowIcon(description: String, row: String) =
    clickNode(hasContentDescription(description) and hasAnySibling(withText(row, substring = true)))

/** Selects the tab [title] (scrolled to in a scrollable row, clicked again while the screen is still coming in). */
internal fun AppTest.tab(title: String) {
    val tab = withText(title, substring = true) and SemanticsMatcher.keyIsDefined(SemanticsProperties.Selected)
    waitFor {
        rule.onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() && rule.onAllNodes(tab)[0].apply { runCatching { performScrollTo() } }.performClick().let { true } &&
            rule.onAllNodes(tab and isSelected()).fetchSemanticsNodes().isNotEmpty()
    }
}

/** Fills the text field showing [label] (its label or, while empty, its placeholder), not a list row behind it. */
internal fun AppTest.input(label: String, text: String) {
    val field = hasSetTextAction() and withText(label, substring = true)
    waitFor { rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
    rule.onAllNodes(field)[0].performTextReplacement(text)
}

/** Confirms the open dialog with its button [button] and waits until the dialog is gone. */
internal fun AppTest.confirm(button: String) {
    rule.onNode(withText(button) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
    waitFor { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
}

/**
 * Registers (shared/jobs.md, 7): the dialogs of the Registres screen, reached from the dashboard as admin; the
 * statistics and the demo-data reset through the screen's view model. The stand-in server is shared by every test of
 * the run and the app downloads what it holds, so rows are told apart by their values.
 */
// Robolectric's compose Dialog holding a text field never gets idle on windows wider than 320dp (robolectric#8460)
@Config(qualifiers = "w320dp-h891dp-xhdpi")
class RegistresTest : AppTest() {

    private val dao get() = db.registreDao()

    private fun openRegistres(tab: String) {
        login()
        click("Registres")
        tab(tab)
        clickNode(hasContentDescription("Ajouter"))
    }

    private fun confirm() = confirm("Enregistrer")

    @Test
    fun recordEditDeleteSundayAttendance() {
        openRegistres("Dominical")
        input("Hommes", "37"); input("Femmes", "41"); input("Enfants", "23"); input("Nouveaux", "5")
        confirm()
        waitForText("Hommes 37 • Femmes 41 • Enfants 23 • Nouveaux 5")
        val row = runBlocking { dao.getAllRegistreDominical().first() }.single { it.hommes == 37 }
        assertEquals(listOf(41, 23, 5), listOf(row.femmes, row.enfants, row.nouveauxFideles))

        rowIcon("Modifier", "Hommes 37")
        input("Hommes", "38")
        confirm()
        waitForText("Hommes 38 • Femmes 41")
        assertEquals(38, runBlocking { dao.getAllRegistreDominical().first() }.single { it.id == row.id }.hommes)

        rowIcon("Supprimer", "Hommes 38")
        confirm("Supprimer")
        waitFor { !hasText("Hommes 38") }
        assertTrue(runBlocking { dao.getAllRegistreDominical().first() }.none { it.id == row.id })
    }

    @Test
    fun recordMarriage() {
        openRegistres("Mariages")
        input("Nombre de mariages", "7")
        confirm()
        waitForText("7 mariage(s)")
        assertTrue(runBlocking { dao.getAllRegistreMariage().first() }.any { it.nombre == 7 })
    }

    @Test
    fun recordBaptism() {
        openRegistres("Baptêmes")
        input("Enfants", "4"); input("Adultes", "9")
        confirm("Confirmer")
        waitForText("13 baptême(s) : 4 enfants, 9 adultes")
        assertTrue(runBlocking { dao.getAllRegistreBapteme().first() }.any { it.nombre == 13 && it.nombreAdultes == 9 })
    }

    @Test
    fun recordTransfer() {
        login()
        runBlocking { db.egliseDao().insertEglise(Eglise(nom = "Église Béthel")) }
        click("Registres")
        tab("Transferts")
        clickNode(hasContentDescription("Ajouter"))
        input("Nombre à transférer", "6")
        click("Église de destination"); click("Église Béthel")
        click("Motif du transfert"); click("Études")
        confirm()
        waitForText("6 :  → Église Béthel (Études)")
        val transfert = runBlocking { dao.getAllRegistreTransferts().first() }.single { it.nombre == 6 }
        assertTrue(transfert.autreEglise)
    }

    /** The test screen: a transfer typed in its dialog is listed, and counted as the origin's departures. */
    @Test
    fun testRegistreTransfertScreen() {
        navigate("test_registre_transfert")
        waitForText("Registres de Transfert (")
        // its buttons carry no text: the add button is the lowest clickable node
        val clickable = rule.onAllNodes(hasClickAction())
        clickable[clickable.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.bottom }.index].performClick()
        val fields = rule.onAllNodes(hasSetTextAction())
        waitFor { fields.fetchSemanticsNodes().size == 3 }
        fields[0].performTextReplacement("Église Ebenezer")
        fields[1].performTextReplacement("Église Siloé")
        fields[2].performTextReplacement("3")
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and !hasSetTextAction())[1].performClick()
        waitForText("Église Ebenezer → Église Siloé")
        waitForText("Nombre: 3")

        var counts: Pair<Int, Int>? = null
        viewModel<RegistreViewModel>().getTotalTransfertsParPeriode("Église Ebenezer", 0, Long.MAX_VALUE) { s, e -> counts = s to e }
        waitFor { counts != null }
        assertEquals(3 to 0, counts)
    }

    @Test
    fun recordBirth() {
        openRegistres("Naissances")
        input("Garçons", "2"); input("Filles", "5")
        confirm()
        waitForText("7 naissance(s) : 2 garçons, 5 filles")
        assertTrue(runBlocking { dao.getAllRegistreNaissance().first() }.any { it.nombre == 7 && it.nombreFilles == 5 })
    }

    @Test
    fun recordDeath() {
        openRegistres("Décès")
        input("Enfants", "1"); input("Hommes", "2"); input("Femmes", "8")
        confirm("Ajouter")
        waitForText("11 décès : 1 enfants, 2 hommes, 8 femmes")
        assertTrue(runBlocking { dao.getAllRegistreDeces().first() }.any { it.nombre == 11 && it.nombreFemmes == 8 })
    }

    /** Church, circuit and district scopes count only their rows; a scope with none falls back to the public figures. */
    @Test
    fun registerStatisticsByScope() {
        login()
        val vm = viewModel<RegistreViewModel>()
        // its first refresh (a sync, then the user's own scope) ends before the scoped loads begin
        waitFor { vm.statistiquesDominical.value.isNotEmpty() }
        runBlocking {
            for ((eglise, circuit, district, n) in listOf("E-s1 C-s1 D-s1 1", "E-s2 C-s1 D-s1 2", "E-s3 C-s2 D-s2 4").map { it.split(" ") }) {
                dao.insertRegistreDominical(RegistreDominical(eglise = eglise, circuit = circuit, district = district, date = 1L,
                    hommes = n.toInt(), femmes = 0, enfants = 0, nouveauxFideles = 0))
                dao.insertRegistreMariage(RegistreMariage(eglise = eglise, circuit = circuit, district = district, date = 1L, nombre = n.toInt()))
                dao.insertRegistreTransfert(RegistreTransfert(egliseOrigine = eglise, egliseDestination = "E-x", nombre = n.toInt(), date = 1L))
            }
        }
        fun expect(hommes: Int, mariages: Int, transferts: Int? = null) = waitFor {
            vm.statistiquesDominical.value["hommes"] == hommes && vm.statistiquesMariages.value == mariages &&
                (transferts == null || vm.statistiquesTransferts.value == transferts)
        }
        vm.loadStatistiquesForScope("eglise", "C-s1", "E-s2")
        expect(2, 2, 2)
        vm.loadStatistiquesForScope("circuit", "C-s1", null)
        expect(3, 3)
        vm.loadStatistiquesForScope("district", null, null, "D-s2")
        expect(4, 4)

        // the public fallback: the server's figures, which hold the marriages synced to it
        var recorded = false
        vm.enregistrerRegistreMariage("E-pub", "C-pub", date = 1L, nombre = 5, onSuccess = { recorded = true }, onError = {})
        waitFor { recorded }
        runBlocking { hilt<SyncRepository>().syncData() }
        val url = BuildConfig.endpoint("https://service.example/api/public_api.php") + "?_route=registres_stats"
        val mariages = JSONObject(URL(url).readText()).getJSONObject("data").getInt("mariages")
        assertTrue(mariages >= 5)
        vm.loadStatistiquesForScope("eglise", "C-none", "E-none")
        expect(0, 0, 0)
        vm.loadStatistiquesAvecFallback("eglise", "C-none", "E-none")
        waitFor { vm.statistiquesMariages.value == mariages }
    }

    @Test
    fun clearDemoRegisterData() {
        val vm = viewModel<RegistreViewModel>()
        runBlocking {
            dao.insertRegistreMariage(RegistreMariage(eglise = "E-demo", circuit = "C", date = 1L, nombre = 2))
            dao.insertRegistreTransfert(RegistreTransfert(egliseOrigine = "E-demo", egliseDestination = "F", nombre = 1, date = 1L))
            db.laicMemberDao().insertLaicMember(LaicMember(nom = "Démo", prenom = "Awa"))
        }
        var done = false
        vm.clearAllDemoData(onSuccess = { done = true }, onError = { throw AssertionError(it) })
        waitFor { done }
        runBlocking {
            assertTrue(dao.getAllRegistreMariage().first().none { it.eglise == "E-demo" })
            assertTrue(dao.getAllRegistreTransferts().first().none { it.egliseOrigine == "E-demo" })
            assertTrue(db.laicMemberDao().getAllLaicMembers().first().none { it.nom == "Démo" })
        }
    }
}
