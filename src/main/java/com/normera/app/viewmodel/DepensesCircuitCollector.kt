/*
 * Used for the "circuit" scope: each emitted expense list replaces the view model's expenses, then
 * statistics are recalculated.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.Depense
import kotlinx.coroutines.flow.FlowCollector

internal class DepensesCircuitCollector(
    private val viewModel: BudgetViewModel
) : FlowCollector<List<Depense>> {
    override suspend fun emit(value: List<Depense>) {
        viewModel._depenses.value = value
        viewModel.calculerStatistiques()
    }
}
