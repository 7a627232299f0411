package com.normera.app

import com.normera.app.data.model.UserRole
import com.normera.app.utils.FirebaseFirestoreHelper
import com.normera.app.viewmodel.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's core: the Hilt graph builds every view model, the splash seeds the database, Firebase helpers. */
class CoreTest : AppTest() {

    @Test
    fun everyViewModelIsBuiltByTheGraph() {
        waitForText("Bienvenue")
        listOf(
            ActiviteViewModel::class, AnnonceViewModel::class, AnnuairesViewModel::class, AuthViewModel::class,
            BudgetViewModel::class, CircuitViewModel::class, DataInitializationViewModel::class, DistrictViewModel::class,
            EgliseViewModel::class, InscriptionViewModel::class, JsonSyncViewModel::class, ListeCircuitsViewModel::class,
            ListeDistrictsViewModel::class, ListeEglisesViewModel::class, MembreViewModel::class,
            NouveauChretienViewModel::class, PermissionsViewModel::class, RapportDistrictViewModel::class,
            RegistreViewModel::class, StatistiquesViewModel::class, SyncViewModel::class,
            SyntheseDistrictViewModel::class, TransfertViewModel::class, UserViewModel::class,
        ).forEach { androidx.lifecycle.ViewModelProvider(context)[it.java] }
    }

    @Test
    fun databaseInitializerSeeds() {
        waitForText("Bienvenue")
        runBlocking {
            assertTrue(db.userDao().getAllUsers().first().any { it.role == UserRole.SUPER_ADMIN })
            assertTrue(db.districtDao().getDistrictsCount() >= 1)
            assertTrue(db.circuitDao().getAllCircuitsOnce().size >= 6)
        }
    }

    @Test
    fun firestoreHelperDocumentReachesListener() {
        waitForText("Bienvenue")
        runBlocking {
            val id = FirebaseFirestoreHelper.addDocument("core_test", mapOf("nom" to "Document du test")).getOrThrow()
            val seen = FirebaseFirestoreHelper.listenToCollection("core_test").first()
            assertTrue(seen.any { it["nom"] == "Document du test" })
            assertEquals("Document du test", FirebaseFirestoreHelper.getDocument("core_test", id).getOrThrow()["nom"])
        }
    }
}
