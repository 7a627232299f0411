/*
 * Invoking this step suspends until AssetDataLoader.loadBudget finishes with the stored context
 * and database.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadBudgetStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadBudget(context, database)
    }
}
