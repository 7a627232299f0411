/*
 * Publishes the summed nombre of transfert rows to _statistiquesTransferts, filtering by eglise
 * only for level "eglise".
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

suspend fun RegistreViewModel.loadTransfertsStatistiques(level: String?, eglise: String?) {
    val flow =
            if (level == "eglise" && eglise != null) {
                // A null by-eglise flow falls back to all rows.
                registreDao.getRegistreTransfertsByEglise(eglise)
                        ?: registreDao.getAllRegistreTransferts()
            } else {
                registreDao.getAllRegistreTransferts()
            }
    flow?.collectLatest { list -> _statistiquesTransferts.value = list.sumOf { it.nombre } }
}
