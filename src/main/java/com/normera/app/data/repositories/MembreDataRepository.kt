/*
 * Keeps Membre records in memory inside a single shared object, with a private mutable list as the
 * only store and a counter that hands out IDs. The suspending add, modify, delete and transfer
 * methods each wait a fixed delay, then change the list and report the outcome as a Result
 * carrying a message. The lookups by ID and by église read the same list at once, with no delay.
 */
package com.normera.app.data.repositories

import com.normera.app.data.models.Membre
import kotlinx.coroutines.delay

// Repository pour les membres
object MembreDataRepository {
    
    // Liste mutable pour simuler les nouveaux membres ajoutés
    private val _nouveauxMembres = mutableListOf<Membre>()
    /**
     * Next numeric part of a generated ID. Because it starts at 1000, the first member added gets
     * "MBR1000". The padStart(3, '0') only changes values below 100, which this counter does not
     * produce.
     */
    private var prochainId = 1000
    /**
     * Each read makes a fresh copy of the list. Callers cannot change the store through it, and a
     * copy they keep does not show later changes.
     */
    val nouveauxMembres: List<Membre> get() = _nouveauxMembres.toList()
    
    // Ajouter un membre
    suspend fun ajouterMembre(membre: Membre): Result<String> {
        return try {
            delay(1200) // Simulation API
            
            // Vérifier les doublons
            val existingMembre = _nouveauxMembres.find { 
                // A duplicate needs an exact match on all three of nom, prenom and egliseId. The
                // same name in another église is accepted.
                it.nom == membre.nom && it.prenom == membre.prenom && it.egliseId == membre.egliseId 
            }
            if (existingMembre != null) {
                return Result.failure(Exception("Un membre avec ce nom et prénom existe déjà dans cette église"))
            }
            
            // Générer un nouvel ID
            val newId = "MBR${(prochainId++).toString().padStart(3, '0')}"
            // The ID on the incoming membre is ignored and replaced by the generated one.
            val nouveauMembre = membre.copy(id = newId)
            _nouveauxMembres.add(nouveauMembre)
            
            Result.success("Membre ajouté avec succès (ID: $newId)")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Modifier un membre
    suspend fun modifierMembre(membre: Membre): Result<String> {
        return try {
            delay(1000) // Simulation API
            
            // Matching is on ID only. The whole record is then replaced, and the duplicate-name
            // check from ajouterMembre is not run again.
            val index = _nouveauxMembres.indexOfFirst { it.id == membre.id }
            if (index != -1) {
                _nouveauxMembres[index] = membre
                Result.success("Membre modifié avec succès")
            } else {
                Result.failure(Exception("Membre non trouvé"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Supprimer un membre
    suspend fun supprimerMembre(membreId: String): Result<String> {
        return try {
            delay(600) // Simulation API
            
            // Removes every entry with this ID. It returns true if at least one was removed.
            val removed = _nouveauxMembres.removeIf { it.id == membreId }
            if (removed) {
                Result.success("Membre supprimé avec succès")
            } else {
                Result.failure(Exception("Membre non trouvé"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Obtenir un membre par ID
    fun getMembreById(id: String): Membre? {
        return _nouveauxMembres.find { it.id == id }
    }
    
    // Obtenir les membres d'une église
    fun getMembresByEglise(egliseId: String): List<Membre> {
        return _nouveauxMembres.filter { it.egliseId == egliseId }
    }
    
    // Transférer un membre
    suspend fun transfererMembre(
        membreId: String,
        nouvelleEgliseId: String,
        nouvelleEgliseNom: String,
        nouveauCircuitId: String,
        nouveauCircuitNom: String,
        motif: String
    ): Result<String> {
        return try {
            delay(1500) // Simulation API
            
            val membre = _nouveauxMembres.find { it.id == membreId }
            // Only statut and the église and circuit fields change. The record stays in the list,
            // so getMembresByEglise now returns it under nouvelleEgliseId.
            if (membre != null) {
                // Marquer comme transféré
                val membreTransfere = membre.copy(
                    statut = "Transféré",
                    egliseId = nouvelleEgliseId,
                    circuitNom = nouveauCircuitNom,
                    egliseNom = nouvelleEgliseNom,
                    circuitId = nouveauCircuitId
                )
                
                // There is no suspension point between the find above and this search, so it finds
                // the same entry.
                val index = _nouveauxMembres.indexOfFirst { it.id == membreId }
                _nouveauxMembres[index] = membreTransfere
                
                Result.success("Membre transféré avec succès vers $nouvelleEgliseNom")
            } else {
                Result.failure(Exception("Membre non trouvé"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
