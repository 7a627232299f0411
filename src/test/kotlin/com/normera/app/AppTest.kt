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

    fun waitForText(text: String, timeoutMs: Long = 15_000) =
        rule.waitUntil(timeoutMs) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    fun click(text: String) {
        waitForText(text)
        rule.onAllNodesWithText(text, substring = true)[0].performClick()
        rule.waitForIdle()
    }

    /** Every text the screen shows, one node a line. */
    fun screenText(): String = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().joinToString("\n") { n -> n.config[SemanticsProperties.Text].joinToString(" ") }

    companion object {
        val server: StubServer by lazy {
            StubServer.start(0).also { System.setProperty("normera.server", it.url()) }
        }
    }
}
