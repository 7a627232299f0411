/*
 * Turns the photo reference stored on an entity into something other devices can load. Local files
 * and content URIs are read, shrunk to JPEG when large, Base64-encoded and posted to the sync API.
 * On success, the returned public URL and optional thumbnail URL are published to a Firebase
 * realtime-database mapping keyed by entity type and id. Values already marked as encrypted are
 * decrypted and sent through the same upload path. encryptLocalPhoto instead compresses harder and
 * encrypts for cloud sync. The conversion methods return their input when anything fails, while
 * the two direct upload methods return null.
 */
package com.normera.app.data.sync

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import com.normera.app.data.api.ImageUploadRequest
import com.normera.app.data.api.SyncApiService
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.utils.FirebaseAuthHelper
import com.normera.app.utils.FirebaseImageDBHelper
import com.normera.app.utils.ImageCrypto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max

/**
 * Converts local photo paths to public URLs by uploading them via the PHP API;
 * only a light URL mapping is published to RTDB.
 */
@Singleton
class MediaUploadService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val syncApiService: SyncApiService,
    private val deviceIdProvider: DeviceIdProvider
) {

    private val TAG = "MediaUpload"
    /**
     * Only bytes read through the content resolver in readBytes are checked against this 12 MiB
     * cap; a larger stream makes readBytes return null, so no upload happens.
     */
    private val MAX_UPLOAD_BYTES = 12 * 1024 * 1024L

    /**
     * Returns the public URL on success, or null when reading, uploading or the entityId check in
     * uploadBytes fails; exceptions are logged and swallowed.
     */
    suspend fun uploadLocalFile(localPath: String, type: String, entityId: Long): String? {
        return try {
            val bytes = readBytes(localPath) ?: run {
                Log.w(TAG, "Lecture impossible: $localPath")
                return null
            }
            // compressImage returns null when the original should be kept (not JPEG/PNG, already
            // small, or not smaller after re-encoding), so the raw bytes are sent in those cases.
            val compressed = compressImage(bytes) ?: bytes
            val mime = detectMime(compressed, localPath)
            val filename = fileNameFromPath(localPath)
            uploadBytes(compressed, mime, filename, type, entityId)
        } catch (e: Exception) {
            Log.e(TAG, "Upload échoué: $localPath${e.message}")
            null
        }
    }

    suspend fun uploadFromUri(uri: Uri, type: String, entityId: Long): String? {
        return try {
            val bytes = readBytes(uri.toString()) ?: return null
            val compressed = compressImage(bytes) ?: bytes
            // The resolver's declared type wins over byte sniffing here; with an empty path,
            // detectMime can only fall back to application/octet-stream if the header is not
            // recognised.
            val mime = context.contentResolver.getType(uri) ?: detectMime(compressed, "")
            val filename = fileNameFromPath(uri.toString())
            uploadBytes(compressed, mime, filename, type, entityId)
        } catch (e: Exception) {
            Log.e(TAG, "Upload from URI failed: ${e.message}")
            null
        }
    }

    /**
     * Null or blank input is returned unchanged, and remote URLs pass through untouched, so
     * calling this repeatedly on an already-uploaded value is a no-op.
     */
    suspend fun convertLocalPathsToUrls(photoUrl: String?, type: String, entityId: Long): String? {
        if (photoUrl == null || photoUrl.isBlank()) return photoUrl

        // Déjà chiffré ENC: → tenter de migrer vers URL HTTP
        if (ImageCrypto.isEncrypted(photoUrl)) {
            return migrateEncToUrl(photoUrl, type, entityId)
        }

        if (!isLocalPath(photoUrl)) return photoUrl

        // Chemin classique: lire fichier → compresser → uploader
        val uploadedUrl = uploadLocalFile(photoUrl, type, entityId)
        // A failed upload leaves the local path in place, so a later call can retry the same
        // value.
        return uploadedUrl ?: photoUrl // Keep local path as fallback
    }

    /**
     * Only prefix checks are made; the file is not tested for existence, so a stale path still
     * counts as local.
     */
    fun isLocalPath(path: String?): Boolean {
        if (path == null || path.isBlank()) return false
        return path.startsWith("/") || path.startsWith("file:") ||
                path.startsWith("content:") || path.startsWith("android.resource:")
    }

    /**
     * Extrait la photo d'un champ ENC:, l'uploade sur PHP,
     * et retourne l'URL HTTP obtenue.
     * Si l'upload échoue, retourne le ENC: original (fallback).
     */
    suspend fun migrateEncToUrl(value: String?, type: String, entityId: Long): String? {
        if (!ImageCrypto.isEncrypted(value)) return value

        return try {
            // A null from decrypt returns the original ENC: value instead of failing; the non-null
            // assertion holds because isEncrypted just passed.
            val bytes = ImageCrypto.decrypt(value!!) ?: return value
            val compressed = compressImage(bytes) ?: bytes
            val mime = detectMime(compressed, "")
            val url = uploadBytes(compressed, mime, "migre.jpg", type, entityId)
            if (url != null) {
                Log.d(TAG, "Migration ENC → URL OK: $type/$entityId$url")
            }
            // When uploadBytes returns null (including entityId <= 0), the encrypted value is kept
            // so no data is lost.
            url ?: value
        } catch (e: Exception) {
            Log.w(TAG, "Migration ENC échouée: ${e.message}")
            value // Fallback: garder le ENC:
        }
    }

    /**
     * Chiffre une photo locale pour la synchronisation Cloud.
     * Compresse d'abord, puis chiffre.
     * Fallback: retourne le chemin local si chiffrement impossible.
     */
    suspend fun encryptLocalPhoto(photoUrl: String?, type: String, entityId: Long): String? {
        if (photoUrl == null || photoUrl.isBlank()) return photoUrl
        if (ImageCrypto.isEncrypted(photoUrl)) return photoUrl
        if (!isLocalPath(photoUrl)) return photoUrl

        return try {
            val bytes = readBytes(photoUrl) ?: return photoUrl
            // Compresser avant chiffrement (taille réduite → moins de données au chiffrement)
            val compressed = compressImageForSync(bytes)
            val encrypted = ImageCrypto.encrypt(compressed)
            Log.d(TAG, "encryptLocalPhoto: $type/$entityId${encrypted.length} caractères chiffrés")
            encrypted
        } catch (e: Exception) {
            Log.w(TAG, "encryptLocalPhoto échoué: ${e.message}")
            photoUrl
        }
    }

    /**
     * Compression spécifique pour la synchronisation.
     * Plus agressive : 1024px max, qualité 75% (fichiers légers pour chiffrement/émission).
     */
    private fun compressImageForSync(raw: ByteArray): ByteArray {
        return try {
            val mime = detectMime(raw, "")
            if (mime != "image/jpeg" && mime != "image/png" && mime != "") return raw

            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(raw, 0, raw.size, options)
            val w = options.outWidth
            val h = options.outHeight
            // Bounds-only decoding gives -1 dimensions for data BitmapFactory cannot parse, so
            // unreadable bytes are returned as they are.
            if (w <= 0 || h <= 0) return raw

            val MAX = 1024
            // Largest power of two that keeps the decoded long side at or above MAX: for
            // 4000x3000, s=2 gives 2000 (>= 1024) and s=4 would give 1000, so s=2 and the bitmap
            // decodes near 2000x1500.
            val sampleSize = run {
                var s = 1
                while (max(w, h) / (s * 2) >= MAX) s *= 2
                s
            }
            val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            var bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.size, decodeOpts) ?: return raw

            // Exact downscale after subsampling: 2000x1500 gives scale 0.512, hence 1024x768;
            // coerceAtLeast keeps extreme aspect ratios from producing a zero side.
            if (max(bitmap.width, bitmap.height) > MAX) {
                val scale = MAX.toFloat() / max(bitmap.width, bitmap.height)
                val nw = (bitmap.width * scale).toInt().coerceAtLeast(1)
                val nh = (bitmap.height * scale).toInt().coerceAtLeast(1)
                val scaled = Bitmap.createScaledBitmap(bitmap, nw, nh, true)
                // The source is recycled only if createScaledBitmap returned a new object, since
                // it can hand back the same bitmap.
                if (scaled != bitmap) { bitmap.recycle(); bitmap = scaled }
            }

            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
            // The bitmap is freed before returning because only the JPEG bytes are needed; every
            // output is JPEG whatever the input format.
            bitmap.recycle()
            out.toByteArray()
        } catch (e: Exception) {
            raw
        }
    }

    // ── Compression ──────────────────────────────────────────────

    private fun compressImage(bytes: ByteArray): ByteArray? {
        try {
            val mime = detectMime(bytes, "")
            if (mime != "image/jpeg" && mime != "image/png" && mime != "") return null

            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
            val w = opts.outWidth
            val h = opts.outHeight
            if (w <= 0 || h <= 0) return null
            // Images at or under 300 KiB whose long side is already within 1600 px are left alone;
            // both conditions must hold to skip.
            if (bytes.size <= COMPRESS_MIN_BYTES && max(w, h) <= MAX_IMAGE_DIM) return null

            // Same halving rule as the sync path but with a 1600 limit: 4000x3000 gives s=2 (2000
            // >= 1600, 1000 < 1600), then scale 0.8 yields 1600x1200.
            val sampleSize = run {
                var s = 1
                while (max(w, h) / (s * 2) >= MAX_IMAGE_DIM) s *= 2
                s
            }

            val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOpts) ?: return null

            if (max(bitmap.width, bitmap.height) > MAX_IMAGE_DIM) {
                val scale = MAX_IMAGE_DIM.toFloat() / max(bitmap.width, bitmap.height)
                val nw = (bitmap.width * scale).toInt().coerceAtLeast(1)
                val nh = (bitmap.height * scale).toInt().coerceAtLeast(1)
                val scaled = Bitmap.createScaledBitmap(bitmap, nw, nh, true)
                if (scaled != bitmap) { bitmap.recycle(); bitmap = scaled }
            }

            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_COMPRESS_QUALITY, out)
            bitmap.recycle()

            val result = out.toByteArray()
            // Re-encoding can grow a small or already well-compressed image, so the result is used
            // only when strictly smaller; otherwise null tells the caller to send the original.
            if (result.size < bytes.size) {
                Log.d(TAG, "Compression: ${bytes.size}${result.size} octets (${w}${h})")
                return result
            }
        } catch (e: Exception) {
            Log.w(TAG, "compressImage échoué: ${e.message}")
        }
        return null
    }

    // ── Helpers ──────────────────────────────────────────────────

    private fun readBytes(path: String): ByteArray? {
        try {
            val uri = when {
                path.startsWith("content://") -> Uri.parse(path)
                path.startsWith("file://") -> Uri.parse(path)
                path.startsWith("/") -> Uri.fromFile(File(path))
                else -> {
                    // Any other string is treated as a plain file path and read directly; a
                    // missing file yields null.
                    val f = File(path)
                    if (!f.exists()) return null
                    return f.readBytes()
                }
            }
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            stream.use { s ->
                val bytes = s.readBytes()
                if (bytes.size > MAX_UPLOAD_BYTES) return null
                return bytes
            }
        } catch (e: IOException) {
            Log.e(TAG, "readBytes échec: $path${e.message}")
            return null
        }
    }

    private fun fileNameFromPath(path: String): String =
        path.substringAfterLast('/').substringBefore('?').substringBefore('&')
            .ifBlank { "photo.jpg" }

    /**
     * Magic-byte checks on the content run first; the path extension is consulted only when no
     * header matches.
     */
    private fun detectMime(bytes: ByteArray, path: String): String = when {
        bytes.size >= 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() && bytes[2] == 0xFF.toByte() -> "image/jpeg"
        bytes.size >= 8 && String(bytes, 0, 8, Charsets.UTF_8) == "" -> "image/png"
        bytes.size >= 3 && String(bytes, 0, 3, Charsets.UTF_8) == "GIF" -> "image/gif"
        bytes.size >= 12 && String(bytes, 0, 4, Charsets.UTF_8) == "RIFF" &&
                String(bytes, 8, 4, Charsets.UTF_8) == "" -> ""
        // Bytes 4 to 7 holding ftyp mark an ISO media container, reported as video/mp4.
        bytes.size >= 8 && String(bytes, 4, 4, Charsets.UTF_8) == "ftyp" -> "video/mp4"
        else -> when (path.substringAfterLast('.').lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> ""
            "mp4", "3gp" -> "video/mp4"
            "pdf" -> "application/pdf"
            else -> "application/octet-stream"
        }
    }

    // ── Upload PHP + Annuaire RTDB ───────────────────────────────

    private suspend fun uploadBytes(
        bytes: ByteArray, mime: String, filename: String, type: String, entityId: Long
    ): String? {
        // Non-positive ids are rejected before any network call, so entities not yet saved with an
        // id are never uploaded.
        if (entityId <= 0L) return null
        val result = uploadViaPhp(bytes, mime, filename, type, entityId) ?: return null
        // The mapping is published only after a successful upload, and its failure does not affect
        // the returned URL.
        publishAnnuaire(result.first, result.second, type, entityId)
        return result.first
    }

    /** Annuaire RTDB léger : seule l'URL est publiée, pas de blob Base64 dans Firebase. */
    private fun publishAnnuaire(publicUrl: String, thumbUrl: String?, type: String, entityId: Long) {
        try {
            // FirebaseImageUrlSync.roomIdFor derives the mapping key from type and entityId, so
            // readers must use the same pair to find the URL.
            val roomId = FirebaseImageUrlSync.roomIdFor(type, entityId)
            // The signed-in user id is preferred; without a Firebase session the device id is
            // recorded instead.
            val uid = FirebaseAuthHelper.getCurrentUserId() ?: deviceIdProvider.getDeviceId()
            FirebaseImageDBHelper.publishImageMapping(roomId, publicUrl, uid, thumbUrl)
        } catch (e: Exception) {
            Log.w(TAG, "Annuaire RTDB indisponible : ${e.message}")
        }
    }

    private suspend fun uploadViaPhp(
        bytes: ByteArray, mime: String, filename: String, type: String, entityId: Long
    ): Pair<String, String?>? {
        try {
            // NO_WRAP produces the Base64 text on a single line, with no inserted line breaks,
            // before it is placed in the request body.
            val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            val request = ImageUploadRequest(
                type = type,
                id = entityId,
                filename = filename,
                mime = mime,
                data = base64
            )
            val response = syncApiService.uploadImage(type, entityId, request)
            // Both HTTP success and the body's success flag are required; a successful response
            // without a url still falls through to return null.
            if (response.isSuccessful && response.body()?.success == true) {
                val url = response.body()?.data?.url
                Log.d(TAG, "Upload PHP OK: $type/$entityId$url")
                if (url != null) return url to response.body()?.data?.thumbUrl
            } else {
                Log.w(TAG, "Upload PHP refusé: HTTP ${response.code()}${response.body()?.error ?: response.body()?.message}")
            }
        } catch (e: Exception) {
            Log.w(TAG, "Upload PHP échoué: ${e.message}")
        }
        return null
    }

    /**
     * These limits apply to the upload path only; compressImageForSync uses its own 1024 px and
     * quality 75.
     */
    companion object {
        private const val MAX_IMAGE_DIM = 1600
        private const val IMAGE_COMPRESS_QUALITY = 85
        private const val COMPRESS_MIN_BYTES = 300 * 1024
    }
}
