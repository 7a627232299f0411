package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

/**
 * Charge l'agrégat total des décès en streamant les entrées du registre.
 */
suspend fun RegistreViewModel.loadStatistiquesDeces() {
    // Recomputed from scratch per emission; suspends while the flow keeps emitting.
    registreDao.getAllRegistreDeces().collectLatest { liste ->
        var total = 0
        for (d in liste) total += d.nombre
        _statistiquesDeces.value = total
    }
}
