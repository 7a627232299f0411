package com.normera.app.utils

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.normera.app.BuildConfig
import com.normera.app.data.sync.SyncedImageCache
import java.io.File

/**
 * Résolution des références de photos stockées dans les entités (URL publique, chemin serveur
 * `/uploads/...`, fichier local, URI de contenu, donnée `ENC:` ou `data:image/`) en données
 * chargeables par Coil.
 */
object PhotoUtils {

    private val SERVER_BASE_URL = BuildConfig.endpoint("https://backend.example")

    /** URL absolue d'un chemin servi par le serveur, ex. `/uploads/annonces/42/photo.jpg`. */
    fun resolveServerUrl(path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        return SERVER_BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    }

    /**
     * URL de la miniature d'une image, ou null quand elle n'est pas connue : le serveur renvoie la
     * miniature à l'envoi (ImageUploadResponse.thumbUrl) mais l'entité ne garde que l'URL pleine
     * taille, que les appelants utilisent alors.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getThumbUrl(url: String?): String? = null

    /**
     * Donnée à passer à Coil pour une référence de photo : copie en cache de l'image synchronisée,
     * octets déchiffrés, fichier ou URI local, ou URL absolue ; null si la référence est vide ou
     * illisible.
     */
    fun resolvePhotoData(context: Context, url: String?): Any? {
        if (url.isNullOrBlank()) return null
        return when {
            ImageCrypto.isEncrypted(url) -> ImageCrypto.decrypt(url)
            url.startsWith("data:image/") -> try {
                Base64.decode(url.substringAfter(","), Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                null
            }
            url.startsWith("/uploads/") -> {
                val serverUrl = resolveServerUrl(url)
                SyncedImageCache.cachedFile(context, serverUrl) ?: serverUrl
            }
            url.startsWith("http://") || url.startsWith("https://") ->
                SyncedImageCache.cachedFile(context, url) ?: url
            url.startsWith("/") -> File(url).takeIf { it.exists() }
            url.startsWith("content:") || url.startsWith("file:") || url.startsWith("android.resource:") ->
                Uri.parse(url)
            else -> null
        }
    }
}
