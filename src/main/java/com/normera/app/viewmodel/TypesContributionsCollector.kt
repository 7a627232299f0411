/*
 * Copies each emitted TypeContributionPersonnalise list into _typesContributions; unlike the other
 * collectors, it recalculates no statistics and changes no loading flags.
 */
package com.normera.app.viewmodel

import com.normera.app.data.model.TypeContributionPersonnalise
import kotlinx.coroutines.flow.FlowCollector

internal class TypesContributionsCollector(
    private val viewModel: BudgetViewModel
) : FlowCollector<List<TypeContributionPersonnalise>> {
    override suspend fun emit(value: List<TypeContributionPersonnalise>) {
        viewModel._typesContributions.value = value
    }
}
