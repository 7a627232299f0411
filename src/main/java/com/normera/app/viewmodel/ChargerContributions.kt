/*
 * Loads contributions for the current scope level: "eglise" and "circuit" collect the DAO flow
 * filtered by the matching scope entry, "district" collects every contribution, and any other
 * level, including null, empties the list. Each collector stores the emitted list and recalculates
 * statistics.
 */
package com.normera.app.viewmodel

internal class ChargerContributions(
    private val scopeLevel: String?,
    private val viewModel: BudgetViewModel,
    private val scope: Map<String, String>
) {
    operator suspend fun invoke() {
        try {
            when (scopeLevel) {
                "eglise" -> {
                    val eglise = scope["eglise"]
                    // A missing scope entry skips loading and leaves the earlier contributions in
                    // place.
                    if (eglise != null) {
                        // collect suspends while the flow emits, so invoke returns only once the
                        // flow completes or fails.
                        viewModel.budgetDao.getContributionsByEglise(eglise).collect(
                            ContributionsEgliseCollector(viewModel)
                        )
                    }
                }
                "district" -> {
                    viewModel.budgetDao.getAllContributions().collect(
                        ContributionsDistrictCollector(viewModel)
                    )
                }
                "circuit" -> {
                    val circuit = scope["circuit"]
                    if (circuit != null) {
                        viewModel.budgetDao.getContributionsByCircuit(circuit).collect(
                            ContributionsCircuitCollector(viewModel)
                        )
                    }
                }
                else -> viewModel._contributions.value = emptyList()
            }
        } catch (e: Exception) {
            // Failures from the DAO or a collector are shown as an error message rather than
            // rethrown.
            viewModel._errorMessage.value = "Erreur lors du chargement des contributions: ${e.message}"
        }
    }
}
