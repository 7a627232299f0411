package com.normera.app

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.network.PublicApiService
import com.normera.app.data.sync.MediaUploadService
import com.normera.app.viewmodel.ActiviteViewModel
import com.normera.app.viewmodel.AnnonceViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import androidx.compose.ui.test.hasText as texte

/** Section 6 of jobs.md: announcements and activities, with their approval. */
class AnnoncesActivitesTest : AppTest() {

    private val today = LocalDate.now()
    private val auteur = "Super Admin" // the stand-in server's admin: prenom "Super", nom "Admin"

    @After
    fun forgetSingletons() = forget()

    override fun prepare(prefs: PreferencesManager) {
        super.prepare(prefs)
        // AppTest drops AppDatabase.INSTANCE after the application's Hilt graph took its database: hand that one back,
        // so that the screens that call AppDatabase.getDatabase and the Hilt view models share one database
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>()
            as dagger.hilt.internal.GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val provider = component.javaClass.declaredFields.first {
            (it.genericType as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.firstOrNull() == AppDatabase::class.java
        }.apply { isAccessible = true }.get(component) as javax.inject.Provider<*>
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, provider.get())
    }

    companion object {
        /** Drops the app's static singletons, so that each test's application (built before AppTest's rule) makes its own. */
        @JvmStatic @BeforeClass
        fun forget() {
            for (c in listOf(AppDatabase::class.java, PreferencesManager::class.java)) {
                c.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
            }
        }

        // the stand-in server and Firestore outlive each test and hand back what earlier tests synced, under their
        // ids: rows put straight in the database take ids of their own
        private var dernier = 1_000L
        private fun nouvelId() = ++dernier * 1000

        /** An account with a district (the server's admin has none), created once on the stand-in server. */
        private val responsable: String by lazy {
            fun post(route: String, body: Any, token: String? = null): JsonObject {
                val c = URL("${server.url()}/backend.example/$route").openConnection() as HttpURLConnection
                c.requestMethod = "POST"
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
                c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
                return Gson().fromJson(c.inputStream.reader().readText(), JsonObject::class.java)
            }
            val token = post("auth/login", mapOf("username" to "admin", "password" to "admin123"))
                .getAsJsonObject("data")["token"].asString
            post("users/create", mapOf("nomUtilisateur" to "responsable.abobo", "password" to "abobo123", "role" to "ADMIN",
                "nom" to "Kouassi", "prenom" to "Marie", "district" to "District Abobo"), token)
            "responsable.abobo"
        }
    }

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

    private fun annonceEnBase(id: Long) = runBlocking { db.annonceDao().getAnnonceById(id) }
    private fun activiteEnBase(id: Long) = runBlocking { db.activiteDao().getActiviteById(id) }
    private fun metriques(id: Long) = runBlocking { db.annonceMetricsDao().getMetricsByAnnonceId(id) }
    private fun parTitre(titre: String) = runBlocking { db.annonceDao().getAllAnnoncesOnce() }.firstOrNull { it.titre == titre }

    /** Clicks the first node matching [m], brought into view first (in a lazy list or a scrolling form). */
    private fun press(m: SemanticsMatcher) {
        waitFor {
            runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(m) }
            rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onAllNodes(m)[0].apply { runCatching { performScrollTo() } }.performClick()
        rule.waitForIdle()
    }
    private fun press(text: String, dans: String? = null) =
        press(texte(text, substring = true).let { if (dans == null) it else it and hasAnyAncestor(texte(dans, substring = true)) })
    private fun pressIcon(description: String) = press(hasContentDescription(description))
    private fun field(label: String) = rule.onNode(hasSetTextAction() and texte(label, substring = true))
    /** The bottom bar's "Activités" (the dashboard's card of that name opens the public list). */
    private fun barreActivites() = press(texte("Activités") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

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
        press("Opportunités")
        waitForText("Offre publiée")
        assertTrue(hasText("Offre validée"))
        assertFalse(hasText("Offre expirée") || hasText("Offre en attente"))
    }

    @Test
    fun createAnnouncement() {
        login(responsable, "abobo123")
        navigate("liste_annonces")
        pressIcon("Ajouter une annonce")
        field("Ex: Recrutement").performTextReplacement("Concert de louange")
        field("Décrivez l'opportunité").performTextReplacement("Grand concert au temple central")
        press("Créer l'opportunité")
        waitForText("Opportunité créée avec succès")
        val creee = parTitre("Concert de louange")!!
        assertEquals(StatutAnnonce.EN_ATTENTE_VALIDATION, creee.statut)
        assertEquals("Marie Kouassi" to "District Abobo", creee.auteur to creee.district)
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
    fun createAnnouncementNeedsDistrict() {
        login() // the server's admin has no district
        navigate("ajout_annonce")
        field("Ex: Recrutement").performTextReplacement("Annonce sans district")
        field("Décrivez l'opportunité").performTextReplacement("Elle ne peut pas être créée")
        press("Créer l'opportunité")
        waitForText("Le district est requis")
        assertEquals(null, parTitre("Annonce sans district"))
    }

    @Test
    fun viewAnnouncementDetail() {
        login()
        val id = annonce("Kermesse paroissiale", StatutAnnonce.PUBLIEE)
        navigate("liste_annonces")
        press("Kermesse paroissiale")
        waitForText("Contenu de Kermesse paroissiale")
        waitFor { metriques(id)?.nombreVues == 1 }
        press(texte("J'aime", substring = true) and hasClickAction())
        press("Partager")
        waitFor { metriques(id)?.nombrePartages == 1 }
        assertEquals(1, metriques(id)!!.nombreLikes)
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
        press("Vente de charité")
        pressIcon("Modifier")
        waitForText("Type d'annonce")
        field("Titre").performTextReplacement("Vente de charité annuelle")
        press(hasClickAction() and hasAnyAncestor(texte("Type d'annonce")))
        press(texte("Urgente"))
        press("Enregistrer")
        waitFor { annonceEnBase(id)?.titre == "Vente de charité annuelle" }
        assertEquals(TypeAnnonce.URGENTE, annonceEnBase(id)!!.typeAnnonce)
    }

    @Test
    fun onlyTheAuthorEditsOrDeletes() {
        login()
        val id = annonce("Annonce d'un autre")
        runBlocking { db.annonceDao().updateAnnonce(annonceEnBase(id)!!.copy(auteur = "Paul Yao")) }
        navigate("detail_annonce/$id")
        waitForText("Contenu de Annonce d'un autre")
        assertTrue(rule.onAllNodes(hasContentDescription("Modifier") or hasContentDescription("Supprimer"))
            .fetchSemanticsNodes().isEmpty())
        // an author given by the surname alone is not the user who shares that surname
        runBlocking { db.annonceDao().updateAnnonce(annonceEnBase(id)!!.copy(auteur = UserSession.currentUser!!.nom)) }
        navigate("detail_annonce/$id")
        waitForText("Contenu de Annonce d'un autre")
        assertTrue(rule.onAllNodes(hasContentDescription("Modifier") or hasContentDescription("Supprimer"))
            .fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun onlyApprovedAnnouncementsArePublished() {
        login()
        val id = annonce("Brouillon à publier")
        val annonces = viewModel<AnnonceViewModel>()
        annonces.publierAnnonce(id)
        waitFor { annonces.errorMessage.value == "Seules les annonces approuvées peuvent être publiées" }
        assertEquals(StatutAnnonce.BROUILLON, annonceEnBase(id)!!.statut)
    }

    @Test
    fun deleteAnnouncement() {
        login()
        val id = annonce("Annonce obsolète")
        navigate("liste_annonces")
        press("Annonce obsolète")
        pressIcon("Supprimer")
        press(texte("Supprimer"))
        waitFor { annonceEnBase(id) == null }
        waitFor { !hasText("Annonce obsolète") }
    }

    @Test
    fun approveAndPublishAnnouncements() {
        login()
        val aApprouver = annonce("Camp biblique", StatutAnnonce.EN_ATTENTE_VALIDATION)
        val aPublier = annonce("Journée de prière", StatutAnnonce.EN_ATTENTE_VALIDATION)
        val aRejeter = annonce("Loterie", StatutAnnonce.EN_ATTENTE_VALIDATION)
        press("Approbation")
        press("Approuver", dans = "Camp biblique")
        waitFor { annonceEnBase(aApprouver)?.statut == StatutAnnonce.VALIDEE }
        assertEquals("Admin", annonceEnBase(aApprouver)!!.validePar)
        press("Publier", dans = "Journée de prière")
        waitFor { annonceEnBase(aPublier)?.statut == StatutAnnonce.PUBLIEE }
        press("Rejeter", dans = "Loterie")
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
        runBlocking { hilt<AnnonceDao>().archiverAnnoncesExpirees(today.toString(), StatutAnnonce.ARCHIVEE, StatutAnnonce.PUBLIEE) }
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
        val recherche = rule.onNode(hasSetTextAction())
        recherche.performTextReplacement("Culte de Pâques")
        waitForText("Expire dans 3 jours")
        recherche.performTextReplacement("Croisade passée") // ended yesterday: no longer listed
        waitForText("Aucun résultat")
        recherche.performTextReplacement("")
        press(texte("Formations"))
        waitForText("Atelier couture")
        assertTrue(hasText("Expire dans 1 jour"))
        assertFalse(hasText("Culte de Pâques"))
    }

    @Test
    fun publicActivities() {
        login()
        activite("Concert public", publiee = true)
        activite("Réunion interne")
        press(texte("Activités")) // the dashboard's card
        waitForText("Concert public")
        assertFalse(hasText("Réunion interne"))
        assertTrue(rule.onAllNodes(hasContentDescription("Ajouter une activité")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun createActivity() {
        login()
        barreActivites()
        pressIcon("Ajouter une activité")
        field("Titre de l'activité").performTextReplacement("Ve")
        waitForText("Le titre doit contenir au moins 3 caractères")
        field("Titre de l'activité").performTextReplacement("Veillée de prière")
        field("Description").performTextReplacement("Une nuit de prière pour le district")
        field("Lieu").performTextReplacement("Temple Akelho")
        press("Joindre un fichier")
        val choix = shadowOf(context).nextStartedActivityForResult
        shadowOf(context).receiveResult(choix.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://docs/programme.pdf")))
        waitForText("programme.pdf")
        press("Enregistrer")
        waitForText("Activité créée avec succès")
        val creee = runBlocking { db.activiteDao().getAllActivitesOnce() }.first { it.titre == "Veillée de prière" }
        assertEquals("Super Admin" to "content://docs/programme.pdf", creee.creePar to creee.fichierJoint)
        val doc = FirebaseFirestore.getInstance().collection("activites").document("local_${creee.id}").get().result
        assertEquals("Veillée de prière", doc.data?.get("titre"))
        waitForText("Veillée de prière") // back on the list
    }

    @Test
    fun viewEditDeleteActivity() {
        login()
        val id = activite("Kermesse", fichier = "file:///sdcard/programme.pdf")
        barreActivites()
        press("Kermesse")
        val voir = Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("file:///sdcard/programme.pdf"), "application/pdf")
        shadowOf(context.packageManager).addResolveInfoForIntent(voir, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "lecteur.pdf"; name = "Lecteur" }
        })
        press("programme.pdf")
        val ouvert = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, ouvert.action)
        assertEquals("application/pdf", ouvert.type)

        pressIcon("Modifier")
        waitForText("Modifier l'activité")
        field("Lieu").performTextReplacement("Grand temple")
        press("Enregistrer")
        waitFor { activiteEnBase(id)?.lieu == "Grand temple" }

        waitForText("Participants et organisateur")
        pressIcon("Supprimer")
        press(texte("Supprimer"))
        waitFor { activiteEnBase(id) == null }
    }

    @Test
    fun approvePublishActivities() {
        login()
        val aValider = activite("Sortie des jeunes")
        val aPublier = activite("Tournoi")
        press("Approbation")
        press(texte("Tout"))
        press("Valider", dans = "Sortie des jeunes")
        waitFor { activiteEnBase(aValider)?.publiee == true }
        // from its detail, an activity is published and withdrawn again
        press("Tournoi")
        pressIcon("Publier")
        waitFor { activiteEnBase(aPublier)?.publiee == true }
        pressIcon("Dépublier")
        waitFor { activiteEnBase(aPublier)?.publiee == false }
        viewModel<ActiviteViewModel>().modifierStatutActivite(aPublier, StatutActivite.ANNULEE)
        waitFor { activiteEnBase(aPublier)?.statut == StatutActivite.ANNULEE }
    }
}
