/*
 * Invoking this step forwards its context and database to AssetDataLoader.loadCircuits and returns
 * that string-to-long map as is.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadCircuitsStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke(): Map<String, Long> = AssetDataLoader.loadCircuits(context, database)
}
