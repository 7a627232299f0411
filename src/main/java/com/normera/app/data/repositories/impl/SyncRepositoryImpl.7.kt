package com.normera.app.data.repositories.impl

import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncOperation
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.repositories.SyncRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncRepositoryImpl @Inject constructor(
    private val database: AppDatabase
) : SyncRepository {

    private suspend fun applyChanges(changes: SyncChanges) {
        // Apply LaicMembers
        changes.laicMembers.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.laicMemberDao().insertOrUpdate(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.laicMemberDao().deleteLaicMemberById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply PastoralMembers
        changes.pastoralMembers.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.pastoralMemberDao().insertPastoralMember(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.pastoralMemberDao().deletePastoralMemberById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Eglises
        changes.eglises.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.egliseDao().insertEglise(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.egliseDao().deleteEgliseById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Circuits
        changes.circuits.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.circuitDao().insertCircuit(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.circuitDao().deleteCircuit(syncEntity.entity)
                }
            }
        }
        
        // Apply Districts
        changes.districts.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.districtDao().insertDistrict(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.districtDao().deleteDistrict(syncEntity.entity)
                }
            }
        }
        
        // Apply Activites
        changes.activites.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.activiteDao().insertActivite(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.activiteDao().deleteActivite(syncEntity.entity)
                }
            }
        }
        
        // Apply Annonces
        changes.annonces.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.annonceDao().insertAnnonce(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.annonceDao().deleteAnnonce(syncEntity.entity)
                }
            }
        }
        
        // Apply RegistresDominical
        changes.registresDominical.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreDominical(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreDominicalById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresTransfert
        changes.registresTransfert.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreTransfert(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreTransfertById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresMariage
        changes.registresMariage.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreMariage(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreMariageById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresBapteme
        changes.registresBapteme.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreBapteme(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreBaptemeById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresDeces
        changes.registresDeces.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreDeces(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreDecesById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresNaissance
        changes.registresNaissance.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreNaissance(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreNaissanceById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Budgets
        changes.budgets.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.budgetDao().insertBudget(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteBudget(syncEntity.entity)
                }
            }
        }
        
        // Apply Contributions
        changes.contributions.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.budgetDao().insertContribution(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteContribution(syncEntity.entity)
                }
            }
        }
        
        // Apply Depenses
        changes.depenses.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.budgetDao().insertDepense(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteDepense(syncEntity.entity)
                }
            }
        }
        
        // Apply TypeContributionPersonnalise
        changes.typesContributions.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.budgetDao().insertTypeContribution(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteTypeContribution(syncEntity.entity)
                }
            }
        }
        
        // Apply NouveauxChretiens
        changes.nouveauxChretiens.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.nouveauChretienDao().insertNouveauChretien(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.nouveauChretienDao().deleteNouveauChretien(syncEntity.entity)
                }
            }
        }
        
        // Apply Transferts
        changes.transferts.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.transfertDao().insertTransfert(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.transfertDao().deleteTransfertById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Projets
        changes.projets.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.projetDao().insertProjet(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.projetDao().deleteProjet(syncEntity.entity)
                }
            }
        }
        
        // Apply Documents
        changes.documents.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.documentDao().insertDocument(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.documentDao().deleteDocumentById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Users
        // Un mot de passe local non vide et non haché n'est jamais écrasé par un
        // hachage reçu : on conserve alors le mot de passe local.
        changes.users.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    val incoming = syncEntity.entity
                    if (!isPasswordHash(incoming.password)) {
                        // Mot de passe reçu non haché : on l'applique tel quel.
                        database.userDao().insertUser(incoming)
                    } else {
                        // Hachage reçu : on conserve le mot de passe local s'il n'est pas haché.
                        val existing = runCatching { database.userDao().getUserById(incoming.id) }.getOrNull()
                        val merged = if (existing != null && existing.password.isNotEmpty() && !isPasswordHash(existing.password)) {
                            incoming.copy(password = existing.password)
                        } else {
                            incoming
                        }
                        database.userDao().insertUser(merged)
                    }
                }
                SyncOperation.DELETE -> {
                    database.userDao().deleteUser(syncEntity.entity)
                }
            }
        }

        // Apply ShareCounts (compteurs de partage)
        changes.shareCounts.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.shareCountDao().insert(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    // Une suppression efface tous les compteurs
                    database.shareCountDao().deleteAll()
                }
            }
        }

    }
}
