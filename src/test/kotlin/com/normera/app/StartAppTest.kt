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

    override fun prepare(prefs: PreferencesManager) {}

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
        login()
        show("home_admin")
    }
}
