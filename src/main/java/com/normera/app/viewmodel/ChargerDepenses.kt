/*
 * Loads expenses for the current scope level: "eglise" and "circuit" collect the DAO flow filtered
 * by that scope entry, "district" collects every expense, and any other level, null included,
 * clears the list. Each collector stores the emitted list and recalculates statistics.
 */
package com.normera.app.viewmodel

internal class ChargerDepenses(
    private val scopeLevel: String?,
    private val viewModel: BudgetViewModel,
    private val scope: Map<String, String>
) {
    operator suspend fun invoke() {
        try {
            when (scopeLevel) {
                "eglise" -> {
                    val eglise = scope["eglise"]
                    // Without a scope entry nothing is loaded and earlier expenses stay as they
                    // were.
                    if (eglise != null) {
                        // collect suspends until the flow completes or throws, so invoke does not
                        // return while the flow is still emitting.
                        viewModel.budgetDao.getDepensesByEglise(eglise).collect(
                            DepensesEgliseCollector(viewModel)
                        )
                    }
                }
                "district" -> {
                    viewModel.budgetDao.getAllDepenses().collect(
                        DepensesDistrictCollector(viewModel)
                    )
                }
                "circuit" -> {
                    val circuit = scope["circuit"]
                    if (circuit != null) {
                        viewModel.budgetDao.getDepensesByCircuit(circuit).collect(
                            DepensesCircuitCollector(viewModel)
                        )
                    }
                }
                else -> viewModel._depenses.value = emptyList()
            }
        } catch (e: Exception) {
            // Any exception becomes an error message instead of propagating to the caller.
            viewModel._errorMessage.value = "Erreur lors du chargement des dépenses: ${e.message}"
        }
    }
}
