/*
 * Saves a birth register built from form values through the DAO and records the saved row for sync
 * as a creation. It then reports success and reloads statistics, and any exception reaches onError
 * instead.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreNaissance

internal suspend fun RegistreViewModel.enregistrerRegistreNaissance(
        eglise: String,
        circuit: String,
        district: String,
        date: Long,
        nombre: Int,
        nombreGarcons: Int,
        nombreFilles: Int,
        observations: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
) {
    try {
        // Blank or empty observations are stored as null rather than as text.
        val registre = RegistreNaissance(
            id = 0,
            eglise = eglise,
            circuit = circuit,
            district = district,
            date = date,
            nombre = nombre,
            nombreGarcons = nombreGarcons,
            nombreFilles = nombreFilles,
            observations = observations?.takeIf { it.isNotBlank() }
        )
        val id = registreDao.insertRegistreNaissance(registre)
        // The Long id returned by the insert is narrowed to Int, so the sync record carries the
        // stored key rather than 0.
        val entity = registre.copy(id = id.toInt())
        syncRepository.recordChange(entity, "CREATE")
        onSuccess()
        loadStatistiques()
    } catch (e: Exception) {
        onError(e.message ?: "Erreur lors de l'enregistrement du registre de naissance")
    }
}
