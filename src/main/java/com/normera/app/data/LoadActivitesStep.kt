/*
 * Holds a context and database, so invoking the instance suspends on AssetDataLoader.loadActivites
 * with both.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadActivitesStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadActivites(context, database)
    }
}
