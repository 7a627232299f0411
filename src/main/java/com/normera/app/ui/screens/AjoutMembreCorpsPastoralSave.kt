/*
 * Saves a new pastoral member built from the form's state, queues it for sync and prepares the
 * share dialog. Input is read from the caller's MutableState holders, and results go back through
 * other holders: the generated user name, the full name, the role label and the showShareDialog
 * flag. The flag is set last, so the dialog opens only after the other three are filled. Because
 * the function suspends, it must run from a coroutine. Any exception along the way ends in the
 * catch block instead of the dialog.
 */
package com.normera.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Genre
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.data.utils.SyncQueueHelper
import com.normera.app.utils.CredentialsGenerator
import android.widget.Toast

/**
 * posteOptions pairs each poste with its display label. The selected poste must appear in it, or
 * the role lookup below throws.
 */
private suspend fun saveAjoutMembreCorpsPastoral(
    context: Context,
    posteOptions: List<Pair<PastoralPoste, String>>,
    navController: NavController,
    nom: MutableState<String>,
    prenom: MutableState<String>,
    contact: MutableState<String>,
    email: MutableState<String>,
    genre: MutableState<Genre>,
    poste: MutableState<PastoralPoste>,
    titre: MutableState<TitrePastoral?>,
    position: MutableIntState,
    eglise: MutableState<String>,
    circuit: MutableState<String>,
    district: MutableState<String>,
    generatedNomUtilisateur: MutableState<String>,
    savedNomComplet: MutableState<String>,
    savedRole: MutableState<String>,
    showShareDialog: MutableState<Boolean>
) {
    try {
        val database = AppDatabase.getDatabase(context)
        val pastoralDao = database.pastoralMemberDao()
        
        // titre falls back to REV when none was picked. eglise and circuit turn blank or
        // whitespace-only text into null, while district is stored as typed, even when blank.
        val nouveauMembre = PastoralMember(
            nom = nom.value,
            prenom = prenom.value,
            contact = contact.value,
            email = email.value,
            genre = genre.value,
            poste = poste.value,
            titre = titre.value ?: TitrePastoral.REV,
            position = position.intValue,
            eglise = eglise.value.ifBlank { null },
            circuit = circuit.value.ifBlank { null },
            district = district.value
        )
        
        // The insert comes first because the id it returns is the id the sync queue entry refers
        // to.
        val memberId = pastoralDao.insertPastoralMember(nouveauMembre)
        // A new helper is built on each call from the database's queue DAO and a device id
        // provider. It records a CREATE for pastoral_members with the new id.
        val syncQueueHelper = SyncQueueHelper(database.syncQueueDao(), DeviceIdProvider(context), context)
        syncQueueHelper.enqueue("pastoral_members", memberId, "CREATE")
        
        // Generate credentials
        val nomUtilisateur = CredentialsGenerator.genererNomUtilisateur(
            prenom.value,
            nom.value
        )
        // The user name is derived from prenom and nom alone, so it does not depend on the
        // inserted id.
        generatedNomUtilisateur.value = nomUtilisateur
        savedNomComplet.value = "${prenom.value} ${nom.value}"
        // first throws when no option matches poste. That sends control to the catch block after
        // the insert and enqueue above have already run.
        savedRole.value = posteOptions.first { it.first == poste.value }.second
        
        // Show share dialog
        showShareDialog.value = true
    } catch (e: Exception) {
        // Any failure shows a message and leaves the screen instead of opening the share dialog.
        Toast.makeText(
            context,
            "Erreur lors de l'enregistrement : ${e.localizedMessage ?: e.javaClass.simpleName}",
            Toast.LENGTH_LONG
        ).show()
        navController.navigateUp()
    }
}
