package com.normera.app

import com.normera.app.data.PreferencesManager
import com.normera.app.data.database.AppDatabase

/**
 * Robolectric creates each test's application (and its Hilt graph, which takes AppDatabase and PreferencesManager
 * from their static INSTANCE) before the base class's rule resets them: the graph would hold the previous test's
 * database and preferences. Forgetting them after each test and before the class lets each application build its own.
 */
object Fresh {
    fun forget() {
        for (c in listOf(AppDatabase::class.java, PreferencesManager::class.java)) {
            c.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
    }
}
