/*
 * Saves a new lay member entered on a form. It builds a LaicMember from the caller's MutableState
 * values, inserts it through the DAO, and records a CREATE entry in the sync queue keyed by the id
 * the insert returns. It then fills the username and full-name states and opens the share dialog.
 * The insert must come first because its result identifies the queued record.
 */
package com.normera.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.recommendedPosition
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.data.utils.SyncQueueHelper
import com.normera.app.utils.CredentialsGenerator

/**
 * A suspend function, so it must be called from a coroutine. Most states are only read, while the
 * last three are written as the output shown to the user.
 */
suspend fun saveAjoutMembreLaic(
    context: Context,
    navController: NavController,
    nomState: MutableState<String>,
    prenomState: MutableState<String>,
    contactState: MutableState<String>,
    emailState: MutableState<String>,
    genreState: MutableState<Genre>,
    posteState: MutableState<LaicPoste>,
    egliseState: MutableState<String>,
    circuitState: MutableState<String>,
    districtState: MutableState<String>,
    dateNaissanceState: MutableState<String>,
    lieuNaissanceState: MutableState<String>,
    adresseState: MutableState<String>,
    professionState: MutableState<String>,
    generatedNomUtilisateurState: MutableState<String>,
    savedNomCompletState: MutableState<String>,
    showShareDialogState: MutableState<Boolean>,
) {
    try {
        val database = AppDatabase.getDatabase(context)
        val laicDao = database.laicMemberDao()

        // Blank optional fields are stored as null; the district is always kept as entered
        val nouveauMembre = LaicMember(
            nom = nomState.value,
            prenom = prenomState.value,
            contact = contactState.value,
            email = emailState.value.takeIf { it.isNotBlank() },
            genre = genreState.value,
            poste = posteState.value,
            position = posteState.value.recommendedPosition,
            eglise = egliseState.value.takeIf { it.isNotBlank() },
            circuit = circuitState.value.takeIf { it.isNotBlank() },
            district = districtState.value,
            dateNaissance = dateNaissanceState.value.takeIf { it.isNotBlank() },
            lieuNaissance = lieuNaissanceState.value.takeIf { it.isNotBlank() },
            adresse = adresseState.value.takeIf { it.isNotBlank() },
            dateCreation = System.currentTimeMillis(),
            profession = professionState.value.takeIf { it.isNotBlank() },
        )

        // The value returned by the insert is the id passed to the sync queue below.
        val membreId = laicDao.insertLaicMember(nouveauMembre)

        val syncQueueHelper = SyncQueueHelper(
            database.syncQueueDao(),
            DeviceIdProvider(context),
            context,
        )
        // Queues this row under the table name and the CREATE action.
        syncQueueHelper.enqueue("laic_members", membreId, "CREATE")

        val credentials = CredentialsGenerator.genererNomUtilisateur(prenomState.value, nomState.value)
        generatedNomUtilisateurState.value = credentials
        // Joins first name, then last name with one space: prenom "Awa" and nom "Diallo" give "Awa
        // Diallo".
        savedNomCompletState.value = "${prenomState.value} ${nomState.value}"
        // Set last, so the dialog opens only after both displayed values are filled.
        showShareDialogState.value = true
    } catch (e: Exception) {
        // Any exception leaves the screen. If the failure happens after the insert, the member row
        // is already stored.
        navController.navigateUp()
    }
}
