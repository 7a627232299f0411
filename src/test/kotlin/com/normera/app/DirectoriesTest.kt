package com.normera.app

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.normera.app.data.AssetDataLoader
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The demo data (src/main/assets) through the app's own loader. */
fun AppTest.loadDemoData() = runBlocking { AssetDataLoader.loadDemoData(context, db) }

fun AppTest.clickIcon(description: String) {
    waitFor { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
    rule.onAllNodesWithContentDescription(description)[0].performClick()
    rule.waitForIdle()
}

/** Clicks the first node showing [text], scrolled into view first (forms are longer than the screen). */
fun AppTest.tap(text: String) {
    waitForText(text)
    rule.onAllNodesWithText(text, substring = true)[0].performScrollTo().performClick()
    rule.waitForIdle()
}

/** Operations queued for sync for one row. */
fun AppTest.queued(table: String, id: Int) = db.openHelper.readableDatabase
    .query("SELECT operation FROM sync_queue WHERE entityType = ? AND entityId = ?", arrayOf<Any>(table, id))
    .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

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

/** Directories and org charts (jobs.md section 3), on the demo data, driven from home. */
class DirectoriesTest : AppTest() {

    private fun openDirectories() {
        login()
        loadDemoData()
        click("Annuaires")
        waitForText("Awa Koné")
    }

    /** Opens the detail of the demo's local church pastor; returns her row. */
    private fun openPastor(): PastoralMember {
        openDirectories()
        click("Awa Koné")
        waitForText("0703030303")
        return runBlocking { db.pastoralMemberDao().getAllPastoralMembersOnce() }.single { it.nom == "Koné" }
    }

    @Test
    fun browseDirectories() {
        openDirectories()
        click("Laïc (")
        waitFor { hasText("Marie Diallo") && hasText("Ibrahim Touré") }
        type("Rechercher un membre", "Touré")
        waitFor { !hasText("Marie Diallo") && hasText("Ibrahim Touré") }
        clickIcon("Actualiser")
        waitFor { hasText("Marie Diallo") }
        click("Femmes")
        waitFor { !hasText("Ibrahim Touré") && hasText("Marie Diallo") }
        click("Femmes"); click("Inactifs")
        waitFor { !hasText("Marie Diallo") && hasText("Aucun membre trouvé") }
    }

    @Test
    fun viewMemberDetail() {
        openPastor()
        assertTrue(screenText(), hasText("Église Bethel") && hasText("Circuit AKEIKOI") && hasText("Pasteur"))
    }

    @Test
    fun deleteMemberFromDirectory() {
        val pastor = openPastor()
        clickIcon("Supprimer")
        rule.onNodeWithText("Supprimer").performClick()
        waitFor { "DELETE" in queued("pastoral_members", pastor.id) }
        assertEquals(null, runBlocking { db.pastoralMemberDao().getPastoralMemberById(pastor.id) })
        waitForText("Membre non trouvé")
    }

    @Test
    fun editMemberFromDetail() {
        val pastor = openPastor()
        clickIcon("Modifier")
        waitFor { hasText("Val/Enr") && hasText("Koné") }
        rule.onAllNodesWithText("Nom/Post-nom", substring = true)[0].performTextReplacement("Koné-Bi")
        tap("Val/Enr")
        waitFor { runBlocking { db.pastoralMemberDao().getPastoralMemberById(pastor.id) }?.nom == "Koné-Bi" }
        assertEquals(PastoralPoste.PASTEUR_EGLISE, runBlocking { db.pastoralMemberDao().getPastoralMemberById(pastor.id) }!!.poste)
    }

    @Test
    fun pastoralOrgChart() {
        openDirectories()
        clickIcon("Retour")
        click("Organigramme")
        click("Kouassi Y.")
        click("Yao Kouassi")
        waitForText("0701010101")
    }

    @Test
    fun layOrgChart() {
        openDirectories()
        clickIcon("Retour")
        click("Organigramme")
        click("Corps laïc")
        waitFor { hasText("Marie Diallo") && hasText("Ibrahim Touré") }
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
        val csv = File(downloads, "NormeRa/" + uri.lastPathSegment).readLines()
        assertTrue(csv.joinToString("\n"), csv[0].startsWith("Prénom,Nom,Poste") && csv.any { it.startsWith("Yao,Kouassi,Surintendant,") })
    }
}
