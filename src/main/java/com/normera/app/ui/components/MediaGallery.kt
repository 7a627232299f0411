/*
 * Builds a card that shows up to three media entries taken from an optional image URL, an external
 * link and an attached file, each sorted into a MediaItem kind by file suffix or host substring.
 * MediaGallery collects the entries in a fixed order (image, then link, then file), shows the
 * first one large and puts any others in a horizontal row. Each entry is drawn by
 * MediaItemDisplay, which picks the tile colors, the content and the tap action from the item's
 * kind. Image tiles load through Coil with PhotoUtils preparing the data, and YouTube video tiles
 * get a preview URL from getVideoThumbnail. The list is not remembered, so it is rebuilt on every
 * recomposition from the three parameters.
 */
package com.normera.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.utils.PhotoUtils

@Composable
fun MediaGallery(
    imageUrl: String? = null,
    lienExterne: String? = null,
    fichierJoint: String? = null,
    modifier: Modifier = Modifier
) {
    // Construire la liste des médias disponibles
    val mediaItems = mutableListOf<MediaItem>()
    
    // Ajouter l'image si elle existe
    if (!imageUrl.isNullOrBlank()) {
        // imageUrl becomes an Image whatever its suffix, so it is never checked against the video
        // or audio rules.
        mediaItems.add(MediaItem.Image(imageUrl))
    }
    
    // Ajouter le lien externe s'il existe, typé selon son URL
    if (!lienExterne.isNullOrBlank()) {
        // The order of checks matters: video is tested before audio and image. A link containing
        // "youtube.com" that ends in ".mp3" becomes Video, not Audio, and anything that matches no
        // rule falls through to Link.
        when {
            isVideoUrl(lienExterne) -> mediaItems.add(MediaItem.Video(lienExterne))
            isAudioUrl(lienExterne) -> mediaItems.add(MediaItem.Audio(lienExterne))
            isImageUrl(lienExterne) -> mediaItems.add(MediaItem.Image(lienExterne))
            else -> mediaItems.add(MediaItem.Link(lienExterne))
        }
    }
    
    // Ajouter le fichier joint si il existe
    if (!fichierJoint.isNullOrBlank()) {
        // The attachment is only ever Audio or File. A ".mp4" or ".png" attachment becomes a File
        // tile, which ignores taps.
        when {
            isAudioUrl(fichierJoint) -> mediaItems.add(MediaItem.Audio(fichierJoint))
            else -> mediaItems.add(MediaItem.File(fichierJoint))
        }
    }
    
    // Si aucun média, ne rien afficher
    if (mediaItems.isEmpty()) return
    
    // The card takes the full width from the caller's modifier, and the tiles inside keep their
    // fixed sizes.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Titre
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Collections,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = purple
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The count includes the large item, so it reads 1, 2 or 3.
                Text(
                    text = "Médias (${mediaItems.size})",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = textBlack,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            
            // Premier média affiché en grand
            MediaItemDisplay(
                mediaItem = mediaItems.first(),
                isLarge = true
            )
            
            // The row is only composed when there are at least two items. drop(1) skips the item
            // already shown large, and the small tiles have no explicit keys.
            if (mediaItems.size > 1) {
                // Grille de médias
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Afficher tous sauf le premier (déjà affiché en grand)
                    items(mediaItems.drop(1)) { mediaItem ->
                        MediaItemDisplay(
                            mediaItem = mediaItem,
                            isLarge = false
                        )
                    }
                }
            }
        }
    }
}

// Fonctions helper
private fun isImageUrl(url: String): Boolean {
    // Only the very end of the string is compared, ignoring case, so "photo.PNG" matches but
    // "photo.png?w=200" does not and is shown as a Link.
    return url.endsWith(".jpg", ignoreCase = true) ||
            url.endsWith(".jpeg", ignoreCase = true) ||
            url.endsWith(".png", ignoreCase = true) ||
            url.endsWith(".gif", ignoreCase = true) ||
            url.endsWith(".webp", ignoreCase = true) ||
            url.endsWith(".bmp", ignoreCase = true) ||
            url.endsWith(".svg", ignoreCase = true)
}

private fun isVideoUrl(url: String): Boolean {
    // The host checks are case-sensitive substring matches anywhere in the URL, while the
    // extension checks ignore case and must sit at the end of the string.
    return url.contains("youtube.com") ||
            url.contains("youtu.be") ||
            url.contains("vimeo.com") ||
            url.contains("dailymotion.com") ||
            url.contains("facebook.com/watch") ||
            url.contains("instagram.com/p/") ||
            url.contains("tiktok.com") ||
            url.endsWith(".mp4", ignoreCase = true) ||
            url.endsWith(".avi", ignoreCase = true) ||
            url.endsWith(".mov", ignoreCase = true) ||
            url.endsWith(".wmv", ignoreCase = true) ||
            url.endsWith(".webm", ignoreCase = true) ||
            url.endsWith(".mkv", ignoreCase = true) ||
            url.endsWith(".flv", ignoreCase = true) ||
            url.endsWith(".m4v", ignoreCase = true)
}

private fun isAudioUrl(url: String): Boolean {
    // File suffixes ignore case, and the three host substrings are case-sensitive. Because this
    // runs after isVideoUrl for links, a video-host URL never reaches it.
    return url.endsWith(".mp3", ignoreCase = true) ||
            url.endsWith(".wav", ignoreCase = true) ||
            url.endsWith(".aac", ignoreCase = true) ||
            url.endsWith(".ogg", ignoreCase = true) ||
            url.endsWith(".m4a", ignoreCase = true) ||
            url.endsWith(".flac", ignoreCase = true) ||
            url.endsWith(".wma", ignoreCase = true) ||
            url.contains("soundcloud.com") ||
            url.contains("spotify.com") ||
            url.contains("deezer.com")
}

/**
 * Draws one square tile for a MediaItem. The same code serves the large tile and the small row
 * tiles, with isLarge switching sizes, image source and label visibility.
 */
@Composable
private fun MediaItemDisplay(
    mediaItem: MediaItem,
    isLarge: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The tile is square: 250dp when large and 80dp in the row.
    val size = if (isLarge) 250.dp else 80.dp
    
    // Each non-image kind gets its own hue, with a 10% alpha fill and a 30% alpha border. Image
    // tiles get a transparent fill and border so the picture itself fills the rounded shape.
    Card(
        modifier = modifier
            .size(size)
            .clickable {
                // Image and File tiles do nothing when tapped. Audio, Video and Link tiles hand
                // their URL to the platform URI handler. Any exception thrown while opening, such
                // as when no app can handle the URI, is caught and dropped, so the tap simply has
                // no effect.
                when (mediaItem) {
                    is MediaItem.Image, is MediaItem.File -> {
                        // Aucune action pour les images et fichiers
                    }
                    is MediaItem.Audio, is MediaItem.Video, is MediaItem.Link -> {
                        // Pour audio/vidéo/liens, ouvrir dans le navigateur/app externe
                        try {
                            // The outer branch has already narrowed the type to one of three
                            // kinds, but the compiler still needs the else to make this when
                            // exhaustive. That else branch is never taken here.
                            val url = when (mediaItem) {
                                is MediaItem.Audio -> mediaItem.url
                                is MediaItem.Video -> mediaItem.url
                                is MediaItem.Link -> mediaItem.url
                                else -> ""
                            }
                            // The URL is passed exactly as stored, with no scheme added. How a
                            // bare "example.com" is handled is left to the platform.
                            uriHandler.openUri(url)
                        } catch (e: Exception) {
                            // Gestion d'erreur silencieuse
                        }
                    }
                }
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = when (mediaItem) {
                is MediaItem.Image -> Color.Transparent
                is MediaItem.Video -> Color.Red.copy(alpha = 0.1f)
                is MediaItem.Audio -> purple.copy(alpha = 0.1f) 
                is MediaItem.Link -> blue.copy(alpha = 0.1f)
                is MediaItem.File -> green.copy(alpha = 0.1f)
            }
        ),
        border = BorderStroke(
            width = 1.dp,
            color = when (mediaItem) {
                is MediaItem.Image -> Color.Transparent
                is MediaItem.Video -> Color.Red.copy(alpha = 0.3f)
                is MediaItem.Audio -> purple.copy(alpha = 0.3f)
                is MediaItem.Link -> blue.copy(alpha = 0.3f)
                is MediaItem.File -> green.copy(alpha = 0.3f)
            }
        )
    ) {
        // The Box fills the tile and centers whatever the branch below draws, which is how the
        // play overlay ends up on top of a video preview.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            when (mediaItem) {
                is MediaItem.Image -> {
                    // Small tiles ask PhotoUtils for a thumbnail URL and fall back to the full URL
                    // when it returns null. Large tiles always use the full URL.
                    val url = if (isLarge) mediaItem.url else PhotoUtils.getThumbUrl(mediaItem.url) ?: mediaItem.url
                    // resolvePhotoData may turn the URL into another data source for Coil. When it
                    // returns null, the URL string itself is loaded. The same gallery icon serves
                    // as both placeholder and error image.
                    val request = ImageRequest.Builder(context)
                        .data(PhotoUtils.resolvePhotoData(context, url) ?: url)
                        .crossfade(true)
                        .placeholder(android.R.drawable.ic_menu_gallery)
                        .error(android.R.drawable.ic_menu_gallery)
                        .build()
                    
                    // Crop scales the image to cover the whole square and cuts off the overflow,
                    // and the clip matches the card's 12dp corners.
                    AsyncImage(
                        model = request,
                        contentDescription = "Image",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
                
                is MediaItem.Video -> {
                    // Essayer d'afficher une miniature, sinon icône
                    val thumbnailUrl = getVideoThumbnail(mediaItem.url)
                    // Only YouTube watch and youtu.be URLs yield a preview. Every other video,
                    // including direct ".mp4" files, shows just the red-tinted tile with the play
                    // overlay.
                    if (thumbnailUrl != null) {
                        // No placeholder or error drawable is set, so while the preview loads, or
                        // if it fails, the tinted background shows through behind the play icon.
                        val request = ImageRequest.Builder(context)
                            .data(thumbnailUrl)
                            .crossfade(true)
                            .build()
                        
                        AsyncImage(
                            model = request,
                            contentDescription = "Miniature vidéo",
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    
                    // Overlay de lecture
                    Card(
                        modifier = Modifier.size(if (isLarge) 48.dp else 24.dp),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.Black.copy(alpha = 0.7f)
                        )
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon is kept at two thirds of its circle: 32dp inside 48dp when
                            // large, and 16dp inside 24dp when small.
                            Icon(
                                imageVector = Icons.Default.PlayArrow,
                                contentDescription = "Play",
                                modifier = Modifier.size(if (isLarge) 32.dp else 16.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
                
                is MediaItem.Audio -> {
                    // Audio, Link and File tiles share one layout: a tinted icon plus, on the
                    // large tile only, an upper-case label in the same color.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.AudioFile,
                            contentDescription = "Fichier audio",
                            modifier = Modifier.size(if (isLarge) 48.dp else 24.dp),
                            tint = purple
                        )
                        // The label is left out of the 80dp row tiles, where only the 24dp icon is
                        // shown.
                        if (isLarge) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = "AUDIO",
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = purple,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
                
                is MediaItem.Link -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Link,
                            contentDescription = "Lien externe",
                            modifier = Modifier.size(if (isLarge) 48.dp else 24.dp),
                            tint = blue
                        )
                        // Same rule as the audio label: the text appears only on the large tile.
                        if (isLarge) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = "LIEN",
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = blue,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
                
                is MediaItem.File -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.AttachFile,
                            contentDescription = "Fichier joint",
                            modifier = Modifier.size(if (isLarge) 48.dp else 24.dp),
                            tint = green
                        )
                        // Same rule as the other labels: the "FICHIER" text is only added on the
                        // large tile.
                        if (isLarge) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = "FICHIER",
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = green,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

// Fonction pour obtenir une miniature de vidéo YouTube
private fun getVideoThumbnail(videoUrl: String): String? {
    // Returns a preview image URL built from the YouTube video id, or null for every other URL.
    // Matching is case-sensitive and takes the first occurrence of each marker.
    return when {
        videoUrl.contains("youtube.com/watch?v=") -> {
            val videoId = videoUrl.substringAfter("v=").substringBefore("&")
            "https://img.youtube.com/vi/$videoId/mqdefault.jpg"
        }
        // Short links are checked only after watch URLs, and other YouTube forms such as
        // "/shorts/" match neither branch and return null.
        videoUrl.contains("youtu.be/") -> {
            val videoId = videoUrl.substringAfter("youtu.be/").substringBefore("?")
            "https://img.youtube.com/vi/$videoId/mqdefault.jpg"
        }
        else -> null
    }
}
