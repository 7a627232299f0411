package com.normera.app

import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.paging.PagingSource
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.paging.EglisePagingSource
import com.normera.app.data.paging.LaicMemberPagingSource
import com.normera.app.data.paging.MembrePagingSource
import com.normera.app.data.repositories.SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Churches, circuits and districts administration: the Structure section of the dashboard, logged in as admin. */
class StructureAdminTest : AppTest() {

    /** Runs [block] on the app's database off the main thread. */
    private fun <T> io(block: suspend AppDatabase.() -> T): T = db.let { d -> runBlocking(Dispatchers.IO) { d.block() } }

    /**
     * The stand-ins keep, for the whole run, what every test synced, and every test's database numbers its rows
     * from 1: rows this test adds are numbered from [base] on, where no other test's synced rows come down.
     */
    private fun idsFrom(base: Long) = io {
        for (table in listOf("districts", "circuits", "eglises", "laic_members")) openHelper.writableDatabase.run {
            execSQL("DELETE FROM sqlite_sequence WHERE name = ?", arrayOf(table))
            execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES (?, ?)", arrayOf(table, base))
        }
    }

    private fun queued(table: String, id: Long, op: String) = io {
        query("SELECT 1 FROM sync_queue WHERE entityType = ? AND entityId = ? AND operation = ?", arrayOf(table, id, op))
            .use { it.count > 0 }
    }

    private fun list() = rule.onAllNodes(hasScrollToNodeAction())[0]

    /** The value an AdminStatCard at the top of the list shows above its title. */
    private fun stat(title: String): String {
        list().performScrollToIndex(0)
        return screenText().lines().let { it[it.indexOf(title) - 1] }
    }

    private fun district(nom: String, circuits: Int = 0, eglises: Int = 0, budget: Double = 0.0, code: String = "C-$nom") =
        District(nom = nom, code = code, region = "Abidjan", surintendant = "Pasteur $nom", nombreCircuits = circuits,
            nombreEglises = eglises, budgetAnnuel = budget, pays = "Côte d'Ivoire", adresse = "Rue 1", telephone = "0701020304",
            email = null, secretaireSurintendant = null, dateCreation = null, description = null)

    private fun circuit(nom: String, district: String, eglises: Int = 0, membres: Int = 0) =
        Circuit(nom = nom, districtNom = district, region = "Abidjan", pasteurResponsable = "Pasteur $nom",
            nombreEglises = eglises, nombreMembres = membres, budgetAnnuel = 0.0, email = null)

    /** Logs in, then opens an entry of the dashboard's Structure section. */
    private fun openStructure(entry: String) {
        login()
        waitFor { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() && hasText("Annuaires") }
        list().performScrollToNode(withText(entry, substring = true))
        tap(entry)
    }

    /** Clicks the icon described [description]; with [row], the one on the list row titled [row]. */
    private fun clickIcon(description: String, row: String? = null) {
        val icon = hasContentDescription(description).let { if (row == null) it else it and hasParent(hasAnyChild(withText(row))) }
        if (row != null) waitFor { runCatching { list().performScrollToNode(withText(row)) }.isSuccess }
        waitFor { rule.onAllNodes(icon).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(icon)[0].apply { runCatching { performScrollTo() } }.performClick()
        rule.waitForIdle()
    }

    /** Clicks the first node showing [text] (exactly: a dialog's confirm button, not its title), scrolled into view. */
    private fun tap(text: String, exact: Boolean = false) {
        waitFor { rule.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(text, substring = !exact)[0].apply { runCatching { performScrollTo() } }.performClick()
        rule.waitForIdle()
    }

    private fun replace(label: String, text: String) {
        waitForText(label)
        rule.onAllNodesWithText(label, substring = true)[0].performTextReplacement(text)
    }

    @Test
    fun listDistricts() {
        idsFrom(1000)
        val (alpha, beta) = io {
            listOf(districtDao().insertDistrict(district("District Alpha", 3, 10, 1_500_000.0)),
                districtDao().insertDistrict(district("District Beta", 2, 5, 1_000_000.0)))
        }
        openStructure("Gestion des districts")
        waitForText("Métriques des Districts")
        // the cards sum the districts the database holds (the server's may have come down too)
        waitFor {
            val all = io { districtDao().getAllDistrictsOnce() }
            listOf(stat("Total Districts"), stat("Total Circuits"), stat("Total Églises"), stat("Budget Total")) ==
                listOf("${all.size}", "${all.sumOf { it.nombreCircuits }}", "${all.sumOf { it.nombreEglises }}",
                    String.format(java.util.Locale.US, "%.1fM FCFA", all.sumOf { it.budgetAnnuel } / 1_000_000))
        }

        clickIcon("Supprimer", "District Alpha")
        tap("Supprimer", true)
        waitFor { io { districtDao().getDistrictById(alpha) } == null }
        waitFor { queued("districts", alpha, "DELETE") }

        clickIcon("Réinitialiser")
        tap("Réinitialiser", true)
        waitFor { io { districtDao().getDistrictById(beta) }!!.budgetAnnuel == 0.0 }
        val reset = io { districtDao().getDistrictById(beta) }!!
        assertEquals(listOf(0, 0), listOf(reset.nombreCircuits, reset.nombreEglises))
        waitFor { queued("districts", beta, "UPDATE") }

        // the refresh brings down what the server holds and the device does not (again if a sync running meanwhile
        // moved the device's last-sync time past the upload)
        // (under an id of its own: a rerun finds the server holding the first run's)
        val sync = hilt<SyncRepository>()
        val id = 100_000 + System.currentTimeMillis() % 1_000_000
        assertTrue((1..3).any {
            io { sync.recordChange(district("District Serveur").copy(id = id), "CREATE"); sync.uploadChanges() }
            clickIcon("Actualiser")
            runCatching { waitFor(10_000) { io { districtDao().getDistrictById(id) }?.nom == "District Serveur" } }.isSuccess
        })
        // the list shows it, below the districts already there
        waitFor { runCatching { list().performScrollToNode(withText("District Serveur")) }.isSuccess }
    }

    @Test
    fun addDistrict() {
        idsFrom(2000)
        openStructure("Gestion des districts")
        clickIcon("Ajouter un district")
        type("Nom du District", "District Est")
        type("Surintendant", "Jean Kouadio")
        type("Adresse complète", "Boulevard Est")
        type("Téléphone", "0701020304")
        type("E-mail", "est@district.ci")
        tap("Enregistrer")
        waitForText("District créé avec succès")
        val saved = io { districtDao().getAllDistrictsOnce() }.single { it.nom == "District Est" }
        assertEquals(listOf("Jean Kouadio", "Abidjan", "Boulevard Est", "0701020304", "est@district.ci"),
            listOf(saved.surintendant, saved.region, saved.adresse, saved.telephone, saved.email))
        waitFor { queued("districts", saved.id, "CREATE") }
    }

    @Test
    fun districtFormRejectsMissingOrMalformedFields() {
        idsFrom(3000)
        openStructure("Gestion des districts")
        clickIcon("Ajouter un district")
        tap("Enregistrer")
        waitForText("Le nom du district est obligatoire")
        type("Nom du District", "District Ouest")
        type("Surintendant", "Jean Kouadio")
        type("Adresse complète", "Boulevard Ouest")
        type("Téléphone", "12ab")
        tap("Enregistrer")
        waitForText("Format de téléphone invalide")
        replace("Téléphone", "0701020304")
        type("E-mail", "pas-un-email")
        tap("Enregistrer")
        waitForText("Format d'email invalide")
        assertNull(io { districtDao().getDistrictByNom("District Ouest") })
    }

    @Test
    fun editDistrict() {
        idsFrom(4000)
        val id = io { districtDao().insertDistrict(district("District Gamma", 3, 10, 1_500_000.0)) }
        openStructure("Gestion des districts")
        clickIcon("Modifier", "District Gamma")
        waitFor { hasText("Pasteur District Gamma") }
        replace("Nom du district *", "District Delta")
        replace("Surintendant *", "Paul Yao")
        replace("Description", "Siège à Gamma")
        tap("Modifier", true)
        waitForText("modifié avec succès")
        val saved = io { districtDao().getDistrictById(id) }!!
        // the form's fields change, the counts and budget stay
        assertEquals(listOf("District Delta", "Paul Yao", "Siège à Gamma", 3, 1_500_000.0),
            listOf(saved.nom, saved.surintendant, saved.description, saved.nombreCircuits, saved.budgetAnnuel))
        waitFor { queued("districts", id, "UPDATE") }
    }

    @Test
    fun listCircuits() {
        idsFrom(5000)
        val id = io {
            circuitDao().insertCircuit(circuit("Circuit Liste Un", "District Liste", 4, 120))
            circuitDao().insertCircuit(circuit("Circuit Liste Deux", "District Liste", 2, 80))
        }
        openStructure("Gestion des circuits")
        waitForText("Métriques des Circuits")
        waitFor {
            val all = io { circuitDao().getAllCircuitsOnce() }
            listOf(stat("Total Circuits"), stat("Total Églises"), stat("Total Membres"), stat("Districts")) ==
                listOf("${all.size}", "${all.sumOf { it.nombreEglises }}", "${all.sumOf { it.nombreMembres }}",
                    "${all.map { it.districtNom }.distinct().size}")
        }

        clickIcon("Supprimer", "Circuit Liste Deux")
        tap("Supprimer", true)
        waitFor { io { circuitDao().getCircuitById(id) } == null }
        waitFor { queued("circuits", id, "DELETE") }

        // the unified list route shows the same circuits
        navigate("liste_circuits")
        waitForText("Métriques des Circuits")
        list().performScrollToNode(withText("Circuit Liste Un"))
        assertFalse(hasText("Circuit Liste Deux"))
    }

    @Test
    fun addCircuit() {
        idsFrom(6000)
        io { districtDao().insertDistrict(district("District Ajout")) }
        val nom = "Circuit Ajouté"
        openStructure("Gestion des circuits")
        clickIcon("Ajouter un circuit")
        type("Nom du circuit *", nom)
        tap("District *")
        tap("District Ajout")
        type("Région", "Lagunes")
        type("Pasteur responsable", "Marc Aka")
        tap("Enregistrer")
        waitForText("Gestion des circuits")
        val saved = io { circuitDao().getCircuitByNom(nom) }!!
        assertEquals(listOf("District Ajout", "Lagunes", "Marc Aka"), listOf(saved.districtNom, saved.region, saved.pasteurResponsable))
        waitFor { queued("circuits", saved.id, "CREATE") }

        // a second circuit under the same name is refused
        clickIcon("Ajouter un circuit")
        type("Nom du circuit *", nom)
        tap("District *")
        tap("District Ajout")
        tap("Enregistrer")
        waitForText("Un circuit avec ce nom existe déjà")
    }

    @Test
    fun editCircuit() {
        idsFrom(7000)
        val id = io {
            circuitDao().insertCircuit(circuit("Circuit Modif Autre", "District Modif"))
            circuitDao().insertCircuit(circuit("Circuit Modif", "District Modif", 4, 120))
        }
        openStructure("Gestion des circuits")
        clickIcon("Modifier", "Circuit Modif")
        waitFor { hasText("Pasteur Circuit Modif") }
        // another circuit's name is refused
        replace("Nom du circuit", "Circuit Modif Autre")
        tap("Enregistrer les modifications")
        waitForText("Un circuit avec ce nom existe déjà")

        replace("Nom du circuit", "Circuit Modifié")
        replace("Responsable", "Luc Brou")
        replace("Adresse", "Yopougon")
        tap("Enregistrer les modifications")
        waitForText("Gestion des circuits")
        val saved = io { circuitDao().getCircuitById(id) }!!
        assertEquals(listOf("Circuit Modifié", "Luc Brou", "Yopougon", 4, 120),
            listOf(saved.nom, saved.pasteurResponsable, saved.region, saved.nombreEglises, saved.nombreMembres))
        waitFor { queued("circuits", id, "UPDATE") }
    }

    @Test
    fun listChurches() {
        idsFrom(8000)
        val (bethel, sion) = io {
            listOf(egliseDao().insertEglise(Eglise(nom = "Église Liste Béthel", circuitNom = "Circuit Liste", nombreMembres = 100, nombreActivites = 4, budgetAnnuel = 50.0)),
                egliseDao().insertEglise(Eglise(nom = "Église Liste Sion", circuitNom = "Circuit Liste", nombreMembres = 50, nombreActivites = 2, budgetAnnuel = 20.0)))
        }
        openStructure("Gestion des églises")
        waitForText("Métriques des Églises")
        waitFor {
            val all = io { egliseDao().getAllEglisesOnce() }
            val membres = all.sumOf { it.nombreMembres }
            listOf(stat("Total Églises"), stat("Total Membres"), stat("Circuits"), stat("Moyenne/Église")) ==
                listOf("${all.size}", "$membres", "${all.map { it.circuitNom }.distinct().size}", "${membres / all.size}")
        }

        clickIcon("Supprimer", "Église Liste Béthel")
        tap("Supprimer", true)
        waitFor { io { egliseDao().getEgliseById(bethel) } == null }
        waitFor { queued("eglises", bethel, "DELETE") }

        clickIcon("Réinitialiser")
        tap("Réinitialiser", true)
        waitFor { io { egliseDao().getEgliseById(sion) }!!.nombreMembres == 0 }
        val reset = io { egliseDao().getEgliseById(sion) }!!
        // only the counts and budget are cleared
        assertEquals(listOf(0, 0.0, "Église Liste Sion", "Circuit Liste"), listOf(reset.nombreActivites, reset.budgetAnnuel, reset.nom, reset.circuitNom))
        waitFor { queued("eglises", sion, "UPDATE") }
    }

    @Test
    fun addChurch() {
        idsFrom(9000)
        val circuitId = io { circuitDao().insertCircuit(circuit("Circuit Église Ajout", "District Église Ajout")) }
        openStructure("Gestion des églises")
        clickIcon("Ajouter une église")
        type("Nom de l'église *", "Église Ajout Béthel")
        tap("Circuit *")
        tap("Circuit Église Ajout")
        type("Adresse", "Rue 12")
        type("Pasteur responsable", "Paul Yao")
        tap("Enregistrer")
        waitForText("Gestion des églises")
        val saved = io { egliseDao().getEgliseByName("Église Ajout Béthel") }!!
        assertEquals(listOf("Circuit Église Ajout", "District Église Ajout", "Rue 12", "Paul Yao", circuitId.toInt()),
            listOf(saved.circuitNom, saved.districtNom, saved.adresse, saved.pasteurResponsable, saved.circuitId))
        waitFor { queued("eglises", saved.id, "CREATE") }
    }

    @Test
    fun editChurch() {
        idsFrom(10000)
        val id = io {
            egliseDao().insertEglise(Eglise(nom = "Église Modif", circuitNom = "Circuit Modif Église", districtNom = "District Modif Église",
                adresse = "Rue 14", nombreMembres = 100, budgetAnnuel = 50.0))
        }
        val autre = io { circuitDao().insertCircuit(circuit("Circuit Voisin", "District Modif Église")) }
        openStructure("Gestion des églises")
        clickIcon("Modifier", "Église Modif")
        waitFor { hasText("Rue 14") }
        replace("Nom de l'église *", "Église Modifiée")
        replace("Nombre de membres", "120")
        tap("Circuit Modif Église")
        tap("Circuit Voisin")
        tap("Sauvegarder")
        waitForText("Gestion des églises")
        val saved = io { egliseDao().getEgliseById(id) }!!
        assertEquals(listOf("Église Modifiée", 120, "District Modif Église", 50.0), listOf(saved.nom, saved.nombreMembres, saved.districtNom, saved.budgetAnnuel))
        // the church moves to the circuit picked, by name and by id
        assertEquals("Circuit Voisin" to autre.toInt(), saved.circuitNom to saved.circuitId)
        waitFor { queued("eglises", id, "UPDATE") }

        // the edit screen also deletes the church
        clickIcon("Modifier", "Église Modifiée")
        waitFor { hasText("Rue 14") }
        clickIcon("Supprimer")
        tap("Supprimer", true)
        waitForText("Gestion des églises")
        waitFor { io { egliseDao().getEgliseById(id) } == null }
        waitFor { queued("eglises", id, "DELETE") }
    }

    @Test
    fun pagedRemoteLists() {
        idsFrom(11000)
        login()
        val sync = hilt<SyncRepository>()
        val api = hilt<NormeraApiService>()
        val mine = listOf("Église Page A", "Église Page B", "Église Page C")
        // stored and recorded for the server as the app's repositories do, then synced
        io {
            for (nom in mine) Eglise(nom = nom, circuitNom = "Circuit Page").let { sync.recordChange(it.copy(id = egliseDao().insertEglise(it)), "CREATE") }
            LaicMember(nom = "Pagination", prenom = "Ama", district = "District Page").let {
                sync.recordChange(it.copy(id = laicMemberDao().insertLaicMember(it).toInt()), "CREATE")
            }
            sync.syncData()
        }

        // the church pages follow each other until the server reports no next one
        val names = mutableListOf<String>()
        var key: Int? = null
        do {
            val params = if (key == null) PagingSource.LoadParams.Refresh<Int>(null, 2, false) else PagingSource.LoadParams.Append(key, 2, false)
            val page = io { EglisePagingSource(api).load(params) } as PagingSource.LoadResult.Page
            assertTrue(page.data.size <= 2)
            assertEquals(key?.minus(1)?.takeIf { it >= 0 }, page.prevKey)
            names += page.data.map { it.nom }
            key = page.nextKey
        } while (key != null)
        assertEquals(names.distinct(), names)
        assertTrue(names.containsAll(mine))

        val found = io { MembrePagingSource(api, "paginat").load(PagingSource.LoadParams.Refresh(null, 10, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("Pagination Ama"), found.data.map { "${it.nom} ${it.prenom}" })

        // the local list pages over the DAO until a page comes back empty
        val local = io { LaicMemberPagingSource(laicMemberDao()).load(PagingSource.LoadParams.Refresh(null, 1, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf(1, 1), listOf(local.data.size, local.nextKey))
        val count = io { laicMemberDao().getLaicMembersPaged(1000, 0).size }
        val end = io { LaicMemberPagingSource(laicMemberDao()).load(PagingSource.LoadParams.Append(count, 1, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf(0, null, count - 1), listOf(end.data.size, end.nextKey, end.prevKey))
    }
}
