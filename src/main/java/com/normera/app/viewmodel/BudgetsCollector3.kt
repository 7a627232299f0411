/*
 * Each emitted budget list replaces the view model's budgets, then statistics are recalculated
 * before loading stops and isInitialized becomes true.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.Budget
import kotlinx.coroutines.flow.FlowCollector

internal class BudgetsCollector3(
    private val viewModel: BudgetViewModel
) : FlowCollector<List<Budget>> {
    override suspend fun emit(value: List<Budget>) {
        viewModel._budgets.value = value
        viewModel.calculerStatistiques()
        viewModel._isLoading.value = false
        viewModel.isInitialized = true
    }
}
