/*
 * Draws a fixed-size square card that previews an announcement from up to three optional sources:
 * an image URL, an external link and an attached file. AnnonceImage counts the non-blank sources
 * and hands off to one of three private composables. Two or three sources get a card with a count
 * badge and small type dots. One source gets a card tinted by its media kind, and none gets a card
 * showing the announcement type's icon. Each source's kind comes from the plain string tests in
 * isVideoUrl and isAudioUrl, always ranking the image first, the link second and the file last.
 * Lookup tables map media kinds and announcement types to theme colors and Material icons.
 */
package com.normera.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Warning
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextGray
import com.normera.app.utils.PhotoUtils

/**
 * Composant d'image d'annonce : image, vidéo, audio, lien ou fichier joint,
 * ou icône du type d'annonce à défaut de média.
 *
 * ORGANISATION DU CODE :
 * - 1. Composant principal - AnnonceImage()
 * - 2. Composants d'affichage - Grille médias, Média unique, Icône par défaut
 * - 3. Fonctions utilitaires - Détection vidéo, thumbnails, couleurs
 */

// =====================================================
// 1. COMPOSANT PRINCIPAL - AnnonceImage()
// =====================================================

@Composable
fun AnnonceImage(
    imageUrl: String?,
    lienExterne: String? = null,
    fichierJoint: String? = null,
    typeAnnonce: TypeAnnonce,
    modifier: Modifier = Modifier,
    size: Dp = 80.dp
) {
    val context = LocalContext.current
    
    // Compter le nombre de médias disponibles
    val mediaCount = listOf(imageUrl, lienExterne, fichierJoint)
        .filter { !it.isNullOrBlank() }
        .size
    
    // Blank strings count as absent, which is the same test the helpers apply. For example, an
    // image URL plus a blank link and a null file gives mediaCount 1 and the single-media card,
    // while all three set gives the grid card.
    when {
        mediaCount > 1 -> {
            // Afficher une grille de médias pour 2 ou 3 types
            AnnonceMediaGrid(
                imageUrl = imageUrl,
                lienExterne = lienExterne,
                fichierJoint = fichierJoint,
                typeAnnonce = typeAnnonce,
                modifier = modifier,
                size = size
            )
        }
        // With exactly one source, the single-media card works out that source's kind itself, so
        // any of IMAGE, VIDEO, AUDIO, LINK or FILE can appear there.
        mediaCount == 1 -> {
            // Afficher un seul média
            AnnonceSingleMedia(
                imageUrl = imageUrl,
                lienExterne = lienExterne,
                fichierJoint = fichierJoint,
                typeAnnonce = typeAnnonce,
                modifier = modifier,
                size = size
            )
        }
        else -> {
            // Aucun média - afficher icône du type d'annonce
            AnnonceDefaultIcon(
                typeAnnonce = typeAnnonce,
                modifier = modifier,
                size = size
            )
        }
    }
}

// =====================================================
// 2. COMPOSANTS D'AFFICHAGE
// =====================================================

@Composable
private fun AnnonceMediaGrid(
    imageUrl: String?,
    lienExterne: String?,
    fichierJoint: String?,
    typeAnnonce: TypeAnnonce,
    modifier: Modifier = Modifier,
    size: Dp = 80.dp
) {
    // Ordre : image, puis lien externe, puis fichier joint
    val mediaItems = mutableListOf<AnnonceMediaType>()
    
    // mediaItems is built in a fixed priority order: image, then link, then file. Its first entry
    // decides the large picture, and its order decides the order of the bottom dots.
    if (!imageUrl.isNullOrBlank()) {
        mediaItems.add(AnnonceMediaType.IMAGE)
    }
    if (!lienExterne.isNullOrBlank()) {
        // Video is tested before audio, so a link that passes both tests is classed as VIDEO. Any
        // other non-blank link becomes LINK.
        if (isVideoUrl(lienExterne)) {
            mediaItems.add(AnnonceMediaType.VIDEO)
        } else if (isAudioUrl(lienExterne)) {
            mediaItems.add(AnnonceMediaType.AUDIO)
        } else {
            mediaItems.add(AnnonceMediaType.LINK)
        }
    }
    if (!fichierJoint.isNullOrBlank()) {
        // Attachments are never tested for video, so a file ending in .mp4 is shown as FILE. If
        // both the link and the file are audio, AUDIO appears twice in the list.
        if (isAudioUrl(fichierJoint)) {
            mediaItems.add(AnnonceMediaType.AUDIO)
        } else {
            mediaItems.add(AnnonceMediaType.FILE)
        }
    }
    
    // The card has a neutral white fill and a faint gray border whatever the media kinds are,
    // unlike the single-media card, whose tint follows its kind.
    Card(
        modifier = modifier.size(size),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
        border = BorderStroke(1.dp, TextGray.copy(alpha = 0.3f))
    ) {
        // The layers stack inside this Box: the primary media fills it, then the count badge and
        // the type dots are pinned to corners on top.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Afficher le premier média (prioritaire)
            if (mediaItems.isNotEmpty()) {
                // The image always wins when present because it was added first. Otherwise the
                // link's kind, or failing that the file's, is drawn large.
                val primaryMedia = mediaItems.first()
                when (primaryMedia) {
                    AnnonceMediaType.IMAGE -> {
                        // LocalContext is read in this branch because Coil's ImageRequest.Builder
                        // needs a Context.
                        val context = LocalContext.current
                        
                        // Utiliser la miniature si disponible
                        val thumbUrl = PhotoUtils.getThumbUrl(imageUrl)
                        
                        // The source falls back in order: the thumbnail URL from PhotoUtils if it
                        // returns one, else whatever resolvePhotoData yields for this context,
                        // else the raw imageUrl string.
                        val finalUri = when {
                            // Miniature disponible
                            thumbUrl != null -> thumbUrl
                            // Sinon, résolution locale, à défaut l'URL brute
                            else -> PhotoUtils.resolvePhotoData(context, imageUrl) ?: imageUrl
                        }
                        
                        // The Android framework gallery drawable is used both while loading and on
                        // error, so a failed load still shows a picture instead of an empty white
                        // square.
                        val avatarImageRequest = ImageRequest.Builder(context)
                            .data(finalUri)
                            .crossfade(true)
                            .placeholder(android.R.drawable.ic_menu_gallery)
                            .error(android.R.drawable.ic_menu_gallery)
                            .build()
                            
                        // Crop fills the square and trims the overflow, and the clip matches the
                        // card's 8.dp corners so the picture stays inside them.
                        AsyncImage(
                            model = avatarImageRequest,
                            contentDescription = "Image de l'annonce",
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    else -> {
                        // Icône pour autres types
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    getMediaTypeColor(primaryMedia).copy(alpha = 0.2f)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon scales with the card: at the default 80.dp it is 32.dp, the
                            // same as the fixed icon size on the other two cards.
                            Icon(
                                imageVector = getMediaTypeIcon(primaryMedia),
                                contentDescription = null,
                                modifier = Modifier.size(size * 0.4f),
                                tint = getMediaTypeColor(primaryMedia)
                            )
                        }
                    }
                }
            }
            
            // Indicateur du nombre de médias
            if (mediaItems.size > 1) {
                // The count badge sits top-right; RoundedCornerShape(50) means 50 percent corners,
                // which gives a pill. The grid is only reached with two or three sources, so it
                // always shows 2 or 3.
                Card(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp),
                    shape = RoundedCornerShape(50),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.Black.copy(alpha = 0.7f)
                    )
                ) {
                    Text(
                        text = "${mediaItems.size}",
                        modifier = Modifier.padding(horizontal = 4.dp),
                        style = MaterialTheme.typography.labelSmall,
                        color = Color.White
                    )
                }
            }
            
            // Indicateurs de types de médias (en bas)
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Draws one 16.dp colored dot per entry, in list order. The list holds at most one
                // entry per source, so take(3) keeps every entry.
                mediaItems.take(3).forEach { mediaType ->
                    Card(
                        modifier = Modifier.size(16.dp),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = getMediaTypeColor(mediaType)
                        )
                    ) {
                        Icon(
                            imageVector = getMediaTypeIcon(mediaType),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(2.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one source in a card whose fill and border are tinted by its media kind. It picks the kind
 * with the same tests and priority as the grid card, so both cards agree on what a given input is.
 */
@Composable
private fun AnnonceSingleMedia(
    imageUrl: String?,
    lienExterne: String?,
    fichierJoint: String?,
    typeAnnonce: TypeAnnonce,
    modifier: Modifier = Modifier,
    size: Dp = 80.dp
) {
    val context = LocalContext.current
    
    // Déterminer le type de média principal
    val mediaType = when {
        // Only the first non-blank source is used, checked as image, then link, then file. Links
        // are tested for video before audio, and files are tested only for audio.
        !imageUrl.isNullOrBlank() -> AnnonceMediaType.IMAGE
        !lienExterne.isNullOrBlank() -> {
            if (isVideoUrl(lienExterne)) AnnonceMediaType.VIDEO
            else if (isAudioUrl(lienExterne)) AnnonceMediaType.AUDIO
            else AnnonceMediaType.LINK
        }
        !fichierJoint.isNullOrBlank() -> {
            if (isAudioUrl(fichierJoint)) AnnonceMediaType.AUDIO
            else AnnonceMediaType.FILE
        }
        else -> AnnonceMediaType.NONE
    }
    
    // The fill uses alpha 0.1 and the border alpha 0.3 of the same base color. IMAGE stays
    // transparent so the picture alone fills the card, and NONE borrows the announcement type's
    // color from getTypeAnnonceColor.
    val backgroundColor = when (mediaType) {
        AnnonceMediaType.IMAGE -> Color.Transparent
        AnnonceMediaType.VIDEO -> Color.Red.copy(alpha = 0.1f)
        AnnonceMediaType.AUDIO -> Purple.copy(alpha = 0.1f)
        AnnonceMediaType.LINK -> Blue.copy(alpha = 0.1f)
        AnnonceMediaType.FILE -> Green.copy(alpha = 0.1f)
        AnnonceMediaType.NONE -> getTypeAnnonceColor(typeAnnonce).copy(alpha = 0.1f)
    }
    
    val borderColor = when (mediaType) {
        AnnonceMediaType.IMAGE -> Color.Transparent
        AnnonceMediaType.VIDEO -> Color.Red.copy(alpha = 0.3f)
        AnnonceMediaType.AUDIO -> Purple.copy(alpha = 0.3f)
        AnnonceMediaType.LINK -> Blue.copy(alpha = 0.3f)
        AnnonceMediaType.FILE -> Green.copy(alpha = 0.3f)
        AnnonceMediaType.NONE -> getTypeAnnonceColor(typeAnnonce).copy(alpha = 0.3f)
    }
    
    // This card has the same square size and 8.dp corners as the other two, so the three variants
    // can replace each other in a list without shifting the layout.
    Card(
        modifier = modifier.size(size),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        border = BorderStroke(1.dp, borderColor)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            when (mediaType) {
                // Unlike the grid card, which builds its own Coil request, this branch hands image
                // loading to ImageDisplayComponent with isThumbnail set.
                AnnonceMediaType.IMAGE -> {
                    // Image complète
                    ImageDisplayComponent(
                        imageUrl = imageUrl,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(8.dp)),
                        isThumbnail = true
                    )
                }
                
                // The play badge is declared after the thumbnail so it is drawn on top of it,
                // centered by the enclosing Box.
                AnnonceMediaType.VIDEO -> {
                    // Miniature vidéo avec overlay play
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Miniature vidéo
                        val thumbnailUrl = getVideoThumbnail(lienExterne)
                        // getVideoThumbnail only returns a URL for YouTube links. For every other
                        // video link no image is drawn, and only the play badge shows over the
                        // faint red fill.
                        if (thumbnailUrl != null) {
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(thumbnailUrl)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "Miniature vidéo",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop
                            )
                        }
                        
                        // Overlay play button
                        Card(
                            modifier = Modifier.size(24.dp),
                            shape = RoundedCornerShape(50),
                            colors = CardDefaults.cardColors(
                                containerColor = Color.Black.copy(alpha = 0.7f)
                            )
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.PlayArrow,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.White
                                )
                            }
                        }
                    }
                }
                
                AnnonceMediaType.AUDIO -> {
                    // Icône et label audio
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The audio, link and file branches share one layout: a 32.dp icon, a 4.dp
                        // gap and a bold small label in the icon's color. Only the icon, label and
                        // color differ.
                        Icon(
                            imageVector = Icons.Default.AudioFile,
                            contentDescription = "Fichier audio",
                            modifier = Modifier.size(32.dp),
                            tint = Purple
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "AUDIO",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = Purple,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                
                AnnonceMediaType.LINK -> {
                    // Icône et label lien
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Link,
                            contentDescription = "Lien externe",
                            modifier = Modifier.size(32.dp),
                            tint = Blue
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "LIEN",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = Blue,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                
                AnnonceMediaType.FILE -> {
                    // Icône et label fichier
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.AttachFile,
                            contentDescription = "Fichier joint",
                            modifier = Modifier.size(32.dp),
                            tint = Green
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "FICHIER",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = Green,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                
                // The label is the first four letters of the enum name, so EVENEMENT gives EVEN
                // and CULTE gives CULT. The icon and color come from getTypeAnnonceIconAndColor.
                AnnonceMediaType.NONE -> {
                    // Icône du type d'annonce
                    val (icon, color) = getTypeAnnonceIconAndColor(typeAnnonce)
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = typeAnnonce.name,
                            modifier = Modifier.size(32.dp),
                            tint = color
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = typeAnnonce.name.take(4),
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = color,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shown when no source is set. The fill and border are the type's own color at alpha 0.1 and 0.3,
 * so it looks the same as the NONE branch of AnnonceSingleMedia.
 */
@Composable
private fun AnnonceDefaultIcon(
    typeAnnonce: TypeAnnonce,
    modifier: Modifier = Modifier,
    size: Dp = 80.dp
) {
    val (icon, color) = getTypeAnnonceIconAndColor(typeAnnonce)
    
    Card(
        modifier = modifier.size(size),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = color.copy(alpha = 0.1f)
        ),
        border = BorderStroke(1.dp, color.copy(alpha = 0.3f))
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = typeAnnonce.name,
                    modifier = Modifier.size(32.dp),
                    tint = color
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Uses the same four-letter label rule as the NONE branch of the single-media
                // card. The two blocks must change together to keep both cards looking alike.
                Text(
                    text = typeAnnonce.name.take(4),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = color,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

// =====================================================
// 3. FONCTIONS UTILITAIRES - DÉTECTION VIDÉO, THUMBNAILS, COULEURS
// =====================================================

private fun isVideoUrl(url: String): Boolean {
    // Matching is a plain case-sensitive test on the whole string: host patterns first, then
    // file-extension suffixes. So clip.MP4, or clip.mp4 followed by a query string, fails the
    // suffix tests and is classed as a link.
    return url.contains("youtube.com") ||
            url.contains("youtu.be") ||
            url.contains("vimeo.com") ||
            url.contains("dailymotion.com") ||
            url.contains("facebook.com/watch") ||
            url.contains("instagram.com/p/") ||
            url.contains("tiktok.com") ||
            url.endsWith(".mp4") ||
            url.endsWith(".avi") ||
            url.endsWith(".mov") ||
            url.endsWith(".wmv") ||
            url.endsWith(".webm") ||
            url.endsWith(".mkv") ||
            url.endsWith(".flv") ||
            url.endsWith(".m4v")
}

/**
 * Suffix tests run first, then host names. Like isVideoUrl it does no URL parsing, so any string
 * that merely contains one of these hosts counts as audio.
 */
private fun isAudioUrl(url: String): Boolean {
    return url.endsWith(".mp3") ||
            url.endsWith(".wav") ||
            url.endsWith(".aac") ||
            url.endsWith(".ogg") ||
            url.endsWith(".m4a") ||
            url.endsWith(".flac") ||
            url.endsWith(".wma") ||
            url.contains("soundcloud.com") ||
            url.contains("spotify.com") ||
            url.contains("deezer.com")
}

/**
 * Builds a YouTube thumbnail URL from the video id. It returns null for null input and for every
 * other host, Vimeo included.
 */
private fun getVideoThumbnail(videoUrl: String?): String? {
    return when {
        videoUrl == null -> null
        videoUrl.contains("youtube.com/watch?v=") -> {
            val videoId = videoUrl.substringAfter("v=").substringBefore("&")
            "https://img.youtube.com/vi/$videoId/mqdefault.jpg"
        }
        videoUrl.contains("youtu.be/") -> {
            val videoId = videoUrl.substringAfter("youtu.be/").substringBefore("?")
            "https://img.youtube.com/vi/$videoId/mqdefault.jpg"
        }
        videoUrl.contains("vimeo.com/") -> {
            // Pas de miniature pour Vimeo
            null
        }
        else -> null
    }
}

/**
 * These colors must stay in step with getTypeAnnonceIconAndColor, since the NONE card takes its
 * tint from here but its icon color from there. The when has no else branch, so a new TypeAnnonce
 * value will not compile until a branch is added.
 */
private fun getTypeAnnonceColor(type: TypeAnnonce): Color {
    return when (type) {
        TypeAnnonce.GENERALE -> Blue
        TypeAnnonce.CULTE -> Purple
        TypeAnnonce.EVENEMENT -> Orange
        TypeAnnonce.FORMATION -> Green
        TypeAnnonce.URGENTE -> Color.Red
        TypeAnnonce.ADMINISTRATIVE -> Color.Gray
        TypeAnnonce.COMMUNAUTAIRE -> Blue
        TypeAnnonce.JEUNESSE -> Orange
        TypeAnnonce.FEMMES -> Color(0xFFE91E63)
        TypeAnnonce.HOMMES -> Blue
    }
}

/**
 * Several types share a color: Blue for GENERALE, COMMUNAUTAIRE and HOMMES, and Orange for
 * EVENEMENT and JEUNESSE. Only the icon tells those types apart.
 */
private fun getTypeAnnonceIconAndColor(type: TypeAnnonce): Pair<androidx.compose.ui.graphics.vector.ImageVector, Color> {
    return when (type) {
        TypeAnnonce.GENERALE -> Pair(Icons.Default.Campaign, Blue)
        TypeAnnonce.CULTE -> Pair(Icons.Default.Church, Purple)
        TypeAnnonce.EVENEMENT -> Pair(Icons.Default.Event, Orange)
        TypeAnnonce.FORMATION -> Pair(Icons.Default.School, Green)
        TypeAnnonce.URGENTE -> Pair(Icons.Default.Warning, Color.Red)
        TypeAnnonce.ADMINISTRATIVE -> Pair(Icons.Default.Business, Color.Gray)
        TypeAnnonce.COMMUNAUTAIRE -> Pair(Icons.Default.Groups, Blue)
        TypeAnnonce.JEUNESSE -> Pair(Icons.Default.Group, Orange)
        TypeAnnonce.FEMMES -> Pair(Icons.Default.Face, Color(0xFFE91E63))
        TypeAnnonce.HOMMES -> Pair(Icons.Default.Person, Blue)
    }
}

/**
 * Used only by the grid card for its large icon tint and its dot fills. IMAGE and LINK share Blue,
 * so they differ only by icon.
 */
private fun getMediaTypeColor(mediaType: AnnonceMediaType): Color {
    return when (mediaType) {
        AnnonceMediaType.IMAGE -> Blue
        AnnonceMediaType.VIDEO -> Color.Red
        AnnonceMediaType.AUDIO -> Purple
        AnnonceMediaType.LINK -> Blue
        AnnonceMediaType.FILE -> Green
        AnnonceMediaType.NONE -> Color.Gray
    }
}

/**
 * VIDEO uses the same PlayArrow icon as the play badge on the single-media card. NONE gets a
 * generic document icon.
 */
private fun getMediaTypeIcon(mediaType: AnnonceMediaType): ImageVector {
    return when (mediaType) {
        AnnonceMediaType.IMAGE -> Icons.Default.Image
        AnnonceMediaType.VIDEO -> Icons.Default.PlayArrow
        AnnonceMediaType.AUDIO -> Icons.Default.AudioFile
        AnnonceMediaType.LINK -> Icons.Default.Link
        AnnonceMediaType.FILE -> Icons.Default.AttachFile
        AnnonceMediaType.NONE -> Icons.Default.Description
    }
}
