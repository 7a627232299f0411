package com.normera.app

import androidx.activity.compose.setContent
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
import com.normera.app.data.model.District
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
            // the emulated device is online
            val cm = ApplicationProvider.getApplicationContext<android.content.Context>()
                .getSystemService(android.net.ConnectivityManager::class.java)!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            prepare(PreferencesManager.getInstance(ApplicationProvider.getApplicationContext()))
        }

        // static singletons outlive Robolectric's per-test application: the next test's application (created
        // before any rule runs) builds its own database and preferences, and starts without a session
        // and the application outlives its test: its WebSocket closes, so that it syncs no more on the server's news
        override fun after() {
            clearSingletons()
            server.forgetWebSockets()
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

    fun district(id: Long, nom: String) = District(id, nom, "D", "Sud", "S", 0, 0, 0.0, "CI", "", "", null, null, null, null)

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

    /**
     * From the welcome screen (a later run without a session) or from home, logs in through the login screen; by
     * default with the account the stand-in server starts with.
     */
    fun login(user: String = StubServer.ADMIN_USERNAME, password: String = StubServer.ADMIN_PASSWORD) {
        waitFor { hasText("Bienvenue sur NormeRa") || hasText("Profil") }
        if (hasText("Bienvenue sur NormeRa")) click("Se connecter") else { click("Profil"); click("Connexion") }
        type("Identifiant ou e-mail", user)
        type("Mot de passe", password)
        click("Se connecter")
        waitFor { UserSession.currentUser != null }
    }

    private var nav: androidx.navigation.NavHostController? = null

    /**
     * Opens [route] directly, for the routes that no screen links to: MainActivity's content is set again as
     * MainActivity sets it (theme around NavGraph), keeping hold of its NavHostController.
     */
    fun navigate(route: String) {
        if (nav == null) rule.runOnUiThread {
            rule.activity.setContent {
                com.normera.app.ui.theme.NormeRaTheme {
                    val controller = androidx.navigation.compose.rememberNavController()
                    nav = controller
                    com.normera.app.ui.navigation.NavGraph(navController = controller)
                }
            }
        }
        waitFor { nav?.currentDestination?.route?.let { it != "splash" } == true }
        rule.runOnUiThread { nav!!.navigate(route) }
        rule.waitForIdle()
    }

    /** A view model of the screen on top of [navigate]'s graph: the one its back-stack entry holds. */
    fun <T : androidx.lifecycle.ViewModel> screenViewModel(type: Class<T>): T =
        androidx.lifecycle.ViewModelProvider(nav!!.currentBackStackEntry!!)[type]

    /** An object of the app's Hilt graph (singleton component), e.g. `hilt<SyncRepository>()`. */
    inline fun <reified T> hilt(): T {
        val component = (context.application as dagger.hilt.internal.GeneratedComponentManagerHolder)
            .componentManager().generatedComponent()
        val field = component.javaClass.declaredFields.first {
            (it.genericType as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.firstOrNull() == T::class.java
        }
        field.isAccessible = true
        return (field.get(component) as javax.inject.Provider<*>).get() as T
    }

    /** A view model as the activity's Hilt factory builds it. */
    inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T =
        androidx.lifecycle.ViewModelProvider(context)[T::class.java]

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

        fun clearSingletons() {
            for (c in listOf(AppDatabase::class.java, PreferencesManager::class.java)) {
                c.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
            }
            UserSession.logout()
        }
    }
}
