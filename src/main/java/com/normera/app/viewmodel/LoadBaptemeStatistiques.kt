/*
 * Picks a bapteme register flow by level and keeps _statistiquesBaptemes equal to the sum of
 * nombre over each emitted list, suspending for as long as that flow emits.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistreViewModel.loadBaptemeStatistiques(level: String, district: String?, circuit: String?, eglise: String?) {
        // An unknown level, or a null id for the chosen level, reads every row; for example,
        // "circuit" with a null circuit reads all rows.
        val flow = when (level) {
            "eglise" -> eglise?.let { registreDao.getRegistreBaptemeByEglise(it) } ?: registreDao.getAllRegistreBapteme()
            "district" -> district?.let { registreDao.getRegistreBaptemeByDistrict(it) } ?: registreDao.getAllRegistreBapteme()
            "circuit" -> circuit?.let { registreDao.getRegistreBaptemeByCircuit(it) } ?: registreDao.getAllRegistreBapteme()
            else -> registreDao.getAllRegistreBapteme()
        }
        flow.collectLatest { baptemes ->
            _statistiquesBaptemes.value = baptemes.sumOf { it.nombre.toInt() }
        }
    }
