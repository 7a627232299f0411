package com.normera.app.ui.screens

import android.content.Context
import com.normera.app.data.AssetDataLoader
import com.normera.app.data.database.AppDatabase

/**
 * Chargement des fichiers JSON de données dans la base locale.
 */
object FileLoader {
    /**
     * Empties the tables and reloads them from every JSON data file through AssetDataLoader; a
     * missing file or a failed load comes back as a failure carrying the exception.
     */
    suspend fun loadAllJsonFiles(context: Context): Result<String> = runCatching {
        AssetDataLoader.loadDemoData(context, AppDatabase.getDatabase(context))
        "Données chargées avec succès !"
    }
}
