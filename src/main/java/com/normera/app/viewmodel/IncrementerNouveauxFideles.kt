/*
 * Records one new faithful by inserting a Sunday register stamped with the current time. It then
 * logs that register for sync, signals success and reloads statistics.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreDominical

internal suspend fun RegistreViewModel.incrementerNouveauxFideles(
        eglise: String,
        circuit: String,
        district: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
) {
    try {
        // Each call adds a separate row whose only nonzero count is nouveauxFideles, so three
        // calls add 3 to that total and leave men, women and children unchanged.
        val registre =
                RegistreDominical(
                        id = 0,
                        eglise = eglise,
                        circuit = circuit,
                        district = district,
                        date = System.currentTimeMillis(),
                        hommes = 0,
                        femmes = 0,
                        enfants = 0,
                        nouveauxFideles = 1
                )
        val id = registreDao.insertRegistreDominical(registre)
        val entity = registre.copy(id = id.toInt())
        syncRepository.recordChange(entity, "CREATE")
        onSuccess()
        loadStatistiques()
    } catch (e: Exception) {
        onError(e.message ?: "Erreur lors de l'incrémentation des nouveaux fidèles")
    }
}
