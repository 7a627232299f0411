/*
 * Totals men, women, children and new faithful over the given Sunday registers and publishes them
 * as one map in the view model's Sunday statistics state.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.RegistreDominical

internal fun RegistreViewModel.collectStatistiques(registres: List<RegistreDominical>) {
    // Calculer les totaux
    val totalHommes = registres.sumOf { it.hommes }
    val totalFemmes = registres.sumOf { it.femmes }
    val totalEnfants = registres.sumOf { it.enfants }
    val totalNouveauxFideles = registres.sumOf { it.nouveauxFideles }

    // An empty list publishes 0 under all four keys, because sumOf over no elements returns 0.
    _statistiquesDominical.value =
            mapOf(
                    "hommes" to totalHommes,
                    "femmes" to totalFemmes,
                    "enfants" to totalEnfants,
                    "nouveauxFideles" to totalNouveauxFideles
            )
}
