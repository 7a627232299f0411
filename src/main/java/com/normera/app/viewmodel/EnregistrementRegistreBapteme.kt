/*
 * Turns baptism form values into a RegistreBapteme, inserts it with registreDao, then logs it to
 * syncRepository as a "CREATE" change; onSuccess and a statistics reload follow, and any exception
 * in these steps is reported through onError.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreBapteme

internal suspend fun RegistreViewModel.sauverRegistreBapteme(
    eglise: String,
    circuit: String,
    district: String,
    date: Long,
    nombre: Int,
    nombreEnfants: Int,
    nombreAdultes: Int,
    observations: String?,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    try {
        val registre = RegistreBapteme(
            id = 0,
            eglise = eglise,
            circuit = circuit,
            district = district,
            date = date,
            nombre = nombre,
            nombreEnfants = nombreEnfants,
            nombreAdultes = nombreAdultes,
            observations = observations?.takeIf { it.isNotBlank() }
        )
        val id = registreDao.insertRegistreBapteme(registre)
        // The copy carries the id returned by the insert, not the 0 the entry was built with.
        syncRepository.recordChange(registre.copy(id = id.toInt()), "CREATE")
        onSuccess()
        loadStatistiques()
    } catch (e: Exception) {
        onError(e.message ?: "Erreur lors de l'enregistrement du registre de baptême")
    }
}
