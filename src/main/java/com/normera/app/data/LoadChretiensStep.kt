/*
 * Captures a context and database, and invoking it forwards both to the suspending
 * AssetDataLoader.loadChretiens call.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadChretiensStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadChretiens(context, database)
    }
}
