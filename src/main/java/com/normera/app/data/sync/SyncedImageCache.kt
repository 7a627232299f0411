package com.normera.app.data.sync

import android.content.Context
import java.io.File
import java.security.MessageDigest

/**
 * Cache disque déterministe des images synchronisées.
 *
 * Une même URL donne toujours le même fichier local, stocké dans le
 * répertoire privé `synced_images` de l'application.
 */
object SyncedImageCache {

    private const val DIR = "synced_images"

    fun dir(context: Context): File {
        val d = File(context.filesDir, DIR)
        if (!d.exists()) d.mkdirs()
        return d
    }

    /** Nom de fichier stable dérivé de l'URL (même URL => même fichier). */
    fun keyFor(url: String): String = try {
        val md = MessageDigest.getInstance("SHA-256")
        md.update(url.toByteArray())
        md.digest().joinToString("") { "%02x".format(it) }.take(32)
    } catch (e: Exception) {
        url.hashCode().toString()
    }

    /** Extension d'image reconnue dans l'URL, "jpeg" normalisé en "jpg", sinon "jpg". */
    fun extensionFor(url: String): String {
        val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        val ext = if (dot in 1 until name.lastIndex) {
            name.substring(dot + 1).lowercase()
        } else {
            "jpg"
        }
        return if (ext in setOf("jpg", "jpeg", "png", "gif", "webp") && ext != "jpeg") ext else "jpg"
    }

    /** Fichier local si l'image de cette URL est déjà dans la cache. */
    fun cachedFile(context: Context, url: String): File? {
        if (url.isBlank()) return null
        val f = File(dir(context), keyFor(url) + "." + extensionFor(url))
        return if (f.exists() && f.length() > 0) f else null
    }

    /** Écrit les octets téléchargés ; null en cas d'échec. */
    fun write(context: Context, url: String, bytes: ByteArray): File? {
        return try {
            val f = File(dir(context), keyFor(url) + "." + extensionFor(url))
            f.writeBytes(bytes)
            f
        } catch (e: Exception) {
            null
        }
    }
}
