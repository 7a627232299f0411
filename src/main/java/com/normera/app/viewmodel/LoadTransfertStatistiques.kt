/*
 * Sums nombre over each transfert list into _statistiquesTransferts, filtering by eglise only when
 * level is "eglise" and eglise is non-null, and otherwise reading all rows.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistreViewModel.loadTransfertStatistiques(level: String, eglise: String?) {
        val flow =                 if (level == "eglise") eglise?.let { registreDao.getRegistreTransfertsByEglise(it) } ?: registreDao.getAllRegistreTransferts()
                else registreDao.getAllRegistreTransferts()
        flow.collectLatest { transferts ->
            _statistiquesTransferts.value = transferts.sumOf { it.nombre.toInt() }
        }
    }
