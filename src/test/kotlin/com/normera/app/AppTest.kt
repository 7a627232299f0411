package com.normera.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.data.database.AppDatabase
import com.normera.stubs.StubServer
import android.net.NetworkCapabilities
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith

/**
 * Base of the tests: the stand-in server runs on 127.0.0.1 and the setting points the app at it; each test starts
 * MainActivity (through the app's own Hilt graph, Room database and view models) after [prepare] ran on a fresh
 * app state.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {

    /** Runs before MainActivity starts; by default the installation is done, as on any run after the first. */
    open fun prepare(prefs: PreferencesManager) {
        prefs.setInstallationComplete(true)
    }

    private val fresh = object : ExternalResource() {
        override fun before() {
            server
            org.robolectric.shadows.ShadowLog.stream = System.out
            // static singletons outlive Robolectric's per-test application: start each test from a clean state
            for (c in listOf(AppDatabase::class.java, PreferencesManager::class.java)) {
                c.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
            }
            UserSession.logout()
            // the emulated device is online
            val cm = ApplicationProvider.getApplicationContext<android.content.Context>()
                .getSystemService(android.net.ConnectivityManager::class.java)!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            prepare(PreferencesManager.getInstance(ApplicationProvider.getApplicationContext()))
        }
    }

    val rule = createAndroidComposeRule<MainActivity>()

    @get:org.junit.Rule
    val chain: TestRule = RuleChain.outerRule(fresh).around(rule)

    val context get() = rule.activity
    val db: AppDatabase get() = AppDatabase.getDatabase(context)

    /** Waits for [condition], letting the main looper run meanwhile (compose's waitUntil doesn't under Robolectric). */
    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            rule.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms; screen:\n" + screenText() }
            Thread.sleep(20)
            // the emulated clocks (the looper's and compose's) move only when told: let the app's delays run out
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            rule.mainClock.advanceTimeBy(100)
        }
    }

    fun hasText(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    fun waitForText(text: String, timeoutMs: Long = 20_000) = waitFor(timeoutMs) { hasText(text) }

    fun click(text: String) {
        waitForText(text)
        rule.onAllNodesWithText(text, substring = true)[0].performClick()
        rule.waitForIdle()
    }

    fun type(label: String, text: String) {
        waitForText(label)
        rule.onAllNodesWithText(label, substring = true)[0].performTextInput(text)
    }

    /** From home, logs in through the login screen (by default with the account the stand-in server starts with). */
    fun login(user: String = StubServer.ADMIN_USERNAME, password: String = StubServer.ADMIN_PASSWORD) {
        waitForText("Profil")
        click("Profil")
        click("Connexion")
        type("Identifiant ou e-mail", user)
        type("Mot de passe", password)
        click("Se connecter")
        waitFor { UserSession.currentUser != null }
    }

    /** Every text the screen shows, one node a line. */
    fun screenText(): String = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().joinToString("\n") { n -> n.config[SemanticsProperties.Text].joinToString(" ") }

    companion object {
        val server: StubServer by lazy {
            StubServer.start(0).also { System.setProperty("normera.server", it.url()) }
        }

        /** Before the application (and its Hilt singletons) is created, so that every client reads the setting. */
        @JvmStatic @org.junit.BeforeClass
        fun startServer() {
            server
        }
    }
}
