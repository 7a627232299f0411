/*
 * Holds a context and database, and invoking the instance suspends while
 * AssetDataLoader.loadAnnonces runs with them.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadAnnoncesStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadAnnonces(context, database)
    }
}
