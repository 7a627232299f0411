package com.normera.app.data.repositories

import com.normera.app.data.models.EgliseLocale
import kotlinx.coroutines.delay

// Repository pour gérer les données des églises
object EgliseDataRepository {

    // Stockage en mémoire des églises
    private val _eglises = mutableListOf<EgliseLocale>()

    // Récupérer toutes les églises
    fun getAllEglises(): List<EgliseLocale> {
        // Returns a copy, so callers cannot change the stored list through it.
        return _eglises.toList()
    }

    // Récupérer les églises par circuit
    fun getEglisesByCircuit(circuitId: String): List<EgliseLocale> {
        return _eglises.filter { it.circuitId == circuitId }
    }

    // Récupérer une église par ID
    fun getEgliseById(id: String): EgliseLocale? {
        return _eglises.find { it.id == id }
    }

    // Ajouter une église
    suspend fun ajouterEglise(eglise: EgliseLocale): Result<String> {
        return try {
            delay(1000)

            // Vérifier si une église avec le même nom existe déjà dans le même circuit
            val existingEglise = _eglises.find {
                // Names must match exactly, case included; the same name in another circuit is
                // allowed.
                it.nom == eglise.nom && it.circuitId == eglise.circuitId
            }
            if (existingEglise != null) {
                return Result.failure(Exception("Une \u00e9glise avec ce nom existe d\u00e9j\u00e0 dans ce circuit"))
            }

            // Générer un nouvel ID séquentiel non encore attribué
            var numero = _eglises.size + 1
            // Starts at size + 1 and skips taken numbers, so IDs stay unique after deletions: with
            // EGL001 and EGL003 left, 3 is taken and EGL004 is assigned.
            while (_eglises.any { it.id == "EGL" + numero.toString().padStart(3, '0') }) {
                numero++
            }
            // Pads to three digits, e.g. EGL007; from 1000 on the ID just gets longer.
            val newId = "EGL" + numero.toString().padStart(3, '0')

            // Créer l'église avec l'ID attribué
            val nouvelleEglise = eglise.copy(id = newId)

            _eglises.add(nouvelleEglise)

            Result.success("\u00c9glise ajout\u00e9e avec succ\u00e8s (ID: $newId)")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Modifier une église
    suspend fun modifierEglise(eglise: EgliseLocale): Result<String> {
        return try {
            delay(800)
            val index = _eglises.indexOfFirst { it.id == eglise.id }
            if (index != -1) {
                // An unknown ID fails rather than being inserted.
                _eglises[index] = eglise
                Result.success("\u00c9glise modifi\u00e9e avec succ\u00e8s")
            } else {
                Result.failure(Exception("\u00c9glise non trouv\u00e9e"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Supprimer une église
    suspend fun supprimerEglise(egliseId: String): Result<String> {
        return try {
            delay(500)
            // Removes every entry with this ID; false means none matched.
            val removed = _eglises.removeIf { it.id == egliseId }
            if (removed) {
                Result.success("\u00c9glise supprim\u00e9e avec succ\u00e8s")
            } else {
                Result.failure(Exception("\u00c9glise non trouv\u00e9e"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
