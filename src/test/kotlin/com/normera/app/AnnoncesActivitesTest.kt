package com.normera.app

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasText as texte
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.firestore.FirebaseFirestore
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.network.PublicApiService
import com.normera.app.data.sync.MediaUploadService
import com.normera.app.viewmodel.ActiviteViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.LocalDate

/** Section 6 of jobs.md: announcements and activities, with their approval. */
class AnnoncesActivitesTest : AppTest() {

    private val today = LocalDate.now()
    private val auteur = "Super Admin" // the stand-in server's admin: prenom "Super", nom "Admin"

    private fun annonce(titre: String, statut: StatutAnnonce = StatutAnnonce.BROUILLON, expiration: String? = null) =
        runBlocking {
            db.annonceDao().insertAnnonce(
                Annonce(
                    id = nouvelId(), titre = titre, contenu = "Contenu de $titre", typeAnnonce = TypeAnnonce.GENERALE,
                    dateCreation = "$today 10:00:00", dateExpiration = expiration, auteur = auteur,
                    auteurRole = "SUPER_ADMIN", statut = statut, district = "District Abobo"
                )
            )
        }

    private fun activite(
        titre: String, fin: LocalDate = today.plusDays(3), publiee: Boolean = false,
        type: TypeActivite = TypeActivite.CULTE, fichier: String? = null
    ) = runBlocking {
        db.activiteDao().insertActivite(
            Activite(
                id = nouvelId(), titre = titre, description = "Description de $titre", dateDebut = today.toString(),
                dateFin = fin.toString(), heureDebut = "09:00", heureFin = "11:00", lieu = "Temple",
                organisateur = auteur, typeActivite = type, district = "District Abobo",
                dateCreation = "$today 08:00:00", creePar = auteur, publiee = publiee, fichierJoint = fichier
            )
        )
    }

    private companion object {
        // the stand-in server and Firestore outlive each test and hand back what earlier tests synced, under their
        // ids: rows put straight in the database take ids of their own
        var dernier = 1_000L
        fun nouvelId() = ++dernier * 1000
    }

    private fun annonceEnBase(id: Long) = runBlocking { db.annonceDao().getAnnonceById(id) }
    private fun activiteEnBase(id: Long) = runBlocking { db.activiteDao().getActiviteById(id) }
    private fun clickDescription(d: String) {
        waitFor { runCatching { rule.onNodeWithContentDescription(d).assertExists() }.isSuccess }
        rule.onNodeWithContentDescription(d).performClick()
        rule.waitForIdle()
    }
    private fun parTitre(titre: String) = runBlocking { db.annonceDao().getAllAnnoncesOnce() }.firstOrNull { it.titre == titre }
    private fun barreActivites() { // the bottom bar's item (the dashboard card opens the public list)
        waitForText("Activités")
        rule.onAllNodes(texte("Activités")).onLast().performClick()
    }
    private fun field(label: String) = rule.onNode(hasSetTextAction() and texte(label, substring = true))

    @Test
    fun listAnnouncements() {
        login()
        annonce("Brouillon du synode")
        annonce("Retraite des jeunes", StatutAnnonce.PUBLIEE)
        navigate("liste_annonces")
        waitForText("Brouillon du synode")
        assertTrue(hasText("Retraite des jeunes"))
        field("Rechercher une annonce").performTextReplacement("retraite")
        waitFor { !hasText("Brouillon du synode") }
        assertTrue(hasText("Retraite des jeunes"))
    }

    @Test
    fun publicAnnouncements() {
        login()
        annonce("Offre publiée", StatutAnnonce.PUBLIEE)
        annonce("Offre validée", StatutAnnonce.VALIDEE, expiration = today.plusDays(1).toString())
        annonce("Offre expirée", StatutAnnonce.PUBLIEE, expiration = today.minusDays(1).toString())
        annonce("Offre en attente", StatutAnnonce.EN_ATTENTE_VALIDATION)
        click("Opportunités")
        waitForText("Offre publiée")
        assertTrue(hasText("Offre validée"))
        assertFalse(hasText("Offre expirée") || hasText("Offre en attente"))
    }

    @Test
    fun createAnnouncement() {
        login()
        navigate("liste_annonces")
        clickDescription("Ajouter une annonce")
        waitForText("Nouvelle Annonce")
        field("Ex: Recrutement").performTextReplacement("Concert de louange")
        field("Décrivez l'opportunité").performTextReplacement("Grand concert au temple central")
        click("Créer l'opportunité")
        waitFor { parTitre("Concert de louange") != null }
        val creee = parTitre("Concert de louange")!!
        assertEquals(StatutAnnonce.EN_ATTENTE_VALIDATION, creee.statut)
        val doc = FirebaseFirestore.getInstance().collection("annonces").document("local_${creee.id}").get().result
        assertEquals("Concert de louange", doc.data?.get("titre"))

        // its picture goes to the server through MediaUploadService, and can be read back from the URL it gives
        val image = File(context.cacheDir, "affiche.png").apply { writeBytes(png()) }
        val url = runBlocking { hilt<MediaUploadService>().uploadLocalFile(image.path, "annonces", creee.id) }
        assertNotNull(url)
        assertTrue(URL(server.url() + "/backend.example" + url).readBytes().contentEquals(image.readBytes()))
    }

    private fun png(): ByteArray {
        val bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            .toByteArray()
    }

    @Test
    fun viewAnnouncementDetail() {
        login()
        val id = annonce("Kermesse paroissiale", StatutAnnonce.PUBLIEE)
        navigate("liste_annonces")
        click("Kermesse paroissiale")
        waitForText("Contenu de Kermesse paroissiale")
        waitFor { runBlocking { db.annonceMetricsDao().getMetricsByAnnonceId(id) }?.nombreVues == 1 }
        click("J'aime")
        click("Partager")
        waitFor { runBlocking { db.annonceMetricsDao().getMetricsByAnnonceId(id) }?.nombrePartages == 1 }
        assertEquals(1, runBlocking { db.annonceMetricsDao().getMetricsByAnnonceId(id) }!!.nombreLikes)
        val partage = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, partage.action)
        assertTrue(partage.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("Kermesse paroissiale"))
    }

    @Test
    fun editAnnouncement() {
        login()
        val id = annonce("Vente de charité")
        navigate("liste_annonces")
        click("Vente de charité")
        clickDescription("Modifier")
        waitForText("Modifier Annonce")
        field("Titre").performTextReplacement("Vente de charité annuelle")
        click("Enregistrer")
        waitFor { annonceEnBase(id)?.titre == "Vente de charité annuelle" }
    }

    @Test
    fun deleteAnnouncement() {
        login()
        val id = annonce("Annonce obsolète")
        navigate("liste_annonces")
        click("Annonce obsolète")
        clickDescription("Supprimer")
        rule.onAllNodes(texte("Supprimer"))[1].performClick()
        waitFor { annonceEnBase(id) == null }
        waitFor { !hasText("Annonce obsolète") }
    }

    @Test
    fun approveAndPublishAnnouncements() {
        login()
        val aApprouver = annonce("Camp biblique", StatutAnnonce.EN_ATTENTE_VALIDATION)
        val aPublier = annonce("Journée de prière", StatutAnnonce.EN_ATTENTE_VALIDATION)
        val aRejeter = annonce("Loterie", StatutAnnonce.EN_ATTENTE_VALIDATION)
        click("Approbation")
        waitForText("Camp biblique")
        rule.onAllNodes(texte("Approuver"))[0].performClick()
        waitFor { annonceEnBase(aApprouver)?.statut == StatutAnnonce.VALIDEE }
        assertEquals("Admin", annonceEnBase(aApprouver)!!.validePar)
        waitFor { !hasText("Camp biblique") }
        rule.onAllNodes(texte("Publier"))[0].performClick()
        waitFor { annonceEnBase(aPublier)?.statut == StatutAnnonce.PUBLIEE }
        rule.onAllNodes(texte("Rejeter"))[0].performClick()
        waitFor { annonceEnBase(aRejeter)?.statut == StatutAnnonce.REJETEE }
        // the published one reaches the server's public list
        waitFor {
            runBlocking { PublicApiService.getAnnonces() }.getOrNull().orEmpty().any { it["titre"] == "Journée de prière" }
        }
    }

    @Test
    fun archiveExpiredAnnouncements() {
        waitForText("Bienvenue sur NormeRa") // the start has set up the database
        val expiree = annonce("Ancienne offre", StatutAnnonce.PUBLIEE, expiration = today.minusDays(2).toString())
        val valide = annonce("Offre en cours", StatutAnnonce.PUBLIEE, expiration = today.plusDays(2).toString())
        val sansDate = annonce("Offre permanente", StatutAnnonce.PUBLIEE)
        runBlocking {
            hilt<com.normera.app.data.dao.AnnonceDao>()
                .archiverAnnoncesExpirees(today.toString(), StatutAnnonce.ARCHIVEE, StatutAnnonce.PUBLIEE)
        }
        assertEquals(StatutAnnonce.ARCHIVEE, annonceEnBase(expiree)!!.statut)
        assertEquals(StatutAnnonce.PUBLIEE, annonceEnBase(valide)!!.statut)
        assertEquals(StatutAnnonce.PUBLIEE, annonceEnBase(sansDate)!!.statut)
    }

    @Test
    fun listActivities() {
        login()
        activite("Culte de Pâques")
        activite("Atelier couture", fin = today.plusDays(1), type = TypeActivite.FORMATION)
        activite("Croisade passée", fin = today.minusDays(1))
        barreActivites()
        waitForText("Culte de Pâques")
        assertTrue(hasText("Expire dans 3 jours") && hasText("Expire dans 1 jour"))
        assertFalse(hasText("Croisade passée"))
        click("Formations")
        waitFor { !hasText("Culte de Pâques") }
        assertTrue(hasText("Atelier couture"))
    }

    @Test
    fun publicActivities() {
        login()
        activite("Concert public", publiee = true)
        activite("Réunion interne")
        rule.onAllNodes(texte("Activités"))[0].performClick()
        waitForText("Activités Publiques")
        waitForText("Concert public")
        assertFalse(hasText("Réunion interne"))
    }

    @Test
    fun createActivity() {
        login()
        barreActivites()
        clickDescription("Ajouter une activité")
        waitForText("Nouvelle Activité")
        field("Titre de l'activité").performTextReplacement("Veillée de prière")
        field("Description").performTextReplacement("Une nuit de prière pour le district")
        field("Lieu").performTextReplacement("Temple Akelho")
        click("Enregistrer")
        waitForText("Activité créée avec succès")
        val creee = runBlocking { db.activiteDao().getAllActivitesOnce() }.first { it.titre == "Veillée de prière" }
        assertEquals("Super Admin", creee.creePar)
        val doc = FirebaseFirestore.getInstance().collection("activites").document("local_${creee.id}").get().result
        assertEquals("Veillée de prière", doc.data?.get("titre"))
        waitForText("Veillée de prière") // back on the list
    }

    @Test
    fun viewEditDeleteActivity() {
        login()
        val id = activite("Kermesse", fichier = "file:///sdcard/programme.pdf")
        barreActivites()
        click("Kermesse")
        waitForText("programme.pdf")
        val voir = Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("file:///sdcard/programme.pdf"), "application/pdf")
        shadowOf(context.packageManager).addResolveInfoForIntent(voir, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "lecteur.pdf"; name = "Lecteur" }
        })
        click("programme.pdf")
        val ouvert = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, ouvert.action)
        assertEquals("application/pdf", ouvert.type)

        clickDescription("Modifier")
        waitForText("Modifier l'activité")
        field("Lieu").performTextReplacement("Grand temple")
        click("Enregistrer")
        waitFor { activiteEnBase(id)?.lieu == "Grand temple" }

        waitForText("Détail Activité")
        clickDescription("Supprimer")
        rule.onAllNodes(texte("Supprimer"))[1].performClick()
        waitFor { activiteEnBase(id) == null }
    }

    @Test
    fun approvePublishActivities() {
        login()
        val aValider = activite("Sortie des jeunes")
        val aRejeter = activite("Tournoi")
        click("Approbation")
        rule.onNode(texte("Tout")).performClick()
        waitForText("Sortie des jeunes")
        rule.onAllNodes(texte("Valider"))[0].performClick()
        waitFor { activiteEnBase(aValider)?.publiee == true }
        // from the detail, an approved activity is unpublished again
        click("Tournoi")
        clickDescription("Publier")
        waitFor { activiteEnBase(aRejeter)?.publiee == true }
        clickDescription("Dépublier")
        waitFor { activiteEnBase(aRejeter)?.publiee == false }
        viewModel<ActiviteViewModel>().modifierStatutActivite(aRejeter, StatutActivite.ANNULEE)
        waitFor { activiteEnBase(aRejeter)?.statut == StatutActivite.ANNULEE }
    }
}
