/*
 * Thin layer over ProjetDao: each method passes its arguments unchanged to the DAO method of the
 * same name and returns its result, with no caching, validation or thread switching of its own.
 */
package com.normera.app.data.repository

import com.normera.app.data.dao.ProjetDao
import com.normera.app.data.model.Projet
import com.normera.app.data.model.StatutProjet
import kotlinx.coroutines.flow.Flow

class ProjetRepository(private val projetDao: ProjetDao) {
    
    /**
     * The three query methods return the DAO's flows directly, so the DAO decides what they emit
     * and when.
     */
    fun getAllProjets(): Flow<List<Projet>> = projetDao.getAllProjets()
    
    fun getProjetsByStatut(statut: StatutProjet): Flow<List<Projet>> = 
        projetDao.getProjetsByStatut(statut)
    
    fun getProjetsByDistrict(district: String): Flow<List<Projet>> = 
        projetDao.getProjetsByDistrict(district)
    
    suspend fun getProjetById(id: Long): Projet? = projetDao.getProjetById(id)
    
    suspend fun insertProjet(projet: Projet): Long = projetDao.insertProjet(projet)
    
    suspend fun updateProjet(projet: Projet) = projetDao.updateProjet(projet)
    
    suspend fun deleteProjet(projet: Projet) = projetDao.deleteProjet(projet)
    
    /**
     * The caller supplies the modification date as a String, and it is passed on as is rather than
     * generated here.
     */
    suspend fun updateStatutProjet(id: Long, statut: StatutProjet, dateModification: String) =
        projetDao.updateStatutProjet(id, statut, dateModification)
    
    suspend fun updateProgressionProjet(id: Long, progression: Int, dateModification: String) =
        projetDao.updateProgressionProjet(id, progression, dateModification)
    
    suspend fun updateBudgetUtilise(id: Long, budgetUtilise: Double, dateModification: String) =
        projetDao.updateBudgetUtilise(id, budgetUtilise, dateModification)
}
