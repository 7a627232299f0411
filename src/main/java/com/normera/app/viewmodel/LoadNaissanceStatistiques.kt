/*
 * Stores in _statistiquesNaissances the sum of nombre over each list emitted by a naissance
 * register flow chosen from level and id, suspending for as long as the flow emits.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistreViewModel.loadNaissanceStatistiques(level: String, district: String?, circuit: String?, eglise: String?) {
        val flow = when (level) {
            "eglise" -> eglise?.let { registreDao.getRegistreNaissanceByEglise(it) } ?: registreDao.getAllRegistreNaissance()
            "district" -> district?.let { registreDao.getRegistreNaissanceByDistrict(it) } ?: registreDao.getAllRegistreNaissance()
            "circuit" -> circuit?.let { registreDao.getRegistreNaissanceByCircuit(it) } ?: registreDao.getAllRegistreNaissance()
            else -> registreDao.getAllRegistreNaissance()
        }
        // An empty list stores 0, and rows with nombre 2 and 5 store 7.
        flow.collectLatest { naissances ->
            _statistiquesNaissances.value = naissances.sumOf { it.nombre.toInt() }
        }
    }
