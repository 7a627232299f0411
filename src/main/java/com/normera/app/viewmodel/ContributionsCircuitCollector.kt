/*
 * Used for the "circuit" scope: each emitted contributions list replaces the view model's
 * contributions, then statistics are recalculated.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.ContributionEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ContributionsCircuitCollector(
    private val viewModel: BudgetViewModel
) : FlowCollector<List<ContributionEntity>> {
    override suspend fun emit(value: List<ContributionEntity>) {
        viewModel._contributions.value = value
        viewModel.calculerStatistiques()
    }
}
