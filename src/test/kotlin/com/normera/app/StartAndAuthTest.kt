package com.normera.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText as textMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import com.normera.app.data.network.PublicApiService
import com.normera.app.ui.navigation.NavGraph
import com.normera.app.ui.theme.NormeRaTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Start, installation, sign-in (password, PIN), lock options, logout, presence; home and welcome screens; every route. */
class StartAndAuthTest : AppTest() {

    @get:Rule(order = -2)
    val name = TestName()

    override fun prepare(prefs: PreferencesManager) {
        // these start on a first run, the others once the installation is done
        prefs.setInstallationComplete(name.methodName !in setOf("firstRunInstallation", "installationWaitsForInternet", "topAppBarUserMenu"))
        if (name.methodName == "installationWaitsForInternet") online(false)
    }

    private fun connected() = runBlocking { PublicApiService.getMembresConnectes().getOrThrow() }

    /** The user of the last presence beat the stand-in server holds for [device]. */
    private fun beat(device: String): Long? {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val presence = server.field("backend").field("presence") as Map<*, *>
        return (presence[device] as com.google.gson.JsonObject?)?.get("user_id")?.asLong
    }

    private fun prefs() = PreferencesManager.getInstance(context)

    /** The application's background work outlives the test, and could hand a saved login to the next one. */
    private fun forgetLogin() {
        prefs().clearCredentials()
        prefs().setLockScreenEnabled(false)
    }

    private fun online(on: Boolean) {
        val cm = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().takeIf { on }?.also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun menu() {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.waitForIdle()
    }

    private fun logoutConfirmed() {
        click("Se déconnecter de l'application")
        waitForText("Voulez-vous vous déconnecter ?")
        rule.onNode(textMatcher("Se déconnecter") and hasClickAction()).performClick()
        waitForText("Bienvenue sur NormeRa")
    }

    private fun openLock() {
        click("Se connecter")
        click("Se connecter avec un code PIN")
        waitForText("Entrez votre code PIN")
    }

    private fun unlock(pin: String) {
        type("Code PIN", pin)
        click("Déverrouiller")
    }

    @Test
    fun splashRouting() {
        waitForText("Bienvenue sur NormeRa")
        runBlocking {
            assertTrue(db.userDao().getAllUsers().first().any { it.role == UserRole.SUPER_ADMIN })
            assertTrue(db.districtDao().getAllDistrictsOnce().any { it.code == "ABOBO-001" })
            assertTrue(db.circuitDao().getAllCircuitsOnce().map { it.nom }.containsAll(listOf("Circuit AKEIKOI", "Circuit PLATEAU DOKUI")))
        }
        login()
        // a later start with a session open goes straight to home
        rule.runOnUiThread { context.setContent { NormeRaTheme { NavGraph(rememberNavController()) } } }
        waitForText("Bonjour Super Admin")
    }

    @Test
    fun firstRunInstallation() {
        waitForText("Configuration NormeRa")
        waitForText("Bienvenue", 30_000)
        assertTrue(prefs().installationComplete)
        assertTrue(prefs().deviceToken.isNotEmpty())
    }

    @Test
    fun installationWaitsForInternet() {
        waitForText("Aucune connexion internet")
        assertFalse(prefs().installationComplete)
        online(true)
        click("Réessayer")
        waitFor(30_000) { prefs().installationComplete && hasText("Accueil") }
    }

    @Test
    fun loginWithPassword() {
        login()
        waitForText("Bonjour Super Admin")
        assertEquals(UserRole.SUPER_ADMIN, UserSession.getCurrentUserRole())
        assertTrue(prefs().authToken.isNotEmpty())
        assertEquals("admin", prefs().refreshEmail)
        // the account is kept in Room for the offline fallback
        assertTrue(runBlocking { db.userDao().getUserByEmail("admin@backend.example") } != null)
    }

    @Test
    fun loginErrorsAndOfflineCache() {
        click("Se connecter")
        type("Identifiant ou e-mail", "admin")
        type("Mot de passe", "faux")
        click("Se connecter")
        waitForText("Identifiants incorrects ou connexion serveur impossible.")
        assertTrue(UserSession.currentUser == null)
        // an account the server does not know, cached in Room, still signs in
        runBlocking {
            db.userDao().insertUser(User(nom = "Koffi", prenom = "Awa", nomUtilisateur = "awa", email = "awa@local",
                password = "secret", role = UserRole.PASTEUR_LOCAL, eglise = "Akelho"))
        }
        rule.runOnUiThread { context.onBackPressedDispatcher.onBackPressed() }
        login("awa", "secret")
        waitForText("Bonjour Awa Koffi")
        assertEquals(UserRole.PASTEUR_LOCAL, UserSession.getCurrentUserRole())
    }

    @Test
    fun loginWithEmail() {
        click("Se connecter")
        type("Identifiant ou e-mail", "admin@backend.example")
        type("Mot de passe", "faux")
        click("Se connecter")
        waitForText("Email ou mot de passe incorrect")
        // remember-me and the lock screen hold for an e-mail login too
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("admin123")
        click("Se connecter")
        waitForText("Bonjour Super Admin")
        assertEquals("admin@backend.example", prefs().getSavedEmail())
        assertTrue(prefs().isLockScreenEnabled())
        forgetLogin()
    }

    @Test
    fun pinLogin() {
        openLock()
        unlock("9999")
        waitForText("Code PIN incorrect")
        unlock("1234")
        waitForText("Bonjour Super Admin")
        assertEquals("1234", prefs().refreshPin)
    }

    @Test
    @Config(qualifiers = "w320dp-h891dp-xhdpi") // a dialog holding text fields never gets idle on wider windows (robolectric#8460)
    fun rememberMeLockScreenAndChangePin() {
        click("Se connecter")
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        type("Identifiant ou e-mail", "admin")
        type("Mot de passe", "admin123")
        click("Se connecter")
        waitForText("Bonjour Super Admin")
        assertEquals("admin", prefs().getSavedEmail())
        assertTrue(prefs().isLockScreenEnabled())
        assertEquals("123456", prefs().getSavedPin())

        click("Profil")
        click("Changer le code PIN")
        type("Code PIN actuel", "000000")
        type("Nouveau code PIN", "4321")
        type("Confirmer le nouveau code PIN", "4321")
        click("Enregistrer")
        waitForText("Code PIN actuel incorrect")
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("123456")
        click("Enregistrer")
        waitFor { prefs().getSavedPin() == "4321" }
        forgetLogin()
    }

    @Test
    fun logout() {
        login()
        click("Profil")
        logoutConfirmed()
        assertTrue(UserSession.currentUser == null)
        assertTrue(prefs().authToken.isEmpty())
    }

    @Test
    fun presenceHeartbeat() {
        val device = hilt<com.normera.app.data.utils.DeviceIdProvider>().getDeviceId()
        waitFor { beat(device) == 0L }
        assertTrue(connected() >= 1)
        login()
        // the next beat, a minute on, carries the signed-in user
        rule.mainClock.advanceTimeBy(60_000)
        waitFor { beat(device) == 1L }
    }

    @Test
    fun roleFilteredHomeMenu() {
        val management = listOf("Nouveaux Chrétiens", "Transferts", "Gestion Financière", "Approbation")
        login()
        waitForText("Bonjour Super Admin")
        management.forEach { assertTrue(it, hasText(it)) }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(textMatcher("Gestion des Utilisateurs"))
        assertTrue(hasText("Structure Organisationnelle"))
        menu()
        logoutConfirmed()
        openLock()
        unlock("012345")
        waitFor { UserSession.getCurrentUserRole() == UserRole.VISITEUR && hasText("Annuaires") }
        (management + "Structure Organisationnelle" + "Gestion des Utilisateurs").forEach { assertFalse(it, hasText(it)) }
    }

    @Test
    fun welcomeScreen() {
        for ((link, shown) in listOf("Annonces publiques" to "Rechercher une annonce", "Activités publiques" to "Rechercher une activité",
                "Statistiques du district" to "Métriques Générales")) {
            click(link)
            waitForText(shown)
            rule.runOnUiThread { context.onBackPressedDispatcher.onBackPressed() }
            waitForText("Bienvenue sur NormeRa")
        }
        click("Se connecter")
        waitForText("Identifiez-vous")
    }

    @Test
    fun topAppBarUserMenu() {
        // the bar's own buttons sit beside its menu: login for a visitor; profile, synthesis, reports, settings for an admin
        val barButtons = { rule.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("Menu"))) }
        waitForText("Bienvenue", 30_000)
        assertEquals(1, barButtons().fetchSemanticsNodes().size)
        menu()
        click("Se connecter à l'application")
        type("Identifiant ou e-mail", "admin")
        type("Mot de passe", "admin123")
        click("Se connecter")
        waitForText("Bonjour Super Admin")
        assertEquals(4, barButtons().fetchSemanticsNodes().size)
        barButtons()[3].performClick()
        waitForText("Administration Système")
        rule.runOnUiThread { context.onBackPressedDispatcher.onBackPressed() }
        menu()
        logoutConfirmed()
        assertTrue(UserSession.currentUser == null)
    }

    @Test
    fun everyRouteOpens() {
        login()
        // rows of this test, under ids no other test's data (downloaded from the shared server) takes
        val n = 700_000 + kotlin.random.Random.nextInt(100_000)
        val db = hilt<com.normera.app.data.database.AppDatabase>() // the database the app's view models read
        val circuit = runBlocking {
            db.laicMemberDao().insertLaicMember(LaicMember(id = n, nom = "Yao", prenom = "Ama"))
            db.pastoralMemberDao().insertPastoralMember(PastoralMember(id = n, nom = "Kouassi", prenom = "Jean", contact = null,
                email = "jk@local", poste = PastoralPoste.PASTEUR_CIRCUIT))
            db.annonceDao().insertAnnonce(Annonce(id = n.toLong(), titre = "Kermesse", contenu = "Samedi", typeAnnonce = TypeAnnonce.EVENEMENT,
                dateCreation = "2025-01-01", auteur = "Super Admin", auteurRole = "SUPER_ADMIN", district = "District Abobo"))
            db.activiteDao().insertActivite(Activite(id = n.toLong(), titre = "Retraite", description = "Jeunesse", dateDebut = "2025-02-01",
                dateFin = "2025-02-02", heureDebut = "08:00", heureFin = "17:00", lieu = "Abobo", organisateur = "Super Admin",
                typeActivite = TypeActivite.JEUNESSE, district = "District Abobo", dateCreation = "2025-01-01", creePar = "Admin"))
            db.egliseDao().insertEglise(Eglise(id = n.toLong(), nom = "Akelho"))
            db.userDao().insertUser(User(id = n, nom = "Témoin", prenom = "Awa", nomUtilisateur = "temoin$n", role = UserRole.MEMBRE))
            db.districtDao().insertDistrict(db.districtDao().getAllDistrictsOnce().first().copy(id = n.toLong()))
            db.circuitDao().getAllCircuitsOnce().first().copy(id = n.toLong()).also { db.circuitDao().insertCircuit(it) }
        }
        val routes = listOf(
            "splash", "installation", "lock", "login",
            "bienvenue", "home", "annuaires", "organigrammes",
            "detail_membre/{memberId}/{isPastoral}", "annonces_optimized", "activites_optimized", "statistics",
            "statistiques_district_public", "registres", "budget_contributions", "synthese_district",
            "profil", "rapports", "reglages", "gestion_roles",
            "gestion_permissions_avancees", "gestion_utilisateurs", "liste_annonces", "annonces_publiques",
            "liste_activites", "activites_publiques", "ajout_activite", "ajout_annonce",
            "details_synthese", "detail_annonce/{annonceId}", "detail_activite/{activiteId}", "modifier_annonce/{annonceId}",
            "modifier_activite/{activiteId}", "approbation", "approbation_annonces", "rapport_district",
            "rapport_circuits", "rapport_eglises", "rapport_activites", "rapport_annonces_activites",
            "rapport_consolide", "gestion_districts", "gestion_circuits", "circuits",
            "liste_circuits", "gestion_eglises", "creer_utilisateur", "modifier_utilisateur/{userId}",
            "gestion_financiere", "gestion_types_contributions", "logs_audit", "ajout_membre_laic",
            "ajout_membre_pastoral?membreId={membreId}", "modifier_membre_laic/{membreId}", "modifier_membre_pastoral/{membreId}", "informations_personnelles",
            "ajout_budget", "ajout_contribution", "ajout_depense", "ajout_circuit",
            "ajout_district", "modifier_district/{districtId}", "modifier_circuit/{circuitId}", "modifier_eglise/{egliseId}",
            "ajout_eglise", "transfert_membre", "inscription_membre?type={type}", "test_registre_transfert",
            "detail_membre_pastoral/{membreId}", "detail_membre_laic/{membreId}", "liste_nouveaux_chretiens", "ajout_nouveau_chretien"
        )
        // a route with an id shows that row
        val shows = mapOf("memberId" to "Yao", "annonceId" to "Kermesse", "activiteId" to "Retraite", "egliseId" to "Akelho",
            "districtId" to "Abobo", "circuitId" to circuit.nom, "userId" to "Témoin")
        // nor does any thread of the app throw meanwhile
        val errors = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        try {
            for (pattern in routes) {
                var row: String? = null
                val route = Regex("\\{(\\w+)\\}").replace(pattern) {
                    when (val arg = it.groupValues[1]) {
                        "isPastoral" -> "false"
                        "type" -> "laic"
                        else -> "$n".also { row = row ?: shows[arg] ?: if ("pastoral" in pattern) "Kouassi" else "Yao" }
                    }
                }
                try {
                    navigate(route)
                    waitFor { screenText().isNotBlank() && row?.let { hasText(it) } ?: true }
                } catch (e: Throwable) {
                    throw AssertionError("route $route", e)
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
