/*
 * Saves a transfer register through the DAO and records the saved row for sync as a creation. It
 * then calls onSuccess and reloads statistics, and any exception reaches onError with its message
 * or a fixed fallback.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreTransfert

internal suspend fun RegistreViewModel.enregistrerRegistreTransfert(
        eglise: String,
        egliseDestination: String,
        observations: String,
        motif: String,
        nombre: Int,
        date: Long,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
) {
    try {
        // The check uses exact string comparison, so origin and destination names that differ only
        // in case or spacing still count as another church.
        val egliseDistincte = eglise != egliseDestination

        val registre =
                RegistreTransfert(
                        id = 0L,
                        egliseOrigine = eglise,
                        egliseDestination = egliseDestination,
                        autreEglise = egliseDistincte,
                        nombre = nombre,
                        date = date,
                        observations = observations.takeIf { it.isNotBlank() },
                        motif = motif.takeIf { it.isNotBlank() }
                )
        val id = registreDao.insertRegistreTransfert(registre)
        // The id stays a Long here, whereas the birth and Sunday registers narrow it to Int.
        val entity = registre.copy(id = id)
        syncRepository.recordChange(entity, "CREATE")
        onSuccess()
        loadStatistiques()
    } catch (e: Exception) {
        onError(e.message ?: "Erreur lors de l'enregistrement du registre de transfert")
    }
}
