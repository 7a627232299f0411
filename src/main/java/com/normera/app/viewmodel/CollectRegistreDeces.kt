/*
 * Sets _statistiquesDeces to the sum of nombre over each emitted list, so an empty list gives 0.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

private suspend fun RegistreViewModel.collectRegistreDeces() {
    registreDao.getAllRegistreDeces().collectLatest { list ->
        _statistiquesDeces.value = list.sumOf { it.nombre }
    }
}
