/*
 * Collects the laic member flow and passes each emitted list to updateStatistiquesMembres.
 */
package com.normera.app.viewmodel

import kotlinx.coroutines.flow.collectLatest

private suspend fun RegistreViewModel.collectLaicMembers() {
    laicMemberDao.getAllLaicMembers().collectLatest {
        updateStatistiquesMembres(it)
    }
}
