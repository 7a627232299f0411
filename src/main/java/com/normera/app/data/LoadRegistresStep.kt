/*
 * Invoking this step suspends while AssetDataLoader.loadRegistres runs with the stored context and
 * database values.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadRegistresStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadRegistres(context, database)
    }
}
