/*
 * Holds a context and database, and calling the instance suspends while
 * AssetDataLoader.loadDistrict runs with both.
 */
package com.normera.app.data

import android.content.Context
import com.normera.app.data.database.AppDatabase

internal class LoadDistrictStep(
    private val context  : Context,
    private val database : AppDatabase
) {
    suspend operator fun invoke() {
        AssetDataLoader.loadDistrict(context, database)
    }
}
