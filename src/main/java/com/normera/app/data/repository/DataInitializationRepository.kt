package com.normera.app.data.repository

import android.content.Context
import com.normera.app.data.AssetDataLoader
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.dao.UserDao
import com.normera.app.data.database.AppDatabase
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataInitializationRepository @Inject constructor(
    private val districtDao: DistrictDao,
    private val circuitDao: CircuitDao,
    private val egliseDao: EgliseDao,
    private val userDao: UserDao,
    private val activiteDao: ActiviteDao,
    private val annonceDao: AnnonceDao,
    private val context: Context,
    private val database: AppDatabase
) {

    /**
     * Initialise les données par défaut si aucun district n'existe encore
     */
    suspend fun initializeDefaultData() {
        // Any exception, including one from reading the district flow, is printed and then
        // passed on to the caller.
        try {
            // Vérifier si les données existent déjà
            val existingDistricts = districtDao.getAllDistricts().first()
            // Only the district table is checked; any other table holding rows does not stop the
            // load.
            if (existingDistricts.isEmpty()) {
                // Charger les données de démonstration depuis les fichiers d'assets
                AssetDataLoader.loadDemoData(context, database)
            }
        } catch (e: Exception) {
            println("Erreur lors de l'initialisation des données: ${e.message}")
            throw e
        }
    }
    
    /**
     * Force le rechargement des données de démonstration
     */
    suspend fun resetAllData() {
        // Unlike initializeDefaultData, this loads with no emptiness check, whatever the tables
        // already hold.
        try {
            // Recharger les données de démonstration
            AssetDataLoader.loadDemoData(context, database)
        } catch (e: Exception) {
            println("Erreur lors de la réinitialisation: ${e.message}")
            throw e
        }
    }
}
