/*
 * Sets _statistiquesMariages to the sum of nombre across the given list, which is 0 when the list
 * is empty.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreMariage

private fun RegistreViewModel.updateStatistiquesMariages(list: List<RegistreMariage>) {
    _statistiquesMariages.value = list.sumOf { it.nombre }
}
