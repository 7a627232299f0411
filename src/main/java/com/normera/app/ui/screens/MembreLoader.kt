/*
 * Fetches one pastoral member by id through the view model and writes it into shared state.
 */
package com.normera.app.ui.screens

import androidx.compose.runtime.MutableState
import com.normera.app.data.model.PastoralMember
import com.normera.app.viewmodel.AnnuairesViewModel

private class MembreLoader(
    private val viewModel: AnnuairesViewModel,
    private val membreId: Int,
    private val membreState: MutableState<PastoralMember?>
) {
    /**
     * Suspends, so it must run in a coroutine. The state changes only after the fetch returns.
     */
    suspend fun load() {
        val membre = viewModel.getMembrePastoralById(membreId)
        membreState.value = membre
    }
}
