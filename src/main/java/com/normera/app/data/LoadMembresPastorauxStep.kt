/*
 * Holds a context and database, and calling the instance suspends on
 * AssetDataLoader.loadMembresPastoraux with them.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadMembresPastorauxStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadMembresPastoraux(context, database)
    }
}
