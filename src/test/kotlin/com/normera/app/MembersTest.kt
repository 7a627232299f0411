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
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.viewmodel.MembreViewModel
import com.normera.app.viewmodel.UserViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Members: lay, pastoral, new Christians, transfers, credentials (jobs.md section 4), on the demo data. */
// a text field in a dialog never gets idle under Robolectric when the window is wider than 320dp (robolectric#8460)
@org.robolectric.annotation.Config(qualifiers = "w320dp-h891dp-xhdpi")
class MembersTest : AppTest() {

    private fun dialogButtons() = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(isDialog()))

    private fun dialogRadios() = rule.onAllNodes(isSelectable() and hasAnyAncestor(isDialog()))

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

    private fun laics() = runBlocking { db.laicMemberDao().getAllLaicMembersOnce() }
    private fun newChristians() = runBlocking { db.nouveauChretienDao().getAllNouveauxChretiensOnce() }

    private fun addLayMemberFromHome() {
        login()
        loadDemoData()
        clickIcon("Plus d'options")
        click("Ajouter Membre Laïc")
        type("Nom", "Traoré")
        type("Prénom", "Ali")
        type("Contact", "0708091011")
        pick("Circuit *", "Circuit AKEIKOI")
        pick("Église *", "Église Bethel")
        tap("Enregistrer")
        waitFor { dialogButtons().fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun addLayMember() {
        addLayMemberFromHome()
        assertEquals("0708091011", laics().single { it.nom == "Traoré" }.contact)
        assertTrue(hasText("ali.traore"))
        // the credentials shown are those of the account saved with the member
        val user = runBlocking { db.userDao().getAllUsers().first() }.single { it.nom == "Traoré" }
        assertTrue(hasText(user.nomUtilisateur) && hasText(user.password) && hasText(user.codePin))
    }

    @Test
    fun shareCredentials() {
        addLayMemberFromHome()
        val activity = shadowOf(context)
        dialogButtons()[0].performClick()
        val sms = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("smsto:0708091011", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.contains("ali.traore"))
        dialogButtons()[1].performClick()
        assertTrue(activity.nextStartedActivity.dataString!!.startsWith("https://wa.me/0708091011?text="))
        dialogButtons()[2].performClick()
        val general = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, general.action)
        assertEquals(sms.getStringExtra("sms_body"), general.getStringExtra(Intent.EXTRA_TEXT))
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
        waitFor { dialogButtons().fetchSemanticsNodes().isNotEmpty() }
        val membre = runBlocking { db.pastoralMemberDao().getAllPastoralMembersOnce() }.single { it.nom == "Bamba" }
        assertEquals("0102030405", membre.contact)
        val user = runBlocking { db.userDao().getAllUsers().first() }.single { it.nom == "Bamba" }
        assertTrue(hasText(user.nomUtilisateur) && hasText(user.password) && hasText(user.codePin))
        // the edit route opens the member in the form
        navigate("modifier_membre_pastoral/${membre.id}")
        waitFor { hasText("0102030405") }
    }

    @Test
    fun addAndEditViaGenericForm() {
        login()
        loadDemoData()
        navigate("modifier_membre_laic/0")
        type("Prénom(s)", "Awa")
        type("Nom/Post-nom", "Koffi")
        type("Numéro de téléphone", "0505050505")
        type("Email", "awa.koffi@eglise.ci")
        type("Profession", "Enseignante")
        pick("Fonction *", "Secrétaire")
        pick("Circuit de l'église", "Circuit AKEIKOI")
        pick("Église locale", "Église Siloé")
        pick("District", "District Abobo")
        tap("Val/Enr")
        waitForText("Membre ajouté avec succès")
        val membre = laics().single { it.nom == "Koffi" }
        assertEquals(listOf("Église Siloé", "Enseignante", "District Abobo"), listOf(membre.eglise, membre.profession, membre.district))
        val user = runBlocking { db.userDao().getUserByEmail("awa.koffi@eglise.ci") }!!
        assertEquals(UserRole.ADMIN, user.role)
        assertTrue(hasText(user.codePin)) // the PIN shown is the account's
        click("Compris")
        waitForText("Bonjour Super Admin")
        // no background sync brings the server's earlier copy down over the edit meanwhile
        androidx.work.WorkManager.getInstance(context).cancelAllWork().result.get()
        server.forgetWebSockets()
        // the new member is sent first: the server gives it an id of its own when another device holds the local one
        runBlocking { hilt<SyncRepository>().syncData() }
        val id = laics().single { it.nom == "Koffi" }.id
        navigate("modifier_membre_laic/$id")
        waitFor { hasText("Koffi") }
        rule.onAllNodes(withText("Nom/Post-nom", substring = true))[0].performTextReplacement("Koffi-Bi")
        pick("Église locale", "Église Bethel")
        tap("Val/Enr")
        waitFor { laics().any { it.id == id && it.nom == "Koffi-Bi" } }
        // the edit saves the church picked, and keeps the member's district
        assertEquals("Église Bethel" to "District Abobo", laics().single { it.id == id }.let { it.eglise to it.district })
    }

    @Test
    fun convertMemberAndUser() {
        login()
        loadDemoData()
        var created: User? = null
        viewModel<MembreViewModel>().convertirMembreEnUtilisateur(laics().single { it.nom == "Diallo" }, { created = it }, { throw AssertionError(it) })
        waitFor { created != null }
        assertEquals("Marie", runBlocking { db.userDao().getUserByEmail("diallo.marie@normera.example") }!!.prenom)
        val pasteur = User(nom = "Gnahoré", prenom = "Luc", nomUtilisateur = "luc.g", email = "luc@eglise.ci", role = UserRole.PASTEUR_CIRCUIT)
        viewModel<UserViewModel>().convertirUtilisateurEnMembre(pasteur)
        waitFor { runBlocking { db.pastoralMemberDao().getAllPastoralMembersOnce() }.any { it.nom == "Gnahoré" } }
        // a plain member made a lay member and back keeps a plain member's role
        viewModel<UserViewModel>().convertirUtilisateurEnMembre(User(nom = "Yao", prenom = "Ange", nomUtilisateur = "ange.y", email = "ange@eglise.ci", role = UserRole.MEMBRE))
        waitFor { laics().any { it.nom == "Yao" } }
        var back: User? = null
        viewModel<MembreViewModel>().convertirMembreEnUtilisateur(laics().single { it.nom == "Yao" }, { back = it }, { throw AssertionError(it) })
        waitFor { back != null }
        assertEquals(UserRole.MEMBRE, back!!.role)
    }

    @Test
    fun deleteMember() {
        login()
        loadDemoData()
        val id = laics().single { it.nom == "Touré" }.id
        viewModel<MembreViewModel>().supprimerMembreLaic(id)
        waitFor { "DELETE" in queued("laic_members", id) }
        assertTrue(laics().none { it.id == id })
    }

    @Test
    fun editPersonalInformation() {
        login()
        loadDemoData()
        navigate("informations_personnelles")
        type("Prénom *", "Marc")
        type("Nom *", "Ehui")
        type("Téléphone *", "0606060606")
        pick("Fonction *", "Trésorier(e)")
        pick("Circuit", "Circuit ABOBO GARE")
        pick("Église", "Église Jérusalem")
        tap("Enregistrer")
        waitFor { laics().any { it.nom == "Ehui" && it.eglise == "Église Jérusalem" && it.circuit == "Circuit ABOBO GARE" } }
    }

    @Test
    fun registerNewChristian() {
        login()
        var done = false
        viewModel<UserViewModel>().createUser("Kone", "Eli", "0700", "eli.kone@eglise.ci", UserRole.PASTEUR_LOCAL, "Abobo",
            "Circuit AKEIKOI", "Église Bethel", "pasteur123", onSuccess = { done = true }, onError = { throw AssertionError(it) })
        waitFor { done }
        clickIcon("Menu")
        click("Déconnexion")
        rule.onNodeWithText("Se déconnecter").performClick()
        login("eli.kone", "pasteur123")
        click("Nouveaux Chrétiens")
        // the add button shows neither text nor description
        rule.onAllNodes(hasClickAction() and SemanticsMatcher("unlabelled") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        })[0].performClick()
        type("Nom *", "Ouattara")
        type("Prénoms *", "Fatou")
        tap("Enregistrer")
        waitFor { newChristians().any { it.nom == "Ouattara" && it.eglise == "Église Bethel" && it.circuit == "Circuit AKEIKOI" } }
        waitForText("OUATTARA Fatou")
        assertTrue("CREATE" in queued("nouveaux_chretiens", newChristians().single { it.nom == "Ouattara" }.id))
    }

    @Test
    fun listSortFilterAndFollowUpNewChristians() {
        login()
        loadDemoData()
        click("Nouveaux Chrétiens")
        waitFor { hasText("YAPI Serge") && hasText("GNAGNE Estelle") }
        rule.onAllNodes(hasClickAction() and hasAnySibling(withText("YAPI Serge")))[0].performScrollTo().performClick()
        choose("Baptisé")
        waitFor { newChristians().single { it.nom == "Yapi" }.statut == StatutNouveauChretien.BAPTISE }
        // sort by name (4th option), then show the baptised only (Tous, Nouveau, En discipleship, Baptisé...)
        clickIcon("Filtres et tri")
        dialogRadios()[3].performClick()
        dialogRadios()[7].performClick()
        dialogButtons().let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        waitFor { !hasText("GNAGNE Estelle") && hasText("YAPI Serge") }
        clickIcon("Filtres et tri")
        dialogRadios()[4].performClick()
        dialogButtons().let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        waitFor { hasText("GNAGNE Estelle") }
        val noms = rule.onAllNodes(withText("GNAGNE Estelle") or withText("YAPI Serge")).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("GNAGNE Estelle", "YAPI Serge"), noms)
    }

    @Test
    fun exportNewChristiansPdf() {
        login()
        loadDemoData()
        val downloads = alignDownloads()
        click("Nouveaux Chrétiens")
        waitForText("YAPI Serge")
        clickIcon("Générer PDF")
        waitForText("PDF généré avec succès")
        val pdf = File(downloads, "NormeRa").listFiles()!!.single { it.name.startsWith("Liste_Nouveaux_Chretiens_") }
        assertEquals("%PDF", String(pdf.readBytes(), 0, 4))
        val text = com.lowagie.text.pdf.PdfReader(pdf.path).use { com.lowagie.text.pdf.parser.PdfTextExtractor(it).getTextFromPage(1) }
        assertTrue(text, "Yapi Serge" in text)
    }

    /** Only the start: nothing sets estVerifie/emailVerification, so the wizard stops at its step 2. */
    @Test
    fun selfRegistrationWizard() {
        login()
        navigate("inscription_membre?type=RESPONSABLE")
        waitFor { rule.onAllNodes(isSelected() and hasAnyAncestor(withText("Inscription par un responsable"))).fetchSemanticsNodes().size == 1 }
        click("Suivant")
        waitForText("Vérification de l'adresse e-mail")
    }

    @Test
    fun transferMember() {
        login()
        loadDemoData()
        click("Transferts")
        pick("Église d'origine", "Église Bethel")
        pick("Église de destination", "Église Jérusalem")
        pick("Motif du transfert", "Mariage")
        tap("Enregistrer le transfert")
        tap("Approuver")
        waitForText("Approuvé")
        pick("Église d'origine", "Église Siloé")
        pick("Église de destination", "Église Bethel")
        pick("Motif du transfert", "Études")
        tap("Enregistrer le transfert")
        tap("Rejeter")
        type("Motif du rejet", "Dossier incomplet")
        rule.onAllNodes(withText("Rejeter") and hasAnyAncestor(isDialog()))[0].performClick()
        val transferts = { runBlocking { db.transfertDao().getAllTransferts().first() } }
        waitFor { transferts().map { it.egliseOrigine to it.statut }.containsAll(listOf("Église Bethel" to "Approuvé", "Église Siloé" to "Rejeté")) }
        assertEquals("Inter-circuits", transferts().single { it.egliseOrigine == "Église Bethel" }.typeTransfert)
        val registre = runBlocking { db.registreDao().getAllRegistreTransferts().first() }.map { it.egliseOrigine to it.egliseDestination }
        assertTrue(registre.toString(), registre.containsAll(listOf("Église Bethel" to "Église Jérusalem", "Église Siloé" to "Église Bethel")))
    }
}
