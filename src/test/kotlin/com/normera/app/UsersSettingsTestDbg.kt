package com.normera.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.normera.app.utils.PermissionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test

class UsersSettingsTestDbg : AppTest() {
    @Test
    fun perm() {
        login()
        val m = hilt<PermissionManager>()
        runBlocking {
            m.initializeDefaultPermissions()
            println("DBG count app=" + db.permissionDao().getAllPermissions().first().size)
            println("DBG hilt same db=" + (hilt<com.normera.app.data.database.AppDatabase>() === db))
            println("DBG row=" + db.permissionDao().getPermission("PASTEUR_LOCAL", "MEMBRES", "DELETE"))
            println("DBG some=" + db.permissionDao().getAllPermissions().first().take(3))
        }
    }

    @Test
    fun dropdown() {
        login()
        navigate("creer_utilisateur")
        waitForText("Rôle *")
        rule.onAllNodes(withText("Rôle *", substring = true))[0].performScrollTo().performClick()
        rule.waitForIdle()
        println("DBG after click:\n" + screenText())
        rule.onAllNodes(withText("Rôle *", substring = true))[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        println("DBG after onclick:\n" + screenText())
        rule.onAllNodes(withText("Rôle *", substring = true)).fetchSemanticsNodes().forEach { println("DBG node " + it.config) }
    }
}
