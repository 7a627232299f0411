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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Budget, contributions, expenses and projects (shared/jobs.md, 8), from the dashboard's finance cards as admin
 * (district scope: every row). BudgetViewModel opens the database itself, as the base class's `db` does.
 */
// Robolectric's compose Dialog holding a text field never gets idle on windows wider than 320dp (robolectric#8460)
@Config(qualifiers = "w320dp-h891dp-xhdpi")
class BudgetTest : AppTest() {

    private val dao get() = db.budgetDao()

    @After
    fun forget() = forgetSingletons()

    companion object {
        @JvmStatic @BeforeClass
        fun forgetBefore() = forgetSingletons()
    }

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

    @Test
    fun budgetAndContributionsOverview() {
        budget("Budget Jeunesse", 400_000, 100_000.0)
        contribution("Dîme", 75_000, "Koffi Yao")
        depense("Achat de chaises", 25_000.0)
        login()
        click("Budget & Contributions")
        waitForText("Budget Jeunesse")
        listOf(fcfa(400_000), fcfa(75_000), fcfa(25_000)).forEach { waitForText(it) }
        tab("Contributions (1)")
        waitForText("Koffi Yao")
        tab("Dépenses (1)")
        waitForText("Achat de chaises")
    }

    /** Only ACTIF budgets count; one reaches its goal at 90 % of its plan; the three labelled gifts add up apart. */
    @Test
    fun financialDashboard() {
        budget("Atteint", 1_000, 900.0)
        budget("En cours", 1_000, 800.0)
        budget("Clos", 5_000, 0.0, StatutBudget.TERMINE)
        contribution("Dîme", 300); contribution("Offrande", 200); contribution("Dons Spéciaux", 100); contribution("Collecte", 50)
        depense("Sono", 40.0)
        login()
        click("Gestion Financière")
        waitForText("Budgets actifs : 2 • Objectifs atteints : 1 • Réalisation moyenne : ${String.format("%.1f", 85.0)} %")
        // budget, used, remaining, contributions, expenses, tithes, offerings, special gifts
        listOf(2_000, 1_700, 300, 650, 40, 300, 200, 100).forEach { waitForText(fcfa(it)) }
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
        waitForText("Contributions (1)")
        val contribution = runBlocking { dao.getAllContributions().first() }.single()
        assertEquals(listOf("Dîme", "Espèces", "Awa Traoré"), listOf(contribution.typeContribution, contribution.methodePayement, contribution.contributeur))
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
        waitForText("Dépenses (1)")
        val depense = runBlocking { dao.getAllDepenses().first() }.single()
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
        val tole = runBlocking { dao.getAllDepenses().first() }.single()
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
        waitForText("Dépenses (0)")
        runBlocking { assertEquals(0, dao.getAllBudgets().first().size + dao.getAllContributions().first().size) }
    }

    @Test
    fun manageContributionTypes() {
        login()
        click("Gestion Financière")
        scrollClick("Types de contributions")
        waitForText("Aucun type de contribution")
        clickNode(hasContentDescription("Ajouter type"))
        input("Nom du type", "Fonds de construction")
        input("Montant suggéré", "5000")
        confirm("Ajouter")
        waitForText("Fonds de construction")
        val type = runBlocking { dao.getAllTypesContributions().first() }.single()
        assertEquals(5_000L, type.montantSuggere)
        rowIcon("Désactiver", "Fonds de construction")
        waitForText("Aucun type de contribution")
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
