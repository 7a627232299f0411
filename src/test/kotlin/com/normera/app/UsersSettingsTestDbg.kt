package com.normera.app

import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.performClick
import org.junit.Test

class UsersSettingsTestDbg : AppTest() {
    @Test
    fun pin() {
        login()
        click("Profil")
        waitForText("Mon Profil")
        rule.mainClock.autoAdvance = false
        rule.onAllNodes(withText("Changer le code PIN", substring = true))[0].performClick()
        repeat(5) {
            rule.mainClock.advanceTimeBy(500)
            println("DBG screen $it:\n" + screenText())
        }
        println("DBG idle? " + runCatching { rule.mainClock.autoAdvance = true; rule.waitForIdle() })
    }
}
