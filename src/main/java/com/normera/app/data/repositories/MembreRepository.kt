package com.normera.app.data.repositories

import androidx.paging.PagingData
import com.normera.app.data.models.Membre
import kotlinx.coroutines.flow.Flow

/**
 * Repository pour la gestion des membres
 */
interface MembreRepository {
    
    /**
     * Récupère tous les membres (paginé)
     */
    fun getMembres(): Flow<PagingData<Membre>>
    
    /**
     * Récupère les membres d'un circuit
     */
    suspend fun getMembresByCircuit(circuitId: String): List<Membre>
    
    /**
     * Récupère les membres d'une église
     */
    suspend fun getMembresByEglise(egliseId: String): List<Membre>
    
    /**
     * Récupère les membres d'un district
     */
    suspend fun getMembresByDistrict(districtId: String): List<Membre>
    
    /**
     * Récupère un membre par son ID
     */
    suspend fun getMembreById(id: String): Membre?
    
    /**
     * Recherche des membres
     */
    fun searchMembres(query: String): Flow<PagingData<Membre>>
    
    /**
     * Ajoute un nouveau membre
     */
    suspend fun insertMembre(membre: Membre): Result<String>
    
    /**
     * Met à jour un membre existant
     */
    suspend fun updateMembre(membre: Membre): Result<String>
    
    /**
     * Supprime un membre
     */
    suspend fun deleteMembre(id: String): Result<String>
    
    /**
     * Transfère un membre vers une autre église
     */
    suspend fun transfererMembre(
        membreId: String,
        nouvelleEgliseId: String,
        nouvelleEgliseNom: String,
        nouveauCircuitId: String,
        nouveauCircuitNom: String,
        motif: String
    ): Result<String>
    
    /**
     * Compte le nombre total de membres actifs
     */
    suspend fun getTotalMembresActifs(): Int
    
    /**
     * Synchronise les membres
     */
    suspend fun syncMembres(): Result<Unit>
    
    /**
     * Récupère tous les membres
     */
    suspend fun getAllMembres(): List<Membre>
}
