/*
 * Selects a mariage register flow by level and republishes the sum of nombre over each emitted
 * list into _statistiquesMariages, suspending for as long as the flow emits.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistreViewModel.loadMariageStatistiques(level: String, district: String?, circuit: String?, eglise: String?) {
        // Any other level string, or a null id for the named level, falls back to all rows.
        val flow = when (level) {
            "eglise" -> eglise?.let { registreDao.getRegistreMariageByEglise(it) } ?: registreDao.getAllRegistreMariage()
            "district" -> district?.let { registreDao.getRegistreMariageByDistrict(it) } ?: registreDao.getAllRegistreMariage()
            "circuit" -> circuit?.let { registreDao.getRegistreMariageByCircuit(it) } ?: registreDao.getAllRegistreMariage()
            else -> registreDao.getAllRegistreMariage()
        }
        flow.collectLatest { mariages ->
            _statistiquesMariages.value = mariages.sumOf { it.nombre.toInt() }
        }
    }
