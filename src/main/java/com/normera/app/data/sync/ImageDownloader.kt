/*
 * Turns an image reference into an absolute URL, returns the copy already held in SyncedImageCache
 * if there is one, and otherwise fetches it with OkHttp on the IO dispatcher and writes the bytes
 * into that cache. cachedFile does the same lookup without any network access. Both go through
 * normalizeUrl, so only absolute http(s) URLs and "/uploads/" paths reach the cache or the
 * network.
 */
package com.normera.app.data.sync

import android.content.Context
import com.normera.app.utils.PhotoUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads images referenced by synced data into the local image cache.
 */
@Singleton
class ImageDownloader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val okHttpClient: OkHttpClient
) {

    /**
     * Returns null instead of throwing for a blank or unsupported reference, a non-2xx status, a
     * missing body or any exception from the request or the cache write.
     */
    suspend fun downloadToCache(imageRef: String?): File? {
        val url = normalizeUrl(imageRef) ?: return null
        // The cache is checked before switching to IO, so a hit never touches the network.
        SyncedImageCache.cachedFile(context, url)?.let { return it }

        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).build()
                okHttpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@withContext null
                    response.body?.bytes()?.let { bytes ->
                        return@withContext SyncedImageCache.write(context, url, bytes)
                    }
                }
                // Reached only when the response had no body.
                null
            } catch (e: Exception) {
                null
            }
        }
    }

    fun cachedFile(imageRef: String?): File? {
        val url = normalizeUrl(imageRef) ?: return null
        return SyncedImageCache.cachedFile(context, url)
    }

    private fun normalizeUrl(imageRef: String?): String? {
        if (imageRef.isNullOrBlank()) return null
        return when {
            imageRef.startsWith("http://") || imageRef.startsWith("https://") -> imageRef
            // For example, "/uploads/a.jpg" is resolved against the server, while "uploads/a.jpg"
            // without the leading slash falls to null.
            imageRef.startsWith("/uploads/") -> PhotoUtils.resolveServerUrl(imageRef)
            else -> null
        }
    }
}
