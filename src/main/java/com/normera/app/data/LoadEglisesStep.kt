/*
 * Forwards its context, database and circuit map, which has the type of LoadCircuitsStep's result,
 * to the suspending AssetDataLoader.loadEglises.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadEglisesStep(
    private val context    : Context,
    private val database   : AppDatabase,
    private val circuitMap : Map<String, Long>
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadEglises(context, database, circuitMap)
    }
}
