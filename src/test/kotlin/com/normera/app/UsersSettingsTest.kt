package com.normera.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.database.FirebaseDatabase
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.data.api.LoginRequest
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.PermissionScope
import com.normera.app.data.model.SystemAction
import com.normera.app.data.model.SystemModule
import com.normera.app.data.model.TypeDocument
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import com.normera.app.peersync.PeerSyncManager
import com.normera.app.remote.TriangularSyncManager
import com.normera.app.utils.AdvancedPermissionUtils
import com.normera.app.utils.PermissionManager
import com.normera.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Users, roles, permissions, audit (jobs.md §10) and settings / profile (§11). */
class UsersSettingsTest : AppTest() {

    override fun prepare(prefs: PreferencesManager) {
        super.prepare(prefs)
        prefs.savePin("1234")
    }

    companion object {
        /** Robolectric freezes on a dialog holding a text field in a window wider than 320dp (robolectric#8460). */
        const val NARROW = "w320dp-h891dp-xhdpi"
    }

    private val bethel = Eglise(nom = "Église Bethel", circuitNom = "Circuit AKEIKOI", districtNom = "District Abobo")
    private val awa = User(
        id = 500, nom = "Kone", prenom = "Awa", nomUtilisateur = "awa.kone", email = "awa.kone@domaine.example",
        role = UserRole.MEMBRE, district = "Abobo", circuit = "Circuit AKEIKOI", eglise = "Église Bethel",
        password = "Secret1!", codePin = "111111"
    )

    private fun <T> io(block: suspend () -> T): T = runBlocking { block() }

    /** The first node showing exactly [text] that can be clicked (a button, not a dialog title). */
    private fun button(text: String) {
        waitFor { rule.onAllNodes(withText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(withText(text) and hasClickAction())[0].apply { runCatching { performScrollTo() } }.performClick()
        rule.waitForIdle()
    }

    /** Opens a dropdown field by its label and picks [option] in its menu. */
    private fun pick(label: String, option: String) {
        waitForText(label)
        rule.onAllNodes(withText(label, substring = true))[0].performScrollTo().performClick()
        waitForText(option)
        rule.onAllNodes(withText(option) and hasClickAction())[0].performClick()
        rule.waitForIdle()
    }

    /** Dashboard (logged in as the server's SUPER_ADMIN; then [seed] runs) → unlabeled top bar button "Réglages". */
    private fun openSettings(seed: suspend () -> Unit = {}) {
        login()
        io { seed() }
        waitForText("Bonjour")
        reglagesButton()
        waitForText("Administration Système")
    }

    /** The dashboard's top bar button Réglages; unlabeled (as in the first commit), it is the 4th: profil, synthèse, rapports, réglages. */
    private fun reglagesButton() {
        if (hasText("Réglages")) return button("Réglages")
        val unlabeled = hasClickAction() and SemanticsMatcher("unlabeled") {
            !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription)
        }
        rule.onAllNodes(unlabeled)[3].performClick()
        rule.waitForIdle()
    }

    /** "Profil" → Déconnexion → confirm: back to the welcome screen. */
    private fun logout() {
        click("Profil")
        click("Déconnexion")
        button("Se déconnecter")
        waitForText("Bienvenue sur NormeRa")
    }

    private fun userAction(user: String, action: String) {
        rule.onNode(hasContentDescription(action) and hasAnySibling(withText(user, substring = true))).performClick()
        rule.waitForIdle()
    }

    // ── §10 Users / roles / permissions / audit ─────────────────────────────

    /** Réglages → Créer utilisateur: a Pasteur Local of Église Bethel named [name], with the generated credentials. */
    private fun fillUserForm(name: String) {
        openSettings { db.egliseDao().insertEglise(bethel) }
        click("Créer utilisateur")
        pick("Rôle *", "Pasteur Local")
        pick("Circuit *", "Circuit AKEIKOI")
        pick("Église *", "Église Bethel")
        type("Nom d'utilisateur", name)
    }

    @Test
    fun createUser() {
        val name = "jean.t${System.nanoTime() % 1_000_000}"
        fillUserForm(name)
        button("Créer Utilisateur")
        waitFor { io { db.userDao().getUserByUsername(name) } != null }
        val created = io { db.userDao().getUserByUsername(name) }!!
        assertEquals(UserRole.PASTEUR_LOCAL, created.role)
        assertEquals("Église Bethel", created.eglise)
        waitForText(created.password)
        // the server knows the account: that user can log in
        assertTrue(io { hilt<NormeraApiService>().login(LoginRequest(name, created.password)) }.isSuccessful)
        button("") // the share dialog's confirm button goes back to the settings
        logout()
        login(name, created.password)
        assertEquals(UserRole.PASTEUR_LOCAL, UserSession.currentUser?.role)
    }

    @Test
    fun createUserRefusedByServer() {
        val name = "paul.t${System.nanoTime() % 1_000_000}"
        fillUserForm(name)
        rule.onAllNodes(withText("Code PIN *", substring = true))[0].performTextReplacement(StubServer.ADMIN_PIN)
        button("Créer Utilisateur")
        waitForText("déjà existant sur le serveur")
        assertNull(io { db.userDao().getUserByUsername(name) })
    }

    @Test
    fun editUser() {
        openSettings { db.userDao().insertUser(awa.copy(email = "awa@eglise.ci")) }
        button("Utilisateurs")
        waitForText("awa.kone")
        userAction("awa.kone", "Modifier")
        pick("Rôle *", "Gestionnaire Local")
        rule.onAllNodes(withText("Code PIN *", substring = true))[0].apply { performTextClearance(); performTextInput("222222") }
        button("Sauvegarder")
        waitFor { io { db.userDao().getUserById(500) }?.codePin == "222222" }
        val edited = io { db.userDao().getUserById(500) }!!
        assertEquals(UserRole.GESTIONNAIRE_LOCAL, edited.role)
        assertEquals("Secret1!", edited.password) // a blank new password keeps the old one
        assertEquals("awa@eglise.ci", edited.email)
    }

    @Test @Config(qualifiers = NARROW)
    fun listDeleteAndTestUserLogin() {
        openSettings { db.userDao().insertUser(awa) }
        button("Utilisateurs")
        waitForText("awa.kone")
        userAction("awa.kone", "Tester la connexion")
        type("Mot de passe", "wrong")
        button("Tester")
        waitForText("mot de passe incorrect")
        rule.onNode(withText("Mot de passe") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetText)).apply {
            performTextClearance(); performTextInput("Secret1!")
        }
        button("Tester")
        waitForText("Connexion réussie pour awa.kone")
        button("Fermer")
        userAction("awa.kone", "Supprimer")
        button("Supprimer")
        waitFor { !hasText("awa.kone") }
        assertNull(io { db.userDao().getUserById(500) })
    }

    @Test
    fun editPermissionMatrix() {
        openSettings()
        button("Permissions")
        waitForText("Sélectionner un rôle")
        val role = withText("Pasteur Local")
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(role)
        rule.onNode(isSelectable() and hasAnySibling(role)).performClick()
        waitForText("Permissions par module")
        fun moduleSwitch(module: String, i: Int) {
            waitFor { rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(role)
            rule.onAllNodes(isToggleable() and hasAnySibling(withText(module)))[i].performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
        }
        // reset: a toggled right is dropped, nothing is stored
        moduleSwitch("Logs", 0)
        button("Annuler")
        waitFor { !hasText("Sauvegarder & Synchroniser") }
        // save: the toggle is stored in role_permissions
        moduleSwitch("Utilisateurs", 3)
        button("Sauvegarder & Synchroniser")
        waitFor { io { db.rolePermissionDao().getPermission("PASTEUR_LOCAL", "utilisateurs") } != null }
        assertTrue(io { db.rolePermissionDao().getPermission("PASTEUR_LOCAL", "utilisateurs") }!!.canDelete)
        assertNull(io { db.rolePermissionDao().getPermission("PASTEUR_LOCAL", "logs") })
    }

    @Test
    fun checkPermissionAtRuntime() {
        login()
        assertTrue(UserSession.canAccess("configuration", "write"))
        UserSession.setCurrentUser(awa.copy(role = UserRole.GESTIONNAIRE_LOCAL))
        assertFalse(UserSession.canAccess("utilisateurs", "read"))
        assertTrue(UserSession.canAccess("finance", "write"))
        val manager = hilt<PermissionManager>()
        io {
            assertEquals(PermissionScope.EGLISE, manager.hasPermission(UserRole.PASTEUR_LOCAL, SystemModule.MEMBRES, SystemAction.READ).scope)
            manager.initializeDefaultPermissions()
            val row = db.permissionDao().getPermission("PASTEUR_LOCAL", "MEMBRES", "DELETE")!!
            assertFalse(row.isGranted)
            assertTrue(manager.hasPermission(UserRole.SURINTENDANT, SystemModule.UTILISATEURS, SystemAction.CREATE).isGranted)
            // a stored row overrides the role's default, also through AdvancedPermissionUtils (set up by the app)
            db.permissionDao().updatePermission(row.copy(isGranted = true))
            assertTrue(manager.hasPermission(UserRole.PASTEUR_LOCAL, SystemModule.MEMBRES, SystemAction.DELETE).isGranted)
        }
        assertTrue(AdvancedPermissionUtils.hasPermission(UserRole.PASTEUR_LOCAL, SystemModule.MEMBRES, SystemAction.DELETE))
    }

    @Test
    fun viewAuditLogs() {
        login()
        navigate("logs_audit")
        waitForText("Journal d'audit")
        assertTrue(hasText("Entrées récentes"))
        click("Avertissement")
        click("Budget")
        waitForText("Entrées")
    }

    @Test
    fun documentsStore() {
        val doc = Document(id = 7_000 + (System.nanoTime() % 1000).toInt(), nom = "Statuts.pdf",
            type = TypeDocument.DOCUMENT_OFFICIEL, url = "https://docs.example/statuts.pdf", dateAjout = System.currentTimeMillis())
        rule.waitForIdle()
        FirebaseDatabase.getInstance().getReference("documents").child(doc.id.toString()).setValue(doc)
        waitFor { io { db.documentDao().getDocumentById(doc.id) } != null }
        assertEquals("Statuts.pdf", io { db.documentDao().getDocumentById(doc.id) }!!.nom)
    }

    // ── §11 Settings / profile ──────────────────────────────────────────────

    @Test @Config(qualifiers = NARROW)
    fun profileScreen() {
        login()
        click("Profil")
        waitForText("Mon Profil")
        assertTrue(hasText("Périmètre d'accès"))
        click("Changer le code PIN")
        type("Code PIN actuel", "9999")
        type("Nouveau code PIN", "5678")
        type("Confirmer le nouveau code PIN", "5678")
        button("Enregistrer")
        waitForText("Code PIN actuel incorrect")
        rule.onNode(withText("Code PIN actuel") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetText)).apply {
            performTextClearance(); performTextInput("1234")
        }
        button("Enregistrer")
        waitFor { !hasText("Confirmer le nouveau code PIN") }
        assertEquals("5678", PreferencesManager.getInstance(context).getSavedPin())
        logout()
        assertNull(UserSession.currentUser)
    }

    @Test
    fun settingsShortcuts() {
        openSettings()
        button("Rôles")
        waitForText("Gestionnaire de Permissions")
        rule.runOnUiThread { context.onBackPressedDispatcher.onBackPressed() }
        button("Permissions")
        waitForText("Gestionnaire de Permissions")
        rule.runOnUiThread { context.onBackPressedDispatcher.onBackPressed() }
        button("Utilisateurs")
        waitForText("utilisateur(s)")
        // a SURINTENDANT sees the button too, but is sent home
        io { db.userDao().insertUser(awa.copy(role = UserRole.SURINTENDANT)) }
        logout()
        login("awa.kone", "Secret1!")
        waitForText("Bonjour Awa")
        reglagesButton()
        assertTrue(hasText("Bonjour Awa"))
    }

    @Test
    fun loadDemoData() {
        openSettings()
        click("Chargement automatique")
        button("Confirmer")
        waitForText("Données chargées avec succès")
        io {
            assertEquals(1, db.districtDao().getDistrictsCount())
            assertEquals(3, db.egliseDao().getEglisesCount())
            assertEquals(2, db.activiteDao().getCount())
        }
    }

    @Test
    fun resetLocalDatabase() {
        openSettings { db.egliseDao().insertEglise(bethel) }
        click("Réinitialiser la base")
        button("Confirmer")
        waitForText("Base de données réinitialisée avec succès")
        assertEquals(0, io { db.egliseDao().getEglisesCount() })
    }

    private fun work(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().lastOrNull()?.state

    /** The switch of the settings card titled [title]. */
    private fun cardSwitch(title: String) {
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(withText(title))
        rule.onNode(isToggleable() and hasAnySibling(withText(title))).performClick()
        rule.waitForIdle()
    }

    @Test
    fun togglePeerSync() {
        fun listening() = runCatching { java.net.Socket("127.0.0.1", PeerSyncManager.PEER_SYNC_PORT).close() }.isSuccess
        val nsd = shadowOf(context.getSystemService(android.net.nsd.NsdManager::class.java))
        fun registered() = !nsd.getDiscoveryListeners(PeerSyncManager.SERVICE_TYPE).isNullOrEmpty()
        openSettings { db.districtDao().insertDistrict(district(1703, "District Ici")) }
        cardSwitch("Synchronisation Peer-to-Peer")
        waitForText("Service démarré avec succès")
        waitFor { listening() && registered() }
        cardSwitch("Synchronisation Peer-to-Peer")
        waitForText("Service arrêté")
        waitFor { !listening() && !registered() }
        assertEquals(WorkInfo.State.CANCELLED, work("peer_sync_work"))
        cardSwitch("Synchronisation Peer-to-Peer")
        waitForText("Service démarré avec succès")
        waitFor { listening() }
        // another device, with two districts of its own, syncs with this one: each ends with both sides' districts
        val remoteDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        io { listOf(1701L to "District Là-bas", 1702L to "District Voisin").forEach { remoteDb.districtDao().insertDistrict(district(it.first, it.second)) } }
        val remote = PeerSyncManager(context, remoteDb, hilt<SyncRepository>())
        assertTrue(io { remote.syncWithPeer("127.0.0.1") })
        assertEquals("District Ici", io { remoteDb.districtDao().getDistrictById(1703) }?.nom)
        waitFor { io { db.districtDao().getDistrictById(1702) }?.nom == "District Voisin" }
        assertEquals("District Là-bas", io { db.districtDao().getDistrictById(1701) }?.nom)
        remoteDb.close()
        hilt<PeerSyncManager>().stopPeerSyncService()
    }

    @Test
    fun toggleTriangularSync() {
        openSettings { assertTrue(hilt<TriangularSyncManager>().initializeTriangularSync("API_T7", "127.0.0.1", "Poste t7")) }
        assertFalse(work(TriangularSyncManager.TRIANGULAR_SYNC_WORK_NAME)!!.isFinished)
        cardSwitch("Synchronisation Triangulaire")
        // the card shows the API ID its code sets and the registered APIs of the manager's status
        waitForText("API ID: INFO_DAB_API_00001")
        waitFor { Regex("Actif - Synchronisation via IP distante avec [1-9]\\d* APIs").containsMatchIn(screenText()) }
        cardSwitch("Synchronisation Triangulaire")
        waitForText("Inactif - Activez pour synchroniser via IP distante")
        waitFor { work(TriangularSyncManager.TRIANGULAR_SYNC_WORK_NAME) == WorkInfo.State.CANCELLED }
    }
}
