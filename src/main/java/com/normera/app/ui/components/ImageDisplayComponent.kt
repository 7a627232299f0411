/*
 * Shows an image in a rounded card, or a faded image icon as a placeholder when the URL is null or
 * blank. Both branches size the card the same way: the given size if there is one, otherwise full
 * width. Thumbnails get smaller corners, elevation and icon. The image branch may swap in a
 * thumbnail URL, passes it through PhotoUtils.resolvePhotoData, and hands the result to Coil's
 * AsyncImage.
 */
package com.normera.app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.textBlack
import com.normera.app.utils.PhotoUtils

/**
 * A blank string counts as missing, just like null. A null size makes the card fill the available
 * width.
 */
@Composable
fun ImageDisplayComponent(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    isThumbnail: Boolean = false
) {
    if (!imageUrl.isNullOrBlank()) {
        val context = LocalContext.current
        val displayUrl = if (isThumbnail) {
            // Falls back to the full URL whenever getThumbUrl returns null.
            PhotoUtils.getThumbUrl(imageUrl) ?: imageUrl
        } else {
            imageUrl
        }
        
        Card(
            modifier = (if (size != null) modifier.size(size) else modifier.fillMaxWidth())
                .clip(RoundedCornerShape(if (isThumbnail) 8.dp else 12.dp)),
            elevation = CardDefaults.cardElevation(defaultElevation = if (isThumbnail) 1.dp else 2.dp),
            colors = CardDefaults.cardColors(containerColor = backgroundLight)
        ) {
            // The model is whatever resolvePhotoData returns for this context and URL, or the URL
            // string itself if that is null. Crop fills the bounds and trims the overflow.
            AsyncImage(
                model = PhotoUtils.resolvePhotoData(context, displayUrl) ?: displayUrl,
                contentDescription = if (isThumbnail) "Image miniature" else "Image",
                modifier = if (size != null || isThumbnail) {
                    // A fixed size or thumbnail mode lets the image take the card's whole area.
                    Modifier.fillMaxSize()
                } else {
                    // With no size and not a thumbnail, the image is full width and 250dp tall.
                    Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                },
                contentScale = ContentScale.Crop
            )
        }
    } else {
        // Placeholder pour images vides
        Card(
            modifier = (if (size != null) modifier.size(size) else modifier.fillMaxWidth())
                .clip(RoundedCornerShape(if (isThumbnail) 8.dp else 12.dp)),
            colors = CardDefaults.cardColors(containerColor = backgroundLight)
        ) {
            // This uses the same sizing rules as the image branch, so an empty URL takes up the
            // same space as a loaded image.
            Box(
                modifier = if (size != null) {
                    Modifier.fillMaxSize()
                } else if (isThumbnail) {
                    Modifier.fillMaxSize()
                } else {
                    Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                },
                contentAlignment = Alignment.Center
            ) {
                // The icon is 24dp for thumbnails and 48dp otherwise, tinted at 30% opacity.
                Icon(
                    imageVector = Icons.Default.Image,
                    contentDescription = "Pas d'image",
                    modifier = Modifier.size(if (isThumbnail) 24.dp else 48.dp),
                    tint = textBlack.copy(alpha = 0.3f)
                )
            }
        }
    }
}

/**
 * This always sets thumbnail mode with a fixed size, 80dp by default, giving 8dp corners. A blank
 * imageUrl still shows the placeholder.
 */
@Composable
fun ThumbnailImageDisplay(
    imageUrl: String,
    modifier: Modifier = Modifier,
    size: Dp = 80.dp
) {
    ImageDisplayComponent(
        imageUrl = imageUrl,
        modifier = modifier,
        size = size,
        isThumbnail = true
    )
}
