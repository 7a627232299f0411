/*
 * Picks a dominical register flow filtered by level and publishes totals for hommes, femmes,
 * enfants and nouveauxFideles from each emitted list into _statistiquesDominical.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

private suspend fun RegistreViewModel.collectRegistreDominical(
    level: String,
    district: String?,
    circuit: String?,
    eglise: String?
) {
    // A known level whose matching id is null, or any other level string, falls back to the
    // unfiltered flow; for example, level "circuit" with circuit null reads all records.
    val source = when (level) {
        "eglise" -> eglise?.let { registreDao.getRegistreDominicalByEglise(it) }
            ?: registreDao.getAllRegistreDominical()

        "district" -> district?.let { registreDao.getRegistreDominicalByDistrict(it) }
            ?: registreDao.getAllRegistreDominical()

        "circuit" -> circuit?.let { registreDao.getRegistreDominicalByCircuit(it) }
            ?: registreDao.getAllRegistreDominical()

        else -> registreDao.getAllRegistreDominical()
    }

    source.collectLatest { list ->
        _statistiquesDominical.value = mapOf(
            "hommes" to list.sumOf { it.hommes },
            "femmes" to list.sumOf { it.femmes },
            "enfants" to list.sumOf { it.enfants },
            "nouveauxFideles" to list.sumOf { it.nouveauxFideles }
        )
    }
}
