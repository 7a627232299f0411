/*
 * Chooses a naissance register flow by level, the same way as the dominical collector, and hands
 * each emitted list to sumNaissances.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

private suspend fun RegistreViewModel.collectRegistreNaissance(
    level: String?,
    district: String?,
    circuit: String?,
    eglise: String?
) {
    // Here level may be null; a null level, an unknown level, or a null id for the chosen level
    // all read the unfiltered flow.
    val source = when (level) {
        "eglise" -> eglise?.let { registreDao.getRegistreNaissanceByEglise(it) }
            ?: registreDao.getAllRegistreNaissance()

        "district" -> district?.let { registreDao.getRegistreNaissanceByDistrict(it) }
            ?: registreDao.getAllRegistreNaissance()

        "circuit" -> circuit?.let { registreDao.getRegistreNaissanceByCircuit(it) }
            ?: registreDao.getAllRegistreNaissance()

        else -> registreDao.getAllRegistreNaissance()
    }

    source.collectLatest { list ->
        sumNaissances(list)
    }
}
