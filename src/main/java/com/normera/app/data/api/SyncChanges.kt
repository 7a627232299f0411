/*
 * Groups one batch of synchronisation changes into a single value: one list of SyncEntity wrappers
 * per record type, one list of SyncDelete entries and a timestamp in epoch milliseconds. Every
 * list defaults to empty, so a batch can be built by naming only the types that changed, for
 * example SyncChanges(eglises = listOf(e)). isEmpty then tells whether the batch carries any
 * records or deletions.
 */
package com.normera.app.data.api

import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.Projet
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User

/**
 * The timestamp default is read from System.currentTimeMillis() each time an instance is
 * constructed, while copy() keeps the existing value. Because this is a data class, equals and
 * hashCode include the timestamp, so two batches with identical lists built in different
 * milliseconds are not equal.
 */
data class SyncChanges(
    val laicMembers: List<SyncEntity<LaicMember>> = emptyList(),
    val pastoralMembers: List<SyncEntity<PastoralMember>> = emptyList(),
    val eglises: List<SyncEntity<Eglise>> = emptyList(),
    val circuits: List<SyncEntity<Circuit>> = emptyList(),
    val districts: List<SyncEntity<District>> = emptyList(),
    val activites: List<SyncEntity<Activite>> = emptyList(),
    val annonces: List<SyncEntity<Annonce>> = emptyList(),
    val registresDominical: List<SyncEntity<RegistreDominical>> = emptyList(),
    val registresTransfert: List<SyncEntity<RegistreTransfert>> = emptyList(),
    val registresMariage: List<SyncEntity<RegistreMariage>> = emptyList(),
    val registresBapteme: List<SyncEntity<RegistreBapteme>> = emptyList(),
    val registresDeces: List<SyncEntity<RegistreDeces>> = emptyList(),
    val registresNaissance: List<SyncEntity<RegistreNaissance>> = emptyList(),
    val budgets: List<SyncEntity<Budget>> = emptyList(),
    val contributions: List<SyncEntity<ContributionEntity>> = emptyList(),
    val depenses: List<SyncEntity<Depense>> = emptyList(),
    val typesContributions: List<SyncEntity<TypeContributionPersonnalise>> = emptyList(),
    val nouveauxChretiens: List<SyncEntity<NouveauChretien>> = emptyList(),
    val users: List<SyncEntity<User>> = emptyList(),
    val transferts: List<SyncEntity<Transfert>> = emptyList(),
    val projets: List<SyncEntity<Projet>> = emptyList(),
    val documents: List<SyncEntity<Document>> = emptyList(),
    val shareCounts: List<SyncEntity<ShareCount>> = emptyList(),
    val deletes: List<SyncDelete> = emptyList(),
    val timestamp: Long = System.currentTimeMillis()
) {
    // The timestamp is not checked, so a batch holding only its timestamp counts as empty. With
    // SyncChanges(deletes = listOf(d)), every entity list is empty but deletes is not, so the
    // result is false. A list property added to the constructor must also be added here, or a
    // batch holding only that type would be reported empty.
    fun isEmpty(): Boolean {
        // The && chain stops at the first non-empty list.
        return laicMembers.isEmpty() &&
                pastoralMembers.isEmpty() &&
                eglises.isEmpty() &&
                circuits.isEmpty() &&
                districts.isEmpty() &&
                activites.isEmpty() &&
                annonces.isEmpty() &&
                registresDominical.isEmpty() &&
                registresTransfert.isEmpty() &&
                registresMariage.isEmpty() &&
                registresBapteme.isEmpty() &&
                registresDeces.isEmpty() &&
                registresNaissance.isEmpty() &&
                budgets.isEmpty() &&
                contributions.isEmpty() &&
                depenses.isEmpty() &&
                typesContributions.isEmpty() &&
                nouveauxChretiens.isEmpty() &&
                users.isEmpty() &&
                transferts.isEmpty() &&
                projets.isEmpty() &&
                documents.isEmpty() &&
                shareCounts.isEmpty() &&
                deletes.isEmpty()
    }
}
