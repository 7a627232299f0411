package com.normera.app.data.repositories.impl

import android.util.Log
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncEntity
import com.normera.app.data.api.SyncOperation
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.User
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.MediaUploadService
import javax.inject.Singleton

@Singleton
class SyncRepositoryImpl constructor(
    private val database: AppDatabase,
    private val mediaUploadService: MediaUploadService
) : SyncRepository {

    // Replaces local photo paths in each kind of synced change with uploaded storage URLs,
    // saving any record that changed. On failure the original changes are returned.
    private suspend fun uploadLocalPhotosToStorage(changes: SyncChanges): SyncChanges {
        // One try covers all five kinds, so an exception anywhere drops every conversion and
        // returns the input unchanged. Rows already written to the database before the failure
        // keep their new URLs.
        return try {
            // DELETE entries pass through as they are, with no upload call and no database write.
            val updatedLaic = changes.laicMembers.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val m = e.entity
                val url = mediaUploadService.convertLocalPathsToUrls(m.photoUrl, "laic_members", m.id)
                // The row is saved only when the converter returns a different value, so records
                // without local paths cause no write.
                if (url != m.photoUrl) {
                    val updated = m.copy(photoUrl = url)
                    database.laicMemberDao().insertOrUpdate(updated)
                    // The rebuilt entry keeps the same operation, timestamp, version and device
                    // id, so only the payload differs from what was queued.
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            val updatedPastoral = changes.pastoralMembers.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val p = e.entity
                val url = mediaUploadService.convertLocalPathsToUrls(p.photoUrl, "pastoral_members", p.id)
                if (url != p.photoUrl) {
                    val updated = p.copy(photoUrl = url)
                    database.pastoralMemberDao().insertPastoralMember(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            val updatedAnnonces = changes.annonces.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val a = e.entity
                val img = mediaUploadService.convertLocalPathsToUrls(a.imageUrl, "annonces", a.id)
                val file = mediaUploadService.convertLocalPathsToUrls(a.fichierJoint, "annonces", a.id)
                // A change in either field saves both fields in one insert.
                if (img != a.imageUrl || file != a.fichierJoint) {
                    val updated = a.copy(imageUrl = img, fichierJoint = file)
                    database.annonceDao().insertAnnonce(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            val updatedActivites = changes.activites.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val a = e.entity
                val image = mediaUploadService.convertLocalPathsToUrls(a.image, "activites", a.id)
                val file = mediaUploadService.convertLocalPathsToUrls(a.fichierJoint, "activites", a.id)
                if (image != a.image || file != a.fichierJoint) {
                    val updated = a.copy(image = image, fichierJoint = file)
                    database.activiteDao().insertActivite(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            val updatedUsers = changes.users.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val u = e.entity
                val url = mediaUploadService.convertLocalPathsToUrls(u.photoUrl, "users", u.id)
                if (url != u.photoUrl) {
                    val updated = u.copy(photoUrl = url)
                    database.userDao().insertUser(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            // Each list keeps its order and length, with only converted entries replaced. Every
            // other field of changes is carried over by copy.
            changes.copy(
                laicMembers = updatedLaic,
                pastoralMembers = updatedPastoral,
                annonces = updatedAnnonces,
                activites = updatedActivites,
                users = updatedUsers
            )
        } catch (e: Exception) {
            Log.w("SyncRepo", "uploadLocalPhotosToStorage failed: ${e.message}")
            changes
        }
    }
}
