package com.normera.app.data.firebase

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.normera.app.data.database.AppDatabase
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
import com.normera.app.data.utils.DeviceIdProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseRealtimeSyncManager @Inject constructor(
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider
) {
    private val tag = "FirebaseRealtimeSync"

    /**
     * Handle remote change with device filtering.
     */
    private suspend fun handleRemoteChange(node: String, snapshot: DataSnapshot) {
        try {
            // Filter out our own changes
            val sourceDevice = snapshot.child("_sourceDevice").getValue(String::class.java)
            // A missing _sourceDevice tag never matches this device's id, so untagged snapshots
            // are always applied. Only changes stamped with this device's own id are dropped,
            // because they already exist locally.
            if (sourceDevice == deviceIdProvider.getDeviceId()) {
                return
            }

            // Get timestamp for conflict resolution
            val remoteTimestamp = extractTimestamp(snapshot)

            // Node names not listed here fall through without any action or log.
            when (node) {
                "types_contributions" -> {
                    val value = snapshot.getValue(TypeContributionPersonnalise::class.java)
                    if (value != null) {
                        val local = database.budgetDao().getTypeContributionById(value.id)
                        // This type, Projet and Budget are compared through parseDateModification.
                        // Most other branches compare dateModification directly and treat a null
                        // local value as 0.
                        if (local == null || remoteTimestamp > parseDateModification(local.dateModification)) {
                            database.budgetDao().insertTypeContribution(value)
                        }
                    }
                }
                "registre_dominical" -> {
                    val value = snapshot.getValue(RegistreDominical::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreDominicalById(value.id)
                        // The comparison is strictly greater, so on an equal timestamp the local
                        // row is kept. A null local dateModification counts as 0, so any positive
                        // remote timestamp replaces it.
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreDominical(value)
                        }
                    }
                }
                "registre_mariage" -> {
                    val value = snapshot.getValue(RegistreMariage::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreMariageById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreMariage(value)
                        }
                    }
                }
                "registre_deces" -> {
                    val value = snapshot.getValue(RegistreDeces::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreDecesById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreDeces(value)
                        }
                    }
                }
                "registre_transfert" -> {
                    val value = snapshot.getValue(RegistreTransfert::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreTransfertById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreTransfert(value)
                        }
                    }
                }
                "eglises" -> {
                    val value = snapshot.getValue(Eglise::class.java)
                    if (value != null) {
                        // When the id is 0 or below, the local lookup is skipped and the record is
                        // always inserted, whatever its timestamp.
                        val local = if (value.id > 0) database.egliseDao().getEgliseById(value.id) else null
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.egliseDao().insertEglise(value)
                        }
                    }
                }
                "transferts" -> {
                    val value = snapshot.getValue(Transfert::class.java)
                    if (value != null) {
                        // Transferts have no timestamp check, so every remote snapshot overwrites
                        // or adds the row.
                        database.transfertDao().insertTransfert(value)
                    }
                }
                "circuits" -> {
                    val value = snapshot.getValue(Circuit::class.java)
                    if (value != null) {
                        val local = if (value.id > 0) database.circuitDao().getCircuitById(value.id) else null
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.circuitDao().insertCircuit(value)
                        }
                    }
                }
                "pastoral_members" -> {
                    val value = snapshot.getValue(PastoralMember::class.java)
                    // Records with an id of 0 or below are ignored. The duplicate cleanup runs
                    // even when the insert was skipped because the local copy was newer.
                    if (value != null && value.id > 0) {
                        val local = database.pastoralMemberDao().getPastoralMemberById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.pastoralMemberDao().insertPastoralMember(value)
                        }
                        // Nettoyage des doublons.
                        database.pastoralMemberDao().deleteDuplicatePastoralMembers()
                    }
                }
                "share_counts" -> {
                    val key = snapshot.key ?: return
                    // A key that does not parse as an Int drops the snapshot. The parsed number
                    // itself is not used, and lookup is by remote.type.
                    key.toIntOrNull() ?: return
                    val remote = snapshot.getValue(ShareCount::class.java) ?: return
                    val local = database.shareCountDao().getByType(remote.type)

                    // Logique de reconciliation :
                    // - Si pas de local : accepter remote
                    // - Si remote.count > local.count : accepter remote
                    // - Sinon : accepter remote seulement si son timestamp est positif
                    val shouldAccept = when {
                        local == null -> true
                        remote.count > local.count -> true
                        else -> remoteTimestamp > 0L
                    }
                    if (shouldAccept) {
                        database.shareCountDao().insert(remote)
                    }
                }
                "annonces" -> {
                    val value = snapshot.getValue(Annonce::class.java)
                    if (value != null) {
                        val local = database.annonceDao().getAnnonceById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.annonceDao().insertAnnonce(value)
                        }
                    }
                }
                "registre_naissance" -> {
                    val value = snapshot.getValue(RegistreNaissance::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreNaissanceById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreNaissance(value)
                        }
                    }
                }
                "projets" -> {
                    val value = snapshot.getValue(Projet::class.java)
                    if (value != null) {
                        val local = database.projetDao().getProjetById(value.id)
                        if (local == null || remoteTimestamp > parseDateModification(local.dateModification)) {
                            database.projetDao().insertProjet(value)
                        }
                    }
                }
                "contributions" -> {
                    val value = snapshot.getValue(ContributionEntity::class.java)
                    if (value != null) {
                        val local = if (value.id > 0) database.budgetDao().getContributionById(value.id) else null
                        // Contribution: insert if new, or if the remote carries a timestamp
                        if (local == null || remoteTimestamp > 0) {
                            database.budgetDao().insertContribution(value)
                        }
                    }
                }
                "laic_members" -> {
                    val value = snapshot.getValue(LaicMember::class.java)
                    if (value != null && value.id > 0) {
                        val local = database.laicMemberDao().getLaicMemberById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.laicMemberDao().insertLaicMember(value)
                        }
                        // Nettoyage des doublons.
                        database.laicMemberDao().deleteDuplicateLaicMembers()
                    }
                }
                "users" -> {
                    val value = snapshot.getValue(User::class.java)
                    if (value != null) {
                        val local = database.userDao().getUserById(value.id)
                        if (local == null) {
                            database.userDao().insertUser(value)
                        } else {
                            // A null date becomes an empty string, so a remote user with any date
                            // replaces a local one without a date. If both are null, the local row
                            // stays.
                            val remoteMod = value.dateModification ?: ""
                            val localMod = local.dateModification ?: ""
                            // This is a string comparison in character order, not a parsed date.
                            // Example: "9" sorts after "10". It only orders by time when both
                            // sides use the same fixed-width format.
                            if (remoteMod > localMod) {
                                database.userDao().insertUser(value)
                            }
                        }
                    }
                }
                "activites" -> {
                    val value = snapshot.getValue(Activite::class.java)
                    if (value != null) {
                        val local = database.activiteDao().getActiviteById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.activiteDao().insertActivite(value)
                        }
                    }
                }
                "budgets" -> {
                    val value = snapshot.getValue(Budget::class.java)
                    if (value != null) {
                        val local = database.budgetDao().getBudgetById(value.id)
                        if (local == null || remoteTimestamp > parseDateModification(local.dateModification)) {
                            database.budgetDao().insertBudget(value)
                        }
                    }
                }
                "districts" -> {
                    val value = snapshot.getValue(District::class.java)
                    if (value != null) {
                        val local = if (value.id > 0) database.districtDao().getDistrictById(value.id) else null
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.districtDao().insertDistrict(value)
                        }
                    }
                }
                "nouveaux_chretiens" -> {
                    val value = snapshot.getValue(NouveauChretien::class.java)
                    if (value != null) {
                        val local = database.nouveauChretienDao().getNouveauChretienById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.nouveauChretienDao().insertNouveauChretien(value)
                        }
                    }
                }
                "depenses" -> {
                    val value = snapshot.getValue(Depense::class.java)
                    if (value != null) {
                        val local = if (value.id > 0) database.budgetDao().getDepenseById(value.id) else null
                        // Same rule as contributions: an existing row is replaced for any positive
                        // remote timestamp.
                        if (local == null || remoteTimestamp > 0) {
                            database.budgetDao().insertDepense(value)
                        }
                    }
                }
                "documents" -> {
                    val value = snapshot.getValue(Document::class.java)
                    if (value != null) {
                        val local = database.documentDao().getDocumentById(value.id)
                        // Documents are compared against dateAjout, not a modification date, so
                        // later edits to an existing document do not change the threshold.
                        if (local == null || remoteTimestamp > local.dateAjout) {
                            database.documentDao().insertDocument(value)
                        }
                    }
                }
                "registre_bapteme" -> {
                    val value = snapshot.getValue(RegistreBapteme::class.java)
                    if (value != null) {
                        val local = database.registreDao().getRegistreBaptemeById(value.id)
                        if (local == null || remoteTimestamp > (local.dateModification ?: 0)) {
                            database.registreDao().insertRegistreBapteme(value)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures end here. The snapshot is dropped without retry, and only the message is
            // logged, not the stack trace.
            Log.e(tag, "Error processing $node: ${e.message}")
        }
    }

}
