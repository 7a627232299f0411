/*
 * Same save path for a death register: build a RegistreDeces, insert it via registreDao, record a
 * copy with the stored id as a "CREATE" sync change, then call onSuccess and reload statistics.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreDeces

internal suspend fun RegistreViewModel.sauverRegistreDeces(
    eglise: String,
    circuit: String,
    district: String,
    date: Long,
    nombre: Int,
    nombreEnfants: Int,
    nombreHommes: Int,
    nombreFemmes: Int,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    try {
        val registre = RegistreDeces(
            id = 0,
            eglise = eglise,
            circuit = circuit,
            district = district,
            date = date,
            nombre = nombre,
            nombreEnfants = nombreEnfants,
            nombreHommes = nombreHommes,
            nombreFemmes = nombreFemmes
        )
        val id = registreDao.insertRegistreDeces(registre)
        syncRepository.recordChange(registre.copy(id = id.toInt()), "CREATE")
        onSuccess()
        // Runs after onSuccess inside the try, so a failure here also triggers onError after
        // onSuccess has already run.
        loadStatistiques()
    } catch (e: Exception) {
        onError(e.message ?: "Erreur lors de l'enregistrement du registre de décès")
    }
}
