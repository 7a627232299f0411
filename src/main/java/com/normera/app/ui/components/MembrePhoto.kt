/*
 * Draws circular member avatars. Each public composable asks PhotoUtils for a thumbnail URL, falls
 * back to the given URL, turns the result into image data using the current context, and places
 * MemberAvatar inside a circular Card sized to the requested diameter. MemberAvatar shows that
 * data through Coil, or draws uppercase initials when there is no data. MembrePhotoSimple hands
 * off to MembrePhoto with faint gray styling. The Laic and Pastoral variants repeat the same
 * lookup but fix a 3 dp border and a tinted background in Blue or Orange.
 */
package com.normera.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Orange
import com.normera.app.utils.PhotoUtils

/**
 * Shared avatar body: a null photoData picks the initials branch; anything else goes to Coil
 * as-is. The size parameter only scales the initials text, since both branches fill whatever box
 * the enclosing Card gives them.
 */
@Composable
private fun MemberAvatar(
    photoData: Any?,
    nom: String,
    prenom: String,
    size: Dp,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    if (photoData != null) {
        val context = LocalContext.current
        // fillMaxSize plus CircleShape clipping makes the image match the round Card, and Crop
        // fills the circle without leaving empty bands.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(photoData)
                .crossfade(true)
                .build(),
            contentDescription = "Photo de $prenom $nom",
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // Avatar avec initiales si pas de photo
        val rawInitiales = "${prenom.firstOrNull()?.uppercaseChar() ?: ""}${nom.firstOrNull()?.uppercaseChar() ?: ""}"
        
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Example: prenom "marie", nom "dupont" gives "MD". If both are empty the string is
            // blank and "?" is shown. The font is 34% of the diameter, so 60 dp gives 20.4 sp.
            Text(
                text = rawInitiales.ifBlank { "?" }.take(3),
                color = textColor,
                fontSize = (0.34f * size.value).sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

@Composable
fun MembrePhoto(
    photoUrl: String?,
    membreId: Int,
    nom: String,
    prenom: String,
    size: Dp = 60.dp,
    borderColor: Color = Color.Gray,
    borderWidth: Dp = 1.dp,
    backgroundColor: Color = Color.Transparent,
    modifier: Modifier = Modifier
) {
    // The context is read during composition because resolvePhotoData needs it to build the photo
    // data.
    val context = LocalContext.current
    
    // Essayer d'abord la miniature si disponible
    val thumbUrl = PhotoUtils.getThumbUrl(photoUrl)
    // The thumbnail wins when getThumbUrl returns one; otherwise the original URL is used, which
    // may itself be null.
    val finalUrl = thumbUrl ?: photoUrl
    
    // Résoudre les données de la photo
    val photoData = PhotoUtils.resolvePhotoData(context, finalUrl)
    
    // The caller's modifier is applied first, then the fixed size. A borderWidth of zero or less
    // gives no border at all.
    Card(
        modifier = modifier.size(size),
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor
        ),
        border = if (borderWidth > 0.dp) BorderStroke(borderWidth, borderColor) else null
    ) {
        // The initials reuse borderColor, so text and ring share one colour. No modifier is
        // passed, so the avatar fills the Card.
        MemberAvatar(
            photoData = photoData,
            nom = nom,
            prenom = prenom,
            size = size,
            textColor = borderColor
        )
    }
}

@Composable
fun MembrePhotoSimple(
    photoUrl: String?,
    membreId: Int,
    nom: String,
    prenom: String,
    size: Dp = 50.dp,
    modifier: Modifier = Modifier
) {
    // Defaults to 50 dp with a 30% alpha gray ring on a 10% alpha gray fill.
    MembrePhoto(
        photoUrl = photoUrl,
        membreId = membreId,
        nom = nom,
        prenom = prenom,
        size = size,
        borderColor = Color.Gray.copy(alpha = 0.3f),
        borderWidth = 1.dp,
        backgroundColor = Color.Gray.copy(alpha = 0.1f),
        modifier = modifier
    )
}

@Composable
fun MembrePhotoLaic(
    photoUrl: String?,
    membreId: Int,
    nom: String,
    prenom: String,
    genre: String? = null,
    size: Dp = 60.dp,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    
    // Essayer d'abord la miniature si disponible
    val thumbUrl = PhotoUtils.getThumbUrl(photoUrl)
    val finalUrl = thumbUrl ?: photoUrl
    
    // Résoudre les données de la photo
    val photoData = PhotoUtils.resolvePhotoData(context, finalUrl)
    
    // The border width and colours are fixed here and cannot be overridden by callers.
    Card(
        modifier = modifier.size(size),
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            containerColor = Blue.copy(alpha = 0.1f)
        ),
        border = BorderStroke(3.dp, Blue)
    ) {
        MemberAvatar(
            photoData = photoData,
            nom = nom,
            prenom = prenom,
            size = size,
            textColor = Blue
        )
    }
}

@Composable
fun MembrePhotoPastoral(
    photoUrl: String?,
    membreId: Int,
    nom: String,
    prenom: String,
    genre: String? = null,
    size: Dp = 60.dp,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    
    // Essayer d'abord la miniature si disponible
    val thumbUrl = PhotoUtils.getThumbUrl(photoUrl)
    val finalUrl = thumbUrl ?: photoUrl
    
    // Résoudre les données de la photo
    val photoData = PhotoUtils.resolvePhotoData(context, finalUrl)
    
    // Same as the Laic variant but in Orange; the initials take the border colour.
    Card(
        modifier = modifier.size(size),
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            containerColor = Orange.copy(alpha = 0.1f)
        ),
        border = BorderStroke(3.dp, Orange)
    ) {
        MemberAvatar(
            photoData = photoData,
            nom = nom,
            prenom = prenom,
            size = size,
            textColor = Orange
        )
    }
}
