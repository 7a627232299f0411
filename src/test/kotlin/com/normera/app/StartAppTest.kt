package com.normera.app

import android.graphics.Bitmap
import android.graphics.Canvas
import com.normera.app.data.PreferencesManager
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: MainActivity on a first run, from splash through installation; prints the screens, writes screenshots. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {

    override fun prepare(prefs: PreferencesManager) = prefs.setInstallationComplete(false)

    private fun show(name: String) {
        rule.waitForIdle()
        println("=== $name ===\n" + screenText())
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launch() {
        show("splash")
        waitForText("Configuration NormeRa")
        show("installation")
        waitFor { !hasText("Configuration NormeRa") }
        show("home")
        // the background pipeline NormeraApplication and the splash start
        val works = androidx.work.WorkManager.getInstance(context)
        for (work in listOf("device_register", "device_heartbeat", "sync_orchestrator", "firebase_sync_work", "sync_work")) {
            org.junit.Assert.assertTrue(work, works.getWorkInfosForUniqueWork(work).get().isNotEmpty())
        }
        val started = com.normera.app.sync.WebSocketSyncManager::class.java.getDeclaredField("started").apply { isAccessible = true }
        org.junit.Assert.assertTrue(started.getBoolean(hilt<com.normera.app.sync.WebSocketSyncManager>()))
        // the Realtime Database listeners bring a remote church into Room
        val church = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("eglises").child("9000001")
        church.setValue(com.normera.app.data.model.Eglise(id = 9_000_001, nom = "Église distante"))
        try {
            val rooms = hilt<com.normera.app.data.database.AppDatabase>()
            waitFor { kotlinx.coroutines.runBlocking { rooms.egliseDao().getEgliseById(9_000_001) } != null }
        } finally {
            church.removeValue()
        }
        login()
        show("home_admin")
    }
}
