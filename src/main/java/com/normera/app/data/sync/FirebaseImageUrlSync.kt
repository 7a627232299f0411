/*
 * Replaces the local image path of a user, laic member, pastoral member, annonce or activite with
 * a public URL and records that URL both in Room and in an RTDB directory. prepare dispatches on
 * the entity type and delegates to resolve, which either keeps an already public URL or asks
 * MediaUploadService to convert the local path. Any public URL obtained is passed to publish,
 * which writes it under the key from roomIdFor. Room is written only when the URL differs from the
 * stored field, and every failure is logged rather than thrown, so callers get back either the
 * updated copy or the original entity.
 */
package com.normera.app.data.sync

import android.util.Log

import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.User
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.utils.FirebaseAuthHelper
import com.normera.app.utils.FirebaseImageDBHelper
import com.normera.app.utils.FirebaseImageSanitizer

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Synchronise les images vers Firebase et publie leur URL dans l'annuaire RTDB
 * sous `images/<type>/<entity_id>`.
 *
 * Les URLs sont aussi enregistrées dans Room.
 */
@Singleton
class FirebaseImageUrlSync @Inject constructor(
    private val mediaUploadService: MediaUploadService,
    private val deviceIdProvider: DeviceIdProvider,
    private val database: AppDatabase
) {
    private val tag = "FirebaseImageUrlSync"

    companion object {
        /**
         * Each type string is used both as the directory segment of the RTDB key and as the type
         * passed to the upload service.
         */
        const val TYPE_USER = "users"
        const val TYPE_LAIC = "laic_members"
        const val TYPE_PASTORAL = "pastoral_members"
        const val TYPE_ANNONCE = "annonces"
        const val TYPE_ACTIVITE = "activites"

        /**
         * For example, roomIdFor(TYPE_ANNONCE, 42) gives "images/annonces/42".
         */
        fun roomIdFor(type: String, entityId: Long): String = "images/$type/$entityId"
    }

    /** Remplace l'image locale de l'entité par son URL publique et enregistre la copie dans Room. */
    suspend fun prepare(entity: Any): Any {
        return try {
            when (entity) {
                is User -> {
                    // Entities with an id of zero or below are returned untouched, so nothing is
                    // uploaded, published or saved for them.
                    if (entity.id <= 0) return entity
                    val url = resolve(entity.photoUrl, TYPE_USER, entity.id.toLong()) ?: return entity
                    // This check covers both an already public URL and the raw path returned on
                    // failure, so the DAO write happens only when a new URL was obtained.
                    if (url == entity.photoUrl) return entity
                    val updated = entity.copy(photoUrl = url)
                    database.userDao().insertUser(updated)
                    updated
                }
                is LaicMember -> {
                    if (entity.id <= 0) return entity
                    val url = resolve(entity.photoUrl, TYPE_LAIC, entity.id.toLong()) ?: return entity
                    if (url == entity.photoUrl) return entity
                    val updated = entity.copy(photoUrl = url)
                    database.laicMemberDao().insertOrUpdate(updated)
                    updated
                }
                is PastoralMember -> {
                    if (entity.id <= 0) return entity
                    val url = resolve(entity.photoUrl, TYPE_PASTORAL, entity.id.toLong()) ?: return entity
                    if (url == entity.photoUrl) return entity
                    val updated = entity.copy(photoUrl = url)
                    database.pastoralMemberDao().insertPastoralMember(updated)
                    updated
                }
                is Annonce -> {
                    if (entity.id <= 0L) return entity
                    val url = resolve(entity.imageUrl, TYPE_ANNONCE, entity.id) ?: return entity
                    if (url == entity.imageUrl) return entity
                    val updated = entity.copy(imageUrl = url)
                    database.annonceDao().insertAnnonce(updated)
                    updated
                }
                is Activite -> {
                    if (entity.id <= 0L) return entity
                    val url = resolve(entity.image, TYPE_ACTIVITE, entity.id) ?: return entity
                    if (url == entity.image) return entity
                    val updated = entity.copy(image = url)
                    database.activiteDao().insertActivite(updated)
                    updated
                }
                else -> entity
            }
        } catch (e: Exception) {
            // Any exception, such as one from a DAO write, yields the unmodified entity, so the
            // caller always gets a usable object.
            Log.w(tag, "prepare failed: ${e.message}")
            entity
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun resolve(rawPath: String?, type: String, entityId: Long): String? {
        // A null or blank path gives null, which makes prepare return the entity as is.
        if (rawPath.isNullOrBlank()) return null
        // An already public URL is still published, so the directory entry exists even when Room
        // needs no change.
        if (FirebaseImageSanitizer.isPublicUrl(rawPath)) {
            publish(type, entityId, rawPath)
            return rawPath
        }
        // runCatching turns an upload failure into null, which then falls through to returning the
        // raw path.
        val url = runCatching {
            mediaUploadService.convertLocalPathsToUrls(rawPath, type, entityId)
        }.getOrNull()
        // A converted value is published and returned only if it passes the same public-URL check.
        if (url != null && FirebaseImageSanitizer.isPublicUrl(url)) {
            publish(type, entityId, url)
            Log.d(tag, "image synchronisée: $type/$entityId → $url")
            return url
        }
        // Returning the unchanged path makes prepare see an equal value and skip the Room write.
        return rawPath
    }

    /**
     * The mapping is attributed to the signed-in user id, or to the device id when none is
     * available.
     */
    fun publish(type: String, entityId: Long, url: String) {
        try {
            FirebaseImageDBHelper.publishImageMapping(
                roomIdFor(type, entityId),
                url,
                FirebaseAuthHelper.getCurrentUserId() ?: deviceIdProvider.getDeviceId()
            )
        } catch (e: Exception) {
            // A failed directory write is only logged, so it never blocks the upload result or the
            // Room update.
            Log.w(tag, "annuaire RTDB indisponible ($type/$entityId): ${e.message}")
        }
    }
}
