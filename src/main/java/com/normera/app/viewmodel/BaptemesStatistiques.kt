/*
 * Sums the nombre field of registre bapteme rows for a scope level and publishes the total to
 * _statistiquesBaptemes, recomputing on each flow emission.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

suspend fun RegistreViewModel.loadBaptemesStatistiques(
        level: String?,
        district: String?,
        circuit: String?,
        eglise: String?
) {
    // A null or unknown level, or a null value for the chosen level, falls back to all rows; e.g.
    // level "circuit" with circuit null reads getAllRegistreBapteme().
    val flow =
            when (level) {
                "eglise" ->
                        eglise?.let { registreDao.getRegistreBaptemeByEglise(it) }
                                ?: registreDao.getAllRegistreBapteme()
                "district" ->
                        district?.let { registreDao.getRegistreBaptemeByDistrict(it) }
                                ?: registreDao.getAllRegistreBapteme()
                "circuit" ->
                        circuit?.let { registreDao.getRegistreBaptemeByCircuit(it) }
                                ?: registreDao.getAllRegistreBapteme()
                else -> registreDao.getAllRegistreBapteme()
            }
    // collectLatest suspends until the flow completes, so the caller stays blocked here; a null
    // flow leaves the value unchanged.
    flow?.collectLatest { list -> _statistiquesBaptemes.value = list.sumOf { it.nombre } }
}
