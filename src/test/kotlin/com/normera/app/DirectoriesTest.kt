package com.normera.app

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

fun AppTest.clickIcon(description: String) {
    waitFor { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
    rule.onAllNodesWithContentDescription(description)[0].performClick()
    rule.waitForIdle()
}

/**
 * The app's static singletons outlive a test: the next test's application would take up the last database (in the
 * last test's folder) before AppTest resets them. Dropped after each test and before the first.
 */
fun resetSingletons() {
    for (c in listOf(com.normera.app.data.database.AppDatabase::class.java, com.normera.app.data.PreferencesManager::class.java)) {
        c.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}

/**
 * Robolectric keeps external storage apart from the public Downloads folder, and FileProvider keeps its roots from an
 * earlier test: lines them up as on a device. Returns the Downloads folder.
 */
fun alignDownloads(): File {
    val downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    return downloads
}

/** Clicks the first node showing [text], scrolled into view first (forms are longer than the screen). */
fun AppTest.tap(text: String) {
    waitForText(text)
    rule.onAllNodesWithText(text, substring = true)[0].performScrollTo().performClick()
    rule.waitForIdle()
}

/** Directories and org charts (jobs.md section 3): seeded through the members' DAOs, driven from home. */
class DirectoriesTest : AppTest() {

    @org.junit.After fun dropSingletons() = resetSingletons()

    companion object {
        @JvmStatic @org.junit.BeforeClass fun dropSingletonsFirst() = resetSingletons()
    }

    private var pastorId = 0

    private fun openDirectories() {
        login()
        runBlocking {
            db.laicMemberDao().insertLaicMember(LaicMember(nom = "Kouassi", prenom = "Awa", contact = "0701", genre = Genre.FEMME, statut = 0, poste = LaicPoste.PRESIDENT_LAICS))
            db.laicMemberDao().insertLaicMember(LaicMember(nom = "Yao", prenom = "Koffi", contact = "0702", poste = LaicPoste.SECRETAIRE))
            pastorId = db.pastoralMemberDao().insertPastoralMember(PastoralMember(nom = "Aka", prenom = "Paul", contact = "0703", email = "",
                poste = PastoralPoste.SURINTENDANT, circuit = "Cocody", eglise = "Temple Jubilé")).toInt()
        }
        click("Annuaires")
        waitForText("Paul Aka")
    }

    private fun openPastor() {
        openDirectories()
        click("Paul Aka")
        waitForText("0703")
    }

    private fun queued(table: String, id: Int) = db.openHelper.readableDatabase
        .query("SELECT operation FROM sync_queue WHERE entityType = ? AND entityId = ?", arrayOf<Any>(table, id))
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun browseDirectories() {
        openDirectories()
        click("Laïc (")
        waitFor { hasText("Kouassi") && hasText("Yao") }
        type("Rechercher un membre", "Yao")
        waitFor { !hasText("Kouassi") && hasText("Yao") }
        clickIcon("Actualiser")
        waitFor { hasText("Kouassi") }
        click("Femmes")
        waitFor { !hasText("Yao") && hasText("Kouassi") }
        click("Femmes"); click("Actifs")
        waitFor { !hasText("Kouassi") && hasText("Yao") }
    }

    @Test
    fun viewMemberDetail() {
        openPastor()
        assertTrue(screenText(), hasText("Temple Jubilé") && hasText("Surintendant"))
    }

    @Test
    fun deleteMemberFromDirectory() {
        openPastor()
        clickIcon("Supprimer")
        rule.onNodeWithText("Supprimer").performClick()
        waitFor { "DELETE" in queued("pastoral_members", pastorId) }
        assertEquals(null, runBlocking { db.pastoralMemberDao().getPastoralMemberById(pastorId) })
        waitForText("Membre non trouvé")
    }

    @Test
    fun editMemberFromDetail() {
        openPastor()
        clickIcon("Modifier")
        waitFor { hasText("Val/Enr") && hasText("Aka") }
        rule.onAllNodesWithText("Nom/Post-nom", substring = true)[0].performTextReplacement("Akassi")
        tap("Val/Enr")
        waitFor { runBlocking { db.pastoralMemberDao().getPastoralMemberById(pastorId) }?.nom == "Akassi" }
        assertEquals(PastoralPoste.SURINTENDANT, runBlocking { db.pastoralMemberDao().getPastoralMemberById(pastorId) }!!.poste)
    }

    @Test
    fun pastoralOrgChart() {
        openDirectories()
        clickIcon("Retour")
        click("Organigramme")
        waitForText("Surintendant")
        click("Aka P.")
        click("Paul Aka")
        waitForText("0703")
    }

    @Test
    fun layOrgChart() {
        openDirectories()
        clickIcon("Retour")
        click("Organigramme")
        click("Corps laïc")
        waitFor { hasText("Awa Kouassi") && hasText("Koffi Yao") }
    }

    @Test
    fun exportDirectory() {
        openDirectories()
        val downloads = alignDownloads()
        clickIcon("Exporter")
        click("Exporter en CSV")
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Annuaire pastoral", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        val csv = File(downloads, "NormeRa/" + uri.lastPathSegment).readText()
        assertTrue(csv, csv.lines()[1].startsWith("Paul,Aka,Surintendant,"))
    }
}
