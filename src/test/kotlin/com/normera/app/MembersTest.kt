package com.normera.app

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.normera.app.data.UserSession
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import com.normera.app.viewmodel.MembreViewModel
import com.normera.app.viewmodel.UserViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Members: lay, pastoral, new Christians, transfers, registration, credentials (jobs.md section 4). */
// a text field in a dialog never gets idle under Robolectric when the window is wider than 320dp (robolectric#8460)
@org.robolectric.annotation.Config(qualifiers = "w320dp-h891dp-xhdpi")
class MembersTest : AppTest() {

    @org.junit.After fun dropSingletons() = resetSingletons()

    companion object {
        @JvmStatic @org.junit.BeforeClass fun dropSingletonsFirst() = resetSingletons()
    }

    private fun buttons(inDialog: Boolean = true) = rule.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button).let { if (inDialog) it and hasAnyAncestor(isDialog()) else it }
    )

    private fun seedChurches() = runBlocking {
        db.egliseDao().insertEglise(Eglise(nom = "Temple Jubilé", circuitNom = "Circuit GUEBO"))
        db.egliseDao().insertEglise(Eglise(nom = "Temple Béthel", circuitNom = "Circuit AKEIKOI"))
    }

    /** Clicks the menu entry showing exactly [item] (the last such node: menus open above the screen). */
    private fun choose(item: String) {
        waitFor { rule.onAllNodesWithText(item).fetchSemanticsNodes().isNotEmpty() }
        val nodes = rule.onAllNodesWithText(item)
        nodes[nodes.fetchSemanticsNodes().size - 1].performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun pick(field: String, item: String) {
        tap(field)
        choose(item)
    }

    private fun addLayMemberFromHome() {
        login()
        clickIcon("Plus d'options")
        click("Ajouter Membre Laïc")
        type("Nom", "Traoré")
        type("Prénom", "Ali")
        type("Contact", "0708091011")
        tap("Enregistrer")
        waitFor { buttons().fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun addLayMember() {
        addLayMemberFromHome()
        val membre = runBlocking { db.laicMemberDao().getAllLaicMembersOnce() }.single()
        assertEquals("Traoré" to "0708091011", membre.nom to membre.contact)
    }

    @Test
    fun shareCredentials() {
        addLayMemberFromHome()
        val activity = shadowOf(context)
        buttons()[0].performClick()
        val sms = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("smsto:0708091011", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.contains("ali.traore"))
        buttons()[1].performClick()
        assertTrue(activity.nextStartedActivity.dataString!!.startsWith("https://wa.me/0708091011?text="))
        buttons()[2].performClick()
        val general = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, general.action)
    }

    @Test
    fun addPastoralMember() {
        login()
        clickIcon("Plus d'options")
        click("Ajouter Membre Pastoral")
        type("Nom *", "Bamba")
        type("Prénom *", "Jean")
        type("Contact *", "0102030405")
        tap("Sauvegarder")
        waitFor { buttons().fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Bamba", runBlocking { db.pastoralMemberDao().getAllPastoralMembersOnce() }.single().nom)
    }

    @Test
    fun addAndEditViaGenericForm() {
        login()
        seedChurches()
        navigate("modifier_membre_laic/0")
        type("Prénom(s)", "Awa")
        type("Nom/Post-nom", "Koné")
        type("Numéro de téléphone", "0505050505")
        type("Email", "awa.kone@eglise.ci")
        pick("Fonction *", "Secrétaire")
        pick("Circuit de l'église", "Circuit GUEBO")
        pick("Église locale", "Temple Jubilé")
        tap("Val/Enr")
        waitForText("Membre ajouté avec succès")
        val membre = runBlocking { db.laicMemberDao().getAllLaicMembersOnce() }.single()
        assertEquals("Temple Jubilé", membre.eglise)
        assertEquals("awa.kone@eglise.ci", runBlocking { db.userDao().getUserByEmail("awa.kone@eglise.ci") }?.email)
        click("Compris")
        navigate("modifier_membre_laic/${membre.id}")
        waitFor { hasText("Koné") }
        rule.onAllNodes(withText("Nom/Post-nom", substring = true))[0].performTextReplacement("Koné-Diallo")
        tap("Val/Enr")
        waitFor { runBlocking { db.laicMemberDao().getLaicMemberById(membre.id) }?.nom == "Koné-Diallo" }
    }

    @Test
    fun convertMemberAndUser() {
        login()
        val membre = LaicMember(nom = "Yao", prenom = "Eric", contact = "0707", email = "eric.yao@eglise.ci")
        var created: User? = null
        viewModel<MembreViewModel>().convertirMembreEnUtilisateur(membre, { created = it }, { throw AssertionError(it) })
        waitFor { created != null }
        assertEquals("Eric", runBlocking { db.userDao().getUserByEmail("eric.yao@eglise.ci") }!!.prenom)
        val pasteur = User(nom = "Gnahoré", prenom = "Luc", nomUtilisateur = "luc.g", email = "luc@eglise.ci", role = UserRole.PASTEUR_CIRCUIT)
        viewModel<UserViewModel>().convertirUtilisateurEnMembre(pasteur)
        waitFor { runBlocking { db.pastoralMemberDao().getAllPastoralMembersOnce() }.any { it.nom == "Gnahoré" } }
    }

    @Test
    fun deleteMember() {
        login()
        val id = runBlocking { db.laicMemberDao().insertLaicMember(LaicMember(nom = "Zadi", prenom = "Ange", contact = "0101")) }.toInt()
        viewModel<MembreViewModel>().supprimerMembreLaic(id)
        waitFor { runBlocking { db.laicMemberDao().getLaicMemberById(id) } == null }
        waitFor { "DELETE" in queued("laic_members", id) }
    }

    @Test
    fun editPersonalInformation() {
        login()
        seedChurches()
        navigate("informations_personnelles")
        type("Prénom *", "Marie")
        type("Nom *", "Aka")
        type("Téléphone *", "0606060606")
        pick("Fonction *", "Trésorier(e)")
        pick("Circuit", "Circuit AKEIKOI")
        pick("Église", "Temple Béthel")
        tap("Enregistrer")
        waitFor { runBlocking { db.laicMemberDao().getAllLaicMembersOnce() }.any { it.nom == "Aka" && it.eglise == "Temple Béthel" } }
    }

    private fun seedNewChristians() = runBlocking {
        db.nouveauChretienDao().insertNouveauChretien(NouveauChretien(nom = "Diby", prenoms = "Paul", telephone = null, eglise = "Temple Jubilé", circuit = "Circuit GUEBO"))
        db.nouveauChretienDao().insertNouveauChretien(NouveauChretien(nom = "Assi", prenoms = "Rose", telephone = null, eglise = "Temple Béthel", circuit = "Circuit AKEIKOI", statut = StatutNouveauChretien.BAPTISE))
    }

    @Test
    fun registerNewChristian() {
        login()
        var done = false
        viewModel<UserViewModel>().createUser("Kone", "Eli", "0700", "eli.kone@eglise.ci", UserRole.PASTEUR_LOCAL, "Abobo",
            "Circuit GUEBO", "Temple Jubilé", "pasteur123", onSuccess = { done = true }, onError = { throw AssertionError(it) })
        waitFor { done }
        clickIcon("Menu")
        click("Déconnexion")
        rule.onNodeWithText("Se déconnecter").performClick()
        login("eli.kone", "pasteur123")
        click("Nouveaux Chrétiens")
        waitForText("Aucune nouvelle âme")
        rule.onAllNodes(hasClickAction() and SemanticsMatcher("unlabelled") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        })[0].performClick()
        type("Nom *", "Ouattara")
        type("Prénoms *", "Fatou")
        tap("Enregistrer")
        waitFor { runBlocking { db.nouveauChretienDao().getAllNouveauxChretiens().first() }.any { it.nom == "Ouattara" && it.eglise == "Temple Jubilé" } }
        waitForText("OUATTARA Fatou")
    }

    @Test
    fun listFilterSortAndFollowUpNewChristians() {
        login()
        seedNewChristians()
        click("Nouveaux Chrétiens")
        waitFor { hasText("DIBY Paul") && hasText("ASSI Rose") }
        clickIcon("Filtres et tri")
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[7].performClick()
        buttons().let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        waitFor { !hasText("DIBY Paul") && hasText("ASSI Rose") }
        clickIcon("Filtres et tri")
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[4].performClick()
        rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))[3].performClick()
        buttons().let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        waitFor { hasText("DIBY Paul") }
        val noms = rule.onAllNodes(withText(" Paul", substring = true) or withText(" Rose", substring = true)).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("ASSI Rose", "DIBY Paul"), noms)
        rule.onAllNodes(hasClickAction() and hasAnySibling(withText("DIBY Paul")))[0].performScrollTo().performClick()
        choose("Membre actif")
        waitFor { runBlocking { db.nouveauChretienDao().getAllNouveauxChretiens().first() }.first { it.nom == "Diby" }.statut == StatutNouveauChretien.MEMBRE_ACTIF }
    }

    @Test
    fun exportNewChristiansPdf() {
        login()
        seedNewChristians()
        val downloads = alignDownloads()
        click("Nouveaux Chrétiens")
        waitForText("DIBY Paul")
        clickIcon("Générer PDF")
        waitForText("PDF généré avec succès")
        val pdf = File(downloads, "NormeRa").listFiles()!!.single { it.name.startsWith("Liste_Nouveaux_Chretiens_") }
        assertEquals("%PDF", String(pdf.readBytes(), 0, 4))
    }

    @Test
    fun transferMember() {
        login()
        seedChurches()
        click("Transferts")
        pick("Église d'origine", "Temple Jubilé")
        pick("Église de destination", "Temple Béthel")
        pick("Motif du transfert", "Mariage")
        tap("Enregistrer le transfert")
        waitForText("En attente")
        tap("Approuver")
        waitForText("Approuvé")
        pick("Église d'origine", "Temple Béthel")
        pick("Église de destination", "Temple Jubilé")
        pick("Motif du transfert", "Études")
        tap("Enregistrer le transfert")
        tap("Rejeter")
        type("Motif du rejet", "Dossier incomplet")
        rule.onAllNodes(withText("Rejeter") and hasAnyAncestor(isDialog()))[0].performClick()
        waitFor {
            runBlocking { db.transfertDao().getAllTransferts().first() }.map { it.statut }.sorted() == listOf("Approuvé", "Rejeté")
        }
        assertEquals(2, runBlocking { db.registreDao().getAllRegistreTransferts().first() }.size)
    }

    private fun queued(table: String, id: Int) = db.openHelper.readableDatabase
        .query("SELECT operation FROM sync_queue WHERE entityType = ? AND entityId = ?", arrayOf<Any>(table, id))
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
}
