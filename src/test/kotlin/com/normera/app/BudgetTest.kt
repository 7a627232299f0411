package com.normera.app

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.normera.app.data.model.Budget
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.MethodePayement
import com.normera.app.data.model.StatutBudget
import com.normera.app.data.model.StatutProjet
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.model.TypeDepense
import com.normera.app.viewmodel.BudgetViewModel
import com.normera.app.viewmodel.ProjetViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Budget, contributions, expenses and projects (shared/jobs.md, 8), from the dashboard's finance cards as admin
 * (district scope: every row).
 */
// Robolectric's compose Dialog holding a text field never gets idle on windows wider than 320dp (robolectric#8460)
@Config(qualifiers = "w320dp-h891dp-xhdpi")
class BudgetTest : AppTest() {

    private val dao get() = db.budgetDao()

    private fun fcfa(montant: Number) = String.format("%,.0f FCFA", montant.toDouble())

    private fun budget(nom: String, prevu: Long, utilise: Double, statut: StatutBudget = StatutBudget.ACTIF) = runBlocking {
        dao.insertBudget(Budget(nom = nom, description = "", montantPrevu = prevu, montantUtilise = utilise, typebudget = TypeBudget.PROJET,
            statut = statut, dateDebut = "01/01/2026", dateFin = "31/12/2026", district = "Abobo", responsable = "R",
            dateCreation = "", dateModification = "", creePar = "test"))
    }

    private fun contribution(type: String, montant: Long, contributeur: String? = null) = runBlocking {
        dao.insertContribution(ContributionEntity(typeContribution = type, montant = montant, contributeur = contributeur, district = "Abobo"))
    }

    private fun depense(description: String, montant: Double) = runBlocking {
        dao.insertDepense(Depense(description = description, montant = montant, typeDepense = TypeDepense.EQUIPEMENT,
            dateDepense = "02/02/2026", beneficiaire = "B", methodePayement = MethodePayement.ESPECES, district = "Abobo",
            dateCreation = "", creePar = "test"))
    }

    /** Clicks the first node showing [text], scrolled into view first. */
    private fun scrollClick(text: String) {
        waitForText(text)
        rule.onAllNodesWithText(text, substring = true)[0].performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** What the stand-in server holds (from other tests) comes down too: figures are checked against the whole table. */
    @Test
    fun budgetAndContributionsOverview() {
        budget("Budget Jeunesse", 400_000, 100_000.0)
        budget("Budget clos", 900_000, 0.0, StatutBudget.TERMINE)
        contribution("Dîme", 75_000, "Koffi Yao")
        depense("Achat de chaises", 25_000.0)
        login()
        click("Budget & Contributions")
        waitForText("Budget Jeunesse")
        waitFor {
            runBlocking {
                hasText(fcfa(dao.getAllBudgets().first().filter { it.statut == StatutBudget.ACTIF }.sumOf { it.montantPrevu })) &&
                    hasText(fcfa(dao.getAllContributions().first().sumOf { it.montant })) && hasText(fcfa(dao.getAllDepenses().first().sumOf { it.montant }))
            }
        }
        tab("Contributions (")
        waitForText("Koffi Yao")
        tab("Dépenses (")
        waitForText("Achat de chaises")
    }

    @Test
    fun financialDashboard() {
        budget("Atteint", 1_000, 900.0)
        budget("Clos", 5_000, 0.0, StatutBudget.TERMINE)
        contribution("Offrande", 200)
        login()
        click("Gestion Financière")
        waitFor {
            val actifs = runBlocking { dao.getAllBudgets().first() }.filter { it.statut == StatutBudget.ACTIF }
            hasText("Budgets actifs : ${actifs.size} •") && hasText(fcfa(actifs.sumOf { it.montantPrevu }))
        }
        waitForText("Offrandes")
    }

    /** Only ACTIF budgets count; a budget reaches its goal at 90 % of its plan; the three labelled gifts add up apart. */
    @Test
    fun budgetStatisticsRules() {
        val vm = viewModel<BudgetViewModel>()
        fun b(prevu: Long, utilise: Double, statut: StatutBudget = StatutBudget.ACTIF) = Budget(nom = "", description = "",
            montantPrevu = prevu, montantUtilise = utilise, typebudget = TypeBudget.SOCIAL, statut = statut, dateDebut = "",
            dateFin = "", district = "", responsable = "", dateCreation = "", dateModification = "", creePar = "")
        fun c(type: String, montant: Long) = ContributionEntity(typeContribution = type, montant = montant)
        // set and computed in one go on the main thread, where the view model's own loads also run
        val stats = rule.runOnUiThread {
            vm._budgets.value = listOf(b(1_000, 900.0), b(1_000, 800.0), b(5_000, 0.0, StatutBudget.TERMINE))
            vm._contributions.value = listOf(c("Dîme", 300), c("Offrande", 200), c("Dons Spéciaux", 100), c("Collecte", 50))
            vm._depenses.value = emptyList()
            vm.calculerStatistiques()
            vm.statistiques.value
        }
        assertEquals(listOf(2, 1, 1), listOf(stats.budgetsActifs, stats.objectifsAtteints, stats.objectifsEnCours))
        assertEquals(listOf(2_000L, 650L, 300L, 200L, 100L), listOf(stats.totalBudget, stats.totalContributions, stats.dimes, stats.offrandes, stats.donsSpeciaux))
        assertEquals(listOf(1_700.0, 300.0, 85.0), listOf(stats.totalUtilise, stats.totalRestant, stats.tauxRealisationMoyen))
        assertEquals(50L, stats.contributionsParType["Collecte"])
    }

    @Test
    fun createBudget() {
        login()
        click("Gestion Financière")
        click("Nouveau budget")
        input("Ex: Budget pastoral", "Budget Évangélisation")
        input("Montant en francs CFA", "1500")
        // typed on: the field now shows the amount grouped by thousands
        rule.onNode(hasSetTextAction() and withText("F CFA", substring = true)).performTextInput("000")
        input("Nom du responsable", "Pasteur Kouamé")
        input("JJ/MM/AAAA", "01/01/2026")
        input("JJ/MM/AAAA", "31/12/2026")
        scrollClick("Sélectionner un niveau")
        click("District")
        scrollClick("Ajouter le budget")
        waitForText("ajouté avec succès")
        val budget = runBlocking { dao.getAllBudgets().first() }.single { it.nom == "Budget Évangélisation" }
        assertEquals(1_500_000L, budget.montantPrevu)
        assertEquals(listOf("01/01/2026", "31/12/2026", "Pasteur Kouamé"), listOf(budget.dateDebut, budget.dateFin, budget.responsable))
        assertEquals(TypeBudget.FONCTIONNEMENT, budget.typebudget)
        assertNull(budget.circuit)
        waitForText("Tableau de bord financier")
    }

    @Test
    fun recordContribution() {
        login()
        click("Budget & Contributions")
        click("Contribution")
        scrollClick("Type de contribution")
        click("Dîme")
        input("Montant *", "250000")
        input("Contributeur", "Awa Traoré")
        scrollClick("Enregistrer")
        waitForText("Types de contributions")
        val contribution = runBlocking { dao.getAllContributions().first() }.single { it.contributeur == "Awa Traoré" }
        assertEquals(listOf("Dîme", "Espèces"), listOf(contribution.typeContribution, contribution.methodePayement))
        assertEquals(250_000L, contribution.montant)
    }

    @Test
    fun recordExpense() {
        login()
        click("Budget & Contributions")
        click("Dépense")
        input("Montant *", "30000")
        input("Bénéficiaire", "Quincaillerie Adjamé")
        input("Date *", "15/03/2026")
        input("Description *", "Achat de ciment")
        scrollClick("Enregistrer")
        waitForText("Types de contributions")
        val depense = runBlocking { dao.getAllDepenses().first() }.single { it.description == "Achat de ciment" }
        assertEquals(30_000.0, depense.montant, 0.0)
        assertEquals(listOf(TypeDepense.ADMINISTRATION, MethodePayement.ESPECES), listOf(depense.typeDepense, depense.methodePayement))
    }

    /** An expense tied to a budget adds to its used amount; removing one lowers it, never below zero. */
    @Test
    fun expenseMovesItsBudgetUsage() {
        val id = budget("Toiture", 1_000, 300.0)
        val vm = viewModel<BudgetViewModel>()
        var added = false
        vm.ajouterDepense(budgetId = id, description = "Tôles", montant = 50.0, typeDepense = "Equipement", dateDepense = "03/03/2026",
            beneficiaire = "B", methodePayement = "Mobile Money", district = "Abobo", creePar = "test",
            onSuccess = { added = true }, onError = { throw AssertionError(it) }, projetLie = "")
        waitFor { added }
        assertEquals(350.0, runBlocking { dao.getBudgetById(id)!! }.montantUtilise, 0.0)
        val tole = runBlocking { dao.getAllDepenses().first() }.single { it.description == "Tôles" }
        assertEquals(MethodePayement.MOBILE_MONEY, tole.methodePayement)
        vm.supprimerDepense(tole.copy(montant = 400.0))
        waitFor { runBlocking { dao.getBudgetById(id)!! }.montantUtilise == 0.0 }
    }

    @Test
    fun deleteBudgetContributionExpense() {
        budget("Budget Chorale", 10_000, 0.0)
        contribution("Offrande", 4_000, "Famille Bamba")
        depense("Location bus", 7_000.0)
        login()
        click("Budget & Contributions")
        rowIcon("Supprimer", "Budget Chorale")
        confirm("Supprimer")
        tab("Contributions (")
        rowIcon("Supprimer", "Offrande")
        confirm("Supprimer")
        tab("Dépenses (")
        rowIcon("Supprimer", "Location bus")
        confirm("Supprimer")
        waitFor { !hasText("Location bus") }
        runBlocking {
            assertTrue(dao.getAllBudgets().first().none { it.nom == "Budget Chorale" })
            assertTrue(dao.getAllContributions().first().none { it.contributeur == "Famille Bamba" })
        }
    }

    @Test
    fun manageContributionTypes() {
        login()
        click("Gestion Financière")
        scrollClick("Types de contributions")
        clickNode(hasContentDescription("Ajouter type"))
        input("Nom du type", "Fonds de construction")
        input("Montant suggéré", "5000")
        confirm("Ajouter")
        waitForText("Fonds de construction")
        val type = runBlocking { dao.getAllTypesContributions().first() }.single { it.nom == "Fonds de construction" }
        assertEquals(5_000L, type.montantSuggere)
        rowIcon("Désactiver", "Fonds de construction")
        waitFor { !hasText("Fonds de construction") }
        assertEquals(false, runBlocking { dao.getTypeContributionById(type.id)!! }.estActif)
    }

    /** No screen shows projects: the view model the activity builds (not in the Hilt graph) does the work. */
    @Test
    fun projects() {
        val vm = viewModel<ProjetViewModel>()
        fun add(titre: String, budget: Double) {
            var ok = false
            vm.ajouterProjet(titre, "", "01/01/2026", "31/12/2026", budget, "R", "Abobo", creePar = "test",
                onSuccess = { ok = true }, onError = { throw AssertionError(it) })
            waitFor { ok }
        }
        add("Rénovation du temple", 1_000_000.0)
        add("Puits", 500_000.0)
        waitFor { vm.projets.value.size == 2 }
        val (temple, puits) = vm.projets.value.sortedBy { it.titre != "Rénovation du temple" }
        vm.modifierStatutProjet(temple.id, StatutProjet.EN_COURS)
        vm.modifierProgressionProjet(temple.id, 40)
        vm.modifierBudgetUtilise(temple.id, 250_000.0)
        vm.modifierStatutProjet(puits.id, StatutProjet.ANNULE)
        // a cancelled project is counted, but not in the budget sums nor in the average progress
        waitFor {
            vm.statistiques.value.let {
                it.totalProjets == 2 && it.projetsEnCours == 1 && it.projetsAnnules == 1 && it.budgetTotal == 1_000_000.0 &&
                    it.budgetUtilise == 250_000.0 && it.progressionMoyenne == 40.0
            }
        }
        vm.supprimerProjet(puits)
        waitFor { vm.projets.value.map { it.titre } == listOf("Rénovation du temple") }
    }
}
