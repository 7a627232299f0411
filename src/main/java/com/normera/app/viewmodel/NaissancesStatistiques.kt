/*
 * Totals nombre over the given list into _statistiquesNaissances; empty gives 0.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreNaissance

fun RegistreViewModel.sumNaissances(list: List<RegistreNaissance>) {
    _statistiquesNaissances.value = list.sumOf { it.nombre }
}
