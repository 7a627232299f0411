/*
 * Stores a context and database, and invoking the step suspends on
 * AssetDataLoader.loadMembresLaics with both values.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadMembresLaicsStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadMembresLaics(context, database)
    }
}
