package com.normera.app.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Validateur de médias pour vérifier les contraintes de durée
 */
object MediaValidator {
    
    /**
     * Inclusive upper bound used by both checks; the user-facing messages hardcode "30"
     * separately.
     */
    private const val MAX_DURATION_MS = 30_000L // 30 secondes
    
    /**
     * Valide la durée d'un média
     * @param context Contexte Android
     * @param uri URI du média à valider
     * @return Result avec la durée en ms ou une erreur
     */
    suspend fun validateMediaDuration(
        context: Context,
        uri: Uri
    ): Result<Long> = withContext(Dispatchers.IO) {
        // Every exception, including an unreadable or unsupported URI in setDataSource, is
        // returned as a failure rather than thrown.
        try {
            val retriever = MediaMetadataRetriever()
            // use releases the retriever on every exit path, including the early returns below.
            retriever.use { mmr ->
                mmr.setDataSource(context, uri)
                
                // Récupérer la durée
                val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // A missing or non-numeric duration becomes 0, which passes the limit check.
                val duration = durationStr?.toLongOrNull() ?: 0L
                
                // 30000 ms succeeds and 30001 ms fails; the message truncates, so 30999 ms reads
                // "30s".
                return@withContext if (duration > MAX_DURATION_MS) {
                    Result.failure(
                        Exception("Le média ne doit pas excéder 30 secondes (durée actuelle: ${duration / 1000}s)")
                    )
                } else {
                    Result.success(duration)
                }
            }
        } catch (e: Exception) {
            return@withContext Result.failure(
                Exception("Impossible de lire le fichier média: ${e.message}")
            )
        }
    }
    
    /**
     * Récupère les informations complètes du média
     * @param context Contexte Android
     * @param uri URI du média
     * @return Result avec MediaInfo ou une erreur
     */
    suspend fun getMediaInfo(
        context: Context,
        uri: Uri
    ): Result<MediaInfo> = withContext(Dispatchers.IO) {
        try {
            val retriever = MediaMetadataRetriever()
            retriever.use { mmr ->
                mmr.setDataSource(context, uri)
                
                // Durée
                val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val duration = durationStr?.toLongOrNull() ?: 0L
                
                // MIME type
                val mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: ""
                
                // Titre (si disponible)
                val title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: "Média sans titre"
                
                // Type de média
                val hasVideo = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) == "yes"
                val hasAudio = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
                
                // Video wins: a file with both tracks is classed VIDEO.
                val mediaType = when {
                    hasVideo -> MediaType.VIDEO
                    hasAudio -> MediaType.AUDIO
                    else -> MediaType.UNKNOWN
                }
                
                // Over-limit media still returns success here; only this flag records it.
                val isValidDuration = duration <= MAX_DURATION_MS
                
                return@withContext Result.success(
                    MediaInfo(
                        uri = uri,
                        duration = duration,
                        mimeType = mimeType,
                        title = title,
                        type = mediaType,
                        isValidDuration = isValidDuration
                    )
                )
            }
        } catch (e: Exception) {
            return@withContext Result.failure(
                Exception("Erreur lors de la lecture du média: ${e.message}")
            )
        }
    }
    
    /**
     * Formate la durée en string
     */
    fun formatDuration(durationMs: Long): String {
        // The sub-second remainder is dropped: 95500 ms gives "1m 35s", 500 ms gives "0s".
        val seconds = (durationMs / 1000) % 60
        val minutes = (durationMs / 1000) / 60
        
        return if (minutes > 0) {
            "${minutes}m ${seconds}s"
        } else {
            "${seconds}s"
        }
    }
    
    /**
     * Vérifie si le MIME type est supporté
     */
    fun isSupportedMediaType(mimeType: String): Boolean {
        // Prefix match only; the empty MIME type that getMediaInfo stores when none is found
        // fails.
        return mimeType.startsWith("video/") || mimeType.startsWith("audio/")
    }
}
