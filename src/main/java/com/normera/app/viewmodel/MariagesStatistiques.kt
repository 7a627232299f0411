/*
 * Publishes the summed nombre of registre mariage rows to _statistiquesMariages, filtered by
 * eglise, district or circuit according to level.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

suspend fun RegistreViewModel.loadMariagesStatistiques(
        level: String?,
        district: String?,
        circuit: String?,
        eglise: String?
) {
    // Each branch uses its own argument only; passing level "district" with eglise set still reads
    // every row when district is null.
    val flow =
            when (level) {
                "eglise" ->
                        eglise?.let { registreDao.getRegistreMariageByEglise(it) }
                                ?: registreDao.getAllRegistreMariage()
                "district" ->
                        district?.let { registreDao.getRegistreMariageByDistrict(it) }
                                ?: registreDao.getAllRegistreMariage()
                "circuit" ->
                        circuit?.let { registreDao.getRegistreMariageByCircuit(it) }
                                ?: registreDao.getAllRegistreMariage()
                else -> registreDao.getAllRegistreMariage()
            }
    // Each emitted list replaces the total, so an empty list sets it to 0.
    flow?.collectLatest { list -> _statistiquesMariages.value = list.sumOf { it.nombre } }
}
