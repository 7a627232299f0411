/*
 * Records a marriage register entry holding only a count and optional notes: the RegistreMariage
 * is inserted through registreDao, its stored id is copied into the "CREATE" change sent to
 * syncRepository, then onSuccess runs and statistics reload.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreMariage

internal suspend fun RegistreViewModel.sauverRegistreMariage(
    eglise: String,
    circuit: String,
    district: String,
    date: Long,
    nombre: Int,
    observations: String?,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    try {
        val registre = RegistreMariage(
            id = 0,
            eglise = eglise,
            circuit = circuit,
            district = district,
            date = date,
            nombre = nombre,
            observations = observations?.takeIf { it.isNotBlank() }
        )
        val id = registreDao.insertRegistreMariage(registre)
        // Runs only once the insert has returned, so a failed insert sends nothing to sync.
        syncRepository.recordChange(registre.copy(id = id.toInt()), "CREATE")
        onSuccess()
        loadStatistiques()
    } catch (e: Exception) {
        onError(e.message ?: "Erreur lors de l'enregistrement du registre de mariage")
    }
}
