/*
 * Saves a RegistreDominical built from the hommes, femmes, enfants and nouveauxFideles counts; the
 * entry is inserted, logged as a "CREATE" sync change under its stored id, and followed by
 * onSuccess and a statistics reload.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreDominical

internal suspend fun RegistreViewModel.sauverRegistreDominical(
    eglise: String,
    circuit: String,
    district: String,
    date: Long,
    hommes: Int,
    femmes: Int,
    enfants: Int,
    nouveauxFideles: Int,
    observations: String?,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    try {
        val registre = RegistreDominical(
            id = 0,
            eglise = eglise,
            circuit = circuit,
            district = district,
            date = date,
            hommes = hommes,
            femmes = femmes,
            enfants = enfants,
            nouveauxFideles = nouveauxFideles,
            observations = observations?.takeIf { it.isNotBlank() }
        )
        val id = registreDao.insertRegistreDominical(registre)
        syncRepository.recordChange(registre.copy(id = id.toInt()), "CREATE")
        onSuccess()
        loadStatistiques()
    } catch (e: Exception) {
        // When the exception has no message, this fixed French text is passed instead.
        onError(e.message ?: "Erreur lors de l'enregistrement du registre dominical")
    }
}
