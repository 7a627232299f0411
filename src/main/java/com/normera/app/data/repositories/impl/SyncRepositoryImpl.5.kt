package com.normera.app.data.repositories.impl

import android.util.Log
import com.normera.app.data.api.SyncEntity
import com.normera.app.data.api.SyncOperation
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.MediaUploadService
import com.normera.app.data.utils.DeviceIdProvider
import javax.inject.Inject
import javax.inject.Singleton

// collectPhotoUpgradeEntities gathers the entities whose photo or attachment paths still need
// converting to remote URLs and queues their updates.
// Used here but declared with the class's other members:
//   private fun needsMigration(value: String): Boolean
@Singleton
class SyncRepositoryImpl @Inject constructor(
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider,
    private val mediaUploadService: MediaUploadService
) : SyncRepository {

    // Reparcourt les 4 types d'entités : tout chemin local encore présent est converti en URL
    // distante, l'entité est mise à jour en DB locale et enrobée en UPDATE.
    // En cas d'erreur, renvoie un résultat vide.
    private suspend fun collectPhotoUpgradeEntities(): PhotoUpgrades {
        val updatedLaic = mutableListOf<SyncEntity<LaicMember>>()
        val updatedPastoral = mutableListOf<SyncEntity<PastoralMember>>()
        val updatedActivites = mutableListOf<SyncEntity<Activite>>()
        val updatedAnnonces = mutableListOf<SyncEntity<Annonce>>()
        // Read once, outside the try, so every queued entity carries the same device id and a
        // failure here propagates instead of yielding an empty result.
        val deviceId = deviceIdProvider.getDeviceId()

        try {
            // LaicMember
            val laicDao = database.laicMemberDao()
            val laicMembers = laicDao.getAllLaicMembersSync()
            for (m in laicMembers) {
                if (needsMigration(m.photoUrl)) {
                    val fixedPhoto = mediaUploadService.convertLocalPathsToUrls(
                        m.photoUrl, "laic_members", m.id
                    )
                    // Only a value the conversion actually changed is saved and queued; an
                    // unchanged result leaves the member as it was and produces no UPDATE.
                    if (fixedPhoto != m.photoUrl) {
                        val fixed = m.copy(photoUrl = fixedPhoto)
                        // The local row is written before the entity is queued, so what gets sent
                        // matches what is stored.
                        laicDao.insertOrUpdate(fixed)
                        updatedLaic += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }

            // PastoralMember
            val pastoralDao = database.pastoralMemberDao()
            val pastoralMembers = pastoralDao.getAllPastoralMembersSync()
            for (m in pastoralMembers) {
                if (needsMigration(m.photoUrl)) {
                    val fixedPhoto = mediaUploadService.convertLocalPathsToUrls(
                        m.photoUrl, "pastoral_members", m.id
                    )
                    if (fixedPhoto != m.photoUrl) {
                        val fixed = m.copy(photoUrl = fixedPhoto)
                        pastoralDao.insertPastoralMember(fixed)
                        updatedPastoral += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }

            // Activite
            val activiteDao = database.activiteDao()
            val activites = activiteDao.getAllActivitesSync()
            for (a in activites) {
                val imgNeedsFix = needsMigration(a.image)
                val fichierNeedsFix = needsMigration(a.fichierJoint)
                // Each field is converted only when it needs it; the other one is carried over
                // unchanged into the copy.
                if (imgNeedsFix || fichierNeedsFix) {
                    val fixedImage = if (imgNeedsFix) {
                        // A null conversion result keeps the current image, so the change check
                        // below sees no difference for this field.
                        mediaUploadService.convertLocalPathsToUrls(a.image, "activites", a.id) ?: a.image
                    } else a.image
                    val fixedFichier = if (fichierNeedsFix) {
                        mediaUploadService.convertLocalPathsToUrls(a.fichierJoint, "activites", a.id) ?: a.fichierJoint
                    } else a.fichierJoint
                    // One UPDATE per activite even when both the image and the attachment changed.
                    if (fixedImage != a.image || fixedFichier != a.fichierJoint) {
                        val fixed = a.copy(image = fixedImage, fichierJoint = fixedFichier)
                        activiteDao.insertActivite(fixed)
                        updatedActivites += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }

            // Annonce
            val annonceDao = database.annonceDao()
            val annonces = annonceDao.getAllAnnoncesSync()
            for (an in annonces) {
                val imgNeedsFix = needsMigration(an.imageUrl)
                val fichierNeedsFix = needsMigration(an.fichierJoint)
                if (imgNeedsFix || fichierNeedsFix) {
                    val fixedImg = if (imgNeedsFix) {
                        mediaUploadService.convertLocalPathsToUrls(an.imageUrl, "annonces", an.id) ?: an.imageUrl
                    } else an.imageUrl
                    val fixedFichier = if (fichierNeedsFix) {
                        mediaUploadService.convertLocalPathsToUrls(an.fichierJoint, "annonces", an.id) ?: an.fichierJoint
                    } else an.fichierJoint
                    if (fixedImg != an.imageUrl || fixedFichier != an.fichierJoint) {
                        val fixed = an.copy(imageUrl = fixedImg, fichierJoint = fixedFichier)
                        annonceDao.insertAnnonce(fixed)
                        updatedAnnonces += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }
        } catch (e: Exception) {
            Log.w("SyncRepo", "collectPhotoUpgradeEntities failed: ${e.message}")
            // Any failure drops all four lists, including entities already rewritten in the local
            // database above, so none of them is queued as an UPDATE by this call.
            return PhotoUpgrades()
        }

        return PhotoUpgrades(updatedLaic, updatedPastoral, updatedActivites, updatedAnnonces)
    }

    /**
     * Every list defaults to empty, which gives the failure path four empty lists.
     */
    private class PhotoUpgrades(
        val laic: MutableList<SyncEntity<LaicMember>> = mutableListOf(),
        val pastoral: MutableList<SyncEntity<PastoralMember>> = mutableListOf(),
        val activites: MutableList<SyncEntity<Activite>> = mutableListOf(),
        val annonces: MutableList<SyncEntity<Annonce>> = mutableListOf()
    )
}
