/*
 * Picks the Sunday register source for the requested level and falls back to all registers when
 * the level is unknown or its matching name is null. It then collects that source and hands each
 * emitted list to collectStatistiques.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistreViewModel.loadStatistiquesBlock(
        level: String?,
        eglise: String?,
        district: String?,
        circuit: String?
) {
    // Charger les registres dominicaux selon le niveau
    val registresDominicalFlow =
            when (level) {
                "eglise" ->
                        eglise?.let { registreDao.getRegistreDominicalByEglise(it) }
                                ?: registreDao.getAllRegistreDominical()
                "district" ->
                        district?.let { registreDao.getRegistreDominicalByDistrict(it) }
                                ?: registreDao.getAllRegistreDominical()
                "circuit" ->
                        circuit?.let { registreDao.getRegistreDominicalByCircuit(it) }
                                ?: registreDao.getAllRegistreDominical()
                else -> registreDao.getAllRegistreDominical()
            }

    // collectLatest returns only when the source completes and drops work on an outdated list once
    // a newer one arrives; a null source skips collection entirely.
    registresDominicalFlow?.collectLatest { registres -> collectStatistiques(registres) }
}
